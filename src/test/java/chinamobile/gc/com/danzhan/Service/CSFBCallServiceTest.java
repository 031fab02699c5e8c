/*
 * Checks that the call service bound with type CSFB reports its type through the callback exactly
 * once per call: an idle state with no call before it reports nothing, and going off-hook then
 * idle reports once even when idle repeats.
 */
package chinamobile.gc.com.danzhan.Service;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CSFBCallServiceTest {

    @Test
    public void reportsTheBoundTypeOnceWhenACallEnds() {
        Intent intent = new Intent().putExtra("type", "CSFB");
        CSFBCallService service = Robolectric.buildService(CSFBCallService.class, intent).create().get();
        final List<String> ended = new ArrayList<>();
        ((CSFBCallService.Binder) service.onBind(intent)).getService().setCallback(new CSFBCallService.Callback() {
            @Override
            public void onDataChange(String data) {
                ended.add(data);
            }
        });
        TelephonyManager telephony = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        // Runs anything posted to the main looper before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ended.isEmpty());

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "10086");
        // Off-hook then idle is one ended call; the second idle must not count again.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ended.size());
        assertEquals("CSFB", ended.get(0));
    }
}
