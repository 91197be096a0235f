/*
 * Builds a movable text or image sticker as a RelativeLayout, inflated from a layout, with handles
 * to delete, resize, rotate and mirror it inside a RelativeLayout parent. Touch listeners set up
 * in the constructor change the sticker's own LayoutParams margins and size, and its rotation,
 * while the freeze flag turns most of that off. The fields basex and basey and the margin and size
 * snapshots are shared scratch state: each gesture's ACTION_DOWN fills them and the ACTION_MOVE
 * events that follow read them. Public setters style the inner AutoResizeTextView or tint the
 * ImageView, and several helpers compute a text size that makes a string fit a given width.
 */
package free.videomaker.completevideoeditor.ClipArt.AutoFit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.intuit.sdp.R;

import free.videomaker.completevideoeditor.Editor_Activity;
import free.videomaker.completevideoeditor.Models.SingeltonPattern;

import java.io.File;

@SuppressLint("ViewConstructor")
public class TextStickerAutoFit extends RelativeLayout {

    Context cntx;
    public LayoutInflater mInflater;
    ImageButton btndel;
    RelativeLayout layGroup, layBg;
    ImageView imgring;
    Bitmap originalBitmap;
    String text_of_sticker;
    int imageIdCounter;
    String TEXT_OF_STICKER;
    /**
     * Counts mirror toggles; an even value means the text is unmirrored, so the next toggle sets
     * its scale x to -1.
     */
    int flip = 0;
    RelativeLayout clip;
    RelativeLayout.LayoutParams layoutParams;
    int logo_width = 300;
    int logo_height = 300;
    int minimum_width = 200;
    int minimum_height = 200;
    /**
     * When true, dragging, resizing, rotating, deleting and mirroring are ignored, but the style
     * setters and the shared flip flag still act.
     */
    boolean freeze = false;
    boolean image_sticker = false;
    float opacity = 1.0f;
    AutoResizeTextView textStikcer;
    ImageView imageSticker;
    ImageButton btnscl;
    int h;
    /**
     * Left and top margins taken on the scale handle's ACTION_DOWN, so each move is computed from
     * the start of the gesture rather than added onto the last move.
     */
    int margl, margt;
    ImageButton btnrot;
    /**
     * Rotation of the sticker when the rotate gesture began; the angle from each move is added to
     * it.
     */
    float startDegree;
    /**
     * Scratch values shared by the three gestures. Each ACTION_DOWN gives basex and basey its own
     * meaning: the touch offset from the margins for dragging, the raw touch point for scaling, or
     * the vector from the pivot for rotating, so each move must follow its own down.
     */
    int pivx, pivy, basex, basey, basew, baseh;
    ImageButton btnflip;

