package free.videomaker.completevideoeditor;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import free.videomaker.completevideoeditor.Adapters.MusicListAdapter;
import free.videomaker.completevideoeditor.ClipArt.AutoFit.TextStickerAutoFit;
import free.videomaker.completevideoeditor.ClipArt.ImageSticker;
import free.videomaker.completevideoeditor.Models.Bg_Item;
import free.videomaker.completevideoeditor.Models.ItemImageSticker;
import free.videomaker.completevideoeditor.Models.ItemTextSticker;
import free.videomaker.completevideoeditor.Models.JsonItem;
import free.videomaker.completevideoeditor.Models.S3Item;
import free.videomaker.completevideoeditor.Views.ButtonViews;
import free.videomaker.completevideoeditor.interfaces.OnTrimVideoListener;
import free.videomaker.completevideoeditor.utility.CheckLocaIFile;
import free.videomaker.completevideoeditor.utility.S3BucketDownloader;
import free.videomaker.completevideoeditor.utility.Utility;
import free.videomaker.completevideoeditor.view.RangeSeekBarView;
import free.videomaker.videoeditor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * This is the editor screen. Tab handlers switch the bottom panels, and sticker models are kept in
 * step with their views on custom_layout.
 */
public class Editor_Activity extends AppCompatActivity implements OnTrimVideoListener {


    Bg_Item bg_item;
    RelativeLayout custom_layout;
    BottomSheetDialog dialog;

    Handler handler;
    Context mContext;
    /**
     * These stopwatch fields drive the recording counter and are all zeroed when a recording
     * stops.
     */
    long MillisecondTime, StartTime, TimeBuff, UpdateTime = 0L;
    int Seconds, Minutes, MilliSeconds;
    /**
     * This is true from the moment the recorder starts until the next mic tap stops it.
     */
    boolean isListening = false;
    MediaRecorder recorder;
    S3BucketDownloader s3BucketDownloader;

    ImageSticker imageSticker;
    TextStickerAutoFit textSticker;
    ArrayList<JsonItem> effectsArrayList = new ArrayList<>(), tracksArrayList = new ArrayList<>();
    ItemTextSticker itemTextSticker;
    ItemImageSticker itemImageSticker;
    /**
     * Entries are matched to ImageSticker views by id, so each model's id must equal its view's
     * id.
     */
    ArrayList<ItemImageSticker> listImageStickers = new ArrayList<>();
    private RangeSeekBarView mRangeSeekBarView;
    /**
     * This is the divisor for seek bar percentages and stays 0 until it is set elsewhere.
     */
    private int mDuration = 0;


    /**
     * Order matters here: the geometry of the sticker being left is saved from the old
     * imageSticker view before that field is repointed to the topmost child. The last child of
     * custom_layout is taken as the tapped sticker, so it must be an ImageSticker or the cast
     * throws.
     */
    public void imageStickerClickMethod() {
        disableall();
        setAllFactorsOfImageSticker();
        imageSticker = (ImageSticker) custom_layout.getChildAt(custom_layout.getChildCount() - 1);
        if (imageSticker.getId() != itemImageSticker.getId()) {
            // Write the edited model back into the list at the slot whose id matches the
            // previously selected sticker.
            int preID = itemImageSticker.getId();
            for (int i = 0; i < listImageStickers.size(); i++) {
                if (preID == listImageStickers.get(i).getId()) {
                    listImageStickers.set(i, itemImageSticker);
                }
            }
            itemImageSticker = null;
            // If no list entry has the new view's id, this fresh ItemImageSticker stays selected.
            itemImageSticker = new ItemImageSticker(mContext);

            int newID = imageSticker.getId();
            for (int i = 0; i < listImageStickers.size(); i++) {
                if (newID == listImageStickers.get(i).getId()) {
                    itemImageSticker = listImageStickers.get(i);
                }
            }
            // The seek bar follows the newly selected sticker; nothing changes when the same
            // sticker is tapped again.
            setmRangeSeekBarViewAccordingToObject(itemImageSticker.getStartTime(), itemImageSticker.getEndTime());
        }

    }

    /**
     * Copies the live view's geometry into the model only once the sticker has been added. Before
     * that, the model is left untouched.
     */
    public void setAllFactorsOfTextSticker() {
        if (itemTextSticker.isAdded()) {
            itemTextSticker.setFontSize(textSticker.getStickerFinalTextSize());
            Log.e("checkList", "finalTextSizeInPx" + textSticker.getStickerFinalTextSize());
            itemTextSticker.setWidth(textSticker.getTextWidth());
            itemTextSticker.setHeight(textSticker.getTextHeight());
            itemTextSticker.setPositionX(textSticker.getPosX());
            itemTextSticker.setPositionY(textSticker.getPosY());
            itemTextSticker.setRotation(textSticker.getRotation());
        }
    }

