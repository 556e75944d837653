/*
 * Shows a virtual card screen as a RecyclerView list. onCreate builds the fragment-owned adapter
 * with two inflated headers and a spacer footer, initViews attaches it and wires the toolbar and
 * open button, and observeState fills it with four fixed items before starting two coroutines. The
 * adapter is lazy and held by the fragment, so it outlives each view; the info header's button
 * reads rvVirtualCard, which only initViews assigns.
 */
package unnamed

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.talleza.app.feature.card.virtual_card.main.VirtualCardAdapter
import com.talleza.app.R

import kotlinx.coroutines.launch
import kotlin.Unit

public class VirtualCardFragment() : BaseLoadingFragment(R.layout.fragment_virtual_card) {
    lateinit var rvVirtualCard: RecyclerView
    
    /**
     * Created on first access; the cast throws ClassCastException if the provider yields a
     * different type.
     */
    val cardLazy = lazy { ViewModelProviderLambda(this, 15).invoke() as VirtualCardViewModel }
    
    val adapterLazy = lazy { VirtualCardAdapter() }
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        FragmentInjector.inject(this@VirtualCardFragment)
        super.onCreate(savedInstanceState)
        // Headers are added in onCreate, once per fragment instance; the adapter outlives view
        // recreation, so adding them where views are rebuilt would stack duplicates.
        this.adapterLazy.value.addHeaderView(
            LayoutInflater.from(this.requireContext()).inflate(R.layout.header_virtual_card, null, false)
        )
        // Inflated with no parent, so the root's layout_* attributes are not applied.
        val findViewById = LayoutInflater.from(this.requireContext()).inflate(R.layout.header_virtual_card_info, null, false)
        val string = resources.getString(R.string.virtual_card_travel_just_got_more_convenient)
        val textView = findViewById.findViewById<TextView>(R.id.tvVirtualCardInfoTitle).apply {
            text = string
        }
        // The measured pixel width of the whole string becomes the gradient's end x, and with
        // textSize as the end y the gradient runs diagonally across one line.
        val measureText = textView.paint.measureText(string)
        val textSize = textView.textSize
        val parseColor = Color.parseColor("#7B7BFF")
        val parseColor2 = Color.parseColor("#7B7BFF")
        val parseColor3 = Color.parseColor("#7B7BFF")
        val parseColor4 = Color.parseColor("#7B7BFF")
        val parseColor5 = Color.parseColor("#7B7BFF")
        val parseColor6 = Color.parseColor("#7B7BFF")
        val parseColor7 = Color.parseColor("#7B7BFF")
        textView.setTextColor(parseColor)
        // With null positions the eight colors sit evenly at 0, 1/7, and so on up to 1. The seven
        // identical stops hold one color up to 6/7 of the width, and the blend into the last color
        // fills only the final seventh. CLAMP extends the end colors past the measured span.
        textView.paint.shader = LinearGradient(
            0.0f, 0.0f, measureText, textSize,
            intArrayOf(parseColor, parseColor2, parseColor3, parseColor4, parseColor5, parseColor6, parseColor7, Color.parseColor("#C55BFF")),
            null, Shader.TileMode.CLAMP
        )
        // Smooth-scrolls to adapter position 1, reading rvVirtualCard at tap time.
        findViewById.findViewById<Button>(R.id.buttonVirtualCardInfo).setOnClickListener { rvVirtualCard.smoothScrollToPosition(1) }
        this.adapterLazy.value.addHeaderView(findViewById)
        // -1 is MATCH_PARENT. The height converts 112dp to pixels through densityDpi/160, so 480
        // dpi gives 112*480/160 = 336 px, truncated by toInt.
        this.adapterLazy.value.addFooterView(View(this.requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                -1, (112 * requireContext().resources.displayMetrics.densityDpi.toFloat() / 160).toInt()
            )
        })
    }
    
    public override fun initViews(view: View) {
        lateinit var toolbar: Toolbar
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        this.rvVirtualCard = view.findViewById(R.id.rvVirtualCard)
        this.rvVirtualCard.setupRecycler()
        this.rvVirtualCard.setAdapter(this.adapterLazy.value)
        lateinit var buttonOpenVirtualCard: AppCompatButton
        buttonOpenVirtualCard = view.findViewById(R.id.buttonOpenVirtualCard)
        buttonOpenVirtualCard.setOnClickListener(ActionClickListener(this, 19))
    }
    
    public override fun observeState() {
        // Fixed content of four items, each an icon, title and description resource; only the last
        // passes true.
        val mutableList = mutableListOf(
            VirtualCardItemModel(
                R.drawable.ic_virtual_card_card,
                R.string.virtual_card_issue_title,
                R.string.virtual_card_issue_description,
                false
            ), VirtualCardItemModel(
                R.drawable.ic_virtual_card_replenish,
                R.string.virtual_card_replenish_title,
                R.string.virtual_card_replenish_description,
                false
            ),
            VirtualCardItemModel(
                R.drawable.ic_virtual_card_payment,
                R.string.virtual_card_payment_title,
                R.string.virtual_card_payment_description,
                false
            ), VirtualCardItemModel(
                R.drawable.ic_virtual_card_cost,
                R.string.virtual_card_cost_title,
                R.string.virtual_card_cost_description, true
            )
        )
        this.adapterLazy.value.setNewInstance(mutableList)
        // Both coroutines run in the view lifecycle scope, so they run side by side, stop when the
        // view is destroyed, and restart on the next observeState.
        viewLifecycleOwner.lifecycleScope.launch { setData() }
        viewLifecycleOwner.lifecycleScope.launch { observeVirtualCard() }
    }
}
