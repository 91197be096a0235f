package free.videomaker.completevideoeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import free.videomaker.completevideoeditor.Adapters.FontsAdapter;
import free.videomaker.completevideoeditor.ClipArt.AutoFit.TextStickerAutoFit;
import free.videomaker.completevideoeditor.Models.FontsItem;
import free.videomaker.completevideoeditor.Models.ItemTextSticker;
import free.videomaker.completevideoeditor.interfaces.OnTrimVideoListener;
import free.videomaker.completevideoeditor.utility.Constants;
import free.videomaker.completevideoeditor.utility.Fonts_Class;
import free.videomaker.completevideoeditor.utility.GetAssetsListClass;
import free.videomaker.videoeditor.R;

import java.util.ArrayList;

/**
 * Activity whose text-sticker panel keeps two objects in step: itemTextSticker holds the stored
 * style flags and values, and textSticker draws them. Every click handler below updates both, so a
 * change made to only one of them leaves the panel and the drawn text disagreeing.
 */
public class Editor_Activity extends AppCompatActivity implements OnTrimVideoListener {

    /**
     * Used without null checks by every handler and sync method here, so it must be assigned
     * before any panel button can be tapped.
     */
    ItemTextSticker itemTextSticker;
    Context mContext;
    TextStickerAutoFit textSticker;

    SeekBar text_size_seekbar, text_shadow_seekbar, text_shadowX_seekbar, text_shadowY_seekbar, text_borderWidth_seekbar;

    /**
     * Starting values only; both sync methods overwrite them from itemTextSticker. A border width
     * of 2 matches the width text_border_click applies when the border is switched on.
     */
    int text_color = -65536;
    int shadow_color = -16777216;
    int border_color = -1;
    int border_width = 2;

    /**
     * Lists font file names from a Light fonts folder on storage, but on a tap it loads the
     * typeface from the bundled assets by the same file name. Every listed name must therefore
     * exist under both assets/Fonts/Light and assets/Fonts/Bold, or Typeface.createFromAsset
     * throws a RuntimeException.
     */
    public void text_fonts_list_dialog(String font_style) {

        ArrayList<FontsItem> fontArrayList;

        String path_Google_Fonts;

        // From Android 10 the folder sits in the app-specific external directory, which scoped
        // storage lets the app reach without a storage permission. Older versions read from
        // Constants.ROOT_DIR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path_Google_Fonts = this.getExternalFilesDir("video Editor") + "/.VideoEditorMain" + "/Fonts/Light";
            fontArrayList = GetAssetsListClass.listAssetFontsSDCard(this, path_Google_Fonts);
        } else {
            path_Google_Fonts = Constants.ROOT_DIR + "/.VideoEditorMain" + "/Fonts/Light";
            fontArrayList = GetAssetsListClass.listAssetFontsSDCard(this, path_Google_Fonts);
        }

        Fonts_Class fonts_class = new Fonts_Class(this);
        AlertDialog.Builder fontDialog = new AlertDialog.Builder(this);
        View fontLayout = getLayoutInflater().inflate(R.layout.dialog_fonts_listview, null);
        fontDialog.setView(fontLayout);
        fontDialog.setCancelable(true);
        final AlertDialog alertFonts = fontDialog.create();
        final ListView fontsListView = fontLayout.findViewById(R.id.fonts_lisview);
        TextView txt_title = fontLayout.findViewById(R.id.title_font_dialog);
        txt_title.setTypeface(fonts_class.gotham_bold);
        FontsAdapter fontsAdapter = new FontsAdapter(this, R.layout.item_fonts_list, fontArrayList, font_style);

        fontsListView.setAdapter(fontsAdapter);

        fontsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looked up on the activity, not on fontLayout, because the font name field
                // belongs to the editor panel behind the dialog.
                TextView textView = findViewById(R.id.text_font_et);
                String file = fontArrayList.get(position).getText();

                String newfont_assets = "Fonts/Light/" + file;
                Typeface tf = Typeface.createFromAsset(getAssets(), newfont_assets);
                // Display name only: "Roboto.ttf" becomes "Roboto". The extension is kept in the
                // stored font style, because later asset paths are built from it.
                String text = file.replace(".ttf", "").replace(".otf", "");

