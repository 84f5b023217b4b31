/*
 * Stand-in for the tracking platform's server: a plain stand-in (not the platform itself) that answers
 * every HTTP call the app makes and serves the push socket the push client replacement
 * (com.zg118.service.XNService) connects to.
 *
 * HTTP (one port): <serverUrl>/GetDateServices.asmx/GetDate?method=..., .../loginSystem, .../RegisterNew,
 * .../getIsLastAppVersion, .../upload.action (crash upload), *.aspx (command and report pages, plain
 * HTML) and /pictures/<name> (a seeded picture as a plain one-colour PNG). A request line with an
 * absolute URI (the app's JVM using this server as its http.proxyHost for the fixed *.example hosts)
 * is routed by its path and query the same way.
 * Answers use the JSON shapes of the app's parsers: success / errorCode / errorDescribe at the top,
 * the payload in "data" (or "rows" for the server list); an address (GetAddressByLatlng) is the bare
 * text. Device and track positions come in the coordinates of the
 * map the request names (mapType BAIDU: BD-09, converted as the Baidu stand-in's CoordinateConverter does;
 * otherwise the seeded GPS fix).
 *
 * Push (second port): one JSON object per line. The client logs in with
 * {"cmd":"login","pushId":"V4.<prefix>.<user>,<password>"}; the server then sends every queued message of
 * that user as {"type":"1","data":[...]} (alarm types the user switched off are left out), each message once.
 *
 * State lives in memory, seeded from one data file (seed.json beside this file), so what the app saves
 * it reads back until the server stops.
 *
 * Start: mvn -q -o compile exec:java -Dexec.mainClass=platform.server.PlatformServer -Dexec.arguments=8080,8081
 * (arguments: HTTP port, push port, optional seed file path).
 */
