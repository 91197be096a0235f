/*
 * Lists font names in an ArrayAdapter, rendering the same sample text in each font so the user can
 * compare them. Each row loads its typeface from the "Fonts/Light" assets folder using the item's
 * text as the file name, shows that name under the sample, and reuses rows through a ViewHolder
 * kept in the view tag.
 */
package free.videomaker.completevideoeditor.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import free.videomaker.completevideoeditor.Models.FontsItem;
import free.videomaker.videoeditor.R;

import java.util.ArrayList;

public class FontsAdapter extends ArrayAdapter<FontsItem> {

    private long mLastClickTime = 0;
    private Context context;
    private ArrayList<FontsItem> data = new ArrayList<>();
    int layoutResourceId;
    String text;

    /**
     * text is the sample string shown in every row; data becomes both the base adapter's list and
     * the one read in getView.
     */
    public FontsAdapter(Context context, int layoutResourceId, ArrayList<FontsItem> data, String text) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.text = text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // Inflate and look up views only for a new row; a recycled row brings its holder back from
        // the tag.
        if (row == null) {
            // Needs the context to be an Activity, or the cast throws.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.font_txt = row.findViewById(R.id.font_txt);

            holder.path_txt = row.findViewById(R.id.fonts_path);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        FontsItem item = data.get(position);
        final String fontName =item.getText().toString();
       // For item text "a.ttf" the path is "Fonts/Light/a.ttf"; createFromAsset fails if no such
       // asset exists.
       String path ="Fonts/Light/"+fontName;
        // A new Typeface is built on every getView, including for recycled rows.
        Typeface face = Typeface.createFromAsset(context.getAssets(),path);
        holder.font_txt.setText(text);
        holder.path_txt.setText(item.getText().toString());
        holder.font_txt.setTypeface(face);

        return row;
    }
    static class ViewHolder {
        TextView font_txt,path_txt;

    }
}
