/*
 * Touch listener that returns true for every event, so the view it is attached to consumes all
 * touches.
 */
package app.remote.handlers;

import android.view.MotionEvent;
import android.view.View;

import solmenia.app.tvremote.ui.activities.SlidePhotoActivity;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = SlidePhotoActivity.EMPTY_VALUE;
        return true;
    }
}
