/*
 * Does the same container-to-video conversion as the image-sticker version, but measures margins
 * from a TextStickerAutoFit's text size instead of its image size. It also has three methods that
 * need no view: they scale a text x, y or font size by the ratio of the output video's size to the
 * Bg_Item's dimens size, and log each result under the checkList tag. The container methods read
 * aspect_ratio_layout when called, so they need the editor activity as context and a laid-out
 * view. Only rotations 0 and 90 are handled; others yield 0.
 */
package free.videomaker.completevideoeditor.utility;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import free.videomaker.completevideoeditor.ClipArt.AutoFit.TextStickerAutoFit;
import free.videomaker.completevideoeditor.Editor_Activity;
import free.videomaker.completevideoeditor.Models.Bg_Item;
import free.videomaker.videoeditor.R;

public class MarginsClassText {

    /**
     * Same lookup as the image-sticker version; the context must be an Editor_Activity.
     */
    public static float getContainerWidth(Context context) {
        return ((RelativeLayout) ((Editor_Activity) context).findViewById(R.id.aspect_ratio_layout)).getWidth();
    }

    public static float getContainerHeight(Context context) {
        return ((RelativeLayout) ((Editor_Activity) context).findViewById(R.id.aspect_ratio_layout)).getHeight();
    }

    /**
     * At 0 the full container width is used; at 90 the width is the container height times output
     * width over height. Other angles give 0.
     */
    public static float getContainerVideoWidth(Context context, Bg_Item bgItem, int rotation) {
        float height = bgItem.getOutputVideoHeight();
        float width = bgItem.getOutputVideoWidth();
        if (rotation == 0) {
            return getContainerWidth(context);
        } else if (rotation == 90) {
            float ratio = width / height;
            return getContainerHeight(context) * ratio;
        } else {
            return 0;
        }
    }

    /**
     * At 0 the height is the container width times output height over width, e.g. 960 * 1080 /
     * 1920 = 540.
     */
    public static float getContainerVideoHeight(Context context, Bg_Item bgItem, int rotation) {
        float height = bgItem.getOutputVideoHeight();
        float width = bgItem.getOutputVideoWidth();
        if (rotation == 0) {
            float ratio = height / width;
            return getContainerWidth(context) * ratio;
        } else if (rotation == 90) {
            return getContainerHeight(context);
        } else {
            return 0;
        }

    }


    /**
     * Multiplies the on-screen text width by video pixels per on-screen pixel along x, e.g. 1920 /
     * 960 * 80 = 160.
     */
    public static float getStickerWidthOnVideo(Context context, Bg_Item bgItem, float xSize) {
        if (bgItem.getRotateAngle() == 0) {
            return (bgItem.getOutputVideoWidth() / getContainerWidth(context)) * xSize;
        } else if (bgItem.getRotateAngle() == 90) {
            return (bgItem.getOutputVideoWidth() / getContainerVideoWidth(context, bgItem, bgItem.getRotateAngle())) * xSize;
        }
        return 0;
    }

    /**
     * At 0 the divisor is the derived video height; at 90 it is the full container height.
     */
    public static float getStickerHeightOnVideo(Context context, Bg_Item bgItem, float ySize) {
        if (bgItem.getRotateAngle() == 0) {
            return (bgItem.getOutputVideoHeight() / getContainerVideoHeight(context, bgItem, bgItem.getRotateAngle())) * ySize;
        } else if (bgItem.getRotateAngle() == 90) {
            return (bgItem.getOutputVideoHeight() / getContainerHeight(context)) * ySize;
        }
        return 0;
    }

    /**
     * The margin moves the point from the sticker view's left edge to the text's left edge before
     * scaling. Example: view 300, text 200, so margin 50; x 10 becomes 60, times 2 gives 120.
     */
    public static float posXOnVideo(Context context, Bg_Item bgItem, float xOnCanvasInCanvas, TextStickerAutoFit textSticker) {
        float MARGIN_X = getMarginXOfSticker(textSticker);
        xOnCanvasInCanvas = xOnCanvasInCanvas + MARGIN_X;
        float videoWidth = bgItem.getOutputVideoWidth();
        float layoutWidth = getContainerVideoWidth(context, bgItem, bgItem.getRotateAngle());
        return (videoWidth / layoutWidth) * xOnCanvasInCanvas;
    }

