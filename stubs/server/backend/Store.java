package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.IntToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in: the data of the app's backend server and the work each endpoint does on it.
 * Seeded from stubs/server/data.json at every start and kept in memory. A seed string "$-2" is the
 * date two days before today ("yyyy-MM-dd"), "$-2 yyyy/MM/dd 09:12:30" the same in that pattern.
 */
final class Store {

    static final String DATA = "stubs/server/data.json";
    static final String[] GROUPS = {"YWL", "WLGM", "WLZL", "VolteWLGM", "LHXQ"};
    private static final String[] CELL_NUMBERS = {"一", "二", "三", "四"};
    private static final Pattern DAY = Pattern.compile("\\$(-?\\d+)(?: (.+))?");
    private static final Pattern FIELD = Pattern.compile("\\{(\\w+)\\}");

    private final JSONObject seed;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<Integer, Set<String>> readers = new HashMap<>();
    /** Every cell: planned defaults, then its site's fields, then its own. */
    private final List<JSONObject> cells = new ArrayList<>();
    private final Map<String, String> cityOfCounty = new LinkedHashMap<>();
    private final Map<String, Integer> countyIndex = new HashMap<>();
    private double totalWeight;
    private int lastNid;

    Store() throws IOException {
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8), Feature.OrderedField);
        resolveDays(seed);
        // the usage log: the app adds to it while a test reads it
        seed.put("reports", new JSONArray(new java.util.concurrent.CopyOnWriteArrayList<Object>()));
        for (String city : seed.getJSONObject("areas").keySet()) {
            for (Map.Entry<String, Object> county : seed.getJSONObject("areas").getJSONObject(city).entrySet()) {
                countyIndex.put(county.getKey(), cityOfCounty.size());
                cityOfCounty.put(county.getKey(), city);
                totalWeight += ((Number) county.getValue()).doubleValue();
            }
        }
        for (JSONObject bulletin : list("bulletins")) {
            lastNid = Math.max(lastNid, bulletin.getIntValue("Nid"));
        }
        for (JSONObject site : list("sites")) {
            JSONArray siteCells = site.getJSONArray("cells");
            for (int i = 0; i < siteCells.size(); i++) {
                JSONObject cell = new JSONObject(true);
                cell.putAll(seed.getJSONObject("planDefaults"));
                cell.putAll(site);
                cell.remove("cells");
                cell.putAll(siteCells.getJSONObject(i));
                cell.put("CellIdentification", String.valueOf(i + 1));
                cell.put("CellName", site.getString("EnodebName") + CELL_NUMBERS[i] + "小区");
                cell.put("EnodebNo", site.getString("EnodebId"));
                cell.put("ECI", String.valueOf(Long.parseLong(site.getString("EnodebId")) * 256 + Long.parseLong(cell.getString("CellId"))));
                cells.add(cell);
            }
        }
    }

    /** The FTP paths of the pictures the data names: one per site, and those of the plan reports. */
    List<String> pictures() {
        List<String> paths = new ArrayList<>();
        for (JSONObject site : list("sites")) {
            paths.add("/EnodebPicture/" + picture(site));
        }
        for (JSONObject report : list("planReports")) {
            for (int i = 1; i <= 4; i++) {
                if (!report.getString("PicUrl" + i).isEmpty()) {
                    paths.add(report.getString("PicUrl" + i));
                }
            }
        }
        return paths;
    }

    String versionFile(String fileName) {
        for (JSONObject version : list("versions")) {
            if (version.getString("fileName").equals(fileName)) {
                return version.getString("file");
            }
        }
        return null;
    }

    /** The phone of the user a token was given to, or null. */
    String tokenUser(String token) {
        return token == null ? null : tokens.get(token);
    }

    // ---- api/User ----

    JSONObject login(String uid, String imei, String imsi) {
        JSONObject user = user(uid);
        if (user == null) {
            return fail("用户不存在");
        }
        if (user.getString("imei").isEmpty()) {
            user.put("imei", imei);
            user.put("imsi", imsi);
        } else if (!user.getString("imei").equals(imei) || !user.getString("imsi").equals(imsi)) {
            return fail("该号码已绑定其他手机，请先解绑");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        return answer(true, token, Collections.singletonList(pick(user, "name", "mail", "roleName", "organizationName", "phone")));
    }

    JSONObject role(String uid) {
        JSONObject user = user(uid);
        if (user == null) {
            return fail("用户不存在");
        }
        List<String> ids = seed.getJSONObject("roles").getJSONArray(user.getString("roleName")).toJavaList(String.class);
        List<JSONObject> menus = new ArrayList<>();
        for (JSONObject menu : list("menus")) {
            if (ids.contains(menu.getString("identify"))) {
                menus.add(menu);
            }
        }
        return ok("", menus);
    }

    // ---- user records: version, usage log, feedback, password, unbind ----

    JSONObject version(String type, String baseUrl) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject version : list("versions")) {
            if (version.getString("type").equals(type)) {
                JSONObject row = pick(version, "code", "description");
                row.put("fileName", baseUrl + version.getString("fileName"));
                rows.add(row);
            }
        }
        return ok("", rows);
    }

    JSONObject uploadReport(Map<String, String> params) {
        list("reports").add(new JSONObject(new LinkedHashMap<String, Object>(params)));
        return ok("上传成功", Collections.<JSONObject>emptyList());
    }

    JSONObject addFeedback(String uid, String type, String info) {
        list("feedback").add(obj("UID", uid, "Type", type, "QuestionInfo", info));
        return ok("提交成功，感谢您的反馈", Collections.<JSONObject>emptyList());
    }

    JSONObject feedback(String userName, String type) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : list("feedback")) {
            JSONObject user = user(row.getString("UID"));
            boolean byUser = userName.isEmpty() || userName.equals(row.getString("UID")) || user != null && userName.equals(user.getString("name"));
            if (byUser && (type.isEmpty() || type.equals(row.getString("Type")))) {
                rows.add(row);
            }
        }
        return ok("", rows);
    }

    JSONObject modifyPwd(String uid, String pwd) {
        JSONObject user = user(uid);
        if (user == null) {
            return fail("用户不存在");
        }
        user.put("password", pwd);
        return ok("修改成功", Collections.<JSONObject>emptyList());
    }

    private JSONObject unbind(String phone) {
        JSONObject user = user(phone);
        if (user == null) {
            return fail("用户不存在");
        }
        user.put("imei", "");
        user.put("imsi", "");
        return ok("解绑成功", Collections.<JSONObject>emptyList());
    }

    // ---- bulletins ----

    /** All bulletins, oldest first, each with whether this user had read it; listing reads them. */
    JSONObject bulletins(String uid) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject bulletin : list("bulletins")) {
            Set<String> read = readers(bulletin);
            JSONObject row = obj("Uid", uid, "IsRead", read.contains(uid) ? "是" : "否");
            row.putAll(bulletin);
            rows.add(row);
            read.add(uid);
        }
        return ok("", rows);
    }

    JSONObject publish(String uid, String title, String content, String timestamp) {
        JSONObject bulletin = obj("Nid", ++lastNid, "NTimestamp", timestamp, "NTitle", title, "NContent", content, "NUserId", uid);
        list("bulletins").add(bulletin);
        readers(bulletin).add(uid);
        return ok("发布成功", Collections.<JSONObject>emptyList());
    }

    /** Only the publisher deletes a bulletin. */
    JSONObject deleteBulletin(String nid, String user) {
        for (JSONObject bulletin : list("bulletins")) {
            if (bulletin.getString("Nid").equals(nid)) {
                if (!bulletin.getString("NUserId").equals(user)) {
                    return fail("只能删除自己发布的公告");
                }
                list("bulletins").remove(bulletin);
                return ok("删除成功", Collections.<JSONObject>emptyList());
            }
        }
        return fail("公告不存在");
    }

    // ---- KPIs ----

    /**
     * The overview of one network on one day in one area (全区, a city or a county): every KPI of
     * each group, with no rows on a day that has no data.
     */
    JSONObject overview(String network, String date, String area) {
        JSONObject info = obj("date", date);
        for (String group : GROUPS) {
            JSONArray kpis = new JSONArray();
            for (JSONObject kpi : list("kpis")) {
                if (kpi.getString("network").equals(network) && kpi.getString("group").equals(group)) {
                    kpis.add(obj("KPIName", kpi.getString("name"), "KPI", areaRows(kpi, area, day(kpi, date))));
                }
            }
            info.put(group, kpis);
        }
        return ok("", Collections.singletonList(info));
    }

    /** One KPI in an area and the areas below it, on one day. */
    JSONObject citydown(String network, String date, String area, String name) {
        JSONObject kpi = kpi(network, name);
        return ok("", kpi == null ? Collections.<JSONObject>emptyList() : areaRows(kpi, area, day(kpi, date)));
    }

    /** One KPI of a county on the seeded days up to the date, a week at most, oldest first. */
    JSONObject countydown(String network, String date, String county, String name) {
        JSONObject kpi = kpi(network, name);
        List<JSONObject> rows = new ArrayList<>();
        int day = kpi == null || !cityOfCounty.containsKey(county) ? -1 : day(kpi, date);
        for (int d = Math.min(day + 6, days(kpi) - 1); day >= 0 && d >= day; d--) {
            JSONObject row = row("", county, kpi, d, e -> value(kpi, county, e));
            row.put("date", date(-d - 1, "yyyy-MM-dd"));
            rows.add(row);
        }
        return ok("", rows);
    }

    /** One KPI of each cell of a county's sites, on one day: the county's value shared out. */
    JSONObject celldown(String network, String date, String county, String name) {
        JSONObject kpi = kpi(network, name);
        List<JSONObject> countyCells = new ArrayList<>();
        for (JSONObject cell : cells) {
            if (kpi != null && cell.getString("County").equals(county) && cell.getString("network").equals(kpi.getString("network"))) {
                countyCells.add(cell);
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        int day = kpi == null ? -1 : day(kpi, date);
        for (int i = 0; day >= 0 && i < countyCells.size(); i++) {
            final int k = i;
            JSONObject row = row("", county, kpi, day, d -> {
                double share = value(kpi, county, d) * jitter(kpi, k, d, 0.05);
                return round(kpi, kpi.getBooleanValue("rate") ? share : share / countyCells.size());
            });
            row.put("cell", countyCells.get(i).getString("CellName"));
            rows.add(row);
        }
        return ok("", rows);
    }

    /** 全区 and its cities (keyed by city), or a city or county and its counties (keyed by county). */
    private List<JSONObject> areaRows(JSONObject kpi, String area, int day) {
        List<JSONObject> rows = new ArrayList<>();
        if (day < 0) {
            return rows;
        }
        if (area.equals("全区")) {
            rows.add(areaRow(kpi, "全区", "", "全区", day));
            for (String city : seed.getJSONObject("areas").keySet()) {
                rows.add(areaRow(kpi, city, "", city, day));
            }
        } else if (seed.getJSONObject("areas").containsKey(area) || cityOfCounty.containsKey(area)) {
            rows.add(areaRow(kpi, "", area, area, day));
            for (String county : parts(area)) {
                rows.add(areaRow(kpi, "", county, county, day));
            }
        }
        return rows;
    }

    private JSONObject areaRow(JSONObject kpi, String city, String county, String area, int day) {
        return row(city, county, kpi, day, d -> value(kpi, area, d));
    }

    /** A KPICity row; hb is the change against the day before in percent, "" on the first day. */
    private JSONObject row(String city, String county, JSONObject kpi, int day, IntToDoubleFunction value) {
        double v = value.applyAsDouble(day);
        int digits = kpi.getIntValue("digits");
        JSONObject row = obj("city", city, "county", county, "kpi", String.format(Locale.ROOT, "%." + digits + "f", v), "hb", "");
        double before = day + 1 < days(kpi) ? value.applyAsDouble(day + 1) : 0;
        if (before != 0) {
            row.put("hb", String.format(Locale.ROOT, "%.2f", (v - before) / before * 100));
        }
        return row;
    }

    /**
     * The value of a KPI in 全区, a city or a county on a seeded day (0 is yesterday). The region
     * value is shared out over the counties by weight (sums), or varied a little (rates); cities
     * and 全区 add up or average their parts.
     */
    private double value(JSONObject kpi, String area, int day) {
        boolean rate = kpi.getBooleanValue("rate");
        Integer index = countyIndex.get(area);
        if (index == null) {
            List<String> parts = area.equals("全区") ? new ArrayList<>(seed.getJSONObject("areas").keySet()) : parts(area);
            double sum = 0;
            for (String part : parts) {
                sum += value(kpi, part, day);
            }
            return round(kpi, rate ? sum / parts.size() : sum);
        }
        double region = kpi.getJSONArray("values").getDoubleValue(day);
        double weight = seed.getJSONObject("areas").getJSONObject(cityOfCounty.get(area)).getDoubleValue(area);
        return round(kpi, (rate ? region : region * weight / totalWeight) * jitter(kpi, index, day, 0.02));
    }

    private static double jitter(JSONObject kpi, int index, int day, double step) {
        int k = (index * 7 + day * 3) % 5;
        return kpi.getBooleanValue("rate") ? 1 - 0.002 * k : 1 + step * (k - 2);
    }

    private static double round(JSONObject kpi, double v) {
        double scale = Math.pow(10, kpi.getIntValue("digits"));
        return Math.round(v * scale) / scale;
    }

    private List<String> parts(String city) {
        List<String> counties = new ArrayList<>();
        for (Map.Entry<String, String> county : cityOfCounty.entrySet()) {
            if (county.getValue().equals(city)) {
                counties.add(county.getKey());
            }
        }
        return counties;
    }

    /** The network is "LTE", "GSM", or as the drill-down screens send it, "LTE网络". */
    private JSONObject kpi(String network, String name) {
        for (JSONObject kpi : list("kpis")) {
            if (network.startsWith(kpi.getString("network")) && kpi.getString("name").equals(name)) {
                return kpi;
            }
        }
        return null;
    }

    private static int days(JSONObject kpi) {
        return kpi == null ? 0 : kpi.getJSONArray("values").size();
    }

    /** The seeded day of a date (0 is yesterday), or -1 when the KPI has no value (or null) that day. */
    private static int day(JSONObject kpi, String date) {
        try {
            int day = (int) ChronoUnit.DAYS.between(LocalDate.parse(date), LocalDate.now()) - 1;
            return day < days(kpi) && kpi.getJSONArray("values").get(day) != null ? day : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ---- configuration tables (getQueryCfg) ----

    /**
     * The rows of the table that the parameter names, on the date it gives. NetStrucActivity and
     * ResouceSameCheckActivity both ask for ResourcesScantime, expecting different beans: its rows
     * carry both key sets.
     */
    JSONObject cfg(Map<String, String> params) {
        List<JSONObject> rows = new ArrayList<>();
        JSONObject tables = seed.getJSONObject("cfg");
        for (String table : tables.keySet()) {
            String date = params.get(table);
            for (int i = 0; date != null && i < tables.getJSONArray(table).size(); i++) {
                JSONObject row = tables.getJSONArray(table).getJSONObject(i);
                String scantime = row.containsKey("scantime") ? row.getString("scantime") : row.getString("Scantime");
                if (scantime.startsWith(date.replace('-', '/'))) {
                    rows.add(row);
                }
            }
        }
        return ok("", rows);
    }

    // ---- sites (getQueryDanYan, map search, neighbours) ----

    /** getQueryDanYan answers by the parameter it gets: unbind, site check, planned cells, antennas (planned and measured) or sites nearby. */
    JSONObject danYan(Map<String, String> params) {
        if (params.containsKey("UserPhone")) {
            return unbind(params.get("UserPhone"));
        }
        if (params.containsKey("EnodebNo")) {
            return siteCheck(params.get("EnodebNo"), params.get("EnodebLongitude"), params.get("EnodebLatitude"));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject cell : cells) {
            if (!cell.getString("network").equals("LTE")) {
                continue;
            }
            if (cell.getString("EnodebId").equals(params.get("PlanEnodebNo"))) {
                rows.add(cell);
            } else if (cell.getString("EnodebId").equals(params.get("AntennaEnodebNo"))) {
                rows.add(antenna(cell));
                rows.add(measuredAntenna(cell));
            } else if (params.containsKey("jd") && distance(cell, params.get("jd"), params.get("wd")) <= parse(params.get("jl")) * 1000) {
                rows.add(cell);
            }
        }
        return ok("", rows);
    }

    /** The site's stored checks, and whether the position sent is within 100 m of the planned one. */
    private JSONObject siteCheck(String enodebNo, String longitude, String latitude) {
        for (JSONObject cell : cells) {
            if (cell.getString("EnodebId").equals(enodebNo)) {
                JSONObject row = pick(cell, "EnodebId", "EnodebHighQualified", "NewAntennaQualified", "AntennaHighQualified");
                row.put("EnodebDistanceQualified", distance(cell, longitude, latitude) <= 100 ? "合格" : "不合格");
                return ok("", Collections.singletonList(row));
            }
        }
        return fail("未查询到该基站");
    }

    private static JSONObject antenna(JSONObject cell) {
        JSONObject row = pick(cell, "EnodebName", "CellName", "AntennaManu", "AntennaHigh", "TotalDowndip", "CellId", "EnodebId", "Longitude", "Latitude");
        row.put("AntennaName", cell.getString("CellName") + "天线");
        row.put("AntennaModel", cell.getString("AntennaType"));
        row.put("Azimuth", cell.getString("Position"));
        row.put("Downdip", cell.getString("PrefabricatedDowndip"));
        row.put("Pitch", cell.getString("MechanicalDowndip"));
        row.put("PicturePath", picture(cell));
        row.put("TestTime", cell.getString("scantime"));
        row.put("TestType", "集中开站");
        row.put("BaseStationNum", cell.getString("EnodebId"));
        return row;
    }

    /** The cell's antenna as the single-site check measured it: the planned row with the measured values. */
    private static JSONObject measuredAntenna(JSONObject cell) {
        JSONObject row = antenna(cell);
        row.putAll(cell.getJSONObject("measured"));
        row.put("TestType", "单站验证");
        return row;
    }

    private static String picture(JSONObject site) {
        return site.getString("EnodebId") + "/" + site.getString("EnodebId") + ".jpg";
    }

    /** Cells by network, city, name, eNodeB/LAC, cell/CI, and within 1 km of a position; blanks match all. */
    JSONObject mapDataSearch(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject cell : cells) {
            JSONObject row = resource(cell);
            String enodebId = p.containsKey("ResourcesEnodebid") ? p.get("ResourcesEnodebid") : "";
            String cellId = p.containsKey("ResourcesCellId") ? p.get("ResourcesCellId") : "";
            String wd = p.containsKey("ResourcesWD") ? p.get("ResourcesWD") : "";
            if (blankOr(p.get("type"), cell.getString("network")) && blankOr(p.get("city"), cell.getString("City"))
                    && (p.get("ResourcesName") == null || cell.getString("CellName").contains(p.get("ResourcesName")) || cell.getString("EnodebName").contains(p.get("ResourcesName")))
                    && (enodebId.isEmpty() || enodebId.equals(row.getString("基站号")) || enodebId.equals(row.getString("LAC_TAC")))
                    && (cellId.isEmpty() || cellId.equals(row.getString("小区号")) || cellId.equals(row.getString("CI_ECI")))
                    && (wd.isEmpty() || distance(cell, p.get("ResourcesJD"), wd) <= 1000)) {
                rows.add(row);
            }
        }
        return ok("", rows);
    }

    /** The position of one cell, found by network, eNodeB (LAC for GSM) and cell (CI for GSM). */
    JSONObject mapIosLocation(String type, String enodebId, String cellId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject cell : cells) {
            JSONObject resource = resource(cell);
            if (cell.getString("network").equals(type) && resource.getString(type.equals("LTE") ? "基站号" : "LAC_TAC").equals(enodebId)
                    && resource.getString(type.equals("LTE") ? "小区号" : "CI_ECI").equals(cellId)) {
                JSONObject row = obj("ENODEB", cell.getString("EnodebId"), "CELLID", cell.getString("CellId"), "PCI", cell.getString("PCI"));
                row.putAll(obj("经度", cell.getString("Longitude"), "纬度", cell.getString("Latitude"), "频点", cell.getString("DominantFrequency")));
                row.putAll(obj("方向角", cell.getString("Position"), "覆盖类型", resource.getString("覆盖类型")));
                rows.add(row);
            }
        }
        return ok("", rows);
    }

    /** The neighbours of an LTE cell: the other cells of its site and those of its neighbour sites, nearest first. */
    JSONObject mapNeighbor(String enodebId, String cellId, String longitude, String latitude) {
        for (JSONObject serving : cells) {
            if (serving.getString("network").equals("LTE") && serving.getString("EnodebId").equals(enodebId) && serving.getString("CellId").equals(cellId)) {
                if (Double.isNaN(parse(longitude)) || Double.isNaN(parse(latitude))) {
                    longitude = serving.getString("Longitude");
                    latitude = serving.getString("Latitude");
                }
                List<JSONObject> lte = new ArrayList<>();
                List<JSONObject> gsm = new ArrayList<>();
                for (JSONObject cell : neighbours(serving)) {
                    double metres = Math.round(distance(cell, longitude, latitude) * 100) / 100.0;
                    (cell.getString("network").equals("LTE") ? lte : gsm).add(obj("cgi", cgi(cell), "CellName", cell.getString("CellName"), "distance", metres));
                }
                for (List<JSONObject> neighbours : java.util.Arrays.asList(lte, gsm)) {
                    neighbours.sort((a, b) -> Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance")));
                }
                JSONObject info = obj("network", "LTE", "enobid", enodebId, "cellid", cellId, "PCI", serving.getString("PCI"));
                info.putAll(obj("JD", longitude, "WD", latitude, "cellName", serving.getString("CellName"), "address", ""));
                return ok("", Collections.singletonList(obj("CellInfo", info, "LTENeighbor", lte, "GsmNeighbor", gsm, "TDNeighbor", new JSONArray())));
            }
        }
        return answer(true, "未查询到该小区", null);
    }

    /** The other cells of a cell's site and those of its neighbour sites. */
    private List<JSONObject> neighbours(JSONObject serving) {
        List<JSONObject> neighbours = new ArrayList<>();
        for (JSONObject cell : cells) {
            if (cell != serving && (cell.getString("EnodebId").equals(serving.getString("EnodebId")) || serving.getJSONArray("neighbors").contains(cell.getString("EnodebId")))) {
                neighbours.add(cell);
            }
        }
        return neighbours;
    }

    private static String cgi(JSONObject cell) {
        return cell.getString("network").equals("LTE") ? cell.getString("ECI") : "460-00-" + cell.getString("LAC") + "-" + cell.getString("CI");
    }

    /**
     * A cell's MR, performance, alarms, wireless parameters or structure index: the seeded rows of
     * that type, where "{Field}" is the cell's own field; or its neighbours (邻区), as
     * NeighborBeen has them.
     */
    JSONObject cellData(String type, String enodebId, String cellId) {
        for (JSONObject serving : cells) {
            if (!serving.getString("EnodebId").equals(enodebId) || !serving.getString("CellId").equals(cellId)) {
                continue;
            }
            List<JSONObject> rows = new ArrayList<>();
            if (type.equals("邻区")) {
                for (JSONObject cell : neighbours(serving)) {
                    JSONObject row = obj("主小区城市", serving.getString("City"), "主小区名称", serving.getString("CellName"), "主小区CGI", cgi(serving));
                    row.putAll(obj("邻小区城市", cell.getString("City"), "邻小区名称", cell.getString("CellName"), "邻小区CGI", cgi(cell)));
                    row.putAll(obj("邻小区经度", cell.getDoubleValue("Longitude"), "邻小区纬度", cell.getDoubleValue("Latitude"), "距离", distance(cell, serving.getString("Longitude"), serving.getString("Latitude"))));
                    rows.add(row);
                }
            }
            JSONArray seeded = seed.getJSONObject("cellData").getJSONArray(type);
            for (int i = 0; seeded != null && i < seeded.size(); i++) {
                JSONObject row = new JSONObject(true);
                for (Map.Entry<String, Object> field : seeded.getJSONObject(i).entrySet()) {
                    Matcher m = FIELD.matcher(String.valueOf(field.getValue()));
                    row.put(field.getKey(), m.matches() ? serving.getString(m.group(1)) : field.getValue());
                }
                rows.add(row);
            }
            return ok("", rows);
        }
        return ok("未查询到该小区", Collections.<JSONObject>emptyList());
    }

    /** A cell as the resource search gives it (ResourceDataBean's keys). */
    private static JSONObject resource(JSONObject cell) {
        boolean lte = cell.getString("network").equals("LTE");
        JSONObject row = obj("小区中文名", cell.getString("CellName"), "CELLNAME", cell.getString("CellName"), "基站名", cell.getString("EnodebName"));
        row.putAll(obj("城市", cell.getString("City"), "所属县市", cell.getString("County"), "基站号", cell.getString("EnodebId"), "小区号", cell.getString("CellId")));
        row.putAll(obj("基站经度", cell.getString("Longitude"), "基站纬度", cell.getString("Latitude"), "网络制式", cell.getString("network")));
        row.putAll(obj("CI_ECI", lte ? cell.getString("ECI") : cell.getString("CI"), "LAC_TAC", lte ? cell.getString("TAC") : cell.getString("LAC")));
        row.putAll(obj("BSC_RNC", lte ? "" : cell.getString("BSC"), "频段", lte ? cell.getString("Band") : "GSM900", "方向角", cell.getString("Position")));
        row.putAll(obj("天线挂高", cell.getString("AntennaHigh"), "覆盖类型", cell.getString("EnodebType").equals("室分") ? "室内" : "室外"));
        row.putAll(obj("主覆盖场景", cell.getString("scene"), "设备厂家", "华为"));
        return row;
    }

    // ---- plan reports and sign records ----

    JSONObject addPlanReport(JSONObject report) {
        list("planReports").add(report);
        return ok("添加成功", Collections.<JSONObject>emptyList());
    }

    /** Reports of a day, by city, cell name and issue type; blanks match all. */
    JSONObject planReports(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject report : list("planReports")) {
            if (blankOr(p.get("ScanTime"), report.getString("CreaterTime").substring(0, 10)) && blankOr(p.get("CityName"), report.getString("City"))
                    && report.getString("CellName").contains(p.containsKey("CellName") ? p.get("CellName") : "") && blankOr(p.get("Qtype"), report.getString("IssueType"))) {
                rows.add(report);
            }
        }
        return ok("", rows);
    }

    /**
     * Per city, the reports between two dates: how many issue types, how many reports, and how
     * many of them lie in a town (城市), a county seat (县城, a 县 or 旗) or the country (农村).
     */
    JSONObject planSummary(String start, String end) {
        Map<String, JSONObject> byCity = new LinkedHashMap<>();
        Map<String, Set<String>> types = new HashMap<>();
        for (JSONObject report : list("planReports")) {
            String day = report.getString("CreaterTime").substring(0, 10);
            if (day.compareTo(start) < 0 || day.compareTo(end) > 0) {
                continue;
            }
            String city = report.getString("City");
            if (!byCity.containsKey(city)) {
                byCity.put(city, obj("City", city, "IssueType", "0", "Quescount", "0", "chengshi", "0", "xiancheng", "0", "nongcun", "0"));
                types.put(city, new HashSet<String>());
            }
            JSONObject row = byCity.get(city);
            types.get(city).add(report.getString("IssueType"));
            row.put("IssueType", String.valueOf(types.get(city).size()));
            String place = report.getString("AreaName");
            String area = place.matches(".*(镇|乡|村|苏木|嘎查).*") ? "nongcun" : place.matches(".*(县|旗).*") ? "xiancheng" : "chengshi";
            for (String key : new String[]{"Quescount", area}) {
                row.put(key, String.valueOf(row.getIntValue(key) + 1));
            }
        }
        return ok("", new ArrayList<>(byCity.values()));
    }

    /** The LTE neighbours of a cell as rows of main and neighbour cell, with their distance from a position. */
    JSONObject neighbors(String enodebId, String cellId, String longitude, String latitude) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray found = mapNeighbor(enodebId, cellId, longitude, latitude).getJSONArray("results");
        for (int i = 0; found != null && i < found.size(); i++) {
            String mainName = found.getJSONObject(i).getJSONObject("CellInfo").getString("cellName");
            for (Object neighbour : found.getJSONObject(i).getJSONArray("LTENeighbor")) {
                JSONObject cell = (JSONObject) neighbour;
                JSONObject row = obj("主小区CGI", enodebId + "-" + cellId, "主小区名称", mainName, "邻小区CGI", cell.getString("cgi"));
                row.putAll(obj("邻小区名称", cell.getString("CellName"), "距离", cell.getDoubleValue("distance")));
                rows.add(row);
            }
        }
        return ok("", rows);
    }

    /** A sign-in or sign-out, stamped with the server's time of day. */
    JSONObject addSign(JSONObject sign) {
        sign.put("scantime", sign.getString("scantime").replace('-', '/') + new SimpleDateFormat(" HH:mm:ss").format(new java.util.Date()));
        list("signs").add(sign);
        return ok("添加成功", Collections.<JSONObject>emptyList());
    }

    /** A user's sign records, newest first; with wtype and scantime, those of that kind in that month. */
    JSONObject signs(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<>();
        String month = p.containsKey("scantime") ? p.get("scantime").replace('-', '/').substring(0, 7) : "";
        for (JSONObject sign : list("signs")) {
            if (sign.getString("phone").equals(p.get("phone")) && blankOr(p.get("wtype"), sign.getString("wtype")) && sign.getString("scantime").startsWith(month)) {
                rows.add(0, sign);
            }
        }
        return ok("", rows);
    }

    // ---- helpers ----

    static JSONObject ok(String message, List<JSONObject> results) {
        return answer(true, message, results);
    }

    static JSONObject fail(String message) {
        return answer(false, message, Collections.<JSONObject>emptyList());
    }

    /** The envelope every answer has. */
    static JSONObject answer(boolean success, String message, List<JSONObject> results) {
        JSONObject answer = obj("success", success, "message", message, "count", results == null ? 0 : results.size());
        answer.put("results", results);
        return answer;
    }

    /** A list of the data, changed in place; "reports" holds the usage log. */
    @SuppressWarnings("unchecked")
    List<JSONObject> list(String name) {
        return (List<JSONObject>) (List<?>) seed.getJSONArray(name);
    }

    private JSONObject user(String phone) {
        for (JSONObject user : list("users")) {
            if (user.getString("phone").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private Set<String> readers(JSONObject bulletin) {
        Integer nid = bulletin.getInteger("Nid");
        if (!readers.containsKey(nid)) {
            readers.put(nid, new HashSet<>(Collections.singleton(bulletin.getString("NUserId"))));
        }
        return readers.get(nid);
    }

    private static boolean blankOr(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    /** Metres from a cell's site to a position, NaN when the position doesn't parse. */
    private static double distance(JSONObject cell, String longitude, String latitude) {
        double lat1 = Math.toRadians(cell.getDoubleValue("Latitude"));
        double lat2 = Math.toRadians(parse(latitude));
        double dLon = Math.toRadians(parse(longitude) - cell.getDoubleValue("Longitude"));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static JSONObject obj(Object... keysAndValues) {
        JSONObject obj = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            obj.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return obj;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject obj = new JSONObject(true);
        for (String key : keys) {
            obj.put(key, from.get(key));
        }
        return obj;
    }

    private static String date(int offset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    private static Object resolveDays(Object value) {
        if (value instanceof JSONObject) {
            for (Map.Entry<String, Object> entry : ((JSONObject) value).entrySet()) {
                entry.setValue(resolveDays(entry.getValue()));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveDays(array.get(i)));
            }
        } else if (value instanceof String) {
            Matcher m = DAY.matcher((String) value);
            if (m.matches()) {
                return date(Integer.parseInt(m.group(1)), m.group(2) == null ? "yyyy-MM-dd" : m.group(2));
            }
        }
        return value;
    }
}
