/*
 * Shows background pattern thumbnails from the app's bundled assets in a RecyclerView and hands a
 * tapped pattern, with its position, to the hosting Editor_Activity. Each bind builds an asset URL
 * from the item's folder and file name, loads it with Glide behind a spinning placeholder, and
 * attaches a click listener throttled by one shared timestamp. The adapter is also the callback
 * for a GoogleBillingFs created in the constructor, and starts a purchase on error codes 102 or
 * 103. setRewardedItemAsFREE and purchaseRefreshList change item types in the shared list but
 * trigger no rebind themselves.
 */
package free.videomaker.completevideoeditor.Adapters;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;

import free.videomaker.completevideoeditor.Editor_Activity;
import free.videomaker.completevideoeditor.Google_UpdatedBilling.GoogleBillingFs;
import free.videomaker.completevideoeditor.Models.PatternItem;
import free.videomaker.videoeditor.R;

import java.util.ArrayList;

public class BgPatternAdapter extends RecyclerView.Adapter<BgPatternAdapter.ViewHolder> implements GoogleBillingFs.GoogleBillingHandler {
    ArrayList<PatternItem> mData;
    String folderType = "Patterns";
    GoogleBillingFs bp;

    private LayoutInflater mInflater;
    private Context mContext;
    String folderName;
    Editor_Activity editor_activity;
    View view;

    // data is passed into the constructor
    public BgPatternAdapter(Context context, ArrayList<PatternItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
        // The cast needs the context to be an Editor_Activity; any other context throws
        // ClassCastException here, before billing is set up.
        this.editor_activity = (Editor_Activity) mContext;
        // One billing client per adapter, with this adapter registered to receive its callbacks.
        bp=new GoogleBillingFs(editor_activity, context,this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_bg_pattern_list, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the ImageView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PatternItem patternItem = mData.get(position);
        String FULL_PATH = "file:///android_asset/Patterns/" + patternItem.getFoldername() + "/" + patternItem.getName();
        String foldername = patternItem.getFoldername();
        String patternName = patternItem.getName();


        // A fresh spinner per bind, so each row animates its own placeholder until Glide replaces
        // it.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();


        // thumbnail(0.1f) first shows a copy at 10% of full size while the full image loads.
        Glide.with(mContext)
                .load(FULL_PATH)
                .placeholder(circularProgressDrawable) // shows a progress spinner until the image loads
                .thumbnail(0.1f)
                .into(holder.imageView);

        String value = patternName.replace(".png","");
        // The listener captures the position at bind time, so the click reports the row as it was
        // when bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mis-click prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                // The timestamp is updated only for accepted taps and is shared by all rows, so a
                // second tap on any row within 1000 ms is ignored.
                mLastClickTime = SystemClock.elapsedRealtime();
                String ImageName = patternItem.getName();
                editor_activity.bgItemAdpterClick( position ,mData.get(position) );
            }
        });


    }

    /**
     * Starting at 0 lets the first tap through, since elapsedRealtime counts milliseconds since
     * boot and is normally far above 1000.
     */
    private long mLastClickTime = 0;

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onPurchased(Purchase purchase) {

    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onBillingError(int errorCode) {
        // The purchase is started only on API 24 (N) and above; on older devices these errors do
        // nothing.
        if (errorCode == 102 || errorCode == 103){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                bp.purchase(mContext.getResources().getString(R.string.product_id));
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        ImageView imageView;
        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.thumbImage);
        }
    }
    /**
     * The position must be inside the list or get throws; the item is changed in place.
     */
    public void setRewardedItemAsFREE(int position){
        mData.get(position).setType("free");
    }
    /**
     * The list is the same object passed to the constructor, so the caller's items are changed
     * too.
     */
    public void purchaseRefreshList(){
        for (PatternItem item : mData){
            item.setType("free");
        }
    }
}