                textView.setText(text);
                textView.setTypeface(tf);

                itemTextSticker.setFontStyle(file);

                // Bold is done by switching to the Bold asset of the same file rather than by
                // synthetic bolding. The current italic flag is passed along so that choosing a
                // font keeps italic on or off.
                if (itemTextSticker.isBold()) {
                    newfont_assets = "Fonts/Bold/" + file;
                    tf = Typeface.createFromAsset(getAssets(), newfont_assets);

                    if (itemTextSticker.isItlic()) {
                        textSticker.setTextBold(tf, true);
                    } else {
                        textSticker.setTextBold(tf, false);
                    }
                } else {
                    newfont_assets = "Fonts/Light/" + file;
                    tf = Typeface.createFromAsset(getAssets(), newfont_assets);

                    if (itemTextSticker.isItlic()) {
                        textSticker.setTextBold(tf, true);
                    } else {
                        textSticker.setTextBold(tf, false);
                    }

                }
                // A single tap both applies the font and closes the dialog.
                alertFonts.dismiss();
            }
        });
        alertFonts.show();
    }


    /**
     * Resets the panel icons to their unselected defaults and shows center alignment and a
     * transparent outline, whatever the sticker stores. Font, colour, size and shadow values are
     * still read from itemTextSticker.
     */
    private void setDefaultTextViewsOfSticker() {


        TextView textView = findViewById(R.id.text_font_et);
        String text = itemTextSticker.getFontStyle();
        String newfont_assets = "Fonts/Light/" + itemTextSticker.getFontStyle();
        Typeface tf = Typeface.createFromAsset(getAssets(), newfont_assets);
        text = text.replace(".ttf", "");
        text = text.replace(".otf", "");
        textView.setText(text);
        textView.setTypeface(tf);

        ImageButton imageButton = findViewById(R.id.text_cap_btn);
        imageButton.setImageResource(R.drawable.unselected_all_capital);

        imageButton = findViewById(R.id.txt_bold_btn);
        imageButton.setImageResource(R.drawable.unselected_bold);

        imageButton = findViewById(R.id.text_italic_btn);
        imageButton.setImageResource(R.drawable.unselected_italic);

        imageButton = findViewById(R.id.under_line_txt_btn);
        imageButton.setImageResource(R.drawable.unselected_underline);


        ImageButton imageButtonBorder = findViewById(R.id.txt_border_btn);
        ImageButton outlineColorBox = findViewById(R.id.text_border_outline_color_box);
        // Shadow seekbars shown and outline seekbar hidden: the same pairing text_border_click
        // uses when the border is off.
        findViewById(R.id.shadow_seekbars_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.outline_border_seekbar_layout).setVisibility(View.GONE);

        border_width = itemTextSticker.getBorderwidth();
        imageButtonBorder.setImageResource(R.drawable.unselected_border);
        border_color = getResources().getColor(android.R.color.transparent);
        outlineColorBox.setBackgroundColor(border_color);
        text_borderWidth_seekbar.setProgress(border_width);


        ImageButton imageButtonLeft = findViewById(R.id.txt_left_align_btn);
        ImageButton imageButtonCenter = findViewById(R.id.txt_center_align_btn);
        ImageButton imageButtonRight = findViewById(R.id.txt_right_align_btn);

        imageButtonLeft.setImageResource(R.drawable.unselected_leftline);
        imageButtonCenter.setImageResource(R.drawable.selected_centerline);
        imageButtonRight.setImageResource(R.drawable.unselected_rightline);


        text_color = itemTextSticker.getColor();
        ImageView imageView = findViewById(R.id.text_color_box);
        imageView.setBackgroundColor(text_color);
        // The font size is a float and is truncated for the seekbar, so 24.7 shows as 24.
        text_size_seekbar.setProgress((int) itemTextSticker.getFontSize());


        text_shadow_seekbar.setProgress(itemTextSticker.getShadowSize());
        text_shadowX_seekbar.setProgress(itemTextSticker.getShadowX());
        text_shadowY_seekbar.setProgress(itemTextSticker.getShadowY());

        shadow_color = itemTextSticker.getShadowColor();
        ImageButton imageView1 = findViewById(R.id.text_shadow_color_box);
        imageView1.setBackgroundColor(shadow_color);


    }

    /**
     * Brings every panel control into line with the stored state of the selected sticker, so that
     * switching stickers shows that sticker's own settings.
     */
    private void setTextViewsOfSticker() {

        TextView textView = findViewById(R.id.text_font_et);
        String text = itemTextSticker.getFontStyle();
        String newfont_assets = "Fonts/Light/" + itemTextSticker.getFontStyle();
        final Typeface tf = Typeface.createFromAsset(getAssets(), newfont_assets);
        text = text.replace(".ttf", "");
        text = text.replace(".otf", "");
        textView.setText(text);
        textView.setTypeface(tf);

        ImageButton imageButton = findViewById(R.id.text_cap_btn);
        if (itemTextSticker.isAllCap()) {
            imageButton.setImageResource(R.drawable.selected_all_capital);
        } else {
            imageButton.setImageResource(R.drawable.unselected_all_capital);
        }

        imageButton = findViewById(R.id.txt_bold_btn);
        if (itemTextSticker.isBold()) {
            imageButton.setImageResource(R.drawable.selected_bold);
        } else {
            imageButton.setImageResource(R.drawable.unselected_bold);
        }

        imageButton = findViewById(R.id.text_italic_btn);
        if (itemTextSticker.isItlic()) {
            imageButton.setImageResource(R.drawable.selected_italic);
        } else {
            imageButton.setImageResource(R.drawable.unselected_italic);
        }

        imageButton = findViewById(R.id.under_line_txt_btn);
        if (itemTextSticker.isUnderLine()) {
            imageButton.setImageResource(R.drawable.selected_underline);
        } else {
            imageButton.setImageResource(R.drawable.unselected_underline);
        }

        ImageButton imageButtonBorder = findViewById(R.id.txt_border_btn);
        ImageButton outlineColorBox = findViewById(R.id.text_border_outline_color_box);
        findViewById(R.id.shadow_seekbars_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.outline_border_seekbar_layout).setVisibility(View.GONE);

        if (itemTextSticker.isShadow()) {

            border_width = itemTextSticker.getBorderwidth();
            imageButtonBorder.setImageResource(R.drawable.selected_border);
            border_color = itemTextSticker.getBorder_color();
            outlineColorBox.setBackgroundColor(border_color);
            text_borderWidth_seekbar.setProgress(border_width);

        } else {

            border_width = itemTextSticker.getBorderwidth();
            imageButtonBorder.setImageResource(R.drawable.unselected_border);
            border_color = getResources().getColor(android.R.color.transparent);
            outlineColorBox.setBackgroundColor(border_color);
            text_borderWidth_seekbar.setProgress(border_width);

        }

        ImageButton imageButtonLeft = findViewById(R.id.txt_left_align_btn);
        ImageButton imageButtonCenter = findViewById(R.id.txt_center_align_btn);
        ImageButton imageButtonRight = findViewById(R.id.txt_right_align_btn);

        // Alignment codes are 0 = left, 1 = center and 2 = right, the same values the align click
        // handlers store. Any other value leaves the three icons as they were.
        if (itemTextSticker.getAlignment() == 0) {
            imageButtonLeft.setImageResource(R.drawable.selected_leftline);
            imageButtonCenter.setImageResource(R.drawable.unselected_centerline);
            imageButtonRight.setImageResource(R.drawable.unselected_rightline);
        } else if (itemTextSticker.getAlignment() == 1) {
            imageButtonLeft.setImageResource(R.drawable.unselected_leftline);
            imageButtonCenter.setImageResource(R.drawable.selected_centerline);
            imageButtonRight.setImageResource(R.drawable.unselected_rightline);
        } else if (itemTextSticker.getAlignment() == 2) {
            imageButtonLeft.setImageResource(R.drawable.unselected_leftline);
            imageButtonCenter.setImageResource(R.drawable.unselected_centerline);
            imageButtonRight.setImageResource(R.drawable.selected_rightline);
        }


        text_color = itemTextSticker.getColor();
        ImageButton imageView = findViewById(R.id.text_color_box);
        imageView.setBackgroundColor(text_color);


        if (itemTextSticker.isShadow()) {

            text_shadow_seekbar.setProgress(itemTextSticker.getShadowSize());
            text_shadowX_seekbar.setProgress(itemTextSticker.getShadowX());
            text_shadowY_seekbar.setProgress(itemTextSticker.getShadowY());

            shadow_color = itemTextSticker.getShadowColor();
            ImageButton imageView1 = findViewById(R.id.text_shadow_color_box);
            imageView1.setBackgroundColor(shadow_color);

        } else {

            text_shadow_seekbar.setProgress(itemTextSticker.getShadowSize());
            text_shadowX_seekbar.setProgress(itemTextSticker.getShadowX());
            text_shadowY_seekbar.setProgress(itemTextSticker.getShadowY());

            shadow_color = itemTextSticker.getShadowColor();
            ImageButton imageView1 = findViewById(R.id.text_shadow_color_box);
            imageView1.setBackgroundColor(shadow_color);
        }

    }

    /**
     * The three colour boxes share one picker. Each box passes its own key so the picker knows
     * which colour it edits.
     */
    public void text_color_box_click(View view) {
        color_picker_dialog("text");
    }

    public void shadow_color_box_click(View view) {
        color_picker_dialog("shadow");
    }

    public void outline_color_box_click(View view) {
        color_picker_dialog("outline");
    }

    /**
     * Upper-casing cannot be undone from the text itself, so the original text is kept in
     * getTextCopy(). For example, "Hello" becomes "HELLO" and is restored to "Hello" from the
     * copy. This method never writes the copy, so it must already hold the un-capitalised text.
     */
    public void text_capt_click(View view) {

        ImageButton txt_cap = findViewById(R.id.text_cap_btn);

        if (itemTextSticker.isAllCap()) {
            txt_cap.setImageResource(R.drawable.unselected_all_capital);
            itemTextSticker.setAllCap(false);

            itemTextSticker.setText(itemTextSticker.getTextCopy());
            textSticker.setAllCaps(false, itemTextSticker.getTextCopy());

        } else {
            txt_cap.setImageResource(R.drawable.selected_all_capital);
            // The sticker is upper-cased first, and the item then takes its text from the sticker,
            // so both hold the same capitalised string.
            textSticker.setAllCaps(true, textSticker.getText().toUpperCase());
            itemTextSticker.setText(textSticker.getText().toUpperCase());
            itemTextSticker.setAllCap(true);
        }

    }

    /**
     * Both flags are read before the bold flag changes. The italic flag is passed on so that
     * toggling bold does not drop italic.
     */
    public void text_bold_click(View view) {

        boolean bold_flag = itemTextSticker.isBold();
        boolean itlic_flag = itemTextSticker.isItlic();

        ImageButton txt_bold = findViewById(R.id.txt_bold_btn);

        if (bold_flag) {
            txt_bold.setImageResource(R.drawable.unselected_bold);

            // Turning bold off reloads the Light asset of the current font; turning it on loads
            // the Bold asset of the same file name.
            String newfont_assets = "Fonts/Light/" + itemTextSticker.getFontStyle();
            Typeface tf = Typeface.createFromAsset(getAssets(), newfont_assets);
            itemTextSticker.setBold(false);

            if (itlic_flag) {
                textSticker.setTextBold(tf, true);
            } else {
                textSticker.setTextBold(tf, false);
            }

        } else {
            txt_bold.setImageResource(R.drawable.selected_bold);

            String newfont_assets = "Fonts/Bold/" + itemTextSticker.getFontStyle();
            Typeface tf = Typeface.createFromAsset(getAssets(), newfont_assets);

            itemTextSticker.setBold(true);

            if (itlic_flag) {
                textSticker.setTextBold(tf, true);
            } else {
                textSticker.setTextBold(tf, false);
            }
        }
    }

    /**
     * Both typefaces are loaded before the branch even though only one is used. As a result, both
     * the Light and the Bold asset must exist for this font, or the call throws even when the
     * sticker is not bold.
     */
    public void text_italic_click(View view) {
        String newfont_assets_light = "Fonts/Light/" + itemTextSticker.getFontStyle();
        String newfont_assets_bold = "Fonts/Bold/" + itemTextSticker.getFontStyle();

        Typeface tf_light = Typeface.createFromAsset(getAssets(), newfont_assets_light);
        Typeface tf_bold = Typeface.createFromAsset(getAssets(), newfont_assets_bold);


        ImageButton txt_italic = findViewById(R.id.text_italic_btn);
        boolean bold_flag = itemTextSticker.isBold();

        if (itemTextSticker.isItlic()) {
            txt_italic.setImageResource(R.drawable.unselected_italic);
            itemTextSticker.setItlic(false);

            if (bold_flag)
                textSticker.setTextItalic(false, tf_bold);
            else
                textSticker.setTextItalic(false, tf_light);

        } else {
            txt_italic.setImageResource(R.drawable.selected_italic);
            itemTextSticker.setItlic(true);

            if (bold_flag)
                textSticker.setTextItalic(true, tf_bold);
            else
                textSticker.setTextItalic(true, tf_light);

        }
    }

    public void text_underline_click(View view) {

        if (itemTextSticker.isUnderLine()) {

            ImageButton txt_underline = findViewById(R.id.under_line_txt_btn);

            txt_underline.setImageResource(R.drawable.unselected_underline);
            itemTextSticker.setUnderLine(false);
            textSticker.setTextUnderLine(false);
        } else {
            ImageButton txt_underline = findViewById(R.id.under_line_txt_btn);

            txt_underline.setImageResource(R.drawable.selected_underline);
            itemTextSticker.setUnderLine(true);
            textSticker.setTextUnderLine(true);

        }

    }

    /**
     * Switching the border off sets width 0 and a transparent colour. Switching it on always
     * starts again from white at width 2, so earlier border settings are not restored.
     */
    public void text_border_click(View view) {

        ImageButton imageButtonBorder = findViewById(R.id.txt_border_btn);

        if (itemTextSticker.isBorder()) {

            border_width = 0;
            border_color = getResources().getColor(android.R.color.transparent);

            findViewById(R.id.shadow_seekbars_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.outline_border_seekbar_layout).setVisibility(View.GONE);

            imageButtonBorder.setImageResource(R.drawable.unselected_border);
            itemTextSticker.setBorder(false);
            itemTextSticker.setBorder_color(border_color);
            itemTextSticker.setBorderwidth(border_width);
            textSticker.setborderWidthAndColor(border_width, border_color);

        } else {

            border_color = Color.WHITE;
            border_width = 2;

            // While the border is on, the outline seekbar replaces the shadow seekbars. The two
            // panels are never shown together here.
            findViewById(R.id.shadow_seekbars_layout).setVisibility(View.GONE);
            findViewById(R.id.outline_border_seekbar_layout).setVisibility(View.VISIBLE);

            imageButtonBorder.setImageResource(R.drawable.selected_border);
            itemTextSticker.setBorder(true);
            itemTextSticker.setBorderwidth(border_width);
            itemTextSticker.setBorder_color(border_color);
            text_borderWidth_seekbar.setProgress(border_width);
            textSticker.setborderWidthAndColor(border_width, border_color);

            ImageButton imageButtonOutline = findViewById(R.id.text_border_outline_color_box);
            imageButtonOutline.setBackgroundColor(border_color);
        }

    }

    /**
     * Switching the shadow off sets size 0 and offsets of 20 each. Switching it on sets size 3 and
     * keeps the stored offsets, which are 20 after any earlier switch-off. The shadow colour is
     * kept in both cases.
     */
    public void text_shadow_click(View view) {

        LinearLayout layout = findViewById(R.id.text_properties_layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();

        ImageButton imageButtonShadow = findViewById(R.id.txt_border_btn);

        if (itemTextSticker.isShadow()) {
            findViewById(R.id.shadow_seekbars_layout_all).setVisibility(View.GONE);
            imageButtonShadow.setImageResource(R.drawable.unselected_border);

            itemTextSticker.setShadow(false);
            itemTextSticker.setShadowColor(shadow_color);
            itemTextSticker.setShadowSize(0);
            itemTextSticker.setShadowX(20);
            itemTextSticker.setShadowY(20);

            text_shadow_seekbar.setProgress(0);
            text_shadowX_seekbar.setProgress(20);
            text_shadowY_seekbar.setProgress(20);

            textSticker.setShadow(0, itemTextSticker.getShadowX(), itemTextSticker.getShadowY(), shadow_color);

            // The panel height follows the shadow seekbars: 130sdp when they are hidden and 200sdp
            // when shown. getDimension returns pixels as a float, and the cast drops the fraction.
            params.height = (int) getResources().getDimension(com.intuit.sdp.R.dimen._130sdp);
            layout.setLayoutParams(params);

        } else {

            findViewById(R.id.shadow_seekbars_layout_all).setVisibility(View.VISIBLE);
            imageButtonShadow.setImageResource(R.drawable.selected_border);
            itemTextSticker.setShadow(true);
            itemTextSticker.setShadowColor(shadow_color);
            itemTextSticker.setShadowSize(3);

            text_shadow_seekbar.setProgress(3);
            text_shadowX_seekbar.setProgress(itemTextSticker.getShadowX());
            text_shadowY_seekbar.setProgress(itemTextSticker.getShadowY());

            textSticker.setShadow(3, itemTextSticker.getShadowX(), itemTextSticker.getShadowY(), shadow_color);

            imageButtonShadow = findViewById(R.id.text_border_outline_color_box);
            imageButtonShadow.setBackgroundColor(border_color);

            params.height = (int) getResources().getDimension(com.intuit.sdp.R.dimen._200sdp);
            layout.setLayoutParams(params);
        }

    }

    /**
     * Tapping the alignment that is already active only shows a toast. mContext must be non-null
     * here, because Toast.makeText needs a context.
     */
    public void text_left_align_click(View view) {

        if (itemTextSticker.getAlignment() == 0) {
            Toast.makeText(mContext, "Already Left Align", Toast.LENGTH_SHORT).show();
        } else {

            ImageButton imageButtonLeft = findViewById(R.id.txt_left_align_btn);
            ImageButton imageButtonCenter = findViewById(R.id.txt_center_align_btn);
            ImageButton imageButtonRight = findViewById(R.id.txt_right_align_btn);

            imageButtonLeft.setImageResource(R.drawable.selected_leftline);
            imageButtonCenter.setImageResource(R.drawable.unselected_centerline);
            imageButtonRight.setImageResource(R.drawable.unselected_rightline);

            // Stores code 0, which setTextViewsOfSticker maps back to the left icon.
            itemTextSticker.setAlignment(0);
            textSticker.setTextAlignLeft();
        }

    }

    public void text_center_align_click(View view) {

        if (itemTextSticker.getAlignment() == 1) {
            Toast.makeText(mContext, "Already Center Align", Toast.LENGTH_SHORT).show();
        } else {

            ImageButton imageButtonLeft = findViewById(R.id.txt_left_align_btn);
            ImageButton imageButtonCenter = findViewById(R.id.txt_center_align_btn);
            ImageButton imageButtonRight = findViewById(R.id.txt_right_align_btn);

            imageButtonLeft.setImageResource(R.drawable.unselected_leftline);
            imageButtonCenter.setImageResource(R.drawable.selected_centerline);
            imageButtonRight.setImageResource(R.drawable.unselected_rightline);

            // Stores code 1, which setTextViewsOfSticker maps back to the center icon.
            itemTextSticker.setAlignment(1);
            textSticker.setTextAlignCenter();

        }

    }

    public void text_right_align_click(View view) {

        if (itemTextSticker.getAlignment() == 2) {
            Toast.makeText(mContext, "Already Right Align", Toast.LENGTH_SHORT).show();
        } else {

            ImageButton imageButtonLeft = findViewById(R.id.txt_left_align_btn);
            ImageButton imageButtonCenter = findViewById(R.id.txt_center_align_btn);
            ImageButton imageButtonRight = findViewById(R.id.txt_right_align_btn);

            imageButtonLeft.setImageResource(R.drawable.unselected_leftline);
            imageButtonCenter.setImageResource(R.drawable.unselected_centerline);
            imageButtonRight.setImageResource(R.drawable.selected_rightline);

            // Stores code 2, which setTextViewsOfSticker maps back to the right icon.
            itemTextSticker.setAlignment(2);
            textSticker.setTextAlignRight();
        }

    }

}
