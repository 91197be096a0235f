/*
 * Premium upgrade screen that creates a GoogleBillingFs with itself as activity, context and
 * callback. The premium button starts a purchase of the product id; onPurchased calls
 * setPremium(true) on a VideoApplication it creates and leaves the screen, as the close button
 * does.
 */
package free.videomaker.completevideoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;

import free.videomaker.completevideoeditor.Google_UpdatedBilling.GoogleBillingFs;
import free.videomaker.videoeditor.R;

public class Premium extends AppCompatActivity implements GoogleBillingFs.GoogleBillingHandler {
    int count = 20;
    GoogleBillingFs bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

        bp = new GoogleBillingFs(this,this,this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBillingInitialized() {

    }

    public void android_click(View view) {



    }

    public void premium_click(View view) {

        // The product id comes from a string resource; the outcome arrives through the handler
        // methods below.
        bp.purchase(getResources().getString(R.string.product_id));
    }


    public void cross_click(View view) {

        // Goes back the same way the system back button does, returning to the previous screen.
        super.onBackPressed();
    }



    @Override
    public void onPurchased(Purchase purchase) {
        // setPremium(true) is called on a VideoApplication object created here.
        VideoApplication videoApplication = new VideoApplication();
        videoApplication.setPremium(true);
        super.onBackPressed();
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onBillingError(int errorCode) {

    }

}
