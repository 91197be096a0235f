/*
 * Draws a single rectangle from the start handle's percent to the smaller of the playing position
 * and the end handle, both scaled to the view's current width. The listener callbacks only store a
 * percent and invalidate, so all geometry is worked out again in each onDraw, and a resize needs
 * no extra handling.
 */
package free.videomaker.completevideoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import free.videomaker.completevideoeditor.interfaces.OnProgressVideoListener;
import free.videomaker.completevideoeditor.interfaces.OnRangeSeekBarListener;

/**
 * A strip under the range bar's track that fills from the start handle up to the playing
 * position, never past the end handle. It follows the handles as a range bar listener and the
 * position as a progress listener (scale is the position in percent of the video).
 */
public class ProgressBarView extends View implements OnRangeSeekBarListener, OnProgressVideoListener {

    private final Paint progressPaint = new Paint();
    private final int defaultHeight;
    private float startValue = 0;
    private float endValue = 100;
    private float progressValue = 0;

    public ProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint.setColor(0xFFFF4081);
        // 4 dp in pixels, the height used when the layout leaves it open.
        defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; height is defaultHeight unless the spec forces or caps
        // it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width 400, start 20, end 80, progress 50 fills 80 to 200 px; progress 90 is held at 80,
        // so 80 to 320; progress at or before 20 draws nothing.
        float end = Math.min(progressValue, endValue);
        if (end > startValue) {
            canvas.drawRect(getWidth() * startValue / 100, 0, getWidth() * end / 100, getHeight(), progressPaint);
        }
    }

    private void setThumbValue(int index, float value) {
        // Index 0 is the start handle; any other index is taken as the end.
        if (index == 0) {
            startValue = value;
        } else {
            endValue = value;
        }
        invalidate();
    }

    @Override
    public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value) {
        setThumbValue(index, value);
    }

    @Override
    public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
        setThumbValue(index, value);
    }

    @Override
    public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
        setThumbValue(index, value);
    }

    @Override
    public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value) {
        setThumbValue(index, value);
    }

    @Override
    public void updateProgress(int time, int max, float scale) {
        // time and max are not used; only the percent is kept.
        progressValue = scale;
        invalidate();
    }
}
