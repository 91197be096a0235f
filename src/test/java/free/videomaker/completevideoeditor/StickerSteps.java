package free.videomaker.completevideoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import free.videomaker.completevideoeditor.ClipArt.AutoFit.TextStickerAutoFit;
import free.videomaker.videoeditor.R;

/** Steps the sticker tests take through the editor's views: touches, taps on labelled buttons, the add-text dialog. */
final class StickerSteps {
    private StickerSteps() {
    }

    /** Sends one touch event straight to view; x, y are both its local and its raw (screen) point. */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger put down at from, moved to to and lifted there; a tap when both are the same. */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
        idle(0);
    }

    static void tap(View view) {
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Runs the main looper for ms of clock time (the editor ignores a second add within 1000 ms). */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks the shown button labelled with the string stringId (for buttons without an id). */
    static void click(Editor_Activity editor, int stringId) {
        ArrayList<View> found = new ArrayList<>();
        String label = editor.getString(stringId);
        editor.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(label)) view.performClick();
        }
    }

    static int iconOf(Editor_Activity editor, int buttonId) {
        return shadowOf(((ImageButton) editor.findViewById(buttonId)).getDrawable()).getCreatedFromResId();
    }

    /** The newest showing dialog that holds the view id (the editor's start-up work may show a progress dialog later). */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** Opens the text panel, taps its add button and returns the add-text dialog. */
    static Dialog openAddText(Editor_Activity editor) {
        idle(1000);
        editor.findViewById(R.id.text_btn).performClick();
        click(editor, R.string.text_add);
        return dialogWith(R.id.add_text_et_d);
    }

    static TextStickerAutoFit addText(Editor_Activity editor, String text) {
        Dialog dialog = openAddText(editor);
        ((EditText) dialog.findViewById(R.id.add_text_et_d)).setText(text);
        dialog.findViewById(R.id.ok_btn).performClick();
        idle(0);
        return editor.findViewById(editor.itemTextSticker.getId());
    }
}
