package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Backend stand-in: stands in for the app's backend server, on the JDK's HTTP server at the
 * settings' server.url. It speaks the app's transport: query values and bodies 3DES-encoded, every
 * answer the 3DES-encoded envelope {"success","message","count","results"}, headers clientId and
 * tokenId. The api/User calls need no token; any other call with a missing or unknown token
 * answers "权限验证失败". The work itself is in Store.
 */
public final class BackendServer {

    private final Store store;
    private final Des3 des3;
    private final String baseUrl;
    private final HttpServer server;

    private BackendServer(Properties settings) throws IOException {
        store = new Store();
        des3 = new Des3(settings.getProperty("des3.key"), settings.getProperty("des3.iv"));
        baseUrl = settings.getProperty("server.url");
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            try {
                handle(exchange, exchange.getRequestURI().getRawPath().substring(uri.getPath().length()));
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** Starts the stand-in on the settings of src/main/assets/settings.properties, seeded afresh. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer(Main.settings());
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** What the stand-in holds under a data.json name, with what the app sent since the start; "reports" is the usage log. */
    public List<JSONObject> records(String name) {
        return store.list(name);
    }

    /** An api call, or the download of the APK file the version answer names, signed with the test key. */
    private void handle(HttpExchange exchange, String path) throws IOException {
        if (store.versionFile(path) != null) {
            // the app's download keeps the name the server gives (xUtils autoRename)
            exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + Paths.get(path).getFileName());
            send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(TestKey.signed(Paths.get(store.versionFile(path)))));
            return;
        }
        Map<String, String> p = query(exchange.getRequestURI().getRawQuery());
        String user = store.tokenUser(exchange.getRequestHeaders().getFirst("tokenId"));
        JSONObject answer;
        if (!path.startsWith("api/")) {
            answer = null;
        } else if (path.startsWith("api/User/Login")) {
            answer = store.login(get(p, "uid"), get(p, "IMEI"), get(p, "IMSI"));
        } else if (path.startsWith("api/User/Role")) {
            answer = store.role(get(p, "uid"));
        } else if (user == null) {
            answer = Store.fail("权限验证失败");
        } else {
            answer = route(exchange.getRequestMethod(), path, p, user, body(exchange));
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "text/plain; charset=utf-8", des3.encode(JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer of a call that needs a token; null for an unknown path. */
    private JSONObject route(String method, String path, Map<String, String> p, String user, String body) {
        String name = path.substring(4).split("/")[0];
        boolean post = method.equals("POST");
        switch (name) {
            case "NM_Version":
                return store.version(get(p, "type"), baseUrl);
            case "NM_UploadReport":
                return store.uploadReport(p);
            case "NM_QueryLTE":
            case "NM_QuerySearch":
                String network = p.containsKey("GsmScanDate") ? "Gsm" : p.containsKey("TdScanDate") ? "Td" : "Lte";
                return store.overview(network.toUpperCase(), get(p, network + "ScanDate"), get(p, network + "City"));
            case "NM_QueryCitydown":
                return store.citydown(get(p, "network"), get(p, "date"), get(p, "city"), get(p, "KPI"));
            case "NM_QueryCountydown":
                return store.countydown(get(p, "network"), get(p, "date"), get(p, "county"), get(p, "KPI"));
            case "NM_QueryCelldown":
                return store.celldown(get(p, "network"), get(p, "date"), get(p, "county"), get(p, "KPI"));
            case "NM_QueryCfg":
                return store.cfg(p);
            case "NM_QueryDanYan":
                return store.danYan(p);
            case "NM_Ifpublish":
                if (method.equals("DELETE")) {
                    // the bulletin id is the rest of the path, raw 3DES text that may hold a '/'
                    return store.deleteBulletin(decode(percentDecode(path.substring(4 + name.length() + 1))), user);
                }
                return post ? store.publish(get(p, "UserId"), get(p, "title"), get(p, "content"), get(p, "Timestamp")) : store.bulletins(get(p, "uid"));
            case "NM_QuerstionFeedBack":
                return post ? store.addFeedback(get(p, "Uid"), get(p, "type"), get(p, "QuestionInfo")) : store.feedback(get(p, "userName"), get(p, "type"));
            case "NM_ModifyPwd":
                return store.modifyPwd(get(p, "uid"), get(p, "pwd"));
            case "NM_MapDataSearch":
                return store.mapDataSearch(p);
            case "NM_MapIosLocation":
                return store.mapIosLocation(get(p, "type"), get(p, "enodebid"), get(p, "cellid"));
            case "NM_MapNeighbor":
                // without a network: the plan report's neighbour rows (NeighborBeen)
                return (p.containsKey("network") ? store.mapNeighbor(get(p, "enobid"), get(p, "cellid"), get(p, "JD"), get(p, "wd"))
                        : store.neighbors(get(p, "enobid"), get(p, "cellid"), get(p, "JD"), get(p, "wd")));
            case "NM_QueryCellData":
                return store.cellData(get(p, "type"), get(p, "enodebid"), get(p, "cellid"));
            case "NM_PlanReport":
                return post ? store.addPlanReport(JSON.parseObject(body)) : p.containsKey("StartTime") ? store.planSummary(get(p, "StartTime"), get(p, "EndTime")) : store.planReports(p);
            case "NM_Sign":
                return post ? store.addSign(JSON.parseObject(body)) : store.signs(p);
            default:
                return null;
        }
    }

    private static String get(Map<String, String> params, String name) {
        return params.containsKey(name) ? params.get(name) : "";
    }

    /**
     * The query's values, 3DES-decoded. xUtils URL-encodes the values it adds while four screens
     * append raw 3DES text, so '+' stays a plus: Base64 has no spaces.
     */
    private Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(percentDecode(pair.substring(0, eq)), decode(percentDecode(pair.substring(eq + 1))));
            }
        }
        return params;
    }

    /** Plain text from 3DES text; a value that isn't 3DES text is taken as it is. */
    private String decode(String value) {
        String plain = des3.decode(value);
        return plain == null ? value : plain;
    }

    private static String percentDecode(String text) {
        try {
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private String body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return decode(new String(out.toByteArray(), StandardCharsets.UTF_8).trim());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
