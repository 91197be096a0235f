/*
 * A draggable, resizable and rotatable image sticker that sits as a child of a RelativeLayout
 * parent. Dragging the body moves its left and top margins, the scale handle grows or shrinks it
 * about its centre, and the rotate handle turns it about its centre. The three touch handlers
 * share basex, basey and the layoutParams field, and each sets them on ACTION_DOWN before
 * ACTION_MOVE reads them, so every move must follow its own down. The freeze flag stops these
 * gestures, and the Context is cast to Editor_Activity so resize, rotate and delete can call back
 * into it.
 */
package free.videomaker.completevideoeditor.ClipArt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.intuit.sdp.R;

import free.videomaker.completevideoeditor.Editor_Activity;

public class ImageSticker extends RelativeLayout {
    public LayoutInflater mInflater;
    RelativeLayout clip;
    RelativeLayout layBg;
    RelativeLayout layGroup;
    ImageView image;
    ImageButton btndel, btnrot, btnscl, btnsFreez;
    ImageView imgring;
    RelativeLayout.LayoutParams layoutParams;
    boolean freeze = false;
    int pos;
    /**
     * Starting size only; the constructor replaces both values with the _140sdp dimension before
     * building the layout params.
     */
    int logo_width = 250, logo_height = 250;
    /**
     * Scratch state shared by the gesture handlers: basex and basey hold the finger offset (drag),
     * the start point (scale) or the start vector from the pivot (rotate); basew, baseh, margl and
     * margt snapshot size and margins when scaling starts; pivx and pivy hold the sticker centre
     * in parent coordinates.
     */
    int basex, basey, margl, margt, basew, baseh, h, pivx, pivy;
    float startDegree;

    String[] v;
    String imageUri;
    float opacity = 1f;
    Context cntx;
    Bitmap originalBitmap;
    Bitmap shadowBitmap;
    boolean isShadow;
    /**
     * Added to this view's id to give the inner image an id, and incremented after each setImageId
     * call.
     */
    int imageIdCounter;