    public TextStickerAutoFit(Context context) {
        super(context);
        cntx = context;
        layGroup = this;
        // Replaces the 300 px defaults with a density-scaled dimension, so the starting box
        // follows the screen density.
        logo_width = (int) (cntx.getResources().getDimension(R.dimen._140sdp));
        logo_height = (int) (cntx.getResources().getDimension(R.dimen._140sdp));
        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(free.videomaker.videoeditor.R.layout.clip_art_text_sticker, this, true);
        btndel = findViewById(free.videomaker.videoeditor.R.id.del);
        btnrot = findViewById(free.videomaker.videoeditor.R.id.rotate);
        btnscl = findViewById(free.videomaker.videoeditor.R.id.sacle);
        btnflip = findViewById(free.videomaker.videoeditor.R.id.flip);
        imgring = findViewById(com.flask.colorpicker.R.id.image);
        // These params hold the sticker's size and margins; the drag, scale and position methods
        // change this object and apply it again.
        layoutParams = new LayoutParams(logo_width, logo_height);
        layGroup.setLayoutParams(layoutParams);
        textStikcer = findViewById(free.videomaker.videoeditor.R.id.clipart_txt_view);
        imageSticker = findViewById(free.videomaker.videoeditor.R.id.clipart_image_view);
        imageSticker.setLayoutParams(layoutParams);
        textStikcer.setTag(0);
        textStikcer.setText(this.text_of_sticker);
        TEXT_OF_STICKER = text_of_sticker;
        textStikcer.setTextSize(10f);
        // The cast requires the context to be an Activity.
        Display display = ((Activity) cntx).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int width = size.x;
        final int height = size.y;
        // Dragging the body moves the sticker by changing its left and top margins in the parent.
        this.setOnTouchListener(new OnTouchListener() {
            final GestureDetector gestureDetector = new GestureDetector(cntx,
                    new GestureDetector.SimpleOnGestureListener() {

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            return false;
                        }
                    });

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The handles become visible on any touch, even while frozen.
                visiball();
                if (!freeze) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            gestureDetector.onTouchEvent(event);
                            layGroup.bringToFront();
                            layGroup.performClick();
                            // Offset between the finger and the sticker's top-left corner, kept so
                            // the sticker doesn't jump under the finger on the first move.
                            basex = (int) (event.getRawX() - layoutParams.leftMargin);
                            basey = (int) (event.getRawY() - layoutParams.topMargin);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            int x_cord = (int) event.getRawX();
                            int y_cord = (int) event.getRawY();
                            layBg = (RelativeLayout) layGroup.getParent();
                            // The new left margin is taken only if at least a third of the sticker
                            // stays inside the parent horizontally; otherwise that axis keeps its
                            // old value. For example, with a parent 1000 px wide and a sticker 300
                            // px wide, left margins from -199 to 899 are accepted.
                            if (x_cord - basex > -(layGroup.getWidth() * 2 / 3) && (x_cord - basex) < (layBg.getWidth() - layGroup.getWidth() / 3)) {
                                layoutParams.leftMargin = x_cord - basex;
                            }
                            // Same rule vertically, using the heights of the sticker and the
                            // parent.
                            if (y_cord - basey > -(layGroup.getHeight() * 2 / 3) && (y_cord - basey) < (layBg.getHeight() - layGroup.getHeight() / 3)) {
                                layoutParams.topMargin = y_cord - basey;
                            }
                            // Very large negative right and bottom margins keep those sides from
                            // limiting the space RelativeLayout gives the sticker, so its size
                            // holds when the left or top margin pushes it toward the far edges.
                            layoutParams.rightMargin = -9999999;
                            layoutParams.bottomMargin = -9999999;
                            layGroup.setLayoutParams(layoutParams);
                            break;
                    }
                }
                // Returning true keeps the following move events coming to this listener.
                return true;
            }
        });

        btnscl.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (!freeze) {
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    // Read again on each event because setWidthHeightofLogo can replace the params
                    // object.
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            layGroup.invalidate();
                            basex = x;
                            basey = y;
                            basew = layGroup.getWidth();
                            baseh = layGroup.getHeight();
                            int[] location = new int[2];
                            layGroup.getLocationOnScreen(location);
                            margl = layoutParams.leftMargin;
                            margt = layoutParams.topMargin;
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            // Direction of the drag from the down point, from 0 to 360 degrees,
                            // with y growing downward.
                            float ang = (float) (Math.toDegrees(Math.atan2(y - basey, x - basex)));
                            if (ang < 0) {
                                ang += 360;
                            }
                            // The drag length is projected onto the sticker's own rotated x and y
                            // axes. For example, at rotation 0 a drag of 50 px to the right gives
                            // ang 0, w 50 and h 0.
                            int w = (int) (Math.sqrt((x - basex) * (x - basex) + (y - basey) * (y - basey)) * (Math.cos(Math.toRadians(ang - layGroup.getRotation()))));
                            int h = (int) (Math.sqrt((x - basex) * (x - basex) + (y - basey) * (y - basey)) * (Math.sin(Math.toRadians(ang - layGroup.getRotation()))));
                            // Width and height grow by twice the projection while the margins move
                            // back by one projection, so each side moves by w or h and the center
                            // stays in place. For example, base width 300, left margin 100 and w
                            // 50 give width 400 and left margin 50, keeping the center at 250.
                            int neww = basew + 2 * w;
                            int newh = baseh + 2 * h;

                            layBg = (RelativeLayout) layGroup.getParent();
                            layoutParams.width = neww;
                            layoutParams.leftMargin = margl - w;
                            layoutParams.height = newh;
                            layoutParams.topMargin = margt - h;
                            layGroup.setLayoutParams(layoutParams);
                            // Notifies any long-click listener after each resize step.
                            layGroup.performLongClick();
                            break;
                        }
                        case MotionEvent.ACTION_UP:
                            break;
                    }
                    return true;
                } else {
                    // Here freeze is true, so the event is consumed without resizing.
                    return freeze;
                }
            }
        });

        btnrot.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!freeze) {
                    // The pivot is the sticker's center in parent coordinates, so the touch points
                    // are made relative to the parent too.
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
                    layBg = (RelativeLayout) layGroup.getParent();
                    int[] location = new int[2];
                    layBg.getLocationOnScreen(location);
                    int x_cord = (int) event.getRawX() - location[0];
                    int y_cord = (int) event.getRawY() - location[1];
                    float ang;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            layGroup.invalidate();
                            startDegree = layGroup.getRotation();
                            pivx = layoutParams.leftMargin + (TextStickerAutoFit.this.getWidth() / 2);
                            pivy = layoutParams.topMargin + (TextStickerAutoFit.this.getHeight() / 2);
                            // Start vector from the pivot to the finger, with y flipped so it
                            // points up, as in math angles.
                            basex = x_cord - pivx;
                            basey = pivy - y_cord;
                            break;
                        }
                        case MotionEvent.ACTION_MOVE:
                            // The start angle minus the current angle, so a clockwise drag on
                            // screen gives a positive angle, matching the clockwise sense of View
                            // rotation. For example, starting directly right of the pivot (0
                            // degrees) and moving directly below it (-90) gives 90, a quarter turn
                            // clockwise; the int cast drops fractions of a degree.
                            ang = (int) (Math.toDegrees(Math.atan2(basey, basex)) - Math.toDegrees(Math.atan2(pivy - y_cord, x_cord - pivx)));
                            if (ang < 0) {
                                ang += 360;
                            }
                            // The modulo keeps the applied rotation below 360.
                            layGroup.setRotation((startDegree + ang) % 360);
                            break;
                    }
                    return true;
                } else {
                    // Here freeze is true, so the event is consumed without rotating.
                    return freeze;
                }
            }
        });

        btndel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!freeze) {
                    layBg = (RelativeLayout) layGroup.getParent();
                    // The parent is clicked while the sticker is still attached, then the sticker
                    // is removed and the activity is told, which needs the context to be an
                    // Editor_Activity.
                    layBg.performClick();
                    layBg.removeView(layGroup);
                    ((Editor_Activity) cntx).deleteTextSticker();
                }
            }
        });

        btnflip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared flip flag toggles on every click, frozen or not; only the mirroring
                // below checks freeze.
                SingeltonPattern singeltonPattern = SingeltonPattern.getInstance();
                if (singeltonPattern.isFlip()) {
                    singeltonPattern.setFlip(false);
                } else {
                    singeltonPattern.setFlip(true);
                }
                if (!freeze) {
                    // Only the text view is mirrored; the image view and the handles keep their
                    // orientation.
                    if (flip % 2 == 0) {
                        layBg = (RelativeLayout) layGroup.getParent();
                        textStikcer.setScaleX(-1);
                        flip++;
                    } else {
                        flip++;
                        textStikcer.setScaleX(1);
                    }
                }
            }
        });
    }

    /**
     * Hides the handles but leaves the sticker content visible; any touch on the sticker shows
     * them again through visiball.
     */
    public void disableAll() {
        btndel.setVisibility(INVISIBLE);
        btnrot.setVisibility(INVISIBLE);
        btnscl.setVisibility(INVISIBLE);
        imgring.setVisibility(INVISIBLE);
        btnflip.setVisibility(INVISIBLE);
    }

    public TextView getTextView() {
        return textStikcer;
    }

    public ImageView getImageView() {
        return imageSticker;
    }

    /**
     * Reports the text view's alpha, not the opacity field.
     */
    public float getOpacity() {
        return textStikcer.getAlpha();
    }

    /**
     * Drops the stored bitmap and fires a long click so listeners can react.
     */
    public void resetImage() {
        originalBitmap = null;
        layGroup.performLongClick();
    }

    public void setColor(int color) {
        imageSticker.getDrawable().setColorFilter(null);
        // Each row averages red, green and blue into one grey value and adds the chosen color's
        // channel as an offset, leaving alpha as it is. For example, a pixel of 90, 90, 90 with a
        // color whose red is 100 comes out with red about 189, and green and blue about 89 plus
        // their own offsets, clamped at 255.
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(new float[]{
                0.33f, 0.33f, 0.33f, 0, Color.red(color),
                0.33f, 0.33f, 0.33f, 0, Color.green(color),
                0.33f, 0.33f, 0.33f, 0, Color.blue(color),
                0, 0, 0, 1, 0
        });
        imageSticker.getDrawable().setColorFilter(colorFilter);
        // The tag keeps the applied color so it can be read back from the view.
        imageSticker.setTag(color);
        layGroup.performLongClick();
    }

    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }

    public void setImageId() {
        // Each call gives the text view a new id, the sticker's id plus a counter that then grows
        // by one.
        textStikcer.setId(layGroup.getId() + this.imageIdCounter);
        imageIdCounter++;
    }

    /**
     * Needs the sticker to already sit in a RelativeLayout parent. Margins are picked at random
     * within the parent size less 400 px; for a parent 1000 px tall the top margin falls between 0
     * and 599. A parent smaller than 400 px gives a negative range, and so a margin at or below
     * zero.
     */
    public void setLocation() {
        layBg = (RelativeLayout) layGroup.getParent();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
        int vertical_range = layBg.getHeight() - 400;
        params.topMargin = (int) (Math.random() * vertical_range);
        int horizontal_range = layBg.getWidth() - 400;
        params.leftMargin = (int) (Math.random() * horizontal_range);
        layGroup.setLayoutParams(params);
    }

    /**
     * This shows every handle that disableAll hides, the flip button included.
     */
    public void visiball() {
        btndel.setVisibility(View.VISIBLE);
        btnrot.setVisibility(View.VISIBLE);
        btnscl.setVisibility(View.VISIBLE);
        imgring.setVisibility(View.VISIBLE);
        btnflip.setVisibility(View.VISIBLE);
    }

    /**
     * A new LayoutParams has zero margins, so the position is lost until setPositionOfLogo is
     * called after this.
     */
    public void setWidthHeightofLogo(int logo_width, int logo_height) {
        this.logo_width = logo_width;
        this.logo_height = logo_height;
        layoutParams = new LayoutParams(logo_width, logo_height);
        layGroup.setLayoutParams(layoutParams);
    }

    /**
     * Writes into the current params object, so after setWidthHeightofLogo it keeps the new size.
     */
    public void setPositionOfLogo(int leftMargin, int topMargin) {
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = -9999999;
        layoutParams.bottomMargin = -9999999;
        layGroup.setLayoutParams(layoutParams);
    }

    // get positions
    public int getLeftPositionOfLogo() {
        return layoutParams.leftMargin;
    }

    public int getTopPositionOfLogo() {
        return layoutParams.topMargin;
    }

    /**
     * Same mirroring as the flip button, without touching the shared flip flag.
     */
    public void flip_logo() {
        if (!freeze) {
            if (flip % 2 == 0) {
                layBg = (RelativeLayout) layGroup.getParent();
                textStikcer.setScaleX(-1);
                flip++;
            } else {
                flip++;
                textStikcer.setScaleX(1);
            }
        }
    }

    private float convertSpToPx(float sp) {
        // Multiplies by the scaled density, so the result follows the user's font scale as well as
        // the screen density.
        return sp * cntx.getResources().getDisplayMetrics().scaledDensity;
    }

    public void setText(String text) {
        textStikcer.setText(text);
    }

    /**
     * Same steps as the delete button; does nothing while frozen.
     */
    public void deleteSticker() {
        if (!freeze) {
            layBg = (RelativeLayout) layGroup.getParent();
            layBg.performClick();
            layBg.removeView(layGroup);
            ((Editor_Activity) cntx).deleteTextSticker();
        }
    }

    public String getText() {
        return textStikcer.getText().toString();
    }

    /**
     * The size is in sp, as TextView.setTextSize takes it; zero and negative sizes are ignored.
     */
    public void setTextSize(float size) {
        if (size > 0) {
            if (textStikcer != null) {
                textStikcer.setTextSize(size);
            }
        }
    }

    public void setFont(Typeface textfont) {
        if (textStikcer != null) {
            textStikcer.setTypeface(textfont);
        }
    }

    public void setTextStickerColor(int textColor) {
        if (textStikcer != null) {
            textStikcer.setTextColor(textColor);
        }
    }

    public void setAllCaps(boolean isAllCaps, String text) {
        if (isAllCaps) {
            textStikcer.setText(text);
        }else {
            textStikcer.setText(text);
        }
    }

    /**
     * When not bold, the typeface is applied with no style argument, so it is used as passed.
     */
    public void setTextBold(Typeface typeface, boolean isBold) {
        if (textStikcer != null) {
            if (isBold) {
                textStikcer.setTypeface(typeface, Typeface.BOLD);  // if bold is selected, then make textview bolder
            } else {

                textStikcer.setTypeface(typeface);
            }
        }
    }

    /**
     * Both branches apply an explicit style to the given typeface, so this sets the style outright
     * instead of adding to the current one.
     */
    public void setTextItalic(boolean isItalic, Typeface typeface) {
        if (textStikcer != null) {
            if (isItalic) {
                // if italic is selected, then make textview italic
                textStikcer.setTypeface(typeface, Typeface.ITALIC);

            } else {

                textStikcer.setTypeface(typeface, Typeface.NORMAL);
            }
        }
    }

    public void setTextUnderLine(boolean isUnderLine) {
        if (textStikcer != null) {
            // if underline is selected, then underline the textview
            if (isUnderLine) {

                // Adds the underline bit and keeps the other paint flags.
                textStikcer.setPaintFlags(textStikcer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                // Clears the bit only when it is set, leaving the other flags as they are.
                if ((textStikcer.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) > 0) {

                    textStikcer.setPaintFlags(textStikcer.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                }
            }
        }
    }

    public void setShadow(int radious, int dx, int dy, int color) {
        if (textStikcer != null) {
            // Both offsets are shifted by 20, so inputs of 20 put the shadow straight under the
            // text, and dx 30 puts it 10 px to the right.
            textStikcer.setShadowLayer(radious, dx - 20, dy - 20, color);
        }
    }

    public void setborderWidthAndColor(int width, int color) {
        textStikcer.setOutlineColor(color);
        textStikcer.setOutlineWidth(width);
    }

    /**
     * Puts the text view back to its starting text size, white centered text and the default
     * typeface in normal style.
     */
    public void resetText() {
        if (textStikcer != null) {
            textStikcer.setText("");
            textStikcer.setTextSize(10f);
            textStikcer.setTextColor(Color.WHITE);
            textStikcer.setGravity(Gravity.CENTER);
            textStikcer.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * START and END follow the layout direction, so left and right swap in right-to-left layouts.
     */
    public void setTextAlignLeft() {
        if (textStikcer != null) {
            textStikcer.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    public void setTextAlignRight() {
        if (textStikcer != null) {
            textStikcer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
    }

    public void setTextAlignCenter() {
        if (textStikcer != null) {
            textStikcer.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Returns pixels, as TextView.getTextSize does, while setTextSize takes sp, so passing this
     * value back gives a different size unless the scaled density is 1; returns 0 when there is no
     * text view.
     */
    public float getTextSize() {
        float size = 0;
        if (textStikcer != null) {
            size = textStikcer.getTextSize();
        }
        return size;
    }

    /**
     * Only switches to the image; passing false records the flag but leaves both views as they
     * are.
     */
    public void setImageStickerVisible(boolean imagesticker) {
        image_sticker = imagesticker;
        if (image_sticker) {
            textStikcer.setVisibility(View.GONE);
            imageSticker.setVisibility(View.VISIBLE);
        }
    }

    // getting logo size and locations

    public int getLogoPositionX() {
        // Position of the text view inside the sticker, not within the sticker's parent.
        return textStikcer.getLeft();
    }

    public int getLogoPositionY() {

        return textStikcer.getTop();
    }


    /**
     * Shrinks the view's text one pixel at a time until its ink bounds fit the width, then sets
     * that size in pixels; text that already fits keeps its size and is never enlarged. For
     * example, text 330 px wide at size 30 in a 300 px container steps down until its bounds are
     * 300 px or less.
     */
    public void setWidthofContainer(TextView tv, int widthofcontainer) {

        // Initialize a new Paint instance
        Paint paint = new Paint();
        // Initialize a new Rect instance
        Rect bounds = new Rect();

        // Set paint and text view text font/typeface same
        paint.setTypeface(tv.getTypeface());

        // Set paint and text view text size same
        float size = tv.getTextSize();
        paint.setTextSize(size);

        // Get the text view text
        String textViewText = tv.getText().toString();

        // Get the text bounding rectangle
        paint.getTextBounds(textViewText, 0, textViewText.length(), bounds);


        while (bounds.width() > widthofcontainer) {
            size--;
            paint.setTextSize(size);
            paint.getTextBounds(textViewText, 0, textViewText.length(), bounds);
        }

        // The unit must be pixels here, because getTextSize gave pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }


    /**
     * Same shrinking search as setWidthofContainer, run on a given string and typeface, returning
     * the size without touching any view.
     */
    public float correctWidth(String text, float size, Typeface textFont, int widthofcontainer) {

        // Initialize a new Paint instance
        Paint paint = new Paint();
        // Initialize a new Rect instance
        Rect bounds = new Rect();

        // Set paint and text view text font/typeface same
        paint.setTypeface(textFont);

        // Set paint and text view text size same
        paint.setTextSize(size);

        // Get the text bounding rectangle
        paint.getTextBounds(text, 0, text.length(), bounds);


        while (bounds.width() > widthofcontainer) {
            size--;
            paint.setTextSize(size);
            paint.getTextBounds(text, 0, text.length(), bounds);
        }

        return size;
    }

    /**
     * Scales a measurement taken at a 48 px reference size in proportion to the target, using the
     * default typeface. For example, text 240 px wide at 48 px with a desired width of 120 gives
     * 24. Text with zero bounds width, such as an empty string, divides by zero and yields
     * infinity or NaN.
     */
    public float getTextSizeForWidth(float desiredWidth,
                                     String text) {

        // Reference text size used to measure the text bounds.
        final float testTextSize = 48f;

        // Get the bounds of the text, using our testTextSize.
        Paint paint = new Paint();
        paint.setTextSize(testTextSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Calculate the desired size as a proportion of our testTextSize.
        float desiredTextSize = testTextSize * desiredWidth / bounds.width();

        return desiredTextSize;
    }

    /**
     * Uses the advance width from measureText rather than ink bounds and scales the paint's
     * current size by the ratio; at size 20, a 200 px wide string asked to fill 100 px gives 10.
     */
    public static float getFitTextSize(TextPaint myTextPaint, final float desiredWidth, final String text) {
        final float widthPaint = myTextPaint.measureText(text);
        return desiredWidth / widthPaint * myTextPaint.getTextSize();
    }


    public float getPosX() {
        // getX includes any translation, unlike the margins from getLeftPositionOfLogo.
        return layGroup.getX();
    }

    public float getPosY() {
        return layGroup.getY();
    }

    public int getTextWidth() {
        return textStikcer.getWidth();
    }

    public int getTextHeight() {
        return textStikcer.getHeight();
    }

    public interface DoubleTapListener {
        void onDoubleTap();
    }

    public float getStickerFinalTextSize() {
        return textStikcer.getFinalTextSize();
    }

    public float imgRingWidth() {
        return imgring.getWidth();
    }

    public float imgRingHeight() {
        return imgring.getHeight();
    }

    /**
     * Measures the ink bounds of the current text as a single line, using the view's own paint, so
     * padding and line wrapping are not counted.
     */
    public int getWidthOfTextView() {
        String text = textStikcer.getText().toString();
        Rect bounds = new Rect();
        Paint textPaint = textStikcer.getPaint();
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        return bounds.width();

    }

    public int getHeightOfTextView() {
        String text = textStikcer.getText().toString();
        Rect bounds = new Rect();
        Paint textPaint = textStikcer.getPaint();
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        return bounds.height();

    }

    /**
     * Loads the typeface from the file at fontPath on every call and steps the size by 1 from
     * originalTextSize; it measures the sticker's current text, not a passed string.
     */
    public float getFontAccordingToWidth(float originalTextSize, int originalWidth, int finalWidth, String fontPath) {
        File fontFile = new File(fontPath);
        Typeface textFont = Typeface.createFromFile(fontFile);

        Paint paint = new Paint();
        // Initialize a new Rect instance
        Rect bounds = new Rect();

        // Set paint and text view text font/typeface same
        paint.setTypeface(textFont);

        // Set paint and text view text size same
        paint.setTextSize(originalTextSize);

        // Get the text view text
        String textViewText = textStikcer.getText().toString();
        float newDesiredTextSize = 0;
        // Get the text bounding rectangle
        paint.getTextBounds(textViewText, 0, textViewText.length(), bounds);
        // The direction comes from the two widths passed in, not from the measured bounds. Growing
        // stops at the first size reaching finalWidth, so it can slightly exceed it, and never
        // starts for text with no width, such as empty text. Shrinking stops at the first size
        // that fits.
        if (finalWidth > originalWidth) {
            while (bounds.width() < finalWidth && bounds.width() > 0) {
                originalTextSize++;
                paint.setTextSize(originalTextSize);
                paint.getTextBounds(textViewText, 0, textViewText.length(), bounds);
            }

        } else {
            while (bounds.width() > finalWidth) {
                originalTextSize--;
                paint.setTextSize(originalTextSize);
                paint.getTextBounds(textViewText, 0, textViewText.length(), bounds);
            }
        }
        newDesiredTextSize = originalTextSize;


        return newDesiredTextSize;


    }

    /**
     * Left margin of the text view inside the sticker; the cast needs that view to have
     * RelativeLayout params.
     */
    public float getFixedMarginSticker() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textStikcer.getLayoutParams();
        return params.leftMargin;
    }


}
