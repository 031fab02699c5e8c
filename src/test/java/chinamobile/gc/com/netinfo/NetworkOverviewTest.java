/*
 * Robolectric tests of the network overview MainActivity and its drill-down screens. Before each
 * test a backend is started, and a token is fetched by calling its login API directly through
 * call(). call() 3DES-encodes each parameter and decodes the reply. Expected values are not
 * hardcoded: kpi() asks the same server for the row a screen should show, and tb or
 * CommonUtil.getFormatValue3 format it the way the screen does. Each test then compares screen
 * text with that server data. The local waitFor advances the main looper's clock on each round, so
 * posts that are delayed on the main looper also run.
 */
package chinamobile.gc.com.netinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import chinamobile.gc.com.APPApplication;
import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.Site;
import chinamobile.gc.com.netinfo.activity.CellDataDetailActivity;
import chinamobile.gc.com.netinfo.activity.CityDataDetailActivity;
import chinamobile.gc.com.netinfo.activity.CountryDataDetailActivity;
import chinamobile.gc.com.netinfo.activity.MainActivity;
import chinamobile.gc.com.netinfo.fragment.GSMFragment;
import chinamobile.gc.com.netinfo.fragment.GSMWLGMFragment;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.CommonUtil;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.view.chart.RectChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network overview (WLGK) and its KPI drill-down, driven on the real screens against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkOverviewTest {

    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = BackendServer.start();
        // Logs in the way the app does; the token is the reply's message field.
        JSONObject login = call("api/User/Login", "uid", "13800000001", "IMEI", "860000000000001", "IMSI", "460000000000001");
        // Stored so both the screens' requests and call() send it as the tokenId header.
        AppInfo.setToken(APPApplication.getInstance(), login.getString("message"));
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aChosenDayAndCityShowTheirLteAndGsmValues() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView total = (TextView) main.findViewById(R.id.koywzzjs_size);
        // The overview opens on yesterday for the whole region (全区), so that is the total first
        // expected.
        String whole = tb(kpi("LTE", day(-1), "全区", "YWL", "空口业务总字节数"));
        waitFor(() -> total.getText().toString().equals(whole));

        String day = day(-3);
        main.findViewById(R.id.date_picker).performClick();
        // The date dialog is set to three days back, matching day(-3) above.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -3);
        ((DatePicker) shadowOf(picker).getView()).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the confirmed date reach the screen, which then shows the city popup used next.
        shadowOf(Looper.getMainLooper()).idle();
        popup().findViewById(R.id.tv_popup_chose).performClick();
        ListView cities = (ListView) popup().findViewById(R.id.area_list);
        // Position 3 of the area list is 包头, as the city label check confirms.
        cities.performItemClick(null, 3, 3);
        assertEquals("包头", ((TextView) main.findViewById(R.id.city)).getText().toString());
        // Refresh reloads every figure for the chosen day and city; the total changing to 包头's
        // value shows the reload is done.
        popup().findViewById(R.id.tv_popup_refresh).performClick();

        JSONObject stations = kpi("LTE", day, "包头", "WLGM", "基站数");
        String baotou = tb(kpi("LTE", day, "包头", "YWL", "空口业务总字节数"));
        waitFor(() -> total.getText().toString().equals(baotou));
        assertEquals(day, ((TextView) main.findViewById(R.id.date)).getText().toString());
        // Base-station count and its hb percentage, joined so one failure shows both.
        assertEquals(stations.getString("kpi") + "|" + stations.getString("hb") + "%",
                text(main, R.id.jz_count) + "|" + text(main, R.id.jz_hb));
        // All window texts joined by "|", so a value next to its label reads as "value%|label" in
        // one string.
        String screen = texts(main.getWindow().getDecorView());
        String rate = CommonUtil.getFormatValue3(Double.parseDouble(kpi("LTE", day, "包头", "WLZL", "无线接通率").getString("kpi")));
        assertTrue(screen, screen.contains(rate + "%|无线接通率"));
        // The first child of the first chart page is the bar chart; its first label is a 包头
        // county, 昆都仑区.
        RectChartView chart = (RectChartView) ((ViewGroup) ((ViewPager) main.findViewById(R.id.table_viewpager)).getChildAt(0)).getChildAt(0);
        assertEquals("昆都仑区", chart.getAdapter().getText(0));

        ((ViewPager) main.findViewById(R.id.hor_viewpager)).setCurrentItem(1);
        String sites = kpi("GSM", day, "包头", "WLGM", "基站数").getString("kpi");
        waitFor(() -> text(main, R.id.jzs_size).equals(sites));
        assertEquals(kpi("GSM", day, "包头", "YWL", "话务量").getString("kpi"), text(main, R.id.hua_wu_size));
        ViewPager gsmCharts = (ViewPager) Site.tab((MainActivity) main, GSMWLGMFragment.class).getView().findViewById(R.id.table_viewpager);
        assertEquals("昆都仑区", ((RectChartView) ((ViewGroup) gsmCharts.getChildAt(0)).getChildAt(0)).getAdapter().getText(0));
        // The backend records an entry naming the GSM page once that page is shown; the test waits
        // for it.
        waitFor(() -> backend.records("reports").toString().contains("网络概况GSM网络"));

        // an answer without the BSC count leaves no figure of the last query on the GSM page
        backend.records("kpis").removeIf(kpi -> kpi.getString("name").equals("BSC数"));
        // The GSM page's own date dialog is confirmed unchanged, then refreshed, so only the
        // removed KPI differs from the last answer.
        Site.tab((MainActivity) main, GSMFragment.class).getView().findViewById(R.id.date_picker).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        popup().findViewById(R.id.tv_popup_refresh).performClick();
        waitFor(() -> text(main, R.id.jzs_size).isEmpty());
    }

    @Test
    public void anEmptyDayStepsBackToTheDayBefore() throws Exception {
        // Sets every KPI's first value to null; the waits below expect the screen then to settle
        // on day(-2) instead of yesterday.
        for (JSONObject kpi : backend.records("kpis")) {
            kpi.getJSONArray("values").set(0, null);
        }
        // The controller is kept so the same screen can be recreated below.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        String before = day(-2);
        String total = tb(kpi("LTE", before, "全区", "YWL", "空口业务总字节数"));
        waitFor(() -> text(screen.get(), R.id.date).equals(before) && text(screen.get(), R.id.koywzzjs_size).equals(total));
        // turned: the system makes the pages again and they load the day again
        screen.recreate();
        // screen.get() returns the recreated activity, so each poll reads the new screen's views.
        waitFor(() -> text(screen.get(), R.id.date).equals(before) && text(screen.get(), R.id.koywzzjs_size).equals(total));
    }

    @Test
    public void aChartPageDrillsDownToCitiesCountiesAndCells() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String yesterday = day(-1);
        waitFor(() -> !text(main, R.id.jz_count).isEmpty());
        // Two parents up from jz_count is the block that holds both the count and its chart pager,
        // so this finds that block's pager rather than another one.
        ViewPager charts = (ViewPager) ((View) main.findViewById(R.id.jz_count).getParent().getParent()).findViewById(R.id.table_viewpager);
        charts.getChildAt(0).performClick();

        // open does not wait; the click starts the next screen synchronously.
        Activity cities = open(CityDataDetailActivity.class, main);
        assertEquals("基站数", text(cities, R.id.title_content));
        ListView cityList = (ListView) cities.findViewById(R.id.list_view);
        // Twelve city rows come back for 基站数.
        assertEquals(12, cityList.getAdapter().getCount());
        // Positions are looked up by text, so the test does not depend on the rows' sort order.
        cityList.performItemClick(null, indexOf(cityList, "包头"), 0);

        Activity counties = open(CityDataDetailActivity.class, cities);
        ListView countyList = (ListView) counties.findViewById(R.id.list_view);
        waitFor(() -> countyList.getAdapter() != null);
        // The county argument makes kpi() match a row by its city plus county text instead of the
        // area.
        JSONObject qingshan = kpi("LTE", yesterday, "包头", "WLGM", "基站数", "青山区");
        assertEquals("青山区|" + qingshan.getString("kpi") + "|" + qingshan.getString("hb") + "%", row(countyList, indexOf(countyList, "青山区")));
        countyList.performItemClick(null, indexOf(countyList, "青山区"), 0);

        Activity days = open(CountryDataDetailActivity.class, counties);
        ListView dayList = (ListView) days.findViewById(R.id.list_view);
        waitFor(() -> dayList.getAdapter() != null);
        String earliest = day(-5);
        // The day list covers five days, the earliest being day(-5).
        assertEquals(5, dayList.getAdapter().getCount());
        // Rows show dates with "/" instead of "-".
        dayList.performItemClick(null, indexOf(dayList, earliest.replace('-', '/')), 0);

        Activity cells = open(CellDataDetailActivity.class, days);
        ListView cellList = (ListView) cells.findViewById(R.id.list_view);
        waitFor(() -> cellList.getAdapter() != null);
        assertEquals(earliest.replace('-', '/'), text(cells, R.id.title_content));
        // The expected cell row is read from the cell-level API for the same day, county and KPI.
        JSONObject first = call("api/NM_QueryCelldown", "network", "LTE网络", "date", earliest, "county", "青山区", "KPI", "基站数")
                .getJSONArray("results").getJSONObject(0);
        assertEquals("青山区|" + first.getString("cell") + "|" + first.getString("kpi"), row(cellList, indexOf(cellList, first.getString("cell"))));
    }

    /** Starts the screen the given one opened last, with the intent it built. */
    private static <T extends Activity> T open(Class<T> screen, Activity opener) {
        // Takes the oldest start the opener has not yet consumed, without waiting; callers use it
        // only after a click that starts the screen at once.
        Intent intent = shadowOf(opener).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View popup() {
        // Popups are tracked on the application's shadow, so this returns the most recent one
        // wherever it was opened.
        return shadowOf(APPApplication.getInstance()).getLatestPopupWindow().getContentView();
    }

    /**
     * Returns the first row whose text contains the name. A name that is absent throws an
     * AssertionError naming it, so the failure says which row was missing.
     */
    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row(list, i).contains(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not in the list");
    }

    /** What a row of the list shows. */
    private static String row(ListView list, int position) {
        // texts() leaves a leading or trailing "|" from empty edge children; both are stripped so
        // rows compare as "a|b|c".
        return texts(list.getAdapter().getView(position, null, list)).replaceAll("^\\||\\|$", "");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts a view shows, in order, joined with "|". */
    private static String texts(View view) {
        // Buttons and EditTexts are TextView subclasses, so their text counts too.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        // Views that are neither a TextView nor a group add nothing; the instanceof test stops the
        // loop for them.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
        }
        // Empty children leave runs such as "a|||b|"; collapsing gives "a|b|", and row() strips
        // the last bar.
        return out.toString().replaceAll("\\|+", "|");
    }

    /** A day relative to today, as the screens ask for it. */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Bytes as the overview shows them, in TB with two decimals. */
    private static String tb(JSONObject row) {
        // The kpi value divided by 1E6 and rounded to two places: "1234567" gives 1.234567, shown
        // as "1.23".
        return String.format("%.2f", Double.parseDouble(row.getString("kpi")) / 1E6);
    }

    /** The stand-in's row of a KPI in an area (or one of its counties) on a day. */
    private static JSONObject kpi(String network, String date, String area, String group, String name, String... county) throws Exception {
        // Parameter names carry the network prefix, such as LteScanDate and GsmCity.
        String p = network.equals("LTE") ? "Lte" : "Gsm";
        // The whole region is asked through NM_QueryLTE, a single city through NM_QuerySearch;
        // only the first result is used.
        JSONObject info = call(area.equals("全区") ? "api/NM_QueryLTE" : "api/NM_QuerySearch", p + "ScanDate", date, p + "City", area)
                .getJSONArray("results").getJSONObject(0);
        // group is the array holding the KPI, such as YWL, WLGM or WLZL.
        for (Object kpi : info.getJSONArray(group)) {
            if (((JSONObject) kpi).getString("KPIName").equals(name)) {
                for (Object row : ((JSONObject) kpi).getJSONArray("KPI")) {
                    JSONObject r = (JSONObject) row;
                    // A row matches when its city and county joined equal the requested county, or
                    // the area if none was given.
                    if ((r.getString("city") + r.getString("county")).equals(county.length > 0 ? county[0] : area)) {
                        return r;
                    }
                }
            }
        }
        // Reached when no row matches; the message names the KPI and area.
        throw new AssertionError(name + " in " + area);
    }

    /** A GET on the stand-in, values 3DES-encoded as the app sends them. */
    private static JSONObject call(String path, String... params) throws Exception {
        StringBuilder url = new StringBuilder(APPApplication.getSetting("server.url") + path + "?");
        for (int i = 0; i < params.length; i += 2) {
            // Each value is 3DES-encoded and then URL-encoded, so any character the encoding
            // produces survives in the query; the trailing '&' is left as is.
            url.append(params[i]).append('=').append(URLEncoder.encode(EncryptUtil.DES3Encode(params[i + 1]), "UTF-8")).append('&');
        }
        HttpURLConnection connection = (HttpURLConnection) new java.net.URL(url.toString()).openConnection();
        // At login, in start(), this sends whatever token AppInfo held from before.
        connection.setRequestProperty("tokenId", AppInfo.getToken());
        try (InputStream in = connection.getInputStream()) {
            // The reply body is read as UTF-8, 3DES-decoded, then parsed as JSON.
            return JSON.parseObject(EncryptUtil.DES3Decode(new String(readAll(in), StandardCharsets.UTF_8)));
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // The buffer is never empty, so read returns 0 never and -1 only at end of stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Lets the main looper and the screens' worker threads run until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            // idleFor moves the looper clock forward 20 ms, running posts delayed up to then as
            // well as pending ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The sleep gives the screens' worker threads real time to answer before the next
            // check.
            Thread.sleep(10);
        }
    }
}
