/*
 * Robolectric tests of the editor's background panel. Each test opens the editor on a freshly made
 * two-second clip and presses the background button. It then picks a solid colour, a blur
 * thumbnail, a bucket pattern or a gallery image, and checks both the background state held in
 * bg_item and what the preview's background image view shows. The assert helpers share the editor
 * field set up in open. The pattern tests check both the fetched file on disk and the resized copy
 * recorded as the output background.
 */
package free.videomaker.completevideoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import free.videomaker.videoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private Editor_Activity editor;
    private RecyclerView patterns;

    /**
     * Runs before each test, so each test starts from a new editor with the background panel open
     * and the pattern grid already looked up.
     */
    @Before
    public void open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        editor = TestVideos.openEditor(app, TestVideos.make(app, "clip.mp4", 2));
        editor.findViewById(R.id.bg_btn).performClick();
        patterns = editor.findViewById(R.id.bgPatternGrid);
    }

    private void assertBackground(String type) {
        assertTrue(editor.bg_item.isBg());
        assertEquals(type, editor.bg_item.getBgType());
    }

    /**
     * Checks both sides of a colour choice: the value stored for the output and the colour drawn
     * behind the preview.
     */
    private void assertColourBackground(int colour) {
        assertBackground("color_bg");
        assertEquals(colour, editor.bg_item.getBgColor());
        assertEquals(colour, ((ColorDrawable) ((ImageView) editor.findViewById(R.id.videoBgImage)).getDrawable()).getColor());
    }

    /** The output background: the pattern stretched to a square of the output's longer side. */
    private void assertPatternCopiedResized() {
        assertBackground("pattren_bg");
        Bitmap copy = BitmapFactory.decodeFile(editor.bg_item.getBgPatternPath());
        // For a 640 by 320 output, say, the copy must be 640 by 640.
        int side = Math.max(editor.bg_item.getOutputVideoWidth(), editor.bg_item.getOutputVideoHeight());
        assertEquals(side, copy.getWidth());
        assertEquals(side, copy.getHeight());
    }

    /**
     * Where a pattern is stored once fetched, under the app's external files folder; tests use it
     * to see whether a download happened.
     */
    private File localPattern(String name) {
        return new File(editor.getExternalFilesDir("video Editor"), ".VideoEditorMain/Patterns/default/" + name);
    }

    @Test
    public void colourCircleFillsTheBackground() {
        editor.findViewById(R.id.green_color_circle).performClick();
        assertColourBackground(editor.getResources().getColor(R.color.green_color_circle));
    }

    @Test
    public void colourPickerFillsTheBackgroundWithThePickedColourOnOk() {
        editor.bg_color_box_circle(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = dialog.findViewById(R.id.color_picker_view);
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, picker.getWidth() / 2f, picker.getHeight() / 2f, 0));
        dialog.findViewById(R.id.ok_btn).performClick();
        assertColourBackground(Color.CYAN); // hue 180 at mid width, full colour at mid height
    }

    @Test
    public void blurThumbsFromTheMidClipFrameSetTheLevelAndZeroTurnsItOff() throws Exception {
        ImageView thumb = editor.findViewById(R.id.blur_img2);
        // The blur thumbnails are filled later, so the test waits for a bitmap before tapping one.
        TestVideos.idleUntil(() -> thumb.getDrawable() instanceof BitmapDrawable);
        thumb.performClick();
        assertBackground("blur_bg");
        assertEquals(3, editor.bg_item.getBlurValue());
        ImageView background = editor.findViewById(R.id.videoBgImage);
        TestVideos.idleUntil(() -> background.getDrawable() instanceof BitmapDrawable);
        // Choosing no background must clear the flag, reset the blur level to 0 and leave the
        // preview black.
        editor.findViewById(R.id.no_bg).performClick();
        assertFalse(editor.bg_item.isBg());
        assertEquals(0, editor.bg_item.getBlurValue());
        assertEquals(Color.BLACK, ((ColorDrawable) background.getDrawable()).getColor());
    }

    @Test
    public void patternNotYetLocalDownloadsFromTheBucketLoadsAndIsCopiedResized() throws Exception {
        // Position 2 of the grid is pattern_02, which is not yet stored locally, so tapping it
        // starts a fetch; the test idles until the background is set.
        TestVideos.clickItem(patterns, 2);
        TestVideos.idleUntil(() -> editor.bg_item.isBg());
        // the fetched picture is the one its thumbnail shows
        assertArrayEquals(editor.getAssets().open("Patterns/default/pattern_02.png").readAllBytes(),
                Files.readAllBytes(localPattern("pattern_02.png").toPath()));
        assertPatternCopiedResized();
    }

    @Test
    public void galleryTileOpensThePickerAndThePickedImageBecomesThePattern() throws Exception {
        File picked = new File(editor.getCacheDir(), "picked.png");
        TestVideos.ffmpeg("-f", "lavfi", "-i", "color=c=red:s=40x30", "-frames:v", "1", picked.getAbsolutePath());
        // Position 0 of the grid is the gallery tile. Robolectric records the pick request instead
        // of launching it, and receiveResult feeds back the red 40x30 image made above.
        TestVideos.clickItem(patterns, 0);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertPatternCopiedResized();
    }

    @Test
    public void withoutAConnectionAPatternNotYetLocalIsNotFetched() {
        // Clearing the active network makes the editor see no connection.
        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TestVideos.clickItem(patterns, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal is shown as a snackbar; no file is written and the background stays off.
        TextView message = editor.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Internet Not Connected!", message.getText().toString());
        assertFalse(localPattern("pattern_01.png").exists());
        assertFalse(editor.bg_item.isBg());
    }
}