    public static float posYOnVideo(Context context, Bg_Item bgItem, float yOnCanvasInCanvas, TextStickerAutoFit textSticker) {
        float MARGIN_Y = getMarginYOfSticker(textSticker);
        yOnCanvasInCanvas = yOnCanvasInCanvas + MARGIN_Y;
        float videoHeight = bgItem.getOutputVideoHeight();
        float layoutHeight = getContainerVideoHeight(context, bgItem, bgItem.getRotateAngle());
        return (videoHeight / layoutHeight) * yOnCanvasInCanvas;
    }


    /**
     * Half of the view width left over around the text, so the text is treated as centred
     * horizontally.
     */
    public static float getMarginXOfSticker(TextStickerAutoFit textSticker) {
        float margin = (float) textSticker.getWidth() - (float) textSticker.getTextWidth();
        return margin / 2;
    }

    /**
     * Same centring rule on the vertical axis, using the text height.
     */
    public static float getMarginYOfSticker(TextStickerAutoFit textSticker) {
        float margin = (float) textSticker.getHeight() - (float) textSticker.getTextHeight();
        return margin / 2;
    }


    /**
     * Applies only the side derived from the aspect ratio, truncated to int; any angle but 0 or 90
     * leaves the layout as it is.
     */
    public static void setStickerLayoutHeightWidth(Context context, Bg_Item bgItem) {
        Editor_Activity editor_activity = ((Editor_Activity) context);
        if (bgItem.getRotateAngle() == 0) {
            float layoutHeight = MarginsClassText.getContainerVideoHeight(context, bgItem, bgItem.getRotateAngle());
            View stickerLayout = editor_activity.findViewById(R.id.layout_surface_view);
            ViewGroup.LayoutParams layoutParams = stickerLayout.getLayoutParams();
            layoutParams.height = (int) layoutHeight;
            stickerLayout.setLayoutParams(layoutParams);
        } else if (bgItem.getRotateAngle() == 90) {
            float layoutWidth = MarginsClassText.getContainerVideoWidth(context, bgItem, bgItem.getRotateAngle());
            View stickerLayout = editor_activity.findViewById(R.id.layout_surface_view);
            ViewGroup.LayoutParams layoutParams = stickerLayout.getLayoutParams();
            layoutParams.width = (int) layoutWidth;
            stickerLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Unlike posXOnVideo, this adds no margin and reads no view: the ratio is output width over
     * the Bg_Item's dimens width, narrowed to float. Example: 1920 over 960 gives 2, so x 50 maps
     * to 100.
     */
    public static double posXonVideoOfTextSticker(Bg_Item bgItem, double xText) {
        float ratio = (float) (bgItem.getOutputVideoWidth() / bgItem.getDimens_width());
        double xOnVideo = ratio * xText;
        Log.e("checkList", ratio + " xOnC " + xText + " xOnVideo " + xOnVideo + " outputX " + bgItem.getOutputVideoWidth() + " inputX " + bgItem.getDimens_width());
        return xOnVideo;
    }

    /**
     * The ratio is output height over dimens height, kept as a double; 1080 over 540 with y 30
     * gives 60.
     */
    public static double posYonVideoOfTextSticker(Bg_Item bgItem, double yText) {
        double ratio = bgItem.getOutputVideoHeight() / bgItem.getDimens_height();
        double yOnVideo = ratio * yText;
        Log.e("checkList", ratio + " yOnC " + yText + " yOnVideo " + yOnVideo + " outputY " + bgItem.getOutputVideoWidth() + " inputY " + bgItem.getDimens_width());
        return yOnVideo;
    }


    /**
     * Scales by the longer output side. Width is chosen only when strictly greater, so a square
     * output uses the height pair. Example: output 1080x1920, dimens height 960, ratio 2, font 24
     * becomes 48.
     */
    public static double getFontSize(Bg_Item bgItem, double fontSize) {
        double outputvideoWidth = bgItem.getOutputVideoWidth();
        double inputpixWidth = bgItem.getDimens_width();
        double outputSide;
        double inputSide;
        if (bgItem.getOutputVideoWidth() > bgItem.getOutputVideoHeight()) {
            outputSide = bgItem.getOutputVideoWidth();
            inputSide = bgItem.getDimens_width();
        } else {
            outputSide = bgItem.getOutputVideoHeight();
            inputSide = bgItem.getDimens_height();
        }

        double ratioWh = outputSide / inputSide;
        double fontSizeOnVideo = ratioWh * fontSize;
        Log.e("checkList", ratioWh + " fontSize " + fontSize + " fontSizeOnVideo " + fontSizeOnVideo);
        return fontSizeOnVideo;
    }
}
