// Stands in for EpMedia's VideoHandle.EpDraw (EpMedia is not served by any registry); EpEditor hands the image
// overlay to ffmpeg.
package VideoHandle;

public class EpDraw {
    final String path;
    final int x, y, width, height;
    final boolean mirror;
    final int start, end;

    /** The image at path scaled to width x height at x, y of the output frame, from start to end in seconds of the input. */
    public EpDraw(String path, int x, int y, int width, int height, boolean mirror, int start, int end) {
        this.path = path;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.mirror = mirror;
        this.start = start;
        this.end = end;
    }
}
