/*
 * Wraps one Play BillingClient, which reports purchases back through onPurchasesUpdated. purchase
 * and subscribe both go through launch, which first looks up the sku's details and connects before
 * that if the client is not ready. A failed connection, lookup or launch, and a bad purchase
 * update, all pass through error to the handler. A successful buy arrives later in
 * onPurchasesUpdated, not as the result of launch.
 */
package free.videomaker.completevideoeditor.Google_UpdatedBilling;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

/**
 * Google Play billing for one screen: connects, buys a product or a subscription and tells the
 * handler how it went. Only a purchase that Play reports as purchased reaches onPurchased.
 */
public class GoogleBillingFs implements PurchasesUpdatedListener {

    /**
     * Each result code handed to onBillingError is a BillingClient.BillingResponseCode value.
     */
    public interface GoogleBillingHandler {
        void onBillingInitialized();

        void onPurchased(Purchase purchase);

        void onBillingServiceDisconnected();

        void onBillingError(int errorCode);
    }

    public interface SkuDetailsCallback {
        void onSkuDetails(int responseCode, List<SkuDetails> list);
    }

    private static final String TAG = "GoogleBillingFs";
    private final Activity activity;
    private final GoogleBillingHandler handler;
    /**
     * Built once in the constructor with this class as its purchases listener.
     */
    private final BillingClient billingClient;

    public GoogleBillingFs(Activity activity, Context context, GoogleBillingHandler handler) {
        this.activity = activity;
        this.handler = handler;
        // Pending purchases are enabled, so onPurchasesUpdated can get purchases not yet paid,
        // which it skips.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    /**
     * Nothing runs after connecting except handler.onBillingInitialized.
     */
    public void startConnection() {
        connect(null);
    }

    /**
     * Runs next once connected; a failed connection is reported to the handler instead.
     */
    private void connect(final Runnable next) {
        // Each call starts a new connection attempt with its own listener and its own next.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On a failed setup next is dropped, so a queued purchase does not open.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    error(billingResult.getResponseCode());
                    return;
                }
                // The handler hears of the connection before next runs.
                handler.onBillingInitialized();
                if (next != null) {
                    next.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // No reconnect happens here; the next launch finds the client not ready and
                // connects again.
                handler.onBillingServiceDisconnected();
            }
        });
    }

    public void purchase(String sku) {
        launch(sku, BillingClient.SkuType.INAPP);
    }

    public void subscribe(String sku) {
        launch(sku, BillingClient.SkuType.SUBS);
    }

    /**
     * Does not connect first. The raw response code and the list, which may be null, go straight
     * to the callback.
     */
    public void getSubscriptionsSkuDetails(List<String> skus, final SkuDetailsCallback callback) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.SUBS).build();
        billingClient.querySkuDetailsAsync(params, (billingResult, list) -> callback.onSkuDetails(billingResult.getResponseCode(), list));
    }

    /**
     * Looks the sku up and opens Play's purchase screen for it, connecting first if needed.
     */
    private void launch(final String sku, final String type) {
        Runnable flow = () -> {
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(sku)).setType(type).build();
            billingClient.querySkuDetailsAsync(params, (billingResult, list) -> {
                int code = billingResult.getResponseCode();
                // An OK lookup that finds no product becomes ITEM_UNAVAILABLE. For example, an
                // unknown sku gives OK with an empty list, so error(ITEM_UNAVAILABLE) is called.
                if (code == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                    // An OK here only means Play's screen opened; whether the user bought comes in
                    // onPurchasesUpdated.
                    code = billingClient.launchBillingFlow(activity,
                            BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build()).getResponseCode();
                } else if (code == BillingClient.BillingResponseCode.OK) {
                    code = BillingClient.BillingResponseCode.ITEM_UNAVAILABLE;
                }
                // The lookup or launch failure is reported once, with its own code.
                if (code != BillingClient.BillingResponseCode.OK) {
                    error(code);
                }
            });
        };
        // With a ready client the lookup runs now; otherwise it runs only after a successful
        // connect.
        if (billingClient.isReady()) {
            flow.run();
        } else {
            connect(flow);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Any non-OK code, including a user cancel, reaches onBillingError, and no purchase is
        // handed on.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            error(billingResult.getResponseCode());
            return;
        }
        for (Purchase purchase : purchases) {
            // A pending purchase is not paid yet; Play reports it again once it is.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            // The acknowledgement runs asynchronously and its result is only logged; onPurchased
            // does not wait for it.
            if (!purchase.isAcknowledged()) {
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(),
                        result -> Log.i(TAG, "acknowledge: " + result.getResponseCode()));
            }
            // Purchases already acknowledged also reach onPurchased, so the handler may see the
            // same purchase again.
            handler.onPurchased(purchase);
        }
    }

    /**
     * Logs the code, then passes it unchanged to the handler.
     */
    private void error(int code) {
        Log.e(TAG, "billing error " + code);
        handler.onBillingError(code);
    }
}
