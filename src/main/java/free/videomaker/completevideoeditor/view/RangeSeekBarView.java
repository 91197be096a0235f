package free.videomaker.completevideoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import free.videomaker.completevideoeditor.interfaces.OnRangeSeekBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar with two handles that mark a start (index 0) and an end (index 1) in percent of the bar.
 * The track runs between one handle width from each side, so views drawn under the track (the
 * timeline) are inset by Thumb.getWidthBitmap(). Dragging a handle reports onSeekStart, onSeek
 * for each move and onSeekStop; setThumbValue reports onCreate. The handles cannot pass each other,
 * and after initMaxWidth the range cannot grow past the width it had then: dragging one handle
 * further pulls the other along.
 */
public class RangeSeekBarView extends View {

    private final List<Thumb> thumbs = new ArrayList<>();
    private final List<OnRangeSeekBarListener> listeners = new ArrayList<>();
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint();
    private final Paint linePaint = new Paint();
    private final int defaultHeight;
    private float trackWidth;
    /**
     * Widest allowed range, in percent.
     */
    private float maxWidth = 100;
    private int currentThumb = -1;
    private float lastX;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int thumbWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        thumbs.add(new Thumb(0, 0, thumbWidth));
        thumbs.add(new Thumb(1, 100, thumbWidth));
        thumbPaint.setColor(Color.WHITE);
        shadowPaint.setColor(0xB1000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(thumbWidth / 4f);
        setFocusable(true);
    }

    public List<Thumb> getThumbs() {
        return thumbs;
    }

    public void addOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
        listeners.add(listener);
    }

    /**
     * Places handle index at value percent of the track and reports it through onCreate.
     */
    public void setThumbValue(int index, float value) {
        Thumb thumb = thumbs.get(index);
        thumb.val = value;
        thumb.pos = value * trackWidth / 100;
        invalidate();
        for (OnRangeSeekBarListener listener : listeners) {
            listener.onCreate(this, index, value);
        }
    }

    /**
     * Takes the current distance between the handles as the widest range allowed from now on.
     */
    public void initMaxWidth() {
        maxWidth = thumbs.get(1).val - thumbs.get(0).val;
    }

    private int thumbWidth() {
        return thumbs.get(0).getWidthBitmap();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        trackWidth = Math.max(0, w - 2 * thumbWidth());
        for (Thumb thumb : thumbs) {
            thumb.pos = thumb.val * trackWidth / 100;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tw = thumbWidth();
        int height = getHeight();
        float start = tw + thumbs.get(0).pos;
        float end = tw + thumbs.get(1).pos;
        // dims the parts of the track left out of the range
        canvas.drawRect(tw, 0, start, height, shadowPaint);
        canvas.drawRect(end, 0, tw + trackWidth, height, shadowPaint);
        canvas.drawLine(start, 0, end, 0, linePaint);
        canvas.drawLine(start, height, end, height, linePaint);
        canvas.drawRect(start - tw, 0, start, height, thumbPaint);
        canvas.drawRect(end, 0, end + tw, height, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                currentThumb = closestThumb(x);
                lastX = x;
                Thumb thumb = thumbs.get(currentThumb);
                for (OnRangeSeekBarListener listener : listeners) {
                    listener.onSeekStart(this, currentThumb, thumb.val);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (currentThumb < 0 || trackWidth <= 0) {
                    return true;
                }
                boolean otherMoved = moveThumb(currentThumb, thumbs.get(currentThumb).pos + x - lastX);
                lastX = x;
                Thumb thumb = thumbs.get(currentThumb);
                Thumb other = thumbs.get(1 - currentThumb);
                for (OnRangeSeekBarListener listener : listeners) {
                    listener.onSeek(this, currentThumb, thumb.val);
                    if (otherMoved) {
                        listener.onSeek(this, other.index, other.val);
                    }
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (currentThumb < 0) {
                    return true;
                }
                Thumb thumb = thumbs.get(currentThumb);
                for (OnRangeSeekBarListener listener : listeners) {
                    listener.onSeekStop(this, currentThumb, thumb.val);
                }
                currentThumb = -1;
                return true;
            }
        }
        return false;
    }

    /**
     * The handle whose drawn centre is nearest to x; when both sit together, the side x is on.
     */
    private int closestThumb(float x) {
        int tw = thumbWidth();
        float startCentre = thumbs.get(0).pos + tw / 2f;
        float endCentre = tw + thumbs.get(1).pos + tw / 2f;
        return Math.abs(x - startCentre) <= Math.abs(x - endCentre) ? 0 : 1;
    }

    /**
     * Moves handle index to pos, kept on the track and off the other side of the other handle.
     * Returns whether the other handle had to follow to keep the range within maxWidth.
     */
    private boolean moveThumb(int index, float pos) {
        Thumb thumb = thumbs.get(index);
        Thumb other = thumbs.get(1 - index);
        float maxPixels = maxWidth * trackWidth / 100;
        boolean otherMoved = false;
        pos = Math.max(0, Math.min(trackWidth, pos));
        if (index == 0) {
            pos = Math.min(pos, other.pos);
            if (other.pos - pos > maxPixels) {
                other.pos = pos + maxPixels;
                otherMoved = true;
            }
        } else {
            pos = Math.max(pos, other.pos);
            if (pos - other.pos > maxPixels) {
                other.pos = pos - maxPixels;
                otherMoved = true;
            }
        }
        thumb.pos = pos;
        thumb.val = pos * 100 / trackWidth;
        other.val = other.pos * 100 / trackWidth;
        return otherMoved;
    }
}
