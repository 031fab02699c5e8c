/*
 * Takes the LTE signal screen through a whole test and checks each of its tabs. The tests set a
 * serving LTE cell and a GPS position, then drive start, stop, export and retest by clicking the
 * screen's buttons and letting time pass with Radio.run. The tabs are found among the screen's
 * fragments by their type. Indoors, a floor-plan image is returned as the result of the gallery
 * pick and tapped to place points; outdoors, the map's dots are counted before and after a replay.
 * The export goes to external storage whose free space is switched from none to some, and the
 * workbook written there is opened with jxl and checked.
 */
package chinamobile.gc.com.danzhan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.fragment.LteHomeFragment;
import chinamobile.gc.com.danzhan.fragment.LteInsideFragment;
import chinamobile.gc.com.danzhan.fragment.LteOutsideFragment;
import chinamobile.gc.com.danzhan.util.ExcelUtil;
import jxl.Sheet;
import jxl.Workbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The LTE signal test opened from the home screen: live samples and top cells on the home tab,
 * points on a floor plan indoors, dots outdoors, and the Excel file with the six pictures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LTEActivityTest {

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(LTEActivity lte, Class<T> type) {
        // Returns the first attached fragment of the given type. If there is none, the test fails
        // with the class as the message.
        for (Fragment fragment : lte.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void click(LTEActivity lte, int id) throws InterruptedException {
        // Each click is followed by Radio.run(100) before the caller asserts what the click
        // changed.
        lte.findViewById(id).performClick();
        Radio.run(100);
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A press and release at the same point and the same moment, so the view receives a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aTestRunsOnAllTabsAndIsExportedWithItsPictures() throws Exception {
        // A mounted card, full at first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registered with 100000 blocks and none free or available, so the first export finds no
        // room.
        ShadowStatFs.registerStats(ExcelUtil.root, 100000, 0, 0);
        // A plain white 600 by 400 PNG in the cache directory, used as the floor plan picked
        // below.
        File plan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "3F.png");
        Bitmap white = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(plan)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The cell is set on the application before the screen is built and again on the screen's
        // own context. Its ci, 123456 * 256 + 3 = 31604739, appears split as eNB 123456 and cell
        // 3.
        Radio.lte(RuntimeEnvironment.getApplication(), 123456 * 256 + 3, 211, 4351, -97, -11, 12);
        try (ActivityController<LTEActivity> c = Robolectric.buildActivity(LTEActivity.class).setup()) {
            LTEActivity lte = c.get();
            Radio.lte(lte, 123456 * 256 + 3, 211, 4351, -97, -11, 12);
            Radio.fix(40.8414, 111.7519);
            View home = tab(lte, LteHomeFragment.class).getView();
            LteInsideFragment inside = tab(lte, LteInsideFragment.class);
            LteOutsideFragment outside = tab(lte, LteOutsideFragment.class);

            // Indoors: the floor plan is picked from the gallery.
            inside.getView().findViewById(R.id.tv_add_icon).performClick();
            // Picking the plan starts a PICK activity for a result, and receiveResult returns the
            // file's URI as the user's choice.
            Intent pick = shadowOf(lte).getNextStartedActivityForResult().intent;
            assertEquals("android.intent.action.PICK", pick.getAction());
            shadowOf(lte).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(plan)));
            Radio.run(500);
            assertEquals(View.GONE, inside.getView().findViewById(R.id.tv_add_icon).getVisibility());

            click(lte, R.id.btn_start);
            Radio.run(2500);
            View floor = inside.getView().findViewById(R.id.iv_photo);
            // Two taps 1.1 s apart on the plan. Afterwards no toast has been shown, and the inside
            // list has rows.
            tap(floor, 100, 60);
            Radio.run(1100);
            tap(floor, 200, 120);
            assertEquals(null, ShadowToast.getTextOfLatestToast());
            assertTrue(((RecyclerView) inside.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0);
            assertEquals("211", text(home, R.id.tv_pci));
            assertEquals("-97 dBm", text(home, R.id.tv_rsrp));

            click(lte, R.id.btn_stop);
            assertEquals(View.VISIBLE, lte.findViewById(R.id.ll_finish).getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(R.id.ll_top1).getVisibility());
            assertEquals("123456", text(home, R.id.tv_top1_1));
            assertEquals("3", text(home, R.id.tv_top1_2));
            assertEquals("-97", text(home, R.id.tv_top1_4));
            BaiduMap outsideMap = ((MapView) outside.getView().findViewById(R.id.bmapView)).getMap();
            List<LatLng> dots = Radio.dots(outsideMap);
            assertFalse(dots.isEmpty());
            // The last dot lies within 0.02 of 40.85, near the position set at 40.8414.
            assertEquals(40.85, dots.get(dots.size() - 1).latitude, 0.02);
            // The layers are drawn and saved one after another.
            Radio.run(7000);
            assertTrue(new File(inside.getRsrpPicPath()).isFile());
            assertTrue(new File(outside.getPciPicPath()).isFile());
            // The outdoor replay redraws every sample of the last layer.
            int samples = Radio.dots(outsideMap).size();
            outside.getView().findViewById(R.id.ibtn_replay).performClick();
            // Allows 70 ms per sample plus one second; for example, 20 dots allow 2400 ms. The
            // replay must end with as many dots as it started with.
            Radio.run(70 * samples + 1000);
            assertEquals(samples, Radio.dots(outsideMap).size());

            File folder = new File(Environment.getExternalStorageDirectory(), "掌上网优信号文件");
            click(lte, R.id.btn_confirm);
            // With no free space the export only shows a toast and creates no folder.
            assertEquals("SD卡不可用", ShadowToast.getTextOfLatestToast());
            assertFalse(folder.exists());
            // Now 50000 blocks are free and available, so the second export writes exactly one
            // file.
            ShadowStatFs.registerStats(ExcelUtil.root, 100000, 50000, 50000);
            click(lte, R.id.btn_confirm);
            File[] exported = folder.listFiles();
            assertEquals(1, exported.length);
            Workbook book = Workbook.getWorkbook(exported[0]);
            Sheet sheet = book.getSheet("信号");
            assertEquals(6, sheet.getNumberOfImages());
            // Column 0 holds a header plus one row for each sample the home tab recorded.
            assertEquals(tab(lte, LteHomeFragment.class).getTestLteInfo().size() + 1, sheet.getColumn(0).length);
            assertEquals("-97", sheet.getCell(5, 1).getContents());
            assertEquals("Top1", sheet.getCell(12, 1).getContents());
            assertEquals("123456", sheet.getCell(13, 1).getContents());
            book.close();

            click(lte, R.id.btn_retest);
            assertEquals(View.VISIBLE, lte.findViewById(R.id.btn_stop).getVisibility());
            assertEquals(View.GONE, lte.findViewById(R.id.ll_finish).getVisibility());
            // Retest empties the saved picture path again.
            assertEquals("", inside.getRsrpPicPath());
        }
    }

    @Test
    public void theHomeTabShowsTheCellOnAnotherOperatorsSim() throws Exception {
        Radio.lte(RuntimeEnvironment.getApplication(), 123456 * 256 + 3, 211, 4351, -97, -11, 12);
        try (ActivityController<LTEActivity> c = Robolectric.buildActivity(LTEActivity.class).setup()) {
            LTEActivity lte = c.get();
            Radio.lte(lte, 123456 * 256 + 3, 211, 4351, -97, -11, 12);
            // Switches the SIM to another operator; the home tab must still show the cell's eNB
            // and cell id.
            shadowOf((TelephonyManager) lte.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("46001");
            Radio.run(2500);
            View home = tab(lte, LteHomeFragment.class).getView();
            assertEquals("123456", text(home, R.id.tv_enbId));
            assertEquals("3", text(home, R.id.tv_cellId));
            // an LTE-only radio reports the GSM strength unknown (asu 99)
            assertEquals("-99", text(home, R.id.tv_sign));

            // turned: the buttons work on the tabs the screen shows after it is made again
            c.recreate();
            // c.get() returns the recreated screen, whose buttons and tabs are the ones now shown.
            click(c.get(), R.id.btn_start);
            click(c.get(), R.id.btn_stop);
            assertEquals(View.VISIBLE, c.get().findViewById(R.id.ll_finish).getVisibility());
        }
    }
}
