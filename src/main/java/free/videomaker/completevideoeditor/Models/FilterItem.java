/*
 * Holds one filter picture: its position, names, folder, category, path and type. The
 * package-private fields are set one at a time through the setters.
 */
package free.videomaker.completevideoeditor.Models;

/**
 * One filter picture found on storage, with the same placement fields as PatternItem.
 */
public class FilterItem {

    int pos;
    String name;
    String foldername;
    String catagory;
    String fullPath;
    String type;

    /**
     * Starts with pos 0 and empty strings, and type "free", so an item counts as free until
     * setType says otherwise.
     */
    public FilterItem() {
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

    public void setName(String name) {
        this.name = name;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public void setCatagory(String catagory) {
        this.catagory = catagory;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public void setType(String type) {
        this.type = type;
    }
}
