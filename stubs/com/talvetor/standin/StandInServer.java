/*
 * Stand-in for the hospital's server, which can't be had: a small JDK HTTP server that keeps
 * accounts, SMS codes, sessions and push queues in memory and computes every answer from them and
 * from the seed file seed.json. It uses no org.json or android classes, so it runs on a plain JVM.
 * Calls are form POSTs to /<path> answered {"ok":true,"data":...} or {"ok":false,"message":"..."};
 * GET /<page> serves the seed's pages and /photo.png a doctor photo.
 */
package com.talvetor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;

@SuppressWarnings("unchecked")
public class StandInServer {
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPwmnATAALbAbQ+eVLWAAAAAElFTkSuQmCC";
    private static final String EXPIRED = "登录已失效，请重新登录";
    private final Map<String, Object> seed;
    private final Map<String, Map<String, Object>> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(); // "mobile/type" -> code
    private final Map<String, String> sessions = new HashMap<>(); // live session -> mobile
    private final Map<String, List<Object>> pushes = new HashMap<>(); // session -> queued messages
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private HttpServer http;
    private int orders;
    private String text; // the seed reader's input and position
    private int pos;

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer();
            server.http = HttpServer.create(new InetSocketAddress(port), 0);
            server.http.createContext("/", server::serve);
            server.http.setExecutor(server.pool);
            server.http.start();
            System.out.println("Stand-in hospital server on port " + port);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StandInServer() throws IOException {
        text = new String(Files.readAllBytes(Paths.get("stubs/com/talvetor/standin/seed.json")), "UTF-8");
        seed = (Map<String, Object>) read();
        for (Object a : list("accounts")) {
            accounts.put((String) ((Map<String, Object>) a).get("mobile"), (Map<String, Object>) a);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last issued for this mobile and type (1 sign-up, 2 reset). */
    public synchronized String lastCode(String mobile, int type) {
        return codes.get(mobile + "/" + type);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        Object page = ((Map<String, Object>) seed.get("pages")).get(path);
        byte[] out;
        if (page != null || path.equals("photo.png")) {
            out = page != null ? ((String) page).getBytes("UTF-8") : Base64.getDecoder().decode(PNG);
            exchange.getResponseHeaders().set("Content-Type", page != null ? "text/html; charset=utf-8" : "image/png");
        } else {
            Map<String, String> form = new HashMap<>();
            Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            for (String field : (in.hasNext() ? in.next() : "").split("&")) {
                String[] kv = field.split("=", 2);
                if (kv.length == 2) {
                    form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            String reply;
            try {
                reply = json(map("ok", true, "data", answer(path, form, base)));
            } catch (Exception e) {
                reply = json(map("ok", false, "message", e.getMessage()));
            }
            out = reply.getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private synchronized Object answer(String path, Map<String, String> form, String base) throws Exception {
        String mobile = form.get("mobile");
        String type = form.get("type");
        Map<String, Object> account = accounts.get(mobile);
        List<Object> result = new ArrayList<>();
        switch (path) {
            case "login":
                if (account == null) {
                    throw new Exception("该手机号未注册");
                }
                if (!account.get("password").equals(form.get("password"))) {
                    throw new Exception("密码错误");
                }
                // The account's older sessions end, each with a -1 push message.
                sessions.entrySet().removeIf(e -> e.getValue().equals(mobile) && pushes.computeIfAbsent(e.getKey(),
                        k -> new ArrayList<>()).add(map("type", -1, "text", "您的账号已在其他设备登录")));
                notifyAll();
                String session = UUID.randomUUID().toString();
                sessions.put(session, mobile);
                return session;
            case "push":
                String s = form.get("session");
                long end = System.currentTimeMillis() + 5000;
                List<Object> queued;
                while ((queued = pushes.remove(s)) == null) {
                    long left = end - System.currentTimeMillis();
                    if (!sessions.containsKey(s)) {
                        throw new Exception(EXPIRED);
                    }
                    if (left <= 0) {
                        return result;
                    }
                    wait(left);
                }
                return queued;
            case "sendVerifyCode":
                if (type.equals("1") && account != null) {
                    throw new Exception("该手机号已注册");
                }
                if (type.equals("2") && account == null) {
                    throw new Exception("该手机号未注册");
                }
                String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
                codes.put(mobile + "/" + type, code);
                System.out.println("[stand-in SMS] " + mobile + " type " + type + " code " + code);
                return true;
            case "checkVerifyCode":
                checkCode(form, type);
                return true;
            case "register":
                checkCode(form, "1");
                if (account != null) {
                    throw new Exception("该手机号已注册");
                }
                accounts.put(mobile, map("mobile", mobile, "password", form.get("password"), "userName", mobile, "realNameState", 0));
                return true;
            case "resetPassword":
                checkCode(form, "2");
                account.put("password", form.get("password"));
                return true;
            case "info":
                return base + "info.html";
            case "guideline":
                return base + "guide.html";
            case "version":
                Map<String, Object> version = new LinkedHashMap<>((Map<String, Object>) seed.get("version"));
                version.put("downloadUrl", base + version.get("downloadUrl"));
                return version;
            case "hospitalDetail":
                Map<String, Object> sub = find("subHospitals", "code", form.get("subHospital"));
                return sub != null ? sub : seed.get("hospital");
            case "subHospitals":
            case "departments":
                return seed.get(path);
            case "doctors":
                for (Object d : list("doctors")) {
                    if (((Map<String, Object>) d).get("deptId").equals(form.get("deptId"))) {
                        result.add(doctor((Map<String, Object>) d, base));
                    }
                }
                return result;
            case "doctor":
                Map<String, Object> doctor = find("doctors", "id", form.get("doctorId"));
                if (doctor == null) {
                    throw new Exception("医生不存在");
                }
                return doctor(doctor, base);
            case "shifts":
                Calendar today = Calendar.getInstance();
                for (Object o : list("shifts")) {
                    Map<String, Object> shift = new LinkedHashMap<>((Map<String, Object>) o);
                    if (shift.get("doctorId").equals(form.get("doctorId"))) {
                        Calendar day = Calendar.getInstance();
                        day.clear();
                        day.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE) + (Integer) shift.get("day"));
                        shift.put("clinicDate", day.getTimeInMillis());
                        shift.put("deptId", find("doctors", "id", shift.get("doctorId")).get("deptId"));
                        result.add(shift);
                    }
                }
                return result;
        }
        Map<String, Object> user = accounts.get(sessions.get(form.get("session")));
        if (user == null) {
            throw new Exception(EXPIRED);
        }
        switch (path) {
            case "personalInfo":
                return map("userName", user.get("userName"), "mobile", user.get("mobile"), "realNameState", user.get("realNameState"));
            case "modifyPassword":
                if (!user.get("password").equals(form.get("oldPassword"))) {
                    throw new Exception("原密码错误");
                }
                user.put("password", form.get("newPassword"));
                return true;
            case "setRealName":
                if (form.get("name").isEmpty() || !form.get("idNumber").matches("\\d{15}|\\d{17}[\\dX]")) {
                    throw new Exception("姓名或身份证号不正确");
                }
                user.put("userName", form.get("name"));
                user.put("realNameState", 1);
                return true;
            case "payOrder":
                Map<String, Object> shift = find("shifts", "id", form.get("orderInfo"));
                if (shift == null) {
                    throw new Exception("号源不存在");
                }
                int price = (Integer) shift.get("price");
                return String.format("partner=\"standin\"&out_trade_no=\"%d\"&subject=\"挂号费\"&total_fee=\"%d.%02d\"&pay_mode=\"%s\"",
                        ++orders, price / 100, price % 100, form.get("payMode"));
        }
        throw new Exception("未知请求 " + path);
    }

    private void checkCode(Map<String, String> form, String type) throws Exception {
        if (!String.valueOf(codes.get(form.get("mobile") + "/" + type)).equals(form.get("code"))) {
            throw new Exception("验证码错误");
        }
    }

    /** A doctor with hospital, department, photo and schedule flag: 0 no shifts, 1 bookable, 2 full. */
    private Map<String, Object> doctor(Map<String, Object> d, String base) {
        Map<String, Object> r = new LinkedHashMap<>(d);
        r.put("hospName", ((Map<String, Object>) seed.get("hospital")).get("name"));
        r.put("deptName", find("departments", "id", d.get("deptId")).get("name"));
        r.put("photoUrl", base + "photo.png");
        int flag = 0;
        for (Object o : list("shifts")) {
            Map<String, Object> shift = (Map<String, Object>) o;
            if (d.get("id").equals(shift.get("doctorId"))) {
                flag = flag == 1 || "AVAILABLE".equals(shift.get("status")) ? 1 : 2;
            }
        }
        r.put("scheduleFlag", flag);
        return r;
    }

    private List<Object> list(String name) {
        return (List<Object>) seed.get(name);
    }

    private Map<String, Object> find(String list, String key, Object value) {
        for (Object o : list(list)) {
            if (value != null && value.equals(((Map<String, Object>) o).get(key))) {
                return (Map<String, Object>) o;
            }
        }
        return null;
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** Writes maps, lists, strings, numbers and booleans as JSON. */
    private static String json(Object o) {
        StringBuilder b = new StringBuilder();
        if (o instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                b.append(',').append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return "{" + b.substring(Math.min(1, b.length())) + "}";
        }
        if (o instanceof List) {
            for (Object e : (List<Object>) o) {
                b.append(',').append(json(e));
            }
            return "[" + b.substring(Math.min(1, b.length())) + "]";
        }
        if (o instanceof String) {
            return "\"" + ((String) o).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
        }
        return String.valueOf(o);
    }

    /** Reads the seed's JSON: objects, arrays, strings, integers and booleans; commas and colons count as blanks. */
    private Object read() {
        char c;
        while (" \t\r\n,:".indexOf(c = text.charAt(pos++)) >= 0) {
        }
        if (c == '{' || c == '[') {
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            for (Object o; (o = read()) != null; ) {
                if (c == '[') {
                    l.add(o);
                } else {
                    m.put((String) o, read());
                }
            }
            return c == '{' ? m : l;
        }
        if (c == '}' || c == ']') {
            return null;
        }
        StringBuilder b = new StringBuilder();
        if (c == '"') {
            while ((c = text.charAt(pos++)) != '"') {
                b.append(c == '\\' ? text.charAt(pos++) : c);
            }
            return b.toString();
        }
        for (pos--; ",}] \t\r\n".indexOf(text.charAt(pos)) < 0; ) {
            b.append(text.charAt(pos++));
        }
        String w = b.toString();
        return w.equals("true") || w.equals("false") ? (Object) Boolean.valueOf(w) : Integer.valueOf(w);
    }
}
