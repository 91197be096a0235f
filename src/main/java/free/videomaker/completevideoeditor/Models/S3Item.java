package free.videomaker.completevideoeditor.Models;

/**
 * A file fetched from the storage bucket: its key name, its type folder ("Json", ...) and where it
 * was saved.
 */
public class S3Item {

    String name;
    String type;
    String foldername;
    String fullPath;

    public S3Item() {
        this.name = "";
        this.type = "";
        this.foldername = "";
        this.fullPath = "";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }
}
