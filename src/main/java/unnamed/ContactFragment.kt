/*
 * Shows the contact screen: a toolbar whose back arrow uses the activity's back handling, plus
 * phone, city-number and mail views. Each view hands its displayed text to the dialer or a mail
 * app. observeState has nothing to observe.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.talleza.app.R

class ContactFragment: BaseFragment(R.layout.fragment_contact) {

  lateinit var llPhone1: View
  lateinit var llPhone2: View
  lateinit var tvPhone1: TextView
  lateinit var tvPhone2: TextView
  lateinit var tvCityNumber: TextView
  lateinit var tvMail: TextView

  override fun initViews(view: View) {
      lateinit var toolbar: Toolbar
      toolbar = view.findViewById(R.id.toolbar)
      with(toolbar) {
          setNavigationIcon(R.drawable.ic_arrow_back_white)
          setTitle(R.string.contacts)
          setTitleTextColor(
              ResourcesCompat.getColor(resources, android.R.color.white, null)
          )
          setNavigationOnClickListener {
              requireActivity().onBackPressed()
          }
      }

      llPhone1 = view.findViewById(R.id.llPhone1)
      llPhone2 = view.findViewById(R.id.llPhone2)
      // These lambdas use tvPhone1 and tvPhone2 before the fields are assigned below; they read
      // them only on click, after initViews is done.
      llPhone1.setOnClickListener { dialPhone(tvPhone1.text.toString()) }
      llPhone2.setOnClickListener { dialPhone(tvPhone2.text.toString()) }
      tvPhone1 = view.findViewById(R.id.tvPhone1)
      tvPhone2 = view.findViewById(R.id.tvPhone2)
      tvCityNumber = view.findViewById(R.id.tvCityNumber)
      tvCityNumber.setOnClickListener {
          dialPhone(tvCityNumber.text.toString())
      }
      tvMail = view.findViewById(R.id.tvMail)
      tvMail.setOnClickListener {
          // The mailto URI makes only mail apps answer SENDTO.
          startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + tvMail.text)))
      }
  }

  /**
   * ACTION_DIAL only fills the number into the dialer, so the user still places the call.
   */
  fun dialPhone(number: String) {
      val callIntent = Intent(Intent.ACTION_DIAL).apply {
          data = Uri.parse("tel:$number")
      }
      startActivity(callIntent)
  }

  override fun observeState() {}
}
