/*
 * Runs a single-video editor screen. The launching intent supplies a file path and a content URI,
 * and metadata is read from the file. An ExoPlayer preview is drawn through a GL view, under a
 * range bar for trimming and a position bar that counts whole seconds. Each sticker view shares an
 * integer id with its model, so selection code can move between the custom_layout child, the
 * current model and its list entry by that id. Export is a loop: applyAllEffects starts one stage
 * or runs a batch, and runAgainAllEffects feeds the last output back in as input until no stage is
 * pending.
 */
package free.videomaker.completevideoeditor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daasuu.gpuv.egl.filter.GlFilter;
import com.daasuu.gpuv.player.GPUPlayerView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.GsonBuilder;
import com.jackandphantom.blurimage.BlurImage;

import free.videomaker.completevideoeditor.Adapters.BgPatternAdapter;
import free.videomaker.completevideoeditor.Adapters.FiltersAdapter;
import free.videomaker.completevideoeditor.Adapters.FontsAdapter;
import free.videomaker.completevideoeditor.Adapters.MusicListAdapter;
import free.videomaker.completevideoeditor.Adapters.StickersAdapter;
import free.videomaker.completevideoeditor.ClipArt.AutoFit.TextStickerAutoFit;
import free.videomaker.completevideoeditor.ClipArt.ImageSticker;
import free.videomaker.completevideoeditor.ExoPlayer.FilterType;
import free.videomaker.completevideoeditor.ExoPlayer.MovieWrapperView;
import free.videomaker.completevideoeditor.ExoPlayer.PlayerTimer;
import free.videomaker.completevideoeditor.FFmpeg.CommandsFFmpeg;
import free.videomaker.completevideoeditor.FFmpeg.VideoEditingClass;
import free.videomaker.completevideoeditor.FFmpeg.VideoMetaDataUtils;
import free.videomaker.completevideoeditor.Models.Bg_Item;
import free.videomaker.completevideoeditor.Models.FontsItem;
import free.videomaker.completevideoeditor.Models.ItemImageSticker;
import free.videomaker.completevideoeditor.Models.ItemTextSticker;
import free.videomaker.completevideoeditor.Models.JsonItem;
import free.videomaker.completevideoeditor.Models.PatternItem;
import free.videomaker.completevideoeditor.Models.S3Item;
import free.videomaker.completevideoeditor.Models.SingeltonPattern;
import free.videomaker.completevideoeditor.Models.SongItem;
import free.videomaker.completevideoeditor.Models.VideoItem;
import free.videomaker.completevideoeditor.PojoModels.Filter;
import free.videomaker.completevideoeditor.PojoModels.FilterPojo;
import free.videomaker.completevideoeditor.Views.ButtonViews;
import free.videomaker.completevideoeditor.Views.SpacesItemDecoration;
import free.videomaker.completevideoeditor.interfaces.OnProgressVideoListener;
import free.videomaker.completevideoeditor.interfaces.OnRangeSeekBarListener;
import free.videomaker.completevideoeditor.interfaces.OnTrimVideoListener;
import free.videomaker.completevideoeditor.utility.CheckLocaIFile;
import free.videomaker.completevideoeditor.utility.CheckLocaImage;
import free.videomaker.completevideoeditor.utility.Constants;
import free.videomaker.completevideoeditor.utility.Fonts_Class;
import free.videomaker.completevideoeditor.utility.GetAssetsListClass;
import free.videomaker.completevideoeditor.utility.GetBitmaps;
import free.videomaker.completevideoeditor.utility.MarginsClass;
import free.videomaker.completevideoeditor.utility.MarginsClassText;
import free.videomaker.completevideoeditor.utility.S3BucketAssetsListTask;
import free.videomaker.completevideoeditor.utility.S3BucketDownloader;
import free.videomaker.completevideoeditor.utility.Utility;
import free.videomaker.completevideoeditor.utils.BackgroundExecutor;
import free.videomaker.completevideoeditor.utils.GetMP3List;
import free.videomaker.completevideoeditor.utils.HeavyWorker;
import free.videomaker.completevideoeditor.utils.TrimVideoUtils;
import free.videomaker.completevideoeditor.utils.UiThreadExecutor;
import free.videomaker.completevideoeditor.view.ProgressBarView;
import free.videomaker.completevideoeditor.view.RangeSeekBarView;
import free.videomaker.completevideoeditor.view.TimeLineView;
import free.videomaker.videoeditor.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rm.com.audiowave.AudioWaveView;
import rm.com.audiowave.OnProgressListener;

/**
 * This screen edits one video: trim range, speed, background music, patterns, filters, and text
 * and image stickers. It also receives trim callbacks through OnTrimVideoListener.
 *
 * Tab handlers switch the bottom panels, and sticker models are kept in step with their views on
 * custom_layout. Background music is picked either from effects and tracks lists in a dialog or
 * from the device, and previewed through one shared MediaPlayer.
 *
 * The text-sticker panel keeps two objects in step: itemTextSticker holds the stored style flags
 * and values, and textSticker draws them. Every click handler below updates both, so a change made
 * to only one of them leaves the panel and the drawn text disagreeing.
 *
 * bg_item collects every edit (canvas, flips, speed, trim, background, stickers) that
 * toolbar_save_click snapshots and applies. The effect pipeline applies the queued edits to the
 * video in turn, and helpers place text, image and watermark stickers.
 */
@SuppressLint("ClickableViewAccessibility")
public class Editor_Activity extends AppCompatActivity implements OnTrimVideoListener {

    Context mContext;
    /**
     * Holds every text and image sticker view. Views are looked up here by the id their model
     * carries. Both sticker click methods read its last child as the sticker to select.
     */
    RelativeLayout custom_layout;
    private static final String TAG = "checkList";
    private String FILE_PROVIDER_AUTHORITY;

    /**
     * Message target for SHOW_PROGRESS. It holds the activity only through a WeakReference, so a
     * message still in the queue does not keep a finished activity reachable.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<Editor_Activity> mActivity;

        MessageHandler(Editor_Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * A new recorder is created in mic_click each time recording starts. It is stopped and
     * released when recording stops, and only released when prepare or start throws.
     */
    MediaRecorder recorder;
    Bg_Item bg_item;
    /**
     * Copy of bg_item taken by toolbar_save_click just before export. Export stages clear their
     * flags on bg_item as they run, and the last pass puts this copy back, so the same edits can
     * be saved again.
     */
    Bg_Item bg_item_clone;
    // Updates the recording counter text as minutes:seconds:milliseconds
    public Runnable runnable = new Runnable() {

        @SuppressLint("SetTextI18n")
        public void run() {

            // Elapsed time is the time since StartTime plus TimeBuff. mic_click sets TimeBuff back
            // to 0 when recording stops, so each recording counts from zero.
            MillisecondTime = SystemClock.uptimeMillis() - StartTime;

            UpdateTime = TimeBuff + MillisecondTime;

            // Worked through for UpdateTime 75250 ms: Seconds becomes 75 and Minutes 1, then
            // Seconds becomes 15 and MilliSeconds 250, and the label shows 1:15:250 with zero
            // padding.
            Seconds = (int) (UpdateTime / 1000);

            Minutes = Seconds / 60;

            Seconds = Seconds % 60;

            MilliSeconds = (int) (UpdateTime % 1000);

            ((TextView) findViewById(R.id.counter_txt)).setText("" + Minutes + ":"
                    + String.format("%02d", Seconds) + ":"
                    + String.format("%03d", MilliSeconds));

            // Reposting with no delay refreshes the label on every pass of the main looper, until
            // mic_click removes this callback from handler when recording stops.
            handler.postDelayed(this, 0);
        }

    };

    /**
     * Stopwatch state for the recording counter, in milliseconds from SystemClock.uptimeMillis. It
     * is all set back to zero when a recording stops.
     */
    long MillisecondTime, StartTime = 0L, TimeBuff = 0L, UpdateTime = 0L;
    Handler handler;
    int Seconds, Minutes, MilliSeconds;
    /**
     * True from a successful recorder start until the next mic tap stops it. A failed start sets
     * it back to false before returning.
     */
    boolean isListening = false;
    /**
     * Request codes compared in onActivityResult: one for an audio pick, the other for a gallery
     * image used as a background pattern.
     */
    int MUSIC_FILE_INTENT = 500;
    int GALLERY_RESULT_PATTERNS = 900;
    /**
     * Rows for the music sheet's two lists. After showData each list starts with a folderItem
     * header row, followed by one musicItem row per song. The item-click methods read row 0 as the
     * name of the folder the songs belong to.
     */
    ArrayList<JsonItem> effectsArrayList = new ArrayList<>();
    ArrayList<JsonItem> tracksArrayList = new ArrayList<>();
    S3BucketDownloader s3BucketDownloader;
    /**
     * Shared player for music previews and background playback. The stop and completion paths
     * release it and install a new idle instance, because setDataSource only works on a player in
     * the idle state.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Created by startVideoTicksListener on each play and cancelled by playPauseVideo on pause.
     * The pause branch only runs after a play branch has set it, since only that branch marks the
     * video as playing.
     */
    CountDownTimer countDownTimer;

    /**
     * Bottom sheet holding the music lists. showData, the downloaded*Method callbacks and the
     * item-click methods reach its list views through this field, so bottom_dialog_music_list must
     * have run first.
     */
    BottomSheetDialog dialog;
    VideoMetaDataUtils videoMetaDataUtils;
    VideoItem videoItem = new VideoItem();

    AudioWaveView waveView;
    SingeltonPattern singeltonPattern;
    StickersAdapter stickersAdapter;
    RecyclerView stickersRecyclerView;
    FiltersAdapter filtersAdapter;
    RecyclerView filtersRecyclerView;
    BgPatternAdapter bgPatternAdapter;
    RecyclerView bgPatternRecyclerView;
    /**
     * Next id for a new sticker. The same number goes to the view and to its model, so each can be
     * found from the other. It starts at 1000 and goes up by one for each added sticker, text or
     * image.
     */
    int id_counter = 1000;
    /**
     * Last non-zero position tapped in the pattern list. setDownloadedPatternImage replays the
     * click with it once a download has finished.
     */
    int POSITION = 0;
    /**
     * Starting values only; both sync methods overwrite them from itemTextSticker. A border width
     * of 2 matches the width text_border_click applies when the border is switched on.
     *
     * tempColor holds the picker's current choice until the dialog's OK commits it to one of the
     * other colors.
     */
    int text_color = Color.RED;
    int shadow_color = Color.BLACK;
    int tempColor = Color.RED;
    int border_color = Color.WHITE;
    int bgColor = Color.RED;
    int border_width = 2;
    /**
     * The selected text and image stickers, as a model and a view for each. Adding or tapping a
     * sticker replaces these, after the old model has been written back into its list.
     */
    ItemTextSticker itemTextSticker;
    ItemImageSticker itemImageSticker;
    TextStickerAutoFit textSticker;
    ImageSticker imageSticker;

    /**
     * Bound by the seekbar setup calls in onCreate. Their listeners write to the textSticker and
     * itemTextSticker selected at the moment progress changes, and that includes changes made by
     * setProgress in code.
     */
    SeekBar text_size_seekbar , text_shadow_seekbar , text_shadowX_seekbar , text_shadowY_seekbar , text_borderWidth_seekbar ,
            video_speed_seekbar ;

    String name_of_file ;
    /**
     * Models of every placed sticker, in the order they were added. listImageFromTextStickers
     * holds image versions of text stickers, which getAllTextStickersBitmaps renders to files.
     */
    ArrayList<ItemTextSticker> listTextStickers = new ArrayList<>();
    ArrayList<ItemImageSticker> listImageStickers = new ArrayList<>();
    ArrayList<ItemImageSticker> listImageFromTextStickers = new ArrayList<>();

    /**
     * Rebuilt by attachHashMap on each play. The key is a whole second, and the value lists the
     * stickers that start or end at that second.
     */
    HashMap<Integer, ArrayList<ItemImageSticker>> stickersHashMap = new HashMap<>();
    HashMap<Integer, ArrayList<ItemTextSticker>> textHashMap = new HashMap<>();


    /**
     * path is the file path that the player and the timeline read. videoUri is the content URI
     * from the intent, kept so that inputPath can be reset when an export finishes.
     */
    String path = "";
    Uri videoUri = null;

    /**
     * Source file for the next export stage. Stages that write a new file move it to
     * outPutFilePathFinal, so each pass builds on the result of the one before.
     */
    String inputPath;
    /**
     * audioOutputPathFinal is the newest audio file: first the extracted track, then the mixed
     * one. outPutFilePathFinal is the target of the current pass and is taken fresh at the start
     * of each applyAllEffects call.
     */
    String audioOutputPathFinal,outPutFilePathFinal;
    VideoEditingClass videoEditingClass;

    // global click time for dialogs
    private long mLastClickTime = 0L;
    private MessageHandler mMessageHandler;
    /**
     * Longest selectable range, from VIDEO_TOTAL_DURATION, or 10 when the extra is missing.
     * setSeekBarPosition compares it with mDuration, which is in milliseconds.
     */
    private int mMaxDuration;
    /**
     * Index 0 feeds updateVideoProgress and index 1 is the progress indicator view.
     * notifyProgressUpdate(false) relies on that order.
     */
    private List<OnProgressVideoListener> mListeners;
    private OnTrimVideoListener mOnTrimVideoListener;

    private RelativeLayout mLinearVideo;
    public TextView mTextSize;
    private TextView mTextTimeFrame;
    private View mTimeInfoContainer;
    private ImageView mPlayView;
    private TimeLineView mTimeLineView;
    private RangeSeekBarView mRangeSeekBarView;

    private ProgressBarView mVideoProgressIndicator;
    private Uri mSrc;
    private String mFinalPath;

    /**
     * This is the divisor for seek bar percentages and stays 0 until it is set elsewhere.
     *
     * mDuration and the thumb positions are in milliseconds.
     */
    private int mDuration = 0;
    /**
     * Length of the selected range in milliseconds, end minus start.
     */
    private int mTimeVideo = 0;
    private int mStartPosition = 0;
    private int mEndPosition = 0;

    private GPUPlayerView ePlayerView;

    /**
     * Source file size in bytes, read once by setVideoURI. A value of 0 means it has not been read
     * yet.
     */
    private long mOriginSizeFile;
    /**
     * Set when playback reaches the range end, and cleared by onClickVideoPlayPause on the next
     * start.
     */
    private boolean mResetSeekBar = true;

    private static final int MIN_TIME_FRAME = 1000;
    /**
     * Message what-code used with mMessageHandler for progress updates.
     */
    private static final int SHOW_PROGRESS = 2;

    /**
     * Position bar over the timeline. Its progress is in whole seconds of video time.
     */
    private SeekBar mHolderTopView;

    int CW = 1000, CH = 1000; // Container Width and Container Height
    int blurAreaSize = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        mMessageHandler = new MessageHandler(this);
        mContext = this;
        // bg_item must exist before setVideoValuesFromIntent, which writes the trim end, the
        // rotation and the size into it.
        bg_item = new Bg_Item(mContext);
        FILE_PROVIDER_AUTHORITY = getPackageName() + ".provider";
        s3BucketDownloader = new S3BucketDownloader(this);
        // init binds the timeline, info and play views and sets their margins and listeners.
        // setUpViews then attaches the seek listener to the position bar.
        init(this);
        setUpViews();

        custom_layout = findViewById(R.id.custom_layout);
        singeltonPattern = SingeltonPattern.getInstance();

        // Placeholder models, so the tab and play handlers can read their added flags before any
        // sticker exists.
        itemTextSticker = new ItemTextSticker(this);
        textSticker = new TextStickerAutoFit(this);
        itemImageSticker = new ItemImageSticker(this);

        // Shown by onTrimStarted and closed by getResult, onError and cancelAction.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.trimming_progress));

