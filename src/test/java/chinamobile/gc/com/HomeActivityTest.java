/*
 * Tests the home screen end to end against the test backend: each test logs in through
 * LoginActivityTest's helpers, builds HomeActivity from the intent the login screen started, then
 * clicks views and reads the next started activity from Robolectric's shadow. The usage log is
 * read back from the server's reports records, which arrive asynchronously, so every check on them
 * goes through waitFor, which waits until its lambda gives a non-null or true result and returns
 * that value.
 */
package chinamobile.gc.com;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import chinamobile.gc.com.danzhan.activity.JiZhanMapActivity;
import chinamobile.gc.com.danzhan.activity.KaoqinActivity;
import chinamobile.gc.com.danzhan.activity.LTEActivity;
import chinamobile.gc.com.danzhan.activity.SelectLTEActivity;
import chinamobile.gc.com.danzhan.activity.SelectPlanActivity;
import chinamobile.gc.com.danzhan.activity.SelectTestActivity;
import chinamobile.gc.com.danzhan.activity.UserActivity;
import chinamobile.gc.com.datasearch.activity.DataSearche2Activity;
import chinamobile.gc.com.datasearch.activity.ProblemFeedBackActivity;
import chinamobile.gc.com.datasearch.activity.SystemManageActivtiy;
import chinamobile.gc.com.netinfo.activity.MainActivity;
import chinamobile.gc.com.utils.AppInfo;

