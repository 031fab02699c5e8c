/*
 * Runs the account screens against a BackendServer started fresh for each test. Session signs a
 * user in, next follows a click to the started screen, and waitFor polls until asynchronous work
 * shows. System management shows the session, installs an offered update only when its signature
 * matches the installed package, and finishes with result code 100 on switching user. Password
 * changes and unbinding are checked both in toasts and in the backend's users records. The
 * IncrementalManager shadow registered in @Config applies to every test here.
 */
package chinamobile.gc.com.datasearch.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.incremental.IncrementalManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileDescriptor;

import backend.BackendServer;
import chinamobile.gc.com.AppStart;
import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.activity.UnBindActivity;
import chinamobile.gc.com.danzhan.activity.UserActivity;

import static chinamobile.gc.com.datasearch.activity.Session.next;
import static chinamobile.gc.com.datasearch.activity.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** System management, change password, profile and unbinding a phone number. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AccountTest.IncrementalFiles.class)
public class AccountTest {

    /**
     * The platform reads a signed APK's signing block from memory-mapped pages, which the JVM can't
     * hand over as a buffer: here it reads it with pread, as it does files on incremental storage.
     */
    @Implements(value = IncrementalManager.class, isInAndroidSdk = false)
    public static class IncrementalFiles {
        @Implementation
        protected static boolean isIncrementalFileFd(FileDescriptor fd) {
            // Answers true for any descriptor, so every file the signing code checks takes the
            // pread path.
            return true;
        }
    }

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so a record one test changes (password, removed user,
        // cleared IMEI) never reaches the next.
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        // Runs after each test, even one that failed.
        backend.stop();
    }

    @Test
    public void systemManagementShowsTheSessionAndChecksTheVersion() throws Exception {
        Session.signIn("13800000001", "张伟", "网优工程师");
        SystemManageActivtiy manage = Robolectric.buildActivity(SystemManageActivtiy.class).setup().get();
        // The three fields are joined with "|" so a single assertion shows all of them on a
        // mismatch.
        assertEquals("2026-12-17 09:30:00|张伟|1.0", text(manage, R.id.tv_current_login_time) + "|" + text(manage, R.id.tv) + "|" + text(manage, R.id.tv_version));
        // The unbind row is hidden for this role; the administrator in the third test can use it.
        assertEquals(View.GONE, manage.findViewById(R.id.rl_jiebang).getVisibility());

        AppStart.device(manage);
        // Install requests are permitted before the update is taken.
        shadowOf(manage.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals("1.新增规划上报汇总@#2.修复已知问题", update(manage));
        // the update is signed with the installed app's key: it goes to the installer
        waitFor(() -> shadowOf(manage).peekNextStartedActivity() != null);
        // The installer gets a VIEW intent with the APK MIME type and a URI under the app's file
        // provider authority.
        Intent install = shadowOf(manage).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + "|application/vnd.android.package-archive|chinamobile.gc.com.provider",
                install.getAction() + "|" + install.getType() + "|" + install.getData().getAuthority());
        // installed with another key, the app takes no update signed with this one
        shadowOf(manage.getPackageManager()).getInternalMutablePackageInfo(manage.getPackageName()).signatures =
                new Signature[]{new Signature("308201")};
        update(manage);
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // The earlier install intent was already taken by getNextStartedActivity, so null here
        // means the second update started nothing.
        assertEquals(null, shadowOf(manage).getNextStartedActivity());

        manage.findViewById(R.id.rl_change_user).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(manage::isFinishing);
        assertEquals(100, shadowOf(manage).getResultCode());
    }

    @Test
    public void theNewPasswordReachesTheServer() throws Exception {
        Session.signIn("13800000001", "张伟", "网优工程师");
        SystemManageActivtiy manage = Robolectric.buildActivity(SystemManageActivtiy.class).setup().get();
        manage.findViewById(R.id.rl_modify_pwd).performClick();
        ModifyPwdActivity modify = next(manage, ModifyPwdActivity.class);
        type(modify, "110", "222", "222");
        // Asserted without waitFor, so the wrong-old-password toast must already be shown when the
        // click returns.
        assertEquals("原密码输入错误", ShadowToast.getTextOfLatestToast());
        type(modify, "111", "222", "222");
        waitFor(modify::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The backend record now holds the new password.
        assertEquals("222", user("13800000001").getString("password"));

        // a change the server refuses keeps the screen open and says why
        backend.records("users").remove(user("13800000001"));
        ModifyPwdActivity refused = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        type(refused, "111", "333", "333");
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
    }

    @Test
    public void theProfileShowsTheUserAndAnAdministratorUnbindsANumber() throws Exception {
        Session.signIn("13800000001", "张伟", "网优工程师");
        UserActivity profile = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("张伟|13800000001|网优工程师", text(profile, R.id.tv_name) + "|" + text(profile, R.id.tv_phone) + "|" + text(profile, R.id.tv_role));
        // Before unbinding, the user's record carries an IMEI.
        assertEquals("866000000000001", user("13800000001").getString("imei"));

        Session.signIn("13900000002", "王芳", "系统管理员");
        SystemManageActivtiy manage = Robolectric.buildActivity(SystemManageActivtiy.class).setup().get();
        manage.findViewById(R.id.rl_jiebang).performClick();
        UnBindActivity unbind = next(manage, UnBindActivity.class);
        ((EditText) unbind.findViewById(R.id.edt_key)).setText("1380000000");
        unbind.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after the looper turns
        ((EditText) unbind.findViewById(R.id.edt_key)).setText("13800000001");
        unbind.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        // Unbinding clears the imei field in the server record rather than removing the user.
        assertEquals("", user("13800000001").getString("imei"));
    }

    /** Asks for the version and takes the update offered; the offer's text. */
    private static String update(SystemManageActivtiy manage) throws Exception {
        // Keeps the current latest dialog so the wait below accepts only a newer one.
        Dialog before = ShadowDialog.getLatestDialog();
        manage.findViewById(R.id.rl_sys_version).performClick();
        // ProgressDialog is itself an AlertDialog, so it is excluded to wait past the checking
        // spinner for the actual offer.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        android.app.AlertDialog offer = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The message is read after the click, from the same dialog object.
        return shadowOf(offer).getMessage().toString();
    }

    private static void type(ModifyPwdActivity modify, String old, String pwd, String confirm) {
        ((EditText) modify.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) modify.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((EditText) modify.findViewById(R.id.et_confirm_pwd)).setText(confirm);
        // Fills the old, new and confirmation fields, then taps modify; each call overwrites the
        // previous text.
        modify.findViewById(R.id.modify).performClick();
    }

    private JSONObject user(String phone) {
        // Scans the backend's user records and returns the record object itself, which lets the
        // refused-change test remove it from the list; gives null when no record has the phone.
        for (JSONObject user : backend.records("users")) {
            if (user.getString("phone").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private static String text(android.app.Activity screen, int id) {
        // Reads the current text; the cast fails if the id names something other than a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
