package free.videomaker.completevideoeditor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.GsonBuilder;

import free.videomaker.completevideoeditor.Adapters.BgPatternAdapter;
import free.videomaker.completevideoeditor.Adapters.FiltersAdapter;
import free.videomaker.completevideoeditor.Adapters.StickersAdapter;
import free.videomaker.completevideoeditor.ClipArt.AutoFit.TextStickerAutoFit;
import free.videomaker.completevideoeditor.ClipArt.ImageSticker;
import free.videomaker.completevideoeditor.ExoPlayer.FilterType;
import free.videomaker.completevideoeditor.Models.Bg_Item;
import free.videomaker.completevideoeditor.Models.ItemImageSticker;
import free.videomaker.completevideoeditor.Models.ItemTextSticker;
import free.videomaker.completevideoeditor.Models.PatternItem;
import free.videomaker.completevideoeditor.Models.VideoItem;
import free.videomaker.completevideoeditor.PojoModels.FilterPojo;
import free.videomaker.completevideoeditor.Views.SpacesItemDecoration;
import free.videomaker.completevideoeditor.interfaces.OnProgressVideoListener;
import free.videomaker.completevideoeditor.interfaces.OnTrimVideoListener;
import free.videomaker.completevideoeditor.utility.Constants;
import free.videomaker.completevideoeditor.utility.GetAssetsListClass;
import free.videomaker.completevideoeditor.utility.GetBitmaps;
import free.videomaker.completevideoeditor.utility.Utility;
import free.videomaker.completevideoeditor.utils.BackgroundExecutor;
import free.videomaker.completevideoeditor.utils.GetMP3List;
import free.videomaker.completevideoeditor.utils.HeavyWorker;
import free.videomaker.completevideoeditor.utils.TrimVideoUtils;
import free.videomaker.completevideoeditor.utils.UiThreadExecutor;
import free.videomaker.completevideoeditor.view.ProgressBarView;
import free.videomaker.completevideoeditor.view.RangeSeekBarView;
import free.videomaker.completevideoeditor.view.Thumb;
import free.videomaker.completevideoeditor.view.TimeLineView;
import free.videomaker.videoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rm.com.audiowave.AudioWaveView;
import rm.com.audiowave.OnProgressListener;

/**
 * This screen edits one video: trim range, speed, background music, patterns, filters, and text
 * and image stickers. It also receives trim callbacks through OnTrimVideoListener.
 */
public class Editor_Activity extends AppCompatActivity implements OnTrimVideoListener {
    BgPatternAdapter bgPatternAdapter;
    RecyclerView bgPatternRecyclerView;
    Bg_Item bg_item;
    CountDownTimer countDownTimer;
    RelativeLayout custom_layout;
    List<FilterType> filterTypes;
    FiltersAdapter filtersAdapter;
    RecyclerView filtersRecyclerView;
    ImageSticker imageSticker;
    ItemImageSticker itemImageSticker;
    ItemTextSticker itemTextSticker;
    Context mContext;
    private String mFinalPath;
    private SeekBar mHolderTopView;
    private List<OnProgressVideoListener> mListeners;
    private int mMaxDuration;
    private MessageHandler mMessageHandler;
    private OnTrimVideoListener mOnTrimVideoListener;
    private long mOriginSizeFile;
    private ImageView mPlayView;
    private ProgressDialog mProgressDialog;
    private RangeSeekBarView mRangeSeekBarView;
    private Uri mSrc;
    public TextView mTextSize;
    private TextView mTextTimeFrame;
    private View mTimeInfoContainer;
    private TimeLineView mTimeLineView;
    private ProgressBarView mVideoProgressIndicator;
    private SimpleExoPlayer simpleExoPlayer;
    StickersAdapter stickersAdapter;
    RecyclerView stickersRecyclerView;
    TextStickerAutoFit textSticker;
    private TextView videoCurrentTime;
    AudioWaveView waveView;

