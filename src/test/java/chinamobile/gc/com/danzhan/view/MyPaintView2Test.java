/*
 * Draws test points on blank bitmaps through MyPaintView2.setBitmap and checks their colours
 * against band thresholds stored in shared preferences. Type 1 draws RSRP and type 2 draws SINR,
 * and the three points of each call are read back at their own coordinates, one per band. Each
 * call also saves the layer as a PNG named after the floor under external storage. The SINR file
 * is decoded and checked down to its legend; the RSRP file is only checked to exist.
 */
package chinamobile.gc.com.danzhan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.utils.SharePrefUtil;

import static org.junit.Assert.assertEquals;

/**
 * The indoor tab of the LTE signal test: test points on the floor plan coloured by the user's
 * RSRP and SINR thresholds, and the layer saved with its legend for the Excel export.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPaintView2Test {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Only RSRP, SINR and the x, y position vary. The position is in bitmap pixels, since a point
     * given at (50,50) is read back at (50,50).
     */
    private static LTEBean sample(int rsrp, int sinr, float x, float y) {
        return new LTEBean(3, 12, rsrp, -10, sinr, 654321, 40.81, 111.65, 0, 4351, "10:00:01", x, y, 0, 0);
    }

    /**
     * getColor returns an ARGB int, which compares directly with getPixel.
     */
    private int color(int id) {
        return app.getResources().getColor(id);
    }

    /** The three samples of each band at (50,50), (150,100) and (250,150). */
    private void assertRedYellowGreen(Bitmap map) {
        assertEquals(color(R.color.redPoint), map.getPixel(50, 50));
        assertEquals(color(R.color.yellowPoint), map.getPixel(150, 100));
        assertEquals(color(R.color.greenPoint), map.getPixel(250, 150));
    }

    @Test
    public void pointsTakeTheUsersBandsAndTheLayerIsSavedAsPngWithItsLegend() throws Exception {
        // The thresholds as the settings screen stores them; -92 and 10 are green and yellow
        // under the default bands.
        SharePrefUtil.saveString(app, "rsrpR", "[-140,-110)");
        // The thresholds use interval notation: [-110,-90) puts -92 in yellow, and -60 falls
        // inside the closed [-90,-40] in green.
        SharePrefUtil.saveString(app, "rsrpY", "[-110,-90)");
        SharePrefUtil.saveString(app, "rsrpG", "[-90,-40]");
        // SINR 10 falls in [-20,12) and is red, 15 is yellow and 25 is green.
        SharePrefUtil.saveString(app, "sinrR", "[-20,12)");
        SharePrefUtil.saveString(app, "sinrY", "[12,20)");
        SharePrefUtil.saveString(app, "sinrG", "[20,50]");
        MyPaintView2 view = new MyPaintView2(app);

        Bitmap rsrpMap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        view.setBitmap(app, rsrpMap, 1, "3F", Arrays.asList(
                sample(-120, 0, 50, 50), sample(-92, 0, 150, 100), sample(-60, 0, 250, 150)), false);
        assertRedYellowGreen(rsrpMap);

        Bitmap sinrMap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        view.setBitmap(app, sinrMap, 2, "3F", Arrays.asList(
                sample(-80, 10, 50, 50), sample(-80, 15, 150, 100), sample(-80, 25, 250, 150)), false);
        assertRedYellowGreen(sinrMap);

        // The type 2 layer for floor "3F" is written as ZSWY/BL_SINR/3F.png.
        File saved = new File(Environment.getExternalStorageDirectory(), "ZSWY/BL_SINR/3F.png");
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(4, in.read(head));
        }
        // A PNG starts with byte 0x89 followed by "PNG"; ISO-8859-1 maps each byte to one char, so
        // the comparison is byte exact.
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(saved)) {
            picture = BitmapFactory.decodeStream(in);
        }
        assertEquals(300, picture.getWidth());
        // The map is 300 x 200, so the extra 150 rows below it hold the legend, and the width is
        // unchanged.
        assertEquals(350, picture.getHeight());
        // The map part keeps its pixels: the yellow point at (150,100) is still there.
        assertEquals(color(R.color.yellowPoint), picture.getPixel(150, 100));
        // Legend rows under the map: green, yellow, red swatches.
        assertEquals(Color.GREEN, picture.getPixel(35, 225));
        // The swatches sit 40 pixels apart from y 225, in green, yellow, red order, and use the
        // plain Color constants, not the point colours.
        assertEquals(Color.YELLOW, picture.getPixel(35, 265));
        assertEquals(Color.RED, picture.getPixel(35, 305));
        assertEquals(true, new File(Environment.getExternalStorageDirectory(), "ZSWY/BL_RSRP/3F.png").isFile());
    }
}
