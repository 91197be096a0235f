/*
 * A movable overlay for a RelativeLayout canvas that shows either an outlined text label or an
 * image, with handles to delete, rotate, scale and mirror it. It inflates its own layout and keeps
 * one RelativeLayout.LayoutParams whose left and top margins place it in the parent; the touch
 * listeners on the view and on the scale and rotate handles rewrite those params or the view's
 * rotation. Each gesture stores its start state in shared fields on ACTION_DOWN and reads it back
 * on ACTION_MOVE, so a move only makes sense after a down on the same target. The freeze flag
 * blocks dragging, scaling, rotating, deleting and mirroring the text. The text setters style the
 * inner OutlineTextView whether or not the view is frozen.
 */
package free.videomaker.completevideoeditor.ClipArt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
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

public class TextSticker extends RelativeLayout {

    public LayoutInflater mInflater;
    OutlineTextView textStikcer;
    ImageView imageSticker;
    int baseh;
    int basew;
    int count = 18;
    /**
     * Parity counter for mirroring: an even value means the text is not mirrored and an odd value
     * means it is. Both the flip button and flip_logo increment it.
     */
    int flip = 0;
    ImageButton btndel, btnrot, btnscl;
    String TEXT_OF_STICKER;
    Bitmap originalBitmap;
    /**
     * Shared placement params. The scale and rotate handlers re-read them from the view, and
     * setWidthHeightofLogo replaces them with a fresh object.
     */
    RelativeLayout.LayoutParams layoutParams;
    RelativeLayout layGroup;
    int ringHeight;
    /**
     * basex and basey mean different things per gesture. For a drag they hold the touch offset
     * from the left and top margins. For a scale they hold the raw down point. For a rotate they
     * hold the vector from the pivot to the touch, with y pointing up.
     */
    int basex;
    int basey;
    /**
     * Margins captured when a scale starts, so that each move is computed from the start state and
     * not added on top of the previous move.
     */
    int margl, margt;
    int logo_width = 300;
    int logo_height = 300;
    /**
     * Pixel floors that a scale move must exceed before it changes the width or height.
     */
    int minimum_width = 200;
    int minimum_height = 200;
    int defaultWidth = 300;
    RelativeLayout layBg;
    Context cntx;
    String[] textLines;
    /**
     * When true, touches are still consumed, but the sticker is not moved, resized, rotated,
     * deleted or mirrored.
     */
    boolean freeze = false;
    boolean image_sticker = false;
    float opacity = 1.0f;
    RelativeLayout clip;
    View linew, lineCube, lineCube2;
    Bitmap shadowBitmap;
    ImageView imgring;
    boolean isShadow;
    String text_of_sticker, imageUri;
    /**
     * pivx and pivy hold the sticker centre in parent coordinates, captured when a rotate gesture
     * starts.
     */
    int pos, pivx, pivy;
    float startDegree;
    int imageVisibility;
    /**
     * Added to the container id by setImageId, then incremented, so repeated calls give the text
     * view distinct ids.
     */
    int imageIdCounter;

