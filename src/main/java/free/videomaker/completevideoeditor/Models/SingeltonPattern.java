/*
 * Holds app-wide editor state in one instance, created when the class loads and returned by
 * getInstance. Every caller therefore reads and writes the same text-sticker list, screen size,
 * size value and flags.
 */
package free.videomaker.completevideoeditor.Models;

import java.util.ArrayList;

public class SingeltonPattern {

    private static SingeltonPattern singleton = new SingeltonPattern();

    ArrayList<ItemTextSticker> listTextStickers = new ArrayList<>();
    /**
     * Has no initial value, so it is null until setScreenSize is called.
     */
    String screenSize;
    int widthHeight = 150;
    /**
     * Each flag starts false and changes only through its setter.
     */
    boolean add_text = false;
    boolean flip = false;
    boolean downloading = false;
    boolean editorActivity = false;
    boolean bgCropedBitmap = false;

    public ArrayList<ItemTextSticker> getListTextStickers() {
        // Returns the live list, not a copy, so adding or removing through it changes what every
        // other caller sees. setListTextStickers swaps the whole list reference.
        return listTextStickers;
    }

    public void setListTextStickers(ArrayList<ItemTextSticker> listTextStickers) {
        this.listTextStickers = listTextStickers;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public int getWidthHeight() {
        return widthHeight;
    }

    public void setWidthHeight(int widthHeight) {
        this.widthHeight = widthHeight;
    }

    public static SingeltonPattern getInstance() {
        return singleton;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isEditorActivity() {
        return editorActivity;
    }

    public boolean isBgCropedBitmap() {
        return bgCropedBitmap;
    }

    public void setBgCropedBitmap(boolean bgCropedBitmap) {
        this.bgCropedBitmap = bgCropedBitmap;
    }

    public void setEditorActivity(boolean editorActivity) {
        this.editorActivity = editorActivity;
    }

    public boolean isFlip() {
        return flip;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }

    public boolean isAdd_text() {
        return add_text;
    }

    public void setAdd_text(boolean add_text) {
        this.add_text = add_text;
    }
}
