package free.videomaker.completevideoeditor;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.daasuu.gpuv.player.GPUPlayerView;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.exoplayer2.ExoPlayerFactory;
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

import free.videomaker.completevideoeditor.Adapters.BgPatternAdapter;
import free.videomaker.completevideoeditor.Adapters.FiltersAdapter;
import free.videomaker.completevideoeditor.Adapters.StickersAdapter;
import free.videomaker.completevideoeditor.ClipArt.AutoFit.TextStickerAutoFit;
import free.videomaker.completevideoeditor.ClipArt.ImageSticker;
import free.videomaker.completevideoeditor.ExoPlayer.FilterType;
import free.videomaker.completevideoeditor.ExoPlayer.MovieWrapperView;
import free.videomaker.completevideoeditor.ExoPlayer.PlayerTimer;
import free.videomaker.completevideoeditor.FFmpeg.VideoEditingClass;
import free.videomaker.completevideoeditor.FFmpeg.VideoMetaDataUtils;
import free.videomaker.completevideoeditor.Models.Bg_Item;
import free.videomaker.completevideoeditor.Models.ItemImageSticker;
import free.videomaker.completevideoeditor.Models.ItemTextSticker;
import free.videomaker.completevideoeditor.Models.JsonItem;
import free.videomaker.completevideoeditor.Models.SingeltonPattern;
import free.videomaker.completevideoeditor.Models.VideoItem;
import free.videomaker.completevideoeditor.Views.ButtonViews;
import free.videomaker.completevideoeditor.interfaces.OnProgressVideoListener;
import free.videomaker.completevideoeditor.interfaces.OnRangeSeekBarListener;
import free.videomaker.completevideoeditor.interfaces.OnTrimVideoListener;
import free.videomaker.completevideoeditor.utility.S3BucketDownloader;
import free.videomaker.completevideoeditor.view.ProgressBarView;
import free.videomaker.completevideoeditor.view.RangeSeekBarView;
import free.videomaker.completevideoeditor.view.TimeLineView;
import free.videomaker.videoeditor.R;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rm.com.audiowave.AudioWaveView;

@SuppressLint("ClickableViewAccessibility")
public class Editor_Activity extends AppCompatActivity implements OnTrimVideoListener {



    Context mContext;
    RelativeLayout custom_layout;
    private static final String TAG = "checkList";
    private String FILE_PROVIDER_AUTHORITY;



    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a finished
     * activity in memory.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<Editor_Activity> mView;

        MessageHandler(Editor_Activity activity) {
            mView = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }



    MediaRecorder recorder;
    Bg_Item bg_item;
    Bg_Item bg_item_clone;
    // Updates the recording counter text as minutes:seconds:milliseconds
    public Runnable runnable = new Runnable() {

        @SuppressLint("SetTextI18n")
        public void run() {

            MillisecondTime = SystemClock.uptimeMillis() - StartTime;

            UpdateTime = TimeBuff + MillisecondTime;

            Seconds = (int) (UpdateTime / 1000);

            Minutes = Seconds / 60;

            Seconds = Seconds % 60;

            MilliSeconds = (int) (UpdateTime % 1000);

            ((TextView) findViewById(R.id.counter_txt)).setText("" + Minutes + ":"
                    + String.format("%02d", Seconds) + ":"
                    + String.format("%03d", MilliSeconds));

            // A zero delay reposts this runnable on the next loop pass, so the counter keeps
            // refreshing until the callbacks are removed from handler.
            handler.postDelayed(this, 0);
        }

    };