import static chinamobile.gc.com.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen as LoginActivity opens it: the module menu, the header buttons, the KPI cards,
 * the usage log and the way back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeActivityTest {

    /**
     * Tests edit this backend's server records directly, as the kpis edit does, and read what the
     * app posted from them.
     */
    @Rule
    public final AppStart.Backend backend = new AppStart.Backend();

    /** Logs in on the launcher screen and opens the home screen it starts, once its cards are in. */
    private HomeActivity home(String phone) throws Exception {
        // The login screen must be the one launch() built, so its captcha and simulated device
        // identity are in place; the returned intent carries the menu extras HomeActivity reads.
        Intent opened = LoginActivityTest.logIn(LoginActivityTest.launch(), phone);
        // setup() runs the whole start-up lifecycle, so the screen's start-up requests go out
        // here.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
        // A non-null pager adapter is taken as the sign that the KPI cards are in.
        waitFor(() -> ((ViewPager) home.findViewById(R.id.pager)).getAdapter());
        return home;
    }

    /**
     * Rebuilt on each call, so a waitFor lambda that calls it sees reports that arrived since its
     * last poll.
     */
    private List<String> log() {
        List<String> contents = new ArrayList<>();
        for (JSONObject report : backend.server.records("reports")) {
            contents.add(report.getString("Content"));
        }
        return contents;
    }

    @Test
    public void eachMenuIconOpensItsModuleAndTheHeaderOpensProfileFeedbackAndSystemManagement() throws Exception {
        HomeActivity home = home("13900000002");
        ShadowActivity screen = shadowOf(home);
        // Maps label to expected screen; lookups go by the label the tile shows, so the map's
        // order need not match the grid's, but every tile's label must be a key or modules.get
        // returns null and getName() throws.
        Map<String, Class<?>> modules = new LinkedHashMap<>();
        modules.put("网络概况", MainActivity.class);
        modules.put("数据查询", DataSearche2Activity.class);
        modules.put("专题报表", SelectLTEActivity.class);
        modules.put("单站验证", JiZhanMapActivity.class);
        modules.put("基站信号", LTEActivity.class);
        modules.put("投诉测试", SelectTestActivity.class);
        modules.put("规划上报", SelectPlanActivity.class);
        modules.put("系统管理", SystemManageActivtiy.class);
        modules.put("考勤", KaoqinActivity.class);

        RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyclerview);
        // Nine tiles for this account, one per map entry.
        assertEquals(modules.size(), grid.getAdapter().getItemCount());
        for (int i = 0; i < modules.size(); i++) {
            // Returns null for a position that is not laid out, so the loop relies on all nine
            // tiles fitting the w360dp-h640dp screen set by @Config.
            RecyclerView.ViewHolder item = grid.findViewHolderForAdapterPosition(i);
            String name = ((TextView) item.itemView.findViewById(R.id.tv_title)).getText().toString();
            item.itemView.findViewById(R.id.iv_icon).performClick();
            // Reading the started intent right after each click keeps the queue aligned with the
            // tile just clicked.
            Intent opened = screen.getNextStartedActivity();
            assertEquals(name, modules.get(name).getName(), opened.getComponent().getClassName());
            // Only modules launched with a secondMenuList extra get it checked; it must be the six
            // submenu labels in this order.
            if (opened.hasExtra("secondMenuList")) {
                assertEquals(Arrays.asList("小区信息", "FTP测试", "VoLTE测试", "规划查询", "离线上传", "规划汇总"),
                        opened.getStringArrayListExtra("secondMenuList"));
            }
        }

        // Parallel arrays: button i must open opens[i]; the about button opens system management,
        // the same screen as its menu tile.
        int[] buttons = {R.id.ibtn_person, R.id.ibtn_problem, R.id.ibtn_about};
        Class<?>[] opens = {UserActivity.class, ProblemFeedBackActivity.class, SystemManageActivtiy.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            waitFor(() -> true);
            assertEquals(opens[i].getName(), screen.getNextStartedActivity().getComponent().getClassName());
        }
        // sent at once, so they arrive in any order
        assertEquals(new HashSet<>(Arrays.asList("登录", "网络概况", "数据查询", "专题报表", "单站验证", "基站信号", "投诉测试", "规划上报", "考勤",
                "个人中心", "问题反馈", "系统管理")), waitFor(() -> log().size() == 12 ? new HashSet<>(log()) : null));
    }

    @Test
    public void theKpiCardsStepBackToTheLastDayWithDataAndATapOpensTheNetworkOverview() throws Exception {
        // Blanks the first value of every LTE kpi record before login, so the newest LTE day has
        // no data; the third card is then expected to carry today minus two days.
        for (JSONObject kpi : backend.server.records("kpis")) {
            if (kpi.getString("network").equals("LTE")) {
                kpi.getJSONArray("values").set(0, null);
            }
        }
        HomeActivity home = home(LoginActivityTest.ENGINEER);
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        // Four cards; index 2 is the card whose date argument is checked.
        assertEquals(4, pager.getAdapter().getCount());
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DATE, -2);
        // Reads the card fragment's arguments, where the date the screen chose for it is kept.
        Fragment quality = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(twoDaysAgo.getTime()), quality.getArguments().getString("date"));
        String traffic = ((TextView) home.findViewById(R.id.koywzzjs_size)).getText().toString();
        // Digits, a dot and exactly two decimals: 12.50 passes, 12.5 or 1,234.50 fails; the text
        // doubles as the failure message.
        assertTrue(traffic, traffic.matches("\\d+\\.\\d\\d"));

        home.findViewById(R.id.ll_whole).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Opening the overview from the card also logs that module's entry.
        waitFor(() -> log().contains("网络概况"));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsIsRenewedSilentlyAndTheNextEntryIsLogged() throws Exception {
        Intent opened = LoginActivityTest.logIn(LoginActivityTest.launch(), LoginActivityTest.ENGINEER);
        // Restarting the backend right after login makes the server forget the token it just
        // issued, and its reports start empty.
        backend.restart();
        // Kept to detect the silent renewal: the stored token changes once the app has logged in
        // again.
        String expired = AppInfo.getToken();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
        // The click comes only after the token has changed, so the entry goes out under the
        // renewed session.
        waitFor(() -> !AppInfo.getToken().equals(expired));
        home.findViewById(R.id.ibtn_person).performClick();

        // Exactly one entry: the login before the restart is not among the restarted server's
        // reports, and opening the home screen logs nothing of its own.
        assertEquals(Arrays.asList("个人中心"), waitFor(() -> log().isEmpty() ? null : log()));
        // The renewed session still reports the engineer's name and role.
        JSONObject entry = backend.server.records("reports").get(0);
        assertEquals("张伟", entry.getString("UserName"));
        assertEquals("网优工程师", entry.getString("UserRole"));
    }

    @Test
    public void changeUserInSystemManagementReturnsToTheLoginScreen() throws Exception {
        HomeActivity home = home(LoginActivityTest.ENGINEER);
        home.findViewById(R.id.ibtn_about).performClick();
        waitFor(() -> true);
        // The about button starts system management for a result with request code 100; that
        // result is what sends home back to the login screen.
        ShadowActivity.IntentForResult manage = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(100, manage.requestCode);

        // Robolectric does not run a started activity, so the test builds it from the captured
        // intent and hands its result back by hand.
        SystemManageActivtiy system = Robolectric.buildActivity(SystemManageActivtiy.class, manage.intent).setup().get();
        system.findViewById(R.id.rl_change_user).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmed dialog makes the screen set its result and finish; the result is read only
        // once it is finishing.
        waitFor(system::isFinishing);
        // Delivers the result as the framework would; home then starts the login screen and
        // finishes itself.
        shadowOf(home).receiveResult(manage.intent, shadowOf(system).getResultCode(), shadowOf(system).getResultIntent());

        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aGuardedModuleAsksForItsPermissionsAndOpensOnlyOnceAllAreGranted() throws Exception {
        HomeActivity home = home(LoginActivityTest.ENGINEER);
        // Denied on the application before the click, so the guarded module must ask rather than
        // open.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CALL_LOG);
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyclerview);
        // Tile 2 of the engineer's grid is site verification, DZYZ, third in menuIdList, which
        // opens JiZhanMapActivity.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_icon).performClick();

        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // Drains the started-intent queue once, so the null check below only sees starts that
        // follow the permission answer.
        shadowOf(home).getNextStartedActivity();
        // The request covers WRITE_CALL_LOG as well, not only the two permissions denied above.
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_CALL_LOG));
        int[] denied = new int[asked.requestedPermissions.length];
        // A new int array is all zeros, which is PERMISSION_GRANTED, so only the first permission
        // is refused: for three asked, {-1, 0, 0}.
        denied[0] = PackageManager.PERMISSION_DENIED;
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // A single refusal is enough to keep the module closed.
        assertNull(shadowOf(home).getNextStartedActivity());

        // All zeros: every permission granted, so the module now opens.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals(JiZhanMapActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
