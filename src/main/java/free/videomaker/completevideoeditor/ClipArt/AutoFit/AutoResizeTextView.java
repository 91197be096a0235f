package free.videomaker.completevideoeditor.ClipArt.AutoFit;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import free.videomaker.completevideoeditor.ClipArt.OutlineTextView;

/**
 * An outlined text view whose text shrinks to fit the view. setTextSize sets the largest size;
 * whenever the size of the view or its text changes, the text is drawn at the largest size, down
 * to MIN_TEXT_SIZE_SP, at which all lines fit the height and no word is wider than the view.
 * getFinalTextSize is the size in pixels the text is drawn at.
 */
public class AutoResizeTextView extends OutlineTextView {

    private static final float MIN_TEXT_SIZE_SP = 6;
    private float maxTextSize;
    private float finalTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maxTextSize = getTextSize();
        finalTextSize = getTextSize();
    }

    public float getFinalTextSize() {
        return finalTextSize;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        finalTextSize = getTextSize();
        resizeText(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resizeText(w, h);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText(getWidth(), getHeight());
    }

    private void resizeText(int width, int height) {
        int availableWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int availableHeight = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
        CharSequence text = getText();
        if (availableWidth <= 0 || availableHeight <= 0 || text == null || text.length() == 0 || maxTextSize <= 0) {
            return;
        }
        float minTextSize = Math.min(maxTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics()));
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        if (!fits(text, paint, maxTextSize, availableWidth, availableHeight)) {
            // binary search for the largest size that fits, to half a pixel
            float low = minTextSize;
            float high = maxTextSize;
            while (high - low > 0.5f) {
                float middle = (low + high) / 2;
                if (fits(text, paint, middle, availableWidth, availableHeight)) {
                    low = middle;
                } else {
                    high = middle;
                }
            }
            size = low;
        }
        finalTextSize = size;
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private boolean fits(CharSequence text, TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        for (String word : text.toString().split("\\s+")) {
            if (paint.measureText(word) > width) {
                return false;
            }
        }
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getHeight() <= height;
    }
}
