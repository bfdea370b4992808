/*
 * An image button that follows the finger once a move passes the touch slop, yet still acts as a
 * plain button for taps. DOWN records where inside the view the finger is, MOVE places the view so
 * that point stays under the finger, and UP after a drag is consumed so no click fires.
 */
package com.miritra.wangdianda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

public class DragFloatActionButton extends AppCompatImageView {
    public float downX;
    public float downY;
    public boolean dragging;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Offset inside the view; a raw x of 500 with view x 450 gives 50.
                downX = event.getRawX() - getX();
                downY = event.getRawY() - getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() - downX;
                float y = event.getRawY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // With downX 50, a move to raw 520 targets x 470, which is 20 from 450; that is a
                // drag if the slop is smaller. Once true, it stays true until the next DOWN.
                dragging |= Math.abs(x - getX()) > slop || Math.abs(y - getY()) > slop;
                if (dragging) {
                    setX(x);
                    setY(y);
                }
                // MOVE is always consumed, so the base class never sees moves.
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Clears the pressed state the base class set on DOWN, and returning before
                    // super keeps the click from firing.
                    setPressed(false);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /** Implemented by the screen that holds the button. */
    public interface OnDragFloatListener {
    }
}
