package free.videomaker.completevideoeditor.Models;

/**
 * One font of the fonts list. text is the font's file name (e.g. "Roboto.ttf"); font_path is
 * either "path: " plus that name or an absolute file path, depending on the loader.
 */
public class FontsItem {

    String text;
    String font_path;
    String type;

    public FontsItem() {
        this.text = "";
        this.font_path = "";
        this.type = "free";
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFont_path(String font_path) {
        this.font_path = font_path;
    }

    public void setType(String type) {
        this.type = type;
    }
}
