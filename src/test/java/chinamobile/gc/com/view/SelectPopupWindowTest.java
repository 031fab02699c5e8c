/*
 * Drives the city drop-down through real touch events on its content view. The popup is shown with
 * three entries on a plain activity. The test taps the middle of the second row and expects the
 * listener to get position 1 while the popup stays open. It then taps near the content view's
 * corner and expects the popup to close without a second pick.
 */
package chinamobile.gc.com.view;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import chinamobile.gc.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drop-down list of the data screens: a touch on the list picks an entry, a touch beside it
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPopupWindowTest {

    /**
     * Sends a DOWN and, 50 ms later, an UP at the same view-relative point to dispatchTouchEvent.
     * It then runs the main looper one second ahead, so any click or dismiss posted by the touch
     * has run before the asserts.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aTouchOnTheListPicksAndATouchBesideItCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> picked = new ArrayList<>();
        SelectPopupWindow popup = new SelectPopupWindow(activity, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picked.add(position);
            }
        });
        popup.show(new String[]{"呼和浩特", "包头", "赤峰"}, activity.getWindow().getDecorView());
        // Runs pending layout so the list has child rows before getChildAt(1) is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = popup.getContentView();
        ListView list = (ListView) root.findViewById(R.id.citylist);
        View second = list.getChildAt(1);

        // y puts the city_layout top, the row's top inside the list and half the row height
        // together. For example, 100 + 48 + 24 = 172 for a 48-px row under a layout at 100.
        tap(root, root.findViewById(R.id.city_layout).getLeft() + 20,
                root.findViewById(R.id.city_layout).getTop() + second.getTop() + second.getHeight() / 2);
        assertEquals(1, (int) picked.get(0));
        assertTrue(popup.isShowing());

        // The point (2, 2) sits near the root's corner, beside the list.
        tap(root, 2, 2);
        assertFalse(popup.isShowing());
        // The outside tap must not have reached the item listener.
        assertEquals(1, picked.size());
    }
}
