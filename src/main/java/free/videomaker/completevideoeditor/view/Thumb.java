package free.videomaker.completevideoeditor.view;

/**
 * One handle of RangeSeekBarView. val is its place on the bar in percent (0 to 100); pos is the
 * same place in pixels from the start of the bar's track.
 */
public class Thumb {

    final int index;
    float val;
    float pos;
    /**
     * The handle's drawn width in pixels. The left handle is drawn just before the track start it
     * marks and the right one just after its end, so the track is inset by this width on each side.
     */
    private final int widthBitmap;

    Thumb(int index, float val, int widthBitmap) {
        this.index = index;
        this.val = val;
        this.widthBitmap = widthBitmap;
    }

    public int getWidthBitmap() {
        return widthBitmap;
    }
}