    public TextSticker(Context context) {
        super(context);
        cntx = context;
        layGroup = this;
        // The dimension resource is returned in pixels and cut to an int. The same applies to the
        // height below.
        logo_width = (int) context.getResources().getDimension(R.dimen._140sdp);

        logo_height = (int) context.getResources().getDimension(R.dimen._100sdp);

        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mInflater.inflate(free.videomaker.videoeditor.R.layout.clip_art_text_sticker, this, true);

        btndel = findViewById(free.videomaker.videoeditor.R.id.del);
        btnrot = findViewById(free.videomaker.videoeditor.R.id.rotate);
        btnscl = findViewById(free.videomaker.videoeditor.R.id.sacle);

        btnflip = findViewById(free.videomaker.videoeditor.R.id.flip);

        imgring = findViewById(com.flask.colorpicker.R.id.image);

        // The image view receives the same params object as the container, so width and height
        // changes made through layoutParams reach both views.
        layoutParams = new RelativeLayout.LayoutParams(logo_width, logo_height);
        layGroup.setLayoutParams(layoutParams);
        textStikcer = findViewById(free.videomaker.videoeditor.R.id.clipart_txt_view);
        imageSticker = findViewById(free.videomaker.videoeditor.R.id.clipart_image_view);
        imageSticker.setLayoutParams(layoutParams);

        textStikcer.setTag(0);
        textStikcer.setText(text_of_sticker);
        TEXT_OF_STICKER = text_of_sticker;
        textStikcer.setTextSize(10);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        this.setOnTouchListener(new View.OnTouchListener() {

            final GestureDetector gestureDetector = new GestureDetector(cntx, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }
            });

            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                // The handles reappear on every touch, including while frozen.
                visiball();
                if (freeze == false) {
                    int x_cord, y_cord;

                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            gestureDetector.onTouchEvent(event);


                            layGroup.bringToFront();
                            layGroup.performClick();
                            // Grab offset. For example, a raw x of 500 with leftMargin 320 gives
                            // basex 180, and a later move to 560 sets leftMargin to 380.
                            basex = (int) (event.getRawX() - layoutParams.leftMargin);
                            basey = (int) (event.getRawY() - layoutParams.topMargin);

                            break;

                        case MotionEvent.ACTION_MOVE:
                            x_cord = (int) event.getRawX();
                            y_cord = (int) event.getRawY();
                            layBg = (RelativeLayout) getParent();

                            // A new left margin is accepted only while it lies between minus
                            // two-thirds of the width and the parent width minus one-third of the
                            // width, so at least a third stays inside. For a width of 300 in a
                            // parent 1080 wide, that range is -200 to 980. Each axis is checked on
                            // its own, and a rejected axis keeps its old margin.
                            if (x_cord - basex > -((layGroup.getWidth() * 2) / 3) && x_cord - basex < layBg.getWidth() - layGroup.getWidth() / 3) {

                                layoutParams.leftMargin = x_cord - basex;

                            }
                            if (y_cord - basey > -((layGroup.getHeight() * 2) / 3) && y_cord - basey < layBg.getHeight() - layGroup.getHeight() / 3) {

                                layoutParams.topMargin = y_cord - basey;
                            }
                            layoutParams.rightMargin = -9999999;
                            layoutParams.bottomMargin = -9999999;
                            layGroup.setLayoutParams(layoutParams);

                            break;
                    }
                }
                // Consumes every event, even when frozen, so touches never pass through to views
                // underneath.
                return true;

            }

        });


        btnscl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (freeze == false) {

                    int iX = (int) event.getRawX();
                    int iY = (int) event.getRawY();

                    // Re-read so that changes made through setWidthHeightofLogo or the rotate
                    // handler are picked up.
                    layoutParams = (LayoutParams) layGroup.getLayoutParams();
                    final int action = event.getAction();
                    switch (action) {

                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            basex = iX;
                            basey = iY;
                            basew = layGroup.getWidth();
                            baseh = layGroup.getHeight();
                            int location[] = new int[2];
                            layGroup.getLocationOnScreen(location);

                            margl = layoutParams.leftMargin;
                            margt = layoutParams.topMargin;
                            break;
                        case MotionEvent.ACTION_MOVE:

                            //scaling & rotation

                            float angle = (float) Math.toDegrees(Math.atan2(iY - basey, iX - basex));

                            if (angle < 0) {
                                angle += 360;
                            }
                            int dx = iX - basex;
                            int dy = iY - basey;
                            int dySquared = dy * dy;
                            // project the drag onto the sticker's rotated axes
                            int offsetX = (int) (Math.sqrt(dx * dx + dySquared)
                                    * Math.cos(Math.toRadians(angle - layGroup.getRotation())));
                            int offsetY = (int) (Math.sqrt(dx * dx + dySquared)
                                    * Math.sin(Math.toRadians(angle - layGroup.getRotation())));
                            // The size grows by twice the offset while the margin moves back by
                            // one offset, so the sticker grows evenly around its centre.
                            int newWidth = offsetX * 2 + basew;
                            int newHeight = offsetY * 2 + baseh;
                            layBg = (RelativeLayout) getParent();

                            // Each axis is applied only above its minimum. Otherwise the previous
                            // size and margin stay.
                            if (newWidth > minimum_width) {
                                layoutParams.width = newWidth;
                                layoutParams.leftMargin = margl - offsetX;
                            }
                            if (newHeight > minimum_height) {
                                layoutParams.height = newHeight;
                                layoutParams.topMargin = margt - offsetY;
                            }
                            layGroup.setLayoutParams(layoutParams);

                            // Each resize step is reported through the long-click listener, as
                            // setColor and resetImage also do.
                            layGroup.performLongClick();

                            break;

                        case MotionEvent.ACTION_UP:

                            break;

                    }
                    return true;
                }
                // Only reached when frozen, so it returns true and the event is still consumed.
                return freeze;
            }

        });

        btnrot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (freeze == false) {

                    layoutParams = (LayoutParams) layGroup.getLayoutParams();

                    layBg = (RelativeLayout) getParent();

                    int relative[] = new int[2];
                    layBg.getLocationOnScreen(relative);
                    // Touch coordinates are made relative to the parent, the same frame as the
                    // margins, so they can be compared with the pivot.
                    final int X = (int) event.getRawX() - relative[0];
                    final int Y = (int) event.getRawY() - relative[1];
                    final int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            startDegree = layGroup.getRotation();
                            // The pivot is the unrotated layout centre, taken from the margins
                            // plus half the view size.
                            pivx = layoutParams.leftMargin + getWidth() / 2;
                            pivy = layoutParams.topMargin + getHeight() / 2;
                            basex = X - pivx;
                            // The y axis is flipped so that atan2 works in math orientation, with
                            // positive angles counterclockwise.
                            basey = pivy - Y;

                            break;
                        case MotionEvent.ACTION_MOVE:
                            // The start angle minus the current angle gives the clockwise turn in
                            // degrees, which matches View rotation. For example, a start vector of
                            // (100, 0) gives 0°. A touch 100 pixels below the pivot gives -90°, so
                            // the sticker turns 90 degrees clockwise.
                            double ang = Math.atan2(basey, basex);
                            double ang2 = Math.atan2(pivy - Y, X - pivx);
                            int roundedRotationAngle = (int) (java.lang.Math.toDegrees(ang) - java.lang.Math.toDegrees(ang2));
                            // The cast truncates toward zero. A negative result is then moved into
                            // 0 to 359.
                            if (roundedRotationAngle < 0) {
                                roundedRotationAngle = (360 + roundedRotationAngle);
                            }
                            // The turn is added to the rotation at touch-down and wrapped to below
                            // 360.
                            layGroup.setRotation((startDegree + roundedRotationAngle) % 360);

                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                    }
                    return true;
                }
                return freeze;
            }
        });
        btndel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (freeze == false) {
                    // The parent is clicked before removal, and the context must be an
                    // Editor_Activity for the callback cast to succeed.
                    layBg = (RelativeLayout) getParent();
                    layBg.performClick();
                    layBg.removeView(layGroup);
                    ((Editor_Activity) cntx).deleteTextSticker();
                }
            }
        });
        btnflip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The shared singleton flag is toggled before the freeze check, so it changes even
                // while frozen. Only the text view is mirrored; the image view is not.
                SingeltonPattern pattern = SingeltonPattern.getInstance();

                if (pattern.isFlip()) {
                    pattern.setFlip(false);
                } else {
                    pattern.setFlip(true);
                }
                if (freeze == false) {
                    if (flip % 2 == 0) {
                        layBg = (RelativeLayout) getParent();
                        textStikcer.setScaleX(-1f);
                        flip = flip + 1;
                    } else {
                        flip = flip + 1;
                        textStikcer.setScaleX(1f);
                    }
                }
            }
        });


    }

    ImageButton btnflip;

    /**
     * Hides the handles and ring. visiball shows them again, and it runs at the start of every
     * body touch.
     */
    public void disableAll() {
        btndel.setVisibility(View.INVISIBLE);
        btnrot.setVisibility(View.INVISIBLE);
        btnscl.setVisibility(View.INVISIBLE);
        imgring.setVisibility(View.INVISIBLE);
        btnflip.setVisibility(INVISIBLE);
    }

    public TextView getTextView() {
        return textStikcer;
    }

    public ImageView getImageView() {
        return imageSticker;
    }

    public static interface DoubleTapListener {
        public void onDoubleTap();
    }

    /**
     * Reads the text view's alpha rather than the opacity field.
     */
    public float getOpacity() {
        return textStikcer.getAlpha();
    }

    /**
     * Drops the cached bitmap and reports the change through the long-click listener.
     */
    public void resetImage() {

        originalBitmap = null;

        layGroup.performLongClick();
    }

    /**
     * Each output channel is the mean of the pixel's RGB plus that channel of the chosen colour,
     * and alpha is unchanged. For example, a grey pixel of 100 with the colour (200, 0, 0) gives
     * red 99+200, clamped to 255, with green and blue at 99. The image view must hold a drawable.
     */
    public void setColor(final int color) {
        imageSticker.getDrawable().setColorFilter(null);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[]{
                .33f, .33f, .33f, 0, Color.red(color),
                .33f, .33f, .33f, 0, Color.green(color),
                .33f, .33f, .33f, 0, Color.blue(color),
                0, 0, 0, 1, 0});

        imageSticker.getDrawable().setColorFilter(filter);
        // The chosen colour is stored as the view's tag.
        imageSticker.setTag(color);

        layGroup.performLongClick();
    }

    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }

    public void setImageId() {
        textStikcer.setId(layGroup.getId() + imageIdCounter);
        imageIdCounter++;
    }

    /**
     * The random margins fall in 0 up to the parent size minus 400 pixels. A parent smaller than
     * 400 pixels, including one not yet laid out, gives negative margins.
     */
    public void setLocation() {

        layBg = (RelativeLayout) getParent();
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) layGroup.getLayoutParams();
        int top = (int) (Math.random() * (layBg.getHeight() - 400));
        int left = (int) (Math.random() * (layBg.getWidth() - 400));
        layoutParams.topMargin = top;
        layoutParams.leftMargin = left;

        layGroup.setLayoutParams(layoutParams);
    }

    public void visiball() {
        btndel.setVisibility(View.VISIBLE);
        btnrot.setVisibility(View.VISIBLE);
        btnscl.setVisibility(View.VISIBLE);
        imgring.setVisibility(VISIBLE);
        btnflip.setVisibility(VISIBLE);
    }

    /**
     * Uses a new params object, so earlier margins reset to zero; call setPositionOfLogo afterward
     * to place the sticker. The image view keeps the old object.
     */
    public void setWidthHeightofLogo(int width, int height) {

        this.logo_width = width;
        this.logo_height = height;
        layoutParams = new RelativeLayout.LayoutParams(logo_width, logo_height);
        layGroup.setLayoutParams(layoutParams);
    }

    /**
     * Writes into the current params, so it must follow any setWidthHeightofLogo call.
     */
    public void setPositionOfLogo(int x, int y) {
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        layoutParams.rightMargin = -9999999;
        layoutParams.bottomMargin = -9999999;
        layGroup.setLayoutParams(layoutParams);
    }

    /**
     * Returns layout margins, which ignore rotation. The same holds for the top getter below.
     */
    public int getLeftPositionOfLogo() {

        return layoutParams.leftMargin;
    }

    public int getTopPositionOfLogo() {

        return layoutParams.topMargin;
    }


    /**
     * Same mirroring as the flip button, but it does not toggle the shared singleton flag.
     */
    public void flip_logo() {

        if (freeze == false) {
            if (flip % 2 == 0) {
                layBg = (RelativeLayout) getParent();
                textStikcer.setScaleX(-1f);
                flip = flip + 1;
            } else {
                flip = flip + 1;
                textStikcer.setScaleX(1f);
            }
        }
    }

    /**
     * Multiplies by the font-scaled density. For example, 10 sp at a scaled density of 2.0 gives
     * 20 px.
     */
    private float convertSpToPx(float sp) {
        final float scaledDensity = cntx.getResources().getDisplayMetrics().scaledDensity;
        return sp * scaledDensity;
    }

    public void setText(String text) {

        textStikcer.setText(text);
    }

    public void deleteSticker() {
        if (freeze == false) {
            layBg = (RelativeLayout) getParent();
            layBg.performClick();
            layBg.removeView(layGroup);
            ((Editor_Activity) cntx).deleteTextSticker();
        }
    }

    public String getText() {
        return textStikcer.getText().toString();
    }

    /**
     * The size is in sp, and values of zero or below are ignored.
     */
    public void setTextSize(float size) {
        if (size > 0 && textStikcer != null) {
            textStikcer.setTextSize(size);
        }
    }

    public void setFont(Typeface font) {
        if (textStikcer != null)
            textStikcer.setTypeface(font);
    }

    public void setTextStickerColor(int color) {
        if (textStikcer != null)
            textStikcer.setTextColor(color);
    }

    /**
     * Rewrites the stored text itself. Passing false lowercases everything rather than restoring
     * the original casing.
     */
    public void setAllCaps(boolean allCaps) {
        if (allCaps)
            textStikcer.setText(textStikcer.getText().toString().toUpperCase());
        else
            textStikcer.setText(textStikcer.getText().toString().toLowerCase());
    }

    /**
     * With bold off, the font is applied with its own built-in style.
     */
    public void setTextBold(Typeface font, boolean bold) {
        if (textStikcer != null) {
            if (bold)
                textStikcer.setTypeface(font, Typeface.BOLD);
            else
                textStikcer.setTypeface(font);
        }
    }

    public void setTextItalic(boolean italic, Typeface font) {
        if (textStikcer != null) {
            if (italic)
                textStikcer.setTypeface(font, Typeface.ITALIC);
            else
                textStikcer.setTypeface(font, Typeface.NORMAL);
        }
    }

    public void setTextUnderLine(boolean underLine) {
        if (textStikcer != null) {
            if (underLine)
                textStikcer.setPaintFlags(textStikcer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            else {
                // The flag is cleared only when it is currently set.
                if ((textStikcer.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) > 0) {
                    textStikcer.setPaintFlags(textStikcer.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
            }
        }
    }

    public void setShadow(int blurRadius, int offsetx, int offsety, int color) {
        if (textStikcer != null) {
            // Both offsets are shifted by -20, so an input of 20 gives no offset and smaller
            // inputs shift the shadow up or left.
            textStikcer.setShadowLayer(blurRadius, offsetx - 20, offsety - 20, color);
        }
    }

    public void setborderWidthAndColor(int width, int borderColor) {

        textStikcer.setOutlineColor(borderColor);

        textStikcer.setOutlineWidth(width);

    }

    /**
     * Restores the defaults used at construction: empty text, 10 sp, white, centred and normal
     * style.
     */
    public void resetText() {
        if (textStikcer != null) {
            textStikcer.setText("");
            textStikcer.setTextSize(10);
            textStikcer.setTextColor(Color.WHITE);
            textStikcer.setGravity(Gravity.CENTER);
            textStikcer.setTypeface(null, Typeface.NORMAL);
        }
    }

    public void setTextAlignLeft() {
        if (textStikcer != null)
            textStikcer.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public void setTextAlignRight() {
        if (textStikcer != null)
            textStikcer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    public void setTextAlignCenter() {
        if (textStikcer != null)
            textStikcer.setGravity(Gravity.CENTER);
    }

    /**
     * TextView.getTextSize returns pixels, while setTextSize here takes sp, so the two values
     * differ on dense screens.
     */
    public float getTextSize() {
        if (textStikcer != null) {
            return textStikcer.getTextSize();
        } else {
            return 0;
        }
    }

    /**
     * Only the true case is handled. Passing false leaves both views' visibility unchanged.
     */
    public void setImageStickerVisible(boolean image_sticker) {
        this.image_sticker = image_sticker;
        if (image_sticker) {
            textStikcer.setVisibility(GONE);
            imageSticker.setVisibility(VISIBLE);
        }

    }

    /**
     * This is the text view's position inside the container, not the container's position in the
     * parent. The same holds for the y getter below.
     */
    public int getLogoPositionX() {
        return textStikcer.getLeft();
    }

    public int getLogoPositionY() {
        return textStikcer.getTop();
    }

    public void setTextSizeOnScale(String text, int width) {
        TextPaint textPaint = new TextPaint();
        textPaint.calibrateTextSize(text, width);
    }

    /**
     * Starts at the view's current size and lowers it 1 px at a time until the measured text width
     * fits, so the size never grows. For example, 48 px text measuring 600 px into a width of 400
     * ends near 32 px. The result is applied in pixel units.
     */
    public void setWidthofContainer(TextView tv, int width) {

        Paint textPaint = new Paint();
        Rect bounds = new Rect();

        textPaint.setTypeface(tv.getTypeface());
        // Chose the highest text size
        float textSize = tv.getTextSize();
        textPaint.setTextSize(textSize);

        // Get the required text bounds
        String text = tv.getText().toString();
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        while (bounds.width() > width) {
            textSize--;
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(text, 0, text.length(), bounds);
        }

        // Set or apply the determined text size
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Scales the current size in proportion to the width. For example, text measuring 600 px at 40
     * px fitted to 300 gives 20.
     */
    public static float getFitTextSize(android.text.TextPaint targetPaint, float targetWidth, String text) {
        float currentSize = targetPaint.getTextSize();
        float onelineWidth = targetPaint.measureText(text);
        return targetWidth / onelineWidth * currentSize;
    }

    /**
     * View.getX includes translation, unlike the margin getters. The same holds for getPosY below.
     */
    public float getPosX() {
        return layGroup.getX();
    }

    public float getPosY() {
        return layGroup.getY();
    }


    /**
     * Measures the text at 48 with a default Paint, then scales linearly. For example, a desired
     * width of 240 with a bounds width of 480 gives 24, which setTextSize(float) treats as sp.
     */
    private void setTextSizeForWidth(float desiredWidth, String text) {

        final float testTextSize = 48f;  // Pick a reasonably large value for text.
        Paint paint = new Paint();
        paint.setTextSize(testTextSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);


        float desiredTextSize = testTextSize * desiredWidth / bounds.width();

        textStikcer.setTextSize(desiredTextSize);
        textStikcer.invalidate();

    }

    /**
     * Returns the ring's laid-out size in pixels, which is zero before layout. The same holds for
     * the height below.
     */
    public float imgRingWidth() {
        return imgring.getWidth();

    }

    public float imgRingHeight() {
        return imgring.getHeight();
    }

}
