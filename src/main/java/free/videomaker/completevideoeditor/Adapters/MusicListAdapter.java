/*
 * Builds the rows of a music browser list, with three row kinds chosen by each item's type: a
 * "folderItem" back row, "Effects" or "Tracks" category rows with an item count, and "musicItem"
 * rows with a play icon and a download status icon. The status comes from CheckLocaIFile using the
 * item name, the first list item's folder name and the adapter's type. The left button in every
 * row is throttled to one tap per second and reports the position to Editor_Activity's effects or
 * tracks handler, picked by the adapter's type string.
 */
package free.videomaker.completevideoeditor.Adapters;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import free.videomaker.completevideoeditor.Editor_Activity;
import free.videomaker.completevideoeditor.Models.JsonItem;
import free.videomaker.completevideoeditor.utility.CheckLocaIFile;
import free.videomaker.videoeditor.R;

import java.util.ArrayList;

public class MusicListAdapter extends ArrayAdapter<JsonItem> {

    private Context context;
    private ArrayList<JsonItem> data = new ArrayList<>();
    int layoutResourceId;
    String type;

    /**
     * type picks which Editor_Activity handler receives clicks and is also passed to the
     * local-file check.
     */
    public MusicListAdapter(Context context, int layoutResourceId, ArrayList<JsonItem> data, String type) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // New rows are inflated and their four views cached in a holder on the tag; recycled rows
        // reuse it.
        if (row == null) {
            // The context must be an Activity for the inflater and an Editor_Activity for clicks
            // below.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ViewHolder();
            holder.folderName_txt = row.findViewById(R.id.folderName_txt_d);
            holder.items_txt = row.findViewById(R.id.items_txt_d);
            holder.backarrow_btn = row.findViewById(R.id.backarrow_btn);
            holder.right_arrow_btn = row.findViewById(R.id.right_arrow_btn);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        JsonItem item = data.get(position);
        holder.folderName_txt.setText(item.getFolderName());
        // getType must not be null, or equals throws; an unknown type leaves the recycled row as
        // last bound.
        if (item.getType().equals("folderItem")){
            // Each branch sets both arrows' visibility, since a recycled row may have shown
            // another row kind.
            holder.right_arrow_btn.setVisibility(View.GONE);
            holder.backarrow_btn.setVisibility(View.VISIBLE);
            holder.backarrow_btn.setImageResource(R.drawable.back_arrow_dialog);
            holder.items_txt.setVisibility(View.GONE);
            holder.folderName_txt.setGravity(Gravity.CENTER);
        }else if (item.getType().equals("Effects") || item.getType().equals("Tracks")) {

            // For length 12 and type "Tracks" the subtitle reads "12 Tracks".
            holder.items_txt.setText(item.getLength() +" "+ item.getType());

            holder.right_arrow_btn.setImageResource(R.drawable.right_arrow);
            holder.right_arrow_btn.setVisibility(View.VISIBLE);
            holder.backarrow_btn.setVisibility(View.GONE);
            holder.folderName_txt.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        }else if (item.getType().equals("musicItem")){

            holder.right_arrow_btn.setVisibility(View.VISIBLE);
            // The first list item's folder name is passed as the second argument, alongside the
            // track name, the adapter type and the context.
            if (CheckLocaIFile.checkMusicInLocalStorage(item.getFolderName(), data.get(0).getFolderName() ,
                    type , context)){
                // A true result shows the done icon, otherwise the cloud download icon.
                holder.right_arrow_btn.setImageResource(R.drawable.download_done);
            }else {
                holder.right_arrow_btn.setImageResource(R.drawable.donwload_cloud);
            }
            holder.folderName_txt.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);


            holder.items_txt.setVisibility(View.GONE);

            holder.backarrow_btn.setVisibility(View.VISIBLE);
            holder.backarrow_btn.setImageResource(R.drawable.play_icon);
        }
        // The same button is the back arrow in folder rows and the play icon in music rows; both
        // send the position with true to the handler chosen by the adapter type, not the row type.
        holder.backarrow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mis-click prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Toast.makeText(context,"Play button",Toast.LENGTH_SHORT).show();
                // Any type other than "Effects" goes to tracksItemClick.
                if (type.equals("Effects")){
                    ((Editor_Activity)context).effectsItemClick(position, true);
                }else {
                    ((Editor_Activity)context).tracksItemClick(position, true);
                }
            }
        });
        return row;
    }

    /**
     * Shared by all rows, so any second tap within 1000 ms is dropped.
     */
    private long mLastClickTime = 0;


    static class ViewHolder {
        TextView folderName_txt, items_txt;
        ImageView backarrow_btn, right_arrow_btn;
    }
}
