/*
 * Draws a full ring and then a progress arc, in the largest square centred in the view;
 * setProgress clamps the value and redraws.
 */
package chinamobile.gc.com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import chinamobile.gc.com.R;

/**
 * Round progress: a grey ring with an arc of progress / 100 of it in the app's colour.
 */
public class RoundProgressBar extends View {
    private int max = 100;
    private int progress;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private float ringWidth;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4dp stroke, for example 8px at density 2.
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
    }

    /**
     * Values outside 0..100 are held at the nearer end.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Centres the square and insets it by half the stroke so the ring stays inside: a 200×100
        // view with an 8px ring gives size 100 and an oval from (54, 4) to (146, 96).
        float left = (getWidth() - size) / 2 + ringWidth / 2;
        float top = (getHeight() - size) / 2 + ringWidth / 2;
        oval.set(left, top, left + size - ringWidth, top + size - ringWidth);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        // Starts at -90°, the top, and runs clockwise; progress 25 sweeps 90°, a quarter turn.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
