package chinamobile.gc.com.danzhan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.BackendServer;
import chinamobile.gc.com.FtpServerRule;
import chinamobile.gc.com.R;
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

    @Rule
    public final FtpServerRule ftp = new FtpServerRule();
    BackendServer backend;

    @Before
    public void startBackendAndLogIn() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        backend = BackendServer.start();
        String query = "?uid=" + enc("13800000001") + "&IMEI=" + enc("860000000000001") + "&IMSI=" + enc("460000000000001");
        try (InputStream in = new java.net.URL(URL.getLogin() + query).openStream()) {
            String answer = DecodeJson.getDecodeJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            AppInfo.setToken(RuntimeEnvironment.getApplication(), JSON.parseObject(answer).getString("message"));
        }
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "username", "张伟");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static String enc(String value) throws Exception {
        return URLEncoder.encode(EncryptUtil.DES3Encode(value), "UTF-8");
    }

    /** Drains the main looper until the condition holds (worker threads and HTTP answers), at most 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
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
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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
        assertEquals(3, list.getCount());
        assertEquals("规划上报", list.getItemAtPosition(0));
        assertEquals("规划汇总", list.getItemAtPosition(2));

        list.performItemClick(null, 1, 1);
        assertEquals(PlanListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSearchedReportOpensWithItsFieldsPhotoMarkerAndNeighbours() throws Exception {
        final PlanListActivity list = Robolectric.buildActivity(PlanListActivity.class).setup().get();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(list, R.id.tv_time));
        click(list, R.id.tv_city);
        ListView cities = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.area_list);
        cities.performItemClick(null, 6, 6);
        assertEquals("呼和浩特", text(list, R.id.tv_city));
        click(list, R.id.btn_search);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter() != null);
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1280);
        assertEquals(1, rows.getAdapter().getItemCount());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        final PlanSeeActivity see = Robolectric.buildActivity(PlanSeeActivity.class, opened).setup().get();
        assertEquals("589001", text(see, R.id.tv_enbId));
        assertEquals("新城区北垣街", text(see, R.id.edt_issue_place));
        assertEquals(View.GONE, see.findViewById(R.id.iv_pic2).getVisibility());
        final File photo = new File(see.getCacheDir(), "PLAN589001_1.jpg");
        waitFor(() -> photo.length() > 0);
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
    }

    @Test
    public void theSummaryCountsEachCityOverTheChosenDaysAndKeepsARejectedDateOut() throws Exception {
        final PlanSummaryActivity activity = Robolectric.buildActivity(PlanSummaryActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) activity.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        click(activity, R.id.tv_start_time);
        pickDate(daysAgo(5));
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // an end before the start is refused, and the next start pick is checked against the old end
        click(activity, R.id.tv_end_time);
        pickDate(daysAgo(10));
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.tv_start_time);
        pickDate(daysAgo(1));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(activity, R.id.tv_end_time));
    }
}
