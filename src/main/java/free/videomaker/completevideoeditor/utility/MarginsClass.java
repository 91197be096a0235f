/*
 * Converts sticker sizes and positions measured in the editor's on-screen container into
 * output-video pixels, and sizes the sticker overlay to the video's shape. The container is the
 * aspect_ratio_layout view, read at call time. At rotation 0 the video fills the container's width
 * and its height comes from the output aspect ratio; at 90 it fills the height and its width is
 * derived. Each conversion multiplies by the output dimension over that on-screen dimension.
 * Angles other than 0 and 90 give 0.
 */
package free.videomaker.completevideoeditor.utility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import free.videomaker.completevideoeditor.ClipArt.ImageSticker;
import free.videomaker.completevideoeditor.Editor_Activity;
import free.videomaker.completevideoeditor.Models.Bg_Item;
import free.videomaker.videoeditor.R;

public class MarginsClass {

    /**
     * The context must be an Editor_Activity or the cast throws; before layout the view measures
     * 0, which makes later ratios Infinity or NaN in float arithmetic rather than throwing.
     */
    public static float getContainerWidth(Context context) {
        return ((RelativeLayout) ((Editor_Activity) context).findViewById(R.id.aspect_ratio_layout)).getWidth();
    }

    public static float getContainerHeight(Context context) {
        return ((RelativeLayout) ((Editor_Activity) context).findViewById(R.id.aspect_ratio_layout)).getHeight();
    }

    /**
     * Example at 90 with a 1080x1920 output and an 800 px tall container: 800 * 1080 / 1920 = 450
     * px wide.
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
     * Example at 0 with a 1920x1080 output and a 960 px wide container: 960 * 1080 / 1920 = 540 px
     * tall.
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
     * At 0 the container width is the on-screen video width. Example: output 1920 wide, container
     * 960, sticker 100 px gives 1920 / 960 * 100 = 200 px on the video.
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
     * Mirrors the width case with the axes swapped: at 0 the height is derived and at 90 the
     * container height is used directly.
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
     * Adds the margin first so the result marks the image's left edge, not the view's. Example:
     * view 200 wide, image 160, so margin 20; x 100 becomes 120, and with scale 2 it gives 240.
     */
    public static float posXOnVideo(Context context, Bg_Item bgItem, float xOnCanvasInCanvas, ImageSticker imageSticker) {
        float MARGIN_X = getMarginXOfSticker(imageSticker);
        xOnCanvasInCanvas = xOnCanvasInCanvas + MARGIN_X;
        float videoWidth = bgItem.getOutputVideoWidth();
        float layoutWidth = getContainerVideoWidth(context, bgItem, bgItem.getRotateAngle());
        return (videoWidth / layoutWidth) * xOnCanvasInCanvas;
    }

    public static float posYOnVideo(Context context, Bg_Item bgItem, float yOnCanvasInCanvas, ImageSticker imageSticker) {
        float MARGIN_Y = getMarginYOfSticker(imageSticker);
        yOnCanvasInCanvas = yOnCanvasInCanvas + MARGIN_Y;
        float videoHeight = bgItem.getOutputVideoHeight();
        float layoutHeight = getContainerVideoHeight(context, bgItem, bgItem.getRotateAngle());
        return (videoHeight / layoutHeight) * yOnCanvasInCanvas;
    }


    /**
     * Half the gap between the sticker view and its image, which assumes the image is centred in
     * the view; a larger image gives a negative margin.
     */
    public static float getMarginXOfSticker(ImageSticker imageSticker) {
        float margin = (float) imageSticker.getWidth() - (float) imageSticker.getIMGWidth();
        return margin / 2;
    }

    public static float getMarginYOfSticker(ImageSticker imageSticker) {
        float margin = (float) imageSticker.getHeight() - (float) imageSticker.getIMGHeight();
        return margin / 2;
    }


    /**
     * Only the derived side of layout_surface_view changes, height at 0 and width at 90; the other
     * side is left as it is. The int cast drops the fraction, so 540.9 becomes 540. Other angles
     * change nothing.
     */
    public static void setStickerLayoutHeightWidth(Context context, Bg_Item bgItem) {
        Editor_Activity editor_activity = ((Editor_Activity) context);
        if (bgItem.getRotateAngle() == 0) {
            float layoutHeight = MarginsClass.getContainerVideoHeight(context, bgItem, bgItem.getRotateAngle());
            View stickerLayout = editor_activity.findViewById(R.id.layout_surface_view);
            ViewGroup.LayoutParams layoutParams = stickerLayout.getLayoutParams();
            layoutParams.height = (int) layoutHeight;
            stickerLayout.setLayoutParams(layoutParams);
        } else if (bgItem.getRotateAngle() == 90) {
            float layoutWidth = MarginsClass.getContainerVideoWidth(context, bgItem, bgItem.getRotateAngle());
            View stickerLayout = editor_activity.findViewById(R.id.layout_surface_view);
            ViewGroup.LayoutParams layoutParams = stickerLayout.getLayoutParams();
            layoutParams.width = (int) layoutWidth;
            stickerLayout.setLayoutParams(layoutParams);
        }
    }


}
