package gestures;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touchpad of the remote: a fling is a swipe up, down, left or right (by its larger axis) and a
 * single tap is enter. Subclasses send the keys; swipeEnabled lets them stop swipes.
 */
public abstract class SwipeCallback implements View.OnTouchListener {
    protected boolean swipeEnabled = true;
    private GestureDetector detector;

    public abstract void onSwipeUp();

    public abstract void onSwipeDown();

    public abstract void onSwipeLeft();

    public abstract void onSwipeRight();

    public void onEnter() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (detector == null) {
            detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    onEnter();
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                    if (start == null) {
                        return false;
                    }
                    float dx = end.getX() - start.getX();
                    float dy = end.getY() - start.getY();
                    if (Math.abs(dx) > Math.abs(dy)) {
                        if (dx > 0) onSwipeRight(); else onSwipeLeft();
                    } else {
                        if (dy > 0) onSwipeDown(); else onSwipeUp();
                    }
                    return true;
                }
            });
        }
        return detector.onTouchEvent(event);
    }
}
