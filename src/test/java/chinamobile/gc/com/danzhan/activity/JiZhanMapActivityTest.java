/*
 * Checks the site map screen against a local backend. Once the engineer's position is set, the
 * nearby sites load into one list, and clicking a site loads its cells into a second list.
 * Clicking a cell's play control starts the single-site verification screen. The test checks that
 * screen's intent extras, then builds the screen from that intent and counts its tabs. The backend
 * is started before each test and stopped after it.
 */
package chinamobile.gc.com.danzhan.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import backend.BackendServer;
import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.Site;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The site map lists the sites around the engineer and opens the verification of a cell. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class JiZhanMapActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, stopped in tearDown, so no server outlives a test.
        backend = Site.backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pickingACellOpensItsVerificationWithTheTabsOfItsSiteType() throws Exception {
        try (ActivityController<JiZhanMapActivity> c = Robolectric.buildActivity(JiZhanMapActivity.class).setup()) {
            final JiZhanMapActivity a = c.get();
            Site.standAt(111.6830, 40.8250);
            final RecyclerView sites = (RecyclerView) a.findViewById(R.id.rv_enb);
            // The tall screen set by the qualifiers lets all four site rows be laid out as child
            // views, which getChildCount and getChildAt(3) depend on.
            Site.until(() -> sites.getChildCount() == 4);
            assertEquals("589003", ((TextView) sites.getChildAt(3).findViewById(R.id.tv_enbid)).getText().toString());

            sites.getChildAt(3).performClick();
            final RecyclerView cells = (RecyclerView) a.findViewById(R.id.rv_cell);
            Site.until(() -> cells.getChildCount() > 0);
            assertEquals("覆盖类型:室分单站", ((TextView) cells.getChildAt(0).findViewById(R.id.tv_enb)).getText().toString());
            sites.getChildAt(1).performClick();
            // The cell adapter may still hold the first site's cells. Waiting for exactly three
            // items and a laid-out holder at position 1 makes the click below land on the second
            // site's second cell.
            Site.until(() -> cells.getAdapter().getItemCount() == 3 && cells.findViewHolderForAdapterPosition(1) != null);
            cells.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_play).performClick();

            Intent opened = shadowOf(a).getNextStartedActivity();
            assertEquals(DanZhanActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("589001", opened.getStringExtra("enbId"));
            assertEquals("2", opened.getStringExtra("cellId"));
            assertEquals("121", opened.getStringExtra("pci"));
            assertEquals("宏站单站", opened.getStringExtra("Type"));
            assertEquals(Arrays.asList("30", "150", "270"), opened.getStringArrayListExtra("RotateList"));

            // The started intent is replayed into the verification screen; for this site type its
            // pager must hold six pages, the second with the title asserted.
            try (ActivityController<DanZhanActivity> d = Robolectric.buildActivity(DanZhanActivity.class, opened).setup()) {
                android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) d.get().findViewById(R.id.vp);
                assertEquals(6, pager.getAdapter().getCount());
                assertEquals("网络结构", pager.getAdapter().getPageTitle(1));
            }
        }
    }
}
