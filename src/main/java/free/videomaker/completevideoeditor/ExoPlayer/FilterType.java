/*
 * Names the video filters and turns each into a new GPU filter object. The order of the constants
 * sets the indexes used by the filter list, so adding, removing or reordering a constant moves
 * every later index.
 */
package free.videomaker.completevideoeditor.ExoPlayer;

import android.content.Context;

import com.daasuu.gpuv.egl.filter.GlBrightnessFilter;
import com.daasuu.gpuv.egl.filter.GlContrastFilter;
import com.daasuu.gpuv.egl.filter.GlFilter;
import com.daasuu.gpuv.egl.filter.GlGrayScaleFilter;
import com.daasuu.gpuv.egl.filter.GlInvertFilter;
import com.daasuu.gpuv.egl.filter.GlPosterizeFilter;
import com.daasuu.gpuv.egl.filter.GlSepiaFilter;
import com.daasuu.gpuv.egl.filter.GlVignetteFilter;

import java.util.Arrays;
import java.util.List;

/**
 * The video filters the editor offers. The index an entry of res/raw/filters2.json carries is
 * the filter's position in createFilterList(), which is the order declared here; DEFAULT (index
 * 0) is no filter.
 */
public enum FilterType {
    DEFAULT,
    GRAY_SCALE,
    SEPIA,
    INVERT,
    BRIGHTNESS,
    CONTRAST,
    POSTERIZE,
    VIGNETTE;

    /**
     * Returns a fixed-size list over a fresh values() array each call, so add or remove throws
     * UnsupportedOperationException.
     */
    public static List<FilterType> createFilterList() {
        return Arrays.asList(FilterType.values());
    }

    /**
     * Builds a new filter on every call; a null filterType throws NullPointerException at the
     * switch.
     */
    public static GlFilter createGlFilter(FilterType filterType, Context context) {
        switch (filterType) {
            case GRAY_SCALE:
                return new GlGrayScaleFilter();
            case SEPIA:
                return new GlSepiaFilter();
            case INVERT:
                return new GlInvertFilter();
            case BRIGHTNESS:
                return new GlBrightnessFilter();
            case CONTRAST:
                return new GlContrastFilter();
            case POSTERIZE:
                return new GlPosterizeFilter();
            case VIGNETTE:
                return new GlVignetteFilter();
            // DEFAULT lands here and gets a base GlFilter.
            default:
                return new GlFilter();
        }
    }
}
