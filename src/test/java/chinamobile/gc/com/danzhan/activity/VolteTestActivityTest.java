/*
 * Drives the CSFB call screen against a content provider registered under the call-log authority
 * and a CSFBCallService instance bound by hand. Each call is a click on the call button followed
 * by an off-hook and then an idle state on the service's TelephonyManager, with the call's
 * duration queued in CallLogProvider.durations beforehand. The serving cell changes between the
 * two calls. The checks therefore cover the current cell's counters, the row kept for the earlier
 * cell, and the two saved records, each with its own cell's signal level.
 */
package chinamobile.gc.com.danzhan.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.CallLog;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import chinamobile.gc.com.CallLogProvider;
import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.Service.CSFBCallService;
import chinamobile.gc.com.danzhan.adapter.VolteBaseAdapter;
import chinamobile.gc.com.danzhan.bean.TestBean;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The CSFB call test opened from the complaint-test list: each call placed from the screen is
 * counted from the call log when the call ends, per serving cell, and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class VolteTestActivityTest {

    private static String text(VolteTestActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The user presses call; the call lasts while samples come in, then the line goes idle. */
    private static void call(VolteTestActivity screen, TelephonyManager line, long seconds) throws Exception {
        // The duration is queued before the click; the assertions show that 30 seconds counts as
        // connected and 0 as not connected.
        CallLogProvider.durations.add(seconds);
        screen.findViewById(R.id.btn_confirm).performClick();
        Radio.run(1500);
        // Off-hook followed by idle stands for a call that was picked up and then ended; the class
        // comment places the counting at the call's end.
        shadowOf(line).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "10086");
        shadowOf(line).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        Radio.run(1200);
    }

    @Test
    public void callsAreCountedFromTheCallLogPerCellAndSaved() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, since the screen dials the number and the count
        // comes from the call log.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG);
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        // The service is created directly and its binder is registered for its component, so when
        // the screen binds to CSFBCallService it gets this instance, whose TelephonyManager the
        // call helper drives.
        CSFBCallService service = Robolectric.buildService(CSFBCallService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, CSFBCallService.class), service.onBind(new Intent(app, CSFBCallService.class)));
        TelephonyManager line = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);

        Intent intent = new Intent(app, VolteTestActivity.class);
        intent.putExtra("type", "csfb");
        try (ActivityController<VolteTestActivity> c = Robolectric.buildActivity(VolteTestActivity.class, intent)) {
            // 123456 * 256 + 3 packs eNodeB 123456 and cell 3 into one identity, 31604739; the row
            // checks below expect "123456" and "3" back. It is set before setup so the first cell
            // is already present when the screen starts.
            Radio.lte(c.get(), 123456 * 256 + 3, 211, 4351, -97, -11, 12);
            VolteTestActivity screen = c.setup().get();
            ((EditText) screen.findViewById(R.id.edt_phone_num)).setText("10086");
            call(screen, line, 30);
            assertEquals("1", text(screen, R.id.tv_call_count));
            assertEquals("1", text(screen, R.id.tv_call_success));
            // The call itself is the ACTION_CALL intent the screen starts, with the typed number
            // as a tel: URI.
            Intent dialled = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, dialled.getAction());
            assertEquals("tel:10086", dialled.getDataString());

            // The user walks into another cell; the call there is not answered.
            Radio.lte(screen, 123457 * 256 + 1, 100, 4351, -112, -15, 2);
            Radio.run(1200);
            call(screen, line, 0);
            // The counters now show only the new cell: one call, one failure and no success, so
            // the first cell's success is not carried over.
            assertEquals("1", text(screen, R.id.tv_call_count));
            assertEquals("1", text(screen, R.id.tv_call_fail));
            assertEquals("0", text(screen, R.id.tv_call_success));

            // The first cell's row: its own ids and counts, not the new cell's.
            VolteBaseAdapter cells = (VolteBaseAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerview2)).getAdapter();
            assertEquals(1, cells.getItemCount());
            assertEquals("123456", cells.datas.get(0).getEnbId());
            assertEquals("3", cells.datas.get(0).getCellId());
            assertEquals("211", cells.datas.get(0).getPci());
            assertEquals("1", cells.datas.get(0).getCallSuccess());
            // The other list holds two rows after the two calls.
            assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

            List<TestBean> saved = new DatabaseUtil(app).testQueryByType("csfb");
            assertEquals(2, saved.size());
            // The read order of the two records is not relied on: connected is the index of the
            // "接通" record and 1 - connected is the other, and each is checked against the RSRP of
            // the cell it was made in (-97 and -112).
            int connected = saved.get(0).getResult().equals("接通") ? 0 : 1;
            assertEquals("未接通", saved.get(1 - connected).getResult());
            assertEquals("-97", saved.get(connected).getAvgRsrp());
            assertEquals("-112", saved.get(1 - connected).getAvgRsrp());
        }
    }
}
