/*
 * Opens a web page in an in-app WebView beneath a caption. Callers build the launching intent with
 * getIntent, which stores the title and address as extras, and onCreate reads both back to fill
 * the title view and load the page.
 */
package free.videomaker.videoeditor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * Shows one web page under a title.
 */
class WebViewActivity : AppCompatActivity() {
    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"

        fun getIntent(context: Context, title: String, url: String): Intent =
            Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.web_view_title).text = intent.getStringExtra(EXTRA_TITLE)
        val webView = findViewById<WebView>(R.id.web_view)
        // Links followed from the page stay in this view instead of opening a browser.
        webView.webViewClient = WebViewClient()
        // The URL extra is required: an intent that lacks it makes the !! throw a
        // NullPointerException inside onCreate.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL)!!)
    }
}
