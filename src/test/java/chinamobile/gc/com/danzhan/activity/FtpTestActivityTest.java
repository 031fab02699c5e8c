package chinamobile.gc.com.danzhan.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.List;

import chinamobile.gc.com.FtpServerRule;
import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.adapter.FtpTestAdapter;
import chinamobile.gc.com.danzhan.bean.TestBean;
import chinamobile.gc.com.danzhan.bean.VolteInfoBean;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The FTP speed test on the map, opened from the complaint-test list with type "update" or
 * "download", against the FTP server: the speed row, the dots where the device is, the saved
 * record.
 */
@RunWith(RobolectricTestRunner.class)
public class FtpTestActivityTest {

    @Rule
    public final FtpServerRule ftp = new FtpServerRule();

    /** The phone is already in its serving cell when the screen opens; waits for cell and fix. */
    private static FtpTestActivity open(ActivityController<FtpTestActivity> c) throws Exception {
        Radio.lte(c.get(), 123456 * 256 + 3, 211, 4351, -97, -11, 12);
        FtpTestActivity screen = c.setup().get();
        Radio.fix(40.8414, 111.7519);
        Radio.until((TextView) screen.findViewById(R.id.tv_latitude), "40.8");
        Radio.until((TextView) screen.findViewById(R.id.tv_enbId), "123456");
        return screen;
    }

    /** Presses start and waits for the test's result; the button then shows the given end text. */
    private static void runTest(FtpTestActivity screen, String end) throws Exception {
        Button start = (Button) screen.findViewById(R.id.btn_confirm);
        start.performClick();
        // the stand-in's upload rate makes the transfer last seconds, so the sampler's ticks land in it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Radio.until((TextView) screen.findViewById(R.id.tv_count), "1");
        Radio.run(200);
        assertEquals(end, start.getText().toString());
    }

    /** The test's row and its record. */
    private static VolteInfoBean assertResult(FtpTestActivity screen, String type) {
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
        FtpTestAdapter rows = (FtpTestAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter();
        assertEquals(1, rows.getItemCount());
        assertEquals("123456", rows.datas.get(0).getEnbId());
        assertTrue(Float.parseFloat(rows.datas.get(0).getAvgSpeed()) > 0);
        List<TestBean> saved = new DatabaseUtil(RuntimeEnvironment.getApplication()).testQueryByType(type);
        assertEquals(1, saved.size());
        assertEquals(rows.datas.get(0).getAvgSpeed(), saved.get(0).getAvgSpeed());
        return rows.datas.get(0);
    }

    @Test
    public void theUploadSendsTheTestFileAndRecordsItsSpeedAtTheDevicesPosition() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FtpTestActivity.class).putExtra("type", "update");
        try (ActivityController<FtpTestActivity> c = Robolectric.buildActivity(FtpTestActivity.class, intent)) {
            FtpTestActivity screen = open(c);
            runTest(screen, "开 始 测 试");
            assertEquals(-97, assertResult(screen, "update").getAvgRsrp());
            List<LatLng> dots = Radio.dots(((TextureMapView) screen.findViewById(R.id.bmapView)).getMap());
            assertFalse(dots.isEmpty());
            for (LatLng dot : dots) {
                assertEquals(40.85, dot.latitude, 0.02);
                assertEquals(111.76, dot.longitude, 0.02);
            }
        }
    }

    @Test
    public void theDownloadFetchesTheServerFileThroughAria() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FtpTestActivity.class).putExtra("type", "download");
        try (ActivityController<FtpTestActivity> c = Robolectric.buildActivity(FtpTestActivity.class, intent)) {
            FtpTestActivity screen = open(c);
            runTest(screen, "测 试 完 毕");
            // The local download may end before the next signal sample; it is recorded all the same.
            assertResult(screen, "download");
            assertEquals(FtpServerRule.DOWNLOAD_SIZE, new File(Environment.getExternalStorageDirectory(), "ZSWY/500M.doc").length());
        }
    }
}
