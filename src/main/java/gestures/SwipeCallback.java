package gestures;

/**
 * The remote's touchpad (g6.SwipeCallback), with enter under the name its subclasses here override.
 */
public abstract class SwipeCallback extends g6.SwipeCallback {

    public void onEnter() {
    }

    @Override
    public void onEnterPressed() {
        onEnter();
    }
}
