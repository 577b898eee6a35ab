package qg;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap helpers for CastSession's EXIF handling.
 */
public final class BitmapTransforms {
    private BitmapTransforms() {
    }

    /** A mirrored copy: horizontal flips left-right, vertical flips top-bottom. */
    public static Bitmap flip(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        matrix.preScale(horizontal ? -1.0f : 1.0f, vertical ? -1.0f : 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
