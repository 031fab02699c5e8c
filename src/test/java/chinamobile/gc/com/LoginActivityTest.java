/*
 * Tests the launcher screen against the test backend and lends HomeActivityTest its launch and
 * logIn helpers, so both screens share one login path. A test builds the screen, applies the
 * simulated device identity, types a phone and the captcha code the BPUtil singleton currently
 * holds, then reads the next started activity or the latest toast. Server answers arrive
 * asynchronously, so waitFor blocks until its lambda gives a non-null or true result and returns
 * it.
 */
package chinamobile.gc.com;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import backend.TestKey;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.BPUtil;
import chinamobile.gc.com.utils.SharePrefUtil;

import static chinamobile.gc.com.AppStart.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher screen against the backend stand-in: log in, the update offer at start, the silent
 * re-login, and leaving with back.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The engineer account's phone, also used by HomeActivityTest; its menus and stored user name
     * are asserted below.
     */
    public static final String ENGINEER = "13800000001";

    @Rule
    public final AppStart.Backend backend = new AppStart.Backend();

    /** Starts the launcher screen on the simulated device. */
    public static LoginActivity launch() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Applied after setup and before any login click, so the IMEI and IMSI sent at login are
        // AppStart's; the last test re-applies it after changing the server record.
        AppStart.device(login);
        return login;
    }

    /** Types the phone and the captcha shown and taps 登录; returns what the screen starts. */
    public static Intent logIn(LoginActivity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(BPUtil.getinstance().getCode());
        // The captcha typed just above is read from BPUtil at call time, so it matches whatever
        // image is drawn now, even after a refresh.
        login.findViewById(R.id.btn_login).performClick();
        // Yields the first started intent; a refused login starts nothing, so no intent comes
        // back.
        return waitFor(() -> shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEngineerLogsInWithTheDrawnCaptchaAndGetsTheMenusOfHisRole() throws Exception {
        LoginActivity login = launch();
        // With the phone field empty the click only raises a toast asking for the phone.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText(ENGINEER);
        // Captures the code drawn now; tapping the image draws a new one, so this code is stale by
        // the time it is typed.
        String shown = BPUtil.getinstance().getCode();
        login.findViewById(R.id.imageview).performClick();
        assertNotEquals(shown, BPUtil.getinstance().getCode());
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(shown);
        login.findViewById(R.id.btn_login).performClick();
        // The stale code is rejected: the captcha is checked against the current drawing, not one
        // shown earlier.
        assertEquals("对不起，请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        Intent home = logIn(login, ENGINEER);

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Parallel lists: index i of menuIdList is the id of the label at index i of menuList,
        // e.g. DZYZ and 单站验证 both at index 2.
        assertEquals(Arrays.asList("WLGK", "SJCX", "DZYZ", "JZXH", "TSXS", "GHSB", "XTGL", "KQ"), home.getStringArrayListExtra("menuIdList"));
        assertEquals(Arrays.asList("网络概况", "数据查询", "单站验证", "基站信号", "投诉测试", "规划上报", "系统管理", "考勤"), home.getStringArrayListExtra("menuList"));
        assertEquals(Arrays.asList("小区信息", "FTP测试", "VoLTE测试", "规划查询", "离线上传", "规划汇总"), home.getStringArrayListExtra("secondMenuList"));
        // The login screen finishes once home has started.
        assertTrue(login.isFinishing());
        // The server stores the device identity sent at login on the account's user record.
        JSONObject user = backend.server.records("users").get(0);
        assertEquals(AppStart.IMEI, user.getString("imei"));
        assertEquals(AppStart.IMSI, user.getString("imsi"));
        assertEquals("张伟", SharePrefUtil.getString(login, "username", ""));
    }

    @Test
    public void aNewerVersionIsOfferedAtTheNextStartDownloadedAndHandedToTheInstaller() throws Exception {
        // The first login leaves a token for the version check that the next start makes.
        logIn(launch(), ENGINEER);
        // Lets the app hand the downloaded package to the installer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);

        LoginActivity next = launch();
        // the loading spinners are alert dialogs too
        AlertDialog offer = waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && "版本更新".equals(String.valueOf(shadowOf(latest).getTitle())) ? latest : null;
        });
        // The dialog shows the server's release notes, one numbered line each.
        assertEquals("1.新增规划上报汇总\n2.修复已知问题", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming leads to a view intent with the package MIME type once the download is in.
        Intent install = waitFor(() -> shadowOf(next).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Constance.getpath(next, "download"), "gc-2.apk");
        // Byte-for-byte equal to the build's resource package as TestKey signs it, so the whole
        // download arrived unaltered.
        assertArrayEquals(Files.readAllBytes(TestKey.signed(Paths.get("target/resources.ap_"))), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void anExpiredTokenAtTheVersionCheckIsRenewedBySilentlyLoggingInAgain() throws Exception {
        logIn(launch(), ENGINEER);
        // The restart makes the server forget the token of the login above.
        backend.restart();
        String expired = AppInfo.getToken();

        launch();
        // Waits until the stored token differs from the expired one and returns the new value.
        String renewed = waitFor(() -> AppInfo.getToken().equals(expired) ? null : AppInfo.getToken());

        assertFalse(renewed.isEmpty());
        // The renewal does not pass through the captcha check, so no captcha error appears.
        assertFalse(ShadowToast.showedToast("对不起，请输入正确的验证码"));
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        LoginActivity login = launch();
        // The first back only warns with a toast; the screen stays.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A second back right after finishes the screen.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }

    @Test
    public void withoutASimOrWithABoundPhoneNobodyGetsIn() throws Exception {
        LoginActivity login = launch();
        // A null subscriber id reads as no SIM, and the click stops at this toast even with the
        // captcha field still empty.
        shadowOf((TelephonyManager) login.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(ENGINEER);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请检查SIM卡是否安装！", ShadowToast.getTextOfLatestToast());

        // Binds the account to other IMEI and IMSI values on the server, so the simulated phone no
        // longer matches.
        backend.server.records("users").get(0).put("imei", "990000862471854");
        backend.server.records("users").get(0).put("imsi", "460009876543210");
        // Re-applies the simulated device, restoring the SIM removed above, so this attempt passes
        // the SIM check and reaches the binding check.
        AppStart.device(login);
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(BPUtil.getinstance().getCode());
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.showedToast("该号码已绑定其他手机，请先解绑"));
        // A refused login starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void menuNamesStayWithTheirIdsWhenTheServerRepeatsAnId() throws Exception {
        // An extra menu record with id BBCX at sort index 3, repeating an id the server already
        // sends for this account.
        JSONObject repeated = new JSONObject();
        repeated.put("identify", "BBCX");
        repeated.put("name", "报表查询");
        repeated.put("parentId", "");
        repeated.put("sortIndex", 3);
        backend.server.records("menus").add(repeated);

        Intent home = logIn(launch(), "13900000002");

        // Ids and labels stay the same length, so each id still sits beside its own label.
        assertEquals(home.getStringArrayListExtra("menuIdList").size(), home.getStringArrayListExtra("menuList").size());
        int dzyz = home.getStringArrayListExtra("menuIdList").indexOf("DZYZ");
        // DZYZ's label is found at the same index in the label list.
        assertEquals("单站验证", home.getStringArrayListExtra("menuList").get(dzyz));
    }
}
