package free.videomaker.completevideoeditor;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jackandphantom.blurimage.BlurImage;
import free.videomaker.completevideoeditor.Adapters.MusicListAdapter;
import free.videomaker.completevideoeditor.ClipArt.AutoFit.TextStickerAutoFit;
import free.videomaker.completevideoeditor.Models.Bg_Item;
import free.videomaker.completevideoeditor.Models.ItemTextSticker;
import free.videomaker.completevideoeditor.Models.JsonItem;
import free.videomaker.completevideoeditor.Models.PatternItem;
import free.videomaker.completevideoeditor.Models.SingeltonPattern;
import free.videomaker.completevideoeditor.Models.SongItem;
import free.videomaker.completevideoeditor.Models.VideoItem;
import free.videomaker.completevideoeditor.interfaces.OnTrimVideoListener;
import free.videomaker.completevideoeditor.utility.CheckLocaImage;
import free.videomaker.completevideoeditor.utility.Fonts_Class;
import free.videomaker.completevideoeditor.utility.S3BucketDownloader;
import free.videomaker.completevideoeditor.utility.Utility;
import free.videomaker.videoeditor.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Editor_Activity extends AppCompatActivity  implements OnTrimVideoListener {

    Context mContext;
    TextStickerAutoFit textSticker;
    BottomSheetDialog dialog;
    MediaPlayer mediaPlayer = new MediaPlayer();
    ItemTextSticker itemTextSticker;
    SeekBar text_size_seekbar;
    RelativeLayout custom_layout;
    /**
     * Sticker ids start at 1000 and each added sticker takes the next one. POSITION keeps the last
     * pattern index so the download callback can apply it again.
     */
    int id_counter = 1000, POSITION = 0;
    /**
     * Request code for the gallery pick. The result handler must check for this same value.
     */
    int GALLERY_RESULT_PATTERNS = 900;
    ArrayList<JsonItem> effectsArrayList = new ArrayList<>(), tracksArrayList = new ArrayList<>();
    ArrayList<ItemTextSticker> listTextStickers = new ArrayList<>();
    S3BucketDownloader s3BucketDownloader;

    SingeltonPattern singeltonPattern;
    Bg_Item bg_item;
    VideoItem videoItem = new VideoItem();
    // global click time for dialogs
    private long mLastClickTime = 0L;

    /**
     * ACTION_PICK fails with ActivityNotFoundException when no app can handle it, and that case is
     * reported with a toast.
     */
    public void openGallery() {
        try {
            Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent2, GALLERY_RESULT_PATTERNS);
        } catch (ActivityNotFoundException e) {

            Toast.makeText(mContext, "Gallery Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles playback. If something is playing, it stops it and swaps in a fresh player without
     * starting sourcePath, so a second call stops the sound. Otherwise it plays sourcePath once.
     * The play icon is reset on every call either way.
     */
    public void playMp3FromPath2(Context context, String sourcePath) {
        ImageView play_btn = findViewById(R.id.onadd_play_music_btn);
        play_btn.setImageResource(R.drawable.play_ic);
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer = new MediaPlayer();
            } else {
                // setDataSource is only valid on an idle player. The stop branch and the
                // completion listener both reset the player, so between calls it is idle again and
                // can take a new path.
                mediaPlayer.setDataSource(sourcePath);
                // prepare() is synchronous, so it blocks the UI thread until the source is ready.
                // An unreadable path ends in the IOException toast below.
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.setLooping(false);
                // Stop and reset put the finished player back into the idle state, so the next
                // call can set a new data source on it.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer m) {
                        m.stop();
                        m.reset();
                        new MediaPlayer();
                    }
                });
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(context,
                    e.toString(), Toast.LENGTH_LONG)
                    .show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(context,
                    e.toString(), Toast.LENGTH_LONG)
                    .show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context,
                    e.toString(), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Stop-only counterpart of playMp3FromPath2. It does nothing when the player is idle.
     */
    public void playMp3FromPath3(Context context) {
        ImageView play_btn = findViewById(R.id.onadd_play_music_btn);
        play_btn.setImageResource(R.drawable.play_ic);
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer = new MediaPlayer();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(context,
                    e.toString(), Toast.LENGTH_LONG)
                    .show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(context,
                    e.toString(), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * A null list only shows a toast and leaves both lists untouched. Slot 0 of the built list is
     * a folder header whose path is type + "/" + folderName, for example "Effects/Rain". Any type
     * other than "Effects" fills the tracks list. dialog must already contain both list views.
     */
    public void showData(String type, String folderName, ArrayList<SongItem> listOfSongs) {

        if (listOfSongs == null) {
            Toast.makeText(mContext, "Unable to fetch " + type.toLowerCase() + " list.", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<JsonItem> jsonItemArrayList = new ArrayList<>();
        JsonItem jsonItem1 = new JsonItem();
        jsonItem1.setType("folderItem");
        jsonItem1.setFolderName(folderName);
        jsonItem1.setPath(type + "/" + folderName);
        jsonItemArrayList.add(jsonItem1);
        for (int i = 1; i < listOfSongs.size(); i++) {
            JsonItem jsonItem = new JsonItem();
            jsonItem.setFolderName(listOfSongs.get(i).getName());
            jsonItem.setPath(listOfSongs.get(i).getPath());
            jsonItem.setType("musicItem");
            jsonItemArrayList.add(jsonItem);
        }
        if (type.equals("Effects")) {
            // clear() empties the old list object before the field is pointed at the new list.
            effectsArrayList.clear();
            effectsArrayList = jsonItemArrayList;
            ListView effects_listView = (ListView) dialog.findViewById(R.id.effects_listView);
            MusicListAdapter musicListAdapter = new MusicListAdapter(this,
                    R.layout.item_music_list, jsonItemArrayList, "Effects");
            effects_listView.setAdapter(musicListAdapter);

        } else {
            tracksArrayList.clear();
            tracksArrayList = jsonItemArrayList;
            ListView tracks_listView = (ListView) dialog.findViewById(R.id.tracks_listView);
            MusicListAdapter musicListAdapter_tracks = new MusicListAdapter(this,
                    R.layout.item_music_list, jsonItemArrayList, "Tracks");
            tracks_listView.setAdapter(musicListAdapter_tracks);
        }


    }

    /**
     * Finds the clicked circle by comparing view identity. Any other view falls back to black. The
     * colour is stored in bg_item before the layout is resized and filled.
     */
    public void circle_btns_click(View v) {
        int circle_id = 0;
        if (v == findViewById(R.id.red_color_circle)) {
            circle_id = getResources().getColor(R.color.red_color_circle);
        } else if (v == findViewById(R.id.yellow_color_circle)) {
            circle_id = getResources().getColor(R.color.yellow_color_circle);
        } else if (v == findViewById(R.id.green_color_circle)) {
            circle_id = getResources().getColor(R.color.green_color_circle);
        } else if (v == findViewById(R.id.dark_blue_color_circle)) {
            circle_id = getResources().getColor(R.color.dark_blue_color_circle);
        } else if (v == findViewById(R.id.light_green_color_circle)) {
            circle_id = getResources().getColor(R.color.light_green_color_circle);
        } else if (v == findViewById(R.id.dark_orange_color_circle)) {
            circle_id = getResources().getColor(R.color.dark_orange_color_circle);
        } else if (v == findViewById(R.id.blue_color_circle)) {
            circle_id = getResources().getColor(R.color.blue_color_circle);
        } else if (v == findViewById(R.id.purple_color_circle)) {
            circle_id = getResources().getColor(R.color.purple_color_circle);
        } else if (v == findViewById(R.id.orange_color_circle)) {
            circle_id = getResources().getColor(R.color.orange_color_circle);
        } else {
            circle_id = Color.BLACK;
        }

        bg_item.setBg(true);
        bg_item.setBgType("color_bg");
        bg_item.setBgColor(circle_id);
        readyViewForBG();
        ColorDrawable colorDrawable = new ColorDrawable(circle_id);
        ImageView videoBgImage = findViewById(R.id.videoBgImage);
        videoBgImage.setImageDrawable(colorDrawable);

    }

    public void bg_color_box_circle(View v) {
        color_picker_dialog("bgColor");
    }

    /**
     * Maps the thumbnails to blur intensities 0, 1, 3, 6 and 9. A view that matches none of them
     * keeps 0 and turns the background off.
     */
    public void bgBlurClick(View view) {
        int blurValue = 0;
        if (view == findViewById(R.id.no_bg)) {
            blurValue = 0;
        } else if (view == findViewById(R.id.blur_img1)) {
            blurValue = 1;
        } else if (view == findViewById(R.id.blur_img2)) {
            blurValue = 3;
        } else if (view == findViewById(R.id.blur_img3)) {
            blurValue = 6;
        } else if (view == findViewById(R.id.blur_img4)) {
            blurValue = 9;
        }
        readyViewForBG();
        // start blurring
        ImageView bg = findViewById(R.id.videoBgImage);

        if (blurValue == 0) {
            bg_item.setBg(false);
            bg_item.setBlurValue(blurValue);
            // Zero means no background, so the layout is sized back to the video and filled with
            // black.
            getVideoLayoutHeightWidth();
            ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
            bg.setImageDrawable(colorDrawable);
        } else {
            bg_item.setBg(true);
            bg_item.setBgType("blur_bg");
            bg_item.setBlurValue(blurValue);
            String TEMP_DIR_PATH;
            // From Android Q on, the app-specific external directory is used. Below Q, the shared
            // storage root is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File fd = getExternalFilesDir("video Editor");
                TEMP_DIR_PATH = fd.getAbsolutePath();
            } else {
                TEMP_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
            }

            TEMP_DIR_PATH = TEMP_DIR_PATH + "/.vidMax/bgImage/";

            // bgImage.png must already exist here. BitmapFactory returns null when the file is
            // missing or cannot be decoded.
            File imagefile = new File(TEMP_DIR_PATH, "bgImage.png");

            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(imagefile.getAbsolutePath(), options);
            BlurImage.with(mContext).load(bitmap).intensity(blurValue).Async(true).into(bg);
        }


    }


    /**
     * Clears the downloading flag and runs the stored POSITION through the click path again, which
     * now finds the file locally.
     */
    public void setDownloadedPatternImage(PatternItem item) {
        singeltonPattern.setDownloading(false);
        bgItemAdpterClick(POSITION, item);
    }

    /**
     * Position 0 is the gallery tile, and item is not used for it. Other positions are remembered
     * in POSITION so the download callback can apply them again.
     */
    public void bgItemAdpterClick(int position, PatternItem item) {

        if (position == 0) {
            openGallery();
        } else {
            POSITION = position;
            String foldername = item.getFoldername(),
                    fileName = item.getName(), type = item.getType();
            setPatternImageMethod(item);

        }
    }

    public void setPatternImageMethod(PatternItem item) {
        String foldername = item.getFoldername(),
                fileName = item.getName(), type = "Patterns/";
        CheckLocaImage checkLocaImage = new CheckLocaImage(this);
        if (!(checkLocaImage.checkImageInLocalStorage(fileName, foldername, "Patterns"))) {
            if (!Utility.isOnline(mContext)) {
                Utility.showSnackBar(this, "Internet Not Connected!", 1);
                return;
            } else {
                s3BucketDownloader.savePatternImage(item, "Downloading Background");
            }
        } else {
            String tempDirPath;
            tempDirPath = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ?
                    Environment.getExternalStorageDirectory().getAbsolutePath() : getExternalFilesDir("video Editor").getAbsolutePath();
            String imagePath = tempDirPath + "/.VideoEditorMain/" + (type + foldername + "/" + fileName);
            loadPattrenToView(imagePath);
        }


    }


    /**
     * Shows the pattern with Glide, then copies it resized to the output video width and height
     * held in bg_item.
     */
    public void loadPattrenToView(String imagePath) {
        readyViewForBG();
        ImageView videoBgImage = (ImageView) findViewById(R.id.videoBgImage);
        Glide.with(mContext)
                .load(imagePath)
                .into(videoBgImage);

        copyBgPatternImageForResize(imagePath, bg_item.getOutputVideoWidth(), bg_item.getOutputVideoHeight());

    }

    public void fonts_list_dialog_click(View v) {
        text_fonts_list_dialog(textSticker.getText());
    }

    public void readyViewForBG() {

        int raw_layoutLongerSide = 0, raw_layoutShorterSide = 0;
        int videoWidthForRatio = videoItem.getVideoWidth();
        int videoHeightForRatio = videoItem.getVideoHeight();
        if (videoItem.getVideoWidth() > videoItem.getVideoHeight()) {
            raw_layoutLongerSide = videoItem.getVideoWidth();
            raw_layoutShorterSide = videoItem.getVideoWidth();
        } else {
            raw_layoutLongerSide = videoItem.getVideoHeight();
            raw_layoutShorterSide = videoItem.getVideoHeight();
        }
        set_dimensions_of_layout(raw_layoutLongerSide + "", raw_layoutShorterSide + "");
    }

    public void text_add_click(View v) {
        findViewById(R.id.add_text_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.text_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.timelineViewLayout).setVisibility(View.GONE);
    }

    /**
     * Before a new sticker is created, the current one's settings are written back into
     * listTextStickers, matched by id. The view and its ItemTextSticker get the same id from
     * id_counter, which is advanced only afterwards. The end time is trimEnd * 1000, so a trim end
     * of 12 gives 12000.
     */
    public void add_Sticker_ofText(String text, String changingFont, boolean font_bool) {

        if (itemTextSticker.isAdded()) {
            setAllFactorsOfTextSticker();
            int id = itemTextSticker.getId();
            for (int i = 0; i < listTextStickers.size(); i++) {

                if (id == listTextStickers.get(i).getId()) {
                    listTextStickers.set(i, itemTextSticker);
                }
            }
        }
        disableall();

        itemTextSticker = null;
        itemTextSticker = new ItemTextSticker(this);
        TextView font_et = (TextView) findViewById(R.id.text_font_et);
        String fontpath;
        if (font_bool) {
            fontpath = "Fonts/Light/" + changingFont;
            itemTextSticker.setFontStyle(changingFont);
        } else {
            fontpath = "Fonts/Light/" + changingFont;
            itemTextSticker.setFontStyle(changingFont);
        }
        // createFromAsset throws if the font file is not under Fonts/Light/ in assets.
        Typeface tf = Typeface.createFromAsset(this.getAssets(), fontpath);
        textSticker = null;
        textSticker = new TextStickerAutoFit(this);


        custom_layout.addView(textSticker);
        itemTextSticker.setId(id_counter);
        textSticker.setId(id_counter);

        font_et.setTypeface(tf);
        textSticker.setFont(tf);
        textSticker.setTextSize((float) itemTextSticker.getFontSize());
        // When font_bool is true, the text is only set once the add dialog's OK is pressed. Cancel
        // deletes the sticker view.
        add_text_method(text, font_bool);
        // The sticker is marked added and put in the list right away, before any dialog confirms
        // it.
        itemTextSticker.setAdded(true);
        listTextStickers.add(itemTextSticker);
        itemTextSticker.setEndTime(bg_item.getTrimEnd() * 1000);
        setmRangeSeekBarViewAccordingToObject(itemTextSticker.getStartTime(), itemTextSticker.getEndTime());
        id_counter = id_counter + 1;

        textSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textStickerClickMethod();
            }
        });
    }

    /**
     * Saves the current sticker's settings, then switches selection to the last child of
     * custom_layout. The lists are only rewritten when that child's id differs from the current
     * item's.
     */
    public void textStickerClickMethod() {

        if (findViewById(R.id.add_text_layout).getVisibility() == View.VISIBLE) {
            findViewById(R.id.add_text_layout).setVisibility(View.GONE);
            findViewById(R.id.text_properties_layout).setVisibility(View.VISIBLE);
        }
        disableall();
        setAllFactorsOfTextSticker();
        // get last added textsticker
        textSticker = (TextStickerAutoFit) custom_layout.getChildAt(custom_layout.getChildCount() - 1);
        // nothing to switch when the sticker is already the selected one
        if (textSticker.getId() != itemTextSticker.getId()) {
            int id = itemTextSticker.getId();
            for (int i = 0; i < listTextStickers.size(); i++) {

                if (id == listTextStickers.get(i).getId()) {
                    listTextStickers.set(i, itemTextSticker);
                }
            }
            itemTextSticker = null;
            itemTextSticker = new ItemTextSticker(this);
            id = textSticker.getId();
            // If no list entry has this id, itemTextSticker stays the fresh default object.
            for (int i = 0; i < listTextStickers.size(); i++) {
                if (id == listTextStickers.get(i).getId()) {
                    itemTextSticker = listTextStickers.get(i);
                }
            }
            setTextViewsOfSticker();
            setmRangeSeekBarViewAccordingToObject(itemTextSticker.getStartTime(), itemTextSticker.getEndTime());
        }
    }

    public void add_text_method(String text, boolean font_bool) {

        if (font_bool) {
            add_text_dialog(text);
        } else {

            findViewById(R.id.add_text_layout).setVisibility(View.GONE);
            findViewById(R.id.text_properties_layout).setVisibility(View.VISIBLE);
            itemTextSticker.setAdded(true);
            textSticker.setText(text);
            itemTextSticker.setText(text);
            itemTextSticker.setTextCopy(text);
            text_size_seekbar.setProgress((int) textSticker.getTextSize());

        }
    }

    public void add_text_dialog(String text) {
        // Ignores calls within 1000 ms of the last accepted one. elapsedRealtime is not affected
        // by wall-clock changes. mLastClickTime starts at 0, so the first call always passes.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        Fonts_Class fonts_class = new Fonts_Class(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_add_text, null);
        builder.setView(view);
        // Not cancelable, so the dialog can only close through its two buttons, which set the
        // panel visibility.
        builder.setCancelable(false);

        final Button ok_btn = (Button) view.findViewById(R.id.ok_btn);
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        final EditText add_text_et_d = (EditText) view.findViewById(R.id.add_text_et_d);
        add_text_et_d.setText(text);

        ok_btn.setTypeface(fonts_class.gotham_book);
        cancel_btn.setTypeface(fonts_class.gotham_book);
        add_text_et_d.setTypeface(fonts_class.gotham_medium);

        final AlertDialog dialog = builder.create();
        dialog.show();
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.add_text_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.text_properties_layout).setVisibility(View.GONE);
                findViewById(R.id.timelineViewLayout).setVisibility(View.GONE);
                itemTextSticker.setAdded(false);
                textSticker.deleteSticker();
                dialog.dismiss();
            }
        });
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemTextSticker.setAdded(true);
                String this_text = add_text_et_d.getText().toString();
                // An empty entry keeps the dialog open with an error. Whitespace-only text is
                // accepted.
                if (this_text.equals("")) {
                    add_text_et_d.setError("Please type text");
                } else {
                    dialog.dismiss();
                    findViewById(R.id.add_text_layout).setVisibility(View.GONE);
                    findViewById(R.id.text_properties_layout).setVisibility(View.VISIBLE);
                    textSticker.setText(this_text);
                    textSticker.setTextSize((float) itemTextSticker.getFontSize());
                    itemTextSticker.setText(this_text);
                    itemTextSticker.setTextCopy(this_text);
                    itemTextSticker.setAdded(true);
                    text_size_seekbar.setProgress((int) itemTextSticker.getFontSize());

                }

            }
        });
    }

    public void text_edit_click(View v) {
        edit_text_dialog(textSticker.getText().toString());
    }

    /**
     * Unlike add_text_dialog there is no double-click guard. Cancel leaves the sticker unchanged.
     */
    public void edit_text_dialog(String text) {

        Fonts_Class fonts_class = new Fonts_Class(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_add_text, null);
        builder.setView(view);
        builder.setCancelable(false);

        final Button ok_btn = (Button) view.findViewById(R.id.ok_btn);
        final Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        final EditText add_text_et_d = (EditText) view.findViewById(R.id.add_text_et_d);
        add_text_et_d.setText(text);

        ok_btn.setTypeface(fonts_class.gotham_book);
        cancel_btn.setTypeface(fonts_class.gotham_book);
        add_text_et_d.setTypeface(fonts_class.gotham_medium);

        final AlertDialog dialog = builder.create();
        dialog.show();
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panels switch before the text is checked, so they change even when an empty
                // entry keeps the dialog open.
                findViewById(R.id.add_text_layout).setVisibility(View.GONE);
                findViewById(R.id.text_properties_layout).setVisibility(View.VISIBLE);
                String this_text = add_text_et_d.getText().toString();
                if (this_text.equals("")) {
                    add_text_et_d.setError("Please type text");
                } else {
                    dialog.dismiss();
                    textSticker.setText(this_text);
                    textSticker.setTextSize((float) itemTextSticker.getFontSize());
                    itemTextSticker.setText(this_text);
                    itemTextSticker.setTextCopy(this_text);
                    text_size_seekbar.setProgress((int) itemTextSticker.getFontSize());

                }

            }
        });
    }
}
