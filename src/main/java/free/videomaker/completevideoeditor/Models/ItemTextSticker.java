/*
 * Holds the style, placement and timing of one text sticker. The constructor fills style defaults
 * from literals and from the app's colour resources through the Context. resetItemTextSticker puts
 * the style back to nearly the same values. Position, size, timing, rotation, the added flag and
 * textCopy keep their current values through a reset. Start and end times are stored as int
 * values, and the *InSec getters turn them into whole seconds by integer division.
 */
package free.videomaker.completevideoeditor.Models;

import android.content.Context;

import free.videomaker.videoeditor.R;

public class ItemTextSticker {

    boolean added;
    int id;
    double fontSize;
    boolean bold;
    boolean itlic;
    boolean underLine;
    boolean allCap;
    String fontStyle;
    boolean border;
    /**
     * text starts empty. textCopy is never set by the constructor or by the reset, so it stays
     * null until setTextCopy is called.
     */
    String text, textCopy;
    boolean shadow;
    int color;
    int shadowColor;
    int shadowSize;
    int shadowX;
    int shadowY;
    /**
     * positionX, positionY, width and height are not set by the constructor, so they start at
     * Java's defaults of 0.0 and 0.
     */
    double positionX;
    double positionY;
    int width;
    int height;
    /**
     * Border and shadow values are stored even while border or shadow is false; the flags and the
     * values are set independently.
     */
    int borderwidth;
    int border_color;
    int alignment;
    int startTime;
    int endTime;
    double rotation;

    public ItemTextSticker(Context context) {
        this.added = false;
        // id defaults to 1000 in both the constructor and the reset; nothing here keeps ids unique
        // between stickers.
        this.id = 1000;
        // The constructor uses 1000 here, but resetItemTextSticker sets 500, so a reset sticker
        // differs in font size from a freshly built one.
        this.fontSize = 1000;
        this.bold = false;
        this.itlic = false;
        this.underLine = false;
        this.allCap = false;
        this.fontStyle = "Roboto.ttf";
        this.border = false;
        this.text = "";
        this.shadow = false;
        // Each colour is resolved from resources here and again in the reset. A later resource
        // change reaches only objects built or reset after it.
        this.color =  context.getResources().getColor(R.color.font_color);
        this.shadowColor =  context.getResources().getColor(R.color.colorAccent);
        this.shadowSize = 0;
        this.shadowX = 20;
        this.shadowY = 20;
        this.borderwidth = 0;
        this.border_color = context.getResources().getColor(R.color.white);
        this.alignment = 1;
        this.startTime = 0;
        this.endTime = 0;
        this.rotation = 0;
    }

    public int getBorderwidth() {
        return borderwidth;
    }

    public void setBorderwidth(int borderwidth) {
        this.borderwidth = borderwidth;
    }

    public int getBorder_color() {
        return border_color;
    }

    public void setBorder_color(int border_color) {
        this.border_color = border_color;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public int getId() {
        return id;
    }

    public int getShadowX() {
        return shadowX;
    }

    public void setShadowX(int shadowX) {
        this.shadowX = shadowX;
    }

    public int getShadowY() {
        return shadowY;
    }

    public void setShadowY(int shadowY) {
        this.shadowY = shadowY;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public double getFontSize() {
        return fontSize;
    }

    public void setFontSize(double fontSize) {
        this.fontSize = fontSize;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItlic() {
        return itlic;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextCopy() {
        return textCopy;
    }

    public void setTextCopy(String textCopy) {
        this.textCopy = textCopy;
    }

    public void setItlic(boolean itlic) {
        this.itlic = itlic;
    }

    public boolean isUnderLine() {
        return underLine;
    }

    public void setUnderLine(boolean underLine) {
        this.underLine = underLine;
    }

    public boolean isAllCap() {
        return allCap;
    }

    public void setAllCap(boolean allCap) {
        this.allCap = allCap;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public boolean isBorder() {
        return border;
    }

    public void setBorder(boolean border) {
        this.border = border;
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getShadowSize() {
        return shadowSize;
    }

    public void setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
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

    public double getPositionX() {
        return positionX;
    }

    public void setPositionX(double positionX) {
        this.positionX = positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public void setPositionY(double positionY) {
        this.positionY = positionY;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getStartTimeInSec(){
        int time = 0;
        try{
            // Integer division truncates toward zero: 2500 gives 2, 999 gives 0 and -1500 gives
            // -1.
            time = startTime/1000;
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getEndTimeInSec(){
        int time = 0;
        try{
            // This uses the same truncation as the start time. An end of 4999 gives 4, so a span
            // of 1500 to 4999 reads as 1 to 4 seconds.
            time = endTime/1000;
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public double getRotation() {
        return rotation;
    }

    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    /**
     * Takes the Context again because the three colours are looked up from resources, not copied
     * from the constructor's values.
     */
    public void resetItemTextSticker(Context context){
        this.id = 1000;
        this.fontSize = 500;
        this.bold = false;
        this.itlic = false;
        this.underLine = false;
        this.allCap = false;
        this.fontStyle = "Roboto.ttf";
        this.border = false;
        this.text = "";
        this.shadow = false;
        this.color =  context.getResources().getColor(R.color.font_color);
        this.shadowColor =  context.getResources().getColor(R.color.colorAccent);
        this.shadowSize = 0;
        this.shadowX = 20;
        this.shadowY = 20;
        this.borderwidth = 0;
        this.border_color = context.getResources().getColor(R.color.white);
        this.alignment = 1;
    }
}