        // The recording panel and its dot animation stay hidden until mic_click starts a
        // recording.
        LinearLayout linearLayout = findViewById(R.id.recording_layout);
        DotProgressBar bar = findViewById(R.id.dot_progress_bar);
        bar.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);


        // Each listener is attached once. It acts on whichever sticker is selected when it fires,
        // not on the sticker that existed at this point.
        text_size_seekbar_method();
        text_shadow_seekbar_method();
        text_shadowX_seekbar_method();
        text_shadowY_seekbar_method();
        text_borderWidth_seekbar_method();
        videoSpeedSeekbarMethod();

        new ButtonViews(this).trim_btn_click(findViewById(R.id.trim_btn));
        // Loads the path, the URI and the metadata. It needs the views bound by init, because
        // setVideoURI writes the size label and the timeline.
        setVideoValuesFromIntent();
        loadMusicFolderList();
        // The fonts list reads the Light folder, unpacked from the bucket's fonts.zip when missing.
        if (!CheckLocaIFile.checkFontsFoldersInLocalStorage(this)) {
            s3BucketDownloader.saveFontsZip();
        }
        // Builds filterTypes, which setUpGlPlayerView reads in onResume, so it has to run here in
        // onCreate.
        setAlAdapters();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is created before the GL view because setUpGlPlayerView() hands it this
        // instance. The timer reads its position, so the timer starts last.
        setUpSimpleExoPlayer();
        setUpGlPlayerView();
        setUpTimer();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Checked again whenever the activity comes back to the front, such as after the premium
        // screen that watermarkOnclick opens, so the watermark is hidden once premium is active.
        VideoApplication app = new VideoApplication();
        if (app.isPremium()) {
            findViewById(R.id.water_mark_layout).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // releasePlayer sets simpleExoPlayer and ePlayerView to null, and onResume builds new
        // ones. Code reached while paused must not expect them to exist.
        releasePlayer();

        // Timer ticks read simpleExoPlayer, which is now null. The timer is therefore stopped, and
        // its queued messages with what-code 0 are dropped.
        if (playerTimer != null) {
            playerTimer.stop();
            playerTimer.removeMessages(0);
        }

    }

    /**
     * Reads EXTRA_VIDEO_PATH, VIDEO_URI and VIDEO_TOTAL_DURATION. Any exception is caught and
     * printed, leaving the later fields unset. Examples are Uri.parse throwing for a missing
     * VIDEO_URI, or a metadata number failing to parse inside afterVideoCopy.
     */
    private void setVideoValuesFromIntent() {

        Intent intent = getIntent();
        if (intent != null) {
            try {
                path = intent.getStringExtra("EXTRA_VIDEO_PATH");
                videoUri = Uri.parse(intent.getStringExtra("VIDEO_URI"));
                mMaxDuration = intent.getIntExtra("VIDEO_TOTAL_DURATION", 10);
                Log.e("checkList", "maxDuration " + mMaxDuration);
                inputPath = String.valueOf(videoUri);
                // setVideoURI runs here and again in afterVideoCopy. The size label is computed on
                // the first call only, because mOriginSizeFile is then non-zero, unless the file
                // is empty.
                this.setVideoURI(Uri.parse(path));
                afterVideoCopy(inputPath);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    public void afterVideoCopy(String url) {

        // inputPath has to be set before the two helpers below, since both are built from it.
        this.inputPath = url;
        // Keeps the text after the last slash. With no slash, lastIndexOf returns -1, so the whole
        // string is kept.
        name_of_file = inputPath.substring(inputPath.lastIndexOf("/") + 1);
        Log.e("checkList", "name " + name_of_file);
        videoEditingClass = new VideoEditingClass(this, inputPath);
        videoMetaDataUtils = new VideoMetaDataUtils(this, inputPath);

        Log.e(TAG, "Orientation: " + videoMetaDataUtils.getVideoOrientation());
        // Metadata arrives as strings. Duration is parsed as a double in milliseconds, and width,
        // height and rotation as ints. A non-numeric value throws NumberFormatException up to the
        // caller.
        videoItem.setVideoDuration(Double.parseDouble(videoMetaDataUtils.getVideoDuration()));
        videoItem.setRotationAngle(Integer.parseInt(videoMetaDataUtils.getVideoRotation()));
        videoItem.setVideoOrientation(videoMetaDataUtils.getVideoOrientation());


        Log.e("Masla", "videoMetaDataUtilsW " + videoMetaDataUtils.getVideoWidth());
        Log.e("Masla", "videoMetaDataUtilsH " + videoMetaDataUtils.getVideoHeight());

        videoItem.setVideoHeight(Integer.parseInt(videoMetaDataUtils.getVideoHeight()));
        videoItem.setVideoWidth(Integer.parseInt(videoMetaDataUtils.getVideoWidth()));
        Log.e("Masla", "videoWidth " + videoItem.getVideoWidth());
        Log.e("Masla", "videoheight " + videoItem.getVideoHeight());

        // A rotation of 90 or 270 swaps the reported width and height.
        if (videoItem.getRotationAngle() == 90 || videoItem.getRotationAngle() == 270) {
            Log.e("Masla", "yes run");
            videoItem.setVideoHeight(Integer.parseInt(videoMetaDataUtils.getVideoWidth()));
            videoItem.setVideoWidth(Integer.parseInt(videoMetaDataUtils.getVideoHeight()));

        }
        Log.e("Masla", "videoWidth " + videoItem.getVideoWidth());
        Log.e("Masla", "videoheight " + videoItem.getVideoHeight());
        // A frame taller than wide after the swap is marked portrait at 90 degrees, whether or not
        // the file carried a rotation tag.
        if (videoItem.getVideoHeight() > videoItem.getVideoWidth()) {
            videoItem.setRotationAngle(90);
            videoItem.setVideoOrientation("portrait");
        }
        // Trim bounds are whole seconds, and the cast happens before the division. 12800 ms gives
        // a trim end of 12, while mDuration keeps 12800.
        bg_item.setTrimEnd((int) videoItem.getVideoDuration() / 1000);
        mDuration = (int) videoItem.getVideoDuration();
        bg_item.setRotateAngle(videoItem.getRotationAngle());
        bg_item.setDimens_width(videoItem.getVideoWidth());
        bg_item.setDimens_height(videoItem.getVideoHeight());
        Log.e("checkList", "maxDuration = " + mMaxDuration);
        this.setMaxDuration(mMaxDuration);
        this.setOnTrimVideoListener(this);
        this.setVideoURI(Uri.parse(path));
        this.setVideoInformationVisibility(true);
        // The whole video stays selected until setSeekBarPosition runs after layout.
        mEndPosition = mDuration;
        setTimeFrames();
        // Saves a frame from the middle of the video to bgImage.png, for the blur background and
        // its thumbnails.
        takePhotoFromVideo();

        // Sizing waits for the first layout pass, when the container's width and height are known.
        getVideoLayoutHeightWidth();

    }

    private ProgressDialog mProgressDialog;

    private SimpleExoPlayer simpleExoPlayer;
    List<FilterType> filterTypes;//Filters
    MovieWrapperView movieWrapperView;

    /**
     * Builds a new player on path at each resume. It stays paused until playPauseVideo starts it.
     */
    private void setUpSimpleExoPlayer() {

        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);

        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        BandwidthMeter bandwidthMeter1 = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "yourApplicationName"), bandwidthMeter1);


        MediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(
                Uri.parse(path));

        this.simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);


        // prepare starts loading the source. Nothing plays until setPlayWhenReady(true) is called.
        simpleExoPlayer.prepare(videoSource);
        simpleExoPlayer.setPlayWhenReady(false);

    }

    /**
     * Wraps the player in a GL view that fills video_loader and resumes it. The filter stored in
     * bg_item is applied again, so a filter chosen before a pause still shows after it.
     */
    private void setUpGlPlayerView() {
        this.ePlayerView = new GPUPlayerView(this);
        this.ePlayerView.setSimpleExoPlayer(simpleExoPlayer);
        this.ePlayerView.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        movieWrapperView = findViewById(R.id.video_loader);
        movieWrapperView.addView(this.ePlayerView);
        ePlayerView.onResume();
        ePlayerView.setGlFilter(FilterType.createGlFilter(filterTypes.get(bg_item.getFilterPosition()), getApplicationContext()));

    }

    private PlayerTimer playerTimer ;

    /**
     * Ticks copy the player position into the position bar in whole seconds. A 95000 ms video at
     * 41200 ms gives a max of 95 and a progress of 41. That change reaches the bar's listener with
     * fromUser false, which only updates the time label.
     */
    private void setUpTimer() {
        playerTimer = new PlayerTimer();
        playerTimer.setCallback(new PlayerTimer.Callback() {
            @Override
            public void onTick(long timeMillis) {
                long position = simpleExoPlayer.getCurrentPosition();

                long duration = (long) videoItem.getVideoDuration();

                // Metadata may not be loaded yet. Returning here avoids giving the bar a maximum
                // of 0.
                if (duration <= 0) return;
                mHolderTopView.setMax((int) duration / 1000);
                mHolderTopView.setProgress((int) position / 1000);


            }
        });
        playerTimer.start();
    }


    /**
     * Undoes setUpGlPlayerView and setUpSimpleExoPlayer. The view is paused and removed first,
     * then the player is stopped and released, and the play icon is shown again.
     */
    private void releasePlayer() {

        ePlayerView.onPause();
        MovieWrapperView movieWrapperView = findViewById(R.id.video_loader);
        movieWrapperView.removeAllViews();
        this.ePlayerView = null;

        simpleExoPlayer.stop();
        simpleExoPlayer.release();
        simpleExoPlayer = null;
        videoItem.setPlay(false);
        mPlayView.setVisibility(View.VISIBLE);

    }

    /**
     * Binds the timeline views, wires their listeners, lines up their margins and hides the
     * watermark for premium users.
     */
    private void init(Context context) {
        mHolderTopView = findViewById(R.id.handlerTop);
        mVideoProgressIndicator = findViewById(R.id.timeVideoView);
        mRangeSeekBarView = findViewById(R.id.timeLineBar);
        mLinearVideo = findViewById(R.id.layout_surface_view);
        mPlayView = findViewById(R.id.icon_video_play);
        mTimeInfoContainer = findViewById(R.id.timeText);
        mTextSize = findViewById(R.id.textSize);
        mTextTimeFrame = findViewById(R.id.textTimeSelection);
        videoCurrentTime = findViewById(R.id.textTime);
        mTimeLineView = findViewById(R.id.timeLineView);
        waveView = findViewById(R.id.wave_progress_bar);
        titleTextView = findViewById(R.id.title_txt);


        // setUpListeners needs mVideoProgressIndicator, mRangeSeekBarView and mPlayView bound
        // above. setUpMargins reads the range thumbs and the position bar.
        setUpListeners();
        setUpMargins();

        VideoApplication app = new VideoApplication();
        if (app.isPremium()) {
            findViewById(R.id.water_mark_layout).setVisibility(View.GONE);
        }
    }

    private void setUpViews() {
        mHolderTopView = findViewById(R.id.handlerTop);
        mHolderTopView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Null between onPause and onResume. The listener ignores changes then.
                if (simpleExoPlayer == null) return;
                onPlayerIndicatorSeekChanged(progress, fromUser);

                // Only drags by the user seek the player. Changes made by the timer stop here,
                // after the time label has been refreshed.
                if (!fromUser) return;

                // Progress is in seconds, so a progress of 41 seeks to 41000 ms.
                simpleExoPlayer.seekTo(progress * 1000);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void setUpListeners() {
        this.mListeners = new ArrayList<>();
        // Added first so that it sits at index 0. The indicator follows at index 1.
        this.mListeners.add(new OnProgressVideoListener() {
            @Override
            public void updateProgress(int time, int max, float scale) {
                updateVideoProgress(time);
            }
        });
        this.mListeners.add(mVideoProgressIndicator);

        // onSingleTapConfirmed fires only once the tap can no longer become a double tap, so a
        // double tap does not toggle playback twice.
        final GestureDetector gestureDetector = new GestureDetector(this,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        playPauseVideo();
                        return true;
                    }
                });

        mPlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPauseVideo();
            }
        });

        movieWrapperView = findViewById(R.id.video_loader);
        movieWrapperView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true keeps delivering the rest of each touch sequence, which the
                // detector needs to recognise a tap.
                return true;
            }
        });

        // The indicator and the local listener both receive every thumb event.
        mRangeSeekBarView.addOnRangeSeekBarListener(mVideoProgressIndicator);
        mRangeSeekBarView.addOnRangeSeekBarListener(new OnRangeSeekBarListener() {

            @Override
            public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value) {
            }

            @Override
            public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
                // onSeekThumbs moves the player and the range label. onSeekThumbSetValues then
                // stores the same time in the trim range or in the sticker whose panel is open.
                onSeekThumbs(index, value);
                onSeekThumbSetValues(index, value);
            }

            @Override
            public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
            }

            @Override
            public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value) {
                onStopSeekThumbs();
            }
        });
    }

    TextView titleTextView;

    private TextView videoCurrentTime;

    /**
     * Toggles preview playback. Pausing stops the player, the visibility timer and any music.
     * Playing sets the rate from the stored speed, rebuilds the sticker timing maps, starts the
     * timer and plays the music from its beginning.
     */
    private void playPauseVideo() {
        if (this.simpleExoPlayer == null) {
            return;
        }
        if (this.videoItem.isPlay()) {
            this.videoItem.setPlay(false);
            this.simpleExoPlayer.setPlayWhenReady(false);
            this.countDownTimer.cancel();
            this.mPlayView.setVisibility(View.VISIBLE);

            if (this.bg_item.isMusicAdded()) {
                // stopOnly true stops running music and does not restart it. If the music player
                // is not playing at that moment, the same call starts the track instead, as
                // playPauseMp3File does whenever it is idle.
                playPauseMp3File(this, true, this.bg_item.getAudioPath());
            }

        } else {


            // bg_item keeps the raw seekbar progress, and Utility turns it into a playback rate.
            float speedFromProgress = Utility.getSpeedValueFromProgress(this.bg_item.getSpeed());

            // A pitch of 1 leaves the audio pitch unchanged while the rate changes.
            PlaybackParameters playbackParameters = new PlaybackParameters(speedFromProgress, 1f);
            this.simpleExoPlayer.setPlaybackParameters(playbackParameters);

            this.videoItem.setPlay(true);
            this.simpleExoPlayer.setPlayWhenReady(true);
            // attachHashMap also starts the count-down timer that shows and hides stickers, and
            // sets countDownTimer for the pause branch.
            attachHashMap();


            this.mPlayView.setVisibility(View.INVISIBLE);


            if (this.bg_item.isMusicAdded()) {
                playPauseMp3File(this, false, this.bg_item.getAudioPath());
            }
        }
    }

    /**
     * Accepts a file by its extension, mp3 or 3gp only. Any other file shows a toast and leaves
     * bg_item unchanged.
     */
    public void setMp3ProgressView(File destinationFileName) {
        String extenstion = Utility.getFileExtenstion(destinationFileName
                .getAbsolutePath());
        if (extenstion.equals("mp3") || extenstion.equals("3gp")) {
            findViewById(R.id.music_play_stop_layout).setVisibility(View.VISIBLE);
            this.waveView.setVisibility(View.VISIBLE);

            // The file becomes the background track, and applyAllEffects sees isMusicAdded on the
            // next save.
            this.bg_item.setAudioPath(destinationFileName.getAbsolutePath().toString());
            this.bg_item.setMusicAdded(true);
            Log.e("checkList", "downloaded path " + destinationFileName.getAbsolutePath());
            // The waveform view is drawn from the file's bytes.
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
     * Lines up the position bar, the thumbnail strip and the progress indicator with the inner
     * edge of the range thumbs, so a given fraction of the video falls at the same x on all three.
     * The position bar's margin is smaller by half its thumb width, so the thumb's centre meets
     * the range start. A 30 px thumb bitmap and a 20 px seek thumb give 20 px margins.
     */
    private void setUpMargins() {
        int leftThumbsWidth = this.mRangeSeekBarView.getThumbs().get(0).getWidthBitmap();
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

    /**
     * Toggle that drives progress through SHOW_PROGRESS messages instead of the count-down timer.
     */
    private void onClickVideoPlayPause() {
        this.disableall();
        if (this.videoItem.isPlay()) {
            this.mPlayView.setVisibility(View.VISIBLE);
            this.mMessageHandler.removeMessages(SHOW_PROGRESS);
            this.simpleExoPlayer.setPlayWhenReady(false);
        } else {
            this.mPlayView.setVisibility(View.GONE);

            // The first play after a reset pauses the player before SHOW_PROGRESS is sent. It is
            // the message removed again on pause, on a thumb drag or at the end thumb.
            if (mResetSeekBar) {
                mResetSeekBar = false;
                this.simpleExoPlayer.setPlayWhenReady(false);
            }

            mMessageHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    }

    /**
     * Defaults to the root of external storage, with a trailing separator, when setDestinationPath
     * was not called.
     */
    private String getDestinationPath() {
        if (mFinalPath == null) {
            File folder = Environment.getExternalStorageDirectory();
            mFinalPath = folder.getPath() + File.separator;
        }
        return mFinalPath;
    }

    public void setDestinationPath(final String finalPath) {
        mFinalPath = finalPath;
    }

    /**
     * Both branches show progress, a value in seconds, in the time label.
     */
    private void onPlayerIndicatorSeekChanged(int progress, boolean fromUser) {
        if (fromUser)
            setTimeVideo(progress);
        else
            setTimeVideo(progress);
    }

    /**
     * When the video is at least mMaxDuration long, a window of that length is centred on its
     * middle; otherwise the whole video is selected. With 60000 ms and a 20000 ms limit, start is
     * 20000 and end is 40000. Integer division then puts the thumbs at 33 and 66 percent.
     */
    private void setSeekBarPosition() {

        if (mDuration >= mMaxDuration) {
            mStartPosition = mDuration / 2 - mMaxDuration / 2;
            mEndPosition = mDuration / 2 + mMaxDuration / 2;

            // The multiply is int arithmetic, so positions past about 21 million ms would overflow
            // it.
            mRangeSeekBarView.setThumbValue(0, (mStartPosition * 100) / mDuration);
            mRangeSeekBarView.setThumbValue(1, (mEndPosition * 100) / mDuration);

        } else {
            mStartPosition = 0;
            mEndPosition = mDuration;
        }

        // Moves the position bar and the player to the start of the window before the range bar
        // computes its width.
        setProgressBarPosition(mStartPosition);
        simpleExoPlayer.seekTo(mStartPosition);
        mTimeVideo = mDuration;
        mRangeSeekBarView.initMaxWidth();
    }

    /**
     * stringForTime takes milliseconds. The label shows start and end, each with the short seconds
     * suffix.
     */
    private void setTimeFrames() {
        String seconds = getString(R.string.short_seconds);
        mTextTimeFrame.setText(String.format("%s %s - %s %s", TrimVideoUtils.stringForTime(mStartPosition), seconds, TrimVideoUtils.stringForTime(mEndPosition), seconds));
    }

    /**
     * Takes whole seconds and converts them to milliseconds for stringForTime.
     */
    private void setTimeVideo(int position) {
        String seconds = getString(R.string.short_seconds);
        videoCurrentTime.setText(String.format("%s %s", TrimVideoUtils.stringForTime(position * 1000), seconds));
    }

    /**
     * Thumb values are percentages of mDuration: 25.0 on 60000 ms gives 15000. The player seeks
     * there so the preview shows the frame under the dragged thumb. The multiply is float
     * arithmetic, so it cannot overflow an int.
     */
    private void onSeekThumbs(int index, float value) {
        switch (index) {
            case 0: {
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
        // Updated on each drag, so mTimeVideo follows the current range.
        mTimeVideo = mEndPosition - mStartPosition;
    }

    /**
     * Releasing a thumb always leaves playback paused, with the play icon showing.
     */
    private void onStopSeekThumbs() {

        mMessageHandler.removeMessages(SHOW_PROGRESS);
        simpleExoPlayer.setPlayWhenReady(false);
        videoItem.setPlay(false);
        mPlayView.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the position in milliseconds along with a 0 to 100 percent, truncated to an integer
     * before it becomes the float scale. When mDuration is 0 the method returns early, since the
     * percent would divide by zero. With all false, only the listener at index 1 is updated.
     */
    private void notifyProgressUpdate(boolean all) {
        if (mDuration == 0) return;

        int position = (int) simpleExoPlayer.getCurrentPosition();

        if (all) {
            for (OnProgressVideoListener item : this.mListeners) {
                item.updateProgress(position, mDuration, ((position * 100) / mDuration));
            }
        } else {
            this.mListeners.get(1).updateProgress(position, mDuration, ((position * 100) / mDuration));
        }
    }

    /**
     * Takes milliseconds. Reaching the range end pauses playback and sets mResetSeekBar; otherwise
     * the time label shows the current second.
     */
    private void updateVideoProgress(int time) {
        if (mHolderTopView == null) return;

        if (time >= mEndPosition) {
            mMessageHandler.removeMessages(SHOW_PROGRESS);
            mPlayView.setVisibility(View.VISIBLE);
            mResetSeekBar = true;
            videoItem.setPlay(false);
            simpleExoPlayer.setPlayWhenReady(false);

            return;
        }

        setTimeVideo(time / 1000);


    }

    /**
     * Maps milliseconds to 0-1000 of the video: 15000 of 60000 gives 250. The long multiply avoids
     * overflow, and a duration of 0 sets progress 0.
     */
    private void setProgressBarPosition(int position) {
        if (mDuration > 0) {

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
     * OnTrimVideoListener callback that cancels queued work in both executors for the empty id.
     */
    @Override
    public void destroy() {
        BackgroundExecutor.cancelAll("", true);
        UiThreadExecutor.cancelAll("");
    }

    public void setMaxDuration(int maxDuration) {
        mMaxDuration = maxDuration;
    }

    /**
     * Stores the URI, shows the file size once and hands the URI to the timeline. Above 1000 KB
     * the label shows whole MB: 3,500,000 bytes is 3417 KB, shown as 3 MB.
     */
    public void setVideoURI(final Uri videoURI) {
        mSrc = videoURI;
        if (mOriginSizeFile == 0) {
            File file = new File(mSrc.getPath());

            mOriginSizeFile = file.length();
            long fileSizeInKB = mOriginSizeFile / 1024;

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
        mProgressDialog.show();
    }

    /**
     * Opens the trimmed file in a video viewer with ACTION_VIEW, then finishes this activity. If
     * the viewer fails to start, the exception is caught and printed and the activity stays open.
     */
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
            Uri fileUri = Uri.fromFile(fileCreated);
            Log.e("checkList", " path1 = " + path + " uri1 = " + fileUri);
            Intent intent = (new Intent(Intent.ACTION_VIEW, Uri.fromFile(fileCreated)));
            intent.setDataAndType(Uri.fromFile(fileCreated), "video/*");
            startActivity(intent);
            finish();
        } catch (Exception ee) {
            ee.printStackTrace();
        }

    }


    /**
     * The music branch accepts only paths ending in .mp3 or .3gp. It copies the pick into
     * LocalMusic as bgMusic with the same extension. The pattern branch loads the picked image as
     * the background.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MUSIC_FILE_INTENT && resultCode == RESULT_OK) {
            // Only a confirmed pick reaches here. A failure to resolve the path is caught and
            // printed.
            Uri selectedAudio = data.getData();
            try {

                String realPathFromURI = GetMP3List.getMps3RealPathFromURI(this, selectedAudio);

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

    /**
     * Trim was cancelled: the dialog closes and the editor finishes.
     */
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

    /**
     * Fills the pattern, sticker and filter lists. From Android 10 the app's own external files
     * folder is used instead of Constants.ROOT_DIR.
     */
    public void setAlAdapters() {

        ArrayList<PatternItem> patternItemList;


        String rootFolder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            rootFolder = getExternalFilesDir("video Editor") + "/.VideoEditorMain/Patterns/default";
        } else {
            rootFolder = Constants.ROOT_DIR + "/.VideoEditorMain/Patterns/default";
        }


        // The pattern list reads Patterns/default with a limit of 20.
        int limit = 20;
        patternItemList = GetAssetsListClass.bgFolderItemList(Editor_Activity.this, "Patterns" + "/" + "default", "default", limit);

        bgPatternRecyclerView = findViewById(R.id.bgPatternGrid);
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
        // The default stickers folder is filled from the bundled stickers when it is missing.
        File stickersFolder = new File(rootStickersFolder + "/.VideoEditorMain/" + folderName + "/" + "default");
        if (!stickersFolder.isDirectory()) {
            Utility.copyAssets(this, folderName + "/" + "default", stickersFolder);
        }

        // Stickers are listed from the copy on storage made above, so a missing folder is filled
        // before it is read.
        patternItemList = GetAssetsListClass.bgFolderItemListSdCard(rootStickersFolder + "/.VideoEditorMain/" + folderName + "/" + "default", "default", folderName, coloumn, this);
        stickersRecyclerView = findViewById(R.id.stickersGrid);
        stickersRecyclerView.addItemDecoration(new SpacesItemDecoration(3));

        stickersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        stickersAdapter = new StickersAdapter(this, patternItemList);
        stickersRecyclerView.setAdapter(stickersAdapter);

        // Filter names and indexes come from the raw JSON resource filters2, parsed with Gson into
        // FilterPojo.
        String jsonFromRaw = Utility.getJsonFromRaw(mContext, "filters2").toString();


        FilterPojo filterPojo = new GsonBuilder().create().fromJson(jsonFromRaw, FilterPojo.class);


        GetAssetsListClass.bgFolderItemListSdCard2(rootFolder, "default", "Patterns", 3, Editor_Activity.this);

        filtersRecyclerView = findViewById(R.id.filtersGrid);


        // filterAdapterClickMethod and setUpGlPlayerView index this list by Filter.getIndex and by
        // the stored filter position. Its order must match those indexes.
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

    /**
     * Removes the selected model from the list, then selects the newest remaining one and finds
     * its view by id. When none are left, a fresh model is selected whose added flag is false, so
     * the text tab and play handlers skip text stickers.
     */
    public void removeStickerObject() {

        for (int i = 0; i < listTextStickers.size(); i++) {

            if (itemTextSticker.getId() == listTextStickers.get(i).getId()) {
                listTextStickers.remove(i);
            }

        }


        itemTextSticker = null;
        itemTextSticker = new ItemTextSticker(this);
        itemTextSticker.setAdded(false);
        if (listTextStickers.size() > 0) {

            itemTextSticker = listTextStickers.get(listTextStickers.size() - 1);
            textSticker = findViewById(itemTextSticker.getId());
        }
    }

    public void stickerItemAdpterClick(int pos, PatternItem item) {
        setStickerImageMethod(item);
    }

    /**
     * Saves the selected image sticker's geometry back into the list. Then a new view and model
     * are created under one id and shown from the model's start time to the trim end; a trim end
     * of 12 gives an end time of 12000 ms.
     */
    public void setStickerImageMethod(PatternItem item) {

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

        // Added last, so it becomes the last child that imageStickerClickMethod reads.
        custom_layout.addView(imageSticker);

        imageSticker.setId(id_counter);
        itemImageSticker.setId(id_counter);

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


    /**
     * Selects the last child of custom_layout. If that is not the selected sticker, the old model
     * is written back by id and the matching model is loaded. The range bar then shows its times.
     */
    public void imageStickerClickMethod() {
        disableall();
        setAllFactorsOfImageSticker();
        imageSticker = (ImageSticker) custom_layout.getChildAt(custom_layout.getChildCount() - 1);
        if (imageSticker.getId() != itemImageSticker.getId()) {
            int preID = itemImageSticker.getId();
            for (int i = 0; i < listImageStickers.size(); i++) {
                if (preID == listImageStickers.get(i).getId()) {
                    listImageStickers.set(i, itemImageSticker);
                }
            }
            itemImageSticker = null;
            itemImageSticker = new ItemImageSticker(mContext);

            int newID = imageSticker.getId();
            for (int i = 0; i < listImageStickers.size(); i++) {
                if (newID == listImageStickers.get(i).getId()) {
                    itemImageSticker = listImageStickers.get(i);
                }
            }
            setmRangeSeekBarViewAccordingToObject(itemImageSticker.getStartTime(), itemImageSticker.getEndTime());
        }

    }

    /**
     * Copies size, position and rotation from the view into the model, and does nothing until a
     * sticker is placed. Callers save the model into its list afterwards.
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
     * Image counterpart of setAllFactorsOfTextSticker, also skipped until a sticker is placed.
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
        // Times are in milliseconds: 6000 of 24000 gives 25.0. Because this is float division, an
        // mDuration of 0 gives Infinity or NaN rather than an exception.
        float start = startx * 100.0F / mDuration;
        mRangeSeekBarView.setThumbValue(0, start);
        float end = endx * 100.0F / mDuration;
        mRangeSeekBarView.setThumbValue(1, end);
    }


    public void deleteImageSticker() {
        removeImageStickerObject();
    }


    /**
     * Same as removeStickerObject, for image stickers: the newest remaining model and its view
     * become the selection.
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
            itemImageSticker = listImageStickers.get(listImageStickers.size() - 1);
            imageSticker = findViewById(itemImageSticker.getId());
        }

    }

    /**
     * Calls disableAll on each text or image sticker child to clear its selection state. Other
     * children are skipped.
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
     * The local lists are shown at once, and the two JSON files are requested as well.
     * downloadedJsonMethod reloads a list when it receives the matching item. An exception from
     * the requests is printed and the local lists stay as they are.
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
     * Each tab handler shows the bottom controls and its own panel, hides the other panels and
     * passes the tapped view to ButtonViews. The trim tab also shows the timeline and sets the
     * thumbs to the stored trim range.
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
        // Trim bounds are whole seconds, so 12 becomes 12000 ms.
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
        // Only the trim and sticker tabs always show the timeline, and the text tab shows it once
        // a text sticker exists. Every other tab hides it.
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
        // Sticker visibility and the selected range are restored only once a sticker has been
        // placed.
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
        // The timeline appears only when a text sticker exists, since there is no range to edit
        // otherwise.
        if (itemTextSticker.isAdded()) {
            findViewById(R.id.timelineViewLayout).setVisibility(View.VISIBLE);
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
     * Closes every panel and clears sticker selection.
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
     * Starts a new sticker in Roboto.ttf. With font_bool true, add_Sticker_ofText asks for its
     * text in a dialog.
     */
    public void add_text_click(View view) {
        findViewById(R.id.add_text_layout).setVisibility(View.GONE);
        findViewById(R.id.text_properties_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.timelineViewLayout).setVisibility(View.VISIBLE);
        add_Sticker_ofText("", "Roboto.ttf", true);

    }

    /**
     * Toggles voice recording. In both branches, stopMp3Player runs first whenever music is
     * already attached. isListening decides whether this tap stops or starts the recorder.
     */
    public void mic_click(View view) {
        ImageButton mic_btn = findViewById(R.id.mic_btn);
        if (bg_item.isMusicAdded()) {

            stopMp3Player(mContext);
        }
        if (isListening) {
            isListening = false;
            LinearLayout recording_layout = findViewById(R.id.recording_layout);
            findViewById(R.id.dot_progress_bar).setVisibility(View.GONE);
            recording_layout.setVisibility(View.GONE);
            mic_btn.setImageResource(R.drawable.record_ic_unselected);

            // This branch follows a successful start on the same recorder. stop finishes the file
            // before the recorder is released.
            recorder.stop();
            recorder.release();

            // The recording becomes the background track and shows in the waveform, provided its
            // path ends in mp3 or 3gp.
            setMp3ProgressView(new File(bg_item.getAudioPath()));

            // Stops the counter loop and clears the counter for the next recording.
            handler.removeCallbacks(runnable);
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
            LinearLayout recording_layout = findViewById(R.id.recording_layout);
            findViewById(R.id.dot_progress_bar).setVisibility(View.VISIBLE);
            recording_layout.setVisibility(View.VISIBLE);
            mic_btn.setImageResource(R.drawable.record_ic_selected);

            // Output path for the new recording, supplied by CheckLocaIFile.
            String path = CheckLocaIFile.getRecordedAudioFilePath("RecordedAudio", this);

            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Audio.Media.TITLE, "RecordedAudio");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 3GP container with AAC audio. Source, format, encoder and output file must be set in
            // this order before prepare.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            try {
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                e.printStackTrace();
                // Nothing records: the recorder is let go and the panel goes back to idle.
                recorder.release();
                isListening = false;
                findViewById(R.id.dot_progress_bar).setVisibility(View.GONE);
                recording_layout.setVisibility(View.GONE);
                mic_btn.setImageResource(R.drawable.record_ic_unselected);
                return;
            }

            // The counter starts only after recording has begun. A new Handler on the main thread
            // runs its loop.
            StartTime = SystemClock.uptimeMillis();
            handler = new Handler();
            handler.postDelayed(runnable, 0);

            // The recording is marked as music as soon as it starts, so stopping and saving both
            // treat it as the track.
            bg_item.setAudioPath(path);
            bg_item.setMusicAdded(true);
        }
    }

    public void effects_click(View view) {
        bottom_dialog_music_list(true);
    }

    public void tracks_click(View view) {
        bottom_dialog_music_list(false);
    }

    /**
     * Chooses the list by whether the name contains Effects or Tracks, and reloads it from
     * storage. Other names are ignored.
     */
    public void downloadedJsonMethod(S3Item s3Item) {
        if (s3Item.getName().contains("Effects")) {
            effectsArrayList = Utility.loadEffectsList(this);
        } else if (s3Item.getName().contains("Tracks")) {
            tracksArrayList = Utility.loadTracksList(this);
        }

    }

    /**
     * Refreshes the effects list in the open bottom sheet and loads the downloaded file as the
     * track. dialog must already exist.
     */
    public void downloadedEffectsMethod(JsonItem jsonItem) {

        ((ListView) dialog.findViewById(R.id.effects_listView)).setAdapter(new MusicListAdapter(this, R.layout.item_music_list, effectsArrayList, "Effects"));
        loadMusicFileToProgressBar(jsonItem.getPath());
    }


    /**
     * Tracks counterpart of downloadedEffectsMethod.
     */
    public void downloadedTracksMethod(JsonItem item) {
        ((ListView)dialog.findViewById(R.id.tracks_listView)).setAdapter(new MusicListAdapter(this,R.layout.item_music_list,tracksArrayList,"Tracks"));
        loadMusicFileToProgressBar(item.getPath());
    }

    public void downloadedFilesListMethod(ArrayList<String> strings) {
        Toast.makeText(mContext,"array size "+strings.size(),Toast.LENGTH_SHORT).show();
    }

    /**
     * Stops any running preview, then loads the file as the track if it exists; otherwise a toast
     * is shown.
     */
    private void loadMusicFileToProgressBar(String SongPathFile) {
        findViewById(R.id.music_play_stop_layout).setVisibility(View.VISIBLE);

        LinearLayout main_linear_ltn = findViewById(R.id.layout_add_music);
        ViewGroup.LayoutParams oParams =  main_linear_ltn.getLayoutParams();
        oParams.height = (int) getResources().getDimension(com.intuit.sdp.R.dimen._180sdp);
        if (oParams.height < 180) {
            main_linear_ltn.setLayoutParams(oParams);
        }

        try {

            // A running preview is released and replaced by an idle player before the new track is
            // shown.
            if(mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(mContext,e.toString(), Toast.LENGTH_LONG).show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(mContext,e.toString(), Toast.LENGTH_LONG).show();
        }

        File musicFile = new File(SongPathFile);

        if (musicFile.exists()) {
            setMp3ProgressView(musicFile);
        } else {
            Toast.makeText(mContext, "File Not Found", Toast.LENGTH_SHORT).show();
            Log.e("checkList","fileNotFound: "+musicFile.getAbsolutePath());
        }
    }

    /**
     * AlertDialog form of the music chooser. Its dialog is a local variable that hides the field,
     * so methods reading the dialog field do not reach this one. A list tap starts an
     * S3BucketAssetsListTask for that folder, and My Music picks from the audio store.
     */
    public void dialog_music_list(final boolean effecs_tab_active) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(Editor_Activity.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_music_list, null);
        mBuilder.setView(mView);
        mBuilder.setCancelable(true);
        AlertDialog dialog = mBuilder.create();
        dialog.show();

        Button effects_btn_d = mView.findViewById(R.id.effects_btn_d);
        final Button featured_btn_d  = mView.findViewById(R.id.featured_btn_d);
        final Button my_music_btn_d = mView.findViewById(R.id.my_music_btn_d);

        final ListView effectsListView = mView.findViewById(R.id.effects_listView);
        final ListView tracksListView = mView.findViewById(R.id.tracks_listView);


        effects_btn_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                effectsListView.setVisibility(View.VISIBLE);
                tracksListView.setVisibility(View.GONE);

                effects_btn_d.setTextColor(getResources().getColor(R.color.white));
                effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg_selected);

                my_music_btn_d.setBackgroundResource(R.drawable.my_music_btn_bg);
                my_music_btn_d.setTextColor(getResources().getColor(R.color.black));

                featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg);
                featured_btn_d.setTextColor(getResources().getColor(R.color.black));

            }
        });

        my_music_btn_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                effectsListView.setVisibility(View.GONE);
                tracksListView.setVisibility(View.GONE);

                effects_btn_d.setTextColor(getResources().getColor(R.color.black));
                effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg);

                my_music_btn_d.setBackgroundResource(R.drawable.my_music_btn_bg_selected);
                my_music_btn_d.setTextColor(getResources().getColor(R.color.white));

                featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg);
                featured_btn_d.setTextColor(getResources().getColor(R.color.black));

                dialog.dismiss();


                Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, MUSIC_FILE_INTENT);



            }
        });
        featured_btn_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                effectsListView.setVisibility(View.GONE);
                tracksListView.setVisibility(View.VISIBLE);

                effects_btn_d.setTextColor(getResources().getColor(R.color.black));
                effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg);

                my_music_btn_d.setBackgroundResource(R.drawable.my_music_btn_bg);
                my_music_btn_d.setTextColor(getResources().getColor(R.color.black));

                featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg_selected);
                featured_btn_d.setTextColor(getResources().getColor(R.color.white));

            }
        });

        effectsListView.setAdapter(new MusicListAdapter(Editor_Activity.this,R.layout.item_music_list,effectsArrayList,"Effects"));
        effectsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String folderName = effectsArrayList.get(i).getFolderName();
                new S3BucketAssetsListTask(Editor_Activity.this,"Effects",folderName);
            }
        });

        tracksListView.setAdapter(new MusicListAdapter(Editor_Activity.this,R.layout.item_music_list,tracksArrayList,"Tracks"));
        tracksListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String folderName = tracksArrayList.get(i).getFolderName();
                new S3BucketAssetsListTask(Editor_Activity.this,"Tracks",folderName);
            }
        });



        if(effecs_tab_active)
        {
            effects_btn_d.setTextColor(getResources().getColor(R.color.white));
            effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg_selected);

            effectsListView.setVisibility(View.VISIBLE);
            tracksListView.setVisibility(View.GONE);
        }
        else {
            featured_btn_d.setTextColor(getResources().getColor(R.color.white));
            featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg_selected);

            effectsListView.setVisibility(View.GONE);
            tracksListView.setVisibility(View.VISIBLE);
        }

        if(effecs_tab_active)
        {
            effects_btn_d.setTextColor(getResources().getColor(R.color.white));
            effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg_selected);

            effectsListView.setVisibility(View.VISIBLE);
            tracksListView.setVisibility(View.GONE);
        }
        else {
            featured_btn_d.setTextColor(getResources().getColor(R.color.white));
            featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg_selected);

            effectsListView.setVisibility(View.GONE);
            tracksListView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Toggles playback of the chosen track. With no track, the play and stop controls are hidden.
     */
    public void play_music_click(View v){
        if(bg_item.isMusicAdded()){
            playMp3FromPath(Editor_Activity.this,bg_item.getAudioPath());
        }
        else {
            findViewById(R.id.music_play_stop_layout).setVisibility(View.GONE);
        }
    }



