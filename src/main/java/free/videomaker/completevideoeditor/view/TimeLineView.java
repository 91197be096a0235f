/*
 * Two routes start a load: setVideo when the view already has a size, and onSizeChanged when a
 * video is set and the size really changed. Each load builds a fresh list of scaled frames on a
 * background thread, then swaps it into frames on the UI thread and redraws. onDraw only lays out
 * whatever list is current, so until the first swap nothing is drawn.
 */
package free.videomaker.completevideoeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import free.videomaker.completevideoeditor.utils.BackgroundExecutor;
import free.videomaker.completevideoeditor.utils.UiThreadExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of frames of the video, spread evenly over its duration, side by side across the
 * view's width. Each frame is as high as the view and keeps the video's aspect ratio. Frames are
 * read off the UI thread (BackgroundExecutor, id "") once both the video and the width are known,
 * and posted back through UiThreadExecutor under the same id.
 */
public class TimeLineView extends View {

    /**
     * Shared by the background read and the UI post, so a cancelAll with this id stops both, for
     * every TimeLineView at once.
     */
    private static final String TASK_ID = "";
    private final int defaultHeight;
    private Uri videoUri;
    /**
     * Only ever replaced whole on the UI thread; the background thread fills its own list.
     */
    private List<Bitmap> frames = new ArrayList<>();

    public TimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
    }

    public void setVideo(Uri uri) {
        videoUri = uri;
        // Before layout the size is 0, and onSizeChanged starts the load later.
        if (getWidth() > 0 && getHeight() > 0) {
            loadFrames(getWidth(), getHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An unchanged size keeps the frames already loaded.
        if (videoUri != null && w > 0 && h > 0 && (w != oldw || h != oldh)) {
            loadFrames(w, h);
        }
    }

    private void loadFrames(final int viewWidth, final int viewHeight) {
        // Captured now so the background thread does not read videoUri, which setVideo may change
        // meanwhile.
        final Uri uri = videoUri;
        final Context context = getContext();
        BackgroundExecutor.execute(TASK_ID, new Runnable() {
            @Override
            public void run() {
                final List<Bitmap> list = new ArrayList<>();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(context, uri);
                    long durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    long videoWidth = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    long videoHeight = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    long rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                    // With 90 or 270 the stored dimensions are sideways to what is shown.
                    if (rotation == 90 || rotation == 270) {
                        long swap = videoWidth;
                        videoWidth = videoHeight;
                        videoHeight = swap;
                    }
                    // View height 48 and video 1920x1080 give 48*1920/1080 = 85 px; missing
                    // dimensions give square frames.
                    int frameWidth = videoWidth > 0 && videoHeight > 0
                            ? (int) Math.max(1, viewHeight * videoWidth / videoHeight) : viewHeight;
                    // Rounds up: width 400 over 85 gives 5 frames, the last partly past the edge.
                    int count = (viewWidth + frameWidth - 1) / frameWidth;
                    for (int i = 0; i < count; i++) {
                        // microseconds, frame i at the start of its share of the duration
                        Bitmap frame = retriever.getFrameAtTime(durationMs * 1000 * i / count,
                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // Unreadable frames are skipped, leaving the strip shorter.
                        if (frame != null) {
                            list.add(Bitmap.createScaledBitmap(frame, frameWidth, viewHeight, false));
                        }
                    }
                } catch (RuntimeException e) {
                    Log.e("TimeLineView", "unable to read frames of " + uri, e);
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        Log.e("TimeLineView", "release", e);
                    }
                }
                // Posted even after a failure, so an older strip is always replaced.
                UiThreadExecutor.runTask(TASK_ID, new Runnable() {
                    @Override
                    public void run() {
                        frames = list;
                        invalidate();
                    }
                }, 0L);
            }
        });
    }

    /**
     * Missing or non-numeric metadata counts as 0; a 0 duration puts every frame at time 0.
     */
    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = 0;
        for (Bitmap frame : frames) {
            canvas.drawBitmap(frame, x, 0, null);
            // Each frame starts where the previous one ended.
            x += frame.getWidth();
        }
    }
}
