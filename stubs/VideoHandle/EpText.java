// Stands in for EpMedia's VideoHandle.EpText (EpMedia is not served by any registry); EpEditor hands the text to
// ffmpeg's drawtext.
package VideoHandle;

public class EpText {
    final int x, y;
    final float size;
    final String text, fontPath, color;
    final boolean hasShadow;
    final String shadowColor;
    final int shadowX, shadowY;
    final Time time;

    /** Text at x, y of the output frame, drawn with the font file, colour and size, with an optional shadow offset. */
    public EpText(int x, int y, float size, String text, String fontPath, String color, boolean hasShadow,
                  String shadowColor, int shadowX, int shadowY, Time time) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.text = text;
        this.fontPath = fontPath;
        this.color = color;
        this.hasShadow = hasShadow;
        this.shadowColor = shadowColor;
        this.shadowX = shadowX;
        this.shadowY = shadowY;
        this.time = time;
    }

    /** Shown from start to end, in seconds of the input video. */
    public static class Time {
        final int start, end;

        public Time(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
