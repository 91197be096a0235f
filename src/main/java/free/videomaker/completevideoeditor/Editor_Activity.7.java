package free.videomaker.completevideoeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import free.videomaker.completevideoeditor.ClipArt.AutoFit.TextStickerAutoFit;
import free.videomaker.completevideoeditor.FFmpeg.VideoEditingClass;
import free.videomaker.completevideoeditor.Models.Bg_Item;
import free.videomaker.completevideoeditor.Models.ItemImageSticker;
import free.videomaker.completevideoeditor.Models.ItemTextSticker;
import free.videomaker.completevideoeditor.Models.VideoItem;
import free.videomaker.completevideoeditor.interfaces.OnTrimVideoListener;
import free.videomaker.completevideoeditor.utility.Fonts_Class;
import free.videomaker.completevideoeditor.utility.GetBitmaps;
import free.videomaker.completevideoeditor.utility.MarginsClass;
import free.videomaker.completevideoeditor.utility.MarginsClassText;
import free.videomaker.videoeditor.R;
import java.util.ArrayList;

/**
 * Editor screen. bg_item collects every edit (canvas, flips, speed, trim, background, stickers)
 * that toolbar_save_click snapshots and applies.
 */
public class Editor_Activity extends AppCompatActivity implements OnTrimVideoListener {
    RelativeLayout custom_layout;
    VideoEditingClass videoEditingClass;

    Context mContext;

    SeekBar video_speed_seekbar, text_shadow_seekbar, text_shadowX_seekbar,
            text_shadowY_seekbar, text_borderWidth_seekbar, text_size_seekbar;

    /**
     * tempColor holds the picker's current choice until the dialog's OK commits it to one of the
     * other colors.
     */
    int text_color = Color.RED, shadow_color = Color.BLACK, tempColor = Color.RED, border_color = Color.WHITE,
            bgColor = Color.RED, border_width = 2;

    Bg_Item bg_item, bg_item_clone;
    ItemTextSticker itemTextSticker;
    ArrayList<ItemTextSticker> listTextStickers = new ArrayList<>();
    ItemImageSticker itemImageSticker;
    ArrayList<ItemImageSticker> listImageStickers = new ArrayList<>();
    ArrayList<ItemImageSticker> listImageFromTextStickers = new ArrayList<>();

    VideoItem videoItem = new VideoItem();
    /**
     * mDuration and the thumb positions are in milliseconds.
     */
    private int mDuration = 0;

    private int mStartPosition = 0;
    private int mEndPosition = 0;
    TextStickerAutoFit textSticker;

    /**
     * Closing the border panel brings back the shadow panel in its place.
     */
    public void border_done_btn_click(View v) {
        findViewById(R.id.shadow_seekbars_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.outline_border_seekbar_layout).setVisibility(View.GONE);
    }


