/*
 * Edits the signal thresholds on the settings screen, checks that a legend follows each keystroke,
 * and checks that out-of-order or non-integer input is refused with a toast while the screen stays
 * open. A valid save finishes the screen and stores the ranges in SharePrefUtil. A fresh
 * LTEActivity, built after the save, then shows the new ranges in both tabs. The second controller
 * must come after the first closes, or the tabs would read the old values.
 */
package chinamobile.gc.com.danzhan.activity;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.fragment.LteInsideFragment;
import chinamobile.gc.com.danzhan.fragment.LteOutsideFragment;
import chinamobile.gc.com.utils.SharePrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signal colour thresholds of the LTE test, set from its title-bar menu: checked, saved, and
 * shown by the indoor and outdoor tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class LteSettingActivityTest {

    /**
     * Setting the text alone is enough for the legend to change; no save is needed.
     */
    private static void type(LteSettingActivity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** The binder's click listener takes one click per main-looper turn. */
    private static void save(LteSettingActivity screen) {
        screen.findViewById(R.id.btn_confirm).performClick();
        // Without this idle the next save in the same test would be swallowed by the listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans the attached fragments for the first one of the tab's class; if none is attached it
     * fails with the class as the message.
     */
    private static String legend(LTEActivity lte, Class<? extends Fragment> tab, int id) {
        for (Fragment fragment : lte.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                // getView() is only non-null once setup() has created the fragment views.
                return ((TextView) fragment.getView().findViewById(id)).getText().toString();
            }
        }
        throw new AssertionError(tab);
    }

    @Test
    public void risingThresholdsAreSavedAndUsedByTheIndoorAndOutdoorTabs() throws Exception {
        try (ActivityController<LteSettingActivity> c = Robolectric.buildActivity(LteSettingActivity.class).setup()) {
            LteSettingActivity screen = c.get();
            // The indoor legend starts with the range [-140,-105).
            assertEquals("[-140,-105)", ((TextView) screen.findViewById(R.id.rsrp_textView1)).getText().toString());
            type(screen, R.id.edt_rsrp_2, "-110");
            type(screen, R.id.edt_sinr_3, "20");
            // The upper bound of the first range now follows the -110 typed into the second field.
            assertEquals("[-140,-110)", ((TextView) screen.findViewById(R.id.rsrp_textView1)).getText().toString());
            // -150 puts the outdoor thresholds out of ascending order, so the save is refused and
            // the screen stays open.
            type(screen, R.id.edt_rsrp_2_out, "-150");
            save(screen);
            assertEquals("室外RSRP门限需按照从小到大设置", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());

            type(screen, R.id.edt_rsrp_2_out, "-100");
            // A value that does not parse is refused with the integer prompt.
            type(screen, R.id.edt_sinr_1_out, "x");
            save(screen);
            assertEquals("请输入整数", ShadowToast.getTextOfLatestToast());
            // 99999999999 is beyond the int range and is refused the same way as text.
            type(screen, R.id.edt_sinr_1_out, "99999999999");
            save(screen);
            assertEquals("请输入整数", ShadowToast.getTextOfLatestToast());
            // With -10 every field is in order, so the save stores the values and finishes the
            // screen.
            type(screen, R.id.edt_sinr_1_out, "-10");
            save(screen);
            assertTrue(screen.isFinishing());
        }
        // The stored value is the range text itself, with the 20 typed into edt_sinr_3 as its
        // upper end.
        assertEquals("[6,20)", SharePrefUtil.getString(RuntimeEnvironment.getApplication(), "sinrY", ""));

        // This new activity reads the thresholds saved above.
        try (ActivityController<LTEActivity> c = Robolectric.buildActivity(LTEActivity.class).setup()) {
            assertEquals("[-140,-110)", legend(c.get(), LteInsideFragment.class, R.id.rsrp_textView1));
            // The last indoor SINR range starts at the typed 20 and is closed at 50.
            assertEquals("[20,50]", legend(c.get(), LteInsideFragment.class, R.id.sinr_textView3));
            // The outdoor tab shows the outdoor values, -100 and -10, separate from the indoor
            // ones.
            assertEquals("[-140,-100)", legend(c.get(), LteOutsideFragment.class, R.id.rsrp_textView1));
            assertEquals("[-10,6)", legend(c.get(), LteOutsideFragment.class, R.id.sinr_textView1));
        }
    }
}