package platform.server;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class PlatformServer {

    /** Error codes the app turns into texts through its string resources error_code_<code>. */
    static final String ERR_LOGIN = "1001", ERR_REPEAT_PWD = "1002", ERR_NO_DEVICE = "1003",
            ERR_NAME_TAKEN = "1004", ERR_CODE = "1005", ERR_METHOD = "1006";
    /** The same texts as the app's strings username_or_pwd_error and repeatPassword. */
    static final String TEXT_LOGIN = "Wrong user name or password", TEXT_REPEAT_PWD = "Repeated password";

    /** Column order of the device list records (AllDevicesRaw.Key). */
    static final String[] KEYS = {"sys_time", "user_name", "jingdu", "weidu", "ljingdu", "lweidu", "datetime",
            "heart_time", "su", "status", "hangxiang", "sim_id", "user_id", "sale_type", "iconType", "server_time",
            "product_type", "expire_date", "group_id", "statenumber", "electric", "describe", "sim", "precision",
            "isFollow", "plateNumber", "auth", "authList"};

    final JsonObject db;
    final long startTime = System.currentTimeMillis();
    final Map<String, byte[]> files = new HashMap<>();
    final List<String> crashReports = new ArrayList<>();
    final Set<String> paidOrders = new HashSet<>();
    int nextId = 100;
    HttpServer http;
    ServerSocket push;

    public static void main(String[] args) throws IOException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int pushPort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        String seed = args.length > 2 ? args[2] : "stubs/platform/server/seed.json";
        start(httpPort, pushPort, seed);
        System.out.println("Platform stand-in: HTTP on port " + httpPort + ", push on port " + pushPort);
    }

    /** Starts both servers; port 0 picks a free port (see httpPort() / pushPort()). */
    public static PlatformServer start(int httpPort, int pushPort, String seedPath) throws IOException {
        PlatformServer server = new PlatformServer(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        server.http = HttpServer.create(new InetSocketAddress(httpPort), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        server.push = new ServerSocket(pushPort);
        Thread acceptor = new Thread(server::acceptPush, "push-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int pushPort() {
        return push.getLocalPort();
    }

    public void stop() {
        http.stop(0);
        try {
            push.close();
        } catch (IOException e) {
            // already closed
        }
    }

    PlatformServer(String seed) {
        db = JsonParser.parseString(seed).getAsJsonObject();
        resolveTimes(db);
    }

    /** Replaces each xMinutesAgo key by xTime (minutesAgo by time) in epoch ms. */
    void resolveTimes(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) resolveTimes(c);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                if (k.endsWith("inutesAgo")) {
                    String name = k.equals("minutesAgo") ? "time" : k.substring(0, k.length() - 10) + "Time";
                    o.addProperty(name, startTime - o.remove(k).getAsLong() * 60000L);
                } else {
                    resolveTimes(o.get(k));
                }
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            URI uri = ex.getRequestURI();
            // "//GetDateServices.asmx/..." (server address ending in "/" plus a path starting with "/") is a path, not an authority
            if (uri.getScheme() == null && uri.getRawAuthority() != null) uri = URI.create(uri.toString().replaceFirst("^/+", "/"));
            String rawPath = uri.getPath() == null ? "/" : uri.getPath().replaceAll("/+", "/");
            String path = rawPath.toLowerCase();
            Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            parseForm(uri.getRawQuery(), q);
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), q);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Object answer;
            synchronized (this) {
                if (path.endsWith("/getdateservices.asmx/getdate")) {
                    answer = call(q.getOrDefault("method", ""), q, body, contentType, host);
                } else if (path.endsWith("/loginsystem")) {
                    answer = login(q);
                } else if (path.endsWith("/registernew")) {
                    answer = register(q.get("UserName"), q.get("Password"), q.get("Macid"), q.get("PlaterNumber"));
                } else if (path.endsWith("/getislastappversion")) {
                    answer = version(q.get("version"));
                } else if (path.endsWith("upload.action")) {
                    crashReports.add(new String(body, StandardCharsets.UTF_8));
                    answer = ok();
                } else if (path.endsWith(".aspx")) {
                    answer = page(rawPath, q);
                } else if (path.startsWith("/pictures/")) {
                    answer = picture(rawPath.substring(10));
                } else {
                    answer = null;
                }
            }
            if (answer == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = "application/octet-stream";
            } else {
                String text = answer.toString();
                if (text.startsWith("<")) type = "text/html; charset=utf-8";
                out = text.getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            out = err(ERR_METHOD, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    Object call(String method, Map<String, String> q, byte[] body, String contentType, String host) {
        JsonObject me = session(q);
        switch (method) {
            case "AListOfServers": return servers(q.get("version"), host);
            case "MultiTerminalLogon": return login(q);
            case "LoginOut": return ok();
            case "getUserTypeConfig": return ok(db.get("userTypeConfig"));
            case "GetCustomTreeById": return tree(me, q.get("id"));
            case "GetDevicesByUserId": return deviceList(me, visible(me, q.get("custid")), null, q.get("mapType"));
            case "FuzzySearchForapp": return deviceList(me, visible(me, q.get("custid")), q.get("param"), q.get("mapType"));
            case "GetDeviceBySimId": {
                JsonObject d = device(me, q.get("macid"));
                if (d == null) return noDevice();
                List<JsonObject> one = new ArrayList<>();
                one.add(d);
                return deviceList(me, one, null, q.get("mapType"));
            }
            case "GetGpsUserByMacId": return deviceDetails(me, q.get("macid"));
            case "SetDeviceInfo": return setField(device(me, q.get("macid")), q.get("fieldName"), q.get("fieldValue"));
            case "MoveEquipment": {
                JsonObject d = findDevice(q.get("macid"));
                // id 0 is the root of the app's group tree: the account's own group.
                String to = "0".equals(q.get("id")) ? str(me, "id") : q.get("id");
                if (d == null || group(to) == null) return noDevice();
                d.addProperty("groupId", to);
                return ok();
            }
            case "DetectionDeviceStatus": return device(me, q.get("macid")) == null ? noDevice() : ok();
            case "getOneHistoryTravel": return track(me, q.get("macid"), parseTime(q.get("from")), parseTime(q.get("to")), q.get("mapType"));
            case "GetHistoryBySortIdAndGpsTime": return dayMileage(me, q.get("sortyId"), q.get("today"));
            case "getStrokeV3_extend": return trips(me, q.get("macid"), parseTime(q.get("beginTime")), parseTime(q.get("endTime")));
            case "ACCMileageForAccount": return accMileage(me, q.get("userId"), parseTime(q.get("beginTime")), parseTime(q.get("endTime")), false);
            case "ACCMileageMax": return accMileage(me, q.get("userid"), parseTime(q.get("beginTime")), parseTime(q.get("endTime")), true);
            case "GetGpsUserStopList": return stopOrOffline(me, q.get("sortid"), false);
            case "GetGpsUserOfflineList": return stopOrOffline(me, q.get("sortid"), true);
            case "CircularFenceGetList": return fences(me, q.get("MacId"));
            case "CircularFenceSave": return saveFence(me, null, q);
            case "CircularFenceUpdate": return saveFence(me, q.get("Id"), q);
            case "CircularFenceDelete": return removeById(db.getAsJsonArray("fences"), q.get("Id"));
            case "GetGpsUserDefence": return defence(me, q.get("macid"));
            case "SetGpsUserSpeedLimit": return setField(device(me, q.get("macid")), "speedLimit", q.get("speedLimit"));
            case "setOilPrice": return setField(device(me, q.get("macid")), "oilPrice", firstOf(q, "oilPrice", "price", "value"));
            case "GetAlarmBySortId": return alarms(me, q.get("sortyId"), q.get("minTime"), q.get("pageSize"));
            case "GetAlarmByCustidAndClassify": return latestAlarms(me, q.get("custid"), q.get("classify"));
            case "processAlarmMessage": return markAlarms(me, q.get("id"), true);
            case "CleAlarmSignAll": return markAlarms(me, null, false);
            case "GetPushAlarmSwitch": {
                JsonArray outer = new JsonArray();
                outer.add(me.getAsJsonArray("disabledPushTypes"));
                return ok(outer);
            }
            case "SetPushAlarmSwitch": {
                JsonArray types = new JsonArray();
                for (String t : q.getOrDefault("alarmData", "").split(",")) if (!t.isEmpty()) types.add(t);
                me.add("disabledPushTypes", types);
                return ok();
            }
            case "AlarmSoundGetState": return state(me.get("alarmSound").getAsString());
            case "AlarmSoundSwitchSetting":
                me.addProperty("alarmSound", q.getOrDefault("state", "1"));
                return state(me.get("alarmSound").getAsString());
            case "GetUserNotifyAlarmInfo": {
                JsonObject n = notify(me, q.get("type")).deepCopy();
                n.addProperty("Balance", me.getAsJsonObject("balance").get("Balance").getAsString());
                return ok(n);
            }
            case "SetUserNotifyAlarmInfo": {
                JsonArray warns = new JsonArray();
                for (String t : q.getOrDefault("acceptWarns", "").split(",")) if (!t.isEmpty()) warns.add(t);
                notify(me, q.get("type")).add("AcceptWarns", warns);
                return ok();
            }
            case "ModifyNotifyNumber":
                if (!db.get("verificationCode").getAsString().equals(q.get("messageCode"))) return err(ERR_CODE, "Wrong verification code");
                notify(me, q.get("type")).addProperty("TelephoneNumber", q.get("telephoneNumber"));
                return ok();
            // With a type, the field is one of that type's alarm notify settings (isOpen, isLowerOpen).
            case "SetUserInfo": return setField(q.containsKey("type") ? notify(me, q.get("type")) : me, q.get("fieldName"), q.get("fieldValue"));
            case "modifyUserPwd": return changePassword(me, q.get("oldPwd"), q.get("pwd"));
            case "modifyEnterprisePwd": return changePassword(me, q.get("reg_olbpass"), q.get("reg_pass"));
            case "SendVerificationCode": return ok();
            case "GpsVerifyingPassword": {
                if (!db.get("verificationCode").getAsString().equals(q.get("verification"))) return err(ERR_CODE, "Wrong verification code");
                JsonObject u = findUser(q.get("telNumber"));
                if (u == null) return err(ERR_LOGIN, TEXT_LOGIN);
                u.addProperty("password", q.get("newPassword"));
                return ok();
            }
            case "DeviceNumberRegisterAccount":
                if (!db.get("verificationCode").getAsString().equals(q.get("verification"))) return err(ERR_CODE, "Wrong verification code");
                return register(q.get("telNumber"), q.get("password"), q.get("macid"), null);
            case "SendCommands": return sendCommand(me, q);
            case "GetCmdResponse": return commandResult(me, q.get("macid"), q.get("cmdNo"));
            case "getCurCodeV3": {
                if (device(me, q.get("macid")) == null) return noDevice();
                JsonObject o = ok(new JsonArray());
                o.addProperty("info", "No fault codes");
                o.addProperty("err", "0");
                o.addProperty("fraction", "100");
                o.add("obdSys", new JsonArray());
                return o;
            }
            case "OBDLatestCarCondition": return device(me, q.get("macid")) == null ? noDevice() : ok(db.get("carCondition"));
            case "GetPictureList": return media(me, "pictures", q.get("macid"), q.get("MinTime"), q.get("Count"), host);
            case "GetVideoList": return media(me, "videos", q.get("macid"), q.get("MinTime"), q.get("Count"), host);
            case "DeletePicture": return removeById(db.getAsJsonArray("pictures"), q.get("Id"));
            case "DeleteVideo": return removeById(db.getAsJsonArray("videos"), q.get("Id"));
            case "GetMultimediaRecords": return records(me, q.get("target"), q.get("maxTime"), null);
            case "GetVoiceHistory": return records(me, q.get("macid"), q.get("minTime"), q.get("count"));
            case "PostMultimedia": return postMultimedia(me, q, body, contentType);
            case "DeleteSingleVoice": {
                for (String id : q.getOrDefault("ids", "").split(",")) removeById(db.getAsJsonArray("multimedia"), id);
                return ok();
            }
            case "DownVoice": {
                byte[] f = files.get(q.get("FileName"));
                return f == null ? new byte[0] : f;
            }
            // The address text alone: the app hands the body on as the address (AddressLookup reads it raw).
            case "GetAddressByLatlng": return "Near " + q.get("lat") + ", " + q.get("lng");
            case "GetServiceProviderInfo": return ok(db.get("serviceProvider"));
            case "GetBalance": {
                JsonArray a = new JsonArray();
                a.add(me.get("balance"));
                return ok(a);
            }
            case "GetBill": return bills(me, q.get("index"));
            case "GetRechargeSaleWare": return ok(db.get("saleWare"));
            case "GetEquipmentAccessSaoeWare":
            case "GetSimRenewWareId": return ok(db.get("renewWare"));
            case "RechargePlaceAnOrder":
            case "WeChatExtensionOrder":
            case "SimRenewWeChatPayment": return ok(order());
            case "sellBatchExtension":
            case "SimRenewMallPayment": {
                JsonObject r = new JsonObject();
                String orderId = "order" + (nextId++);
                r.addProperty("OrderId", orderId);
                r.add("result", new JsonArray());
                // Paid from the balance only when it covers the price; otherwise the app pays by WeChat.
                double price = Double.parseDouble(q.getOrDefault("Price", "0"));
                JsonObject balance = me.getAsJsonObject("balance");
                boolean covered = balance == null || balance.get("Balance").getAsDouble() >= price;
                boolean paid = covered && balance != null;
                if (paid) {
                    balance.addProperty("Balance", String.format(java.util.Locale.ROOT, "%.2f", balance.get("Balance").getAsDouble() - price));
                    JsonObject bill = new JsonObject();
                    bill.addProperty("Amount", String.format(java.util.Locale.ROOT, "%.2f", -price));
                    bill.addProperty("Content", "Renewal " + firstOf(q, "sim_ids", "sims"));
                    bill.addProperty("time", System.currentTimeMillis());
                    me.getAsJsonArray("bills").add(bill);
                    paidOrders.add(orderId);
                }
                r.addProperty("status", paid ? "Paid" : "NotPay");
                r.addProperty("errMag", covered ? "" : "NotBalance");
                r.addProperty("success", covered);
                return ok(r);
            }
            // Only an order paid from the balance is paid; WeChat orders never are.
            case "GetExpendState": return state(paidOrders.contains(q.get("orderId")) ? "Success" : "Failure");
            case "GetShopMallsRechargeState": return state("Failure");
            default: return err(ERR_METHOD, "Unknown method " + method);
        }
    }

    // ---------------------------------------------------------------- answers

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("errorCode", "");
        o.addProperty("errorDescribe", "");
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    static JsonObject err(String code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("errorCode", code);
        o.addProperty("errorDescribe", text);
        return o;
    }

    static JsonObject noDevice() {
        return err(ERR_NO_DEVICE, "Device not found");
    }

    static JsonObject state(String state) {
        JsonObject s = new JsonObject();
        s.addProperty("state", state);
        return ok(s);
    }

    static JsonObject setField(JsonObject target, String name, String value) {
        if (target == null) return noDevice();
        if (name == null || name.isEmpty()) return err(ERR_METHOD, "No field name");
        for (String k : target.keySet()) {
            if (k.equalsIgnoreCase(name)) name = k;
        }
        target.addProperty(name, value == null ? "" : value);
        return ok();
    }

    static String firstOf(Map<String, String> q, String... keys) {
        for (String k : keys) if (q.containsKey(k)) return q.get(k);
        return "";
    }

    JsonObject removeById(JsonArray list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (str(list.get(i).getAsJsonObject(), "Id").equals(id)) {
                list.remove(i);
                return ok();
            }
        }
        return err(ERR_METHOD, "No item " + id);
    }

    // ---------------------------------------------------------------- users and sessions

    /** Session of the request: the account (or device login) whose mds the app sends, else the first account. */
    JsonObject session(Map<String, String> q) {
        String mds = q.getOrDefault("mds", "");
        if (mds.startsWith("D")) {
            JsonObject d = findDevice(mds.substring(1));
            if (d != null) return deviceAccount(d);
        }
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (("M" + str(e.getAsJsonObject(), "id")).equals(mds)) return e.getAsJsonObject();
        }
        return db.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** A device logging in with its own number: it sees only itself and keeps its settings on the device. */
    JsonObject deviceAccount(JsonObject d) {
        if (!d.has("account")) {
            JsonObject owner = ownerOf(d);
            JsonObject a = owner.deepCopy();
            a.addProperty("id", str(d, "macid"));
            a.addProperty("name", str(d, "macid"));
            a.addProperty("loginType", "USER");
            a.addProperty("device", str(d, "macid"));
            d.add("account", a);
        }
        return d.getAsJsonObject("account");
    }

    /** The account's alarm notify settings of one type ("message" for SMS, "telephone"), each kept apart. */
    static JsonObject notify(JsonObject me, String type) {
        JsonObject all = me.getAsJsonObject("notify");
        if (!all.has(type)) {
            JsonObject n = JsonParser.parseString("{\"TelephoneNumber\":\"\",\"IsOpen\":false,\"IsLowerOpen\":false,\"AcceptWarns\":[]}").getAsJsonObject();
            all.add(type, n);
        }
        return all.getAsJsonObject(type);
    }

    JsonObject findUser(String name) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (str(e.getAsJsonObject(), "name").equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject ownerOf(JsonObject device) {
        String g = str(device, "groupId");
        while (group(g) != null && !"0".equals(str(group(g), "pId"))) g = str(group(g), "pId");
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (str(e.getAsJsonObject(), "id").equals(g)) return e.getAsJsonObject();
        }
        return db.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    JsonObject login(Map<String, String> q) {
        String name = q.getOrDefault("LoginName", "");
        String pwd = q.getOrDefault("LoginPassword", "");
        JsonObject u = findUser(name);
        String mds;
        JsonObject account;
        if (u != null && str(u, "password").equals(pwd)) {
            account = u;
            mds = "M" + str(u, "id");
        } else {
            JsonObject d = findDevice(name);
            if (d == null || !str(d, "password").equals(pwd)) return err(ERR_LOGIN, TEXT_LOGIN);
            account = deviceAccount(d);
            mds = "D" + str(d, "macid");
        }
        JsonObject o = ok();
        o.addProperty("id", str(account, "id"));
        o.addProperty("mds", mds);
        o.addProperty("LoginType", str(account, "loginType"));
        o.addProperty("grade", str(account, "grade"));
        o.addProperty("msg", "");
        o.addProperty("jkbId", "");
        o.addProperty("jkmsg", "");
        return o;
    }

    JsonObject changePassword(JsonObject me, String oldPwd, String newPwd) {
        JsonObject holder = me.has("device") ? findDevice(str(me, "device")) : me;
        if (!str(holder, "password").equals(oldPwd)) return err(ERR_LOGIN, TEXT_LOGIN);
        if (str(holder, "password").equals(newPwd)) return err(ERR_REPEAT_PWD, TEXT_REPEAT_PWD);
        holder.addProperty("password", newPwd);
        return ok();
    }

    /** A new account owning the given device (moved into the account's own group). */
    JsonObject register(String name, String pwd, String macid, String plate) {
        if (name == null || name.isEmpty() || findUser(name) != null) return err(ERR_NAME_TAKEN, "User name already exists");
        JsonObject d = findDevice(macid);
        if (d == null) return noDevice();
        JsonObject u = db.getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        String id = String.valueOf(nextId++);
        u.addProperty("id", id);
        u.addProperty("name", name);
        u.addProperty("password", pwd);
        u.addProperty("phone", name);
        u.add("bills", new JsonArray());
        u.add("disabledPushTypes", new JsonArray());
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("pId", "0");
        g.addProperty("name", name);
        db.getAsJsonArray("groups").add(g);
        db.getAsJsonArray("users").add(u);
        d.addProperty("groupId", id);
        if (plate != null && !plate.isEmpty()) d.addProperty("platenumber", plate);
        return ok();
    }

    JsonObject servers(String version, String host) {
        String current = db.get("serverListVersion").getAsString();
        if (current.equals(version)) return err("509", "");
        JsonArray areas = db.getAsJsonArray("servers").deepCopy();
        for (JsonElement a : areas) {
            for (JsonElement s : a.getAsJsonObject().getAsJsonArray("Servers")) {
                if (str(s.getAsJsonObject(), "Api").isEmpty()) s.getAsJsonObject().addProperty("Api", "http://" + host + "/");
            }
        }
        JsonObject rows = new JsonObject();
        rows.addProperty("version", current);
        rows.add("data", areas);
        JsonObject o = ok();
        o.add("rows", rows);
        return o;
    }

    JsonObject version(String appVersion) {
        String[] have = (appVersion == null ? "" : appVersion).split("\\.");
        String[] latest = db.get("latestAppVersion").getAsString().split("\\.");
        int older = 0;
        try {
            for (int i = 0; i < latest.length && older == 0; i++) {
                int h = i < have.length ? Integer.parseInt(have[i].replaceAll("\\D", "")) : 0;
                older = Integer.compare(Integer.parseInt(latest[i]), h) > 0 ? 1 : (Integer.parseInt(latest[i]) < h ? -1 : 0);
            }
        } catch (NumberFormatException e) {
            older = 0;
        }
        JsonObject v = new JsonObject();
        v.addProperty("isLastest", older > 0 ? 1 : 0);
        v.addProperty("downloadUrl", db.get("downloadUrl").getAsString());
        v.addProperty("shareLink", "");
        v.addProperty("shareQcode", "");
        v.addProperty("command_downloadUrl", "");
        v.addProperty("cmdPluginDownloadUrl", "");
        JsonArray a = new JsonArray();
        a.add(v);
        return ok(a);
    }

    // ---------------------------------------------------------------- groups and devices

    JsonObject group(String id) {
        for (JsonElement e : db.getAsJsonArray("groups")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    Set<String> subtree(String id) {
        Set<String> ids = new HashSet<>();
        ids.add(id);
        boolean grown = true;
        while (grown) {
            grown = false;
            for (JsonElement e : db.getAsJsonArray("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (ids.contains(str(g, "pId")) && ids.add(str(g, "id"))) grown = true;
            }
        }
        return ids;
    }

    JsonObject findDevice(String macid) {
        for (JsonElement e : db.getAsJsonArray("devices")) {
            if (str(e.getAsJsonObject(), "macid").equals(macid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The devices under a group (the session's own group when none is named) that the session may see. */
    List<JsonObject> visible(JsonObject me, String groupId) {
        List<JsonObject> list = new ArrayList<>();
        if (me.has("device")) {
            list.add(findDevice(str(me, "device")));
            return list;
        }
        Set<String> mine = subtree(str(me, "id"));
        Set<String> ids = groupId == null || groupId.isEmpty() || !mine.contains(groupId) ? mine : subtree(groupId);
        for (JsonElement e : db.getAsJsonArray("devices")) {
            if (ids.contains(str(e.getAsJsonObject(), "groupId"))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    JsonObject device(JsonObject me, String macid) {
        for (JsonObject d : visible(me, null)) {
            if (str(d, "macid").equals(macid)) return d;
        }
        return null;
    }

    JsonObject tree(JsonObject me, String id) {
        JsonArray out = new JsonArray();
        String root = me.has("device") ? null : str(me, "id");
        for (JsonElement e : db.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            boolean wanted = id == null || id.isEmpty() ? str(g, "id").equals(root) : str(g, "pId").equals(id);
            if (!wanted || root == null || !subtree(root).contains(str(g, "id"))) continue;
            Set<String> below = subtree(str(g, "id"));
            int count = 0;
            for (JsonElement d : db.getAsJsonArray("devices")) if (below.contains(str(d.getAsJsonObject(), "groupId"))) count++;
            JsonObject t = new JsonObject();
            t.addProperty("id", str(g, "id"));
            t.addProperty("pId", str(g, "pId"));
            t.addProperty("deptName", str(g, "name"));
            t.addProperty("isParent", below.size() > 1 ? 1 : 0);
            t.addProperty("deviceCount", String.valueOf(count));
            out.add(t);
        }
        return ok(out);
    }

    JsonObject deviceList(JsonObject me, List<JsonObject> devices, String search, String mapType) {
        long now = System.currentTimeMillis();
        JsonObject key = new JsonObject();
        for (int i = 0; i < KEYS.length; i++) key.addProperty(KEYS[i], i);
        JsonArray records = new JsonArray();
        Set<String> groupIds = new HashSet<>();
        for (JsonObject d : devices) {
            if (search != null && !(str(d, "fullName") + " " + str(d, "macid") + " " + str(d, "platenumber")).toLowerCase().contains(search.toLowerCase())) {
                continue;
            }
            groupIds.add(str(d, "groupId"));
            String[] r = new String[KEYS.length];
            r[0] = String.valueOf(d.get("heartTime").getAsLong());
            r[1] = str(d, "fullName");
            LatLng p = onMap(d, mapType);
            r[2] = r[4] = String.valueOf(p.longitude);
            r[3] = r[5] = String.valueOf(p.latitude);
            r[6] = String.valueOf(d.get("gpsTime").getAsLong());
            r[7] = r[0];
            r[8] = str(d, "speed");
            r[9] = str(d, "status");
            r[10] = str(d, "dir");
            r[11] = str(d, "macid");
            r[12] = str(ownerOf(d), "id");
            r[13] = "0";
            r[14] = str(d, "iconType");
            r[15] = String.valueOf(now);
            r[16] = str(d, "productType");
            r[17] = String.valueOf(parseTime(str(d, "expireDate")));
            r[18] = str(d, "groupId");
            // 21 comma-separated state fields: field 15 is the position source (0 = GPS).
            r[19] = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
            r[20] = str(d, "electric");
            r[21] = "";
            r[22] = str(d, "sim");
            r[23] = "10";
            r[24] = "0";
            r[25] = str(d, "platenumber");
            r[26] = "";
            r[27] = "";
            JsonArray row = new JsonArray();
            for (String v : r) row.add(v);
            records.add(row);
        }
        JsonArray groups = new JsonArray();
        for (String id : groupIds) {
            JsonObject g = new JsonObject();
            g.addProperty("id", id);
            g.addProperty("name", group(id) == null ? "" : str(group(id), "name"));
            groups.add(g);
        }
        JsonObject block = new JsonObject();
        block.add("key", key);
        block.add("records", records);
        block.add("groups", groups);
        JsonArray data = new JsonArray();
        data.add(block);
        return ok(data);
    }

    /** A device's or track point's seeded GPS fix in the coordinates of the map the app names: BD-09 for BAIDU, else as is. */
    static LatLng onMap(JsonObject d, String mapType) {
        LatLng gps = new LatLng(d.get("lat").getAsDouble(), d.get("lng").getAsDouble());
        return "BAIDU".equals(mapType) ? new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(gps).convert() : gps;
    }

    JsonObject deviceDetails(JsonObject me, String macid) {
        JsonObject d = device(me, macid);
        if (d == null) return noDevice();
        JsonObject m = new JsonObject();
        for (String k : new String[]{"fullName", "macid", "platenumber", "sim", "productType", "activeTime", "expireDate", "linkname", "linktel"}) {
            m.addProperty(k, str(d, k));
        }
        JsonObject g = group(str(d, "groupId"));
        m.addProperty("groupName", g == null ? "" : str(g, "name"));
        return ok(m);
    }

    // ---------------------------------------------------------------- tracks and statistics

    List<JsonObject> points(String macid, long from, long to) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray track = db.getAsJsonObject("tracks").getAsJsonArray(macid);
        if (track == null) return list;
        for (JsonElement e : track) {
            long t = e.getAsJsonObject().get("time").getAsLong();
            if ((from <= 0 || t >= from) && (to <= 0 || t <= to)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static double km(List<JsonObject> pts) {
        double sum = 0;
        for (int i = 1; i < pts.size(); i++) {
            double la1 = Math.toRadians(pts.get(i - 1).get("lat").getAsDouble()), la2 = Math.toRadians(pts.get(i).get("lat").getAsDouble());
            double dla = la2 - la1, dln = Math.toRadians(pts.get(i).get("lng").getAsDouble() - pts.get(i - 1).get("lng").getAsDouble());
            double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dln / 2) * Math.sin(dln / 2);
            sum += 2 * 6371.0 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        }
        return Math.round(sum * 100) / 100.0;
    }

    static long span(List<JsonObject> pts) {
        return pts.size() < 2 ? 0 : pts.get(pts.size() - 1).get("time").getAsLong() - pts.get(0).get("time").getAsLong();
    }

    /** Points as "lng,lat,time,speed,dir,other,source;..." (source 0 = GPS). */
    JsonObject track(JsonObject me, String macid, long from, long to, String mapType) {
        if (device(me, macid) == null) return noDevice();
        JsonArray data = new JsonArray();
        StringBuilder sb = new StringBuilder();
        for (JsonObject p : points(macid, from, to)) {
            LatLng at = onMap(p, mapType);
            sb.append(at.longitude).append(',').append(at.latitude).append(',').append(str(p, "time")).append(',')
                    .append(str(p, "speed")).append(',').append(str(p, "dir")).append(",,0;");
        }
        if (sb.length() > 0) {
            JsonObject o = new JsonObject();
            o.addProperty("Point", sb.toString());
            data.add(o);
        }
        return ok(data);
    }

    JsonObject dayMileage(JsonObject me, String groupId, String day) {
        long from = parseTime(day);
        if (from < 0) from = dayStart(System.currentTimeMillis());
        JsonArray out = new JsonArray();
        for (JsonObject d : visible(me, groupId)) {
            List<JsonObject> pts = points(str(d, "macid"), from, from + 86400000L);
            JsonObject m = new JsonObject();
            m.addProperty("Fullname", str(d, "fullName"));
            m.addProperty("GpsTime", format(d.get("gpsTime").getAsLong()));
            m.addProperty("Macid", str(d, "macid"));
            m.addProperty("MinMil", 0);
            m.addProperty("Mil", km(pts));
            m.addProperty("MaxMil", km(pts));
            out.add(m);
        }
        return ok(out);
    }

    JsonObject trips(JsonObject me, String macid, long from, long to) {
        JsonObject d = device(me, macid);
        if (d == null) return noDevice();
        List<JsonObject> pts = points(macid, from, to);
        JsonArray rows = new JsonArray();
        double maxSpeed = 0;
        for (JsonObject p : pts) maxSpeed = Math.max(maxSpeed, p.get("speed").getAsDouble());
        if (pts.size() > 1) {
            long begin = pts.get(0).get("time").getAsLong(), end = pts.get(pts.size() - 1).get("time").getAsLong();
            JsonObject r = new JsonObject();
            r.addProperty("distance", String.valueOf(km(pts)));
            r.addProperty("maxspeed", String.valueOf(maxSpeed));
            r.addProperty("speed", String.valueOf(span(pts) == 0 ? 0 : Math.round(km(pts) * 3600000.0 / span(pts))));
            r.addProperty("btime", format(begin));
            r.addProperty("etime", format(end));
            r.addProperty("strokeTime", String.valueOf(span(pts) / 1000));
            r.addProperty("driveTime", String.valueOf(span(pts) / 1000));
            r.addProperty("BeginTime", begin);
            r.addProperty("EndTime", end);
            for (String k : new String[]{"totalfuelUsed", "fuelHKM", "totalSpeedoverSeconds", "brakeTimes", "emergencyBrakeTimes",
                    "speedupTimes", "emergencySpeedupTimes", "maxTempc", "jsType", "fraction", "random"}) {
                r.addProperty(k, "0");
            }
            rows.add(r);
        }
        JsonObject trip = new JsonObject();
        trip.addProperty("totalfuel", "0");
        trip.addProperty("totalmil", String.valueOf(km(pts)));
        trip.addProperty("totalDriveTime", String.valueOf(span(pts) / 1000));
        trip.addProperty("avgFuel", "0");
        trip.addProperty("oilPrice", Double.parseDouble(str(d, "oilPrice").isEmpty() ? "0" : str(d, "oilPrice")));
        trip.add("rows", rows);
        JsonArray data = new JsonArray();
        data.add(trip);
        return ok(data);
    }

    JsonObject accMileage(JsonObject me, String groupId, long from, long to, boolean segments) {
        JsonArray list = new JsonArray();
        long totalTime = 0;
        double totalKm = 0;
        int n = 0;
        for (JsonObject d : visible(me, groupId)) {
            List<JsonObject> pts = points(str(d, "macid"), from, to);
            if (pts.size() < 2) continue;
            n++;
            totalTime += span(pts);
            totalKm += km(pts);
            JsonObject r = new JsonObject();
            if (segments) {
                JsonObject a = pts.get(0), b = pts.get(pts.size() - 1);
                r.addProperty("NumberId", String.valueOf(n));
                r.addProperty("AccOnTime", a.get("time").getAsLong());
                r.addProperty("AccOffTime", b.get("time").getAsLong());
                r.addProperty("AccMileage", String.valueOf(km(pts)));
                r.addProperty("Duration", String.valueOf(span(pts)));
                r.addProperty("Time", span(pts));
                r.addProperty("AccOnLat", a.get("lat").getAsDouble());
                r.addProperty("AccOnLng", a.get("lng").getAsDouble());
                r.addProperty("AccOffLat", b.get("lat").getAsDouble());
                r.addProperty("AccOffLng", b.get("lng").getAsDouble());
                r.addProperty("StartPoint", str(d, "fullName"));
                r.addProperty("EndPoint", str(d, "fullName"));
            } else {
                r.addProperty("num", String.valueOf(n));
                r.addProperty("fullname", str(d, "fullName"));
                r.addProperty("macid", str(d, "macid"));
                r.addProperty("userId", str(ownerOf(d), "id"));
                r.addProperty("mil", String.valueOf(km(pts)));
                r.addProperty("Duration", span(pts));
            }
            list.add(r);
        }
        JsonObject block = new JsonObject();
        block.addProperty("tatalTime", totalTime);
        block.addProperty("tatalMil", String.valueOf(Math.round(totalKm * 100) / 100.0));
        block.add(segments ? "rows" : "records", list);
        JsonArray data = new JsonArray();
        data.add(block);
        return ok(data);
    }

    /** Stopped devices (enabled, no GPS move for 5 min) or offline ones (no heartbeat for 25 min). */
    JsonObject stopOrOffline(JsonObject me, String groupId, boolean offline) {
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (JsonObject d : visible(me, groupId)) {
            long heart = d.get("heartTime").getAsLong(), gps = d.get("gpsTime").getAsLong();
            boolean isOffline = now - heart > 1500000;
            if (offline ? !isOffline : (isOffline || now - gps <= 300000)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("platenumber", str(d, "platenumber"));
            o.addProperty("macid", str(d, "macid"));
            // How long it has been offline / stopped, in seconds.
            o.addProperty(offline ? "latoffline" : "latstoptime", String.valueOf((now - (offline ? heart : gps)) / 1000));
            o.addProperty("latgpstime", format(gps));
            o.addProperty("lat", d.get("lat").getAsDouble());
            o.addProperty("lng", d.get("lng").getAsDouble());
            o.addProperty("linkName", str(d, "linkname"));
            o.addProperty("linkTel", str(d, "linktel"));
            o.addProperty("addr", "");
            o.addProperty("fullName", str(d, "fullName"));
            out.add(o);
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- fences

    JsonObject fences(JsonObject me, String macid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("fences")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "MacId").equals(macid) && device(me, macid) != null) out.add(f);
        }
        return ok(out);
    }

    JsonObject saveFence(JsonObject me, String id, Map<String, String> q) {
        String macid = q.get("MacId");
        if (device(me, macid) == null) return noDevice();
        JsonObject f = null;
        for (JsonElement e : db.getAsJsonArray("fences")) {
            if (id != null && str(e.getAsJsonObject(), "Id").equals(id)) f = e.getAsJsonObject();
        }
        if (f == null) {
            if (id != null) return err(ERR_METHOD, "No fence " + id);
            f = new JsonObject();
            f.addProperty("Id", String.valueOf(nextId++));
            f.addProperty("UserId", str(me, "id"));
            db.getAsJsonArray("fences").add(f);
        }
        f.addProperty("MacId", macid);
        f.addProperty("FenceName", q.getOrDefault("FenceName", ""));
        f.addProperty("Status", q.getOrDefault("Status", "1"));
        f.addProperty("Lat", Double.parseDouble(q.getOrDefault("Lat", "0")));
        f.addProperty("Lng", Double.parseDouble(q.getOrDefault("Lng", "0")));
        f.addProperty("Radius", q.getOrDefault("Radius", "0"));
        f.addProperty("Height", Double.parseDouble(q.getOrDefault("Height", "0")));
        f.addProperty("MapType", q.getOrDefault("MapType", ""));
        return ok();
    }

    JsonObject defence(JsonObject me, String macid) {
        JsonObject d = device(me, macid);
        if (d == null) return noDevice();
        JsonObject g = new JsonObject();
        g.addProperty("macid", macid);
        g.addProperty("DefenceLat", d.get("lat").getAsDouble());
        g.addProperty("DefenceLon", d.get("lng").getAsDouble());
        g.addProperty("DefenceRad", 0);
        g.addProperty("DefenceStatus", 0);
        g.addProperty("SpeedLimit", Double.parseDouble(str(d, "speedLimit").isEmpty() ? "0" : str(d, "speedLimit")));
        g.addProperty("language", "en");
        g.addProperty("mapType", "");
        g.addProperty("Id", "");
        g.addProperty("RegionName", "");
        return ok(g);
    }

    // ---------------------------------------------------------------- alarms

    static final String[] ALARM_NAMES = {"", "SOS alarm", "Power cut alarm", "Vibration alarm", "Enter fence alarm",
            "Leave fence alarm", "Over-speed alarm", "Low battery alarm", "Displacement alarm", "ACC on", "ACC off"};

    static String alarmName(int classify) {
        if (classify > 0 && classify < ALARM_NAMES.length) return ALARM_NAMES[classify];
        return classify == 15 ? "Offline alarm" : classify == 38 ? "Fatigue-driving alarm" : "Alarm";
    }

    /** Alarms of the session's devices older than minTime (a date or a time: the app asks up to tomorrow, then pages on), newest first. */
    JsonObject alarms(JsonObject me, String groupId, String minTime, String pageSize) {
        long bound = parseTime(minTime);
        int size = pageSize == null || pageSize.isEmpty() ? 20 : Integer.parseInt(pageSize);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("alarms")) {
            JsonObject a = e.getAsJsonObject();
            long t = a.get("time").getAsLong();
            JsonObject d = device(me, str(a, "Macid"));
            if (d == null || !visible(me, groupId).contains(d)) continue;
            if (bound > 0 && t >= bound) continue;
            found.add(a);
        }
        found.sort((x, y) -> Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject a : found.subList(0, Math.min(size, found.size()))) {
            JsonObject d = findDevice(str(a, "Macid"));
            JsonObject o = a.deepCopy();
            o.remove("time");
            o.addProperty("Fullname", str(d, "fullName"));
            o.addProperty("ClassifyDescribe", alarmName(a.get("Classify").getAsInt()));
            o.addProperty("classifyType", str(a, "Classify"));
            o.addProperty("Ptime", format(a.get("time").getAsLong()));
            o.addProperty("Addtime", format(a.get("time").getAsLong()));
            o.addProperty("Notea", "");
            o.addProperty("Nexus", "");
            out.add(o);
        }
        return ok(out);
    }

    /** The latest alarm of each device (of one classify when given). */
    JsonObject latestAlarms(JsonObject me, String groupId, String classify) {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject d : visible(me, groupId)) {
            JsonObject latest = null;
            for (JsonElement e : db.getAsJsonArray("alarms")) {
                JsonObject a = e.getAsJsonObject();
                if (!str(a, "Macid").equals(str(d, "macid")) || (classify != null && !classify.isEmpty() && !classify.equals(str(a, "Classify")))) continue;
                if (latest == null || a.get("time").getAsLong() > latest.get("time").getAsLong()) latest = a;
            }
            if (latest == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Macid", str(d, "macid"));
            o.addProperty("Ptime", format(latest.get("time").getAsLong()));
            o.addProperty("Lon", latest.get("Lon").getAsDouble());
            o.addProperty("Lat", latest.get("Lat").getAsDouble());
            o.addProperty("Id", str(latest, "Id"));
            o.addProperty("FullName", str(d, "fullName"));
            o.addProperty("IntervalTime", String.valueOf((now - latest.get("time").getAsLong()) / 60000));
            o.addProperty("linkName", str(d, "linkname"));
            o.addProperty("linkTel", str(d, "linktel"));
            o.addProperty("addr", "");
            o.addProperty("platenumber", str(d, "platenumber"));
            out.add(o);
        }
        return ok(out);
    }

    /** Marks one alarm (or all of the session's) as read, or removes a processed one; answers data [{"Result":true}]. */
    JsonObject markAlarms(JsonObject me, String id, boolean remove) {
        boolean any = false;
        for (java.util.Iterator<JsonElement> it = db.getAsJsonArray("alarms").iterator(); it.hasNext(); ) {
            JsonObject a = it.next().getAsJsonObject();
            if ((id == null || str(a, "Id").equals(id)) && device(me, str(a, "Macid")) != null) {
                if (remove) it.remove();
                else a.addProperty("Visited", "1");
                any = true;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("Result", any);
        JsonArray a = new JsonArray();
        a.add(r);
        return ok(a);
    }

    // ---------------------------------------------------------------- commands, media, money

    JsonObject sendCommand(JsonObject me, Map<String, String> q) {
        JsonObject d = device(me, q.get("macid"));
        if (d == null) return noDevice();
        String no = String.valueOf(nextId++);
        JsonObject c = new JsonObject();
        c.addProperty("CmdNo", no);
        c.addProperty("Macid", q.get("macid"));
        c.addProperty("Status", true);
        c.addProperty("ResponseMsg", q.getOrDefault("cmd", "") + " " + q.getOrDefault("param", "") + ": OK");
        if (!db.has("commands")) db.add("commands", new JsonArray());
        db.getAsJsonArray("commands").add(c);
        JsonObject r = new JsonObject();
        r.addProperty("CmdNo", no);
        r.addProperty("ReturnMsg", "SEND_OK");
        JsonArray a = new JsonArray();
        a.add(r);
        return ok(a);
    }

    JsonObject commandResult(JsonObject me, String macid, String cmdNo) {
        if (device(me, macid) == null) return noDevice();
        JsonArray out = new JsonArray();
        if (db.has("commands")) {
            for (JsonElement e : db.getAsJsonArray("commands")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "CmdNo").equals(cmdNo)) {
                    JsonObject o = c.deepCopy();
                    o.remove("Macid");
                    out.add(o);
                }
            }
        }
        return ok(out);
    }

    /**
     * Pictures or videos of a device, newest first, older than MinTime when given, at most Count. A picture's
     * PicName is the address this server serves it at (see picture).
     */
    JsonObject media(JsonObject me, String kind, String macid, String minTime, String count, String host) {
        if (device(me, macid) == null) return noDevice();
        long bound = parseTime(minTime);
        int max = count == null || count.isEmpty() ? 20 : Integer.parseInt(count);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(kind)) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "Macid").equals(macid) && (bound <= 0 || m.get("time").getAsLong() < bound)) found.add(m);
        }
        found.sort((x, y) -> Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject m : found.subList(0, Math.min(max, found.size()))) {
            JsonObject o = m.deepCopy();
            o.remove("time");
            o.addProperty("Addtime", format(m.get("time").getAsLong()));
            o.addProperty("Time", m.get("time").getAsLong());
            if (m.has("PicName")) o.addProperty("PicName", "http://" + host + "/pictures/" + str(m, "PicName"));
            out.add(o);
        }
        return ok(out);
    }

    /** Chat records between the session and a device, newest first, older than the bound when given. */
    JsonObject records(JsonObject me, String target, String bound, String count) {
        long limit = parseTime(bound);
        int max = count == null || count.isEmpty() ? 20 : Integer.parseInt(count);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("multimedia")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "Target").equals(target) && (limit <= 0 || m.get("time").getAsLong() < limit)) found.add(m);
        }
        found.sort((x, y) -> Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject m : found.subList(0, Math.min(max, found.size()))) {
            JsonObject o = m.deepCopy();
            o.remove("time");
            o.addProperty("Addtime", m.get("time").getAsLong());
            out.add(o);
        }
        return ok(out);
    }

    /** Keeps an uploaded voice file (multipart part FileData) for DownVoice and lists it as a record. */
    JsonObject postMultimedia(JsonObject me, Map<String, String> q, byte[] body, String contentType) {
        String macid = q.get("Macid");
        if (device(me, macid) == null) return noDevice();
        String id = String.valueOf(nextId++);
        String fileName = id + ".amr";
        files.put(fileName, filePart(body, contentType));
        long now = System.currentTimeMillis();
        JsonObject m = new JsonObject();
        m.addProperty("Id", id);
        m.addProperty("UserId", str(me, "id"));
        m.addProperty("Target", macid);
        m.addProperty("Content", fileName);
        // The app's record types: "0" voice, "1" text.
        m.addProperty("InfoType", "0");
        m.addProperty("IsUser", true);
        m.addProperty("time", now);
        m.addProperty("timeLen", "0");
        db.getAsJsonArray("multimedia").add(m);
        JsonObject r = new JsonObject();
        r.addProperty("FileName", fileName);
        r.addProperty("Id", id);
        r.addProperty("Time", now);
        JsonArray a = new JsonArray();
        a.add(r);
        return ok(a);
    }

    /** The content of the first file part of a multipart body (the whole body otherwise). */
    static byte[] filePart(byte[] body, String contentType) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return body;
        byte[] boundary = ("\r\n--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("filename=");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        if (start < 0) return body;
        int end = text.indexOf(new String(boundary, StandardCharsets.ISO_8859_1), start + 4);
        return java.util.Arrays.copyOfRange(body, start + 4, end < 0 ? body.length : end);
    }

    JsonObject bills(JsonObject me, String index) {
        int page = index == null || index.isEmpty() ? 0 : Integer.parseInt(index);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : me.getAsJsonArray("bills")) all.add(e.getAsJsonObject());
        all.sort((x, y) -> Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong()));
        JsonArray out = new JsonArray();
        // Pages of 30; the app counts its index from 0 or 1, so both start at the newest bill.
        int from = Math.max(0, page - 1) * 30;
        for (int i = from; i < Math.min(all.size(), from + 30); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("Amount", str(all.get(i), "Amount"));
            o.addProperty("Content", str(all.get(i), "Content"));
            o.addProperty("Time", all.get(i).get("time").getAsLong());
            out.add(o);
        }
        return ok(out);
    }

    /** An order waiting for payment; its state is never paid (GetExpendState answers Failure). */
    JsonObject order() {
        String id = "order" + (nextId++);
        JsonObject p = new JsonObject();
        for (String k : new String[]{"appid", "partnerid", "noncestr", "sign"}) p.addProperty(k, "");
        p.addProperty("prepayid", id);
        p.addProperty("packages", "Sign=WXPay");
        p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject o = new JsonObject();
        o.add("payment", p);
        o.addProperty("OrderId", id);
        o.addProperty("Data", "");
        return o;
    }

    /** A seeded picture as a placeholder image: a PNG of one colour, worked out from its name; null for no such picture. */
    byte[] picture(String name) {
        for (JsonElement e : db.getAsJsonArray("pictures")) {
            if (!str(e.getAsJsonObject(), "PicName").equals(name)) continue;
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, name.hashCode() & 0xffffff);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(image, "png", png);
            } catch (IOException x) {
                throw new java.io.UncheckedIOException(x);
            }
            return png.toByteArray();
        }
        return null;
    }

    String page(String path, Map<String, String> q) {
        String title = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h3>").append(title).append("</h3>");
        String macid = q.get("macid");
        if (macid != null && findDevice(macid) != null) sb.append("<p>").append(str(findDevice(macid), "fullName")).append("</p>");
        if (db.has("commands") && title.equals("issuedRecords")) {
            sb.append("<ul>");
            for (JsonElement e : db.getAsJsonArray("commands")) sb.append("<li>").append(str(e.getAsJsonObject(), "ResponseMsg")).append("</li>");
            sb.append("</ul>");
        }
        return sb.append("</body></html>").toString();
    }

    // ---------------------------------------------------------------- push

    void acceptPush() {
        while (!push.isClosed()) {
            try {
                Socket s = push.accept();
                Thread t = new Thread(() -> pushSession(s), "push-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Checks the login line, then sends the user's queued messages and keeps the connection until the client leaves. */
    void pushSession(Socket s) {
        try (Socket socket = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            JsonObject login = JsonParser.parseString(in.readLine()).getAsJsonObject();
            String id = str(login, "pushId");
            int comma = id.lastIndexOf(',');
            String[] parts = (comma < 0 ? id : id.substring(0, comma)).split("\\.", 3);
            String name = parts.length == 3 ? parts[2] : "";
            String pwd = comma < 0 ? "" : id.substring(comma + 1);
            List<String> lines = new ArrayList<>();
            synchronized (this) {
                JsonObject u = findUser(name);
                JsonObject d = findDevice(name);
                JsonObject me = u != null && str(u, "password").equals(pwd) ? u
                        : d != null && str(d, "password").equals(pwd) ? deviceAccount(d) : null;
                if (me == null) return;
                Set<String> off = new HashSet<>();
                for (JsonElement e : me.getAsJsonArray("disabledPushTypes")) off.add(e.getAsString());
                // Each queued message goes out once: it leaves the queue as it is sent (or left out).
                for (java.util.Iterator<JsonElement> it = db.getAsJsonArray("pushQueue").iterator(); it.hasNext(); ) {
                    JsonObject m = it.next().getAsJsonObject();
                    if (!str(m, "user").equals(name)) continue;
                    it.remove();
                    JsonArray data = new JsonArray();
                    for (JsonElement item : m.getAsJsonArray("data")) {
                        if (!"1".equals(str(m, "type")) || !off.contains(str(item.getAsJsonObject(), "classify"))) data.add(item);
                    }
                    if (data.size() == 0) continue;
                    JsonObject line = new JsonObject();
                    line.addProperty("type", str(m, "type"));
                    line.add("data", data);
                    lines.add(line.toString());
                }
            }
            OutputStream out = socket.getOutputStream();
            for (String line : lines) out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            while (in.readLine() != null) {
                // the client sends nothing more; wait until it closes
            }
        } catch (IOException | RuntimeException e) {
            // connection gone or bad login line
        }
    }

    // ---------------------------------------------------------------- small helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String format(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static long dayStart(long ms) {
        return parseTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms)));
    }

    /** Epoch ms from digits (ms) or a date / date-time text; -1 when empty or unreadable. */
    static long parseTime(String s) {
        if (s == null || s.trim().isEmpty()) return -1;
        s = s.trim().replace('/', '-');
        if (s.matches("\\d{9,}")) return Long.parseLong(s);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(f);
                fmt.setLenient(false);
                if (s.length() >= 8) return fmt.parse(s).getTime();
            } catch (ParseException e) {
                // try the next form
            }
        }
        return -1;
    }
}