    long MillisecondTime, StartTime = 0L, TimeBuff = 0L, UpdateTime = 0L;
    Handler handler;
    int Seconds, Minutes, MilliSeconds;
    boolean isListening = false;
    int POSITION = 0;
    int MUSIC_FILE_INTENT = 500;
    int GALLERY_RESULT_PATTERNS = 900;
    ArrayList<JsonItem> effectsArrayList = new ArrayList<>();
    ArrayList<JsonItem> tracksArrayList = new ArrayList<>();
    S3BucketDownloader s3BucketDownloader;
    MediaPlayer mediaPlayer = new MediaPlayer();
    CountDownTimer countDownTimer;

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
    int id_counter = 1000;
    int text_color = Color.RED;
    int shadow_color = Color.BLACK;
    int tempColor = Color.RED;
    int border_color = Color.WHITE;
    int bgColor = Color.RED;
    int border_width = 2;
    ItemTextSticker itemTextSticker;
    ItemImageSticker itemImageSticker;
    TextStickerAutoFit textSticker;
    ImageSticker imageSticker;

    SeekBar text_size_seekbar , text_shadow_seekbar , text_shadowX_seekbar , text_shadowY_seekbar , text_borderWidth_seekbar ,
            video_speed_seekbar ;

    String name_of_file ;
    ArrayList<ItemTextSticker> listTextStickers = new ArrayList<>();
    ArrayList<ItemImageSticker> listImageStickers = new ArrayList<>();
    ArrayList<ItemImageSticker> listImageFromTextStickers = new ArrayList<>();

    HashMap<Integer, ArrayList<ItemImageSticker>> stickersHashMap = new HashMap<>();
    HashMap<Integer, ArrayList<ItemTextSticker>> textHashMap = new HashMap<>();


    String path = "";
    Uri videoUri = null;

    String inputPath;
    String audioOutputPathFinal,outPutFilePathFinal;
    VideoEditingClass videoEditingClass;

    private long mLastClickTime = 0;
    private MessageHandler mMessageHandler;
    private int mMaxDuration;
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

    private int mDuration = 0;
    private int mTimeVideo = 0;
    private int mStartPosition = 0;
    private int mEndPosition = 0;

    private GPUPlayerView ePlayerView;

    private long mOriginSizeFile;
    private boolean mResetSeekBar = true;

    private static final int MIN_TIME_FRAME = 1000;
    private static final int SHOW_PROGRESS = 2;

    private SeekBar mHolderTopView;



    int CH = 1000;
    int CW = 1000;
    int blurAreaSize = 1000;
    int effectsCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: init() looks up the views and listeners that
        // setVideoValuesFromIntent() and afterVideoCopy() use later, so it has to run first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        mMessageHandler = new MessageHandler(this);
        mContext = this;
        bg_item = new Bg_Item(mContext);
        FILE_PROVIDER_AUTHORITY = getPackageName() + ".provider";
        s3BucketDownloader = new S3BucketDownloader(this);
        init(this);
        setUpViews();

        custom_layout = findViewById(R.id.custom_layout);
        singeltonPattern = SingeltonPattern.getInstance();

        itemTextSticker = new ItemTextSticker(this);
        textSticker = new TextStickerAutoFit(this);
        itemImageSticker = new ItemImageSticker(this);

        // Not cancelable, so the user cannot dismiss the dialog while trimming is still running.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.trimming_progress));

