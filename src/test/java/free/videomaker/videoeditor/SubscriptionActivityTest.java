/*
 * These Robolectric tests cover SubscriptionActivity: its four-page video pager with tabs, the
 * timer that moves the pager, the price shown after billing starts, the subscribe flow and its
 * links. Because JUnit builds a new instance for each test, the field initialisers give every test
 * a freshly set-up activity, and the @After step pauses it and clears the premium flag. The static
 * helpers page and lastBillingLog are shared with other test classes; HomeActivityTest uses page
 * to read the pages that its settings open.
 */
package free.videomaker.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;

import free.videomaker.completevideoeditor.PremiumTest;
import free.videomaker.completevideoeditor.TestVideos;
import free.videomaker.completevideoeditor.VideoApplication;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    /**
     * setup() runs create, start and resume, so the timer and videos start while the test object
     * is being built.
     */
    private final ActivityController<SubscriptionActivity> controller = Robolectric.buildActivity(SubscriptionActivity.class).setup();
    private final SubscriptionActivity activity = controller.get();

    /** Opens a started WebViewActivity and gives its title and the url its WebView loaded. */
    public static String page(Intent intent) {
        // The intent must target WebViewActivity, or the helper fails before it builds anything.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The page is built from the started intent, so its title and url come from that intent's
        // extras.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return ((TextView) page.findViewById(R.id.web_view_title)).getText() + " "
                + shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** The last thing GoogleBillingFs logged: how billing ended. */
    public static String lastBillingLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GoogleBillingFs");
        // The log count is given along with the last message; with no logs for the tag, get(-1)
        // throws.
        return logs.size() + ": " + logs.get(logs.size() - 1).msg;
    }

    @After
    public void stopTimer() {
        // The activity is paused after every test, before the premium flag is reset.
        controller.pause();
        new VideoApplication().setPremium(false); // the flag is the app's, and outlives a test
    }

    @Test
    public void fourPagesPlayingTheirVideosWithTabs() {
        // The pager and the tab bar must both hold four pages.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.video));
        // The first page plays the raw add_video_to_video resource.
        assertEquals("android.resource://free.videomaker.videoeditor/" + R.raw.add_video_to_video, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void timerMovesThePagerOnAndWrapsAfterTheFourth() throws Exception {
        ViewPager pager = activity.findViewById(R.id.pager);
        // The first move comes about 10 s after setup.
        awaitPage(pager, 1);
        // The jump to the last page has no animation and counts as a page change, so the next
        // timer step wraps to page 0.
        pager.setCurrentItem(3, false);
        awaitPage(pager, 0);
    }

    /** The timer is a java.util.Timer on real time: it moves the page 10 s after the last page change. */
    private static void awaitPage(ViewPager pager, int page) throws InterruptedException {
        // At most 150 rounds of 100 ms give 15 s, which is more than the 10 s timer; each round
        // also runs the main looper so a posted page change takes effect.
        for (int i = 0; i < 150 && pager.getCurrentItem() != page; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(page, pager.getCurrentItem());
    }

    @Test
    public void priceStaysAsLaidOutWhenBillingReturnsNothing() {
        // In the test environment billing returns no product details, so the layout's price text
        // must stay.
        activity.onBillingInitialized();
        assertEquals(activity.getString(R.string.subscription_pricing), ((TextView) activity.findViewById(R.id.pricing)).getText().toString());
    }

    @Test
    public void subscribeEndsUnpaidUntilPlayReportsAPurchase() throws Exception {
        activity.findViewById(R.id.subscribe).performClick();
        // The log count and the last billing message are checked together.
        assertEquals("2: billing error 3", lastBillingLog());
        // Without a purchase no screen opens, the activity stays and premium stays off.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(new VideoApplication().isPremium());

        // Once a purchase is reported, premium turns on and the screen closes.
        PremiumTest.reportPurchase(activity.getGoogleBillingFs());
        assertTrue(new VideoApplication().isPremium());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOpenTheirPagesAndCloseFinishes() {
        activity.findViewById(R.id.termsOfUse).performClick();
        // Each link opens a WebViewActivity with its own title and page.
        assertEquals("Terms of Use https://legal.example/TermsOfUse.html", page(shadowOf(activity).getNextStartedActivity()));
        activity.findViewById(R.id.privacyPolicy).performClick();
        assertEquals("Privacy Policy https://legal.example/PrivacyPolicy.html", page(shadowOf(activity).getNextStartedActivity()));
        TestVideos.assertWords(activity.getWindow().getDecorView(), R.id.close);
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
