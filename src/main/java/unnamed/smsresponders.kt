package unnamed

import android.view.View

/** The create-password toolbar's navigation click: a back press (MainActivity blocks it here). */
class smsresponders(private val fragment: CreatePasswordFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.requireActivity().onBackPressed()
}
