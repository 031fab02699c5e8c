/*
 * A vertical scroll view that takes over a touch stream only when the drag is mostly up or down,
 * leaving sideways drags to children such as CustomHScrollView. Each constructor builds the same
 * detector and drops the fading edge.
 */
package chinamobile.gc.com.danzhan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
	private GestureDetector mGestureDetector;

	public CustomScrollView(Context context) {
		super(context);
		mGestureDetector = new GestureDetector(new VScrollDetector());
		setFadingEdgeLength(0);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(new VScrollDetector());
		setFadingEdgeLength(0);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mGestureDetector = new GestureDetector(new VScrollDetector());
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Interception needs both answers. With &&, the detector is fed only events the parent
		// class already chose to intercept.
		return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
	}

	class VScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// A vertical distance of 9 against a sideways 3 counts as vertical; a tie returns
			// false.
			if(Math.abs(distanceY) > Math.abs(distanceX)) {
				return true;
			}
			return false;
		}
	}
}
