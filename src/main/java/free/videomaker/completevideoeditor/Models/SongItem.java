package free.videomaker.completevideoeditor.Models;

/**
 * A music file listed in the storage bucket: its file name and its path in the bucket.
 */
public class SongItem {

    String name;
    String path;

    public SongItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
