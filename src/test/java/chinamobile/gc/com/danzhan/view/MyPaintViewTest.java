/*
 * Drives MyPaintView through touch events and setBitmap. In start mode, two long presses mark the
 * ends of a segment; the view spreads the samples waiting in the static Constance.tempLte evenly
 * from the first end, passes that same list to getClickPoint and draws the walked line. Samples
 * passed to setBitmap are painted in their fixed RSRP band colours, and a JPEG snapshot is
 * written, after which rsrpSnapshot is the only callback made. calls and placed capture what the
 * callback receives.
 */
package chinamobile.gc.com.danzhan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.config.Constance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * The indoor walk test on a floor plan: long presses lay the collected samples along the walked
 * segment, and the track is coloured by the fixed RSRP bands and saved as a 900 x 900 snapshot
 * with a legend strip.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPaintViewTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Names of the snapshot callbacks, in the order they fire.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The list handed to getClickPoint; it stays null until a segment is complete.
     */
    private ArrayList<LTEBean> placed;

    private final MyPaintView.PaintCallBack callback = new MyPaintView.PaintCallBack() {
        public void rsrpSnapshot() { calls.add("rsrp"); }
        public void sinrSnapshot() { calls.add("sinr"); }
        public void pciSnapshot() { calls.add("pci"); }
        public void downloadSnapshot() { calls.add("download"); }
        public void getClickPoint(ArrayList<LTEBean> clickPointList) { placed = clickPointList; }
    };

    private static LTEBean sample(int rsrp, float x, float y) {
        // Only RSRP and position vary.
        return new LTEBean(3, 12, rsrp, -10, 12, 654321, 40.81, 111.65, 0, 4351, "10:00:01", x, y, 0, 0);
    }

    private int color(int id) {
        return app.getResources().getColor(id);
    }

    /**
     * The press lasts 1.1 s of wall-clock time between down and up at one spot, with no move
     * events in between.
     */
    private static void longPress(MyPaintView view, float x, float y) throws InterruptedException {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(1100);
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void longPressesSpreadTheSamplesEvenlyAlongTheWalkedSegment() throws Exception {
        MyPaintView view = new MyPaintView(app);
        view.setCallback(callback);
        Bitmap map = Bitmap.createBitmap(450, 300, Bitmap.Config.ARGB_8888);
        // Starts from an empty track, so only the long presses place points.
        view.setBitmap(app, map, 1, "3F", Collections.<LTEBean>emptyList(), null, true, true);
        view.setstart(true);
        // Four collected samples, all at (0,0), waiting to be placed.
        Constance.tempLte = new ArrayList<>(Arrays.asList(
                sample(-80, 0, 0), sample(-80, 0, 0), sample(-80, 0, 0), sample(-80, 0, 0)));

        longPress(view, 100, 100);
        // The first press only fixes the start; nothing is placed yet.
        assertNull(placed);
        longPress(view, 300, 200);

        assertSame(Constance.tempLte, placed);
        for (int i = 0; i < 4; i++) {
            // From (100,100) to (300,200) with 4 samples the step is 200/4 = 50 in x and 100/4 =
            // 25 in y. Sample i sits at start + i * step, so the last one lands at (250,175) and
            // never on the end point.
            assertEquals(100 + 50 * i, placed.get(i).getX(), 0.01);
            assertEquals(100 + 25 * i, placed.get(i).getY(), 0.01);
        }
        // The walked line between two samples.
        assertEquals(color(R.color.blue), map.getPixel(125, 112));
    }

    @Test
    public void theTrackIsColouredByRsrpBandAndItsSnapshotSaved() throws Exception {
        MyPaintView view = new MyPaintView(app);
        view.setCallback(callback);
        Bitmap map = Bitmap.createBitmap(450, 300, Bitmap.Config.ARGB_8888);
        // -110, -100 and -80 fall in the red, yellow and green bands.
        view.setBitmap(app, map, 1, "3F", Arrays.asList(
                sample(-110, 100, 100), sample(-100, 300, 100), sample(-80, 300, 250)), null, false, true);

        // Read beside each point's centre, clear of the lines drawn through it.
        assertEquals(color(R.color.redPoint), map.getPixel(104, 96));
        assertEquals(color(R.color.yellowPoint), map.getPixel(304, 96));
        assertEquals(color(R.color.greenPoint), map.getPixel(304, 254));

        Bitmap snapshot;
        try (FileInputStream in = new FileInputStream(
                new File(Environment.getExternalStorageDirectory(), "ZSWY/BL_RSRP/3F.jpg"))) {
            snapshot = BitmapFactory.decodeStream(in);
        }
        // 900 wide and 950 high: the 900 x 900 snapshot plus a 50-pixel legend strip.
        assertEquals(900, snapshot.getWidth());
        assertEquals(950, snapshot.getHeight());
        // Exactly one callback fires for type 1, the RSRP snapshot.
        assertEquals(Arrays.asList("rsrp"), calls);
    }
}
