/*
 * Robolectric tests of image stickers on the editor preview. Before each test, two blank PNG
 * stickers, 40 and 20 pixels wide, are written to the app's default stickers folder, and a
 * four-second clip is opened. addSticker taps a grid cell to place a sticker and returns its view,
 * and range drags the timeline bar's thumbs to set the selected sticker's time window. The tests
 * then check the grid, the handles for moving, scaling, rotating and deleting, the saved state in
 * listImageStickers, and which stickers show while the clip plays.
 */
package free.videomaker.completevideoeditor;

import static free.videomaker.completevideoeditor.StickerSteps.drag;
import static free.videomaker.completevideoeditor.StickerSteps.idle;
import static free.videomaker.completevideoeditor.StickerSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

import free.videomaker.completevideoeditor.ClipArt.AutoFit.TextStickerAutoFit;
import free.videomaker.completevideoeditor.ClipArt.ImageSticker;
import free.videomaker.completevideoeditor.Models.ItemImageSticker;
import free.videomaker.completevideoeditor.view.RangeSeekBarView;
import free.videomaker.videoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class ImageStickerTest {
    private Editor_Activity editor;
    private RecyclerView grid;
    private RangeSeekBarView bar;

    @Before
    public void open() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("video Editor"), ".VideoEditorMain/Stickers/default");
        // mkdirs returns false when the folder is already there, so the assert also checks that it
        // was created here.
        assertTrue(folder.mkdirs());
        for (int width : new int[]{40, 20}) { // told apart by their shapes: the host keeps no pixels
            Bitmap bitmap = Bitmap.createBitmap(width, 40, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(folder, width + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        File video = TestVideos.make(RuntimeEnvironment.getApplication(), "sticker clip.mp4", 4);
        editor = TestVideos.openEditor(RuntimeEnvironment.getApplication(), video);
        grid = editor.findViewById(R.id.stickersGrid);
        bar = editor.findViewById(R.id.timeLineBar);
    }

    /** Opens the stickers panel and taps the grid's cell at. */
    private ImageSticker addSticker(int at) {
        idle(1000);
        editor.findViewById(R.id.sticker_btn).performClick();
        idle(0);
        grid.getChildAt(at).performClick();
        idle(0);
        // The sticker just added becomes the selected itemImageSticker, whose id is used to find
        // its view.
        return editor.findViewById(editor.itemImageSticker.getId());
    }

    /** Drags the range bar's end thumb, then its start thumb, to those fractions of its track (the player follows). */
    private void range(float start, float end) {
        int thumb = bar.getThumbs().get(0).getWidthBitmap();
        // The track leaves out a thumb width at each end. For a 1000-pixel bar with 50-pixel
        // thumbs it is 900 pixels, so a start of 0.25 lands at 25 + 225 = 250.
        float track = bar.getWidth() - 2 * thumb;
        // The end thumb moves first: from its centre, half a thumb in from the right edge, it
        // moves left by the unused fraction of the track.
        drag(bar, bar.getWidth() - thumb / 2f, 1, bar.getWidth() - thumb / 2f - (1 - end) * track, 1);
        drag(bar, thumb / 2f, 1, thumb / 2f + start * track, 1);
    }

    private static RelativeLayout.LayoutParams params(View view) {
        return (RelativeLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void gridListsTheStickerFilesAndATapAddsThatImage() throws Exception {
        // The two PNG files in the folder give two grid cells.
        assertEquals(2, grid.getAdapter().getItemCount());
        ImageSticker sticker = addSticker(1);
        ItemImageSticker item = editor.listImageStickers.get(0);
        assertEquals(sticker.getId(), item.getId());
        assertTrue(item.isStickerAdded());
        // A new sticker spans the whole clip, ending at 4000 ms.
        assertEquals(4000, item.getEndTime());
        File file = new File(item.getPath());
        assertEquals(new File(editor.getExternalFilesDir("video Editor"), ".VideoEditorMain/Stickers/default"), file.getParentFile());
        for (int i = 0; i < 100 && !(sticker.getImageView().getDrawable() instanceof TransitionDrawable); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle(); // Glide decodes on its own threads
            Thread.sleep(50);
        }
        // Glide fades from the placeholder (layer 0) to the image (layer 1)
        Bitmap shown = ((GlideBitmapDrawable) ((TransitionDrawable) sticker.getImageView().getDrawable()).getDrawable(1)).getBitmap();
        // The shown bitmap's shape identifies the file: 40.png gives a ratio of 1 and 20.png a
        // ratio of 0.5.
        assertEquals(Integer.parseInt(file.getName().replace(".png", "")) / 40f, shown.getWidth() / (float) shown.getHeight(), 0.05f);
    }

    @Test
    public void handlesMoveScaleAndRotateTheSticker() {
        ImageSticker sticker = addSticker(0);
        // Dragging the body by (20, 10) moves its margins by the same amount.
        drag(sticker, 70, 30, 90, 40);
        assertEquals(20, params(sticker).leftMargin);
        assertEquals(10, params(sticker).topMargin);
        View rotate = sticker.findViewById(R.id.rotate);
        assertEquals(View.VISIBLE, rotate.getVisibility());
        int width = sticker.getWidth();
        // Dragging the scale handle 30 pixels to the right grows the sticker by 60, twice the
        // drag.
        drag(sticker.findViewById(R.id.sacle), 100, 100, 130, 100);
        assertEquals(width + 60, params(sticker).width);
        int[] parent = new int[2];
        ((View) sticker.getParent()).getLocationOnScreen(parent);
        // The rotation centre is the sticker's middle in screen coordinates; dragging from 50
        // pixels right of it to 50 pixels below it sweeps 90 degrees.
        float x = parent[0] + params(sticker).leftMargin + sticker.getWidth() / 2f;
        float y = parent[1] + params(sticker).topMargin + sticker.getHeight() / 2f;
        drag(rotate, x + 50, y, x, y + 50); // a quarter turn round the centre, clockwise
        assertEquals(90f, sticker.getRotation(), 0f);
    }

    @Test
    public void deleteHandleRemovesTheStickerAndSelectsTheLastOneLeft() {
        ImageSticker first = addSticker(0);
        ImageSticker second = addSticker(1);
        second.findViewById(R.id.del).performClick();
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.custom_layout)).getChildCount());
        assertEquals(1, editor.listImageStickers.size());
        assertEquals(first.getId(), editor.itemImageSticker.getId());
    }

    @Test
    public void selectingAnotherStickerSavesTheFirstOnesSizeAndPosition() {
        ImageSticker first = addSticker(0);
        ImageSticker second = addSticker(1);
        drag(second, 70, 30, 90, 40);
        // Tapping the first sticker saves the second one's moved position, (20, 10), and its width
        // into that sticker's list entry at index 1.
        tap(first);
        assertEquals(first.getId(), editor.itemImageSticker.getId());
        ItemImageSticker saved = editor.listImageStickers.get(1);
        assertEquals(second.getId(), saved.getId());
        assertEquals(20f, saved.getPosX(), 0f);
        assertEquals(10f, saved.getPosY(), 0f);
        assertEquals(second.getIMGWidth(), saved.getWidth());
        assertTrue(saved.getWidth() > 0);
    }

    @Test
    public void rangeBarSetsTheStickersStartAndEnd() {
        addSticker(0);
        range(0.25f, 0.75f);
        // On a four-second clip, 0.25 and 0.75 of the track give 1000 ms and 3000 ms.
        assertEquals(1000, editor.itemImageSticker.getStartTime());
        assertEquals(3000, editor.itemImageSticker.getEndTime());
    }

    @Test
    public void whilePlayingEachStickerShowsFromItsStartSecondToItsEndSecond() {
        TextStickerAutoFit text = StickerSteps.addText(editor, "Hi");
        range(0.5f, 1); // text from second 2 to 4
        ImageSticker image = addSticker(0);
        range(0.25f, 0.75f); // image from second 1 to 3; the player is left at second 1
        idle(200);
        editor.findViewById(R.id.icon_video_play).performClick();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // Playback starts from second 1, so the checks fall at 1.5, 2.5 and 3.5 seconds: only
            // the image shows at 1.5, both show at 2.5, and only the text shows at 3.5.
            idle(i == 0 ? 500 : 1000); // seconds 1.5, 2.5, 3.5 of the video
            shown.append(image.getVisibility() == View.VISIBLE ? "I" : "-").append(text.getVisibility() == View.VISIBLE ? "T " : "- ");
        }
        assertEquals("I- IT -T ", shown.toString());
    }
}
