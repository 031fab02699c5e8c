/*
 * Runs the planning screens end to end under Robolectric against BackendServer and an FTP rule.
 * Each test starts a fresh backend, logs in to obtain a token and clears FileProvider's cache. It
 * then opens the screens and drives them with taps, date picks, faked radio, location and compass
 * events, and camera results. waitFor alternates main-looper turns with real sleeps, because HTTP
 * answers, downloads, compression and FTP uploads finish on worker threads. Reports are checked in
 * the backend's "planReports" records and in the files under ftp.home.
 */
package chinamobile.gc.com.danzhan.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import backend.BackendServer;
import chinamobile.gc.com.Device;
import chinamobile.gc.com.FtpServerRule;
import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.DecodeJson;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The planning screens (GHSB) as a user runs them, against the backend stand-in and the FTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanReportsTest {

    /**
     * Uploaded photos land under ftp.home, where the tests look for them by each report's PicUrl
     * path.
     */
    @Rule
    public final FtpServerRule ftp = new FtpServerRule();
    BackendServer backend;

    @Before
    public void startBackendAndLogIn() throws Exception {
        // A new backend per test keeps records added by one test out of the next; it starts with
        // two plan reports.
        backend = BackendServer.start();
        // Each id is DES3-encrypted and then URL-encoded by enc before it goes into the login
        // query.
        String query = "?uid=" + enc("13800000001") + "&IMEI=" + enc("860000000000001") + "&IMSI=" + enc("460000000000001");
        try (InputStream in = new java.net.URL(URL.getLogin() + query).openStream()) {
            // The \A delimiter makes next() return the whole body; the body is decoded before it
            // is parsed as JSON.
            String answer = DecodeJson.getDecodeJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // The login answer's "message" is kept as the token the screens send with later
            // requests.
            AppInfo.setToken(RuntimeEnvironment.getApplication(), JSON.parseObject(answer).getString("message"));
        }
        // This name comes back as the report's Creater field in the upload test.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "username", "张伟");
        // FileProvider keeps the storage roots of the first test in a static cache
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Encrypts first and URL-encodes second, since the encrypted text may hold characters unsafe
     * in a query.
     */
    static String enc(String value) throws Exception {
        return URLEncoder.encode(EncryptUtil.DES3Encode(value), "UTF-8");
    }

    /** Runs the main looper, its clock going on, until the condition holds (worker threads and HTTP answers), at most 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, because worker threads run in real time and not on the
        // looper's clock.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Advancing the looper clock by 20 ms also fires delayed posts, not only ready ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // The real sleep gives worker threads time to progress between turns.
            Thread.sleep(20);
        }
    }

    /** A tap; the binders' debounce lets the next tap through once the main looper has run. */
    static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a date in the open date dialog and confirms it. */
    static void pickDate(Calendar day) {
        // Assumes the latest dialog is the date dialog that the previous tap opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps the current time of day; for example daysAgo(5) is the same hour five days back.
     */
    static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    @Test
    public void theMenuListsTheEntriesTheRoleAllowsAndOpensThem() {
        // LoginActivity hands on the names of the second-level menus; this role has no 离线上传
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPlanActivity.class)
                .putStringArrayListExtra("secondMenuList", new ArrayList<>(Arrays.asList("小区信息", "FTP测试", "规划查询", "规划汇总")));
        SelectPlanActivity activity = Robolectric.buildActivity(SelectPlanActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // Four menu names come in, but three entries are shown, with 规划上报 first.
        assertEquals(3, list.getCount());
        assertEquals("规划上报", list.getItemAtPosition(0));
        assertEquals("规划汇总", list.getItemAtPosition(2));

        // Position 1 opens the plan list.
        list.performItemClick(null, 1, 1);
        assertEquals(PlanListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSearchedReportOpensWithItsFieldsPhotoMarkerAndNeighbours() throws Exception {
        // Moving the first record's only photo into slot 2 and blanking slot 1 is what makes
        // iv_pic1 hidden and the preview index 0 below.
        JSONObject today = backend.records("planReports").get(0); // its one photo taken as the second
        today.put("PicUrl2", today.remove("PicUrl1"));
        today.put("PicAngle2", today.remove("PicAngle1"));
        today.putAll(JSON.parseObject("{\"PicUrl1\":\"\",\"PicAngle1\":\"\"}"));
        final PlanListActivity list = Robolectric.buildActivity(PlanListActivity.class).setup().get();
        // The date defaults to today.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(list, R.id.tv_time));
        click(list, R.id.tv_city);
        ListView cities = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.area_list);
        // Position 6 of the area popup is 呼和浩特.
        cities.performItemClick(null, 6, 6);
        assertEquals("呼和浩特", text(list, R.id.tv_city));
        click(list, R.id.btn_search);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        // The adapter is only set once the search answer has arrived.
        waitFor(() -> rows.getAdapter() != null);
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1280);
        assertEquals(1, rows.getAdapter().getItemCount());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        // The detail screen is built from the intent that the row tap started.
        final PlanSeeActivity see = Robolectric.buildActivity(PlanSeeActivity.class, opened).setup().get();
        assertEquals("589001", text(see, R.id.tv_enbId));
        assertEquals("新城区北垣街", text(see, R.id.edt_issue_place));
        assertEquals(View.GONE, see.findViewById(R.id.iv_pic1).getVisibility());
        final File photo = new File(see.getCacheDir(), "PLAN589001_1.jpg");
        // The photo is downloaded into this cache file; the preview check needs it to exist first.
        waitFor(() -> photo.length() > 0);
        click(see, R.id.iv_pic2);
        Intent preview = shadowOf(see).getNextStartedActivity();
        // The preview holds only the one downloaded photo, so it opens at index 0.
        assertEquals(photo.getPath(), preview.getStringArrayListExtra("photos").get(0));
        assertEquals(0, preview.getIntExtra("current_item", -1));
        // BaiduMap keeps its overlays in a private list, read here by reflection; exactly one is
        // expected.
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        assertEquals(1, ((List<?>) overlays.get(((TextureMapView) see.findViewById(R.id.bmapView)).getMap())).size());

        ((android.support.v4.view.ViewPager) see.findViewById(R.id.vp)).setCurrentItem(1);
        waitFor(() -> {
            RecyclerView around = (RecyclerView) see.findViewById(R.id.vp).findViewById(R.id.recyclerview);
            return around != null && around.getAdapter() != null;
        });
        RecyclerView around = (RecyclerView) see.findViewById(R.id.vp).findViewById(R.id.recyclerview);
        assertEquals(6, around.getAdapter().getItemCount());

        // left while its photo comes in: the photo is dropped, not shown on the closed screen
        assertTrue(photo.delete());
        ActivityController<PlanSeeActivity> left = Robolectric.buildActivity(PlanSeeActivity.class, opened).setup();
        long deadline = System.currentTimeMillis() + 20000;
        // Waits up to 20 s for the download to finish, then a further 500 ms before destroying the
        // screen.
        while (photo.length() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        Thread.sleep(500);
        left.pause().stop().destroy();
        // Runs whatever the download posted after destroy; the test passes if that raises nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSummaryCountsEachCityOverTheChosenDaysAndKeepsARejectedDateOut() throws Exception {
        final PlanSummaryActivity activity = Robolectric.buildActivity(PlanSummaryActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // With the default dates the summary has one row.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        click(activity, R.id.tv_start_time);
        pickDate(daysAgo(5));
        // Starting five days back adds a second row.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // an end before the start is refused, and the next start pick is checked against the old end
        click(activity, R.id.tv_end_time);
        // An end ten days back is before the start five days back, so it is refused.
        pickDate(daysAgo(10));
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.tv_start_time);
        // The new start is one day back, and it is checked against the end the screen kept.
        pickDate(daysAgo(1));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The refused end was not kept, so the end is still today.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(activity, R.id.tv_end_time));
    }

    /** The device at a position: an LTE cell of site 589001, a compass, a location fix, the permissions granted. */
    static void device(double lon, double lat) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Device.mobile(TelephonyManager.NETWORK_TYPE_LTE);
        // ci is 589001 * 256 + 1 = 150784257, giving eNB 589001 and cell 1, which the report's
        // EnbId and CellId carry.
        List<CellInfo> cells = Collections.<CellInfo>singletonList(CellInfoLteBuilder.newBuilder().setCellIdentity(
                CellIdentityLteBuilder.newBuilder().setCi(589001 * 256 + 1).setPci(120).setTac(18451).build()).build());
        Device.telephony().setAllCellInfo(cells);
        Device.telephony().setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Collections.<CellSignalStrength>singletonList(
                CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).setRsrq(-11).setRssnr(120).build())).build());
        // The cell list goes to the app's own manager as well as Device.telephony().
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setAllCellInfo(cells);
        // Without an orientation sensor, turnTo would have no default sensor to send events from.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        moveTo(lon, lat);
    }

    static void moveTo(double lon, double lat) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lon);
        fix.setLatitude(lat);
        // The fix is stamped with the current wall time and elapsed time.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled before the fix is simulated.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
    }

    static void turnTo(int degrees) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // values[0] carries the heading in degrees; the idle delivers the event.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                new float[]{degrees, 0, 0}).setTimestamp(System.nanoTime()).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns to the angle, taps the photo slot and hands back a camera picture; waits for its compressed copy. */
    static void takePhoto(android.app.Activity activity, int slot, int degrees, final int taken) throws Exception {
        // Two photos taken within one second would share a name.
        Thread.sleep(1000); // photos are named by the second
        turnTo(degrees);
        click(activity, slot);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A blank 640x480 JPEG is written to temp.jpg on external storage before the camera result
        // is delivered.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
        shadowOf(activity).receiveResult(camera.intent, android.app.Activity.RESULT_OK, new Intent());
        final File compressed = new File(activity.getCacheDir(), "luban_disk_cache");
        // taken counts every photo so far in the compression cache, so callers pass 1, 2, 3 and 4
        // in turn.
        waitFor(() -> compressed.list() != null && compressed.list().length == taken);
    }

    static PlanUploadActivity openUploadWithFix() throws Exception {
        final PlanUploadActivity activity = Robolectric.buildActivity(PlanUploadActivity.class).setup().get();
        // Returns only once the eNB, the cell name and a latitude are shown.
        waitFor(() -> text(activity, R.id.tv_enbId).equals("589001") && text(activity, R.id.tv_cell_name).length() > 0
                && text(activity, R.id.tv_latitude).length() > 0);
        return activity;
    }

    @Test
    public void aPlannedSiteAwayFromMacroSitesIsReportedWithFourTurnedPhotos() throws Exception {
        device(111.6712, 40.8625); // 70 m from site 589001
        final PlanUploadActivity activity = openUploadWithFix();
        assertEquals("呼和浩特新城区政府一小区", text(activity, R.id.tv_cell_name));
        assertEquals("120", text(activity, R.id.tv_pci));
        assertEquals("-95", text(activity, R.id.tv_rsrp));
        click(activity, R.id.confirmbtn);
        // This spot is refused because a planned site lies within 500 m.
        waitFor(() -> "周围500米内已有规划基站".equals(ShadowToast.getTextOfLatestToast()));

        // The new position clears the 500 m check.
        moveTo(111.7000, 40.9000);
        waitFor(() -> text(activity, R.id.tv_latitude).startsWith("40.89"));
        int[] slots = {R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4};
        takePhoto(activity, slots[0], 10, 1);
        // The second slot is tapped while still facing 10°, so it is refused.
        click(activity, R.id.iv_pic2); // not turned yet
        assertEquals("请在第一张照片相差90°处拍摄照片，偏差可在20°以内", ShadowToast.getTextOfLatestToast());
        for (int n = 1; n < 4; n++) {
            // The headings are 100°, 190° and 280°, each 90° on from the one before.
            takePhoto(activity, slots[n], 10 + 90 * n, n + 1);
        }
        click(activity, R.id.edt_issue_type);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.area_list)).performItemClick(null, 1, 1);
        ((TextView) activity.findViewById(R.id.edt_issue_place)).setText("新城区东风路");

        // The previous dialog is kept so the wait can tell when the confirm dialog has opened.
        final Dialog before = ShadowAlertDialog.getLatestDialog();
        click(activity, R.id.confirmbtn);
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != before);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // on a mobile network it asks once more
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The two records the backend starts with plus this report make three.
        waitFor(() -> activity.isFinishing() && backend.records("planReports").size() == 3);

        JSONObject report = backend.records("planReports").get(2);
        assertEquals("589001", report.getString("EnbId"));
        assertEquals("1", report.getString("CellId"));
        assertEquals("4G需求", report.getString("IssueType"));
        assertEquals("张伟", report.getString("Creater"));
        // The fourth angle is 10 + 90 * 3 = 280.
        assertEquals("280°", report.getString("PicAngle4"));
        for (int n = 1; n <= 4; n++) {
            final File uploaded = new File(ftp.home, report.getString("PicUrl" + n));
            waitFor(() -> uploaded.length() > 0);
        }
    }

    @Test
    public void aReportSavedOfflineIsUploadedFromTheOfflineList() throws Exception {
        // The same spot cleared the 500 m check in the upload test.
        device(111.7000, 40.9000);
        PlanUploadActivity upload = openUploadWithFix();
        takePhoto(upload, R.id.iv_pic1, 10, 1);
        final Dialog before = ShadowAlertDialog.getLatestDialog();
        click(upload, R.id.confirmbtn);
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != before);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存到离线数据中", ShadowToast.getTextOfLatestToast());
        // Nothing was sent, so the backend still holds only its two starting records.
        assertEquals(2, backend.records("planReports").size());

        final PlanOfflineActivity offline = Robolectric.buildActivity(PlanOfflineActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) offline.findViewById(R.id.recyclerview);
        assertEquals(1, rows.getAdapter().getItemCount());
        click(offline, R.id.btn_offline);
        waitFor(() -> backend.records("planReports").size() == 3);
        final File uploaded = new File(ftp.home, backend.records("planReports").get(2).getString("PicUrl1"));
        waitFor(() -> uploaded.length() > 0);
        // A successful upload leaves the offline table empty.
        assertEquals(0, new DatabaseUtil(offline).planOfflineQuery().size());
    }
}
