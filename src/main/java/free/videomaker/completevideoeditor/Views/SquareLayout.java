/*
 * A FrameLayout that makes its height follow its width: onMeasure passes the width spec for both
 * dimensions, so a view given an exact 300px width becomes 300 by 300.
 */
package free.videomaker.completevideoeditor.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareLayout extends FrameLayout
{
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The height spec is never used, so the layout height given to this view has no effect on
        // its size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
