/*
 * A horizontal scroll view that takes over a touch stream only when the drag is mostly sideways,
 * leaving vertical drags to its children. Every constructor sets up the same gesture detector and
 * removes the fading edge.
 */
package chinamobile.gc.com.danzhan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHScrollView extends HorizontalScrollView {
	private GestureDetector mGestureDetector;

	public CustomHScrollView(Context context) {
		super(context);
		mGestureDetector = new GestureDetector(new HScrollDetector());
		setFadingEdgeLength(0);
	}

	public CustomHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(new HScrollDetector());
		setFadingEdgeLength(0);
	}

	public CustomHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mGestureDetector = new GestureDetector(new HScrollDetector());
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Both tests must pass. Because && stops early, the detector only sees events the parent
		// class already wanted to intercept.
		return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
	}

	class HScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// A sideways distance of 12 against a vertical 5 counts as horizontal; equal distances
			// return false.
			if(Math.abs(distanceX) > Math.abs(distanceY)) {
				return true;
			}
			return false;
		}
	}
}
