/*
 * Exercises the attendance screens and their twin screens against a local backend that already
 * holds four sign records when a test starts. Before each test the user logs in over HTTP, and the
 * token from the decrypted reply, plus the phone and name, are stored where the screens read them.
 * Each screen then gets one registered LTE cell and a GPS location through the telephony and
 * location services, and a shadowed geocoder turns any position into one fixed address. Tests wait
 * by polling with real sleeps while advancing the main looper, so network threads and posted UI
 * work both make progress. Colours are checked by drawing views into bitmaps with native graphics.
 */
package chinamobile.gc.com.danzhan.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Callable;

import backend.BackendServer;
import chinamobile.gc.com.R;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Attendance (home menu KQ): signing out with the location and serving cell, the records of the
 * day, the month calendar of late sign-ins and early sign-outs, and the map of the current place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = KaoqinTest.PlaceGeocoder.class)
public class KaoqinTest {

    /**
     * Used as the login uid, on every record built by sign, and as the phone the server's newest
     * sign-out must carry.
     */
    private static final String PHONE = "13800000001";
    /**
     * eNB id of the serving cell. onDevice packs it as 589001 * 256 + 1 = 150784257, and the
     * sign-out must split that back into enodebid 589001 and cellid 1.
     */
    private static final int ENB = 589001;
    /**
     * Both location permissions, granted together either up front or in answer to the screen's
     * request.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    /** The device's geocoding service: every place is on Xinhua Street in Hohhot. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "内蒙古自治区呼和浩特市新城区新华大街1号");
            address.setLocality("呼和浩特市");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void logIn() throws Exception {
        // Started before the login, since the login request below goes to this server.
        backend = BackendServer.start();
        // encode DES3-encodes and then URL-encodes each query parameter. The reply is read whole,
        // DES3-decoded and parsed, and its message field becomes the stored token.
        HttpURLConnection login = (HttpURLConnection) new java.net.URL(URL.getLogin() + "?PhoneType=" + encode("ANDROID")
                + "&IMEI=" + encode("860000000000011") + "&IMSI=" + encode("460000000000011") + "&uid=" + encode(PHONE) + "&pwd=" + encode("111")).openConnection();
        try (InputStream in = login.getInputStream()) {
            AppInfo.setToken(app, JSON.parseObject(EncryptUtil.DES3Decode(new Scanner(in, "UTF-8").useDelimiter("\\A").next())).getString("message"));
        }
        // The screens read the user's phone and display name from these preferences; the twin
        // screen's tv_name is checked against the name.
        SharePrefUtil.saveString(app, "userPhone", PHONE);
        SharePrefUtil.saveString(app, "username", "张伟");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void signingOutSendsPlaceAndCellAndListsTheRecords() throws Exception {
        // Granted before the screen is built, so the click sends the sign-out without asking for
        // permission first.
        shadowOf(app).grantPermissions(LOCATION);
        // The snapshot must be taken before setup so that newer can single out the one clock
        // thread this screen starts.
        Set<Thread> running = clocks();
        ActivityController<KaoqinActivity> screen = Robolectric.buildActivity(KaoqinActivity.class).setup();
        KaoqinActivity activity = screen.get();
        // The cell and location are set on the activity's own services after setup, and the screen
        // then picks them up.
        onDevice(activity);
        Thread clock = newer(running);
        waitForPlace(activity);
        assertEquals("内蒙古自治区呼和浩特市新城区新华大街1号", text(activity, R.id.tv_address));
        assertTrue(text(activity, R.id.tv_time).matches("\\d\\d:\\d\\d:\\d\\d"));

        activity.findViewById(R.id.btn_kaoqin).performClick();
        // signedOut waits for the success dialog and returns the fifth record on the server.
        JSONObject sign = signedOut();
        assertEquals("呼和浩特", sign.getString("city"));
        assertEquals("内蒙古自治区呼和浩特市新城区新华大街1号", sign.getString("address"));
        assertEquals(ENB, sign.getIntValue("enodebid"));
        assertEquals(1, sign.getIntValue("cellid"));
        assertEquals(PHONE, sign.getString("phone"));
        RecyclerView records = (RecyclerView) activity.findViewById(R.id.activity_rlview);
        // Five rows: the four records already on the server plus this sign-out, which is listed
        // first.
        waitForRows(records, 5);
        assertEquals("签退", ((TextView) records.getChildAt(0).findViewById(R.id.tv_wtype)).getText().toString());
        // the clock stops with the screen
        screen.pause().stop().destroy();
        // Waits until the screen's clock thread has ended after destroy.
        stopped(clock);
    }

    @Test
    public void theAddressOpensTheMapOnTheCurrentPlace() throws Exception {
        shadowOf(app).grantPermissions(LOCATION);
        KaoqinActivity kaoqin = start(KaoqinActivity.class);
        kaoqin.findViewById(R.id.tv_address).performClick();
        Intent opened = shadowOf(kaoqin).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), opened.getComponent().getClassName());

        MapActivity map = Robolectric.buildActivity(MapActivity.class, opened).setup().get();
        // The map screen is given its cell and location through the application context's
        // services.
        onDevice(map.getApplicationContext());
        final View view = map.findViewById(R.id.bmapView);
        // Draws the map view into a bitmap and waits until its centre pixel has exactly this
        // colour.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return render(view).getPixel(view.getWidth() / 2, view.getHeight() / 2) == 0xFF2196F3;
            }
        });
    }

    @Test
    public void theCalendarColoursLateSignInsAndEarlySignOutsOfTheMonthShown() throws Exception {
        Calendar monday = signsLastMonth();
        KaoqinActivity activity = start(KaoqinActivity.class);
        // The first child of the tab layout holds the tab views, and the second tab view is the
        // statistics tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tl_2)).getChildAt(0);
        assertEquals("考勤统计", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp)).getCurrentItem());

        // The pager's second child is taken as the statistics page, and the calendar on it starts
        // on the current month.
        CalendarView calendar = (CalendarView) ((ViewPager) activity.findViewById(R.id.vp)).getChildAt(1).findViewById(R.id.calendarView);
        showPreviousMonth(calendar);
        waitForColour(calendar, monday, 0, 0xFFFF0101);
        waitForColour(calendar, monday, 1, 0xFF228B22);
    }

    @Test
    public void grantingTheLocationAskedForSendsTheSignOut() throws Exception {
        // No location permission is granted in this test, so the click makes the screen request it
        // instead of signing out.
        KaoqinActivity activity = start(KaoqinActivity.class);
        activity.findViewById(R.id.btn_kaoqin).performClick();
        // Still only the four records the server started with, so nothing was sent before the
        // grant.
        assertEquals(4, backend.records("signs").size());
        grantAsked(activity);
        assertEquals("签退", signedOut().getString("wtype"));
    }

    @Test
    public void theSignOutScreenTwinWorksTheSameWay() throws Exception {
        Set<Thread> running = clocks();
        ActivityController<KaoqinqiantuiActivity> screen = Robolectric.buildActivity(KaoqinqiantuiActivity.class).setup();
        final KaoqinqiantuiActivity activity = screen.get();
        onDevice(activity);
        Thread clock = newer(running);
        assertEquals("张伟", text(activity, R.id.tv_name));
        waitForPlace(activity);
        activity.findViewById(R.id.btn_kaoqin).performClick();
        grantAsked(activity);
        assertEquals("呼和浩特", signedOut().getString("city"));
        waitForRows((RecyclerView) activity.findViewById(R.id.activity_rlview), 5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_line).getVisibility());

        // away and back: the place follows the phone again; the clock stops with the screen
        screen.pause().stop().restart().resume();
        // Clearing the field first makes the wait below prove that a new position reached the
        // resumed screen, rather than one left from before.
        activity.lat = null;
        onDevice(activity);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.lat != null;
            }
        });
        screen.pause().stop().destroy();
        stopped(clock);
    }

    @Test
    public void theCalendarTwinAlsoMarksOnTimeDaysAndGreysTheRest() throws Exception {
        Calendar monday = signsLastMonth();
        KaoqintongjiActivity activity = start(KaoqintongjiActivity.class);
        CalendarView calendar = (CalendarView) activity.findViewById(R.id.calendarView);
        // The user pages once this month is marked: both its answers are in and can no longer
        // overwrite the lists the month paged to is marked from.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Colour 0 means any mark where the dot goes, so this waits until the 1st of the current
        // month is marked.
        waitForColour(calendar, first, 0, 0);
        showPreviousMonth(calendar);
        waitForColour(calendar, monday, 0, 0xFFFF0101);
        waitForColour(calendar, monday, 1, 0xFF228B22);
        // This twin also draws the on-time Wednesday and the unmarked Thursday in their own
        // colours.
        waitForColour(calendar, monday, 2, 0xFF35C2F7);
        waitForColour(calendar, monday, 3, 0xFFD3D3D3);
    }

    /** The screens' one-second clock threads now running. */
    private static Set<Thread> clocks() {
        // Matches any live thread whose class name ends in $TimeThread. Thread.getAllStackTraces
        // lists only threads that are alive.
        Set<Thread> clocks = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().endsWith("$TimeThread")) {
                clocks.add(thread);
            }
        }
        return clocks;
    }

    /** The one clock thread started since the given ones were running. */
    private static Thread newer(Set<Thread> running) {
        Set<Thread> started = clocks();
        started.removeAll(running);
        // Exactly one clock must have started since the snapshot; no new clock, or two, fails the
        // test.
        assertEquals(1, started.size());
        return started.iterator().next();
    }

    private static void stopped(final Thread clock) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !clock.isAlive();
            }
        });
    }

    private <T extends Activity> T start(Class<T> screen) {
        // The screen is fully set up before the cell and location are given to it.
        T activity = Robolectric.buildActivity(screen).setup().get();
        onDevice(activity);
        return activity;
    }

    /** Asked for the location, the user grants it. */
    private void grantAsked(Activity activity) {
        // Takes the last permission request the screen made; it must include fine location.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(LOCATION);
        // The callback is invoked directly with both results granted. The permissions are granted
        // on the shadow first, so any later permission check passes too.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    /** The sign-out the server received once the screen said so. */
    private JSONObject signedOut() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Any dialog ends the wait; its message is then checked to be the success text.
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals("打卡成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        List<JSONObject> signs = backend.records("signs");
        // The four earlier records plus this one, which is at index 4.
        assertEquals(5, signs.size());
        assertEquals("签退", signs.get(4).getString("wtype"));
        return signs.get(4);
    }

    private static void waitForPlace(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(activity, R.id.tv_address).length() > 0 && text(activity, R.id.tv_time).length() > 0;
            }
        });
        // After the place shows, 1.5 s more of real and looper time passes before the caller goes
        // on.
        pause(1500);
    }

    private static void waitForRows(final RecyclerView rows, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Needs the adapter set, exactly count items and at least one laid-out row,
                // because callers read getChildAt(0).
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() == count && rows.getChildCount() > 0;
            }
        });
    }

    /**
     * A late sign-in on the first Monday of last month, an early sign-out the Tuesday, both on
     * time the Wednesday; returns that Monday.
     */
    private Calendar signsLastMonth() {
        Calendar monday = Calendar.getInstance();
        monday.add(Calendar.MONTH, -1);
        monday.set(Calendar.DAY_OF_MONTH, 1);
        // Steps forward from the 1st of last month to its first Monday; for example, if the 1st is
        // a Thursday, the loop stops on the 5th.
        while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            monday.add(Calendar.DAY_OF_MONTH, 1);
        }
        sign(monday, 0, "签到", "09:30:00");
        sign(monday, 1, "签到", "08:40:00");
        sign(monday, 1, "签退", "17:00:00");
        sign(monday, 2, "签到", "08:30:00");
        sign(monday, 2, "签退", "18:30:00");
        return monday;
    }

    private void sign(Calendar monday, int days, String wtype, String time) {
        // Works on a clone, so the caller's Monday is not moved.
        Calendar day = (Calendar) monday.clone();
        day.add(Calendar.DAY_OF_MONTH, days);
        JSONObject sign = new JSONObject();
        sign.put("phone", PHONE);
        sign.put("wtype", wtype);
        // The date pattern ends with a space so the time follows it directly, in the device's
        // default time zone.
        sign.put("scantime", new SimpleDateFormat("yyyy/MM/dd ").format(day.getTime()) + time);
        // Added straight to the server's list, so the screen fetches these records like any
        // others.
        backend.records("signs").add(sign);
    }

    /** The user swipes the month to the right, to the month before. */
    private static void showPreviousMonth(View calendar) {
        long t = SystemClock.uptimeMillis();
        float y = calendar.getHeight() / 2f;
        // A 200 px drag to the right, from x 50 to 250 over 20 ms, at half the calendar's height.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 250, y, 0));
    }

    /**
     * Waits until the day so many days after monday shows the colour (in its circle), or any mark (where
     * its dot goes) for colour 0, drawn as the month view draws it.
     */
    private static void waitForColour(final CalendarView calendar, Calendar monday, int days, final int colour) throws Exception {
        Calendar day = (Calendar) monday.clone();
        day.add(Calendar.DAY_OF_MONTH, days);
        final int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        day.set(Calendar.DAY_OF_MONTH, 1);
        // Index of the day in a grid of seven columns starting on Sunday. For example, if the 1st
        // is a Wednesday (DAY_OF_WEEK 4), the 8th gives 3 + 7 = 10, which is row 1, column 3.
        final int cell = day.get(Calendar.DAY_OF_WEEK) - 1 + dayOfMonth - 1;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                float width = calendar.getWidth() / 7f;
                float header = width * 0.6f;
                // Columns are a seventh of the width, the week header is 0.6 of a column, and the
                // rest of the height is split into six rows.
                float height = (calendar.getHeight() - header) / 6f;
                // For a colour, the sample point moves up and left by a quarter of the smaller
                // cell side, into the circle. For colour 0 it moves down by 0.3 of that side,
                // where the dot goes.
                float offset = Math.min(width, height) * (colour == 0 ? -0.3f : 0.25f);
                // For example, with 700 by 760 px: column 100, header 60, row about 116.7, offset
                // 25. Cell 10 is then sampled at (325, 210) for a colour, or at (350, 265) for
                // colour 0.
                int pixel = render(calendar).getPixel((int) (width * (cell % 7 + 0.5f) - (colour == 0 ? 0 : offset)),
                        (int) (header + height * (cell / 7 + 0.5f) - offset));
                return colour == 0 ? pixel != 0 : pixel == colour;
            }
        });
    }

    private static Bitmap render(View view) {
        // Bitmap.createBitmap throws on a view with zero width or height, and that exception ends
        // the wait early.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void onDevice(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // One registered LTE cell whose identity packs the eNB and cell as ENB * 256 + 1.
        CellInfo cell = CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(ENB * 256 + 1).build()).build();
        shadowOf(tm).setAllCellInfo(Collections.singletonList(cell));
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.8414);
        fix.setLongitude(111.7519);
        fix.setAccuracy(15);
        fix.setTime(System.currentTimeMillis());
        // A GPS location stamped with the current time and 15 m accuracy, delivered with the GPS
        // provider enabled.
        shadowOf(lm).simulateLocation(fix);
    }

    private static String encode(String value) throws Exception {
        // The DES3 output is URL-encoded so it can travel in the query string.
        return URLEncoder.encode(EncryptUtil.DES3Encode(value), "UTF-8");
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 20 s: the condition is checked about every 20 ms, and a failed deadline
        // check ends the test with "timed out".
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            pause(20);
        }
    }

    private static void pause(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Runs at least one 10 ms step. Each step sleeps for real so other threads progress, then
        // advances the main looper by 10 ms so posted and delayed UI work runs too.
        do {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        } while (System.currentTimeMillis() < end);
    }
}
