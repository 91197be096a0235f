/*
 * Tests of the Premium screen and the app-wide premium flag. A buy click with no Play billing
 * available leaves the screen open and logs an error, and reportPurchase stands in for Play's
 * purchase callback. After that callback the screen closes, and the editor hides its watermark
 * when it restarts. unpaid() clears the flag after each test.
 */
package free.videomaker.completevideoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import free.videomaker.completevideoeditor.Google_UpdatedBilling.GoogleBillingFs;
import free.videomaker.videoeditor.R;
import free.videomaker.videoeditor.SubscriptionActivityTest;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /** Only code among the tests stands for Play reporting a purchase. */
    public static void reportPurchase(GoogleBillingFs billing) throws Exception {
        // Calls onPurchasesUpdated directly with an OK result and one acknowledged purchase
        // (purchaseState 0) parsed from JSON.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"p\",\"purchaseState\":0,\"purchaseToken\":\"t\",\"acknowledged\":true}", "")));
    }

    @After
    public void unpaid() {
        new VideoApplication().setPremium(false); // the flag is the app's, and outlives a test
    }

    @Test
    public void purchaseEndsUnpaidUntilPlayReportsOneThenTheEditorLosesItsWatermark() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Editor_Activity editor = TestVideos.openEditor(app, TestVideos.make(app, "clip.mp4", 2));
        View watermark = editor.findViewById(R.id.water_mark_layout);
        assertEquals(View.VISIBLE, watermark.getVisibility());
        watermark.performClick();
        // Builds Premium from the very intent the watermark click started.
        Premium premium = Robolectric.buildActivity(Premium.class, shadowOf(editor).getNextStartedActivity()).setup().get();

        premium.findViewById(R.id.premium_buy).performClick();
        assertEquals("1: billing error 3", SubscriptionActivityTest.lastBillingLog());
        // The failed buy must not close the screen.
        assertFalse(premium.isFinishing());

        reportPurchase(premium.bp);
        assertTrue(premium.isFinishing());
        // The editor reads the flag again in onRestart, which is what hides the watermark.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(editor);
        assertEquals(View.GONE, watermark.getVisibility());
    }

    @Test
    public void crossCloses() {
        Premium premium = Robolectric.buildActivity(Premium.class).setup().get();
        // Checks that the cross button is shown with a non-empty word under it.
        TestVideos.assertWords(premium.getWindow().getDecorView(), R.id.premium_cross);
        premium.findViewById(R.id.premium_cross).performClick();
        assertTrue(premium.isFinishing());
    }
}
