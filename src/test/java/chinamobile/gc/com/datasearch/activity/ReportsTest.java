/*
 * A Robolectric test that opens each of four report screens from one SelectLTEActivity menu
 * against a fresh backend. For each report, report() checks the first table row, checks that
 * adapter rows rebind on recycling, and switches to the chart page. The same menu screen is the
 * opener every time: next takes the menu's started intents in the order the clicks produced them.
 */
package chinamobile.gc.com.datasearch.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.BackendServer;
import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.activity.SelectLTEActivity;

import static chinamobile.gc.com.datasearch.activity.Session.next;
import static chinamobile.gc.com.datasearch.activity.Session.waitFor;
import static org.junit.Assert.assertEquals;

/** Topic reports (BBCX): each of the four reports as a table and a line chart. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        Session.signIn("13800000001", "张伟", "网优工程师");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void eachReportShowsItsTableAndChart() throws Exception {
        // Yesterday is computed at run time in the table's own date format, so the expected row
        // matches on any day the test runs.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        SelectLTEActivity select = Robolectric.buildActivity(SelectLTEActivity.class).setup().get();
        // today has no data yet: the LTE checks step back to yesterday
        report(select, R.id.rl_lte_params, LTEParamsCheckActivity.class, yesterday, "阿盟", "46", "3537");
        // These two reports show a fixed day, not one relative to today.
        report(select, R.id.rl_net_balance, NetBalanceCheckActivity.class, "2016-06-01", "阿盟", "87", "85");
        report(select, R.id.rl_net_struc, NetStrucActivity.class, "2016-06-01", "阿盟", "12", "6789");
        report(select, R.id.rl_resource_same, ResouceSameCheckActivity.class, yesterday, "阿盟", "4683", "84");
    }

    /** Opens a report and reads its first table row (date, city, two counts), then its chart page. */
    private static void report(SelectLTEActivity select, int row, Class<? extends Activity> screen, String... firstRow) throws Exception {
        select.findViewById(row).performClick();
        Activity report = next(select, screen);
        // The list must exist and be laid out, because the first row is read with getChildAt,
        // which returns only views already attached.
        waitFor(() -> report.findViewById(R.id.list_view) != null && ((ListView) report.findViewById(R.id.list_view)).getChildCount() > 0);
        View first = ((ListView) report.findViewById(R.id.list_view)).getChildAt(0);
        // The four columns match firstRow in order: date, city, then the two counts.
        int[] cells = {R.id.content_01, R.id.content_02, R.id.content_03, R.id.content_04};
        for (int i = 0; i < cells.length; i++) {
            assertEquals(firstRow[i], ((TextView) first.findViewById(cells[i])).getText().toString());
        }
        ListView list = (ListView) report.findViewById(R.id.list_view);
        // a recycled row shows its own city
        assertEquals(city(list.getAdapter().getView(5, null, list)), city(list.getAdapter().getView(5, list.getAdapter().getView(0, null, list), list)));
        // table_list switches to page 1 of the pager, which holds the line chart; the wait covers
        // the page change and the chart being shown.
        report.findViewById(R.id.table_list).performClick();
        waitFor(() -> ((ViewPager) report.findViewById(R.id.view_pager)).getCurrentItem() == 1 && report.findViewById(R.id.line_chart).isShown());
        // The chart page's time label shows the same date as the table's first row.
        assertEquals(firstRow[0], ((TextView) report.findViewById(R.id.tv_time)).getText().toString());
    }

    private static String city(View row) {
        return ((TextView) row.findViewById(R.id.content_02)).getText().toString();
    }
}
