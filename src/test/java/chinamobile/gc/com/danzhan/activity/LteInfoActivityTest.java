/*
 * Drives the LTE info screen under Robolectric with a faked serving cell and GPS fix, then checks
 * the cell labels and the first history row. Radio.lte sets the cell on the activity's telephony
 * manager before setup(), so the screen finds it when it is created. Radio.fix feeds a location,
 * and Radio.until runs the looper until the latitude shows. The assertions follow only after that.
 */
package chinamobile.gc.com.danzhan.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.adapter.LteListAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Serving-cell monitor, opened from the complaint-test list: the device, the serving LTE cell
 * with its signal, the position, and the history rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LteInfoActivityTest {

    /**
     * Reads a label's current text; the cast fails if the id is not a TextView.
     */
    private static String text(LteInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServingCellItsSignalAndThePosition() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LteInfoActivity.class);
        // The screen is opened with an explicit null "type" extra rather than none.
        intent.putExtra("type", (String) null);
        try (ActivityController<LteInfoActivity> c = Robolectric.buildActivity(LteInfoActivity.class, intent)) {
            // ci is 123456 * 256 + 3 = 31604739, so the eNB part (ci / 256) is 123456 and the cell
            // part (ci % 256) is 3, as the tv_enbId and tv_cellId checks expect; c.get() gives the
            // activity before onCreate, so its own manager is already filled.
            Radio.lte(c.get(), 123456 * 256 + 3, 211, 4351, -97, -11, 12);
            LteInfoActivity screen = c.setup().get();
            Radio.fix(40.8414, 111.7519);
            // until gives up silently after 90 s, so a missing fix shows up at the latitude
            // assertion, whose message is the text actually shown.
            Radio.until((TextView) screen.findViewById(R.id.tv_latitude), "40.8");

            assertEquals("211", text(screen, R.id.tv_pci));
            assertEquals("123456", text(screen, R.id.tv_enbId));
            assertEquals("3", text(screen, R.id.tv_cellId));
            assertEquals("-97 dBm", text(screen, R.id.tv_rsrp));
            assertEquals("-11 dB", text(screen, R.id.tv_rsrq));
            assertEquals("12 dB", text(screen, R.id.tv_sinr));
            assertEquals("4351", text(screen, R.id.tv_tac));
            assertTrue(text(screen, R.id.tv_latitude), text(screen, R.id.tv_latitude).startsWith("40.841"));
            assertTrue(text(screen, R.id.tv_longtitude).startsWith("111.751"));
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) screen.findViewById(R.id.recyclerview);
            LteListAdapter history = (LteListAdapter) list.getAdapter();
            // At least one row is needed, since row 0 is bound below.
            assertTrue(history.getItemCount() >= 1);
            // a history row's values stand under the headings 时间 eNB 小区 TAC PCI RSRP SINR
            LteListAdapter.ViewHolder row = history.onCreateViewHolder(list, 0);
            history.onBindViewHolder(row, 0);
            StringBuilder columns = new StringBuilder();
            // Child 0 holds the time, so children 1 to 4 are the eNB, cell, TAC and PCI columns.
            for (int i = 1; i <= 4; i++) {
                columns.append(((TextView) ((ViewGroup) row.itemView).getChildAt(i)).getText()).append(' ');
            }
            // Each column is followed by a space, hence the trailing one.
            assertEquals("123456 3 4351 211 ", columns.toString());
        }
    }
}
