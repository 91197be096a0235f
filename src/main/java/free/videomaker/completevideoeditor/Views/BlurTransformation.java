/*
 * Blurs images loaded through Glide with RenderScript's built-in Gaussian blur at an adjustable
 * radius. transform copies the source into a mutable ARGB_8888 bitmap, blurs it from an input
 * allocation into an output allocation of the same type, writes the result back into the copy and
 * frees the RenderScript objects. The radius also forms the cache id, so it should be set before
 * the transformation is applied.
 */
package free.videomaker.completevideoeditor.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {


    private RenderScript rs;
    /**
     * Blur radius in pixels; ScriptIntrinsicBlur accepts only values above 0 and up to 25.
     */
    int radius = 1;


    public BlurTransformation(Context context) {
        super(context);

        rs = RenderScript.create(context);
    }

    public BlurTransformation(BitmapPool pool) {
        super(pool);
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(
                rs,
                blurredBitmap,
                Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SHARED
        );
        // Sharing the input's type keeps size and pixel format identical, so copyTo can write the
        // result straight back into the copy.
        Allocation output = Allocation.createTyped(rs, input.getType());

        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(radius);
        script.forEach(output);

        // Copy script result into bitmap
        output.copyTo(blurredBitmap);
        input.destroy();
        output.destroy();
        script.destroy();

        // Once copied, the source is recycled, leaving the returned blurred copy as the only
        // usable bitmap.
        toTransform.recycle();
        return blurredBitmap;
    }


    public void setRadius(int rad){
        radius = rad;
    }


    @Override public String getId() {
        // Radius 5 gives "blur5", so each radius keys its own cached result.
        return "blur" + radius;
    }
}
