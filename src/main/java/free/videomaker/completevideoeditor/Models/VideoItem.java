/*
 * Plain holder for the properties of one video: whether it plays, its size, duration, rotation,
 * orientation and title, each with a getter and setter.
 */
package free.videomaker.completevideoeditor.Models;

public class VideoItem {

    boolean play;
    int videoWidth;
    int videoHeight;
    /**
     * Kept as a double, while VideoMetaDataUtils.getVideoDuration returns a string, so a value
     * from there has to be parsed before it is set.
     */
    double videoDuration;
    int rotationAngle;
    String videoOrientation;
    String videoTitle;

    /**
     * Sizes, duration and rotation start at 0, orientation at "landscape" and title at "none".
     * "landscape" is one of the two words VideoMetaDataUtils.getVideoOrientation returns; nothing
     * here checks that a later value is one of them.
     */
    public VideoItem() {
        this.play = false;
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.videoDuration = 0;
        this.rotationAngle = 0;
        this.videoOrientation = "landscape";
        this.videoTitle = "none";
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public String getVideoOrientation() {
        return videoOrientation;
    }

    public void setVideoOrientation(String videoOrientation) {
        this.videoOrientation = videoOrientation;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
