/*
 * FrameLayout whose width and height callers can set directly in pixels through setWidthHeight;
 * measuring otherwise keeps FrameLayout's own result.
 */
package free.videomaker.completevideoeditor.ExoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MovieWrapperView extends FrameLayout {
    public MovieWrapperView(Context context) {
        super(context);
    }

    public MovieWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovieWrapperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Writes into the view's existing layout params, so the view must already have them from its
     * parent or XML inflation, or getLayoutParams returns null. requestLayout makes the new size
     * apply on the next layout pass.
     */
    public void setWidthHeight(int w, int h){
        getLayoutParams().width = w;
        getLayoutParams().height = h;
        super.requestLayout();
    }
}
