/*
 * A Paint subclass that fits a string to a given width by scaling its text size, clamped between
 * optional bounds.
 */
package free.videomaker.completevideoeditor.ClipArt;

import android.graphics.Paint;

public class TextPaint extends android.text.TextPaint {
    public TextPaint() {
    }

    public TextPaint(int flags) {
        super(flags);
    }

    public TextPaint(Paint p) {
        super(p);
    }

    /**
     * Re-calculates text size for specified text and viewWidth
     */
    public void calibrateTextSize(String text, float viewWidth) {
        // Bounded only by 0 below and Float.MAX_VALUE above.
        calibrateTextSize(text, 0, Float.MAX_VALUE, viewWidth);
    }

    /**
     * Re-calculates text size for specified text, minTextSize,maxTextSize and viewWidth
     */
    public void calibrateTextSize(String text, float minTextSize, float maxTextSize, float viewWidth) {
        float defaultTextSize = 10;
        setTextSize(defaultTextSize);
        // The text is measured at size 10 and scaled linearly, since width grows in proportion to
        // size: 50 px at size 10 with viewWidth 200 gives size 40, which is then clamped to the
        // min and max.
        float desireRatio = viewWidth / measureText(text);

        float desireTextSize = defaultTextSize * desireRatio;

        setTextSize(Math.max(Math.min(desireTextSize, maxTextSize), minTextSize));
    }
}
