/*
 * Runs a macro site's tabs in the activity SiteVerification provides, for eNodeB 589001, cell 2.
 * The parameter, network and related tabs are each checked on their shown result, saved with
 * confirm and read back from the database, along with the pager's page after the save. The CQT tab
 * places calls through a hand-bound CSFBCallService, whose durations come from CallLogProvider,
 * and then runs an FTP download whose result and screenshot are checked. One case sets a stale
 * token and checks that the refused answer is stored as not passed.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.util.Arrays;

import chinamobile.gc.com.CallLogProvider;
import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.Service.CSFBCallService;
import chinamobile.gc.com.danzhan.Site;
import chinamobile.gc.com.danzhan.bean.FunctionBean;
import chinamobile.gc.com.danzhan.bean.NetWorkBean;
import chinamobile.gc.com.danzhan.bean.RelationInfoBean;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a macro site: the parameter, network-structure and related checks. */
@RunWith(RobolectricTestRunner.class)
public class MacroSiteTest extends SiteVerification {

    public MacroSiteTest() {
        // Passes true to SiteVerification, where IndoorSiteTest passes false.
        super(true);
    }

    @Test
    public void theParameterCheckComparesTheCellsOwnPlannedAndMeasuredValuesAndSavesThemWithTheSitePhoto() throws Exception {
        final ParameterFragment parameter = Site.tab(activity, ParameterFragment.class);
        final File photo = new File(activity.getCacheDir(), "589001.jpg");
        // The site photo, named after eNodeB 589001, must appear in the cache before the planned
        // values are read.
        Site.until(() -> photo.length() > 0);
        assertEquals("110", ((TextView) parameter.getView().findViewById(R.id.tv_plan_root_sequence)).getText().toString());
        assertEquals("二小区", ((TextView) parameter.getView().findViewById(R.id.tv_cellId_plan)).getText().toString());
        // cell 2's own measured antenna: azimuth 152 within 15° of 150, mechanical downtilt 6 beyond 2° of 3
        final TextView azimuth = (TextView) parameter.getView().findViewById(R.id.tv_result_position);
        Site.until(() -> azimuth.getText().length() > 0);
        assertEquals("152", ((TextView) parameter.getView().findViewById(R.id.tv_real_position)).getText().toString());
        assertEquals("一致", azimuth.getText().toString());
        assertEquals("不一致", ((TextView) parameter.getView().findViewById(R.id.tv_result_mechanical_downdip)).getText().toString());
        // The downtilt mismatch leaves the static flag Constance.xiaqingAngleSuccess false.
        assertFalse(Constance.xiaqingAngleSuccess);

        parameter.getView().findViewById(R.id.confirmbtn).performClick();
        // Confirm raises a dialog that must itself be confirmed before the row is saved.
        Site.confirmDialog();

        // The saved row keeps the planned root sequence 110 next to the measured PCI 121, and the
        // pager moves to page 1.
        FunctionBean saved = new DatabaseUtil(activity).functionQueryByEnbCell("589001", "2");
        assertEquals("110", saved.getPlanSequence());
        assertEquals("121", saved.getRealPCI());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void theNetworkCheckShowsTheSiteResultsAndSavesThemWithTheComment() throws Exception {
        final NetworkFragment network = Site.tab(activity, NetworkFragment.class);
        final TextView distance = (TextView) network.getView().findViewById(R.id.tv_result_4);
        // tv_result_4 reading "合格" marks the site results as shown, so the comment is typed only
        // after that.
        Site.until(() -> "合格".equals(distance.getText().toString()));
        ((TextView) network.getView().findViewById(R.id.edt_content)).setText("天馈整改完成");
        network.getView().findViewById(R.id.confirmbtn).performClick();

        // The row is read by eNodeB only; it stores the pass as "是" and the typed comment as its
        // result, and the pager moves to page 2.
        NetWorkBean saved = new DatabaseUtil(activity).netWorkQueryByEnb("589001");
        assertEquals("是", saved.getPass());
        assertEquals("天馈整改完成", saved.getResult());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void aSiteCheckTheServerRefusedIsNotSavedAsPassed() throws Exception {
        // the session has run out when the check is asked for
        AppInfo.setToken(activity, "stale");
        // The token is set before the tab is reached, so the check asked for on opening already
        // carries it.
        final NetworkFragment network = Site.tab(activity, NetworkFragment.class);
        // Three seconds of wall time are allowed for the refused answer before confirming.
        final long answered = System.currentTimeMillis() + 3000;
        Site.until(() -> System.currentTimeMillis() > answered);
        network.getView().findViewById(R.id.confirmbtn).performClick();

        // The refusal is stored as "否" rather than "是".
        assertEquals("否", new DatabaseUtil(activity).netWorkQueryByEnb("589001").getPass());
    }

    @Test
    public void theRelatedCheckRecordsTheTestObjectAndSumsUpTheTabs() throws Exception {
        final RelateFragment relate = Site.tab(activity, RelateFragment.class);
        final TextView result = (TextView) relate.getView().findViewById(R.id.tv_result);
        // The check holds until the result names the cell "呼和浩特新城区政府二小区".
        Site.until(() -> result.getText().toString().contains("呼和浩特新城区政府二小区"));
        // The key is "cqt" + eNodeB 589001 + cell 2; the text stored under it then appears in the
        // related result that sums up the tabs.
        SharePrefUtil.saveString(activity, "cqt5890012", "CQT验证部分测试数据不合格");
        ((TextView) relate.getView().findViewById(R.id.edt_country)).setText("新城区");
        ((TextView) relate.getView().findViewById(R.id.edt_address)).setText("新华大街1号");
        relate.getView().findViewById(R.id.confirmbtn).performClick();

        // The relation is keyed "589001_2", eNodeB and cell joined by an underscore. The device
        // type, "3" and the tester were not typed here, while the address is the typed one.
        RelationInfoBean saved = new DatabaseUtil(activity).relationQueryByid("589001_2");
        assertEquals("华为BBU3910", saved.getDeviceType());
        assertEquals("3", saved.getCof());
        assertEquals("新华大街1号", saved.getAddress());
        assertEquals("张伟", saved.getTester());
        assertTrue(result.getText().toString().contains("CQT验证部分测试数据不合格"));
    }

    @Test
    public void cqtCountsTheCallsFromTheCallLogAndMeasuresTheFtpDownload() throws Exception {
        // Five durations with a single 0 give four connected calls out of five: 4 / 5 = 80.00%,
        // and the CSFB button then reads "未通过".
        CallLogProvider.durations.addAll(Arrays.asList(35L, 0L, 40L, 38L, 36L));
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        // The service is built with type "csfb" and the same intent is bound, so the CQT screen
        // gets this instance.
        Intent bind = new Intent().putExtra("type", "csfb");
        CSFBCallService service = Robolectric.buildService(CSFBCallService.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, CSFBCallService.class), service.onBind(bind));
        ShadowTelephonyManager line = shadowOf((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE));

        View cqt = Site.tab(activity, CQTFragment.class).getView();
        ((TextView) cqt.findViewById(R.id.edt_phone_num)).setText("10086");
        cqt.findViewById(R.id.btn_csfb).performClick();
        final TextView result = (TextView) cqt.findViewById(R.id.tv_result);
        for (int call = 1; call <= 5; call++) {
            // Each round waits for the next ACTION_CALL intent, moves the line off-hook and back
            // to idle, and ends when the result shows "测试次数：" with that call's number.
            Site.until(() -> dialled() != null);
            Site.idle();
            line.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "10086");
            line.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
            final String counted = "测试次数：" + call;
            Site.until(() -> result.getText().toString().contains(counted));
        }
        assertEquals("80.00%", ((TextView) cqt.findViewById(R.id.tv_csfb)).getText().toString());
        assertEquals("未通过", ((TextView) cqt.findViewById(R.id.btn_csfb)).getText().toString());

        cqt.findViewById(R.id.btn_ftp_download).performClick();
        final TextView button = (TextView) cqt.findViewById(R.id.btn_ftp_download);
        // "测试中" is the running state, and the loop holds until the button leaves it.
        Site.until(() -> !button.getText().toString().equals("测试中"));
        assertEquals("通过", button.getText().toString());
        assertTrue(((TextView) cqt.findViewById(R.id.tv_download)).getText().toString().endsWith("Mbps"));
        // The download must also leave exactly one screenshot under ZSWY/CQT_FtpDownload in
        // external storage.
        final File shots = new File(Environment.getExternalStorageDirectory(), "ZSWY/CQT_FtpDownload");
        Site.until(() -> shots.list() != null && shots.list().length == 1);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so any non-call intent met while
     * polling is dropped; only an ACTION_CALL is handed back.
     */
    private Intent dialled() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null && Intent.ACTION_CALL.equals(next.getAction()) ? next : null;
    }
}
