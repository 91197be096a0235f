/*
 * Shows video filter previews in a RecyclerView, each with the filter's name and a thumbnail from
 * the "Filters2" assets folder, and hands a tapped filter with its position to the hosting
 * Editor_Activity. Binding builds the asset URL from folderType plus the filter's thumb path,
 * loads it through Glide behind a spinner, and adds a click listener that drops taps within a
 * second of the last accepted one across all rows. A GoogleBillingFs made in the constructor
 * reports back to this adapter, which starts a purchase on error codes 102 or 103.
 * setRewardedItemAsFREE and purchaseRefreshList set filter types to "free" in the shared list.
 */
package free.videomaker.completevideoeditor.Adapters;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;

import free.videomaker.completevideoeditor.Editor_Activity;
import free.videomaker.completevideoeditor.Google_UpdatedBilling.GoogleBillingFs;
import free.videomaker.completevideoeditor.PojoModels.Filter;
import free.videomaker.videoeditor.R;

import java.util.List;

public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.ViewHolder> implements GoogleBillingFs.GoogleBillingHandler {
    List<Filter> mData;
    String folderType = "Filters2";
    GoogleBillingFs bp;

    private LayoutInflater mInflater;
    private Context mContext;
    String folderName;
    Editor_Activity editor_activity;
    View view;

    // data is passed into the constructor
    public FiltersAdapter(Context context, List<Filter> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
        // Throws ClassCastException unless the context is an Editor_Activity.
        this.editor_activity = (Editor_Activity) mContext;
        // Billing callbacks from this client arrive in the handler methods below.
        bp=new GoogleBillingFs(editor_activity, context,this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_video_filters_grid, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Filter filter = mData.get(position);
        String filterThumbFilepath = filter.getFilterThumb();

        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        // The name is set before the image load, so text shows at once even while the thumbnail is
        // still loading.
        holder.filter_name_txt.setText(filter.getName());


        Glide.with(mContext)
                .load("file:///android_asset/" + folderType + "/" + filterThumbFilepath)
                .placeholder(circularProgressDrawable) // shows a progress spinner until the image loads
                .thumbnail(0.1f)
                .into(holder.imageView);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mis-click prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                String ImageName = filter.getFilterThumb();
                // Passes the bound position and the list's current item at that position.
                editor_activity.filterAdapterClickMethod( position ,mData.get(position) );
            }
        });


    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Zero lets the first tap pass, as elapsedRealtime is normally well past 1000 ms.
     */
    private long mLastClickTime = 0;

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
        if (errorCode == 102 || errorCode == 103){
            // Purchase is attempted only on API 24 (N) and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                bp.purchase(mContext.getResources().getString(R.string.product_id));
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        ImageView imageView;
        TextView filter_name_txt;
        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.thumbImage);
            filter_name_txt = itemView.findViewById(R.id.filter_name_txt);
        }
    }

    /**
     * The position must be valid; the type changes in place and no rebind is requested here.
     */
    public void setRewardedItemAsFREE(int position){
        mData.get(position).setType("free");
    }
    /**
     * Applies to every filter in the list shared with the caller.
     */
    public void purchaseRefreshList(){
        for (Filter filter : mData){
            filter.setType("free");
        }
    }
}
