/*
 * Mutable settings for one video edit: output and canvas size, background, rotation, flips, trim,
 * speed, filter, music, stickers and a watermark choice, each with a plain getter and setter. A
 * new instance starts from neutral defaults. Its string fields are set to "none" rather than null,
 * so a fresh object can be read without null checks on them. clone makes a field-by-field copy
 * whose primitive and string fields then change independently of the original. The Context is used
 * here only to look up the default background colour.
 */
package free.videomaker.completevideoeditor.Models;

import android.content.Context;

import free.videomaker.completevideoeditor.PojoModels.Filter;
import free.videomaker.videoeditor.R;

public class Bg_Item implements Cloneable {

    /**
     * Read only in the constructor within this class. setCtx replaces it without touching bgColor,
     * which keeps the colour already resolved.
     */
    Context ctx;
    String applyWatermark;
    boolean isTextStickersAdded;
    boolean isImageStickerAdded;
    /**
     * The dimens_* and outputVideo* fields both start at 1000 but are set separately; nothing here
     * keeps them in step.
     */
    double dimens_width;
    double dimens_height;
    int outputVideoWidth;
    int outputVideoHeight;
    boolean bg;
    String bgType;
    int blurValue;
    int bgColor;
    String bgPatternPath;
    boolean rotate;
    int rotateAngle;
    boolean horizontalFlip;
    boolean verticalFlip;
    /**
     * Trim bounds default to 0 and 0. isTrim is a separate flag, and no check here keeps trimStart
     * below trimEnd.
     */
    int trimStart;
    int trimEnd;
    boolean isTrim;
    boolean isFlip;
    boolean isFilterApply;
    boolean isSpeedChanged;
    /**
     * Defaults to 5; setSpeed accepts any int with no range check here.
     */
    int speed;
    boolean isMusicAdded;
    String audioPath;
    int filterPosition;
    Filter filter;
    int effectsCounter;

    public Bg_Item(Context ctx) {
        this.ctx = ctx;
        this.applyWatermark = "none";
        this.isTextStickersAdded = false;
        this.isImageStickerAdded = false;
        this.dimens_width = 1000;
        this.dimens_height = 1000;
        this.outputVideoWidth = 1000;
        this.outputVideoHeight = 1000;
        // Background is off by default. Blur 0 and black colour are the values held until a caller
        // changes them.
        this.bg = false;
        this.bgType = "none";
        this.blurValue = 0;
        // Resolved from the Context's resources at construction, so ctx must not be null.
        this.bgColor = ctx.getResources().getColor(R.color.black);
        this.bgPatternPath = "none";
        this.rotate = false;
        this.rotateAngle = 0;
        this.horizontalFlip = false;
        this.verticalFlip = false;
        this.trimStart = 0;
        this.trimEnd = 0;
        this.isTrim = false;
        this.isFlip = false;
        this.isFilterApply = false;
        this.isSpeedChanged = false;
        this.speed = 5;
        this.isMusicAdded = false;
        this.audioPath = "none";
        this.filterPosition = 0;
        this.filter = null;
        this.effectsCounter = 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean isTextStickersAdded() {
        return isTextStickersAdded;
    }

    public void setTextStickersAdded(boolean textStickersAdded) {
        isTextStickersAdded = textStickersAdded;
    }

    public boolean isImageStickerAdded() {
        return isImageStickerAdded;
    }

    public void setImageStickerAdded(boolean imageStickerAdded) {
        isImageStickerAdded = imageStickerAdded;
    }

    public double getDimens_width() {
        return dimens_width;
    }

    public void setDimens_width(double dimens_width) {
        this.dimens_width = dimens_width;
    }

    public double getDimens_height() {
        return dimens_height;
    }

    public void setDimens_height(double dimens_height) {
        this.dimens_height = dimens_height;
    }

    public int getOutputVideoWidth() {
        return outputVideoWidth;
    }

    public void setOutputVideoWidth(int outputVideoWidth) {
        this.outputVideoWidth = outputVideoWidth;
    }

    public int getOutputVideoHeight() {
        return outputVideoHeight;
    }

    public void setOutputVideoHeight(int outputVideoHeight) {
        this.outputVideoHeight = outputVideoHeight;
    }

    public boolean isBg() {
        return bg;
    }

    public void setBg(boolean bg) {
        this.bg = bg;
    }

    public String getBgType() {
        return bgType;
    }

    public void setBgType(String bgType) {
        this.bgType = bgType;
    }

    public int getBlurValue() {
        return blurValue;
    }

    public void setBlurValue(int blurValue) {
        this.blurValue = blurValue;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgPatternPath() {
        return bgPatternPath;
    }

    public void setBgPatternPath(String bgPatternPath) {
        this.bgPatternPath = bgPatternPath;
    }

    public boolean isRotate() {
        return rotate;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public boolean isHorizontalFlip() {
        return horizontalFlip;
    }

    public void setHorizontalFlip(boolean horizontalFlip) {
        this.horizontalFlip = horizontalFlip;
    }

    public boolean isVerticalFlip() {
        return verticalFlip;
    }

    public void setVerticalFlip(boolean verticalFlip) {
        this.verticalFlip = verticalFlip;
    }

    public int getTrimStart() {
        return trimStart;
    }

    public void setTrimStart(int trimStart) {
        this.trimStart = trimStart;
    }

    public int getTrimEnd() {
        return trimEnd;
    }

    public void setTrimEnd(int trimEnd) {
        this.trimEnd = trimEnd;
    }

    public boolean isTrim() {
        return isTrim;
    }

    public void setTrim(boolean trim) {
        isTrim = trim;
    }

    public boolean isFlip() {
        return isFlip;
    }

    public void setFlip(boolean flip) {
        isFlip = flip;
    }

    public boolean isFilterApply() {
        return isFilterApply;
    }

    public void setFilterApply(boolean filterApply) {
        isFilterApply = filterApply;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    public boolean isSpeedChanged() {
        return isSpeedChanged;
    }

    public void setSpeedChanged(boolean speedChanged) {
        isSpeedChanged = speedChanged;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isMusicAdded() {
        return isMusicAdded;
    }

    public void setMusicAdded(boolean musicAdded) {
        isMusicAdded = musicAdded;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public int getFilterPosition() {
        return filterPosition;
    }

    public void setFilterPosition(int filterPosition) {
        this.filterPosition = filterPosition;
    }

    public int getEffectsCounter() {
        return effectsCounter;
    }

    public void setEffectsCounter(int effectsCounter) {
        this.effectsCounter = effectsCounter;
    }

    /**
     * There is no upper bound: after Integer.MAX_VALUE increments from 0 the counter wraps to
     * Integer.MIN_VALUE.
     */
    public void incrementEffectsCounter(){
        this.effectsCounter++;
    }

    /**
     * Returns the stored string, "none" by default, not a boolean.
     */
    public String isApplyWatermark() {
        return applyWatermark;
    }

    public void setApplyWatermark(String applyWatermark) {
        this.applyWatermark = applyWatermark;
    }
}
