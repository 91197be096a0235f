/*
 * Loads four GothamRounded font weights from the app's assets folder into public fields. Each new
 * instance reads all four files again, so sharing one instance avoids repeated loading.
 */
package free.videomaker.completevideoeditor.utility;

import android.content.Context;
import android.graphics.Typeface;

public class Fonts_Class {
    public Typeface gotham_bold;
    public Typeface gotham_book;
    public Typeface gotham_light;
    public Typeface gotham_medium;

    public Fonts_Class(Context ctx) {

        this.gotham_bold = Typeface.createFromAsset(ctx.getAssets(), "Fonts/GothamRounded-Bold.otf");
        this.gotham_book = Typeface.createFromAsset(ctx.getAssets(), "Fonts/GothamRounded-Book.otf");
        this.gotham_light = Typeface.createFromAsset(ctx.getAssets(), "Fonts/GothamRounded-Light.otf");
        this.gotham_medium = Typeface.createFromAsset(ctx.getAssets(), "Fonts/GothamRounded-Medium.otf");
    }
}
