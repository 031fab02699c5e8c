/*
 * Robolectric tests that drive the bulletin screens and the problem-feedback screens against a
 * BackendServer that is started before each test and stopped after it. Each test signs in with a
 * phone and a role through Session.signIn and builds the first screen. It follows each started
 * intent with Session.next and polls with waitFor until the server's asynchronous replies reach
 * the views. Each test then checks the toast text, the rendered rows and the records the backend
 * holds.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import chinamobile.gc.com.R;
import chinamobile.gc.com.netinfo.activity.QuerstionFeedBackListActivity;

import static chinamobile.gc.com.datasearch.activity.Session.next;
import static chinamobile.gc.com.datasearch.activity.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Bulletins (list, read, publish, delete one's own) and problem feedback (submit, the administrator's list). */
@RunWith(RobolectricTestRunner.class)
public class BulletinFeedbackTest {

    /**
     * The tests depend on this server's starting records: two bulletins, and at least one feedback
     * entry, so the new one lands at index 1.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so the bulletin added and deleted in one test does not
        // change the counts another test waits for.
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        // @After runs whether the test passed or failed, so a failing test still releases the
        // server.
        backend.stop();
    }

    @Test
    public void anAdministratorPublishesReadsAndDeletesABulletin() throws Exception {
        // The role name is only saved into prefs by signIn; this test relies on the administrator
        // role to get the publish and delete icons.
        Session.signIn("13900000002", "王芳", "系统管理员");
        BulletinInfoActivity list = Robolectric.buildActivity(BulletinInfoActivity.class).setup().get();
        // The adapter is set only when the server answers, so rows() reports 0 until then and the
        // wait keeps polling.
        waitFor(() -> rows(list) == 2);
        list.findViewById(R.id.right_imageview).performClick();
        AddBullinActivtiy add = next(list, AddBullinActivtiy.class);
        ((EditText) add.findViewById(R.id.et_input_title)).setText("周末巡检");
        ((EditText) add.findViewById(R.id.et_input_content)).setText("周六上午巡检新城区基站。");
        // Submitting posts asynchronously; the screen finishes once the server confirms, so the
        // toast is read only after isFinishing.
        add.findViewById(R.id.update).performClick();
        waitFor(add::isFinishing);
        assertEquals("信息发布成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> bulletins = backend.records("bulletins");
        // The new bulletin is appended after the two existing ones (index 2), and its publisher is
        // the signed-in phone.
        assertEquals("13900000002", bulletins.get(2).getString("NUserId"));

        // A fresh list screen is built so it reloads from the server; the old one still shows two
        // rows.
        BulletinInfoActivity again = Robolectric.buildActivity(BulletinInfoActivity.class).setup().get();
        waitFor(() -> rows(again) == 3);
        ListView lv = (ListView) again.findViewById(R.id.lv);
        // newest first
        assertEquals("标题:周末巡检", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_5)).getText().toString());
        // A null view is enough because the list's click handling uses only the position; 0 is the
        // newest bulletin.
        lv.performItemClick(null, 0, 0);
        BullinDetailsActivtiy details = next(again, BullinDetailsActivtiy.class);
        assertEquals("内容:周六上午巡检新城区基站。", ((TextView) details.findViewById(R.id.tv_6)).getText().toString());
        details.findViewById(R.id.right_imageview).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(details::isFinishing);
        assertEquals("删除公告成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.records("bulletins").size());
    }

    @Test
    public void onlyThePublisherMayDeleteABulletin() throws Exception {
        // The engineer's phone differs from the publisher 13900000002, so the details screen must
        // hide the delete action.
        Session.signIn("13800000001", "张伟", "网优工程师");
        BulletinInfoActivity list = Robolectric.buildActivity(BulletinInfoActivity.class).setup().get();
        waitFor(() -> rows(list) == 2);
        ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        BullinDetailsActivtiy details = next(list, BullinDetailsActivtiy.class);
        assertEquals("发布者:13900000002", ((TextView) details.findViewById(R.id.tv_7)).getText().toString());
        // no delete icon, nothing to click
        assertNull(((ImageView) details.findViewById(R.id.right_imageview)).getDrawable());
        assertFalse(details.findViewById(R.id.right_imageview).hasOnClickListeners());
    }

    @Test
    public void feedbackReachesTheServerAndTheAdministratorsList() throws Exception {
        Session.signIn("13800000001", "张伟", "网优工程师");
        ProblemFeedBackActivity feedback = Robolectric.buildActivity(ProblemFeedBackActivity.class).setup().get();
        // right_tv, the link to the list of all feedback, is hidden for this role; the
        // administrator's screen at the end clicks it.
        assertEquals(View.GONE, feedback.findViewById(R.id.right_tv).getVisibility());
        // function_advise picks the feedback type, which reaches the server as 功能建议.
        feedback.findViewById(R.id.function_advise).performClick();
        ((EditText) feedback.findViewById(R.id.descriptions_question_suggestion)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // No screen finishes after a feedback submit, so the success toast is the only signal to
        // wait on.
        waitFor(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = backend.records("feedback").get(1);
        // Joining the three fields lets one failure message show all of them.
        assertEquals("13800000001|功能建议|希望增加夜间模式", sent.getString("UID") + "|" + sent.getString("Type") + "|" + sent.getString("QuestionInfo"));

        // Signing in again overwrites the saved prefs; a new screen is built so it reads the
        // administrator's role.
        Session.signIn("13900000002", "王芳", "系统管理员");
        ProblemFeedBackActivity admin = Robolectric.buildActivity(ProblemFeedBackActivity.class).setup().get();
        admin.findViewById(R.id.right_tv).performClick();
        QuerstionFeedBackListActivity all = next(admin, QuerstionFeedBackListActivity.class);
        ListView lv = (ListView) all.findViewById(R.id.listview);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // Unlike the bulletins, this list keeps the server's order, so the entry just added is at
        // position 1.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("类型:功能建议", ((TextView) row.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("详情:希望增加夜间模式", ((TextView) row.findViewById(R.id.tv_jizhan)).getText().toString());
    }

    /**
     * Returns 0 while no adapter is set, so waits can poll before the server's reply arrives.
     */
    private static int rows(BulletinInfoActivity list) {
        ListView lv = (ListView) list.findViewById(R.id.lv);
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
    }
}