    /**
     * These request codes tell the two picker results apart in onActivityResult.
     */
    int MUSIC_FILE_INTENT = 500;
    int GALLERY_RESULT_PATTERNS = 900;

    int id_counter = 1000;
    ArrayList<ItemTextSticker> listTextStickers = new ArrayList();
    ArrayList<ItemImageSticker> listImageStickers = new ArrayList();

    String path = "";
    VideoItem videoItem = new VideoItem();
    private int mDuration = 0;
    private int mTimeVideo = 0;
    private int mStartPosition = 0;
    private int mEndPosition = 0;
    /**
     * The flag starts true, so the first play press takes the reset branch.
     */
    private boolean mResetSeekBar = true;

    private void playPauseVideo() {
        if (this.simpleExoPlayer == null) {
            return;
        }
        if (this.videoItem.isPlay()) {
            this.videoItem.setPlay(false);
            this.simpleExoPlayer.setPlayWhenReady(false);
            // countDownTimer must be set before a pause, because it is cancelled here
            // unconditionally.
            this.countDownTimer.cancel();
            this.mPlayView.setVisibility(View.VISIBLE);

            // The background track follows the video. playPauseMp3File gets true when pausing and
            // false when playing.
            if (this.bg_item.isMusicAdded()) {
                playPauseMp3File(this, true, this.bg_item.getAudioPath());
            }

        } else {


            float speedFromProgress = Utility.getSpeedValueFromProgress(this.bg_item.getSpeed());

            // Speed comes from the stored progress value, while pitch stays at 1 so the audio
            // keeps its pitch at any speed.
            PlaybackParameters playbackParameters = new PlaybackParameters(speedFromProgress, 1f);
            this.simpleExoPlayer.setPlaybackParameters(playbackParameters);

            this.videoItem.setPlay(true);
            this.simpleExoPlayer.setPlayWhenReady(true);
            attachHashMap();


            this.mPlayView.setVisibility(View.INVISIBLE);


            if (this.bg_item.isMusicAdded()) {
                playPauseMp3File(this, false, this.bg_item.getAudioPath());
            }
        }
    }

    public void setMp3ProgressView(File destinationFileName) {
        String extenstion = Utility.getFileExtenstion(destinationFileName
                .getAbsolutePath());
        // Only the extensions "mp3" and "3gp" are accepted, compared exactly as Utility returns
        // them. Anything else only shows a toast.
        if (extenstion.equals("mp3") || extenstion.equals("3gp")) {
            findViewById(R.id.music_play_stop_layout).setVisibility(View.VISIBLE);
            this.waveView.setVisibility(View.VISIBLE);

            this.bg_item.setAudioPath(destinationFileName.getAbsolutePath().toString());
            this.bg_item.setMusicAdded(true);
            Log.e("checkList", "downloaded path " + destinationFileName.getAbsolutePath());
            // The whole audio file is read into memory to draw the waveform.
            byte[] convertToBytes = Utility.convertToBytes(destinationFileName);
            this.waveView.setRawData(convertToBytes);
            this.waveView.setOnProgressListener(new OnProgressListener() {
                @Override
                public void onStartTracking(float v) {


                    Log.e("wave", "Started tracking from: " + v);
                }

                @Override
                public void onStopTracking(float v) {

                    Log.e("wave", "Stopped tracking at: " + v);
                }

                @Override
                public void onProgressChanged(float progress, boolean fromUser) {
                    Log.e("wave", "Progress set: " + progress + ", and it's " + fromUser + "that user did this");
                }
            });


            return;
        }
        Toast.makeText(this.mContext, "Selected File not supported", Toast.LENGTH_SHORT).show();
    }

