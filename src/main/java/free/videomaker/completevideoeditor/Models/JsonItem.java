package free.videomaker.completevideoeditor.Models;

/**
 * One row of the effects and tracks lists. type tells the row apart: "Effects" or "Tracks" for a
 * folder of the top-level list (read from Json/Effects.json or Json/Tracks.json, see
 * Utility.loadEffectsList), "folderItem" for the back row heading a folder's listing and
 * "musicItem" for a file in that folder. Gson fills folderName and length from the Json files.
 */
public class JsonItem {

    /**
     * The folder name for folder rows, the file name for musicItem rows.
     */
    String folderName;
    /**
     * Number of files in the folder, shown as "12 Effects".
     */
    int length;
    String type;
    /**
     * Storage path of a musicItem, or the local path once it is downloaded.
     */
    String path;

    public JsonItem() {
        this.folderName = "";
        this.length = 0;
        this.type = "none";
        this.path = "";
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getLength() {
        return length;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
