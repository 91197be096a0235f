package free.videomaker.completevideoeditor.Models;

/**
 * One picture of a list (background patterns, stickers): its file name, the folder it sits in, the
 * path it loads from and whether it is "free" or "premium".
 */
public class PatternItem {

    int pos;
    String name;
    String foldername;
    String catagory;
    /**
     * Relative to the asset root for bundled items ("default/a.png"), absolute for items on
     * storage.
     */
    String fullPath;
    String type;

    public PatternItem() {
        this.pos = 0;
        this.name = "";
        this.foldername = "";
        this.catagory = "";
        this.fullPath = "";
        this.type = "free";
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFoldername() {
        return foldername;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public void setCatagory(String catagory) {
        this.catagory = catagory;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
