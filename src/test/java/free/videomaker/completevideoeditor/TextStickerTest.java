/*
 * These Robolectric tests drive the editor's text stickers through real views. Before each test a
 * four-second clip is built and the editor is opened on it. A test then adds stickers through the
 * StickerSteps helpers, clicks panel buttons, seek bars and dialogs, and checks both the sticker's
 * TextView and the editor's current ItemTextSticker. The helpers share state: sticker holds the
 * view made by addHello, while item() always reads whatever the editor has selected now, so
 * tapping another sticker changes what later checks see. Fonts are told apart by the family name
 * the typeface shadow records, a path such as Fonts/Light/Roboto.ttf.
 */
package free.videomaker.completevideoeditor;

import static free.videomaker.completevideoeditor.StickerSteps.addText;
import static free.videomaker.completevideoeditor.StickerSteps.dialogWith;
import static free.videomaker.completevideoeditor.StickerSteps.iconOf;
import static free.videomaker.completevideoeditor.StickerSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.TreeMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import free.videomaker.completevideoeditor.ClipArt.AutoFit.TextStickerAutoFit;
import free.videomaker.completevideoeditor.Models.FontsItem;
import free.videomaker.completevideoeditor.Models.ItemTextSticker;
import free.videomaker.videoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {
    /**
     * The clip is kept so that a test can open a second editor on the same file, as
     * unpackedFontsAreNotFetchedAgain does.
     */
    private File video;
    private Editor_Activity editor;
    /**
     * Only addHello sets this field, so text() and the sticker checks work only in tests that call
     * it first.
     */
    private TextStickerAutoFit sticker;

    @Before
    public void open() throws Exception {
        // The 4 passed here matches the 4000 end time that the first test expects of a new
        // sticker.
        video = TestVideos.make(RuntimeEnvironment.getApplication(), "text clip.mp4", 4);
        // JUnit builds a new instance for each test, so each test gets its own clip and its own
        // editor.
        editor = TestVideos.openEditor(RuntimeEnvironment.getApplication(), video);
    }

    private void addHello() {
        sticker = addText(editor, "Hello");
    }

    /**
     * This is the editor's live selection, not a saved copy, so after tap() it returns the tapped
     * sticker's item.
     */
    private ItemTextSticker item() {
        return editor.itemTextSticker;
    }

    private TextView text() {
        return sticker.getTextView();
    }

    /**
     * The recorded family name carries the Light or Bold folder, so a bold switch shows up as a
     * change of folder, not as a Typeface style.
     */
    private String font() {
        return shadowOf(text().getTypeface()).getFontDescription().getFamilyName();
    }

    /**
     * performClick runs the view's click listener at once, with no touch events and no looper
     * step.
     */
    private void click(int id) {
        editor.findViewById(id).performClick();
    }

    /**
     * Sticker views are children of custom_layout, so this counts the stickers on screen.
     */
    private int stickerCount() {
        return ((ViewGroup) editor.findViewById(R.id.custom_layout)).getChildCount();
    }

    @Test
    public void addTextMakesARobotoStickerWithTheTypedText() {
        addHello();
        // assertSame checks that the selected item is the very object stored first in the list.
        assertSame(item(), editor.listTextStickers.get(0));
        assertEquals(1, stickerCount());
        assertEquals("Hello", sticker.getText());
        assertEquals("Fonts/Light/Roboto.ttf", font());
        // Packing the four values into one list makes a single failure report all of them
        // together.
        assertEquals(Arrays.asList("Hello", "Roboto.ttf", 4000, true),
                Arrays.asList(item().getText(), item().getFontStyle(), item().getEndTime(), item().isAdded()));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.text_properties_layout).getVisibility());
        click(R.id.flip_btn);
        click(R.id.text_btn); // back on the text tab, the sticker's times can be set
        assertEquals(View.VISIBLE, editor.findViewById(R.id.timelineViewLayout).getVisibility());
    }

    @Test
    public void fittingTheFontOfAStickerWithNoTextEnds() throws Exception {
        StickerSteps.openAddText(editor); // the new sticker has no text yet
        // This is the same unpacked font location whose files the fonts-list test checks.
        String font = new File(editor.getExternalFilesDir("video Editor"), ".VideoEditorMain/Fonts/Light/Roboto.ttf").getPath();
        // The fit runs on its own thread so that a fit which never returns fails on the 10 s
        // timeout instead of hanging the whole run.
        FutureTask<Float> fit = new FutureTask<>(() -> editor.textSticker.getFontAccordingToWidth(20f, 100, 200, font));
        Thread fitting = new Thread(fit);
        // A daemon thread cannot keep the JVM alive if the fit is stuck.
        fitting.setDaemon(true);
        fitting.start();
        // With no text to measure, the starting size 20 must come back unchanged, and the zero
        // delta demands it exactly.
        assertEquals(20f, fit.get(10, TimeUnit.SECONDS), 0f);
    }

    @Test
    public void scaleHandleOfATurnedStickerGrowsItAlongItsOwnAxes() {
        addHello();
        // After a 90 degree turn the sticker's own axes no longer line up with the screen's, which
        // is what the checks below need.
        sticker.setRotation(90f);
        int width = sticker.getWidth(), height = sticker.getHeight();
        // The screen move is (30, 40), which is 53 degrees from the screen's x axis; with the
        // sticker turned 90 degrees that becomes 53 − 90 = −37 degrees from its own x axis.
        StickerSteps.drag(sticker.findViewById(R.id.sacle), 100, 100, 130, 140); // 50 px, 37 degrees below the sticker's x axis
        // Twice 50·cos 37° is about 79.9 and twice 50·sin(−37°) is about −60.2, hence the expected
        // +80 and −60 with a tolerance of 2.
        RelativeLayout.LayoutParams after = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        assertEquals(width + 80, after.width, 2); // twice 50 cos 37
        assertEquals(height - 60, after.height, 2); // twice 50 sin -37
    }

    @Test
    public void emptyTextIsRefusedAndCancelRemovesTheSticker() {
        Dialog dialog = StickerSteps.openAddText(editor);
        // The field is still empty, so OK must be refused.
        dialog.findViewById(R.id.ok_btn).performClick();
        // The refusal shows as an error on the field itself, and the dialog stays open.
        assertEquals("Please type text", ((EditText) dialog.findViewById(R.id.add_text_et_d)).getError().toString());
        assertTrue(dialog.isShowing());
        // Cancelling a sticker that was never confirmed removes its view and its list entry, and
        // brings back the add-text layout.
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, stickerCount());
        assertTrue(editor.listTextStickers.isEmpty());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.add_text_layout).getVisibility());
    }

    @Test
    public void editTextChangesTheSticker() {
        addHello();
        // The edit action is found by its label string, not by a view id.
        StickerSteps.click(editor, R.string.text_edit);
        Dialog dialog = dialogWith(R.id.add_text_et_d);
        EditText field = dialog.findViewById(R.id.add_text_et_d);
        assertEquals("Hello", field.getText().toString());
        field.setText("Bye");
        dialog.findViewById(R.id.ok_btn).performClick();
        // All three values must change, so an edit also refreshes the copy kept beside the text.
        assertEquals(Arrays.asList("Bye", "Bye", "Bye"), Arrays.asList(sticker.getText(), item().getText(), item().getTextCopy()));
    }

    @Test
    public void tappingAStickerSelectsItAndThePanelShowsItsOwnSettings() {
        // The first sticker is made bold, bordered, shadowed and size 40 while it is still the
        // selection.
        TextStickerAutoFit first = addText(editor, "First");
        click(R.id.txt_bold_btn);
        click(R.id.txt_border_btn);
        click(R.id.txt_shadow_btn);
        ((SeekBar) editor.findViewById(R.id.text_size_seekbar)).setProgress(40);
        // Adding the second sticker selects it.
        TextStickerAutoFit second = addText(editor, "Second");
        assertEquals(R.drawable.unselected_bold, iconOf(editor, R.id.txt_bold_btn)); // a new sticker's panel starts plain
        assertEquals(R.drawable.unselected_border, iconOf(editor, R.id.txt_border_btn));
        assertEquals(Arrays.asList(R.drawable.unselected_shadow, View.GONE),
                Arrays.asList(iconOf(editor, R.id.txt_shadow_btn), editor.findViewById(R.id.shadow_seekbars_layout_all).getVisibility()));
        // Right alignment goes on the second sticker only; the first keeps the centre, as the
        // check after the tap shows.
        click(R.id.txt_right_align_btn);
        // Tapping the first sticker moves the selection back to it, so item() and the panel now
        // show the first sticker's settings.
        tap(first);
        assertEquals("First", item().getText());
        assertEquals(R.drawable.selected_bold, iconOf(editor, R.id.txt_bold_btn));
        assertEquals(R.drawable.selected_border, iconOf(editor, R.id.txt_border_btn));
        assertEquals(R.drawable.selected_centerline, iconOf(editor, R.id.txt_center_align_btn));
        assertEquals(View.VISIBLE, first.findViewById(R.id.flip).getVisibility()); // hidden while second was selected
        assertEquals(Arrays.asList(R.drawable.selected_shadow, View.VISIBLE, 40), Arrays.asList(iconOf(editor, R.id.txt_shadow_btn),
                editor.findViewById(R.id.shadow_seekbars_layout_all).getVisibility(), ((SeekBar) editor.findViewById(R.id.text_size_seekbar)).getProgress()));
        // Tapping the second sticker switches back and must show its own plain settings plus the
        // right alignment.
        tap(second);
        assertEquals("Second", item().getText());
        assertEquals(R.drawable.unselected_bold, iconOf(editor, R.id.txt_bold_btn));
        assertEquals(R.drawable.unselected_border, iconOf(editor, R.id.txt_border_btn));
        assertEquals(R.drawable.selected_rightline, iconOf(editor, R.id.txt_right_align_btn));
        assertEquals(Arrays.asList(R.drawable.unselected_shadow, View.GONE), Arrays.asList(iconOf(editor, R.id.txt_shadow_btn),
                editor.findViewById(R.id.shadow_seekbars_layout_all).getVisibility()));
    }

    @Test
    public void fontsListShowsTheLightFontsFromTheBucketAndATapAppliesOne() {
        // The bold font file is already on disk here, so opening the editor unpacked the fonts
        // before any sticker exists.
        assertTrue(new File(editor.getExternalFilesDir("video Editor"), ".VideoEditorMain/Fonts/Bold/Roboto.ttf").isFile());
        addHello();
        click(R.id.text_font_et);
        ListView list = dialogWith(R.id.fonts_lisview).findViewById(R.id.fonts_lisview);
        // A TreeMap sorts the names, so the check does not depend on adapter order, and it maps
        // each name to its row for the click below.
        TreeMap<String, Integer> listed = new TreeMap<>();
        for (int i = 0; i < list.getCount(); i++) listed.put(((FontsItem) list.getItemAtPosition(i)).getText(), i);
        // Only names from the Light folder appear, even though a Bold file exists.
        assertEquals("[CaviarDreams.ttf, Roboto.ttf]", listed.keySet().toString());
        int caviar = listed.get("CaviarDreams.ttf");
        // Italic is set before the pick so the later style check shows that the pick keeps it.
        click(R.id.text_italic_btn);
        // performItemClick needs a row view, so the adapter builds the one at that position.
        list.performItemClick(list.getAdapter().getView(caviar, null, list), caviar, caviar);
        assertEquals("CaviarDreams.ttf", item().getFontStyle());
        // The font field shows the name without its .ttf ending.
        assertEquals("CaviarDreams", ((TextView) editor.findViewById(R.id.text_font_et)).getText().toString());
        assertEquals("Fonts/Light/CaviarDreams.ttf", font());
        assertEquals(Typeface.ITALIC, text().getTypeface().getStyle()); // the pick keeps italic, and adds no bold
        click(R.id.txt_bold_btn);
        // Bold after a pick swaps to the same font's file in the Bold folder.
        assertEquals("Fonts/Bold/CaviarDreams.ttf", font());
    }

    @Test
    public void unpackedFontsAreNotFetchedAgain() throws Exception {
        File zip = new File(editor.getExternalFilesDir("video Editor"), ".VideoEditorMain/Fonts/fonts.zip");
        // delete returns true only if the zip existed, so this also proves the first open left it
        // in place.
        assertTrue(zip.delete());
        // A second editor finds the fonts already unpacked and does not bring the zip back.
        TestVideos.openEditor(RuntimeEnvironment.getApplication(), video);
        assertFalse(zip.exists());
    }

    /** Opens the colour box's picker, touches the middle row at xFraction across and presses buttonId. */
    private void pick(int boxId, float xFraction, int buttonId) {
        click(boxId);
        StickerSteps.idle(0);
        Dialog dialog = dialogWith(R.id.color_picker_view);
        View picker = dialog.findViewById(R.id.color_picker_view);
        // x is the given fraction of the picker's width, and y is always the middle row.
        float x = picker.getWidth() * xFraction, y = picker.getHeight() / 2f;
        // Equal start and end points make this a touch in place.
        StickerSteps.drag(picker, x, y, x, y);
        dialog.findViewById(buttonId).performClick();
    }

    private int background(int boxId) {
        // The colour boxes show their colour as a plain ColorDrawable background, which this reads
        // back.
        return ((ColorDrawable) editor.findViewById(boxId).getBackground()).getColor();
    }

    @Test
    public void colourBoxesTakeThePickedColourOnOk() {
        addHello();
        pick(R.id.text_color_box, 1 / 3f, R.id.ok_btn); // a third across the middle row is green
        pick(R.id.text_shadow_color_box, 1 / 3f, R.id.ok_btn);
        pick(R.id.text_border_outline_color_box, 1 / 3f, R.id.ok_btn);
        // Each colour is checked both on the item and on the TextView, where the view has a
        // matching getter.
        assertEquals(Arrays.asList(Color.GREEN, Color.GREEN, Color.GREEN, Color.GREEN, Color.GREEN),
                Arrays.asList(item().getColor(), text().getCurrentTextColor(), item().getShadowColor(), text().getShadowColor(), item().getBorder_color()));
        assertEquals(Arrays.asList(Color.GREEN, Color.GREEN, Color.GREEN), Arrays.asList(background(R.id.text_color_box),
                background(R.id.text_shadow_color_box), background(R.id.text_border_outline_color_box)));
    }

    @Test
    public void colourDialogCancelKeepsTheOldColourAndOkUntouchedKeepsItsOwn() {
        addHello();
        int old = item().getColor();
        // A touch halfway across followed by Cancel must leave the colour as it was.
        pick(R.id.text_color_box, 1 / 2f, R.id.cancel_btn);
        assertEquals(old, item().getColor());
        assertEquals(old, text().getCurrentTextColor());
        int shadow = item().getShadowColor();
        // The text colour becomes green, so the untouched shadow dialog below could show green if
        // it shared the text's colour.
        pick(R.id.text_color_box, 1 / 3f, R.id.ok_btn);
        // The shadow picker is opened and OK is pressed without touching it.
        click(R.id.text_shadow_color_box);
        StickerSteps.idle(0);
        dialogWith(R.id.color_picker_view).findViewById(R.id.ok_btn).performClick();
        assertEquals(shadow, item().getShadowColor()); // not the text's green
    }

    @Test
    public void capsOnAndOffRestoresTheText() {
        addHello();
        click(R.id.text_cap_btn);
        assertEquals(Arrays.asList("HELLO", "HELLO", true), Arrays.asList(sticker.getText(), item().getText(), item().isAllCap()));
        // A second press restores the mixed-case "Hello", not a lower-cased form of it.
        click(R.id.text_cap_btn);
        assertEquals(Arrays.asList("Hello", "Hello", false), Arrays.asList(sticker.getText(), item().getText(), item().isAllCap()));
    }

    @Test
    public void boldSwapsToTheBoldFontAndBackKeepingItalic() {
        addHello();
        // Italic is set first, so the bold swap can be seen to keep it.
        click(R.id.text_italic_btn);
        click(R.id.txt_bold_btn);
        // Bold comes from the Bold font file, so the Typeface style stays ITALIC and never becomes
        // BOLD_ITALIC.
        assertEquals(Arrays.asList(true, "Fonts/Bold/Roboto.ttf", Typeface.ITALIC), Arrays.asList(item().isBold(), font(), text().getTypeface().getStyle()));
        assertEquals(R.drawable.selected_bold, iconOf(editor, R.id.txt_bold_btn));
        click(R.id.txt_bold_btn);
        assertEquals(Arrays.asList(false, "Fonts/Light/Roboto.ttf", Typeface.ITALIC), Arrays.asList(item().isBold(), font(), text().getTypeface().getStyle()));
    }

    @Test
    public void italicSlantsTheTextAndBack() {
        addHello();
        click(R.id.text_italic_btn);
        assertEquals(Arrays.asList(true, Typeface.ITALIC), Arrays.asList(item().isItlic(), text().getTypeface().getStyle()));
        click(R.id.text_italic_btn);
        // Turning italic off returns the style to NORMAL and clears the flag.
        assertEquals(Arrays.asList(false, Typeface.NORMAL), Arrays.asList(item().isItlic(), text().getTypeface().getStyle()));
    }

    @Test
    public void underlineTurnsOnAndOff() {
        addHello();
        click(R.id.under_line_txt_btn);
        // The underline is a flag on the view's Paint, not a span in the text.
        assertEquals(Arrays.asList(true, true), Arrays.asList(item().isUnderLine(), text().getPaint().isUnderlineText()));
        click(R.id.under_line_txt_btn);
        assertEquals(Arrays.asList(false, false), Arrays.asList(item().isUnderLine(), text().getPaint().isUnderlineText()));
    }

    @Test
    public void borderStartsWhiteAtWidthTwoAndOffClearsIt() {
        addHello();
        click(R.id.txt_border_btn);
        // The first switch-on gives a white border of width 2 and shows the width bar.
        assertEquals(Arrays.asList(true, 2, Color.WHITE), Arrays.asList(item().isBorder(), item().getBorderwidth(), item().getBorder_color()));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.outline_border_seekbar_layout).getVisibility());
        click(R.id.txt_border_btn);
        // Switching it off sets the width to 0 and hides the bar again.
        assertEquals(Arrays.asList(false, 0), Arrays.asList(item().isBorder(), item().getBorderwidth()));
        assertEquals(View.GONE, editor.findViewById(R.id.outline_border_seekbar_layout).getVisibility());
    }

    @Test
    public void shadowTurnsOnAtSizeThreeAndOff() {
        addHello();
        click(R.id.txt_shadow_btn);
        // Switching it on sets a size of 3 on the item and a radius of 3 on the view; the border
        // icon below stays unselected, so the two are separate.
        assertEquals(Arrays.asList(true, 3, 3f), Arrays.asList(item().isShadow(), item().getShadowSize(), text().getShadowRadius()));
        assertEquals(Arrays.asList(R.drawable.selected_shadow, R.drawable.unselected_border),
                Arrays.asList(iconOf(editor, R.id.txt_shadow_btn), iconOf(editor, R.id.txt_border_btn)));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.shadow_seekbars_layout_all).getVisibility());
        click(R.id.txt_shadow_btn);
        assertEquals(Arrays.asList(false, 0, 0f), Arrays.asList(item().isShadow(), item().getShadowSize(), text().getShadowRadius()));
    }

    @Test
    public void alignmentsSetTheGravityAndTheActiveOneOnlySaysSo() {
        addHello();
        click(R.id.txt_center_align_btn);
        // The centre is already the default, so pressing it again only shows a toast.
        assertTrue(ShadowToast.showedToast("Already Center Align"));
        assertEquals(Gravity.CENTER, text().getGravity());
        click(R.id.txt_left_align_btn);
        // The item stores alignment as 0 for left, 1 for centre and 2 for right, each mapped to a
        // gravity.
        assertEquals(Arrays.asList(0, Gravity.START | Gravity.CENTER_VERTICAL), Arrays.asList(item().getAlignment(), text().getGravity()));
        assertEquals(R.drawable.selected_leftline, iconOf(editor, R.id.txt_left_align_btn));
        click(R.id.txt_right_align_btn);
        assertEquals(Arrays.asList(2, Gravity.END | Gravity.CENTER_VERTICAL), Arrays.asList(item().getAlignment(), text().getGravity()));
        click(R.id.txt_center_align_btn);
        assertEquals(Arrays.asList(1, Gravity.CENTER), Arrays.asList(item().getAlignment(), text().getGravity()));
    }

    @Test
    public void seekBarsSetSizeShadowAndBorderWidth() {
        addHello();
        // The bars and values arrays run in parallel, index by index.
        int[] bars = {R.id.text_size_seekbar, R.id.text_shadow_seekbar, R.id.text_shadowX_seekbar, R.id.text_shadowY_seekbar, R.id.text_border_outline_seekbar};
        int[] values = {30, 5, 25, 10, 7};
        for (int i = 0; i < bars.length; i++) ((SeekBar) editor.findViewById(bars[i])).setProgress(values[i]);
        // Moving the shadow bars turns the shadow on without using the shadow button.
        assertEquals(Arrays.asList(30.0, true, 5, 25, 10, 7), Arrays.asList(item().getFontSize(), item().isShadow(),
                item().getShadowSize(), item().getShadowX(), item().getShadowY(), item().getBorderwidth()));
        // the x and y bars run from 0 to 40 with no offset at 20
        assertEquals(Arrays.asList(5f, 5f, -10f), Arrays.asList(text().getShadowRadius(), text().getShadowDx(), text().getShadowDy()));
    }
}
