// Stand-in for the TextDrawable library's TextDrawable.Builder (com.amulyakhare.textdrawable),
// which Maven Central does not serve: the settings a letter drawable is built from.
package avatar;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

public final class LetterDrawableBuilder {
    public String text = "";
    public int color = Color.GRAY;
    public int textColor = Color.WHITE;
    public Typeface font = Typeface.create("sans-serif-light", Typeface.NORMAL);
    public Shape shape = new RectShape();
    public boolean bold;
}
