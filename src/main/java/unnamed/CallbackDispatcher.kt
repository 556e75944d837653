/*
 * Acts as a three-argument callback shared by two fragments, and type picks the branch. With 0 it
 * handles a changed route selection in RouteListFragment; with any other value it handles a
 * language picked from a MaterialDialog in SettingsFragment. Each branch casts the owner and its
 * arguments to the types it expects.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.talleza.app.main.MainActivity

class CallbackDispatcher(
    val owner: androidx.fragment.app.Fragment,
    val type: Int,
) : ThreeArgFunction<Any, Int, Any, kotlin.Unit> {

    override fun invoke(p1: Any, p2: Int, p3: Any) {
        when (type) {
            0 -> {
                val item = p1 as RouteModel
                val position = p2
                val selectedItemCount = p3 as Int

                owner as RouteListFragment

                // One selected route adds the map loader as a footer, only if none exists yet, and
                // expands the panel. Zero selections hide the panel and remove the footer, and two
                // or more change neither.
                if (selectedItemCount == 1) {
                    with(owner.adapter) {
                        if (!hasFooterLayout()) {
                            addFooterView(owner.mapLoader.value)

                            // This is the last index counted after the footer was added: with 10
                            // items it is 9, so a click at position 8 or 7 scrolls to 9.
                            with(itemCount - 1) {
                                if (position == this - 1 || position == this - 2) {
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        owner.adapter.recyclerView.smoothScrollToPosition(this)
                                    }, 100)
                                }
                            }
                        }
                    }
                    owner.slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
                } else if (selectedItemCount < 1) {
                    owner.slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
                    owner.adapter.removeFooterView(owner.mapLoader.value)
                }

                // numbersAdapter follows the selection, and the whole list is redrawn after each
                // change.
                if (item.isSelected) {
                    val numbersAdapter = owner.numbersAdapter
                    numbersAdapter.items.add(item)
                    numbersAdapter.notifyDataSetChanged()
                } else {
                    val numbersAdapter = owner.numbersAdapter
                    numbersAdapter.items.remove(item)
                    numbersAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                val dialog = p1 as com.afollestad.materialdialogs.MaterialDialog
                val position = p2
                val langTitle = p3 as CharSequence

                dialog.dismiss()

                val lang = langTitle.toString()
                owner as SettingsFragment
                (owner.requireActivity() as MainActivity).let { activity ->
                    owner.tvLanguage.text = lang
                    // Other positions keep the current language but still relaunch the activity.
                    when (position) {
                        0 -> activity.setLanguage("kk")
                        1 -> activity.setLanguage("ru")
                    }

                    MainActivity.launch(
                        owner.requireActivity(),
                        MainActivity.Param(screen = MenuTarget.MENU),
                    )
                    // The zero animations hide the restart onto the menu screen.
                    owner.requireActivity().overridePendingTransition(0, 0)
                }
            }
        }
    }

}