    /**
     * Same as the text version: the model takes the view's size, position and rotation only after
     * the sticker is added.
     */
    public void setAllFactorsOfImageSticker() {
        if (itemImageSticker.isStickerAdded()) {
            itemImageSticker.setWidth(imageSticker.getIMGWidth());
            itemImageSticker.setHeight(imageSticker.getIMGHeight());
            itemImageSticker.setPosX(imageSticker.getPosX());
            itemImageSticker.setPosY(imageSticker.getPosY());
            itemImageSticker.setRotation(imageSticker.getRotation());
        }
    }


    // Converts start/end times into percentages of the video duration for the range seek bar
    public void setmRangeSeekBarViewAccordingToObject(float startx, float endx) {
        // The times become percentages of mDuration, so startx and endx must be in mDuration's
        // unit. For example, 2500 against a duration of 10000 gives 25. While mDuration is still
        // 0, float division gives Infinity or NaN rather than throwing.
        float start = startx * 100.0F / mDuration;
        mRangeSeekBarView.setThumbValue(0, start);
        float end = endx * 100.0F / mDuration;
        mRangeSeekBarView.setThumbValue(1, end);
    }


    public void deleteImageSticker() {
        removeImageStickerObject();
    }


    /**
     * Removes the selected sticker's model by id, then selects the last remaining sticker and
     * finds its view by the same id. When the list ends up empty, the selection is a fresh item
     * marked as not added.
     */
    public void removeImageStickerObject() {
        for (int i = 0; i < listImageStickers.size(); i++) {
            if (itemImageSticker.getId() == listImageStickers.get(i).getId()) {
                listImageStickers.remove(i);
            }
        }
        itemImageSticker = null;
        itemImageSticker = new ItemImageSticker(Editor_Activity.this);
        itemImageSticker.setStickerAdded(false);

        if (listImageStickers.size() > 0) {
            // Replaces the placeholder created above whenever any sticker remains.
            itemImageSticker = listImageStickers.get(listImageStickers.size() - 1);
            imageSticker = (ImageSticker) findViewById(itemImageSticker.getId());
        }

    }

    /**
     * Calls disableAll on every sticker child. Children of any other type are skipped.
     */
    public void disableall() {
        for (int i = 0; i < custom_layout.getChildCount(); i++) {
            if (custom_layout.getChildAt(i) instanceof TextStickerAutoFit) {
                ((TextStickerAutoFit) custom_layout.getChildAt(i)).disableAll();
            } else if (custom_layout.getChildAt(i) instanceof ImageSticker) {
                ((ImageSticker) custom_layout.getChildAt(i)).disableAll();
            }
        }
    }



    /**
     * The lists are first filled from local data. Saving the JSON files afterwards may fail, and a
     * failure is only printed, leaving the local lists in place.
     */
    private void loadMusicFolderList() {
        effectsArrayList = Utility.loadEffectsList(this);
        tracksArrayList = Utility.loadTracksList(this);
        try {
            s3BucketDownloader.saveJsonFile("Effects");
            s3BucketDownloader.saveJsonFile("Tracks");
        } catch (Exception e) {
            System.out.println("json Error" + e);
        }
    }



    /**
     * Each tab handler makes its own panel VISIBLE and sets every other panel GONE. A new panel
     * has to be added to every handler, or it stays on screen when the tab changes. Only the trim,
     * sticker and text handlers show the timeline.
     */
    public void trim_btn_click(View view) {
        findViewById(R.id.bottom_controls_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_trim_video).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_bg_properties).setVisibility(View.GONE);
        findViewById(R.id.layout_add_music).setVisibility(View.GONE);
        findViewById(R.id.stickers_layout).setVisibility(View.GONE);
        findViewById(R.id.speed_controls_layout).setVisibility(View.GONE);
        findViewById(R.id.flip_layout).setVisibility(View.GONE);
        findViewById(R.id.filters_layout).setVisibility(View.GONE);
        findViewById(R.id.rotate_layout).setVisibility(View.GONE);
        findViewById(R.id.add_text_layout).setVisibility(View.GONE);
        findViewById(R.id.text_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.canvas_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.timelineViewLayout).setVisibility(View.VISIBLE);

