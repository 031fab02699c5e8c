/*
 * Base for custom-drawn views. All four constructors call the init hook, and each measure pass
 * fills mainRect with the measured bounds before handing the original measure specs to the
 * subclass's calSize. A subclass can call onSetDimension from calSize to replace the size that
 * super.onMeasure set.
 */
package chinamobile.gc.com.base;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the drawn charts: every constructor runs init, and each measure puts the measured size
 * into mainRect before the subclass sets its own dimension from it.
 */
public abstract class BaseView extends View {

    /**
     * Holds the view's bounds in pixels from (0, 0) to the measured width and height. It is
     * updated on every measure pass.
     */
    protected RectF mainRect = new RectF();

    public BaseView(Context context) {
        super(context);
        init(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * init runs inside the super constructor, before the subclass's field initializers. A subclass
     * field that has an initializer is overwritten after init returns.
     */
    protected void init(Context context, AttributeSet attrs) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after super.onMeasure, so getMeasuredWidth and getMeasuredHeight hold this
        // pass's values and calSize sees an updated mainRect.
        mainRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        calSize(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Measuring is allowed to call setMeasuredDimension again, so a call from calSize replaces the
     * size that super.onMeasure recorded.
     */
    protected void onSetDimension(int width, int height) {
        setMeasuredDimension(width, height);
    }

    /**
     * Receives the unchanged measure specs. Subclasses decide here whether to keep the default
     * measured size.
     */
    protected abstract void calSize(int widthMeasureSpec, int heightMeasureSpec);
}
