/*
 * Shows the premium subscription screen: onCreate opens the billing connection, builds a four-page
 * feature carousel with tab dots, and wires the subscribe, close and legal-link buttons. Once
 * billing reports it is initialized, the monthly SKU's price is requested and written into the
 * pricing label. A Timer advances the carousel every ten seconds while the activity is resumed;
 * onPause cancels it. Any page change restarts the countdown.
 */
package free.videomaker.videoeditor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.android.billingclient.api.Purchase
import com.google.android.material.tabs.TabLayout

import free.videomaker.completevideoeditor.Google_UpdatedBilling.GoogleBillingFs
import free.videomaker.completevideoeditor.VideoApplication

import java.util.Timer
import java.util.TimerTask

/**
 * Billing callbacks arrive here. The price label is filled only after onBillingInitialized, and a
 * purchase makes the app premium and closes the screen; the other callbacks do nothing.
 */
class SubscriptionActivity : AppCompatActivity(), GoogleBillingFs.GoogleBillingHandler {
    companion object {
        /**
         * Callers start this screen with startActivity(SubscriptionActivity.getIntent(context)).
         */
        fun getIntent(context: Context) = Intent(context, SubscriptionActivity::class.java)
    }

    private val PREMIUM_SUBSCRIPTION_SKU = "free.videomaker.videoeditor.monthly_premium"
    var subscribe: Button? = null
    var progressBar: ProgressBar? = null
    var googleBillingFs: GoogleBillingFs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscription_screen)
        subscribe = findViewById(R.id.subscribe)
        progressBar = findViewById(R.id.progressBar)
        googleBillingFs = GoogleBillingFs(this, this, this)
        // The connection starts before the views are wired. The price label stays unset until
        // onBillingInitialized runs initBillingManager.
        googleBillingFs!!.startConnection()

        setupPager()
        setOnPremiumClickListener()
        setOnPrivacyPolicyClickListener()
        setOnTermsOfUseClickListener()
        setOnCloseClickListener()
    }

    private fun setOnPremiumClickListener() {
        subscribe!!.setOnClickListener {
            // The button always requests the single monthly SKU. onPurchased handles a successful
            // result.
            googleBillingFs!!.subscribe(PREMIUM_SUBSCRIPTION_SKU)
        }
    }

    private fun initBillingManager() {
        val listSubscriptionSkus = arrayListOf(PREMIUM_SUBSCRIPTION_SKU)
        // Only the first entry of the returned list is used. A null or empty list writes just the
        // response code to the log and leaves the label unchanged.
        googleBillingFs!!.getSubscriptionsSkuDetails(listSubscriptionSkus) { responseCode, list ->
            if (list.isNullOrEmpty()) {
                Log.e("error", responseCode.toString())
            } else {
                // For example, a price string of "$4.99" yields "<trial text> - $4.99 / Month".
                findViewById<TextView>(R.id.pricing).text = getString(R.string.subscription_trial_period) + " - " + list[0].price + " / Month"
            }
        }
    }
    private var viewPagerAnimationTimer: Timer? = null

    override fun onResume() {
        super.onResume()
        // The timer is recreated on every resume because onPause discards it.
        setupPagerAnimationHandler()
        // This resets the button label and hides the progress bar each time the screen returns to
        // the foreground.
        subscribe!!.text = "Continue"
        progressBar!!.visibility = View.GONE
    }
    override fun onPause() {
        super.onPause()
        // Cancelling here keeps the timer from posting page changes while the activity is not
        // visible.
        viewPagerAnimationTimer?.cancel()
        viewPagerAnimationTimer = null
    }

    private fun setupPagerAnimationHandler() {
        // Cancelling the previous timer first ensures that only one timer drives the pager at a
        // time.
        viewPagerAnimationTimer?.cancel()
        viewPagerAnimationTimer = Timer()
        viewPagerAnimationTimer!!.schedule(object : TimerTask() {
            override fun run() {
                val pager = findViewById<ViewPager>(R.id.pager)
                // TimerTask runs on the timer's background thread, so the page change is posted to
                // the view's UI thread.
                pager.post(Runnable {
                    val pager = findViewById<ViewPager>(R.id.pager)
                    var newPagerItem = pager.currentItem + 1
                    // The wrap value 4 matches the four entries built in setupPager. For example,
                    // item 3 becomes 4, which wraps back to 0.
                    if (newPagerItem == 4) {
                        newPagerItem = 0
                    }
                    pager.setCurrentItem(newPagerItem, true)
                })
            }
        }, 10000, 10000)
    }

    private fun setupPager(): ViewPager {
        val pager: ViewPager = findViewById(R.id.pager)
        // Each URI points at a bundled raw video resource of this app's package.
        val addVideoToVideoUri = Uri.parse("android.resource://" + packageName + "/" + R.raw.add_video_to_video)
        val layerToEffectVideoUri = Uri.parse("android.resource://" + packageName + "/" + R.raw.layer_to_effect)
        val applyCurveVideoUri = Uri.parse("android.resource://" + packageName + "/" + R.raw.apply_curve)
        val trendStickersVideoUri = Uri.parse("android.resource://" + packageName + "/" + R.raw.trend_stickers)

        val featuresList = listOf(
                OnlineFeature(R.string.subscription_feature4, R.drawable.slide_1, addVideoToVideoUri),
                OnlineFeature(R.string.subscription_feature2, R.drawable.slide_1, applyCurveVideoUri),
                OnlineFeature(R.string.subscription_feature1, R.drawable.slide_1, layerToEffectVideoUri),
                OnlineFeature(R.string.subscription_feature3, R.drawable.slide_1, trendStickersVideoUri)
        )

        pager.adapter = OnlineFeaturesAdapter(supportFragmentManager, featuresList)
        pager.setPageTransformer(true, ZoomOutPageTransformer())
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Both manual swipes and timer-driven changes land here. Rescheduling gives each
                // newly shown page a full ten seconds.
                setupPagerAnimationHandler()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pager)
        try {
            // Add spacing to the right of each tab indicator
            val numOfTabs = findViewById<TabLayout>(R.id.tabLayout).tabCount
            if (numOfTabs > 0) {
                for (i in 0 until numOfTabs) {
                    // This assumes the TabLayout's first child is the strip that holds one view
                    // per tab. A failed cast is swallowed by the empty catch, leaving the default
                    // spacing.
                    val tabStrip = findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
                    val tabChild = tabStrip.getChildAt(i)
                    val layoutParams = tabChild.layoutParams as ViewGroup.MarginLayoutParams
                    // Margins are given in pixels, so the right gap is 10 px on every screen
                    // density.
                    layoutParams.setMargins(0, 0, 10, 0)
                    tabChild.requestLayout()
                }
            }
        } catch (e: Exception) {

        }

        return pager
    }

    private fun setOnTermsOfUseClickListener() {
        findViewById<TextView>(R.id.termsOfUse).setOnClickListener {
            val title = getString(R.string.subscription_terms_of_use)
            val url = "https://legal.example/TermsOfUse.html"
            startActivity(WebViewActivity.getIntent(this, title, url))
        }
    }

    private fun setOnCloseClickListener() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            finish()
        }
    }

    private fun setOnPrivacyPolicyClickListener() {
        findViewById<TextView>(R.id.privacyPolicy).setOnClickListener {
            val title = getString(R.string.subscription_privacy_policy)
            val url = "https://legal.example/PrivacyPolicy.html"
            startActivity(WebViewActivity.getIntent(this, title, url))
        }
    }

    /**
     * This is the only place the price query is triggered.
     */
    override fun onBillingInitialized() = initBillingManager()

    override fun onBillingServiceDisconnected() {

    }

    override fun onPurchased(purchase: Purchase) {
        VideoApplication().isPremium = true
        finish()
    }

    override fun onBillingError(errorCode: Int) {

    }

    /**
     * The fm!! assertion throws if a null FragmentManager is passed.
     */
    private inner class OnlineFeaturesAdapter(fm: FragmentManager?, var features: List<OnlineFeature>) : FragmentStatePagerAdapter(fm!!) {
        override fun getItem(position: Int): OnlineFeatureFragment {
            val textRes = features[position].textResource
            val imageRes = features[position].imageResource
            val data = features[position].uri
            // A new fragment is built for each requested position from that feature's text, image
            // and video.
            return OnlineFeatureFragment.getInstance(textRes, imageRes, data)
        }

        /**
         * The page count equals the list size, which also sets the number of tabs created at
         * setupWithViewPager.
         */
        override fun getCount() = features.size

    }
}