    /**
     * The timeline and the progress indicator are inset by the left range thumb's width on both
     * sides, so they line up with the range thumbs. The seek bar is inset by half its own thumb
     * less, so its thumb centre lines up. For example, a 40 px bitmap and a 30 px thumb give a 25
     * px margin.
     */
    private void setUpMargins() {
        int leftThumbsWidth = ((Thumb) this.mRangeSeekBarView.getThumbs().get(0)).getWidthBitmap();
        int widthSeek = this.mHolderTopView.getThumb().getMinimumWidth() / 2;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.mHolderTopView.getLayoutParams();
        lp.setMargins(leftThumbsWidth - widthSeek, 0, leftThumbsWidth - widthSeek, 0);
        this.mHolderTopView.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) this.mTimeLineView.getLayoutParams();
        lp2.setMargins(leftThumbsWidth, 0, leftThumbsWidth, 0);
        this.mTimeLineView.setLayoutParams(lp2);

        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) this.mVideoProgressIndicator.getLayoutParams();
        lp3.setMargins(leftThumbsWidth, 0, leftThumbsWidth, 0);
        this.mVideoProgressIndicator.setLayoutParams(lp3);
    }

    private void onClickVideoPlayPause() {
        this.disableall();
        if (this.videoItem.isPlay()) {
            this.mPlayView.setVisibility(View.VISIBLE);
            this.mMessageHandler.removeMessages(2);
            this.simpleExoPlayer.setPlayWhenReady(false);
        } else {
            this.mPlayView.setVisibility(View.GONE);

            // The first play after a reset pauses the player before message 2 is sent. Message 2
            // is the one removed again on pause, on a thumb drag or at the end thumb.
            if (mResetSeekBar) {
                mResetSeekBar = false;
                this.simpleExoPlayer.setPlayWhenReady(false);
            }

            mMessageHandler.sendEmptyMessage(2);
        }
    }

    private String getDestinationPath() {
        // The path defaults to the external storage root with a trailing separator. If null is
        // passed to setDestinationPath, the default is restored on the next call.
        if (mFinalPath == null) {
            File folder = Environment.getExternalStorageDirectory();
            mFinalPath = folder.getPath() + File.separator;
        }
        return mFinalPath;
    }

    public void setDestinationPath(final String finalPath) {
        mFinalPath = finalPath;
    }

    private void onPlayerIndicatorSeekChanged(int progress, boolean b) {
        if (b)
            setTimeVideo(progress);
        else
            setTimeVideo(progress);
    }

    private void setSeekBarPosition() {

        // When the clip is at least mMaxDuration long, a window of mMaxDuration is centred in it.
        // For example, 60000 ms with a 20000 ms maximum gives 20000 to 40000, and the thumbs are
        // set to 33 and 66 percent by integer division. Shorter clips use their whole length.
        if (mDuration >= mMaxDuration) {
            mStartPosition = mDuration / 2 - mMaxDuration / 2;
            mEndPosition = mDuration / 2 + mMaxDuration / 2;

            mRangeSeekBarView.setThumbValue(0, (mStartPosition * 100) / mDuration);
            mRangeSeekBarView.setThumbValue(1, (mEndPosition * 100) / mDuration);

        } else {
            mStartPosition = 0;
            mEndPosition = mDuration;
        }

        setProgressBarPosition(mStartPosition);
        simpleExoPlayer.seekTo(mStartPosition);
        mTimeVideo = mDuration;
        mRangeSeekBarView.initMaxWidth();
    }

    private void setTimeFrames() {
        String seconds = getString(R.string.short_seconds);
        mTextTimeFrame.setText(String.format("%s %s - %s %s", TrimVideoUtils.stringForTime(mStartPosition), seconds, TrimVideoUtils.stringForTime(mEndPosition), seconds));
    }

    private void setTimeVideo(int position) {
        String seconds = getString(R.string.short_seconds);
        videoCurrentTime.setText(String.format("%s %s", TrimVideoUtils.stringForTime(position * 1000), seconds));
    }

    /**
     * Index 0 is the start thumb and index 1 the end thumb. The player seeks to whichever one
     * moved.
     */
    private void onSeekThumbs(int index, float value) {
        switch (index) {
            case 0: {
                // value is a thumb percentage from 0 to 100, and the arithmetic runs in float
                // before truncating to int. For example, 60000 ms at 25.0 gives 15000 ms.
                mStartPosition = (int) ((mDuration * value) / 100L);
                Log.e("TAG", "Value " + value + " duration" + mDuration + " startP " + mStartPosition);
                simpleExoPlayer.seekTo(mStartPosition);
                break;
            }
            case 1: {
                mEndPosition = (int) ((mDuration * value) / 100L);
                Log.e("TAG", "Value " + value + " duration" + mDuration + " endP " + mEndPosition);
                simpleExoPlayer.seekTo(mEndPosition);
                break;

            }
        }

        setTimeFrames();
        // mTimeVideo holds the length of the selected span in milliseconds.
        mTimeVideo = mEndPosition - mStartPosition;
    }

    /**
     * After a thumb drag, playback stays paused and the play icon is shown again until the user
     * presses play.
     */
    private void onStopSeekThumbs() {

        mMessageHandler.removeMessages(2);
        simpleExoPlayer.setPlayWhenReady(false);
        videoItem.setPlay(false);
        mPlayView.setVisibility(View.VISIBLE);
    }

    private void notifyProgressUpdate(boolean all) {
        // This guard prevents the percentage below from dividing by zero before a duration is
        // known.
        if (mDuration == 0) return;

        int position = (int) simpleExoPlayer.getCurrentPosition();

        if (all) {
            for (OnProgressVideoListener item : this.mListeners) {
                // This is an integer percentage. For example, position 30000 of 60000 gives 50.
                item.updateProgress(position, mDuration, ((position * 100) / mDuration));
            }
        } else {
            // Only the listener at index 1 is updated here, so mListeners must hold at least two
            // entries.
            this.mListeners.get(1).updateProgress(position, mDuration, ((position * 100) / mDuration));
        }
    }

    private void updateVideoProgress(int time) {
        if (mHolderTopView == null) return;

        // Reaching the end thumb stops playback and the progress messages. Setting mResetSeekBar
        // lets the next play press take its first-play branch.
        if (time >= mEndPosition) {
            mMessageHandler.removeMessages(2);
            mPlayView.setVisibility(View.VISIBLE);
            mResetSeekBar = true;
            videoItem.setPlay(false);
            simpleExoPlayer.setPlayWhenReady(false);

            return;
        }

        setTimeVideo(time);


    }

    private void setProgressBarPosition(int position) {
        if (mDuration > 0) {

            // Progress is expressed in thousandths of the duration, and the product is taken in
            // long so that 1000 times a long position cannot overflow int. For example, 15000 of
            // 60000 gives 250.
            long pos = 1000L * position / mDuration;
            mHolderTopView.setProgress((int) pos);
        } else mHolderTopView.setProgress(0);
    }

    public void setVideoInformationVisibility(boolean visible) {
        mTimeInfoContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnTrimVideoListener(OnTrimVideoListener onTrimVideoListener) {
        mOnTrimVideoListener = onTrimVideoListener;
    }

    /**
     * This cancels pending background and UI-thread executor tasks.
     */
    @Override
    public void destroy() {
        BackgroundExecutor.cancelAll("", true);
        UiThreadExecutor.cancelAll("");
    }

    public void setMaxDuration(int maxDuration) {
        mMaxDuration = maxDuration;
    }

    public void setVideoURI(final Uri videoURI) {
        mSrc = videoURI;
        // A zero mOriginSizeFile means the size has not been read yet, so the size label is set
        // only once per non-empty file.
        if (mOriginSizeFile == 0) {
            File file = new File(mSrc.getPath());

            mOriginSizeFile = file.length();
            long fileSizeInKB = mOriginSizeFile / 1024;

            // Megabytes are shown only above 1000 KB, using integer division. For example, 1572864
            // bytes is 1536 KB, which shows as 1 MB.
            if (fileSizeInKB > 1000) {
                long fileSizeInMB = fileSizeInKB / 1024;
                mTextSize.setText(String.format("%s %s", fileSizeInMB, getString(R.string.megabyte)));
            } else {
                mTextSize.setText(String.format("%s %s", fileSizeInKB, getString(R.string.kilobyte)));
            }
        }
        mTimeLineView.setVideo(mSrc);
    }

    @Override
    public void onTrimStarted() {
        // The dialog opened here is closed by getResult, cancelAction and onError.
        mProgressDialog.show();
    }

    @Override
    public void getResult(final Uri uri) {

        mProgressDialog.cancel();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

        try {

            String path = uri.getPath();
            File fileCreated = new File(path);
            Uri fileUri3 = Uri.fromFile(fileCreated);
            Log.e("checkList", " path1 = " + path + " uri1 = " + fileUri3);
            Intent intent = (new Intent(Intent.ACTION_VIEW, Uri.fromFile(fileCreated)));
            intent.setDataAndType(Uri.fromFile(fileCreated), "video/*");
            startActivity(intent);
            finish();
        } catch (Exception ee) {
            ee.printStackTrace();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        // getData() is read only on RESULT_OK. The chosen file is handed to HeavyWorker with the
        // LocalMusic folder and the name bgMusic plus its own extension.
        if (requestCode == MUSIC_FILE_INTENT && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            try {

                String realPathFromURI = GetMP3List.getMps3RealPathFromURI(this, selectedImage);

                if (realPathFromURI.endsWith(".mp3") || realPathFromURI.endsWith(".3gp")) {

                    String type = realPathFromURI.endsWith(".3gp") ? ".3gp" : ".mp3";
                    String rootFolder = Constants.ROOT_DIR + "/.VideoEditorMain/LocalMusic";
                    new HeavyWorker(mContext, "LocalMusic").execute(realPathFromURI, rootFolder, "bgMusic" + type);


                } else {
                    Toast.makeText(mContext, "Music File Not supported", Toast.LENGTH_SHORT).show();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // the picker returns no data when it is cancelled
        if (requestCode == GALLERY_RESULT_PATTERNS && data != null) {


            String selectedImagePath = GetBitmaps.getPath(this, data.getData());
            loadPattrenToView(selectedImagePath);


        }


        Log.e("checkList", "resultCode = " + resultCode + " data " + data);

    }

    @Override
    public void cancelAction() {
        mProgressDialog.cancel();
        finish();
    }

    @Override
    public void onError(final String message) {
        mProgressDialog.cancel();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onVideoPrepared() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void setAlAdapters() {

        ArrayList<PatternItem> patternItemList;


        String rootFolder;

        // From Android 10 (Q), the app-specific external directory is used, and before that
        // Constants.ROOT_DIR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            rootFolder = getExternalFilesDir("video Editor") + "/.VideoEditorMain/Patterns/default";
        } else {
            rootFolder = Constants.ROOT_DIR + "/.VideoEditorMain/Patterns/default";
        }


        // At most 20 default patterns are listed from the assets.
        int limit = 20;
        patternItemList = GetAssetsListClass.bgFolderItemList(Editor_Activity.this, "Patterns" + "/" + "default", "default", limit);

        bgPatternRecyclerView = (RecyclerView) findViewById(R.id.bgPatternGrid);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        bgPatternRecyclerView.setLayoutManager(linearLayoutManager);
        bgPatternRecyclerView.addItemDecoration(new SpacesItemDecoration(5));
        bgPatternAdapter = new BgPatternAdapter(this, patternItemList);
        bgPatternRecyclerView.setAdapter(bgPatternAdapter);


        String folderName = "Stickers";
        int coloumn = 3;
        String rootStickersFolder = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            rootStickersFolder = getExternalFilesDir("video Editor").getAbsolutePath();
        } else {
            rootStickersFolder = Constants.ROOT_DIR;
        }

        patternItemList = GetAssetsListClass.bgFolderItemListSdCard(rootStickersFolder + "/.VideoEditorMain/" + folderName + "/" + "default", "default", folderName, coloumn, this);
        stickersRecyclerView = (RecyclerView) findViewById(R.id.stickersGrid);
        stickersRecyclerView.addItemDecoration(new SpacesItemDecoration(3));

        // Stickers are laid out five per row.
        stickersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        stickersAdapter = new StickersAdapter(this, patternItemList);
        stickersRecyclerView.setAdapter(stickersAdapter);

        // The filters adapter is filled from the raw JSON resource "filters2", parsed with Gson
        // into FilterPojo.
        String jsonFromRaw = Utility.getJsonFromRaw(mContext, "filters2").toString();


        FilterPojo filterPojo = new GsonBuilder().create().fromJson(jsonFromRaw, FilterPojo.class);


        GetAssetsListClass.bgFolderItemListSdCard2(rootFolder, "default", "Patterns", 3, Editor_Activity.this);

        filtersRecyclerView = (RecyclerView) findViewById(R.id.filtersGrid);


        filterTypes = FilterType.createFilterList();

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filtersRecyclerView.setLayoutManager(linearLayoutManager2);
        filtersRecyclerView.addItemDecoration(new SpacesItemDecoration(5));
        filtersAdapter = new FiltersAdapter(this, filterPojo.getFilters());
        filtersRecyclerView.setAdapter(filtersAdapter);


    }


    public void deleteTextSticker() {
        removeStickerObject();

    }

    public void removeStickerObject() {

        for (int i = 0; i < listTextStickers.size(); i++) {

            if (itemTextSticker.getId() == listTextStickers.get(i).getId()) {
                listTextStickers.remove(i);
            }

        }


        itemTextSticker = null;
        itemTextSticker = new ItemTextSticker(this);
        itemTextSticker.setAdded(false);
        // After a removal, selection falls back to the last remaining text sticker and its view is
        // found by the same id. If none remain, a fresh unadded item is selected.
        if (listTextStickers.size() > 0) {

            itemTextSticker = listTextStickers.get(listTextStickers.size() - 1);
            textSticker = findViewById(itemTextSticker.getId());
        }
    }

    public void stickerItemAdpterClick(int pos, PatternItem item) {
        setStickerImageMethod(item);
    }

    public void setStickerImageMethod(PatternItem item) {

        item.getFoldername();
        item.getName();
        item.getType();


        // Before a new sticker replaces it, the current sticker's settings are written back into
        // the list entry with the same id.
        if (itemImageSticker.isStickerAdded()) {  //to save properties of already added image

            setAllFactorsOfImageSticker();
            int obj_id = itemImageSticker.getId();
            for (int i = 0; i < listImageStickers.size(); i++) {
                if (obj_id == listImageStickers.get(i).getId()) {
                    listImageStickers.set(i, itemImageSticker);
                }


            }
        }

        disableall();
        itemImageSticker = null;
        itemImageSticker = new ItemImageSticker(this);
        imageSticker = new ImageSticker(this);

        custom_layout.addView(imageSticker);

        // The view and its item share one id taken from id_counter, which is how
        // findViewById(item.getId()) finds a sticker's view later. The counter starts at 1000 and
        // is advanced once per sticker.
        imageSticker.setId(id_counter);
        itemImageSticker.setId(id_counter);

        // getTrimEnd() is scaled by 1000 to give the sticker's end time. For example, 12 becomes
        // 12000.
        itemImageSticker.setEndTime(bg_item.getTrimEnd() * 1000);
        setmRangeSeekBarViewAccordingToObject(itemImageSticker.getStartTime(), itemImageSticker.getEndTime());
        id_counter++;


        imageSticker.setImagePath(item.getFullPath());

        itemImageSticker.setPath(item.getFullPath());
        itemImageSticker.setStickerAdded(true);


        listImageStickers.add(itemImageSticker);
        imageSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageStickerClickMethod();
            }
        });


    }
}
