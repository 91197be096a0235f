package free.videomaker.completevideoeditor.Models;

import android.content.Context;

/**
 * Picture, placement and timing of one image sticker, the image counterpart of ItemTextSticker.
 * The Context is taken for symmetry with ItemTextSticker; no default here needs resources, and it
 * is not kept.
 */
public class ItemImageSticker {

    boolean stickerAdded;
    int id;
    String path;
    int width;
    int height;
    float posX;
    float posY;
    float rotation;
    /**
     * Times are in milliseconds of the video.
     */
    int startTime;
    int endTime;

    /**
     * id starts at 1000 like a text sticker's; path "none" means no picture yet.
     */
    public ItemImageSticker(Context context) {
        this.stickerAdded = false;
        this.id = 1000;
        this.path = "none";
        this.width = 0;
        this.height = 0;
        this.posX = 0;
        this.posY = 0;
        this.rotation = 0;
        this.startTime = 0;
        this.endTime = 0;
    }

    public boolean isStickerAdded() {
        return stickerAdded;
    }

    public void setStickerAdded(boolean stickerAdded) {
        this.stickerAdded = stickerAdded;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * Whole seconds, truncated: 2500 gives 2.
     */
    public int getStartTimeInSec() {
        return startTime / 1000;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getEndTimeInSec() {
        return endTime / 1000;
    }
}