    public void text_size_seekbar_method() {
        text_size_seekbar = findViewById(R.id.text_size_seekbar);
        text_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            // This also fires for programmatic setProgress calls, so textSticker and
            // itemTextSticker must be set before any progress change.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;
                textSticker.setTextSize(progressChangedValue);
                itemTextSticker.setFontSize(progressChangedValue);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    public void text_shadow_seekbar_method() {
        text_shadow_seekbar = findViewById(R.id.text_shadow_seekbar);
        text_shadow_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;

                // The shadow is marked on only for a size above zero.
                if (progressChangedValue > 0) {
                    itemTextSticker.setShadow(true);
                } else {
                    itemTextSticker.setShadow(false);
                }

                // setShadow takes size, offsets and color together. Each shadow bar passes its new
                // value and reads the other two from itemTextSticker.
                textSticker.setShadow(progressChangedValue,
                        itemTextSticker.getShadowX()
                        , itemTextSticker.getShadowY(), shadow_color);

                itemTextSticker.setShadowSize(progressChangedValue);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void text_shadowX_seekbar_method() {
        text_shadowX_seekbar = findViewById(R.id.text_shadowX_seekbar);
        text_shadowX_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;

                textSticker.setShadow(itemTextSticker.getShadowSize(),
                        progressChangedValue
                        , itemTextSticker.getShadowY(), shadow_color);

                // The view already received the new value directly, so storing it afterwards does
                // not affect the redraw.
                itemTextSticker.setShadowX(progressChangedValue);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void text_shadowY_seekbar_method() {
        text_shadowY_seekbar = findViewById(R.id.text_shadowY_seekbar);
        text_shadowY_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;

                textSticker.setShadow(itemTextSticker.getShadowSize(),
                        itemTextSticker.getShadowX()
                        , progressChangedValue, shadow_color);

                itemTextSticker.setShadowY(progressChangedValue);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void text_borderWidth_seekbar_method() {
        text_borderWidth_seekbar = findViewById(R.id.text_border_outline_seekbar);
        text_borderWidth_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;
                // border_width is shared with the border color dialog, which reads the width back
                // from itemTextSticker.
                border_width = progressChangedValue;
                itemTextSticker.setBorderwidth(border_width);
                textSticker.setborderWidthAndColor(border_width, border_color);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void videoSpeedSeekbarMethod() {
        video_speed_seekbar = findViewById(R.id.video_speed_seekbar);
        TextView videoSpeedTxt = findViewById(R.id.videoSpeedTxt);
        video_speed_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            double progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;
                // The label maps raw progress to a multiplier, (progress + 5) / 10: 0 shows 0.5x,
                // 5 shows 1.0x and 15 shows 2.0x. bg_item stores the raw progress, not this
                // multiplier.
                float v = (float) ((progress + 5.00) / 10.00);
                bg_item.setSpeedChanged(true);
                bg_item.setSpeed(progress);
                videoSpeedTxt.setText(v + "x");

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    public void horizontal_flip_click(View v) {
        ImageButton horizontal_flip_btn = findViewById(R.id.horizontal_flip_btn);
        // The combined flip flag is set whenever either axis is flipped. It is cleared only when
        // both are off.
        if (bg_item.isHorizontalFlip()) {
            bg_item.setHorizontalFlip(false);
            if (!bg_item.isVerticalFlip()) {
                bg_item.setFlip(false);
            }
            horizontal_flip_btn.setImageResource(R.drawable.horizontal_ic);

        } else {
            bg_item.setFlip(true);
            bg_item.setHorizontalFlip(true);
            horizontal_flip_btn.setImageResource(R.drawable.horizontal_selected_ic);
        }
    }

    public void vertical_flip_click(View v) {
        ImageButton vertical_flip_btn = findViewById(R.id.vertical_flip_btn);
        if (bg_item.isVerticalFlip()) {
            // The horizontal state is checked before clearing vertical, so the combined flag
            // survives while horizontal is still on.
            if (!bg_item.isHorizontalFlip()) {
                bg_item.setFlip(false);
            }
            bg_item.setVerticalFlip(false);
            vertical_flip_btn.setImageResource(R.drawable.vertical_ic);
        } else {
            bg_item.setFlip(true);
            bg_item.setVerticalFlip(true);
            vertical_flip_btn.setImageResource(R.drawable.vertical_selected_ic);

        }
    }

    public void canvas_click(View v) {

        // A view that matches no button keeps the current canvas dimensions.
        int width = (int) (bg_item.getDimens_width());
        int height = (int) (bg_item.getDimens_height());

        // Buttons are matched by identity against the views found in the layout.
        if (v == findViewById(R.id.origional_canvas_btn)) {
            width = videoItem.getVideoWidth();
            height = videoItem.getVideoHeight();


        } else if (v == findViewById(R.id.custom_canvas_btn)) {
            // The custom size is handled by the dialog, so the code returns before anything is
            // stored.
            custom_dimensions_dialog();
            return;

        } else if (v == findViewById(R.id.square_canvas_btn)) {
            // Square uses the longer side, so 1920x1080 becomes 1920x1920.
            if (videoItem.getVideoWidth() > videoItem.getVideoHeight()) {
                width = videoItem.getVideoWidth();
                height = videoItem.getVideoWidth();
            } else {
                width = videoItem.getVideoHeight();
                height = videoItem.getVideoHeight();
            }


        } else if (v == findViewById(R.id.ratio_2_3_btn)) {

            // 2:3 with a 1280 long side: 1280 * 2 / 3 = 853.3, truncated to 853.
            width = 853;
            height = 1280;

        } else if (v == findViewById(R.id.ratio_3_2_btn)) {
            width = 1280;
            height = 853;

        } else if (v == findViewById(R.id.ratio_3_4_btn)) {
            // 3:4 with a 1280 long side: 1280 * 3 / 4 = 960.
            width = 960;
            height = 1280;

        }

        bg_item.setDimens_width(width);
        bg_item.setDimens_height(height);
        set_dimensions_of_layout(width + "", height + "");
    }


    public void color_picker_dialog(String x) {
        final Fonts_Class fonts_class = new Fonts_Class(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_color_picker, null);
        builder.setView(dialogLayout);
        builder.setCancelable(true);
        Button ok_btn = dialogLayout.findViewById(R.id.ok_btn);
        Button cancel_btn = dialogLayout.findViewById(R.id.cancel_btn);
        ColorPickerView color_picker = dialogLayout.findViewById(R.id.color_picker_view);

        ok_btn.setTypeface(fonts_class.gotham_bold);
        cancel_btn.setTypeface(fonts_class.gotham_bold);

        // x picks the target. Any value other than "text", "shadow" or "bgColor" edits the border
        // color.
        if (x.equals("text")) {
            color_picker.setInitialColor(text_color, true);
        } else if (x.equals("shadow")) {
            color_picker.setInitialColor(shadow_color, true);
        } else if (x.equals("bgColor")) {
            color_picker.setInitialColor(bgColor, true);
        } else
            color_picker.setInitialColor(border_color, true);

        color_picker.addOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int selectedColor) {

                // The picker only updates tempColor. The target fields change only when OK is
                // pressed, and Cancel leaves them as they were.
                tempColor = selectedColor;
            }
        });

        color_picker.addOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {

                tempColor = selectedColor;

            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();

        //performing cancel action
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //performing confirm action
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (x.equals("text")) {
                    text_color = tempColor;
                    itemTextSticker.setColor(text_color);
                    textSticker.setTextStickerColor(text_color);
                    ((ImageButton) findViewById(R.id.text_color_box)).setBackgroundColor(text_color);

                } else if (x.equals("shadow")) {
                    shadow_color = tempColor;
                    itemTextSticker.setShadowColor(shadow_color);
                    // The shadow is redrawn with the stored size and offsets so that only its
                    // color changes.
                    textSticker.setShadow(itemTextSticker.getShadowSize(),
                            itemTextSticker.getShadowX()
                            , itemTextSticker.getShadowY(), shadow_color);
                    ((ImageButton) findViewById(R.id.text_shadow_color_box)).setBackgroundColor(shadow_color);

                } else if (x.equals("bgColor")) {
                    bgColor = tempColor;
                    ColorDrawable colorDrawable = new ColorDrawable(bgColor);
                    ((ImageView) findViewById(R.id.videoBgImage)).setImageDrawable(colorDrawable);
                    readyViewForBG();
                    bg_item.setBg(true);
                    bg_item.setBgType("color_bg");
                    bg_item.setBgColor(bgColor);

                } else {
                    border_color = tempColor;
                    itemTextSticker.setBorder_color(border_color);

                    textSticker.setborderWidthAndColor(itemTextSticker.getBorderwidth(),
                            border_color);

                    ((ImageButton) findViewById(R.id.text_border_outline_color_box)).setBackgroundColor(border_color);

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void toolbar_save_click(View v) {

        // The flags are only raised here, never cleared.
        if (listTextStickers.size() > 0) {
            bg_item.setTextStickersAdded(true);
        }
        if (listImageStickers.size() > 0) {
            bg_item.setImageStickerAdded(true);
        }

        int trimStart = bg_item.getTrimStart();
        int trimEnd = bg_item.getTrimEnd();
        // The clip counts as trimmed when the chosen length in whole seconds differs from the
        // duration in whole seconds. For a 90500 ms video, 0..90 is untrimmed and 0..89 is
        // trimmed. The cast applies before the division, so the division is on integers.
        if ((trimEnd - trimStart) != ((int) videoItem.getVideoDuration() / 1000)) {
            bg_item.setTrim(true);
        }


        try {
            // The snapshot is taken after the flags above are set. If clone throws, bg_item_clone
            // keeps its earlier value and applyAllEffects still runs.
            bg_item_clone = (Bg_Item) bg_item.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        applyAllEffects();
    }


    public void getAllTextStickersBitmaps() {
        // Text stickers are exported as image stickers, so the image flag is set even when no
        // image sticker was added.
        bg_item.setImageStickerAdded(true);
        disableall();
        // This is called before the loop, so the loop sees whatever it changes in
        // listTextStickers.
        addLastOneTextSticker();

        for (int i = 0; i < listTextStickers.size(); i++) {
            ItemTextSticker itemTextSticker_ = listTextStickers.get(i);
            TextStickerAutoFit sticker = custom_layout.
                    findViewById(itemTextSticker_.getId());
            // The rotation is truncated to whole degrees before the sticker is rendered to a
            // bitmap.
            int angel = (int) sticker.getRotation();
            Toast.makeText(mContext, "" + angel, Toast.LENGTH_SHORT).show();
            Log.e("sin", angel + "");
            // Each bitmap is named by loop index, so names repeat across calls.
            String outputImagePath = GetBitmaps.getBitmapFromTextSticker(sticker, "sticker" + i, angel);
            ItemImageSticker itemImageSticker_ = new ItemImageSticker(mContext);

            itemImageSticker_.setStickerAdded(true);
            // The image entry copies the text sticker's id, timing, size and on-screen position.
            itemImageSticker_.setId(itemTextSticker_.getId());
            itemImageSticker_.setPath(outputImagePath);
            itemImageSticker_.setStartTime(itemTextSticker_.getStartTime());
            itemImageSticker_.setEndTime(itemTextSticker_.getEndTime());
            itemImageSticker_.setHeight(itemTextSticker_.getHeight());
            itemImageSticker_.setWidth(itemTextSticker_.getWidth());
            itemImageSticker_.setPosX((float) itemTextSticker_.getPositionX());
            itemImageSticker_.setPosY((float) itemTextSticker_.getPositionY());

            listImageFromTextStickers.add(itemImageSticker_);
        }

        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                applyAllEffects();
            }
        };
        // applyAllEffects runs one second later on this thread's looper, after every text sticker
        // above has been turned into an image entry.
        handler.postDelayed(r, 1000);
    }

    public void addGeneratedStickersFromList(ItemImageSticker itemImageFromTextStickers) {
        // Size and position go through separate helpers. The position helpers also take the
        // current textSticker view.
        int width = (int) MarginsClass.getStickerWidthOnVideo(mContext, bg_item,
                itemImageFromTextStickers.getWidth());
        int height = (int) MarginsClass.getStickerHeightOnVideo(mContext, bg_item,
                itemImageFromTextStickers.getHeight());

        int posX = 0;
        int posY = 0;


        posX = (int) MarginsClassText.posXOnVideo(mContext, bg_item,
                itemImageFromTextStickers.getPosX() - 0, textSticker);

        posY = (int) MarginsClassText.posYOnVideo(mContext, bg_item,
                itemImageFromTextStickers.getPosY() - 0, textSticker);


        videoEditingClass.addSticker(itemImageFromTextStickers.getPath(), posX, posY, width, height, false,
                itemImageFromTextStickers.getStartTime(), itemImageFromTextStickers.getEndTime());

    }

    // thumb 0 is the left (start) thumb, 1 the right (end) thumb
    private void onSeekThumbSetValues(int thumb, float value) {
        // Which item the thumbs edit depends on the visible panel, and the trim panel wins over
        // the others. Trim bounds are stored in whole seconds, while sticker times are stored in
        // milliseconds. If no matching panel is visible, nothing is stored.
        if (findViewById(R.id.layout_trim_video).getVisibility() == View.VISIBLE) {
            switch (thumb) {
                case 0:

                    // value is a percentage of the timeline and mDuration is in milliseconds. With
                    // mDuration 90000 and value 25 this gives 22500 ms, which is stored as trim
                    // start 22 s because the division truncates. The product is a float, so it
                    // cannot overflow as an int.
                    mStartPosition = (int) ((mDuration * value) / 100L);
                    int startingSecond = mStartPosition / 1000;
                    bg_item.setTrimStart(startingSecond);

                    break;

                case 1:

                    mEndPosition = (int) ((mDuration * value) / 100L);
                    int endingSecond = mEndPosition / 1000;
                    bg_item.setTrimEnd(endingSecond);

                    break;
            }
        } else if (findViewById(R.id.stickers_layout).getVisibility() == View.VISIBLE) {
            switch (thumb) {
                case 0:

                    mStartPosition = (int) ((mDuration * value) / 100L);
                    itemImageSticker.setStartTime(mStartPosition);

                    break;

                case 1:

                    mEndPosition = (int) ((mDuration * value) / 100L);
                    itemImageSticker.setEndTime(mEndPosition);

                    break;
            }
        }
        else if (findViewById(R.id.text_properties_layout).getVisibility() == View.VISIBLE||
                findViewById(R.id.add_text_layout).getVisibility() == View.VISIBLE) {
            switch (thumb) {
                case 0:

                    mStartPosition = (int) ((mDuration * value) / 100L);
                    itemTextSticker.setStartTime(mStartPosition);

                    break;

                case 1:

                    mEndPosition = (int) ((mDuration * value) / 100L);
                    itemTextSticker.setEndTime(mEndPosition);

                    break;
            }
        }
    }


}
