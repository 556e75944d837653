/*
 * Shows a payment page in a WebView and reacts when a request reaches a success or failure
 * address. readArguments stores the address, initViews builds the toolbar, configures the WebView
 * and installs PaymentWebViewClient, and observeState loads the address, so initViews must set
 * webView before observeState runs. The client looks for the two result markers in both request
 * hooks and passes either one to onPaymentResult, which moves the follow-up onto the UI thread
 * through the host activity.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat

import com.talleza.app.R

import java.util.Locale

public class PaymentWebViewFragment() : BaseLoadingFragment(R.layout.fragment_web_view) {
    lateinit var webView: WebView
    /**
     * Assigned in initViews; onPageFinished can only fire after observeState starts a load, by
     * which point it is set.
     */
    lateinit var progressBar: ProgressBar
    /**
     * Read from the arguments when the screen is created, and empty when there is none.
     */
    var url: String = ""
    public val initLazy = sharedViewModel<ActionViewModel>()
    
    public inner class PaymentWebViewClient() : WebViewClient() {
        public override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            progressBar.hide()
        }
        
        // WebView calls this off the main thread, so result handling is handed to onPaymentResult
        // instead of touching views here.
        public override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            // A missing scheme falls back to default handling. A scheme UrlScheme does not
            // list returns null.
            val scheme = request?.getUrl()?.getScheme()?.uppercase(Locale.getDefault()) ?: return super.shouldInterceptRequest(view, request)
            val urlScheme = UrlScheme.values().firstOrNull { it.name == scheme } ?: return null
            // The scheme was upper-cased to match enum names, so "https" becomes "HTTPS"; only
            // HTTP and HTTPS are checked further.
            when (urlScheme) {
                UrlScheme.HTTP, UrlScheme.HTTPS -> {
                    val uri = request.getUrl().toString()
                    // Case-sensitive substring test: ".../payments/paybox/success?id=7" matches,
                    // ".../Payments/..." does not. Both markers lead to the same call, and
                    // returning null lets WebView fetch the request itself.
                    if (uri.contains("payments/paybox/success", false)) {
                        onPaymentResult(this@PaymentWebViewFragment, view)
                        return null
                    } else if (uri.contains("payments/paybox/failure", false)) {
                        onPaymentResult(this@PaymentWebViewFragment, view)
                        return null
                    }
                }
                else -> return null
            }
            // Requests without a marker get the base class response.
            return super.shouldInterceptRequest(view, request)
        }
        
        // Returning true keeps the WebView from navigating to a result address; any other address,
        // or a null request, loads as usual.
        public override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            val path = request?.getUrl()?.toString() ?: return false
            return if (path.contains("payments/paybox/success", false)) {
                onPaymentResult(this@PaymentWebViewFragment, view)
                true
            } else if (path.contains("payments/paybox/failure", false)) {
                onPaymentResult(this@PaymentWebViewFragment, view)
                true
            } else {
                false
            }
        }
    }
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this@PaymentWebViewFragment)
        FragmentNavigator.attach(this.requireActivity())
    }
    
    public override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        // A missing bundle and a missing url key both leave an empty string.
        this.url = bundle?.getString("url") ?: ""
    }
    
    public override fun initViews(view: View) {
        lateinit var toolbar: Toolbar
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        toolbar.setTitle(R.string.replenish)
        toolbar.setTitleTextColor(ResourcesCompat.getColor(toolbar.resources, android.R.color.white, null))
        toolbar.setNavigationOnClickListener(NavigationClickListener(this, 18))
        this.webView = view.findViewById(R.id.webView)
        this.webView.apply {
            // Passing true also clears disk-cached files, so the page is fetched anew each time
            // the view is built.
            clearCache(true)
            
            settings.apply {
                // JavaScript and DOM storage are enabled for the page, while file access and
                // file-URL access stay off.
                javaScriptEnabled = true
                domStorageEnabled = true
                allowContentAccess = true
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
            }
            
            // The extra settings apply only on API level 26 or higher.
            if (Build.VERSION.SDK_INT >= 26)
                Api26WebSettings.configure(settings)
            
            webViewClient = PaymentWebViewClient()
        }
        this.progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
    }
    
    public override fun observeState() {
        // Depends on initViews having assigned webView first.
        this.webView.loadUrl(this.url)
    }
    
    public companion object {
        @JvmStatic
        public fun onPaymentResult(
            fragment: PaymentWebViewFragment, view: WebView?
        ) {
            // activity is null once the fragment is detached, and the result is then dropped.
            val activity = fragment.activity
            if (activity != null) {
                // runOnUiThread is needed because shouldInterceptRequest runs on a background
                // thread; when called from the UI thread, as from shouldOverrideUrlLoading, it
                // runs immediately.
                activity.runOnUiThread(UiThreadRunnable(view, activity, fragment, 3))
            }
        }
    }
}
