// Stand-in for the TextDrawable library's TextDrawable (com.amulyakhare.textdrawable), which Maven
// Central does not serve: a filled shape with one text centred on it.
package avatar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;

public final class LetterDrawable extends ShapeDrawable {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    public LetterDrawable(LetterDrawableBuilder builder) {
        super(builder.shape);
        this.text = builder.text;
        getPaint().setColor(builder.color);
        textPaint.setColor(builder.textColor);
        textPaint.setFakeBoldText(builder.bold);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // The text is half the shorter side high, centred on the bounds.
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.exactCenterX(), y, textPaint);
    }
}