        LinearLayout linearLayout = findViewById(R.id.recording_layout);
        DotProgressBar bar = findViewById(R.id.dot_progress_bar);
        bar.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);


        text_size_seekbar_method();
        text_shadow_seekbar_method();
        text_shadowX_seekbar_method();
        text_shadowY_seekbar_method();
        text_borderWidth_seekbar_method();
        videoSpeedSeekbarMethod();

        new ButtonViews(this).trim_btn_click(findViewById(R.id.trim_btn));
        setVideoValuesFromIntent();
        loadMusicFolderList();
        setAlAdapters();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is created before the GL view because setUoGlPlayerView() hands it this
        // instance. The timer reads its position, so the timer starts last.
        setUpSimpleExoPlayer();
        setUoGlPlayerView();
        setUpTimer();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        VideoApplication app = new VideoApplication();
        if (app.isPremium()) {
            findViewById(R.id.water_mark_layout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume() builds a new player and GL view, so both are released on every pause to avoid
        // stacking instances.
        releasePlayer();

        if (playerTimer != null) {
            playerTimer.stop();
            playerTimer.removeMessages(0);
        }

    }



    /**
     * If VIDEO_TOTAL_DURATION is missing, mMaxDuration defaults to 10. A parse or metadata failure
     * anywhere in this chain is only logged, and no video is loaded.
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
                this.setVideoURI(Uri.parse(path));
                afterVideoCopy(inputPath);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }




    /**
     * Reads duration, rotation and size from the file's metadata. parseDouble and parseInt throw
     * on values that are not numeric.
     */
    public void afterVideoCopy(String url) {

        this.inputPath = url;
        // Keeps the text after the last backslash. With no backslash, lastIndexOf returns -1, so
        // the whole string is kept.
        name_of_file = inputPath.substring(inputPath.lastIndexOf("\\") + 1);
        Log.e("checkList", "name " + name_of_file);
        videoEditingClass = new VideoEditingClass(this, inputPath);
        videoMetaDataUtils = new VideoMetaDataUtils(this, inputPath);

        Log.e(TAG, "Orientation: " + videoMetaDataUtils.getVideoOrientation());
        videoItem.setVideoDuration(Double.parseDouble(videoMetaDataUtils.getVideoDuration()));
        videoItem.setRotationAngle(Integer.parseInt(videoMetaDataUtils.getVideoRotation()));
        videoItem.setVideoOrientation(videoMetaDataUtils.getVideoOrientation());


        Log.e("Masla", "videoMetaDataUtilsW " + videoMetaDataUtils.getVideoWidth());
        Log.e("Masla", "videoMetaDataUtilsH " + videoMetaDataUtils.getVideoHeight());

        videoItem.setVideoHeight(Integer.parseInt(videoMetaDataUtils.getVideoHeight()));
        videoItem.setVideoWidth(Integer.parseInt(videoMetaDataUtils.getVideoWidth()));
        Log.e("Masla", "videoWidth " + videoItem.getVideoWidth());
        Log.e("Masla", "videoheight " + videoItem.getVideoHeight());

        // Only a rotation of exactly 90 swaps the reported width and height.
        if (videoItem.getRotationAngle() == 90) {
            Log.e("Masla", "yes run");
            videoItem.setVideoHeight(Integer.parseInt(videoMetaDataUtils.getVideoWidth()));
            videoItem.setVideoWidth(Integer.parseInt(videoMetaDataUtils.getVideoHeight()));

        }
        Log.e("Masla", "videoWidth " + videoItem.getVideoWidth());
        Log.e("Masla", "videoheight " + videoItem.getVideoHeight());
        // Any frame taller than it is wide is then marked as rotated 90 and portrait, whatever the
        // metadata said.
        if (videoItem.getVideoHeight() > videoItem.getVideoWidth()) {
            videoItem.setRotationAngle(90);
            videoItem.setVideoOrientation("portrait");
        }
        // The cast applies before the division, so this is whole seconds, truncated. For example,
        // 12500 ms gives 12.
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
        // The selection starts out as the whole clip, from 0 to the full duration in ms.
        mEndPosition = mDuration;
        setTimeFrames();
        takePhotoFromVideo();

        getVideoLayoutHeightWidth();

    }

    private ProgressDialog mProgressDialog;

    private SimpleExoPlayer simpleExoPlayer;
    List<FilterType> filterTypes;
    MovieWrapperView movieWrapperView;

    /**
     * The media source is built from path, not from videoUri.
     */
    private void setUpSimpleExoPlayer() {

        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);

        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        BandwidthMeter bandwidthMeter1 = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "yourApplicationName"), bandwidthMeter1);


        MediaSource audioSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(
                Uri.parse(path));

        this.simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);


        simpleExoPlayer.prepare(audioSource);
        // Only prepares the player. Playback waits for playPauseVideo(), so resuming does not
        // start the video.
        simpleExoPlayer.setPlayWhenReady(false);

    }

    private void setUoGlPlayerView() {
        this.ePlayerView = new GPUPlayerView(this);
        this.ePlayerView.setSimpleExoPlayer(simpleExoPlayer);
        this.ePlayerView.setLayoutParams(
                new RelativeLayout.LayoutParams(-1, -1));

        movieWrapperView = findViewById(R.id.video_loader);
        movieWrapperView.addView(this.ePlayerView);
        // The GL view needs onResume() before it renders. onPause() in releasePlayer() is its
        // counterpart.
        ePlayerView.onResume();
        // filterTypes must already be filled, and bg_item's filter position must be a valid index
        // into it, before the first onResume().
        ePlayerView.setGlFilter(FilterType.createGlFilter(filterTypes.get(bg_item.getFilterPosition()), getApplicationContext()));

    }

    private PlayerTimer playerTimer ;

    /**
     * Syncs the top seek bar to playback in whole seconds. For example, a duration of 65400 ms and
     * a position of 12900 ms give max 65 and progress 12.
     */
    private void setUpTimer() {
        playerTimer = new PlayerTimer();
        playerTimer.setCallback(new PlayerTimer.Callback() {
            @Override
            public void onTick(long timeMillis) {
                long position = simpleExoPlayer.getCurrentPosition();

                long duration = (long) videoItem.getVideoDuration();

                // Skips ticks until a positive duration is known, so the bar's max is never set to
                // 0.
                if (duration <= 0) return;
                mHolderTopView.setMax((int) duration / 1000);
                mHolderTopView.setProgress((int) position / 1000);


            }
        });
        playerTimer.start();
    }


    private void releasePlayer() {

        // Pauses the GL view before detaching it, then releases the player. Nulling
        // simpleExoPlayer makes the seek bar listener ignore any later changes.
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


        setUpListeners();
        setUpMargins();

        VideoApplication app = new VideoApplication();
        if (app.isPremium()) {
            findViewById(R.id.water_mark_layout).setVisibility(View.VISIBLE);
        }
    }

    private void setUpViews() {
        mHolderTopView = findViewById(R.id.handlerTop);
        mHolderTopView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes can arrive while no player exists, between onPause() and onResume().
                if (simpleExoPlayer == null) return;
                // Called for both user and timer-driven changes, so the indicator follows playback
                // either way.
                onPlayerIndicatorSeekChanged(progress, fromUser);

                // Only user drags seek the player. Timer updates would otherwise seek back to a
                // whole second on every tick.
                if (!fromUser) return;

                // Progress is in seconds, and seekTo takes milliseconds.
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
        // The first listener passes the time on to updateVideoProgress(). The second is the
        // progress indicator view.
        this.mListeners = new ArrayList<>();
        this.mListeners.add(new OnProgressVideoListener() {
            @Override
            public void updateProgress(int time, int max, float scale) {
                updateVideoProgress(time);
            }
        });
        this.mListeners.add(mVideoProgressIndicator);

        // onSingleTapConfirmed waits until a double tap is ruled out, so each toggle arrives
        // slightly after the tap.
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
                // Returning true consumes every event, including ACTION_DOWN, so the detector
                // receives the full gesture and can recognise the tap.
                return true;
            }
        });

        mRangeSeekBarView.addOnRangeSeekBarListener(mVideoProgressIndicator);
        mRangeSeekBarView.addOnRangeSeekBarListener(new OnRangeSeekBarListener() {

            @Override
            public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value) {
            }

            @Override
            public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
                // Moving a thumb changes the trim range. The new value is applied first, then
                // stored.
                onSeekThumbs(index, value);
                onSeekThumbSetValues(index, value);
            }

            @Override
            public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
            }

            @Override
            public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value) {
                // Called once, when the user releases a thumb.
                onStopSeekThumbs();
            }
        });
    }

    TextView titleTextView;

    private TextView videoCurrentTime;


}