        new ButtonViews(this).trim_btn_click(view);
        // Trim values are multiplied by 1000 before conversion, while sticker times elsewhere are
        // passed unscaled. The two must not be mixed up.
        setmRangeSeekBarViewAccordingToObject(bg_item.getTrimStart() * 1000, bg_item.getTrimEnd() * 1000);
        disableall();
    }

    public void bg_btn_click(View view) {
        findViewById(R.id.bottom_controls_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_trim_video).setVisibility(View.GONE);
        findViewById(R.id.layout_bg_properties).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_add_music).setVisibility(View.GONE);
        findViewById(R.id.stickers_layout).setVisibility(View.GONE);
        findViewById(R.id.speed_controls_layout).setVisibility(View.GONE);
        findViewById(R.id.flip_layout).setVisibility(View.GONE);
        findViewById(R.id.filters_layout).setVisibility(View.GONE);
        findViewById(R.id.rotate_layout).setVisibility(View.GONE);
        findViewById(R.id.add_text_layout).setVisibility(View.GONE);
        findViewById(R.id.text_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.canvas_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.timelineViewLayout).setVisibility(View.GONE);
        new ButtonViews(this).bg_btn_click(view);
    }

    public void music_btn_click(View view) {
        findViewById(R.id.bottom_controls_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_trim_video).setVisibility(View.GONE);
        findViewById(R.id.layout_bg_properties).setVisibility(View.GONE);
        findViewById(R.id.layout_add_music).setVisibility(View.VISIBLE);
        findViewById(R.id.stickers_layout).setVisibility(View.GONE);
        findViewById(R.id.speed_controls_layout).setVisibility(View.GONE);
        findViewById(R.id.flip_layout).setVisibility(View.GONE);
        findViewById(R.id.filters_layout).setVisibility(View.GONE);
        findViewById(R.id.rotate_layout).setVisibility(View.GONE);
        findViewById(R.id.add_text_layout).setVisibility(View.GONE);
        findViewById(R.id.text_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.canvas_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.timelineViewLayout).setVisibility(View.GONE);
        new ButtonViews(this).music_btn_click(view);
    }

    /**
     * The selected sticker's range is restored only if a sticker was added. Otherwise the seek bar
     * keeps whatever values it last showed.
     */
    public void sticker_btn_click(View view) {
        findViewById(R.id.bottom_controls_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_trim_video).setVisibility(View.GONE);
        findViewById(R.id.layout_bg_properties).setVisibility(View.GONE);
        findViewById(R.id.layout_add_music).setVisibility(View.GONE);
        findViewById(R.id.stickers_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.speed_controls_layout).setVisibility(View.GONE);
        findViewById(R.id.flip_layout).setVisibility(View.GONE);
        findViewById(R.id.filters_layout).setVisibility(View.GONE);
        findViewById(R.id.rotate_layout).setVisibility(View.GONE);
        findViewById(R.id.add_text_layout).setVisibility(View.GONE);
        findViewById(R.id.text_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.canvas_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.timelineViewLayout).setVisibility(View.VISIBLE);
        new ButtonViews(this).sticker_btn_click(view);
        if (itemImageSticker.isStickerAdded()) {
            visibleAllImageStickers(true);
            setmRangeSeekBarViewAccordingToObject(itemImageSticker.getStartTime(), itemImageSticker.getEndTime());
        }
    }

    public void speed_btn_click(View view) {
        findViewById(R.id.bottom_controls_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_trim_video).setVisibility(View.GONE);
        findViewById(R.id.layout_bg_properties).setVisibility(View.GONE);
        findViewById(R.id.layout_add_music).setVisibility(View.GONE);
        findViewById(R.id.stickers_layout).setVisibility(View.GONE);
        findViewById(R.id.speed_controls_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.flip_layout).setVisibility(View.GONE);
        findViewById(R.id.filters_layout).setVisibility(View.GONE);
        findViewById(R.id.rotate_layout).setVisibility(View.GONE);
        findViewById(R.id.add_text_layout).setVisibility(View.GONE);
        findViewById(R.id.text_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.canvas_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.timelineViewLayout).setVisibility(View.GONE);
        new ButtonViews(this).speed_btn_click(view);
    }

    public void flip_btn_click(View view) {
        findViewById(R.id.bottom_controls_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_trim_video).setVisibility(View.GONE);
        findViewById(R.id.layout_bg_properties).setVisibility(View.GONE);
        findViewById(R.id.layout_add_music).setVisibility(View.GONE);
        findViewById(R.id.stickers_layout).setVisibility(View.GONE);
        findViewById(R.id.speed_controls_layout).setVisibility(View.GONE);
        findViewById(R.id.flip_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.filters_layout).setVisibility(View.GONE);
        findViewById(R.id.rotate_layout).setVisibility(View.GONE);
        findViewById(R.id.add_text_layout).setVisibility(View.GONE);
        findViewById(R.id.text_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.canvas_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.timelineViewLayout).setVisibility(View.GONE);
        new ButtonViews(this).flip_btn_click(view);
    }

    public void filter_btn_click(View view) {
        findViewById(R.id.bottom_controls_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_trim_video).setVisibility(View.GONE);
        findViewById(R.id.layout_bg_properties).setVisibility(View.GONE);
        findViewById(R.id.layout_add_music).setVisibility(View.GONE);
        findViewById(R.id.stickers_layout).setVisibility(View.GONE);
        findViewById(R.id.speed_controls_layout).setVisibility(View.GONE);
        findViewById(R.id.flip_layout).setVisibility(View.GONE);
        findViewById(R.id.filters_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.rotate_layout).setVisibility(View.GONE);
        findViewById(R.id.add_text_layout).setVisibility(View.GONE);
        findViewById(R.id.text_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.canvas_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.timelineViewLayout).setVisibility(View.GONE);
        new ButtonViews(this).filter_btn_click(view);
    }

    public void rotate_btn_click(View view) {
        findViewById(R.id.bottom_controls_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_trim_video).setVisibility(View.GONE);
        findViewById(R.id.layout_bg_properties).setVisibility(View.GONE);
        findViewById(R.id.layout_add_music).setVisibility(View.GONE);
        findViewById(R.id.stickers_layout).setVisibility(View.GONE);
        findViewById(R.id.speed_controls_layout).setVisibility(View.GONE);
        findViewById(R.id.flip_layout).setVisibility(View.GONE);
        findViewById(R.id.filters_layout).setVisibility(View.GONE);
        findViewById(R.id.rotate_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.add_text_layout).setVisibility(View.GONE);
        findViewById(R.id.text_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.canvas_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.timelineViewLayout).setVisibility(View.GONE);
        new ButtonViews(this).rotate_btn_click(view);
    }

    /**
     * As with stickers, the range is restored only after a text sticker exists.
     */
    public void text_btn_click(View view) {

        findViewById(R.id.bottom_controls_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_trim_video).setVisibility(View.GONE);
        findViewById(R.id.layout_bg_properties).setVisibility(View.GONE);
        findViewById(R.id.layout_add_music).setVisibility(View.GONE);
        findViewById(R.id.stickers_layout).setVisibility(View.GONE);
        findViewById(R.id.speed_controls_layout).setVisibility(View.GONE);
        findViewById(R.id.flip_layout).setVisibility(View.GONE);
        findViewById(R.id.filters_layout).setVisibility(View.GONE);
        findViewById(R.id.rotate_layout).setVisibility(View.GONE);
        findViewById(R.id.add_text_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.text_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.canvas_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.timelineViewLayout).setVisibility(View.GONE);
        new ButtonViews(this).text_btn_click(view);
        if (itemTextSticker.isAdded()) {
            visibleAllTextStickers(true);
            setmRangeSeekBarViewAccordingToObject(itemTextSticker.getStartTime(), itemTextSticker.getEndTime());
        }
    }

    public void canvas_btn_click(View view) {

        findViewById(R.id.bottom_controls_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_trim_video).setVisibility(View.GONE);
        findViewById(R.id.layout_bg_properties).setVisibility(View.GONE);
        findViewById(R.id.layout_add_music).setVisibility(View.GONE);
        findViewById(R.id.stickers_layout).setVisibility(View.GONE);
        findViewById(R.id.speed_controls_layout).setVisibility(View.GONE);
        findViewById(R.id.flip_layout).setVisibility(View.GONE);
        findViewById(R.id.filters_layout).setVisibility(View.GONE);
        findViewById(R.id.rotate_layout).setVisibility(View.GONE);
        findViewById(R.id.add_text_layout).setVisibility(View.GONE);
        findViewById(R.id.text_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.canvas_properties_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.timelineViewLayout).setVisibility(View.GONE);
        new ButtonViews(this).canvas_btn_click(view);
    }

    /**
     * Deselects all stickers before closing every panel, including the bottom controls bar.
     */
    public void tick_btn_click(View view) {
        disableall();
        new ButtonViews(this).all_off_click(view);
        findViewById(R.id.bottom_controls_layout).setVisibility(View.GONE);
        findViewById(R.id.layout_trim_video).setVisibility(View.GONE);
        findViewById(R.id.layout_bg_properties).setVisibility(View.GONE);
        findViewById(R.id.layout_add_music).setVisibility(View.GONE);
        findViewById(R.id.stickers_layout).setVisibility(View.GONE);
        findViewById(R.id.speed_controls_layout).setVisibility(View.GONE);
        findViewById(R.id.flip_layout).setVisibility(View.GONE);
        findViewById(R.id.filters_layout).setVisibility(View.GONE);
        findViewById(R.id.rotate_layout).setVisibility(View.GONE);
        findViewById(R.id.add_text_layout).setVisibility(View.GONE);
        findViewById(R.id.text_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.canvas_properties_layout).setVisibility(View.GONE);
        findViewById(R.id.timelineViewLayout).setVisibility(View.GONE);

    }

    /**
     * Starts a new text sticker with empty text in Roboto.ttf, and swaps the add-text panel for
     * the text properties panel and timeline.
     */
    public void add_text_click(View view) {
        findViewById(R.id.add_text_layout).setVisibility(View.GONE);
        findViewById(R.id.text_properties_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.timelineViewLayout).setVisibility(View.VISIBLE);
        add_Sticker_ofText("", "Roboto.ttf", true);

    }

    /**
     * Toggles voice recording. In both branches, playMp3FromPath3 runs first whenever music is
     * already attached. isListening decides whether this tap stops or starts the recorder.
     */
    public void mic_click(View view) {
        ImageButton mic_btn = (ImageButton) findViewById(R.id.mic_btn);
        if (bg_item.isMusicAdded()) {

            playMp3FromPath3(mContext);
        }
        if (isListening) {
            isListening = false;
            LinearLayout recording_layout = (LinearLayout) findViewById(R.id.recording_layout);
            ((DotProgressBar) findViewById(R.id.dot_progress_bar)).setVisibility(View.GONE);
            recording_layout.setVisibility(View.GONE);
            mic_btn.setImageResource(R.drawable.record_ic_unselected);

            // stop() must come before release(). After release the recorder cannot be reused, so
            // the next start creates a new MediaRecorder.
            recorder.stop();
            recorder.release();

            // The waveform reads the path stored in bg_item when recording started, which is the
            // file just finished.
            setMp3ProgressView(new File(bg_item.getAudioPath()));

            // The stopwatch state and the visible counter are cleared together so the next
            // recording starts from 00:00:00.
            MillisecondTime = 0L;
            StartTime = 0L;
            TimeBuff = 0L;
            UpdateTime = 0L;
            Seconds = 0;
            Minutes = 0;
            MilliSeconds = 0;

            ((TextView) findViewById(R.id.counter_txt)).setText("00:00:00");
        } else {
            isListening = true;


            findViewById(R.id.music_play_stop_layout).setVisibility(View.GONE);
            LinearLayout recording_layout = (LinearLayout) findViewById(R.id.recording_layout);
            ((DotProgressBar) findViewById(R.id.dot_progress_bar)).setVisibility(View.VISIBLE);
            recording_layout.setVisibility(View.VISIBLE);
            mic_btn.setImageResource(R.drawable.record_ic_selected);

            String path = CheckLocaIFile.getRecordedAudioFilePath("RecordedAudio", this);

            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Audio.Media.TITLE, "RecordedAudio");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            try {
                recorder.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // start() is still reached when prepare() throws; that exception is only printed.
            recorder.start();

            // The counter measures elapsed uptime from this moment. The runnable is posted with no
            // delay so the first update happens right away.
            StartTime = SystemClock.uptimeMillis();
            handler = new Handler();
            handler.postDelayed(runnable, 0);

            // The path and flag are set after the recorder starts, so the stop branch finds this
            // file through bg_item.
            bg_item.setAudioPath(path);
            bg_item.setMusicAdded(true);
        }
    }

    /**
     * true selects the effects list and false selects the tracks list in the shared bottom dialog.
     */
    public void effects_click(View view) {
        bottom_dialog_music_list(true);
    }

    public void tracks_click(View view) {
        bottom_dialog_music_list(false);
    }



    public void downloadedJsonMethod(S3Item s3Item) {
        if (s3Item.getName().contains("Effects")) {
        } else if (s3Item.getName().contains("Tracks")) {
        }

    }

    /**
     * Rebinds the effects list with effectsArrayList as it stands now, then loads the downloaded
     * file into the progress view. dialog must already hold effects_listView.
     */
    public void downloadedEffectsMethod(JsonItem jsonItem) {

        ((ListView) dialog.findViewById(R.id.effects_listView)).setAdapter(new MusicListAdapter(this, R.layout.item_music_list, effectsArrayList, "Effects"));
        loadMusicFileToProgressBar(jsonItem.getPath());
    }




}
