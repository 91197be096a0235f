package free.videomaker.completevideoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import free.videomaker.videoeditor.R;
import free.videomaker.videoeditor.SubscriptionActivityTest;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    private final Premium premium = Robolectric.buildActivity(Premium.class).setup().get();

    @Test
    public void purchaseEndsUnpaidUntilPlayReportsOne() throws Exception {
        premium.findViewById(R.id.premium_buy).performClick();
        assertEquals("1: billing error 3", SubscriptionActivityTest.lastBillingLog());
        assertFalse(premium.isFinishing());

        // Only code among the tests stands for Play reporting a purchase.
        premium.bp.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"p\",\"purchaseState\":0,\"purchaseToken\":\"t\",\"acknowledged\":true}", "")));
        assertTrue(premium.isFinishing());
    }

    @Test
    public void crossCloses() {
        premium.findViewById(R.id.premium_cross).performClick();
        assertTrue(premium.isFinishing());
    }
}