/**
 * Builds the bottom sheet kept in the dialog field. Three buttons switch between effects, tracks
 * and the system audio picker, and effecs_tab_active chooses the first tab.
 */
public void bottom_dialog_music_list(final boolean effecs_tab_active) {
   View mView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_music_list, null);
    dialog = new BottomSheetDialog(this);
    dialog.setContentView(mView);
    dialog.setCancelable(true);
    dialog.show();

    Button effects_btn_d = dialog.findViewById(R.id.effects_btn_d);
    final Button featured_btn_d  = dialog.findViewById(R.id.featured_btn_d);
    final Button my_music_btn_d = dialog.findViewById(R.id.my_music_btn_d);

    final ListView effectsListView = dialog.findViewById(R.id.effects_listView);
    final ListView tracksListView = dialog.findViewById(R.id.tracks_listView);


    effects_btn_d.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            effectsListView.setVisibility(View.VISIBLE);
            tracksListView.setVisibility(View.GONE);

            effects_btn_d.setTextColor(getResources().getColor(R.color.white));
            effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg_selected);

            my_music_btn_d.setBackgroundResource(R.drawable.my_music_btn_bg);
            my_music_btn_d.setTextColor(getResources().getColor(R.color.black));

            featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg);
            featured_btn_d.setTextColor(getResources().getColor(R.color.black));

        }
    });

    // Dismisses the sheet and asks for audio/mpeg. The result comes back to onActivityResult with
    // MUSIC_FILE_INTENT.
    my_music_btn_d.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            effectsListView.setVisibility(View.GONE);
            tracksListView.setVisibility(View.GONE);

            effects_btn_d.setTextColor(getResources().getColor(R.color.black));
            effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg);

            my_music_btn_d.setBackgroundResource(R.drawable.my_music_btn_bg_selected);
            my_music_btn_d.setTextColor(getResources().getColor(R.color.white));

            featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg);
            featured_btn_d.setTextColor(getResources().getColor(R.color.black));

            dialog.dismiss();


            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/mpeg");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_audio_file_title)), MUSIC_FILE_INTENT);



        }
    });
    featured_btn_d.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            effectsListView.setVisibility(View.GONE);
            tracksListView.setVisibility(View.VISIBLE);

            effects_btn_d.setTextColor(getResources().getColor(R.color.black));
            effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg);

            my_music_btn_d.setBackgroundResource(R.drawable.my_music_btn_bg);
            my_music_btn_d.setTextColor(getResources().getColor(R.color.black));

            featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg_selected);
            featured_btn_d.setTextColor(getResources().getColor(R.color.white));

        }
    });

    effectsListView.setAdapter(new MusicListAdapter(Editor_Activity.this,R.layout.item_music_list,effectsArrayList,"Effects"));
    effectsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // With playOnly false, a song row is loaded as the track and the sheet closes.
            effectsItemClick(i,false);
        }


    });

    tracksListView.setAdapter(new MusicListAdapter(Editor_Activity.this,R.layout.item_music_list,tracksArrayList,"Tracks"));
    tracksListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            tracksItemClick(i,false);
        }
    });



    if(effecs_tab_active)
    {
        effects_btn_d.setTextColor(getResources().getColor(R.color.white));
        effects_btn_d.setBackgroundResource(R.drawable.effects_btn_bg_selected);

        effectsListView.setVisibility(View.VISIBLE);
        tracksListView.setVisibility(View.GONE);
    }
    else {
        featured_btn_d.setTextColor(getResources().getColor(R.color.white));
        featured_btn_d.setBackgroundResource(R.drawable.feature_btn_bg_selected);

        effectsListView.setVisibility(View.GONE);
        tracksListView.setVisibility(View.VISIBLE);
    }

}

    /**
     * Row types: folderItem goes back to the full list, Tracks opens that folder's song list, and
     * musicItem loads a local song or downloads it. Row 0 is the folderItem header that showData
     * puts first, and it names the song's folder.
     */
    public void tracksItemClick(int position, boolean playOnly){
        JsonItem item = tracksArrayList.get(position);
        if (item.getType().equals("folderItem")){
            tracksArrayList = Utility.loadTracksList(Editor_Activity.this);
            ((ListView)dialog.findViewById(R.id.tracks_listView)).setAdapter(new MusicListAdapter(Editor_Activity.this,R.layout.item_music_list,tracksArrayList,"Tracks"));
        }
        else if (item.getType().equals("Tracks")){
            String folderName = item.getFolderName();
            new S3BucketAssetsListTask(Editor_Activity.this,"Tracks",folderName);
        }
        else if (item.getType().equals("musicItem")){
            boolean exist = CheckLocaIFile.checkMusicInLocalStorage(item.getFolderName(),tracksArrayList.get(0).getFolderName(),"Tracks",this);
            if (exist){
                String musicFolder = item.getFolderName();
                String effectName = tracksArrayList.get(0).getFolderName();
                String Music_Path_S3 = "";
                // Path of the local copy, .VideoEditorMain/Tracks/<folder>/<song>, under the app's
                // own folder from Android 10 and under external storage before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Music_Path_S3 = getExternalFilesDir("video Editor").getAbsolutePath() + "/.VideoEditorMain/Tracks/" + effectName+"/"+musicFolder;
                }
                else {
                    Music_Path_S3 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.VideoEditorMain/Tracks/" + effectName+"/"+musicFolder;
                }

                // playOnly previews the song without closing the sheet. Otherwise the song becomes
                // the track.
                if (playOnly)
                    previewMp3FromPath(Editor_Activity.this,Music_Path_S3);
                else {
                    dialog.dismiss();
                    loadMusicFileToProgressBar(Music_Path_S3);
                }
            }
            else {
                // Songs that are not on storage are downloaded, and the sheet closes first.
                dialog.dismiss();
                String foldername = tracksArrayList.get(0).getFolderName();
                s3BucketDownloader.saveTracksItems(item,foldername);
            }

        }
    }

    /**
     * Effects counterpart of tracksItemClick, using the Effects folder and list.
     */
    public void effectsItemClick(int position,boolean playOnly){
        JsonItem item = effectsArrayList.get(position);
        if (item.getType().equals("folderItem")){
             effectsArrayList = Utility.loadEffectsList(Editor_Activity.this);
            ((ListView)dialog.findViewById(R.id.effects_listView)).setAdapter(new MusicListAdapter(Editor_Activity.this,R.layout.item_music_list,effectsArrayList,"Effects"));
        }
        else if (item.getType().equals("Effects")){
            String folderName = item.getFolderName();
            new S3BucketAssetsListTask(Editor_Activity.this,"Effects",folderName);
        }
        else if (item.getType().equals("musicItem")){
            boolean exist = CheckLocaIFile.checkMusicInLocalStorage(item.getFolderName(),effectsArrayList.get(0).getFolderName(),"Effects",this);
            if (exist){
                String musicFolder = item.getFolderName();
                String effectName = effectsArrayList.get(0).getFolderName();
                String Music_Path_S3 = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Music_Path_S3 = getExternalFilesDir("video Editor").getAbsolutePath() + "/.VideoEditorMain/Effects/" + effectName+"/"+musicFolder;
                }
                else {
                    Music_Path_S3 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.VideoEditorMain/Effects/" + effectName+"/"+musicFolder;
                }
                if (playOnly){
                    previewMp3FromPath(Editor_Activity.this,Music_Path_S3);
                }
                else {
                    dialog.dismiss();
                    loadMusicFileToProgressBar(Music_Path_S3);
                }
            }
            else {
                dialog.dismiss();
                String foldername = effectsArrayList.get(0).getFolderName();
                s3BucketDownloader.saveEffectsItems(item,foldername);
            }

        }
    }


    /**
     * Toggle for the chosen track. A running player is stopped and replaced, and the icon shows
     * play. Otherwise path plays from the start and the icon shows stop.
     */
    public void playMp3FromPath(Context context, String path) {

        try {
            if(mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();

                ((ImageView) findViewById(R.id.onadd_play_music_btn)).setImageResource(R.drawable.play_ic);
                return;
            }

            ((ImageView) findViewById(R.id.onadd_play_music_btn)).setImageResource(R.drawable.stop_ic);


            // Needs the idle player installed by a stop or completion path. setDataSource throws
            // IllegalStateException on a player that is not idle, and the catch below shows that
            // as a toast.
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(false);
            // On completion the finished player is released and replaced, and the icon goes back
            // to play.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {

                    Editor_Activity.this.mediaPlayer.stop();
                    Editor_Activity.this.mediaPlayer.release();
                    Editor_Activity.this.mediaPlayer = null;
                    Editor_Activity.this.mediaPlayer = new MediaPlayer();
                    ((ImageView) findViewById(R.id.onadd_play_music_btn)).setImageResource(R.drawable.play_ic);

                }
            });

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(context,e.toString(), Toast.LENGTH_LONG).show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(context,e.toString(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing plays: the failed player is made reusable and the button shows play again.
            mediaPlayer.reset();
            ((ImageView) findViewById(R.id.onadd_play_music_btn)).setImageResource(R.drawable.play_ic);
            Toast.makeText(context,e.toString(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * With stopOnly true, running music is stopped and nothing else happens. Otherwise running
     * music is stopped and path starts again from its beginning. When nothing is playing, the call
     * starts path whatever stopOnly is.
     */
    public void playPauseMp3File(Context context, boolean stopOnly, String path) {

        try {
            if(mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();

                ((ImageView) findViewById(R.id.onadd_play_music_btn)).setImageResource(R.drawable.play_ic);
                if(stopOnly)
                    return;

            }

            ((ImageView) findViewById(R.id.onadd_play_music_btn)).setImageResource(R.drawable.stop_ic);


            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {

                    Editor_Activity.this.mediaPlayer.stop();
                    Editor_Activity.this.mediaPlayer.release();
                    Editor_Activity.this.mediaPlayer = null;
                    Editor_Activity.this.mediaPlayer = new MediaPlayer();
                    ((ImageView) findViewById(R.id.onadd_play_music_btn)).setImageResource(R.drawable.play_ic);

                }
            });

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(context,e.toString(), Toast.LENGTH_LONG).show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(context,e.toString(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context,e.toString(), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Picks an image with ACTION_PICK; the result arrives under GALLERY_RESULT_PATTERNS. If no
     * gallery app is found, a toast is shown.
     */
    public void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, GALLERY_RESULT_PATTERNS);
        } catch (ActivityNotFoundException e) {

            Toast.makeText(mContext, "Gallery Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Preview toggle for list rows. A running player is stopped and replaced; otherwise sourcePath
     * plays once. The play button icon is reset either way.
     */
    public void previewMp3FromPath(Context context, String sourcePath) {
        ImageView play_btn = findViewById(R.id.onadd_play_music_btn);
        play_btn.setImageResource(R.drawable.play_ic);
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.setDataSource(sourcePath);
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.setLooping(false);
                // The finished player is released and replaced by a new one in the idle state, so
                // the next call can set a new data source on it.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer m) {
                        m.stop();
                        m.release();
                        mediaPlayer = new MediaPlayer();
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
     * Stop-only counterpart of previewMp3FromPath. It does nothing when the player is idle.
     */
    public void stopMp3Player(Context context) {
        ImageView play_btn = findViewById(R.id.onadd_play_music_btn);
        play_btn.setImageResource(R.drawable.play_ic);
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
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
     * Turns a song list into rows: a folderItem header whose path is type/folderName, then one
     * musicItem per song. The type Effects fills the effects list and any other type fills the
     * tracks list. A null list shows a toast and keeps the current lists.
     */
    public void showData(String type, String folderName, ArrayList<SongItem> listOfSongs) {

        if (listOfSongs == null) {
            Toast.makeText(mContext, "Unable to fetch " + type.toLowerCase() + " list.", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<JsonItem> jsonItemArrayList = new ArrayList<>();
        JsonItem folderItem = new JsonItem();
        folderItem.setType("folderItem");
        folderItem.setFolderName(folderName);
        folderItem.setPath(type + "/" + folderName);
        jsonItemArrayList.add(folderItem);
        for (int i = 0; i < listOfSongs.size(); i++) {
            JsonItem jsonItem = new JsonItem();
            jsonItem.setFolderName(listOfSongs.get(i).getName());
            jsonItem.setPath(listOfSongs.get(i).getPath());
            jsonItem.setType("musicItem");
            jsonItemArrayList.add(jsonItem);
        }
        if (type.equals("Effects")) {
            // clear() empties the old list object before the field points at the new one, so
            // anything still holding the old list sees it empty.
            effectsArrayList.clear();
            effectsArrayList = jsonItemArrayList;
            ListView effects_listView = dialog.findViewById(R.id.effects_listView);
            MusicListAdapter musicListAdapter = new MusicListAdapter(this,
                    R.layout.item_music_list, jsonItemArrayList, "Effects");
            effects_listView.setAdapter(musicListAdapter);

        } else {
            tracksArrayList.clear();
            tracksArrayList = jsonItemArrayList;
            ListView tracks_listView = dialog.findViewById(R.id.tracks_listView);
            MusicListAdapter musicListAdapter_tracks = new MusicListAdapter(this,
                    R.layout.item_music_list, jsonItemArrayList, "Tracks");
            tracks_listView.setAdapter(musicListAdapter_tracks);
        }


    }

    /**
     * Matches the tapped view to a colour resource, and any other view gives black. The colour
     * becomes the background in bg_item and behind the preview, with the canvas resized first.
     */
    public void circle_btns_click(View v) {
        int circle_color = 0;
        if (v == findViewById(R.id.red_color_circle)) {
            circle_color = getResources().getColor(R.color.red_color_circle);
        } else if (v == findViewById(R.id.yellow_color_circle)) {
            circle_color = getResources().getColor(R.color.yellow_color_circle);
        } else if (v == findViewById(R.id.green_color_circle)) {
            circle_color = getResources().getColor(R.color.green_color_circle);
        } else if (v == findViewById(R.id.dark_blue_color_circle)) {
            circle_color = getResources().getColor(R.color.dark_blue_color_circle);
        } else if (v == findViewById(R.id.light_green_color_circle)) {
            circle_color = getResources().getColor(R.color.light_green_color_circle);
        } else if (v == findViewById(R.id.dark_orange_color_circle)) {
            circle_color = getResources().getColor(R.color.dark_orange_color_circle);
        } else if (v == findViewById(R.id.blue_color_circle)) {
            circle_color = getResources().getColor(R.color.blue_color_circle);
        } else if (v == findViewById(R.id.purple_color_circle)) {
            circle_color = getResources().getColor(R.color.purple_color_circle);
        } else if (v == findViewById(R.id.orange_color_circle)) {
            circle_color = getResources().getColor(R.color.orange_color_circle);
        } else {
            circle_color = Color.BLACK;
        }

        bg_item.setBg(true);
        bg_item.setBgType("color_bg");
        bg_item.setBgColor(circle_color);
        readyViewForBG();
        ColorDrawable colorDrawable = new ColorDrawable(circle_color);
        ImageView videoBgImage = findViewById(R.id.videoBgImage);
        videoBgImage.setImageDrawable(colorDrawable);

    }

    public void bg_color_box_circle(View v) {
        color_picker_dialog("bgColor");
    }

    /**
     * Maps the blur chips to intensity 0, 1, 3, 6 or 9, and an unmatched view keeps 0. Zero turns
     * the background off, shows black and resizes the preview to the video. Other values blur the
     * saved frame into the background view.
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
            // Recomputes the preview size after the next layout pass.
            getVideoLayoutHeightWidth();
            ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
            bg.setImageDrawable(colorDrawable);
        } else {
            bg_item.setBg(true);
            bg_item.setBgType("blur_bg");
            bg_item.setBlurValue(blurValue);
            String TEMP_DIR_PATH;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File fd = getExternalFilesDir("video Editor");
                TEMP_DIR_PATH = fd.getAbsolutePath();
            } else {
                TEMP_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
            }

            TEMP_DIR_PATH = TEMP_DIR_PATH + "/.vidMax/bgImage/";

            // The frame saved by takePhotoFromVideo. decodeFile returns null when it is missing.
            File imagefile = new File(TEMP_DIR_PATH, "bgImage.png");

            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(imagefile.getAbsolutePath(), options);
            BlurImage.with(mContext).load(bitmap).intensity(blurValue).Async(true).into(bg);
        }


    }


    /**
     * Clears the downloading flag and replays the click at POSITION, which now finds the image on
     * storage.
     */
    public void setDownloadedPatternImage(PatternItem item) {
        singeltonPattern.setDownloading(false);
        bgItemAdpterClick(POSITION, item);
    }

    /**
     * Position 0 opens the gallery and leaves POSITION unchanged.
     */
    public void bgItemAdpterClick(int position, PatternItem item) {

        if (position == 0) {
            openGallery();
        } else {
            POSITION = position;
            setPatternImageMethod(item);

        }
    }

    /**
     * Loads a stored pattern straight away. Otherwise it downloads the pattern when online, or
     * shows a snackbar and stops.
     */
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
     * Shows the image behind the video and saves a square copy, sized to the output's longer side,
     * for the background stage to read.
     */
    public void loadPattrenToView(String imagePath) {
        readyViewForBG();
        ImageView videoBgImage = findViewById(R.id.videoBgImage);
        Glide.with(mContext)
                .load(imagePath)
                .into(videoBgImage);

        copyBgPatternImageForResize(imagePath, bg_item.getOutputVideoWidth(), bg_item.getOutputVideoHeight());

    }

    public void fonts_list_dialog_click(View v) {
        text_fonts_list_dialog(textSticker.getText());
    }

    /**
     * Passes the video's longer side for both sides, so the canvas becomes square: 1920x1080 gives
     * 1920x1920.
     */
    public void readyViewForBG() {

        int raw_layoutLongerSide = 0, raw_layoutShorterSide = 0;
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
     * Saves the selected sticker back into its list entry, then makes a new view and model under
     * one id. The font is loaded from the Fonts/Light assets, the panel is reset and the text is
     * set. The new sticker runs from its start time to the trim end in milliseconds.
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
        TextView font_et = findViewById(R.id.text_font_et);
        String fontpath;
        if (font_bool) {
            fontpath = "Fonts/Light/" + changingFont;
            itemTextSticker.setFontStyle(changingFont);
        } else {
            fontpath = "Fonts/Light/" + changingFont;
            itemTextSticker.setFontStyle(changingFont);
        }
        // createFromAsset throws when the font asset is missing.
        Typeface tf = Typeface.createFromAsset(this.getAssets(), fontpath);
        textSticker = null;
        textSticker = new TextStickerAutoFit(this);


        custom_layout.addView(textSticker);
        itemTextSticker.setId(id_counter);
        textSticker.setId(id_counter);

        font_et.setTypeface(tf);
        textSticker.setFont(tf);
        textSticker.setTextSize((float) itemTextSticker.getFontSize());
        // The panel is reset to the new model's defaults before any text arrives. Any seekbar
        // change this makes also reaches the new view.
        setDefaultTextViewsOfSticker();
        add_text_method(text, font_bool);
        itemTextSticker.setAdded(true);
        // The model is listed before the text dialog closes; Cancel marks it as not added.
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

    public void textStickerClickMethod() {

        if (findViewById(R.id.add_text_layout).getVisibility() == View.VISIBLE) {
            findViewById(R.id.add_text_layout).setVisibility(View.GONE);
            findViewById(R.id.text_properties_layout).setVisibility(View.VISIBLE);
        }
        disableall();
        // The geometry of the current selection is saved before textSticker is reassigned.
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
            for (int i = 0; i < listTextStickers.size(); i++) {
                if (id == listTextStickers.get(i).getId()) {
                    itemTextSticker = listTextStickers.get(i);
                }
            }
            // The panel now reflects the newly selected model.
            setTextViewsOfSticker();
            setmRangeSeekBarViewAccordingToObject(itemTextSticker.getStartTime(), itemTextSticker.getEndTime());
        }
    }

    /**
     * With font_bool true, the text is asked for in a dialog. With false, it is set straight away
     * and the properties panel opens.
     */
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

    /**
     * Taps within 1000 ms of the last open are ignored. Cancel deletes the new sticker view and
     * marks the model as not added. OK with empty text shows an error and keeps the dialog open.
     */
    public void add_text_dialog(String text) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        Fonts_Class fonts_class = new Fonts_Class(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_add_text, null);
        builder.setView(view);
        builder.setCancelable(false);

        final Button ok_btn = view.findViewById(R.id.ok_btn);
        Button cancel_btn = view.findViewById(R.id.cancel_btn);
        final EditText add_text_et_d = view.findViewById(R.id.add_text_et_d);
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
                    // Moves the size seekbar to the model's size. When the value changes, its
                    // listener writes the same size back to both objects.
                    text_size_seekbar.setProgress((int) itemTextSticker.getFontSize());

                }

            }
        });
    }

    public void text_edit_click(View v) {
        edit_text_dialog(textSticker.getText().toString());
    }

    /**
     * Edits the selected sticker's text and keeps its size. Empty text shows an error and keeps
     * the dialog open.
     */
    public void edit_text_dialog(String text) {

        Fonts_Class fonts_class = new Fonts_Class(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_add_text, null);
        builder.setView(view);
        builder.setCancelable(false);

        final Button ok_btn = view.findViewById(R.id.ok_btn);
        final Button cancel_btn = view.findViewById(R.id.cancel_btn);
        final EditText add_text_et_d = view.findViewById(R.id.add_text_et_d);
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


    /**
     * Lists font files from the Fonts/Light folder on storage. Picking one loads the file of the
     * same name from assets, from Fonts/Bold when the model is bold, and keeps the italic state.
     */
    public void text_fonts_list_dialog(String font_style) {

        ArrayList<FontsItem> fontArrayList;

        String path_Google_Fonts;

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
                TextView textView = findViewById(R.id.text_font_et);
                String file = fontArrayList.get(position).getText();

                String newfont_assets = "Fonts/Light/" + file;
                Typeface tf = Typeface.createFromAsset(getAssets(), newfont_assets);
                // The label drops the extension, so Roboto.ttf shows as Roboto.
                String text = file.replace(".ttf", "").replace(".otf", "");

                textView.setText(text);
                textView.setTypeface(tf);

                itemTextSticker.setFontStyle(file);

                if (itemTextSticker.isBold()) {
                    newfont_assets = "Fonts/Bold/" + file;
                    tf = Typeface.createFromAsset(getAssets(), newfont_assets);

                    if (itemTextSticker.isItlic()) {
                        textSticker.setTextItalic(true, tf);
                    } else {
                        textSticker.setTextItalic(false, tf);
                    }
                } else {
                    newfont_assets = "Fonts/Light/" + file;
                    tf = Typeface.createFromAsset(getAssets(), newfont_assets);

                    if (itemTextSticker.isItlic()) {
                        textSticker.setTextItalic(true, tf);
                    } else {
                        textSticker.setTextItalic(false, tf);
                    }

                }
                alertFonts.dismiss();
            }
        });
        alertFonts.show();
    }


    /**
     * Resets the panel for a new sticker: style buttons off, centre alignment, shadow hidden,
     * border transparent, and seekbars from the model's defaults. Each setProgress that changes a
     * value also fires its listener, which writes into textSticker and itemTextSticker.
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

        showShadowControls(false);


        ImageButton imageButtonBorder = findViewById(R.id.txt_border_btn);
        ImageButton outlineColorBox = findViewById(R.id.text_border_outline_color_box);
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
        text_size_seekbar.setProgress((int) itemTextSticker.getFontSize());


        text_shadow_seekbar.setProgress(itemTextSticker.getShadowSize());
        text_shadowX_seekbar.setProgress(itemTextSticker.getShadowX());
        text_shadowY_seekbar.setProgress(itemTextSticker.getShadowY());

        shadow_color = itemTextSticker.getShadowColor();
        ImageButton shadowColorBox = findViewById(R.id.text_shadow_color_box);
        shadowColorBox.setBackgroundColor(shadow_color);


    }

    /**
     * Shows a stored model in the panel. Because the setProgress calls fire their listeners when
     * values change, the selected view gets the model's stored size, shadow values and border
     * width.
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

        if (itemTextSticker.isBorder()) {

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

        // Alignment codes are 0 for left, 1 for centre and 2 for right.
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
        text_size_seekbar.setProgress((int) itemTextSticker.getFontSize());
        showShadowControls(itemTextSticker.isShadow());

        if (itemTextSticker.isShadow()) {

            text_shadow_seekbar.setProgress(itemTextSticker.getShadowSize());
            text_shadowX_seekbar.setProgress(itemTextSticker.getShadowX());
            text_shadowY_seekbar.setProgress(itemTextSticker.getShadowY());

            shadow_color = itemTextSticker.getShadowColor();
            ImageButton shadowColorBox = findViewById(R.id.text_shadow_color_box);
            shadowColorBox.setBackgroundColor(shadow_color);

        } else {

            text_shadow_seekbar.setProgress(itemTextSticker.getShadowSize());
            text_shadowX_seekbar.setProgress(itemTextSticker.getShadowX());
            text_shadowY_seekbar.setProgress(itemTextSticker.getShadowY());

            shadow_color = itemTextSticker.getShadowColor();
            ImageButton shadowColorBox = findViewById(R.id.text_shadow_color_box);
            shadowColorBox.setBackgroundColor(shadow_color);
        }

    }

    /**
     * Each colour box handler passes its target name to color_picker_dialog.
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
     * Turning caps off restores textCopy, the text as typed. Turning caps on upper-cases the
     * view's text and stores it as the model's text, while textCopy keeps the original.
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
            textSticker.setAllCaps(true, textSticker.getText().toUpperCase());
            itemTextSticker.setText(textSticker.getText().toUpperCase());
            itemTextSticker.setAllCap(true);
        }

    }

    /**
     * Bold swaps between the Fonts/Bold and Fonts/Light asset of the same file name. Italic is
     * applied again with the new typeface, since both go through setTextItalic.
     */
    public void text_bold_click(View view) {

        boolean bold_flag = itemTextSticker.isBold();
        boolean itlic_flag = itemTextSticker.isItlic();

        ImageButton txt_bold = findViewById(R.id.txt_bold_btn);

        if (bold_flag) {
            txt_bold.setImageResource(R.drawable.unselected_bold);

            String newfont_assets = "Fonts/Light/" + itemTextSticker.getFontStyle();
            Typeface tf = Typeface.createFromAsset(getAssets(), newfont_assets);
            itemTextSticker.setBold(false);

            if (itlic_flag) {
                textSticker.setTextItalic(true, tf);
            } else {
                textSticker.setTextItalic(false, tf);
            }

        } else {
            txt_bold.setImageResource(R.drawable.selected_bold);

            String newfont_assets = "Fonts/Bold/" + itemTextSticker.getFontStyle();
            Typeface tf = Typeface.createFromAsset(getAssets(), newfont_assets);

            itemTextSticker.setBold(true);

            if (itlic_flag) {
                textSticker.setTextItalic(true, tf);
            } else {
                textSticker.setTextItalic(false, tf);
            }
        }
    }

    /**
     * Both typefaces are loaded first, so the Bold asset must exist even when the text is light.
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
     * Turning the border off sets width 0 and transparent colour and shows the shadow seekbars.
     * Turning it on sets white at width 2 and shows the outline seekbar in their place.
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

            findViewById(R.id.shadow_seekbars_layout).setVisibility(View.GONE);
            findViewById(R.id.outline_border_seekbar_layout).setVisibility(View.VISIBLE);

            imageButtonBorder.setImageResource(R.drawable.selected_border);
            itemTextSticker.setBorder(true);
            itemTextSticker.setBorderwidth(border_width);
            itemTextSticker.setBorder_color(border_color);
            // When the value changes, this setProgress also fires the width listener, which
            // applies the width with the white border_color set above.
            text_borderWidth_seekbar.setProgress(border_width);
            textSticker.setborderWidthAndColor(border_width, border_color);

            ImageButton imageButtonOutline = findViewById(R.id.text_border_outline_color_box);
            imageButtonOutline.setBackgroundColor(border_color);
        }

    }

    /**
     * Turning shadow off sets size 0 and both offsets to 20, which export reads as no offset.
     * Turning it on sets size 3 and keeps the stored offsets.
     */
    public void text_shadow_click(View view) {

        if (itemTextSticker.isShadow()) {
            showShadowControls(false);

            itemTextSticker.setShadow(false);
            itemTextSticker.setShadowColor(shadow_color);
            itemTextSticker.setShadowSize(0);
            itemTextSticker.setShadowX(20);
            itemTextSticker.setShadowY(20);

            // When values change, these calls fire the shadow listeners, which repeat them on the
            // view. A size of 0 also clears the model's shadow flag.
            text_shadow_seekbar.setProgress(0);
            text_shadowX_seekbar.setProgress(20);
            text_shadowY_seekbar.setProgress(20);

            textSticker.setShadow(0, itemTextSticker.getShadowX(), itemTextSticker.getShadowY(), shadow_color);

        } else {

            showShadowControls(true);
            itemTextSticker.setShadow(true);
            itemTextSticker.setShadowColor(shadow_color);
            itemTextSticker.setShadowSize(3);

            text_shadow_seekbar.setProgress(3);
            text_shadowX_seekbar.setProgress(itemTextSticker.getShadowX());
            text_shadowY_seekbar.setProgress(itemTextSticker.getShadowY());

            textSticker.setShadow(3, itemTextSticker.getShadowX(), itemTextSticker.getShadowY(), shadow_color);

            ImageButton imageButtonOutline = findViewById(R.id.text_border_outline_color_box);
            imageButtonOutline.setBackgroundColor(border_color);
        }

    }

    /**
     * Shows the shadow button selected or not, and its seekbars with them. The panel height follows
     * the seekbars: 130sdp when they are hidden and 200sdp when shown. getDimension returns pixels
     * as a float, and the cast drops the fraction.
     */
    private void showShadowControls(boolean shadow) {
        ImageButton imageButtonShadow = findViewById(R.id.txt_shadow_btn);
        imageButtonShadow.setImageResource(shadow ? R.drawable.selected_shadow : R.drawable.unselected_shadow);
        findViewById(R.id.shadow_seekbars_layout_all).setVisibility(shadow ? View.VISIBLE : View.GONE);

        LinearLayout layout = findViewById(R.id.text_properties_layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = (int) getResources().getDimension(shadow ? com.intuit.sdp.R.dimen._200sdp : com.intuit.sdp.R.dimen._130sdp);
        layout.setLayoutParams(params);
    }

    /**
     * Tapping the current alignment only shows a toast.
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

            itemTextSticker.setAlignment(2);
            textSticker.setTextAlignRight();
        }

    }


    /**
     * Closes the outline seekbar and shows the shadow seekbars again.
     */
    public void border_done_btn_click(View v) {
        findViewById(R.id.shadow_seekbars_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.outline_border_seekbar_layout).setVisibility(View.GONE);
    }


    /**
     * The progress number is passed to setTextSize and stored unchanged as the model's font size.
     */
    public void text_size_seekbar_method() {
        text_size_seekbar = findViewById(R.id.text_size_seekbar);
        text_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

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


    /**
     * A size above 0 turns the shadow on in the model, and 0 turns it off. The view gets the size
     * along with the stored offsets and the current shadow_color.
     */
    public void text_shadow_seekbar_method() {
        text_shadow_seekbar = findViewById(R.id.text_shadow_seekbar);
        text_shadow_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;

                if (progressChangedValue > 0) {
                    itemTextSticker.setShadow(true);
                } else {
                    itemTextSticker.setShadow(false);
                }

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

    /**
     * The horizontal offset is stored raw. 20 is the zero point that addTextStickersFromList
     * subtracts.
     */
    public void text_shadowX_seekbar_method() {
        text_shadowX_seekbar = findViewById(R.id.text_shadowX_seekbar);
        text_shadowX_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;

                textSticker.setShadow(itemTextSticker.getShadowSize(),
                        progressChangedValue
                        , itemTextSticker.getShadowY(), shadow_color);

                itemTextSticker.setShadowX(progressChangedValue);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Vertical counterpart, with the same zero point of 20.
     */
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

    /**
     * The width is applied to the view with the current border_color.
     */
    public void text_borderWidth_seekbar_method() {
        text_borderWidth_seekbar = findViewById(R.id.text_border_outline_seekbar);
        text_borderWidth_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;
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

    /**
     * Shows (progress + 5) / 10 as the rate: 0 reads 0.5x, 5 reads 1.0x and 15 reads 2.0x. bg_item
     * keeps the raw progress. Any change, even back to 1.0x, marks the speed as changed.
     */
    private void videoSpeedSeekbarMethod() {
        video_speed_seekbar = findViewById(R.id.video_speed_seekbar);
        TextView videoSpeedTxt = findViewById(R.id.videoSpeedTxt);
        video_speed_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            double progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;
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

    /**
     * flip stays true while either direction is on, and turning the last one off clears it.
     */
    public void horizontal_flip_click(View v) {
        ImageButton horizontal_flip_btn = findViewById(R.id.horizontal_flip_btn);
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

    /**
     * Starts from the stored dimensions, then chooses by button: the video's own size, a square on
     * its longer side, or fixed 2:3, 3:2 and 3:4 sizes with a long side of 1280. 853 is 1280 x 2/3
     * truncated. Custom opens a dialog and returns, and any other view keeps the stored size.
     */
    public void canvas_click(View v) {

        int width = (int) (bg_item.getDimens_width());
        int height = (int) (bg_item.getDimens_height());

        if (v == findViewById(R.id.origional_canvas_btn)) {
            width = videoItem.getVideoWidth();
            height = videoItem.getVideoHeight();


        } else if (v == findViewById(R.id.custom_canvas_btn)) {
            custom_dimensions_dialog();
            return;

        } else if (v == findViewById(R.id.square_canvas_btn)) {
            if (videoItem.getVideoWidth() > videoItem.getVideoHeight()) {
                width = videoItem.getVideoWidth();
                height = videoItem.getVideoWidth();
            } else {
                width = videoItem.getVideoHeight();
                height = videoItem.getVideoHeight();
            }


        } else if (v == findViewById(R.id.ratio_2_3_btn)) {

            width = 853;
            height = 1280;

        } else if (v == findViewById(R.id.ratio_3_2_btn)) {
            width = 1280;
            height = 853;

        } else if (v == findViewById(R.id.ratio_3_4_btn)) {
            width = 960;
            height = 1280;

        }

        // set_dimensions_of_layout overwrites these with the preview's pixel size.
        bg_item.setDimens_width(width);
        bg_item.setDimens_height(height);
        set_dimensions_of_layout(width + "", height + "");
    }


    public void color_picker_dialog(String target) {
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

        // target names the colour to edit. Any value other than "text", "shadow" or "bgColor" edits
        // the border color.
        if (target.equals("text")) {
            color_picker.setInitialColor(tempColor = text_color, true);
        } else if (target.equals("shadow")) {
            color_picker.setInitialColor(tempColor = shadow_color, true);
        } else if (target.equals("bgColor")) {
            color_picker.setInitialColor(tempColor = bgColor, true);
        } else
            color_picker.setInitialColor(tempColor = border_color, true);

        color_picker.addOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int selectedColor) {

                // The picker only updates tempColor, which starts at the target's own color. The
                // target fields change only when OK is pressed, and Cancel leaves them as they were.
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
                // Commits tempColor to the target's field, model and view, and repaints the
                // matching swatch.
                dialog.dismiss();
                if (target.equals("text")) {
                    text_color = tempColor;
                    itemTextSticker.setColor(text_color);
                    textSticker.setTextStickerColor(text_color);
                    findViewById(R.id.text_color_box).setBackgroundColor(text_color);

                } else if (target.equals("shadow")) {
                    shadow_color = tempColor;
                    itemTextSticker.setShadowColor(shadow_color);
                    textSticker.setShadow(itemTextSticker.getShadowSize(),
                            itemTextSticker.getShadowX()
                            , itemTextSticker.getShadowY(), shadow_color);
                    findViewById(R.id.text_shadow_color_box).setBackgroundColor(shadow_color);

                } else if (target.equals("bgColor")) {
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

                    findViewById(R.id.text_border_outline_color_box).setBackgroundColor(border_color);

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Sets flags from the sticker lists. Trim is marked when the selected seconds differ from the
     * whole length: 0 to 12 on a 12800 ms video is 12 against 12, so there is no trim.
     */
    public void toolbar_save_click(View v) {

        if (listTextStickers.size() > 0) {
            bg_item.setTextStickersAdded(true);
        }
        if (listImageStickers.size() > 0) {
            bg_item.setImageStickerAdded(true);
        }

        int trimStart = bg_item.getTrimStart();
        int trimEnd = bg_item.getTrimEnd();
        if ((trimEnd - trimStart) != ((int) videoItem.getVideoDuration() / 1000)) {
            bg_item.setTrim(true);
        }


        try {
            // If clone throws, bg_item_clone keeps whatever it held before.
            bg_item_clone = (Bg_Item) bg_item.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        applyAllEffects();
    }


    /**
     * Renders each text sticker to an image file and records it as an image sticker with the
     * text's times and geometry. Export then starts a second later.
     */
    public void getAllTextStickersBitmaps() {
        bg_item.setImageStickerAdded(true);
        disableall();
        addLastOneTextSticker();

        for (int i = 0; i < listTextStickers.size(); i++) {
            ItemTextSticker itemTextSticker_ = listTextStickers.get(i);
            TextStickerAutoFit sticker = custom_layout.
                    findViewById(itemTextSticker_.getId());
            int angel = (int) sticker.getRotation();
            Toast.makeText(mContext, "" + angel, Toast.LENGTH_SHORT).show();
            Log.e("sin", angel + "");
            String outputImagePath = GetBitmaps.getBitmapFromTextSticker(sticker, "sticker" + i, angel);
            ItemImageSticker itemImageSticker_ = new ItemImageSticker(mContext);

            itemImageSticker_.setStickerAdded(true);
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
        handler.postDelayed(r, 1000);
    }

    /**
     * Maps the sticker's preview geometry to output pixels and queues the image for its time
     * range.
     */
    public void addGeneratedStickersFromList(ItemImageSticker itemImageFromTextStickers) {
        int width = (int) MarginsClass.getStickerWidthOnVideo(mContext, bg_item,
                itemImageFromTextStickers.getWidth());
        int height = (int) MarginsClass.getStickerHeightOnVideo(mContext, bg_item,
                itemImageFromTextStickers.getHeight());

        int posX = 0;
        int posY = 0;


        posX = (int) MarginsClassText.posXOnVideo(mContext, bg_item,
                itemImageFromTextStickers.getPosX(), textSticker);

        posY = (int) MarginsClassText.posYOnVideo(mContext, bg_item,
                itemImageFromTextStickers.getPosY(), textSticker);


        videoEditingClass.addSticker(itemImageFromTextStickers.getPath(), posX, posY, width, height, false,
                itemImageFromTextStickers.getStartTime(), itemImageFromTextStickers.getEndTime());

    }

    // thumb 0 is the left (start) thumb, 1 the right (end) thumb
    private void onSeekThumbSetValues(int thumb, float value) {
        // The open panel decides where the time goes: the trim range in whole seconds, or the
        // selected sticker in milliseconds. 37.5 on 60000 ms gives 22500 ms, so the trim start
        // becomes 22.
        if (findViewById(R.id.layout_trim_video).getVisibility() == View.VISIBLE) {
            switch (thumb) {
                case 0:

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


    /**
     * Stage machine: each stage clears its own flag before running, so when the editor callback
     * re-enters here the next pending stage is picked. Music, background and speed each start one
     * command and return. Trim, flip, text, image stickers and watermark are queued and run
     * together in one pass further down.
     */
    public void applyAllEffects() {
        // Each pass takes a new output path. Single-command stages read inputPath and write here.
        outPutFilePathFinal = CheckLocaIFile.getoutPutFilePath("Video_Editor");
        // Free users get a watermark once any edit is pending. The state moves from none to apply
        // here and to applied when it is queued, so it is added once per export.
        if (!(new VideoApplication().isPremium())) {

            // addWaterMark to Video
            if ((bg_item.isMusicAdded()
                    || bg_item.isBg()
                    || bg_item.isSpeedChanged()
                    || bg_item.isTrim()
                    || bg_item.isFlip()
                    || bg_item.isTextStickersAdded()
                    || bg_item.isImageStickerAdded()
                    || bg_item.isFilterApply()
            ) && bg_item.isApplyWatermark().equals("none")) {
                bg_item.setApplyWatermark("apply");


            }
        }
        // Starts audio extraction and returns. audioOutputPathFinal then names the extracted track
        // for mergeAudios.
        if (bg_item.isMusicAdded()) {
            bg_item.setMusicAdded(false);
            extractAudioFromVideo();
            Log.e("All", "music Added");
            return;
        }
        // The background is a single command on its own, and the pass ends after starting it.
        if (bg_item.isBg()) {
            bg_item.setBg(false);

            addBgToVideo();
            Log.e("All", "BG Added");
            return;
        }
        // inputPath moves before the command finishes, so the next pass reads the sped-up file.
        if (bg_item.isSpeedChanged()) {
            bg_item.setSpeedChanged(false);
            String command = CommandsFFmpeg.increaseDecreaseSpeed(inputPath, outPutFilePathFinal, bg_item.getSpeed());
            videoEditingClass.applyCustomEditorWithCallBack(command, "speedToVideo");

            inputPath = outPutFilePathFinal;
            Log.e("All", "Speed Added");
            return;
        }
        // Queued stages raise the effects counter instead of returning. The counter decides below
        // whether applyEditor runs.
        if (bg_item.isTrim()) {
            bg_item.incrementEffectsCounter();
            int startTrim, EndTrim;

            startTrim = bg_item.getTrimStart();
            EndTrim = bg_item.getTrimEnd();

            if ((EndTrim - startTrim) != ((int) videoItem.getVideoDuration() / 1000))
            //means trimmed video does not become equal to original video......
            {
                videoEditingClass.trimVideo(startTrim, EndTrim);
            }


            Log.e("All", "Trim Added");
            bg_item.setTrim(false);

        }
        // Flags map to operations: both flips give a 180 rotation, horizontal alone gives a
        // mirror, and vertical alone gives a 180 rotation plus the same mirror.
        if (bg_item.isFlip()) {
            bg_item.incrementEffectsCounter();
            boolean verFlip = false;//for rotation
            int rotation = 0;
            if (bg_item.isHorizontalFlip() && bg_item.isVerticalFlip()) {
                rotation = 180;
            } else if (bg_item.isHorizontalFlip()) {
                verFlip = true;
            } else if (bg_item.isVerticalFlip()) {
                rotation = 180;
                verFlip = true;
            } else {
                rotation = 0;
            }
            videoEditingClass.rotateAndMirror(rotation, verFlip);
            Log.e("All", "Flip Added");
            bg_item.setFlip(false);

        }
        // The selected text sticker's geometry is captured before every listed sticker is queued.
        if (bg_item.isTextStickersAdded()) {

            if (listTextStickers.size() > 0) {
                setAllFactorsOfTextSticker();
                for (int i = 0; i < listTextStickers.size(); i++) {
                    ItemTextSticker st = listTextStickers.get(i);
                    Log.e("checkList", "sticker " + i + " " + st.getText() + " fontPath " + st.getFontStyle()
                            + " X" + st.getPositionX()
                            + " Y" + st.getPositionY()
                            + " w" + st.getWidth()
                            + " h" + st.getHeight()
                            + " t1-" + st.getStartTime() / 1000
                            + " t2-" + st.getEndTime() / 1000
                            + " path " + st.getFontStyle());
                    addTextStickersFromList(st);

                }

            }

            Log.e("All", "Text Added");
            bg_item.setTextStickersAdded(false);
            bg_item.incrementEffectsCounter();

        }
        if (bg_item.isTextStickersAdded()) {
            bg_item.incrementEffectsCounter();
            if (listImageFromTextStickers.size() > 0) {
                for (int i = 0; i < listImageFromTextStickers.size(); i++) {
                    addGeneratedStickersFromList(listImageFromTextStickers.get(i));
                }
            }
            Log.e("All", "Text Added");
            bg_item.setTextStickersAdded(false);

        }
        // The selected image sticker's geometry is captured the same way before every listed image
        // is queued.
        if (bg_item.isImageStickerAdded()) {
            bg_item.incrementEffectsCounter();
            if (listImageStickers.size() > 0) {
                setAllFactorsOfImageSticker();
                for (int i = 0; i < listImageStickers.size(); i++) {
                    ItemImageSticker st = listImageStickers.get(i);
                    Log.e("checkList", "sticker" + i
                            + " X" + st.getPosX()
                            + " Y" + st.getPosY()
                            + " w" + st.getWidth()
                            + " h" + st.getHeight()
                            + " t1-" + st.getStartTimeInSec()
                            + " t2-" + st.getEndTimeInSec()
                            + " path" + st.getPath()
                    );
                    Log.e("checkList", "end of 1 loop -------------------\n");
                    addStickersFromList(st);
                }

            }

            Log.e("All", "Sticker Added");
            bg_item.setImageStickerAdded(false);

        }
        if (bg_item.isApplyWatermark().equals("apply")) {
            bg_item.setApplyWatermark("applied");
            bg_item.incrementEffectsCounter();
            setWatermarkToVideo();


        }

        int widthOfOutputVideo = bg_item.getOutputVideoWidth();
        int heightOfOutputVideo = bg_item.getOutputVideoHeight();

        // Queued stages run in one applyEditor call. With none queued, a pending filter runs
        // alone. With nothing pending, this pass ends the export.
        if (bg_item.getEffectsCounter() > 0) {


            videoEditingClass.applyEditor(outPutFilePathFinal, widthOfOutputVideo, heightOfOutputVideo);

        } else if (bg_item.isFilterApply()) {
            bg_item.setFilterApply(false);
            effectToVideo();

            Log.e("All", "Filter Added");

        } else {
            // Ends the export. The clone is restored so the flags come back for a later save, and
            // the gallery is refreshed for the output file, or for the input when there is no
            // output. inputPath is then reset to the original video.
            videoEditingClass.dismissDialog();

            bg_item = bg_item_clone;
            File outFile = new File(outPutFilePathFinal);
            File file_ = new File(inputPath);
            if (outFile.exists()) {
                Utility.refreshGalleryForNewFile(mContext, outFile);

            } else {
                if (file_.exists()) {
                    Utility.refreshGalleryForNewFile(mContext, file_);
                }
            }


            inputPath = Utility.getPath(this, videoUri);

            videoEditingClass.updateInputPath(inputPath);

            Toast.makeText(mContext, "Video Saved To Sd card", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The logo's on-screen size is scaled to output pixels. It spans the trim range, converted
     * from seconds to milliseconds.
     */
    public void setWatermarkToVideo() {
        ImageView im = (ImageView) findViewById(R.id.watermarks_logo);
        float w = im.getWidth();
        float h = im.getHeight();
        float marginx = MarginsClass.getStickerWidthOnVideo(mContext,bg_item,w);
        float marginy = MarginsClass.getStickerHeightOnVideo(mContext,bg_item,h);
        int start = bg_item.getTrimStart();
        int end = bg_item.getTrimEnd();

        int height = bg_item.getOutputVideoHeight();
        // The logo goes to the output's bottom right corner, where the preview shows it.
        String path = GetBitmaps.getBitmapFromView(im, "watermark", 0);
        videoEditingClass.addSticker(path, (int) (bg_item.getOutputVideoWidth() - marginx), (int) (height - marginy),
                (int) marginx, (int) marginy, false, start * 1000, end * 1000);
    }

    public void setTextStickerToVideo() {
        ImageView im = findViewById(R.id.watermarks_logo);
        float w = im.getWidth();
        float h = im.getHeight();
        float marginx = MarginsClass.getStickerWidthOnVideo(mContext,bg_item,w);
        float marginy = MarginsClass.getStickerHeightOnVideo(mContext,bg_item,h);
        int start = bg_item.getTrimStart();
        int end = bg_item.getTrimEnd();


        int height = bg_item.getOutputVideoHeight();
    }

    /**
     * Turns one text model into an addText call. The font file comes from storage, Fonts/Bold or
     * Fonts/Light by the bold flag, and the font size is refitted to the output width. The
     * position is shifted by the padding around the text inside the view.
     */
    public void addTextStickersFromList(ItemTextSticker st) {
        String path = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = getExternalFilesDir("video Editor").getAbsolutePath();
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        String fontPath;
        if (st.isBold()) {
            fontPath = path + "/.VideoEditorMain/Fonts/Bold/" + st.getFontStyle();
        } else {
            fontPath = path + "/.VideoEditorMain/Fonts/Light/" + st.getFontStyle();
        }
        Log.e("checkList", "fontSizeInSp " + pixelsToSp(mContext, (float) st.getFontSize()));
        int tW = textSticker.getWidthOfTextView();
        int tH = textSticker.getHeightOfTextView();
        int tWCalculated = (int) MarginsClass.getStickerWidthOnVideo(mContext,bg_item,tW);
        int tHCalculated = (int) MarginsClass.getStickerHeightOnVideo(mContext,bg_item,tH);
        float fontAfterTest = textSticker.getFontAccordingToWidth((float) st.getFontSize(), tW, tWCalculated, fontPath);
        Log.e("checkList", "tW " + tW + " tH " + tH);
        Log.e("checkList", "tStickerW " + tWCalculated + " tStickerH " + tHCalculated);
        Log.e("checkList", "fontAfterTest " + fontAfterTest);
        float fixMargin = textSticker.getFixedMarginSticker();
        Log.e("checkList", "fixMargin " + fixMargin);
        // The padding is half the gap between view and text, less a fixed margin: a 400 px view,
        // 300 px of text and a margin of 10 give 40.
        float marginx = (textSticker.getWidth() - tW) / 2 - fixMargin;
        float marginy = (textSticker.getHeight() - tH) / 2 - fixMargin;

        Log.e("checkList", "textSticker.getWidth() " + textSticker.getWidth() + " textSticker.getHeight() " + textSticker.getHeight());
        Log.e("checkList", "marginx " + marginx + " marginy " + marginy);
        //here we are adding margin of sticker
        int posX = (int) MarginsClassText.posXonVideoOfTextSticker(bg_item, st.getPositionX() + marginx);
        int posY = (int) MarginsClassText.posYonVideoOfTextSticker(bg_item, st.getPositionY() + marginy);
        // Alpha is masked off to give #rrggbb, so Color.RED gives #ff0000.
        String coloCode = String.format("#%06x", st.getColor() & 0xFFFFFF);
        String coloCodeShadow = "black";
        if (st.isShadow()) {
            coloCodeShadow = String.format("#%06x", st.getShadowColor() & 0xFFFFFF);

        }
        Log.e("checkList", "colorCode " + coloCodeShadow);


        String text = st.getText();
        int start = st.getStartTime();
        int end = st.getEndTime();


        // Offsets are stored with 20 as zero, so 25 exports as +5 and 15 as -5.
        videoEditingClass.addText(posX, posY, fontAfterTest, text, fontPath, coloCode, st.isShadow(), coloCodeShadow, (st.getShadowX() - 20), (st.getShadowY() - 20), start, end);


    }

    /**
     * Divides by scaledDensity: 48 px at 3.0 is 16 sp.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    /**
     * Maps one image sticker's size and position to output pixels and queues it for its time range
     * in milliseconds.
     */
    public void addStickersFromList(ItemImageSticker st) {


        int posY, posX, tH, tW;
        tW = (int) MarginsClass.getStickerWidthOnVideo(mContext,bg_item,st.getWidth());
        tH = (int) MarginsClass.getStickerHeightOnVideo(mContext,bg_item,st.getHeight());


        posX = (int) MarginsClass.posXOnVideo(mContext,bg_item,st.getPosX(),imageSticker);
        posY = (int) MarginsClass.posYOnVideo(mContext,bg_item,st.getPosY(),imageSticker);

        videoEditingClass.addSticker(st.getPath(), posX, posY, tW, tH, false, st.getStartTime(), st.getEndTime());

    }

    //FILTERS
    public void filterAdapterClickMethod(int position, Filter p) {
        //Store filter
        int filterIndex = p.getIndex();

        // Position 0 clears the export flag and stores 0. Other rows set the flag and store the
        // filter's own index. The preview switches at once either way.
        if (position == 0) {
            bg_item.setFilterApply(false);
            bg_item.setFilterPosition(position);
            bg_item.setFilter(p);

        } else {

            bg_item.setFilterApply(true);
            bg_item.setFilterPosition(filterIndex);
            bg_item.setFilter(p);

        }
        ePlayerView.setGlFilter(
                FilterType.createGlFilter(filterTypes.get(filterIndex), getApplicationContext())
        );


    }


    public void addFilter() {
        Filter filter = bg_item.getFilter();
        int filterIndex = bg_item.getFilterPosition();
        inputPath = outPutFilePathFinal;

    }

    /**
     * Writes the video's audio to a new file and records that file for mergeAudios.
     */
    public void extractAudioFromVideo() {
        String audioOutputPath = CheckLocaIFile.getOutputAudioFilePath("extractedAudio", this);
        String command = CommandsFFmpeg.extractAudioCommand(inputPath, audioOutputPath);

        videoEditingClass.applyCustomEditorWithCallBack(command, "extractedAudio");
        audioOutputPathFinal = audioOutputPath;

        Log.e("checkList", "extractedAudio" + audioOutputPath);
    }

    /**
     * After 500 ms, mixes the extracted audio with the chosen track into a new file, which becomes
     * audioOutputPathFinal.
     */
    public void mergeAudios() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                String audioOutputPath = CheckLocaIFile.getOutputAudioFilePath("mergedAudios", Editor_Activity.this);
                Log.e("checkList", "trackAudio" + bg_item.getAudioPath());
                String trackAudio = bg_item.getAudioPath();
                String command = CommandsFFmpeg.mixAudioCommand(audioOutputPathFinal, trackAudio, audioOutputPath);

                videoEditingClass.applyCustomEditorWithCallBack(command, "mergedAudios");
                audioOutputPathFinal = audioOutputPath;

                Log.e("checkList", "mergedAudios" + audioOutputPath);
            }
        }, 500);

    }

    /**
     * After 500 ms, replaces the video's audio with audioOutputPathFinal and writes the result to
     * outPutFilePathFinal.
     */
    public void mergeAudioToVideo() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                String command = CommandsFFmpeg.replaceAudioCommand(inputPath, outPutFilePathFinal, audioOutputPathFinal);

                videoEditingClass.applyCustomEditorWithCallBack(command, "mergeToVideo");

                Log.e("checkList", "mergedToVideo" + outPutFilePathFinal);

            }
        }, 500);

    }

    /**
     * After 500 ms, the last output becomes the next input and the pipeline runs again to pick the
     * next stage.
     */
    public void runAgainAllEffects() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputPath = outPutFilePathFinal;
                videoEditingClass.updateInputPath(inputPath);
                applyAllEffects();

            }
        }, 500);

    }

    /**
     * Squares the output on the side that matches the orientation: landscape copies width into
     * height and portrait copies height into width. Any other orientation is left as it is. The
     * next pass then runs.
     */
    public void setNextVideoWidthHeight() {
        String orintation = videoItem.getVideoOrientation();
        if (orintation.equals("landscape")) {
            bg_item.setOutputVideoHeight(bg_item.getOutputVideoWidth());
        } else if (orintation.equals("portrait")) {
            bg_item.setOutputVideoWidth(bg_item.getOutputVideoHeight());
        }
        runAgainAllEffects();


    }

    /**
     * Builds one command for the background type. Blur uses the source size, while colour and
     * pattern use the output size. An unknown type starts nothing.
     */
    public void addBgToVideo() {
        String command;
        String widthOfOutputVideo = String.valueOf(bg_item.getOutputVideoWidth()
        );
        String heightOfOutputVideo = String.valueOf(bg_item.getOutputVideoHeight());
        String videoOrientation = videoItem.getVideoOrientation();
        if (bg_item.getBgType().equals("blur_bg")) {
            String cuurentWidthOfVideo = String.valueOf(videoItem.getVideoWidth());
            String cuurentHeightOfVideo = String.valueOf(videoItem.getVideoHeight());
            command = CommandsFFmpeg.blurBgBackground(false, inputPath
                    , outPutFilePathFinal
                    , cuurentWidthOfVideo
                    , cuurentHeightOfVideo
                    , videoOrientation);
            videoEditingClass.applyCustomEditorWithCallBack(command, "bgToVideo");
        } else if (bg_item.getBgType().equals("color_bg")) {
            int intCuurentColorCode = bg_item.getBgColor();
            String coloCode = String.format("#%06x", intCuurentColorCode & 0xFFFFFF);
            Log.e("checkList", "coloCode " + coloCode);
            command = CommandsFFmpeg.bgColorWithScale(true, coloCode
                    , inputPath
                    , outPutFilePathFinal
                    , widthOfOutputVideo
                    , heightOfOutputVideo
                    , videoOrientation);
            videoEditingClass.applyCustomEditorWithCallBack(command, "bgToVideo");
        } else if (bg_item.getBgType().equals("pattren_bg")) {

            command = CommandsFFmpeg.addBackgroundImageWithScale(true, bg_item.getBgPatternPath(),
                    inputPath, outPutFilePathFinal,
                    widthOfOutputVideo, heightOfOutputVideo,
                    videoOrientation);
            videoEditingClass.applyCustomEditorWithCallBack(command, "bgToVideo");

        }


    }

    /**
     * After a second, renders the stored GL filter into outPutFilePathFinal through the composer.
     */
    public void effectToVideo() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                GlFilter filters = FilterType.createGlFilter(filterTypes.get(bg_item.getFilterPosition()), getApplicationContext());
                videoEditingClass.applyVideoFilterMP4Composer(inputPath, outPutFilePathFinal, filters, "effectToVideo", bg_item);
                Log.e("checkList", "effectToVideo" + outPutFilePathFinal);

            }
        }, 1000);

    }


    /**
     * Clears the queued-stage count, so the next pass does not run applyEditor again for stages
     * already done.
     */
    public void ffmpegEditorCompleted() {
        bg_item.setEffectsCounter(0);
        runAgainAllEffects();
    }

    /**
     * After 100 ms, lets MarginsClass store the sticker layout's size in bg_item.
     */
    public void runHandler() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MarginsClass.setStickerLayoutHeightWidth(mContext, bg_item);
            }
        }, 100);


    }

    /**
     * Shows the image sticker's position, width and side margin in the title for inspection. The
     * margin is half the gap between view width and image width.
     */
    public void posXY() {
        float x = imageSticker.getX();
        float y = imageSticker.getY();
        float W = imageSticker.getWidth();

        float w = imageSticker.getIMGWidth();
        float m = (W - w) / 2;
        TextView tv = findViewById(R.id.title_txt);
        tv.setText("X: " + x + " Y: " + y + " W: " + W + " w: " + w + "m: " + m);
        tv.setTextSize(12.0f);
    }

    /**
     * Shows the same kind of figures for the text sticker.
     */
    public void posXYOfTextSticker() {
        float x = textSticker.getPosX();
        float y = textSticker.getPosY();
        float W = textSticker.getWidth();
        float w = textSticker.imgRingWidth();
        float h = textSticker.getHeight();
        float mX = textSticker.getX();
        float mY = textSticker.getY();
        TextView tv = findViewById(R.id.title_txt);
        tv.setText("X: " + x + " Y: " + y + " W: " + W + " w " + w + " h: " + h + "mX: " + mX + " mY " + mY);
        tv.setTextSize(12.0f);
    }

    /**
     * Saves a frame from the middle of the video as bgImage.png, replacing the old file. A 30000
     * ms video is sampled at 15.0 s.
     */
    private void takePhotoFromVideo() {
        String path = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = getExternalFilesDir("video Editor").getAbsolutePath();
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        //here i delete the previous file
        String pathFolder = path + "/.vidMax/bgImage/";
        File file = new File(pathFolder);
        File oldFile = new File(pathFolder + "bgImage.png");
        if (!file.exists()) {
            file.mkdirs();
        }
        if (oldFile.exists()) {
            Utility.deleteDirUsingCMD(mContext, oldFile);
        }


        String imgName = pathFolder + "bgImage.png";
        String command = CommandsFFmpeg.takeScreenshotFromVideo(imgName, inputPath, (float) (videoItem.getVideoDuration() / 1000.00) / 2);

        videoEditingClass.applyScreenshotEditor(command, "screen_shots");

    }


    /**
     * Scales the image to a square on the longer of W and H, so 1280x720 becomes 1280x1280 and the
     * aspect is not kept. The file is saved as bgPattern.jpg and set as a pattern background.
     */
    private void copyBgPatternImageForResize(String path,int W,int H)

    {
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        if (W >H)
            H=W;
        else if (H > W)
            W= H;

        Bitmap image = Bitmap.createScaledBitmap(bitmap, W, H, false);
        String fol;
        String pathBg;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
           fol = this.getExternalFilesDir("video Editor").getAbsolutePath() ;
        }
        else {
            fol = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        pathBg=fol+"/.vidMax/bgImage/";
        File file;
        file = new File(pathBg);
        if (!file.exists()) {
            file.mkdirs();
        }

        Utility.saveImage(this,new File(pathBg,"bgPattern.jpg"),image);
        bg_item.setBg(true);
        bg_item.setBgType("pattren_bg");
        bg_item.setBgPatternPath(pathBg+"bgPattern.jpg");
    }
    /**
     * Resizes the saved frame to 200 and blurs it into the four chips at intensities 1, 6, 12 and
     * 18.
     */
    public void setBlurThumbs() {
        String fol, path;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fol = this.getExternalFilesDir("video Editor").getAbsolutePath();
        } else {
            fol = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        path = fol + "/.vidMax/bgImage/";

        File imgFile = new File(path, "bgImage.png");

        BitmapFactory.Options options = new BitmapFactory.Options();

        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);


        Bitmap bitmap = Utility.resizeBitmapWithAspectRatio(200, myBitmap);

        ImageView blur_img1 = findViewById(R.id.blur_img1);
        ImageView blur_img2 = findViewById(R.id.blur_img2);
        ImageView blur_img3 = findViewById(R.id.blur_img3);
        ImageView blur_img4 = findViewById(R.id.blur_img4);


        BlurImage.with(getApplicationContext())
                .load(bitmap)
                .intensity(1f)
                .Async(true)
                .into(blur_img1);
        BlurImage.with(getApplicationContext())
                .load(bitmap)
                .intensity(6f)
                .Async(true)
                .into(blur_img2);
        BlurImage.with(getApplicationContext())
                .load(bitmap)
                .intensity(12f)
                .Async(true)
                .into(blur_img3);
        BlurImage.with(getApplicationContext())
                .load(bitmap)
                .intensity(18f)
                .Async(true)
                .into(blur_img4);


    }


    /**
     * Prefills the video size and accepts 100 to 3000 on each side. An error is shown on the first
     * field found out of range, width before height.
     */
    public void custom_dimensions_dialog() {


        Fonts_Class fc = new Fonts_Class(Editor_Activity.this);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Editor_Activity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_custom_resolution, null);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(true);


        Button ok_btn = view.findViewById(R.id.ok_btn);
        Button cancel_btn = view.findViewById(R.id.cancel_btn);
        final EditText height_et = view.findViewById(R.id.height_et);
        final EditText width_et = view.findViewById(R.id.width_et);

        ok_btn.setTypeface(fc.gotham_book);
        cancel_btn.setTypeface(fc.gotham_book);

        height_et.setTypeface(fc.gotham_medium);
        width_et.setTypeface(fc.gotham_medium);


       width_et.setText(""+videoItem.getVideoWidth());
       height_et.setText(""+videoItem.getVideoHeight());


        final AlertDialog dialog = alertDialogBuilder.create();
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

          String h=height_et.getText().toString();
          String  w=width_et.getText().toString();

                // Range checks run only when both fields are filled. An empty width is reported
                // before an empty height.
                if (!(w.isEmpty()) && !(h.isEmpty())) {

                    if (Integer.parseInt(w) <= 3000 && Integer.parseInt(h) <= 3000) {
                        if (Integer.parseInt(w) >= 100 && Integer.parseInt(h) >= 100) {
                            dialog.dismiss();
                            set_dimensions_of_layout(w, h);

                        } else if (Integer.parseInt(w) < 100) {
                            width_et.setError(getResources().getString(R.string.minimum_width_is_100));
                            Toast.makeText(Editor_Activity.this, getResources().getString(R.string.minimum_width_limit_is_100), Toast.LENGTH_SHORT).show();
                        } else if (Integer.parseInt(h) < 100) {
                            height_et.setError(getResources().getString(R.string.minimum_height_100));
                            Toast.makeText(Editor_Activity.this, getResources().getString(R.string.minimum_height_limit_is_100), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        if (Integer.parseInt(w) > 3000) {
                            width_et.setError(getResources().getString(R.string.max_width_is_3000));
                            Toast.makeText(Editor_Activity.this, getResources().getString(R.string.max_width_limit_is_3000), Toast.LENGTH_SHORT).show();
                        } else if (Integer.parseInt(h) > 3000) {
                            height_et.setError(getResources().getString(R.string.max_height_is_3000));
                            Toast.makeText(Editor_Activity.this, getResources().getString(R.string.max_height_limit_is_3000), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (w.isEmpty()) {
                    width_et.setError(getResources().getString(R.string.enter_width));
                    Toast.makeText(Editor_Activity.this, getResources().getString(R.string.enter_size), Toast.LENGTH_SHORT).show();
                } else if (h.isEmpty()) {
                    height_et.setError(getResources().getString(R.string.enter_height));
                    Toast.makeText(Editor_Activity.this, getResources().getString(R.string.enter_size), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public void set_dimensions_of_layout(String wP, String hP) {
        double ww = (double) CW;
        double hh = (double) CH;


        double h = Double.parseDouble(hP);
        double w = Double.parseDouble(wP);


        RelativeLayout aspect_ratio_layout = findViewById(R.id.aspect_ratio_layout);

        ViewGroup.LayoutParams params = aspect_ratio_layout.getLayoutParams();


        // A size wider than the container fills its width, otherwise its height, and the other
        // side is scaled to keep the ratio. With a 1000x1000 container, 1920x1080 gives 1000x562,
        // since 562.5 is truncated.
        if (w/h > ww/hh)
        {
            hh = (ww/w)*h;
        }
        else
        {
            ww = (hh/h)*w;
        }

        Log.e("checkList", "w" + ww + " h " + hh);


        params.height = (int) hh;
        params.width = (int) (ww);
        aspect_ratio_layout.setLayoutParams(params);


        // The output keeps the requested pixels, while dimens hold the preview's pixel size.
        bg_item.setOutputVideoHeight((int) h);
        bg_item.setOutputVideoWidth((int) w);

        bg_item.setDimens_height(params.height);
        bg_item.setDimens_width(params.width);

    }

    /**
     * Same fit for the video viewer container. It writes the same bg_item fields, and
     * getVideoLayoutHeightWidth calls both with the same size, so they agree.
     */
    public void set_video_dimensions_of_layout(String wP, String hP) {
        double ww = (double) CW;
        double hh = (double) CH;


        double h = Double.parseDouble(hP);
        double w = Double.parseDouble(wP);


        RelativeLayout video_viewer_layout = findViewById(R.id.video_viewer_conatiner);

        ViewGroup.LayoutParams params = video_viewer_layout.getLayoutParams();


        if (w/h > ww/hh)
        {
            hh = (ww/w)*h;
        }
        else
        {
            ww = (hh/h)*w;
        }

        Log.e("checkList", "w" + ww + " h " + hh);


        params.height = (int) hh;
        params.width = (int) (ww);
        video_viewer_layout.setLayoutParams(params);

        bg_item.setOutputVideoHeight((int) h);
        bg_item.setOutputVideoWidth((int) w);
        bg_item.setDimens_height(params.height);
        bg_item.setDimens_width(params.width);

    }

    /**
     * Waits for the first layout to read the container size, then removes itself so it runs once.
     * It sizes the canvas and the viewer to the video, then places the range thumbs.
     */
    public void getVideoLayoutHeightWidth() {


        RelativeLayout rl = findViewById(R.id.aspect_ratio_layout);

        ViewTreeObserver vto = rl.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CH = rl.getHeight();
                CW = rl.getWidth();

                ViewTreeObserver obs = rl.getViewTreeObserver();

                // Removing the listener first keeps the resizes below from calling this method
                // again.
                obs.removeGlobalOnLayoutListener(this);
                set_dimensions_of_layout(""+videoItem.getVideoWidth(),""+videoItem.getVideoHeight());
                set_video_dimensions_of_layout(""+videoItem.getVideoWidth(),""+videoItem.getVideoHeight());


                Log.e("checkList","Container "+CW+" "+CH);
                setSeekBarPosition();

            }
        });
    }
    /**
     * Hides the sticker after endTime - startTime seconds. Times are in seconds here.
     */
    private void soloStickerCountDown(int layoutId,int startTime,int endTime)
    {
        new CountDownTimer((endTime-startTime) * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                ImageSticker stickerView = custom_layout.findViewById(layoutId);
                stickerView.setVisibility(View.INVISIBLE);
            }
        }.start();
    }

    /**
     * Hides all stickers, then on each tick shows those that start at the tick's second and hides
     * those that end at it. The timer covers the part of the video after the position bar.
     */
    public void startVideoTicksListener() {

        visibleAllImageStickers(false);

        visibleAllTextStickers(false);

        disableall();



        long duration =(long) videoItem.getVideoDuration();

        // The bar is in seconds, so 30000 ms with the bar at 10 gives 20000 ms.
        final long tduration =  duration - mHolderTopView.getProgress()*1000;

        countDownTimer = new CountDownTimer(tduration, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // The video time of this tick: the timer ends with the video, so it is the
                        // duration less the time left. With duration 30000 and 17500 left, it is
                        // 12500 ms, so sec is 12.
                        long timeofduration = duration -  millisUntilFinished ;

                        int sec = (int) timeofduration / 1000;
                        Log.e("adi", "mili " + timeofduration + " sec" + sec);


                        // Keys exist only for seconds where some sticker starts or ends, so ticks
                        // at other seconds do nothing.
                        if (stickersHashMap.containsKey(sec)) {
                            ArrayList<ItemImageSticker> arrayHash = stickersHashMap.get(sec);
                            for (int i = 0; i < arrayHash.size(); i++) {
                                ImageSticker stickerView = custom_layout.findViewById(arrayHash.get(i).getId());

                                // A listed sticker is shown only at its own start second and
                                // hidden only at its own end second, so a list shared by two keys
                                // causes no wrong toggles.
                                if (sec == arrayHash.get(i).getStartTimeInSec()) {
                                    stickerView.setVisibility(View.VISIBLE);
                                    Log.e("adi", "visible " + sec + " id" + stickerView.getId());
                                }
                                if (sec == arrayHash.get(i).getEndTimeInSec()) {
                                    stickerView.setVisibility(View.INVISIBLE);
                                    Log.e("adi", "invisible " + sec + " id " + stickerView.getId());
                                }
                            }
                        }

                        if (textHashMap.containsKey(sec)) {
                            ArrayList<ItemTextSticker> arrayHash = textHashMap.get(sec);
                            for (int i = 0; i < arrayHash.size(); i++) {
                                TextStickerAutoFit stickerView = custom_layout.findViewById(arrayHash.get(i).getId());
                                if (sec == arrayHash.get(i).getStartTimeInSec()) {
                                    stickerView.setVisibility(View.VISIBLE);
                                    Log.e("adi", "visible " + sec + " id" + stickerView.getId());

                                }
                                if (sec == arrayHash.get(i).getEndTimeInSec()) {
                                    stickerView.setVisibility(View.INVISIBLE);
                                    Log.e("adi", "invisible " + sec + " id " + stickerView.getId());
                                }
                            }
                        }
                    }

                    public void onFinish() {



                        // At the end the music stops. A second later playback goes back to the
                        // start and pauses.
                        if (bg_item.isMusicAdded())
                            playPauseMp3File(mContext, true, bg_item.getAudioPath());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoItem.setPlay(false);
                                setProgressBarPosition(0);
                                simpleExoPlayer.seekTo(0);
                                simpleExoPlayer.setPlayWhenReady(false);
                                mPlayView.setVisibility(View.VISIBLE);

                            }
                        }, 1000);

                    }

                }.start();
    }

    /**
     * Rebuilds both maps from the lists, including the selected sticker's latest geometry, then
     * starts the visibility timer.
     */
    public void attachHashMap() {
        stickersHashMap.clear();
        textHashMap.clear();
        if (itemImageSticker.isStickerAdded()) {
            attachAllImagesSticker();
        }
        if (itemTextSticker.isAdded()) {
            attachAllTextSticker();
        }
        startVideoTicksListener();
    }

    /**
     * Each sticker goes under its start second and its end second. When neither key exists, one
     * new list is shared by both keys, so a later sticker added at either second appears under
     * both.
     */
    private void attachAllImagesSticker() {

        addLastOneImageSticker();

        for (int i = 0; i < listImageStickers.size(); i++) {
            ItemImageSticker value = listImageStickers.get(i);
            Log.e("adi", "start " + value.getStartTimeInSec() + " end" + value.getEndTimeInSec());

            if (!stickersHashMap.containsKey(value.getStartTimeInSec()) && !stickersHashMap.containsKey(value.getEndTimeInSec())) {
                ArrayList<ItemImageSticker> stickerList = new ArrayList<>();
                stickerList.add(value);
                stickersHashMap.put(value.getStartTimeInSec(), stickerList);
                stickersHashMap.put(value.getEndTimeInSec(), stickerList);
            } else {

                if (stickersHashMap.containsKey(value.getStartTimeInSec())) {
                    ArrayList<ItemImageSticker> arrayHash = stickersHashMap.get(value.getStartTimeInSec());
                    arrayHash.add(value);
                    stickersHashMap.put(value.getStartTimeInSec(), arrayHash);
                } else {
                    ArrayList<ItemImageSticker> stickerList = new ArrayList<>();
                    stickerList.add(value);
                    stickersHashMap.put(value.getStartTimeInSec(), stickerList);
                }
                if (stickersHashMap.containsKey(value.getEndTimeInSec())) {
                    ArrayList<ItemImageSticker> arrayHash = stickersHashMap.get(value.getEndTimeInSec());
                    arrayHash.add(value);
                    stickersHashMap.put(value.getEndTimeInSec(), arrayHash);
                } else {
                    ArrayList<ItemImageSticker> stickerList = new ArrayList<>();
                    stickerList.add(value);
                    stickersHashMap.put(value.getEndTimeInSec(), stickerList);
                }
            }
        }
    }
    /**
     * Text counterpart of attachAllImagesSticker, with the same shared-list behaviour.
     */
    private void attachAllTextSticker() {

        addLastOneTextSticker();


        for (int i = 0; i < listTextStickers.size(); i++) {
            ItemTextSticker value = listTextStickers.get(i);
            Log.e("adi", "start " + value.getStartTimeInSec() + " end" + value.getEndTimeInSec());

            if (!textHashMap.containsKey(value.getStartTimeInSec()) && !textHashMap.containsKey(value.getEndTimeInSec())) {
                ArrayList<ItemTextSticker> stickerList = new ArrayList<>();
                stickerList.add(value);
                textHashMap.put(value.getStartTimeInSec(), stickerList);
                textHashMap.put(value.getEndTimeInSec(), stickerList);
            } else {


                if (textHashMap.containsKey(value.getStartTimeInSec())) {
                    ArrayList<ItemTextSticker> arrayHash = textHashMap.get(value.getStartTimeInSec());
                    arrayHash.add(value);
                    textHashMap.put(value.getStartTimeInSec(), arrayHash);
                } else {
                    ArrayList<ItemTextSticker> stickerList = new ArrayList<>();
                    stickerList.add(value);
                    textHashMap.put(value.getStartTimeInSec(), stickerList);
                }
                if (textHashMap.containsKey(value.getEndTimeInSec())) {
                    ArrayList<ItemTextSticker> arrayHash = textHashMap.get(value.getEndTimeInSec());
                    arrayHash.add(value);
                    textHashMap.put(value.getEndTimeInSec(), arrayHash);
                } else {
                    ArrayList<ItemTextSticker> stickerList = new ArrayList<>();
                    stickerList.add(value);
                    textHashMap.put(value.getEndTimeInSec(), stickerList);
                }
            }
        }
    }


    /*making all sticker invisible on start of video */
    public void visibleAllImageStickers(boolean Visible_Invisible) {
        // Runs only once a sticker exists, and each listed id must still have a view.
        if (itemImageSticker.isStickerAdded()) {
            for (int i = 0; i < listImageStickers.size(); i++) {

                ImageSticker stickerView = findViewById(listImageStickers.get(i).getId());
                if (Visible_Invisible) {
                    stickerView.setVisibility(View.VISIBLE);

                } else
                    stickerView.setVisibility(View.INVISIBLE);

            }
        }
    }
    public void visibleAllTextStickers(boolean Visible_Invisible) {
        if (itemTextSticker.isAdded()) {
            for (int i = 0; i < listTextStickers.size(); i++) {
                TextStickerAutoFit stickerView = findViewById(listTextStickers.get(i).getId());
                if (Visible_Invisible) {
                    stickerView.setVisibility(View.VISIBLE);

                } else
                    stickerView.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Writes the selected sticker's current geometry into its list entry before the list is read.
     */
    private void addLastOneImageSticker() {
        if (itemImageSticker.isStickerAdded()) {
            setAllFactorsOfImageSticker();
            int itemId=itemImageSticker.getId();
            for (int i = 0; i < listImageStickers.size(); i++) {

                ItemImageSticker iImageSticker = listImageStickers.get(i);
                if (itemId==iImageSticker.getId())
                {
                    listImageStickers.set(i,itemImageSticker);
                }

            }
        }
    }

    private void addLastOneTextSticker() {
        if (itemTextSticker.isAdded()) {
            setAllFactorsOfTextSticker();
            int itemId=itemTextSticker.getId();

            for (int i = 0; i < listTextStickers.size(); i++) {

                ItemTextSticker iTextSticker=listTextStickers.get(i);
                if (itemId==iTextSticker.getId())
                {
                    listTextStickers.set(i,itemTextSticker);
                }
            }
        }
    }

    /**
     * Opens the Premium screen. onRestart hides the watermark if premium is active on return.
     */
    public void watermarkOnclick(View view) {
        startActivity(new Intent(mContext,Premium.class));
    }

    private void onVideoCompleted() {

    }

    public void setSeekbarOnVideoPlay()
    {

    }


    public void onBackArrow_Click(View view)
    {
        onBackPressed();
    }

}
