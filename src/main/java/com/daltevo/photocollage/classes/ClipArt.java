/*
 * A touch-down makes the view the single static current one and removes the frame from the
 * previous current one; moves then shift it by the finger's raw screen delta. The static field is
 * shared by every instance, so through touches only one frame shows at a time. onDraw paints that
 * frame over the image while framed is set.
 */
package com.daltevo.photocollage.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A movable picture, such as a text bitmap, on the collage. The one touched last is current and
 * shows a selection frame.
 */
public class ClipArt extends ImageView {
    /**
     * Null until the first touch; nothing here clears it, so it keeps the last touched view.
     */
    public static ClipArt current;

    private boolean framed = false;
    private Paint framePaint = new Paint();
    private float lastX, lastY;

    public ClipArt(Context context, Bitmap bitmap) {
        super(context);
        setImageBitmap(bitmap);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.parseColor("#06bbda"));
    }

    /**
     * Hides the selection frame of the current clip art.
     */
    public static void disableAll() {
        if (current != null) {
            current.framed = false;
            current.invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                disableAll();
                current = this;
                framed = true;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are screen-based, so the view's own translation does not distort
                // the delta: with lastX 5 and raw X 45 the view moves 40 px right.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                break;
        }
        // Storing the position after every event, DOWN included, makes the first MOVE measure from
        // the press point and not from an earlier gesture.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consuming every event, DOWN included, keeps the rest of the gesture's MOVE events coming
        // to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (framed) {
            // Insetting by one pixel keeps most of the 3 px stroke, which is centred on the
            // rectangle's edge, inside the view's bounds.
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
        }
    }
}
