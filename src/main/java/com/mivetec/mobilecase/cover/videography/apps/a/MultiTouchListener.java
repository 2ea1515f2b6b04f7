/*
 * Turns touches on an ImageView into a transform matrix. One finger drags the image; two fingers
 * pinch to scale about their starting midpoint and twist to rotate about the view centre. At each
 * touch-down the current matrix is copied, and every move rebuilds the matrix from that copy, so
 * changes do not compound across move events. The matrix persists between gestures, so each new
 * gesture continues from where the last one left the image.
 */
package com.mivetec.mobilecase.cover.videography.apps.a;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class MultiTouchListener implements View.OnTouchListener {
    public static int count;
    float startRotation = 0;
    float rotation = 0;
    /**
     * Non-null only while a second finger is down; move handling rotates only when it is set.
     */
    float[] pointerCoords = null;
    private Matrix matrix = new Matrix();
    private Matrix tempMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private float startX = 0f;
    private float startY = 0f;
    private String tag = getClass().getSimpleName();
    /**
     * 0 idle, 1 one-finger drag, 2 two-finger pinch and rotate.
     */
    private int mode = 0;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger spacing at the second touch-down, used as the divisor for the scale factor.
     */
    float oldDistance = 1f;

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; needs at least
     * two pointers in the event.
     */
    private static float calculateRotation(MotionEvent motionEvent) {
        float degrees = 0;
        double atan2 = Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0)
                - motionEvent.getX(1));
        degrees = (float) Math.toDegrees(atan2);
        return degrees;
    }

    private static float calculateDistance(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;

        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Masking drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.savedMatrix.set(this.matrix);
                this.startPoint.set(event.getX(), event.getY());
                this.mode = 1;
                this.pointerCoords = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.oldDistance = calculateDistance(event);
                // Pinch mode starts only when the fingers are more than 10 px apart, which keeps
                // tiny spacings from giving huge scale ratios; otherwise mode keeps its previous
                // value.
                if (this.oldDistance > 10.0f) {
                    this.savedMatrix.set(this.matrix);
                    this.midPoint.set((event.getX(0) + event.getX(1)) / 2,
                            (event.getY(0) + event.getY(1)) / 2);
                    this.mode = 2;
                }
                this.pointerCoords = new float[4];
                this.pointerCoords[0] = event.getX(0);
                this.pointerCoords[1] = event.getX(1);
                this.pointerCoords[2] = event.getY(0);
                this.pointerCoords[3] = event.getY(1);
                this.startRotation = calculateRotation(event);
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture; moves are then ignored until the next first
            // touch-down.
            case MotionEvent.ACTION_POINTER_UP:
                this.mode = 0;
                this.pointerCoords = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == 1) {
                    // Translation is the total finger travel since touch-down: down at (100,200)
                    // and now at (130,180) gives postTranslate(30,-20).
                    this.matrix.set(this.savedMatrix);
                    this.matrix.postTranslate(event.getX() - this.startPoint.x, event.getY()
                            - this.startPoint.y);
                } else if (this.mode == 2) {
                    if (event.getPointerCount() == 2) {
                        float newDistance = calculateDistance(event);
                        this.matrix.set(this.savedMatrix);
                        if (newDistance > 10f) {
                            // Fingers 100 px apart at the start and 150 px now give a scale of
                            // 1.5.
                            float scale = newDistance / this.oldDistance;
                            this.matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                        }
                        if (this.pointerCoords != null) {
                            this.rotation = calculateRotation(event);
                            // The angle is relative to the second touch-down: 30° then and 45° now
                            // rotates by 15° about the view centre.
                            float r = this.rotation - this.startRotation;
                            this.matrix.postRotate(r, imageView.getMeasuredWidth() / 2,
                                    imageView.getMeasuredHeight() / 2);
                        }
                    }
                }
                break;
        }
        // The matrix is applied on every event, and returning true consumes the stream so later
        // move events keep arriving.
        imageView.setImageMatrix(this.matrix);
        return true;
    }
}
