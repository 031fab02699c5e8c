/*
 * ViewPager that calls an optional listener on each ACTION_DOWN before normal touch dispatch.
 */
package chinamobile.gc.com.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchViewPager extends ViewPager {

    public interface OnViewPagerClickEvent {
        void onTouchDown();
    }
    private OnViewPagerClickEvent listener;

    public TouchViewPager(Context context) {
        super(context);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onTouchDown();
        }
        // The listener cannot consume or change the event; the result always comes from
        // ViewPager's own dispatch.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnViewPagerTouchListener(OnViewPagerClickEvent listener) {
        this.listener = listener;
    }
}
