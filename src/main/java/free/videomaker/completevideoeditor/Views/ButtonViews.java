/*
 * Keeps the editor toolbar's ten tool icons in a one-highlighted-at-a-time state. Each *_click
 * method looks up all ten ImageButtons on the Editor_Activity held in context, then sets one of
 * them to its selected drawable and the other nine to their unselected drawables, while
 * all_off_click sets all ten to unselected. No selection is stored in this class; the icons
 * themselves are the only record, and because every call rewrites all ten, the outcome never
 * depends on which icon was highlighted before.
 */
package free.videomaker.completevideoeditor.Views;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import free.videomaker.completevideoeditor.Editor_Activity;
import free.videomaker.videoeditor.R;

/**
 * Holds nothing but the context, so one instance can serve all ten buttons, with its methods
 * called any number of times in any order.
 */
public class ButtonViews {

    /**
     * Must be the Editor_Activity itself, since every method casts it to that class before calling
     * findViewById; any other Context, such as the application context, makes the first cast throw
     * ClassCastException.
     */
    Context context;

    /**
     * Only stores the context and looks up no views, so the object can be built before the
     * activity's layout is inflated, provided the methods run only after it is.
     */
    public ButtonViews(Context context){
        this.context = context;
    }


    /**
     * Makes trim the highlighted tool. The View argument is never read, so the result is the same
     * whichever view, or null, is passed; for example, after music_btn_click a call here turns
     * music back to music_ic_unselected and trim to trim_selected.
     */
    public void trim_btn_click(View v){
        // Views are fetched again on every call instead of being cached, so the buttons of
        // whatever layout is current are used; findViewById gives null for an id missing from that
        // layout, and the cast to ImageButton throws if the id names another kind of view.
        ImageButton trim_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.trim_btn);
        ImageButton bg_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.bg_btn);
        ImageButton music_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.music_btn);
        ImageButton sticker_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.sticker_btn);
        ImageButton speed_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.speed_btn);
        ImageButton flip_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.flip_btn);
        ImageButton filter_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.filter_btn);
        ImageButton rotate_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.rotate_btn);
        ImageButton text_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.text_btn);
        ImageButton canvas_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.canvas_btn);

        // Trim's drawables lack the _ic_ part the other nine use (trim_selected, trim_unselected),
        // so a rename or search by the _ic_ pattern misses them.
        trim_btn.setImageResource(R.drawable.trim_selected);
        bg_btn.setImageResource(R.drawable.bg_ic_unselected);
        music_btn.setImageResource(R.drawable.music_ic_unselected);
        sticker_btn.setImageResource(R.drawable.sticker_ic_unselected);
        speed_btn.setImageResource(R.drawable.speed_ic_unselected);
        flip_btn.setImageResource(R.drawable.flip_ic_unselected);
        filter_btn.setImageResource(R.drawable.filter_ic_unselected);
        rotate_btn.setImageResource(R.drawable.rotate_ic_unselected);
        text_btn.setImageResource(R.drawable.text_ic_unselected);
        canvas_btn.setImageResource(R.drawable.canvas_ic_unselected);
    }

    /**
     * Makes bg the highlighted tool; like every method here, it updates the icons in the fixed
     * order trim, bg, music, sticker, speed, flip, filter, rotate, text, canvas.
     */
    public void bg_btn_click(View v){
        ImageButton trim_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.trim_btn);
        ImageButton bg_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.bg_btn);
        ImageButton music_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.music_btn);
        ImageButton sticker_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.sticker_btn);
        ImageButton speed_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.speed_btn);
        ImageButton flip_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.flip_btn);
        ImageButton filter_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.filter_btn);
        ImageButton rotate_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.rotate_btn);
        ImageButton text_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.text_btn);
        ImageButton canvas_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.canvas_btn);

        // If a lookup above returned null, the call throws at that button's setImageResource, and
        // icons earlier in the list keep their new drawables; a layout lacking canvas_btn, for
        // example, would get trim through text updated before the failure.
        trim_btn.setImageResource(R.drawable.trim_unselected);
        bg_btn.setImageResource(R.drawable.bg_ic_selected);
        music_btn.setImageResource(R.drawable.music_ic_unselected);
        sticker_btn.setImageResource(R.drawable.sticker_ic_unselected);
        speed_btn.setImageResource(R.drawable.speed_ic_unselected);
        flip_btn.setImageResource(R.drawable.flip_ic_unselected);
        filter_btn.setImageResource(R.drawable.filter_ic_unselected);
        rotate_btn.setImageResource(R.drawable.rotate_ic_unselected);
        text_btn.setImageResource(R.drawable.text_ic_unselected);
        canvas_btn.setImageResource(R.drawable.canvas_ic_unselected);
    }

    /**
     * Makes music the highlighted tool. Calling it twice in a row leaves the same state as calling
     * it once, because nothing is toggled: the selected drawable is set outright.
     */
    public void music_btn_click(View v){
        // Each result is a local, so no reference to a view outlives the call, even when the
        // activity's layout is recreated between calls.
        ImageButton trim_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.trim_btn);
        ImageButton bg_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.bg_btn);
        ImageButton music_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.music_btn);
        ImageButton sticker_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.sticker_btn);
        ImageButton speed_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.speed_btn);
        ImageButton flip_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.flip_btn);
        ImageButton filter_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.filter_btn);
        ImageButton rotate_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.rotate_btn);
        ImageButton text_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.text_btn);
        ImageButton canvas_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.canvas_btn);

        trim_btn.setImageResource(R.drawable.trim_unselected);
        bg_btn.setImageResource(R.drawable.bg_ic_unselected);
        // This line is the only one in the body that differs from the other selecting methods;
        // music gets its selected drawable and the rest get unselected ones.
        music_btn.setImageResource(R.drawable.music_ic_selected);
        sticker_btn.setImageResource(R.drawable.sticker_ic_unselected);
        speed_btn.setImageResource(R.drawable.speed_ic_unselected);
        flip_btn.setImageResource(R.drawable.flip_ic_unselected);
        filter_btn.setImageResource(R.drawable.filter_ic_unselected);
        rotate_btn.setImageResource(R.drawable.rotate_ic_unselected);
        text_btn.setImageResource(R.drawable.text_ic_unselected);
        canvas_btn.setImageResource(R.drawable.canvas_ic_unselected);
    }

    /**
     * Makes sticker the highlighted tool. Adding an eleventh tool icon means adding its lookup and
     * an unselected line to every method here, all_off_click included, or its highlight would stay
     * on after another tool is picked.
     */
    public void sticker_btn_click(View v){
        ImageButton trim_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.trim_btn);
        ImageButton bg_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.bg_btn);
        ImageButton music_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.music_btn);
        ImageButton sticker_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.sticker_btn);
        ImageButton speed_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.speed_btn);
        ImageButton flip_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.flip_btn);
        ImageButton filter_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.filter_btn);
        ImageButton rotate_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.rotate_btn);
        ImageButton text_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.text_btn);
        ImageButton canvas_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.canvas_btn);

        trim_btn.setImageResource(R.drawable.trim_unselected);
        bg_btn.setImageResource(R.drawable.bg_ic_unselected);
        music_btn.setImageResource(R.drawable.music_ic_unselected);
        sticker_btn.setImageResource(R.drawable.sticker_ic_selected);
        speed_btn.setImageResource(R.drawable.speed_ic_unselected);
        flip_btn.setImageResource(R.drawable.flip_ic_unselected);
        filter_btn.setImageResource(R.drawable.filter_ic_unselected);
        rotate_btn.setImageResource(R.drawable.rotate_ic_unselected);
        text_btn.setImageResource(R.drawable.text_ic_unselected);
        canvas_btn.setImageResource(R.drawable.canvas_ic_unselected);
    }

    /**
     * Makes speed the highlighted tool; the change is only visual, as this method reads and
     * changes nothing but the ten icons.
     */
    public void speed_btn_click(View v){
        // Lookups have no side effects, so their order does not matter; a missing id only shows up
        // later, at that button's setImageResource.
        ImageButton trim_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.trim_btn);
        ImageButton bg_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.bg_btn);
        ImageButton music_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.music_btn);
        ImageButton sticker_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.sticker_btn);
        ImageButton speed_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.speed_btn);
        ImageButton flip_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.flip_btn);
        ImageButton filter_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.filter_btn);
        ImageButton rotate_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.rotate_btn);
        ImageButton text_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.text_btn);
        ImageButton canvas_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.canvas_btn);

        trim_btn.setImageResource(R.drawable.trim_unselected);
        bg_btn.setImageResource(R.drawable.bg_ic_unselected);
        music_btn.setImageResource(R.drawable.music_ic_unselected);
        sticker_btn.setImageResource(R.drawable.sticker_ic_unselected);
        // speed_ic_selected is the only selected drawable set here; a second one would leave two
        // tools looking highlighted at once.
        speed_btn.setImageResource(R.drawable.speed_ic_selected);
        flip_btn.setImageResource(R.drawable.flip_ic_unselected);
        filter_btn.setImageResource(R.drawable.filter_ic_unselected);
        rotate_btn.setImageResource(R.drawable.rotate_ic_unselected);
        text_btn.setImageResource(R.drawable.text_ic_unselected);
        canvas_btn.setImageResource(R.drawable.canvas_ic_unselected);
    }

    /**
     * Makes flip the highlighted tool. setImageResource changes a view, so this must run on the UI
     * thread, as Android requires for any view update.
     */
    public void flip_btn_click(View v){
        ImageButton trim_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.trim_btn);
        ImageButton bg_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.bg_btn);
        ImageButton music_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.music_btn);
        ImageButton sticker_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.sticker_btn);
        ImageButton speed_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.speed_btn);
        ImageButton flip_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.flip_btn);
        ImageButton filter_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.filter_btn);
        ImageButton rotate_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.rotate_btn);
        ImageButton text_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.text_btn);
        ImageButton canvas_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.canvas_btn);

        trim_btn.setImageResource(R.drawable.trim_unselected);
        bg_btn.setImageResource(R.drawable.bg_ic_unselected);
        music_btn.setImageResource(R.drawable.music_ic_unselected);
        sticker_btn.setImageResource(R.drawable.sticker_ic_unselected);
        speed_btn.setImageResource(R.drawable.speed_ic_unselected);
        flip_btn.setImageResource(R.drawable.flip_ic_selected);
        filter_btn.setImageResource(R.drawable.filter_ic_unselected);
        rotate_btn.setImageResource(R.drawable.rotate_ic_unselected);
        text_btn.setImageResource(R.drawable.text_ic_unselected);
        canvas_btn.setImageResource(R.drawable.canvas_ic_unselected);
    }

    /**
     * Makes filter the highlighted tool, the seventh icon in the update order, so six unselected
     * drawables are set before it and three after.
     */
    public void filter_btn_click(View v){
        ImageButton trim_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.trim_btn);
        ImageButton bg_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.bg_btn);
        ImageButton music_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.music_btn);
        ImageButton sticker_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.sticker_btn);
        ImageButton speed_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.speed_btn);
        ImageButton flip_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.flip_btn);
        ImageButton filter_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.filter_btn);
        ImageButton rotate_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.rotate_btn);
        ImageButton text_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.text_btn);
        ImageButton canvas_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.canvas_btn);

        trim_btn.setImageResource(R.drawable.trim_unselected);
        bg_btn.setImageResource(R.drawable.bg_ic_unselected);
        music_btn.setImageResource(R.drawable.music_ic_unselected);
        sticker_btn.setImageResource(R.drawable.sticker_ic_unselected);
        speed_btn.setImageResource(R.drawable.speed_ic_unselected);
        flip_btn.setImageResource(R.drawable.flip_ic_unselected);
        // All ten changes happen within one call on the UI thread, so they appear together in the
        // next drawn frame rather than one by one.
        filter_btn.setImageResource(R.drawable.filter_ic_selected);
        rotate_btn.setImageResource(R.drawable.rotate_ic_unselected);
        text_btn.setImageResource(R.drawable.text_ic_unselected);
        canvas_btn.setImageResource(R.drawable.canvas_ic_unselected);
    }

    /**
     * Makes rotate the highlighted tool. Whichever of the ten was selected before, exactly one
     * icon shows a selected drawable afterwards: rotate_ic_selected.
     */
    public void rotate_btn_click(View v){
        ImageButton trim_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.trim_btn);
        ImageButton bg_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.bg_btn);
        ImageButton music_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.music_btn);
        ImageButton sticker_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.sticker_btn);
        ImageButton speed_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.speed_btn);
        ImageButton flip_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.flip_btn);
        ImageButton filter_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.filter_btn);
        ImageButton rotate_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.rotate_btn);
        ImageButton text_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.text_btn);
        ImageButton canvas_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.canvas_btn);

        trim_btn.setImageResource(R.drawable.trim_unselected);
        bg_btn.setImageResource(R.drawable.bg_ic_unselected);
        music_btn.setImageResource(R.drawable.music_ic_unselected);
        sticker_btn.setImageResource(R.drawable.sticker_ic_unselected);
        speed_btn.setImageResource(R.drawable.speed_ic_unselected);
        flip_btn.setImageResource(R.drawable.flip_ic_unselected);
        filter_btn.setImageResource(R.drawable.filter_ic_unselected);
        rotate_btn.setImageResource(R.drawable.rotate_ic_selected);
        text_btn.setImageResource(R.drawable.text_ic_unselected);
        canvas_btn.setImageResource(R.drawable.canvas_ic_unselected);
    }

    /**
     * Makes text the highlighted tool; starting from trim highlighted, trim changes to
     * trim_unselected and text to text_ic_selected, while the eight others are set again to the
     * unselected drawables they already showed.
     */
    public void text_btn_click(View v){
        ImageButton trim_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.trim_btn);
        ImageButton bg_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.bg_btn);
        ImageButton music_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.music_btn);
        ImageButton sticker_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.sticker_btn);
        ImageButton speed_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.speed_btn);
        ImageButton flip_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.flip_btn);
        ImageButton filter_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.filter_btn);
        ImageButton rotate_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.rotate_btn);
        ImageButton text_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.text_btn);
        ImageButton canvas_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.canvas_btn);

        trim_btn.setImageResource(R.drawable.trim_unselected);
        bg_btn.setImageResource(R.drawable.bg_ic_unselected);
        music_btn.setImageResource(R.drawable.music_ic_unselected);
        sticker_btn.setImageResource(R.drawable.sticker_ic_unselected);
        speed_btn.setImageResource(R.drawable.speed_ic_unselected);
        flip_btn.setImageResource(R.drawable.flip_ic_unselected);
        filter_btn.setImageResource(R.drawable.filter_ic_unselected);
        rotate_btn.setImageResource(R.drawable.rotate_ic_unselected);
        text_btn.setImageResource(R.drawable.text_ic_selected);
        canvas_btn.setImageResource(R.drawable.canvas_ic_unselected);
    }

    /**
     * Makes canvas the highlighted tool; as the last of the ten in the update order, it is the
     * final icon changed.
     */
    public void canvas_btn_click(View v){
        ImageButton trim_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.trim_btn);
        ImageButton bg_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.bg_btn);
        ImageButton music_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.music_btn);
        ImageButton sticker_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.sticker_btn);
        ImageButton speed_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.speed_btn);
        ImageButton flip_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.flip_btn);
        ImageButton filter_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.filter_btn);
        ImageButton rotate_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.rotate_btn);
        ImageButton text_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.text_btn);
        ImageButton canvas_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.canvas_btn);

        trim_btn.setImageResource(R.drawable.trim_unselected);
        bg_btn.setImageResource(R.drawable.bg_ic_unselected);
        music_btn.setImageResource(R.drawable.music_ic_unselected);
        sticker_btn.setImageResource(R.drawable.sticker_ic_unselected);
        speed_btn.setImageResource(R.drawable.speed_ic_unselected);
        flip_btn.setImageResource(R.drawable.flip_ic_unselected);
        filter_btn.setImageResource(R.drawable.filter_ic_unselected);
        rotate_btn.setImageResource(R.drawable.rotate_ic_unselected);
        text_btn.setImageResource(R.drawable.text_ic_unselected);
        // Selecting canvas here is the only difference from the body of all_off_click.
        canvas_btn.setImageResource(R.drawable.canvas_ic_selected);
    }



    /**
     * Clears every highlight: all ten icons go to their unselected drawables, the same ones the
     * other methods give the nine buttons they do not select. Calling it when nothing is
     * highlighted changes nothing visible.
     */
    public void all_off_click(View v){

        // These are looked up just as in the other methods, so the same requirement holds: all ten
        // ids must exist as ImageButtons in the activity's current layout.
        ImageButton trim_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.trim_btn);
        ImageButton bg_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.bg_btn);
        ImageButton music_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.music_btn);
        ImageButton sticker_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.sticker_btn);
        ImageButton speed_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.speed_btn);
        ImageButton flip_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.flip_btn);
        ImageButton filter_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.filter_btn);
        ImageButton rotate_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.rotate_btn);
        ImageButton text_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.text_btn);
        ImageButton canvas_btn = (ImageButton) ((Editor_Activity) context).findViewById(R.id.canvas_btn);

        // Here too trim uses trim_unselected rather than an _ic_ name, as in every other method.
        trim_btn.setImageResource(R.drawable.trim_unselected);
        bg_btn.setImageResource(R.drawable.bg_ic_unselected);
        music_btn.setImageResource(R.drawable.music_ic_unselected);
        sticker_btn.setImageResource(R.drawable.sticker_ic_unselected);
        speed_btn.setImageResource(R.drawable.speed_ic_unselected);
        flip_btn.setImageResource(R.drawable.flip_ic_unselected);
        filter_btn.setImageResource(R.drawable.filter_ic_unselected);
        rotate_btn.setImageResource(R.drawable.rotate_ic_unselected);
        text_btn.setImageResource(R.drawable.text_ic_unselected);
        canvas_btn.setImageResource(R.drawable.canvas_ic_unselected);
    }
}
