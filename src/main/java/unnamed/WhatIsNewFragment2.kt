/*
 * Shows a title and picture for either a significant notification or a feature announcement, both
 * read from the fragment arguments in onCreate. initViews binds the two views, and observeState
 * then fills them. It prefers the significant notification, falls back to the feature info, and
 * leaves the views untouched when both are missing.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talleza.app.R

class WhatIsNewFragment2 : BaseLoadingFragment(R.layout.fragment_what_is_new) {

    /**
     * lateinit, so initViews must run before observeState; otherwise reading these throws.
     */
    lateinit var tvTitle: TextView
    lateinit var ivPicture: ImageView

    var featureInfo: FeatureInfo? = null
    var significantInfo: SignificantNotification? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values come from the arguments the container set.
        featureInfo = arguments?.getParcelable<FeatureInfo>("feature_info")
        significantInfo = arguments?.getParcelable<SignificantNotification>("significant_notification_info")
    }

    override fun initViews(view: View) {
        tvTitle = view.findViewById(R.id.tvTitle)
        ivPicture = view.findViewById(R.id.ivPicture)
    }

    override fun observeState() {
        val info = significantInfo
        if (info != null) {
            tvTitle.text = info.title
            // Glide.with(this) ties the image load to this fragment's lifecycle.
            Glide.with(this)
                .load(info.pictureUrl)
                .into(ivPicture)
            // Returns early so feature info never overwrites the notification's content.
            return
        }
        featureInfo?.let {
            tvTitle.text = it.title
            Glide.with(this)
                .load(it.pictureUrl)
                .into(ivPicture)
        }
    }
}
