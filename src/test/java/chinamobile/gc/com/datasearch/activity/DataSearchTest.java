/*
 * Robolectric tests of the cell data search. Each test signs in as an engineer against a fresh
 * backend. pickCell walks hub → search → match list, chooses a cell, then hands each finished
 * screen's result back down the chain with Session.returnResult, so the hub holds the chosen cell.
 * The hub's query buttons then open result screens, and every detail screen is read through
 * BeanDetailsActivity's tv_details. The last test covers the toasts for no chosen cell, empty
 * criteria and no match.
 */
package chinamobile.gc.com.datasearch.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import chinamobile.gc.com.R;

import static chinamobile.gc.com.datasearch.activity.Session.next;
import static chinamobile.gc.com.datasearch.activity.Session.returnResult;
import static chinamobile.gc.com.datasearch.activity.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Data search (SJCX): find a cell, then its parameters, LTE neighbours and query results. */
@RunWith(RobolectricTestRunner.class)
public class DataSearchTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // Signed in in setUp because every screen here needs a session.
        Session.signIn("13800000001", "张伟", "网优工程师");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Searches 呼和浩特 LTE cells by name and picks the second match, as a user does from the hub. */
    private DataSearche2Activity pickCell() throws Exception {
        DataSearche2Activity hub = Robolectric.buildActivity(DataSearche2Activity.class).setup().get();
        hub.findViewById(R.id.btn_search).performClick();
        // next waits until the hub has started a screen, checks its class and builds it from the
        // intent the hub used.
        NoTdDatasearchActivity search = next(hub, NoTdDatasearchActivity.class);
        ((EditText) search.findViewById(R.id.et_cell_name)).setText("新城区政府");
        search.findViewById(R.id.select).performClick();
        ProjectParamsActivity matches = next(search, ProjectParamsActivity.class);
        ListView list = (ListView) matches.findViewById(R.id.list_view);
        assertEquals(3, list.getAdapter().getCount());
        // a recycled row shows its own cell
        View recycled = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list);
        assertEquals("ECI:150784259", ((TextView) recycled.findViewById(R.id.tv_cgi)).getText().toString());
        // Position 1 picks the second match, 呼和浩特新城区政府二小区, whose ECI 150784258 is 589001 × 256 +
        // 2, the same cell shown as 589001-2 elsewhere.
        list.performItemClick(null, 1, 1);
        // Order matters: the search screen finishes only after it receives the match screen's
        // result, and the second call waits for that finish.
        returnResult(matches, search);
        returnResult(search, hub);
        return hub;
    }

    @Test
    public void aFoundCellShowsItsParametersAndLteNeighbours() throws Exception {
        DataSearche2Activity hub = pickCell();
        assertEquals("小区名:呼和浩特新城区政府二小区\n城市:呼和浩特  制式:LTE", ((TextView) hub.findViewById(R.id.tv_cell)).getText().toString());

        hub.findViewById(R.id.btn_params).performClick();
        ProjectParamsItemActivity params = next(hub, ProjectParamsItemActivity.class);
        // Shows the same cell as the details below: 150784258 splits into base station 589001 and
        // cell 2.
        assertEquals("ECI:150784258", ((TextView) params.findViewById(R.id.tv_city)).getText().toString());
        params.findViewById(R.id.rl_item).performClick();
        String details = ((TextView) next(params, ProjectParamsDetailsActivity.class).findViewById(R.id.tv_details)).getText().toString();
        assertTrue(details, details.contains("基站号:589001") && details.contains("小区号:2"));

        hub.findViewById(R.id.btn_neighbor).performClick();
        MapNeighborActivity neighbours = next(hub, MapNeighborActivity.class);
        ListView list = (ListView) neighbours.findViewById(R.id.list_view);
        // The neighbour list loads from the server, so its count is polled first.
        waitFor(() -> list.getAdapter().getCount() > 0);
        // the site's two other cells, then the cells of 589002 and 589003
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("小区名:呼和浩特新城区政府一小区", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_1)).getText().toString());
        assertEquals("ECI:589001-2", ((TextView) neighbours.findViewById(R.id.tv_cgi)).getText().toString());
        // the searched cell has no signal values: they show empty, not "null"
        for (int id : new int[]{R.id.tv_pci, R.id.tv_rsrp, R.id.tv_rsrq}) {
            assertEquals("", ((TextView) neighbours.findViewById(id)).getText().toString().trim());
        }
    }

    @Test
    public void eachQueryOpensItsResultScreenAndDetails() throws Exception {
        DataSearche2Activity hub = pickCell();

        // The hub keeps the chosen cell, so one pickCell serves every query button below, each
        // opening its own item screen.
        hub.findViewById(R.id.btn_mr).performClick();
        MRItemActivity mr = next(hub, MRItemActivity.class);
        assertEquals("ECI:589001-2", ((TextView) mr.findViewById(R.id.tv_city)).getText().toString());
        mr.findViewById(R.id.rl_item).performClick();
        assertTrue(details(next(mr, MRDetailsActivity.class)).contains("质量:96.8"));

        hub.findViewById(R.id.btn_performance).performClick();
        ListView performance = (ListView) next(hub, PerformanceItemActivity.class).findViewById(R.id.per_list_view);
        assertEquals(2, performance.getAdapter().getCount());
        performance.performItemClick(null, 0, 0);
        // The list's context is the PerformanceItemActivity that owns it; next needs that screen
        // as the opener, and it was not kept in a variable.
        assertTrue(details(next((PerformanceItemActivity) performance.getContext(), PerformanceDetailsActivity.class)).contains("无线接通率:99.62"));

        hub.findViewById(R.id.btn_warning).performClick();
        ListView warnings = (ListView) next(hub, WarningItemActivity.class).findViewById(R.id.alarm_list_view);
        // Position 1 opens the second alarm, the one whose details name 小区不可用.
        warnings.performItemClick(null, 1, 1);
        assertTrue(details(next((WarningItemActivity) warnings.getContext(), WarningDetailsActivity.class)).contains("告警详细内容:小区不可用"));

        hub.findViewById(R.id.btn_wire_params).performClick();
        WireParamsItemActivity wire = next(hub, WireParamsItemActivity.class);
        assertEquals("小区名:呼和浩特新城区政府二小区", ((TextView) wire.findViewById(R.id.tv_cell_name)).getText().toString());
        wire.findViewById(R.id.rl_item).performClick();
        assertTrue(details(next(wire, WireParamsDetailsActivity.class)).contains("物理小区识别码:121"));

        hub.findViewById(R.id.btn_struc_index).performClick();
        StrucIndexItemActivity struc = next(hub, StrucIndexItemActivity.class);
        struc.findViewById(R.id.rl_item).performClick();
        assertTrue(details(next(struc, StrucIndexDetailsActivity.class)).contains("超近:是"));

        hub.findViewById(R.id.btn_neighbor_info).performClick();
        NeighborInfoItemActivity info = next(hub, NeighborInfoItemActivity.class);
        // The count label shows the number of neighbour records for the cell.
        assertEquals("10", ((TextView) info.findViewById(R.id.count)).getText().toString());
        ListView neighbours = (ListView) info.findViewById(R.id.list_view);
        neighbours.performItemClick(null, 2, 2);
        NeighborInfoDetailsActivity neighbour = next(info, NeighborInfoDetailsActivity.class);
        assertEquals("主小区名称:呼和浩特新城区政府二小区", ((TextView) neighbour.findViewById(R.id.tv2)).getText().toString());
    }

    @Test
    public void aSearchWithoutCriteriaOrMatchesSaysSo() throws Exception {
        // Built without pickCell, so no cell is chosen and the query button only shows a toast.
        DataSearche2Activity hub = Robolectric.buildActivity(DataSearche2Activity.class).setup().get();
        hub.findViewById(R.id.btn_mr).performClick();
        assertEquals("请先搜索小区", ShadowToast.getTextOfLatestToast());
        NoTdDatasearchActivity search = Robolectric.buildActivity(NoTdDatasearchActivity.class).setup().get();
        search.findViewById(R.id.select).performClick();
        // Empty criteria are rejected before any request, so this toast is there at once, with no
        // wait.
        assertEquals("请输入查询条件", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_cell_name)).setText("不存在的小区");
        search.findViewById(R.id.select).performClick();
        // A name with no match is sent to the server; its toast comes only with the reply, so it
        // is polled.
        waitFor(() -> "未查询到信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Every detail screen here is a BeanDetailsActivity, so one lookup of tv_details reads any of
     * them.
     */
    private static String details(BeanDetailsActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_details)).getText().toString();
    }
}