    public ImageSticker(Context context) {
        super(context);
        cntx = context;
        layGroup = this;
        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;

        logo_width = (int) cntx.getResources().getDimension(R.dimen._140sdp);
        logo_height = (int) cntx.getResources().getDimension(R.dimen._140sdp);


        mInflater = LayoutInflater.from(context);
        mInflater.inflate(free.videomaker.videoeditor.R.layout.clip_art_image_sticker, this, true);

        btndel = findViewById(free.videomaker.videoeditor.R.id.del);
        btnrot = findViewById(free.videomaker.videoeditor.R.id.rotate);
        btnscl = findViewById(free.videomaker.videoeditor.R.id.sacle);
        btnsFreez = findViewById(free.videomaker.videoeditor.R.id.sacle);
        imgring = findViewById(free.videomaker.videoeditor.R.id.border_image);
        layoutParams = new RelativeLayout.LayoutParams(logo_width, logo_height);
        layGroup.setLayoutParams(layoutParams);
        image = findViewById(free.videomaker.videoeditor.R.id.clipart_image_view);
        // The tag starts at 0 and is replaced by the last tint colour passed to setColor.
        image.setTag(0);


        this.setOnTouchListener(new View.OnTouchListener() {
            final GestureDetector gestureDetector = new GestureDetector(cntx, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }
            });

            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent event) {
                // Every touch shows the handles and ring again, even while frozen.
                visiball();
                if (!freeze) {
                    int X = (int) event.getRawX();
                    int Y = (int) event.getRawY();


                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The image is dimmed while held and set back to 255 on ACTION_UP, so
                            // any alpha set earlier through setAplhaOfImageSticker is replaced
                            // after a drag.
                            image.setImageAlpha(100);
                            layGroup.invalidate();
                            gestureDetector.onTouchEvent(event);
                            layGroup.bringToFront();
                            layGroup.performClick();

                            // Offset of the finger from the sticker's margins, so ACTION_MOVE can
                            // place the corner at the raw position minus this offset without a
                            // jump; touching at raw x 500 with leftMargin 300 gives basex 200, and
                            // moving to 540 sets leftMargin 340.
                            basex = (int) (event.getRawX() - layoutParams.leftMargin);
                            basey = (int) (event.getRawY() - layoutParams.topMargin);
                            break;

                        case MotionEvent.ACTION_UP:
                            image.setImageAlpha(255);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            X = (int) event.getRawX();
                            Y = (int) event.getRawY();
                            layBg = (RelativeLayout) getParent();

                            // A new left margin is accepted only while a third of the sticker
                            // stays inside the parent; with width 300 and parent width 1000 the
                            // margin must lie strictly between -200 and 900.
                            if ((X - basex > -(layGroup.getWidth() * 2 / 3)) && (X - basex < layBg.getWidth() - (layGroup.getWidth() / 3))) {
                                layoutParams.leftMargin = X - basex;
                            }

                            // Same rule vertically, against the parent's height.
                            if ((Y - basey > -(layGroup.getHeight() * 2 / 3)) && (Y - basey < layBg.getHeight() - (layGroup.getHeight() / 3))) {
                                layoutParams.topMargin = Y - basey;
                            }

                            layoutParams.rightMargin = -9999999;
                            layoutParams.bottomMargin = -9999999;
                            layGroup.setLayoutParams(layoutParams);
                            break;
                    }
                }
                return true;
            }
        });


        btnscl.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if (!freeze) {

                    int X = (int) event.getRawX();
                    int Y = (int) event.getRawY();

                    // Re-read from the view so the shared field matches whatever the view
                    // currently uses.
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
                    layBg = (RelativeLayout) getParent();

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            layGroup.invalidate();
                            // Each move is measured from this snapshot of start point, size and
                            // margins, not from the previous move.
                            basex = X;
                            basey = Y;

                            basew = layGroup.getWidth();
                            baseh = layGroup.getHeight();

                            int[] location = new int[2];
                            layGroup.getLocationOnScreen(location);
                            margl = layoutParams.leftMargin;
                            margt = layoutParams.topMargin;

                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                        case MotionEvent.ACTION_MOVE:

                            // Angle of the finger's displacement from the start point, moved into
                            // the 0 to 360 range.
                            float distToxMIDAngle = (float) Math.toDegrees(Math.atan2(Y - basey, X - basex));
                            if (distToxMIDAngle < 0)
                                distToxMIDAngle = 360 + distToxMIDAngle;
                            int distToxM = X - basex;
                            int distToyM = Y - basey;
                            double disttoM = Math.sqrt((distToxM * distToxM) + (distToyM * distToyM));
                            // Subtracting the sticker's rotation projects the displacement onto
                            // the sticker's own x axis, so the handle resizes correctly at any
                            // rotation.
                            int w = (int) (disttoM * Math.cos(Math.toRadians(distToxMIDAngle - layGroup.getRotation())));
                            // The height offset is the same finger distance projected on the
                            // sticker's own y axis.
                            int h = (int) (disttoM * Math.sin(Math.toRadians(distToxMIDAngle - layGroup.getRotation())));
                            // Doubled because the sticker grows on both sides while its centre
                            // stays fixed; basew 300 and a projected offset of 50 give w 400, and
                            // the left margin moves back by (400-300)/2 = 50.
                            w = 2 * w + basew;
                            h = 2 * h + baseh;
                            // Sizes of 150 px or less, or more than 100 px beyond the parent, are
                            // ignored; a valid w also becomes the height, keeping the sticker
                            // square.
                            if ((w > 150) && (w < layBg.getWidth() + 100)) {
                                layoutParams.width = w;
                                layoutParams.leftMargin = margl - (w - basew) / 2;
                                layoutParams.height = w;
                                layoutParams.topMargin = margt - (w - basew) / 2;
                            }
                            // When h is in range it is applied after the width branch and replaces
                            // it, again setting both sides to one value and re-centring from the
                            // start margins.
                            if ((h > 150) && (h < layBg.getHeight() + 100)) {

                                layoutParams.height = h;

                                layoutParams.topMargin = margt - (h - baseh) / 2;
                                layoutParams.width = h;

                                layoutParams.leftMargin = margl - (h - baseh) / 2;

                            }
                            layGroup.setLayoutParams(layoutParams);
                            // Each resize step fires a long click on this view and then calls the
                            // activity's posXY.
                            layGroup.performLongClick();
                            ((Editor_Activity) cntx).posXY();
                            break;
                    }
                    return true;
                }
                // Reached only when frozen, so this also returns true and the event is consumed
                // without any resizing.
                return freeze;
            }
        });
        this.btnrot.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if (!freeze) {

                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
                    layBg = (RelativeLayout) getParent();
                    int[] location = new int[2];
                    layBg.getLocationOnScreen(location);
                    // Made relative to the parent so the coordinates match the margin-based pivot.
                    int X = (int) event.getRawX() - location[0];
                    int Y = (int) event.getRawY() - location[1];
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            startDegree = layGroup.getRotation();

                            // The pivot is the sticker centre in parent coordinates: its margins
                            // plus half its size.
                            pivx = layoutParams.leftMargin + getWidth() / 2;
                            pivy = layoutParams.topMargin + getHeight() / 2;

                            // Start vector from pivot to finger, with y flipped so it points
                            // upward as on a math axis.
                            basex = X - pivx;
                            basey = pivy - Y;
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Start angle minus current angle; because y is flipped, a clockwise
                            // sweep gives a positive value, matching View rotation. Starting
                            // straight right (0°) and moving straight down (-90°) gives 90.
                            int degree = (int) (Math.toDegrees(Math.atan2(basey, basex)) - Math.toDegrees(Math.atan2(pivy - Y, X - pivx)));

                            if (degree < 0) {
                                degree = degree + 360;
                            }

                            // Added to the rotation held at touch-down and wrapped below 360.
                            float angle = (startDegree + degree) % 360;
                            layGroup.setRotation(angle);
                            ((Editor_Activity) cntx).posXY();
                            break;
                    }
                    return true;
                }
                return freeze;
            }
        });
        this.btndel.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // When frozen the view stays in its parent, but the activity's deleteImageSticker
                // is still called.
                if (!freeze) {
                    layBg = (RelativeLayout) getParent();
                    layBg.performClick();
                    layBg.removeView(layGroup);
                }
                ((Editor_Activity) cntx).deleteImageSticker();
            }
        });
    }


    /**
     * Hides the handles and ring but leaves the image visible; visiball shows them again and runs
     * on every touch.
     */
    public void disableAll() {
        btndel.setVisibility(INVISIBLE);
        btnrot.setVisibility(INVISIBLE);
        btnscl.setVisibility(INVISIBLE);
        imgring.setVisibility(INVISIBLE);
    }

    public ImageView getImageView() {
        return image;
    }

    public float getOpacity() {
        // Converts the image's 0 to 255 alpha into 0 to 1, so 128 gives about 0.5.
        return image.getImageAlpha() / 255f;
    }

    /**
     * Drops the stored bitmap reference and fires a long click on the sticker.
     */
    public void resetImage() {
        originalBitmap = null;
        layGroup.performLongClick();
    }

    public void setColor(int color) {
        image.getDrawable().setColorFilter(null);

        // Each output RGB channel is the average of the input channels (0.33 each) plus the chosen
        // colour's channel, and alpha is unchanged; a grey pixel 90,90,90 with tint red 100 gives
        // red of about 89 + 100 = 189, and results clamp at 255.
        float blackAndWhite[] = new float[]{
                0.33f, 0.33f, 0.33f, 0f, (float) Color.red(color),
                0.33f, 0.33f, 0.33f, 0f, (float) Color.green(color),
                0.33f, 0.33f, 0.33f, 0f, (float) Color.blue(color),
                0f, 0f, 0f, 1f, 0f
        };
        image.getDrawable().setColorFilter(new ColorMatrixColorFilter(blackAndWhite));
        image.setTag(color);
        layGroup.performLongClick();
    }

    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }

    public void setImageId() {
        image.setId(layGroup.getId() + imageIdCounter);
        imageIdCounter++;
    }

    public void setLocation() {
        layBg = (RelativeLayout) getParent();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
        // Random top-left position inside the parent minus 400 px; the parent must already be
        // measured, because an unmeasured size reads as 0.
        lp.topMargin = (int) (Math.random() * (layBg.getHeight() - 400));
        lp.leftMargin = (int) (Math.random() * (layBg.getWidth() - 400));
        layGroup.setLayoutParams(lp);
    }


    public void visiball() {
        btndel.setVisibility(VISIBLE);
        btnrot.setVisibility(VISIBLE);
        btnscl.setVisibility(VISIBLE);
        imgring.setVisibility(VISIBLE);
    }

    /**
     * Expects 0 to 255; the next ACTION_UP on the sticker resets it to 255.
     */
    public void setAplhaOfImageSticker(int alpha) {
        image.setImageAlpha(alpha);
    }

    public void setImagePath(String imagePath) {
        // This spinner shows in the image until Glide finishes loading the path.
        final CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(cntx);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        Glide.with(cntx)
                .load(imagePath)
                .placeholder(circularProgressDrawable)
                .into(image);
    }

    public int getIMGWidth() {
        return image.getWidth();
    }

    public int getIMGHeight() {
        return image.getHeight();
    }

    public float getPosX() {
        return layGroup.getX();
    }

    public float getPosY() {
        return layGroup.getY();
    }

    public void setWidthHeightofLogo(int _width, int _height) {
        // Only replaces the field; the view keeps its current params until a handler writes
        // layoutParams back to it, for example the body drag.
        layoutParams = null;
        layoutParams = new RelativeLayout.LayoutParams(_width, _height);
    }

    public interface DoubleTapListener {
        void onDoubleTap();
    }
}
