// Stands in for EpMedia's VideoHandle.EpVideo (EpMedia is not served by any registry): collects the edits that
// EpEditor.exec hands to ffmpeg in one run.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {
    final String path;
    float clipStart, clipDuration = -1;
    String crop;
    int rotation;
    boolean mirror;
    final List<EpText> texts = new ArrayList<>();
    final List<EpDraw> draws = new ArrayList<>();
    final List<String> filters = new ArrayList<>();
    String[] colorBg, blurBg, patternBg;

    public EpVideo(String path) {
        this.path = path;
    }

    /** Keeps duration seconds from start (seconds). */
    public void clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
    }

    /** Cuts newW x newH out of the middle of the oldW x oldH frame. */
    public void crop(int oldW, int oldH, int newW, int newH) {
        crop = "crop=" + newW + ":" + newH + ":" + (oldW - newW) / 2 + ":" + (oldH - newH) / 2;
    }

    /** Turns the picture clockwise by rotation degrees, then mirrors it left to right if mirror. */
    public void rotation(int rotation, boolean mirror) {
        this.rotation = rotation;
        this.mirror = mirror;
    }

    public void addText(EpText text) {
        texts.add(text);
    }

    public void addDraw(EpDraw draw) {
        draws.add(draw);
    }

    /** A width x height frame of the colour (a name or #rrggbb), the video fitted in its middle. */
    public void addColorBg(String width, String height, String color) {
        colorBg = new String[]{width, height, color};
    }

    /**
     * A width x height frame of the video's own picture (a cropW x cropH cut, blurred and darkened by
     * color@opacity), with the video scaled to fgW x fgH in its middle.
     */
    public void addBlurBg(String color, String opacity, String colorDuration, String width, String height,
                             String cropH, String cropW, String fgW, String fgH) {
        blurBg = new String[]{color, opacity, colorDuration, width, height, cropH, cropW, fgW, fgH};
    }

    /** The video scaled to fgW x fgH in the middle of the image at imagePath. */
    public void addPatternBg(String imagePath, String fgW, String fgH) {
        patternBg = new String[]{imagePath, fgW, fgH};
    }

    /** An ffmpeg video filter (e.g. "hue=s=0"), applied after the background and before the output size. */
    public void addFilter(String filter) {
        filters.add(filter);
    }
}
