/*
 * Stand-in for the app's back end (cannot be had here): a small working server that answers every
 * call the app makes (Config.SHOPBASEURL + "index.php?s=/..."), with its state in memory, seeded
 * from stubs/server/seed.json. It is not the real back end and holds no real data.
 *
 * - Routes on the query parameter s, ignoring case. GET calls bring their fields in the query, POST
 *   calls a JSON body (NetUtils); the common fields ride along, uid + login_salt must name a
 *   session opened by Shopapp/user/login (else code 3001, login expired); sign is not checked.
 * - Every answer is HTTP 200 {"data": Base64(AES/ECB/PKCS5Padding(envelope))}, the envelope being
 *   {"code", "message", "data"}: 2000 success, 2001 refused (message says why), 2003 nothing found,
 *   2013 unknown battery code, 2020 payment not completed, 2404 unknown call, 2500 server fault,
 *   3001 login expired.
 * - The bank (ThridParty/bank_pay, user/withdraw) is not rebuilt: payments go through
 *   PaymentGateway, which answers unpaid; only a test may install another one.
 *
 * Start: StubServer.start(port) in-process (0 = a free port), or main [port [aesKey]] (default
 * 8080). System properties: stub.seed (seed file path), stub.aesKey (16-character AES key).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each request's query fields and JSON body fields are merged into one map, with body fields
 * overwriting query fields of the same name, and then passed to the synchronized dispatch, so the
 * handlers reach the shared in-memory state one at a time. Every route except login first looks up
 * the session by login_salt and requires its staff id to equal uid; that staff member is then
 * handed to the handler as me. A handler refuses a call by throwing Refuse, which dispatch turns
 * into that code and message. Any other exception escapes to serve and is answered as 2500.
 */
public class StubServer {

    /** The app's AES key (Config.AES_KEY); stub.aesKey or main's second argument overrides it. */
    public static final String DEFAULT_AES_KEY = "apzPPM8MvoDic445";

    /** A bank's payment service, which is not rebuilt here. */
    public interface PaymentGateway {
        /**
         * Moves amount between the shop's balance and the bank card cardNumber: kind "bank_pay"
         * (card to balance, confirmed with smsCode) or "withdraw" (balance to card, smsCode null).
         * Returns true only when the bank reports it paid.
         */
        boolean pay(String kind, String cardNumber, double amount, String smsCode);
    }

    /** No bank can be reached: nothing is ever paid. Only test code may replace it. */
    public static volatile PaymentGateway paymentGateway = new PaymentGateway() {
        @Override
        public boolean pay(String kind, String cardNumber, double amount, String smsCode) {
            return false;
        }
    };

    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String WAITING = "待检测";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final SecretKeySpec aesKey;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Seed db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Pending> pendingPays = new HashMap<>();
    private Route loginRoute;
    private int payCount;

    private StubServer(int port, String key, String seedPath) throws IOException {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        if (keyBytes.length != 16) {
            throw new IllegalArgumentException("AES key must be 16 bytes: " + key);
        }
        aesKey = new SecretKeySpec(keyBytes, "AES");
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8)) {
            db = gson.fromJson(in, Seed.class);
        }
        db.fill();
        addRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with a fresh state from the seed. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, System.getProperty("stub.aesKey", DEFAULT_AES_KEY),
                System.getProperty("stub.seed", "stubs/server/seed.json"));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        if (args.length > 1) {
            System.setProperty("stub.aesKey", args[1]);
        }
        StubServer server = start(port);
        System.out.println("Stand-in back end listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    // ------------------------------------------------------------------ transport

    private interface Route {
        Reply handle(Req r, Staff me);
    }

    private void on(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(read(ex));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply("2500", "服务器错误：" + e, null);
        }
        byte[] body;
        try {
            body = gson.toJson(Collections.singletonMap("data", encrypt(gson.toJson(reply.envelope()))))
                    .getBytes(StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Reply dispatch(Req r) {
        String s = r.s("s");
        if (s == null) {
            return new Reply("2404", "缺少接口参数s", null);
        }
        while (s.startsWith("/")) {
            s = s.substring(1);
        }
        Route route = routes.get(s.toLowerCase(Locale.ROOT));
        if (route == null) {
            return new Reply("2404", "接口不存在：" + s, null);
        }
        Staff me = null;
        if (route != loginRoute) {
            Session session = r.s("login_salt") == null ? null : sessions.get(r.s("login_salt"));
            if (session == null || !session.staff.id.equals(r.s("uid"))) {
                return new Reply("3001", "登录已过期，请重新登录", null);
            }
            me = session.staff;
        }
        try {
            return route.handle(r, me);
        } catch (Refuse refuse) {
            return new Reply(refuse.code, refuse.getMessage(), null);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                r.fields.put(e.getKey(), e.getValue());
            }
        }
        return r;
    }

    private static void form(Req r, String query) throws UnsupportedEncodingException {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            r.fields.put(name, new JsonPrimitive(value));
        }
    }

    private String encrypt(String plain) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey);
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** The fields of one request: query and body together. */
    private static class Req {
        final Map<String, JsonElement> fields = new HashMap<>();

        /** The field as text, trimmed; null when absent or blank. */
        String s(String name) {
            return text(fields.get(name));
        }

        String need(String name, String refusal) {
            String v = s(name);
            if (v == null) {
                throw new Refuse(refusal);
            }
            return v;
        }

        JsonArray array(String name) {
            JsonElement e = fields.get(name);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
        }

        int page() {
            return Math.max(1, whole(s("page"), 1, "页码有误"));
        }

        int pageSize() {
            return Math.max(1, whole(s("pagesize"), 10, "每页条数有误"));
        }
    }

    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String v = (e.isJsonPrimitive() ? e.getAsString() : e.toString()).trim();
        return v.isEmpty() || v.equals("null") ? null : v;
    }

    private static String field(JsonElement item, String name) {
        return item.isJsonObject() ? text(item.getAsJsonObject().get(name)) : null;
    }

    /** A refused call: answered with its code and message, nothing changed. */
    private static class Refuse extends RuntimeException {
        final String code;

        Refuse(String message) {
            this("2001", message);
        }

        Refuse(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class Reply {
        final String code;
        final String message;
        final Object data;

        Reply(String code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        Map<String, Object> envelope() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", code);
            m.put("message", message);
            if (data != null) {
                m.put("data", data);
            }
            return m;
        }
    }

    private static Reply ok(String message, Object data) {
        return new Reply("2000", message, data);
    }

    /** A JSON object from name/value pairs; a null value is sent as "". */
    private static Map<String, Object> obj(Object... nameValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < nameValues.length; i += 2) {
            m.put((String) nameValues[i], nameValues[i + 1] == null ? "" : nameValues[i + 1]);
        }
        return m;
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int size = r.pageSize();
        int from = (r.page() - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int whole(String v, int absent, String refusal) {
        if (v == null) {
            return absent;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Refuse(refusal);
        }
    }

    private static int whole(String v, String refusal) {
        if (v == null) {
            throw new Refuse(refusal);
        }
        return whole(v, 0, refusal);
    }

    /** An amount of money; 0 when absent. */
    private static double money(String v, String refusal) {
        if (v == null) {
            return 0;
        }
        try {
            double d = Double.parseDouble(v);
            if (Double.isNaN(d) || Double.isInfinite(d) || d < 0) {
                throw new Refuse(refusal);
            }
            return cents(d);
        } catch (NumberFormatException e) {
            throw new Refuse(refusal);
        }
    }

    private static double cents(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String fmt(double d) {
        return String.format(Locale.US, "%.2f", cents(d));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean contains(String haystack, String needle) {
        return haystack != null && haystack.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    private static String now() {
        return new SimpleDateFormat(MINUTE, Locale.US).format(new Date());
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** Seconds since the epoch of a "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" time of this machine's zone. */
    private static long seconds(String time) {
        try {
            String pattern = time.length() > 10 ? MINUTE : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern, Locale.US).parse(time).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    private static long epochSeconds(String v) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Refuse("时间有误");
        }
    }

    private static String token() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String nextId(List<String> ids) {
        long max = 0;
        for (String id : ids) {
            try {
                max = Math.max(max, Long.parseLong(id));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not count
            }
        }
        return String.valueOf(max + 1);
    }

    // ------------------------------------------------------------------ state

    private static class Seed {
        List<Staff> staff;
        Map<String, String> regions;
        List<Customer> customers;
        List<Category> categories;
        List<Brand> brands;
        List<Goods> goods;
        List<BatteryModel> battery_models;
        List<Question> questions;
        List<HandleType> handle_types;
        List<StoredCard> stored_cards;
        List<Order> orders;
        List<AfterSale> after_sales;

        void fill() {
            if (regions == null) {
                regions = new HashMap<>();
            }
            staff = list(staff);
            customers = list(customers);
            categories = list(categories);
            brands = list(brands);
            goods = list(goods);
            battery_models = list(battery_models);
            questions = list(questions);
            handle_types = list(handle_types);
            stored_cards = list(stored_cards);
            orders = list(orders);
            after_sales = list(after_sales);
            for (Staff s : staff) {
                s.bank_cards = list(s.bank_cards);
                s.vehicle = list(s.vehicle);
                for (CarRow row : s.vehicle) {
                    row.events = list(row.events);
                }
            }
            for (Goods g : goods) {
                g.cats = list(g.cats);
            }
            for (Order o : orders) {
                o.goods = list(o.goods);
                o.flow = list(o.flow);
            }
            for (AfterSale a : after_sales) {
                a.steps = list(a.steps);
            }
        }

        private static <T> List<T> list(List<T> l) {
            return l == null ? new ArrayList<T>() : l;
        }
    }

    private static class Staff {
        String id, name, phone, password, pay_password, ems_id, gname, address;
        double money;
        List<BankCard> bank_cards;
        List<CarRow> vehicle;
    }

    private static class BankCard {
        String id, name, bank_name, bc_id, mobile, idcard, accttype, validity, cvv2;
        int agreeid;
    }

    /** One goods on a staff member's vehicle; its stock is the sum of its events. */
    private static class CarRow {
        String id, goods_id;
        List<CarEvent> events;
    }

    /** type "in" (stocked from the warehouse), "adjust" (调差, signed) or "out" (delivered). */
    private static class CarEvent {
        String time, type;
        int num;

        CarEvent(String time, String type, int num) {
            this.time = time;
            this.type = type;
            this.num = num;
        }
    }

    /** One vehicle row's figures over a period. */
    private static class Figures {
        final CarRow row;
        final Goods goods;
        long start, in, out;

        Figures(CarRow row, Goods goods) {
            this.row = row;
            this.goods = goods;
        }
    }

    private static class Customer {
        String id, gname, uname, phone, address, province, city, county, freight;
    }

    private static class Category {
        String st_id, st_name, parent;
    }

    private static class Brand {
        String id, sname;
    }

    private static class Goods {
        String id, name, unit, img, sign_id, voltage, capacity;
        double price;
        int stock;
        List<String> cats;
    }

    private static class BatteryModel {
        String id, product_code, specifications_model, product_time, use_month, guarantee_category, sign_id,
                api_type_name, product_branch, coeffcient, proxy_name, count, customer_code;
    }

    private static class Question {
        String question_id, question;
    }

    private static class HandleType {
        String id, handle_type;
    }

    private static class StoredCard {
        String id, card_sn, desc, dealer_uid;
        double money;
    }

    private static class Order {
        String order_id, order_sn, order_type, buyer_uid, is_service, add_time, service_time, cust_order_id;
        double order_money, repayment;
        List<OrderGoods> goods = new ArrayList<>();
        List<Flow> flow = new ArrayList<>();
    }

    private static class OrderGoods {
        String goods_id, goods_name;
        double goods_price;
        int goods_num;
    }

    private static class Flow {
        String time, pay_type, pay_user, money_type;
        double money;
    }

    private static class AfterSale {
        String cust_order_id, customer_ordernum, status, different_status, handle_type, handle_type_id, btn_status,
                different_code, apply_user_id, customer_model_id, customer_question_id, customer_details, take_num,
                goods_id, change_num, remark, handle_user_id, order_addtime, order_id, card_id;
        double different_money, money;
        List<Step> steps = new ArrayList<>();
    }

    private static class Step {
        String handle_details, handle_time, user_name;
    }

    private static class Session {
        final Staff staff;
        final String salt;
        final String token;

        Session(Staff staff, String salt, String token) {
            this.staff = staff;
            this.salt = salt;
            this.token = token;
        }
    }

    /** A top-up waiting for its SMS confirmation. */
    private static class Pending {
        String orderid, thpinfo, staffId;
        BankCard card;
        double money;
    }

    private static <T> T first(List<T> list, Predicate<T> test) {
        for (T t : list) {
            if (test.test(t)) {
                return t;
            }
        }
        return null;
    }

    private Customer customer(String id) {
        return first(db.customers, c -> c.id.equals(id));
    }

    private Goods goods(String id) {
        return first(db.goods, g -> g.id.equals(id));
    }

    private Order orderById(String id) {
        return first(db.orders, o -> o.order_id.equals(id));
    }

    private Order orderBySn(String sn) {
        return first(db.orders, o -> o.order_sn.equals(sn));
    }

    private BatteryModel model(String id) {
        return first(db.battery_models, m -> m.id.equals(id));
    }

    private AfterSale afterSale(String id) {
        return first(db.after_sales, a -> a.cust_order_id.equals(id));
    }

    private StoredCard storedCard(String id) {
        return first(db.stored_cards, c -> c.id.equals(id));
    }

    private String brandName(String id) {
        Brand b = first(db.brands, each -> each.id.equals(id));
        return b == null ? "" : b.sname;
    }

    private String region(String code) {
        String name = db.regions.get(code);
        return name != null ? name : code;
    }

    private String questionText(String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            for (Question q : db.questions) {
                if (q.question_id.equals(id.trim())) {
                    sb.append(sb.length() > 0 ? "，" : "").append(q.question);
                }
            }
        }
        return sb.toString();
    }

    private BankCard card(Staff me, String id) {
        return first(me.bank_cards, c -> c.id.equals(id));
    }

    private CarRow vehicleRow(Staff me, String goodsId) {
        return first(me.vehicle, row -> row.goods_id.equals(goodsId));
    }

    private static int onVehicle(CarRow row) {
        int n = 0;
        for (CarEvent e : row.events) {
            n += "out".equals(e.type) ? -e.num : e.num;
        }
        return n;
    }

    private void checkPayPassword(Staff me, String stpasswd) {
        if (stpasswd == null) {
            throw new Refuse("请输入支付密码");
        }
        if (!stpasswd.equalsIgnoreCase(me.pay_password)) {
            throw new Refuse("支付密码错误");
        }
    }

    // ------------------------------------------------------------------ routes

    private void addRoutes() {
        loginRoute = this::login;
        on("Shopapp/user/login", loginRoute);
        on("Shopapp/user/getUserInfo", this::getUserInfo);
        on("Shopapp/user/getBanks", this::getBanks);
        on("Shopapp/user/addUserBank", this::addUserBank);
        on("Shopapp/user/delUserBank", this::delUserBank);
        on("Shopapp/user/withdraw", this::withdraw);
        on("Shopapp/ThridParty/bank_pay", this::bankPay);

        on("Shopapp/EmsOrder/selUserInfo", this::selUserInfo);
        on("Shopapp/EmsOrder/addUserInfo", this::addUserInfo);
        on("Shopapp/EmsOrder/getOrderDeliveredList", this::getOrderDeliveredList);
        on("Shopapp/EmsOrder/setOrderService", this::setOrderService);
        on("Shopapp/EmsOrder/emsReceivables", this::emsReceivables);
        on("Shopapp/EmsOrder/emsReceivablesOnOrder", this::emsReceivables);
        on("Shopapp/EmsOrder/upCustMoney", this::upCustMoney);
        on("Shopapp/EmsOrder/getPayFlow", this::getPayFlow);
        on("Shopapp/EmsOrder/addLiveOrder", this::addLiveOrder);
        on("Shopapp/EmsOrder/getCartGoods", this::getCartGoods);
        on("Shopapp/EmsOrder/getAllGoods", this::getAllGoods);
        on("Shopapp/EmsOrder/getGoodsAllType", this::getGoodsAllType);
        on("Shopapp/EmsOrder/getGoodsSign", this::getGoodsSign);
        on("Shopapp/EmsOrder/getBatteryAttr", this::getBatteryAttr);
        on("Shopapp/EmsOrder/getGoodsType", this::getGoodsType);
        on("Shopapp/EmsOrder/getGoodsBySupUid", this::getGoodsBySupUid);
        on("Shopapp/EmsOrder/getCustHandleTypes", this::getCustHandleTypes);
        on("Shopapp/EmsOrder/canUseCard", this::canUseCard);
        on("Shopapp/EmsOrder/upCustomerStatus", this::applyAfterSale);
        on("Shopapp/EmsOrder/upCustomerOrder", this::upCustomerOrder);

        on("Shopapp/Customer/getBatteryModel", this::getBatteryModel);
        on("Shopapp/Customer/addCustModel", this::addCustModel);
        on("Shopapp/Customer/getGoodsSign", this::getAllBrands);
        on("Shopapp/Customer/getCustQuestions", this::getCustQuestions);
        on("Shopapp/Customer/upCustomerStatus", this::changeAfterSaleStatus);
        on("Shopapp/Customer/getCustomerOrders", this::getCustomerOrders);
        on("Shopapp/Customer/getCustInfoById", this::getCustInfoById);
        on("Shopapp/Customer/getScheduleById", this::getScheduleById);

        on("Shopapp/Stock/getCarPinList", this::getCarPinList);
        on("Shopapp/Stock/addCarPinList", this::addCarPinList);
        on("Shopapp/Stock/getCarBinGoods", this::getCarBinGoods);
        on("Shopapp/Stock/setCarPinGoods", this::setCarPinGoods);
    }

    // ------------------------------------------------------------------ account

    private Reply login(Req r, Staff none) {
        String phone = r.s("phone");
        String password = r.s("password");
        if (phone == null || password == null) {
            throw new Refuse("请输入手机号和密码");
        }
        for (Staff st : db.staff) {
            if (st.phone.equals(phone) && st.password.equalsIgnoreCase(password)) {
                Session session = new Session(st, token(), token());
                sessions.put(session.salt, session);
                return ok("登录成功", obj("uid", st.id, "login_salt", session.salt,
                        "access_token", session.token, "ems_id", st.ems_id));
            }
        }
        throw new Refuse("手机号或密码错误");
    }

    private Reply getUserInfo(Req r, Staff me) {
        return ok("获取成功", obj("gname", me.gname, "phone", me.phone, "address", me.address, "money", fmt(me.money)));
    }

    private Reply getBanks(Req r, Staff me) {
        List<Object> rows = new ArrayList<>();
        for (BankCard c : me.bank_cards) {
            rows.add(obj("id", c.id, "bank_name", c.bank_name, "accttype", c.accttype, "agreeid", c.agreeid,
                    "bc_id", c.bc_id, "mobile", c.mobile));
        }
        return ok(rows.isEmpty() ? "暂无绑定的银行卡" : "获取成功", rows);
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = number.length() - 1, j = 0; i >= 0; i--, j++) {
            int k = number.charAt(i) - '0';
            if (j % 2 == 1) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            sum += k;
        }
        return sum % 10 == 0;
    }

    private Reply addUserBank(Req r, Staff me) {
        String name = r.need("name", "请输入持卡人姓名");
        String bank = r.need("bank_name", "请选择开户银行");
        String number = r.need("bc_id", "请输入银行卡号").replace(" ", "");
        String mobile = r.need("mobile", "请输入银行预留手机号");
        String idcard = r.need("idcard", "请输入身份证号");
        String type = r.need("accttype", "请选择银行卡类型");
        if (!type.equals("00") && !type.equals("01")) {
            throw new Refuse("银行卡类型有误");
        }
        if (!luhn(number)) {
            throw new Refuse("银行卡号有误");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new Refuse("银行预留手机号有误");
        }
        if (!idcard.matches("\\d{17}[\\dXx]|\\d{15}")) {
            throw new Refuse("身份证号有误");
        }
        String validity = r.s("validity");
        String cvv2 = r.s("cvv2");
        if (type.equals("01")) {
            if (validity == null) {
                throw new Refuse("请输入信用卡有效期");
            }
            if (cvv2 == null || !cvv2.matches("\\d{3}")) {
                throw new Refuse("请输入信用卡背面的三位安全码");
            }
        }
        BankCard card = first(me.bank_cards, c -> c.bc_id.equals(number));
        if (card != null && card.agreeid != 0) {
            throw new Refuse("该银行卡已绑定");
        }
        List<String> ids = new ArrayList<>();
        int agree = 1000;
        for (Staff st : db.staff) {
            for (BankCard c : st.bank_cards) {
                ids.add(c.id);
                agree = Math.max(agree, c.agreeid);
            }
        }
        if (card == null) {
            card = new BankCard();
            card.id = nextId(ids);
            me.bank_cards.add(card);
        }
        card.name = name;
        card.bank_name = bank;
        card.bc_id = number;
        card.mobile = mobile;
        card.idcard = idcard;
        card.accttype = type;
        card.validity = type.equals("01") ? validity : "";
        card.cvv2 = type.equals("01") ? cvv2 : "";
        card.agreeid = agree + 1;
        return ok("绑定成功", obj("id", card.id));
    }

    private Reply delUserBank(Req r, Staff me) {
        checkPayPassword(me, r.s("stpasswd"));
        BankCard card = card(me, r.s("bank_id"));
        if (card == null) {
            throw new Refuse("银行卡不存在");
        }
        me.bank_cards.remove(card);
        return ok("解绑成功", null);
    }

    private BankCard verifiedCard(Staff me, String id) {
        BankCard card = card(me, id);
        if (card == null) {
            throw new Refuse("请选择银行卡");
        }
        if (card.agreeid == 0) {
            throw new Refuse("该银行卡未实名认证，请重新绑定银行卡");
        }
        return card;
    }

    private Reply withdraw(Req r, Staff me) {
        double amount = money(r.s("money"), "提现金额有误");
        if (amount <= 0) {
            throw new Refuse("请输入提现金额");
        }
        if (amount > me.money + 0.001) {
            throw new Refuse("提现金额不能大于余额" + fmt(me.money));
        }
        BankCard card = verifiedCard(me, r.s("bank_id"));
        checkPayPassword(me, r.s("stpasswd"));
        if (!paymentGateway.pay("withdraw", card.bc_id, amount, null)) {
            throw new Refuse("2020", "支付未完成：银行支付服务不可用");
        }
        me.money = cents(me.money - amount);
        return ok("提现成功", obj("money", fmt(amount)));
    }

    /** Top-up from a bound card in three steps: apply (SMS sent), resend the SMS, confirm with the SMS code. */
    private Reply bankPay(Req r, Staff me) {
        String step = r.need("pay_type", "支付类型有误");
        BankCard card = verifiedCard(me, r.s("bank_id"));
        String masked = card.mobile.length() == 11 ? card.mobile.substring(0, 3) + "****" + card.mobile.substring(7) : card.mobile;
        if (step.equals("PAYAPPLYAGREE")) {
            double amount = money(r.s("money"), "充值金额有误");
            if (amount <= 0) {
                throw new Refuse("请输入充值金额");
            }
            Pending p = new Pending();
            p.orderid = "CZ" + stamp() + (++payCount);
            p.thpinfo = token();
            p.staffId = me.id;
            p.card = card;
            p.money = amount;
            pendingPays.put(p.orderid, p);
            return ok("验证码已发送至" + masked, obj("thpinfo", p.thpinfo, "orderid", p.orderid));
        }
        Pending p = r.s("orderid") == null ? null : pendingPays.get(r.s("orderid"));
        if (p == null || !p.staffId.equals(me.id) || p.card != card) {
            throw new Refuse("充值单不存在，请重新获取验证码");
        }
        if (step.equals("PAYSMSAGREE")) {
            p.thpinfo = token();
            return ok("验证码已重新发送至" + masked, obj("thpinfo", p.thpinfo, "orderid", p.orderid));
        }
        if (!step.equals("PAYAGREECONFIRM")) {
            throw new Refuse("支付类型有误");
        }
        String sms = r.need("smscode", "请输入验证码");
        if (!p.thpinfo.equals(r.s("thpinfo"))) {
            throw new Refuse("验证码已失效，请重新获取");
        }
        if (!paymentGateway.pay("bank_pay", card.bc_id, p.money, sms)) {
            throw new Refuse("2020", "支付未完成：银行支付服务不可用");
        }
        pendingPays.remove(p.orderid);
        me.money = cents(me.money + p.money);
        return ok("充值成功", obj("orderid", p.orderid));
    }

    // ------------------------------------------------------------------ customers

    private Map<String, Object> customerJson(Customer c) {
        return obj("id", c.id, "gname", c.gname, "uname", c.uname, "phone", c.phone, "address", c.address,
                "province", region(c.province), "city", region(c.city), "county", region(c.county),
                "freight", blank(c.freight) ? "免运费" : c.freight);
    }

    private Reply selUserInfo(Req r, Staff me) {
        String keyword = r.need("keyword", "请输入搜索内容");
        List<Object> rows = new ArrayList<>();
        for (Customer c : db.customers) {
            if (contains(c.phone, keyword) || contains(c.gname, keyword) || contains(c.uname, keyword)) {
                rows.add(customerJson(c));
            }
        }
        if (rows.isEmpty()) {
            throw new Refuse("2003", "未找到该客户，请添加新客户");
        }
        return ok("获取成功", rows);
    }

    private Reply addUserInfo(Req r, Staff me) {
        String phone = r.need("phone", "请输入手机号");
        String gname = r.need("gname", "请输入店铺名称");
        String uname = r.need("uname", "请输入联系人");
        String address = r.need("address", "请输入详细地址");
        String province = r.need("province", "请选择所在地区");
        String city = r.need("city", "请选择所在地区");
        String county = r.need("county", "请选择所在地区");
        if (!phone.matches("1\\d{10}")) {
            throw new Refuse("手机号有误");
        }
        if (first(db.customers, c -> c.phone.equals(phone)) != null) {
            throw new Refuse("该手机号已注册");
        }
        String freight = r.s("freight");
        if (freight != null && !freight.equals("免运费")) {
            freight = fmt(money(freight, "运费有误"));
        }
        List<String> ids = new ArrayList<>();
        for (Customer c : db.customers) {
            ids.add(c.id);
        }
        Customer c = new Customer();
        c.id = nextId(ids);
        c.phone = phone;
        c.gname = gname;
        c.uname = uname;
        c.address = address;
        c.province = province;
        c.city = city;
        c.county = county;
        c.freight = freight == null ? "" : freight;
        db.customers.add(c);
        return ok("添加成功", obj("userId", c.id));
    }

    // ------------------------------------------------------------------ orders

    private Map<String, Object> orderJson(Order o) {
        Customer c = customer(o.buyer_uid);
        List<Object> info = new ArrayList<>();
        int count = 0;
        for (OrderGoods g : o.goods) {
            info.add(obj("goods_name", g.goods_name, "goods_num", String.valueOf(g.goods_num)));
            count += g.goods_num;
        }
        String address = c == null ? "" : region(c.province) + region(c.city) + region(c.county) + c.address;
        return obj("order_id", o.order_id, "order_sn", o.order_sn, "order_type", o.order_type,
                "order_money", fmt(o.order_money), "repayment", fmt(o.repayment), "is_service", o.is_service,
                "buyer_gname", c == null ? "" : c.gname, "buyer_phone", c == null ? "" : c.phone, "address", address,
                "add_time", o.add_time, "goods_count", String.valueOf(count), "goods_info", info, "flow", flows(o));
    }

    /** Payments of an order, the latest first. */
    private List<Object> flows(Order o) {
        List<Object> rows = new ArrayList<>();
        for (int i = o.flow.size() - 1; i >= 0; i--) {
            Flow f = o.flow.get(i);
            rows.add(obj("time", f.time, "pay_type", f.pay_type, "pay_user", f.pay_user,
                    "money_type", f.money_type, "money", fmt(f.money)));
        }
        return rows;
    }

    private Reply getOrderDeliveredList(Req r, Staff me) {
        String service = r.s("is_service");
        String search = r.s("phone");
        String start = r.s("start_time");
        String end = r.s("end_time");
        List<Order> found = new ArrayList<>();
        for (Order o : db.orders) {
            if (service != null && !service.equals(o.is_service)) {
                continue;
            }
            long added = seconds(o.add_time);
            if (start != null && added < epochSeconds(start)) {
                continue;
            }
            if (end != null && added > epochSeconds(end)) {
                continue;
            }
            Customer c = customer(o.buyer_uid);
            if (search != null && !contains(o.order_sn, search)
                    && (c == null || !(contains(c.phone, search) || contains(c.gname, search) || contains(c.uname, search)))) {
                continue;
            }
            found.add(o);
        }
        Collections.sort(found, (a, b) -> a.add_time.equals(b.add_time)
                ? Long.compare(Long.parseLong(b.order_id), Long.parseLong(a.order_id)) : b.add_time.compareTo(a.add_time));
        List<Object> rows = new ArrayList<>();
        for (Order o : page(found, r)) {
            rows.add(orderJson(o));
        }
        if (rows.isEmpty()) {
            throw new Refuse("2003", "暂无订单");
        }
        return ok("获取成功", rows);
    }

    /** Marks an order delivered; what the staff member's vehicle holds of its goods leaves the vehicle. */
    private Reply setOrderService(Req r, Staff me) {
        Order o = orderById(r.s("order_id"));
        if (o == null) {
            throw new Refuse("订单不存在");
        }
        if ("1".equals(o.is_service)) {
            return ok("送达成功", null);
        }
        o.is_service = "1";
        o.service_time = now();
        for (OrderGoods line : o.goods) {
            CarRow row = vehicleRow(me, line.goods_id);
            int n = row == null ? 0 : Math.min(line.goods_num, onVehicle(row));
            if (n > 0) {
                row.events.add(new CarEvent(o.service_time, "out", n));
                // the order took these units from the warehouse; they left from the vehicle instead
                Goods g = goods(line.goods_id);
                if (g != null) {
                    g.stock += n;
                }
            }
        }
        return ok("送达成功", null);
    }

    /**
     * Records a payment on o: amount received under amountField, and old batteries traded in
     * (dijia_money, dijia_desc); together not above what is still owed.
     */
    private void collect(Order o, Req r, String amountField) {
        double amount = money(r.s(amountField), "收款金额有误");
        double trade = money(r.s("dijia_money"), "旧电池抵价金额有误");
        if (amount + trade <= 0) {
            throw new Refuse("请输入收款金额");
        }
        double owed = cents(o.order_money - o.repayment);
        if (amount + trade > owed + 0.001) {
            throw new Refuse("收款金额不能超过未收金额" + fmt(owed));
        }
        if (amount > 0 && r.s("pay_type") == null) {
            throw new Refuse("请选择收款方式");
        }
        if (trade > 0 && r.s("dijia_desc") == null) {
            throw new Refuse("请输入旧电池规格");
        }
        String time = now();
        if (trade > 0) {
            o.flow.add(flow(time, "旧电池抵价", r.s("dijia_desc"), trade));
        }
        if (amount > 0) {
            o.flow.add(flow(time, r.s("pay_type"), r.s("pay_user"), amount));
        }
        o.repayment = cents(o.repayment + amount + trade);
    }

    private static Flow flow(String time, String payType, String payUser, double money) {
        Flow f = new Flow();
        f.time = time;
        f.pay_type = payType;
        f.pay_user = payUser == null ? "" : payUser;
        f.money_type = "+";
        f.money = money;
        return f;
    }

    private Reply emsReceivables(Req r, Staff me) {
        Order o = orderBySn(r.need("order_sn", "订单不存在"));
        if (o == null) {
            throw new Refuse("订单不存在");
        }
        collect(o, r, "repayment");
        return ok("收款成功", null);
    }

    /** Payment on an after-sale replacement order (custOrderId = its order_id). */
    private Reply upCustMoney(Req r, Staff me) {
        Order o = orderById(r.s("custOrderId"));
        if (o == null) {
            throw new Refuse("订单不存在");
        }
        double before = o.repayment;
        collect(o, r, "money");
        AfterSale a = o.cust_order_id == null ? null : afterSale(o.cust_order_id);
        if (a != null) {
            a.money = cents(a.money + o.repayment - before);
            addStep(a, me, "收款￥" + fmt(o.repayment - before));
        }
        return ok("收款成功", null);
    }

    private Reply getPayFlow(Req r, Staff me) {
        Order o = orderBySn(r.need("order_sn", "订单不存在"));
        if (o == null) {
            throw new Refuse("订单不存在");
        }
        return ok(o.flow.isEmpty() ? "暂无收款记录" : "获取成功", flows(o));
    }

    private Order newOrder(String type, Customer buyer) {
        List<String> ids = new ArrayList<>();
        for (Order o : db.orders) {
            ids.add(o.order_id);
        }
        Order o = new Order();
        o.order_id = nextId(ids);
        o.order_sn = "E" + stamp() + o.order_id;
        o.order_type = type;
        o.buyer_uid = buyer.id;
        o.is_service = "0";
        o.add_time = now();
        return o;
    }

    private static OrderGoods line(Goods g, double price, int n) {
        OrderGoods line = new OrderGoods();
        line.goods_id = g.id;
        line.goods_name = g.name;
        line.goods_price = price;
        line.goods_num = n;
        return line;
    }

    private Reply addLiveOrder(Req r, Staff me) {
        Customer buyer = customer(r.s("buyer_uid"));
        if (buyer == null) {
            throw new Refuse("请选择客户");
        }
        JsonArray items = r.array("goods");
        if (items == null || items.size() == 0) {
            throw new Refuse("请选择商品");
        }
        double total = money(r.s("order_money"), "订单金额有误");
        if (total <= 0) {
            throw new Refuse("订单金额有误");
        }
        Order o = newOrder("2", buyer);
        o.order_money = total;
        Map<Goods, Integer> wanted = new LinkedHashMap<>();
        for (JsonElement item : items) {
            Goods g = goods(field(item, "goods_id"));
            if (g == null) {
                throw new Refuse("商品不存在");
            }
            int n = whole(field(item, "goods_num"), "商品数量有误");
            if (n <= 0) {
                throw new Refuse("商品数量有误");
            }
            int all = (wanted.containsKey(g) ? wanted.get(g) : 0) + n;
            if (all > g.stock) {
                throw new Refuse(g.name + "库存不足，剩余" + g.stock + g.unit);
            }
            wanted.put(g, all);
            o.goods.add(line(g, money(field(item, "goods_price"), "商品价格有误"), n));
        }
        if (money(r.s("repayment"), "收款金额有误") + money(r.s("dijia_money"), "旧电池抵价金额有误") > 0) {
            collect(o, r, "repayment");
        }
        for (Map.Entry<Goods, Integer> e : wanted.entrySet()) {
            e.getKey().stock -= e.getValue();
        }
        db.orders.add(o);
        return ok("下单成功", o.order_id);
    }

    /** The goods of an old order for a new one, as far as the stock goes. */
    private Reply getCartGoods(Req r, Staff me) {
        Order o = orderById(r.s("order_id"));
        if (o == null) {
            throw new Refuse("订单不存在");
        }
        StringBuilder notice = new StringBuilder();
        List<Object> rows = new ArrayList<>();
        for (OrderGoods line : o.goods) {
            Goods g = goods(line.goods_id);
            if (g == null || g.stock <= 0) {
                notice.append(line.goods_name).append("已无库存；");
                continue;
            }
            int n = Math.min(line.goods_num, g.stock);
            if (n < line.goods_num) {
                notice.append(g.name).append("库存不足，仅剩").append(g.stock).append(g.unit).append("；");
            }
            rows.add(obj("goods_id", g.id, "goods_name", g.name, "goods_price", fmt(line.goods_price),
                    "goods_img", g.img, "goods_num", String.valueOf(n), "goods_all_num", String.valueOf(g.stock)));
        }
        if (rows.isEmpty()) {
            throw new Refuse("该订单的商品都已无库存");
        }
        return ok("获取成功", obj("notice", notice.toString(), "data", rows));
    }

    // ------------------------------------------------------------------ goods

    private Reply getAllGoods(Req r, Staff me) {
        String keyword = r.s("keyword");
        String sign = r.s("sign_id");
        String type = r.s("st_id");
        List<Goods> found = new ArrayList<>();
        for (Goods g : db.goods) {
            if ((keyword == null || contains(g.name, keyword))
                    && (sign == null || sign.equals(g.sign_id))
                    && (type == null || g.cats.contains(type))) {
                found.add(g);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Goods g : page(found, r)) {
            rows.add(obj("goods_id", g.id, "goods_name", g.name, "price", fmt(g.price), "img", g.img,
                    "num", String.valueOf(g.stock)));
        }
        return ok(found.isEmpty() ? "未找到相关商品" : "获取成功", obj("goods_res", rows));
    }

    private List<Object> children(String parent) {
        List<Object> rows = new ArrayList<>();
        for (Category c : db.categories) {
            if (c.parent.equals(parent)) {
                rows.add(obj("st_id", c.st_id, "st_name", c.st_name));
            }
        }
        return rows;
    }

    private Reply getGoodsAllType(Req r, Staff me) {
        List<Object> rows = new ArrayList<>();
        for (Category c : db.categories) {
            if (c.parent.equals("0")) {
                rows.add(obj("st_id", c.st_id, "st_name", c.st_name, "second", children(c.st_id)));
            }
        }
        return ok("获取成功", rows);
    }

    /** The brands of the goods in one category. */
    private Reply getGoodsSign(Req r, Staff me) {
        String type = r.need("st_id", "请选择商品分类");
        List<Object> rows = new ArrayList<>();
        for (Brand b : db.brands) {
            for (Goods g : db.goods) {
                if (b.id.equals(g.sign_id) && g.cats.contains(type)) {
                    rows.add(obj("id", b.id, "sname", b.sname));
                    break;
                }
            }
        }
        if (rows.isEmpty()) {
            throw new Refuse("2003", "该分类暂无品牌");
        }
        return ok("获取成功", rows);
    }

    private Reply getAllBrands(Req r, Staff me) {
        List<Object> rows = new ArrayList<>();
        for (Brand b : db.brands) {
            rows.add(obj("id", b.id, "sname", b.sname));
        }
        return ok("获取成功", rows);
    }

    /** The voltages and capacities the goods come in, in numeric order. */
    private Reply getBatteryAttr(Req r, Staff me) {
        Comparator<String> byNumber = Comparator.comparingDouble(StubServer::leadingNumber)
                .thenComparing(Comparator.naturalOrder());
        TreeSet<String> voltages = new TreeSet<>(byNumber);
        TreeSet<String> capacities = new TreeSet<>(byNumber);
        for (Goods g : db.goods) {
            if (!blank(g.voltage)) {
                voltages.add(g.voltage);
            }
            if (!blank(g.capacity)) {
                capacities.add(g.capacity);
            }
        }
        return ok("获取成功", obj("first", new ArrayList<>(voltages), "end", new ArrayList<>(capacities)));
    }

    private static double leadingNumber(String s) {
        int i = 0;
        while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.')) {
            i++;
        }
        return i == 0 ? Double.MAX_VALUE : Double.parseDouble(s.substring(0, i));
    }

    private Reply getGoodsType(Req r, Staff me) {
        return ok("获取成功", children(r.need("stpid", "请选择分类")));
    }

    /** Replacement goods for an after-sale: by voltage, capacity, type and series (0 = any). */
    private Reply getGoodsBySupUid(Req r, Staff me) {
        String voltage = r.s("first");
        String capacity = r.s("end");
        String type = r.s("goodstype");
        String series = r.s("goodstype2");
        List<Object> rows = new ArrayList<>();
        for (Goods g : db.goods) {
            if ((voltage == null || voltage.equals(g.voltage))
                    && (capacity == null || capacity.equals(g.capacity))
                    && (type == null || type.equals("0") || g.cats.contains(type))
                    && (series == null || series.equals("0") || g.cats.contains(series))) {
                rows.add(obj("goods_id", g.id, "goods_name", g.name, "price", fmt(g.price),
                        "num", String.valueOf(g.stock), "unit", g.unit));
            }
        }
        return ok(rows.isEmpty() ? "未找到相关商品" : "获取成功", rows);
    }

    // ------------------------------------------------------------------ after-sale

    private Reply getCustHandleTypes(Req r, Staff me) {
        List<Object> rows = new ArrayList<>();
        for (HandleType h : db.handle_types) {
            rows.add(obj("id", h.id, "handle_type", h.handle_type));
        }
        return ok("获取成功", rows);
    }

    /** Stored-value cards with money left, of one dealer when dealer_uid is given. */
    private Reply canUseCard(Req r, Staff me) {
        String dealer = r.s("dealer_uid");
        List<Object> rows = new ArrayList<>();
        for (StoredCard c : db.stored_cards) {
            if ((dealer == null || dealer.equals(c.dealer_uid)) && c.money > 0) {
                rows.add(obj("id", c.id, "money", fmt(c.money), "desc", c.desc, "card_sn", c.card_sn));
            }
        }
        return ok(rows.isEmpty() ? "暂无可用的储值卡" : "获取成功", rows);
    }

    private Reply getBatteryModel(Req r, Staff me) {
        String code = r.need("batteryStr", "生产码不能为空");
        for (BatteryModel m : db.battery_models) {
            if (m.product_code.equalsIgnoreCase(code)) {
                return ok("获取成功", obj("id", m.id, "cust_model_id", m.id, "product_code", m.product_code,
                        "specifications_model", m.specifications_model, "product_time", m.product_time,
                        "use_month", m.use_month, "guarantee_category", m.guarantee_category,
                        "api_sign_name", brandName(m.sign_id), "api_type_name", m.api_type_name,
                        "product_branch", m.product_branch, "coeffcient", m.coeffcient, "proxy_name", m.proxy_name,
                        "count", m.count, "customer_code", m.customer_code));
            }
        }
        throw new Refuse("2013", "该生产码未录入，请先添加");
    }

    private Reply addCustModel(Req r, Staff me) {
        String code = r.need("product_code", "生产码不可为空");
        String spec = r.need("specifications_model", "规格不可为空");
        String count = r.need("count", "电池只数不可为空");
        if (first(db.battery_models, m -> m.product_code.equalsIgnoreCase(code)) != null) {
            throw new Refuse("该生产码已存在");
        }
        if (whole(count, "电池只数有误") <= 0) {
            throw new Refuse("电池只数有误");
        }
        String time = r.s("product_time");
        if (time != null && time.matches("\\d+")) {
            time = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Long.parseLong(time) * 1000L));
        }
        List<String> ids = new ArrayList<>();
        for (BatteryModel m : db.battery_models) {
            ids.add(m.id);
        }
        BatteryModel m = new BatteryModel();
        m.id = nextId(ids);
        m.product_code = code;
        m.specifications_model = spec;
        m.count = count;
        m.product_time = time == null ? "" : time;
        m.use_month = r.s("use_month");
        m.product_branch = r.s("product_branch");
        m.coeffcient = r.s("coeffcient");
        m.proxy_name = r.s("proxy_name");
        m.guarantee_category = r.s("guarantee_category");
        String brand = r.s("api_sign_name");
        m.sign_id = brand == null || brand.equals("0") ? "" : brand;
        db.battery_models.add(m);
        return ok("添加成功", obj("id", m.id));
    }

    private Reply getCustQuestions(Req r, Staff me) {
        List<Object> rows = new ArrayList<>();
        for (Question q : db.questions) {
            rows.add(obj("question_id", q.question_id, "question", q.question));
        }
        return ok("获取成功", rows);
    }

    private void addStep(AfterSale a, Staff me, String details) {
        Step s = new Step();
        s.handle_details = details;
        s.handle_time = now();
        s.user_name = me.name;
        a.steps.add(s);
    }

    /** Checks the fields of a new after-sale application and records it, 待检测. */
    private AfterSale newAfterSale(Req r, Staff me) {
        String questions = r.need("customerQuestionId", "请选择问题描述");
        for (String id : questions.split(",")) {
            if (first(db.questions, q -> q.question_id.equals(id.trim())) == null) {
                throw new Refuse("问题描述不存在");
            }
        }
        String modelId = r.s("customerModelId");
        if (modelId != null && model(modelId) == null) {
            throw new Refuse("电池信息不存在");
        }
        String dealer = r.s("dealer_uid");
        if (dealer != null && customer(dealer) == null) {
            throw new Refuse("客户不存在");
        }
        List<String> ids = new ArrayList<>();
        for (AfterSale a : db.after_sales) {
            ids.add(a.cust_order_id);
        }
        AfterSale a = new AfterSale();
        a.cust_order_id = nextId(ids);
        a.customer_ordernum = "SH" + stamp() + a.cust_order_id;
        a.status = WAITING;
        a.different_status = "";
        a.handle_type = "";
        a.btn_status = "";
        a.different_code = "1";
        a.apply_user_id = dealer;
        a.customer_model_id = modelId;
        a.customer_question_id = questions;
        a.customer_details = r.s("customerDetails");
        a.take_num = "";
        a.order_addtime = now();
        a.handle_user_id = me.id;
        db.after_sales.add(a);
        addStep(a, me, "提交售后申请：" + questionText(questions));
        return a;
    }

    /** An application to be handled later (status 1); data = its cust_order_id. */
    private Reply applyAfterSale(Req r, Staff me) {
        if (whole(r.s("status"), "状态有误") != 1) {
            throw new Refuse("状态有误");
        }
        return ok("提交成功", newAfterSale(r, me).cust_order_id);
    }

    /** status 3: old batteries taken back; 12: revoke; 1: open a revoked one again. */
    private Reply changeAfterSaleStatus(Req r, Staff me) {
        AfterSale a = afterSale(r.s("custOrderId"));
        if (a == null) {
            throw new Refuse("售后单不存在");
        }
        int status = whole(r.s("status"), "状态有误");
        if (status == 3) {
            if (!WAITING.equals(a.status)) {
                throw new Refuse("该售后单已处理");
            }
            int n = whole(r.s("take_num"), "请输入电池只数");
            if (n <= 0) {
                throw new Refuse("请输入电池只数");
            }
            a.take_num = String.valueOf(n);
            addStep(a, me, "取回旧电池" + n + "只");
            return ok("操作成功", null);
        }
        if (status == 12) {
            revoke(a, me);
            return ok("撤销成功", null);
        }
        if (status == 1) {
            if (!"已撤销".equals(a.status)) {
                throw new Refuse("该售后单未撤销");
            }
            a.status = WAITING;
            a.btn_status = "";
            a.different_code = "1";
            addStep(a, me, "重新提交售后单");
            return ok("操作成功", null);
        }
        throw new Refuse("状态有误");
    }

    /** Undoes a handling that nothing has followed yet: the replacement goods go back into stock. */
    private void revoke(AfterSale a, Staff me) {
        if ("已撤销".equals(a.status)) {
            throw new Refuse("该售后单已撤销");
        }
        Order o = blank(a.order_id) ? null : orderById(a.order_id);
        if (a.money > 0 || (o != null && ("1".equals(o.is_service) || o.repayment > 0))) {
            throw new Refuse("该售后单已收款或已送货，不能撤销");
        }
        StoredCard card = blank(a.card_id) ? null : storedCard(a.card_id);
        if (card != null && card.money < a.different_money) {
            throw new Refuse("储值卡余额已不足退款金额，不能撤销");
        }
        if (card != null) {
            card.money = cents(card.money - a.different_money);
        }
        Goods g = blank(a.goods_id) ? null : goods(a.goods_id);
        if (g != null) {
            g.stock += whole(a.change_num, 0, "更换数量有误");
        }
        if (o != null) {
            db.orders.remove(o);
        }
        a.status = "已撤销";
        a.different_status = "";
        a.handle_type = "";
        a.handle_type_id = "";
        a.goods_id = "";
        a.change_num = "";
        a.order_id = "";
        a.card_id = "";
        a.different_money = 0;
        a.btn_status = "已经撤销";
        a.different_code = "12";
        addStep(a, me, "撤销售后单");
    }

    /** Handles an application on site: handling type, replacement goods, batteries taken back, markup or refund. */
    private Reply upCustomerOrder(Req r, Staff me) {
        String typeId = r.s("handleTypeId");
        HandleType type = first(db.handle_types, h -> h.id.equals(typeId));
        if (type == null) {
            throw new Refuse("请选择处理方式");
        }
        AfterSale a = null;
        if (r.s("custorderid") != null) {
            a = afterSale(r.s("custorderid"));
            if (a == null) {
                throw new Refuse("售后单不存在");
            }
            if (!WAITING.equals(a.status)) {
                throw new Refuse("该售后单已处理");
            }
        }
        String taken = r.s("take_num") != null || a == null || blank(a.take_num) ? r.s("take_num") : a.take_num;
        int take = whole(taken, "请输入取回电池数量");
        if (take <= 0) {
            throw new Refuse("请输入取回电池数量");
        }
        boolean toFactory = "返厂".equals(type.handle_type);
        Goods g = null;
        int change = 0;
        if (!toFactory) {
            g = goods(r.s("goodsId"));
            if (g == null) {
                throw new Refuse("请选择更换商品");
            }
            change = whole(r.s("change_num"), "请输入更换数量");
            if (change <= 0) {
                throw new Refuse("请输入更换数量");
            }
            if (change > g.stock) {
                throw new Refuse(g.name + "库存不足，剩余" + g.stock + g.unit);
            }
        }
        String difference = toFactory ? null : r.s("differentStatus");
        double amount = 0;
        double paid = 0;
        StoredCard card = null;
        if ("1".equals(difference) || "2".equals(difference)) {
            amount = money(r.s("differentMoney"), "金额有误");
            if (amount <= 0) {
                throw new Refuse("请输入金额");
            }
        }
        if ("1".equals(difference)) {
            paid = money(r.s("repayment"), "收款金额有误");
            if (paid > amount + 0.001) {
                throw new Refuse("收款金额不能超过加价金额" + fmt(amount));
            }
            if (paid > 0 && r.s("pay_type") == null) {
                throw new Refuse("请选择收款方式");
            }
        }
        if ("2".equals(difference) && r.s("card_id") != null) {
            card = storedCard(r.s("card_id"));
            if (card == null) {
                throw new Refuse("储值卡不存在");
            }
        }
        if (a == null) {
            a = newAfterSale(r, me);
        }
        a.status = "已处理";
        a.handle_type = type.handle_type;
        a.handle_type_id = type.id;
        a.different_status = "1".equals(difference) ? "加价" : "2".equals(difference) ? "退款" : "";
        a.different_money = amount;
        a.money = paid;
        a.take_num = String.valueOf(take);
        a.remark = r.s("remark");
        a.handle_user_id = me.id;
        a.btn_status = "撤销";
        a.different_code = "1";
        StringBuilder details = new StringBuilder("现场处理：").append(type.handle_type);
        if (g != null) {
            g.stock -= change;
            a.goods_id = g.id;
            a.change_num = String.valueOf(change);
            details.append("，更换").append(g.name).append(" x ").append(change).append(g.unit);
            Customer dealer = customer(a.apply_user_id);
            if (dealer != null) {
                // the replacement goods go out as an after-sale order (type 3) to deliver
                Order o = newOrder("3", dealer);
                o.goods.add(line(g, g.price, change));
                o.order_money = "1".equals(difference) ? amount : 0;
                if (paid > 0) {
                    o.flow.add(flow(now(), r.s("pay_type"), r.s("pay_user"), paid));
                    o.repayment = paid;
                }
                o.cust_order_id = a.cust_order_id;
                a.order_id = o.order_id;
                db.orders.add(o);
            }
        }
        details.append("，取回旧电池").append(take).append("只");
        if ("1".equals(difference)) {
            details.append("，加价￥").append(fmt(amount));
            if (paid > 0) {
                details.append("（已收￥").append(fmt(paid)).append("）");
            }
        } else if ("2".equals(difference)) {
            details.append("，退款￥").append(fmt(amount));
            if (card != null) {
                card.money = cents(card.money + amount);
                a.card_id = card.id;
                details.append("至储值卡").append(card.card_sn);
            }
        }
        if (a.remark != null) {
            details.append("，备注：").append(a.remark);
        }
        addStep(a, me, details.toString());
        return ok("提交成功", a.cust_order_id);
    }

    /** After-sale orders, the latest first, of the customer with this phone when given. */
    private Reply getCustomerOrders(Req r, Staff me) {
        String phone = r.s("phone");
        List<AfterSale> found = new ArrayList<>();
        for (AfterSale a : db.after_sales) {
            Customer dealer = customer(a.apply_user_id);
            if (phone == null || (dealer != null && dealer.phone.equals(phone))) {
                found.add(0, a);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (AfterSale a : page(found, r)) {
            rows.add(obj("cust_order_id", a.cust_order_id, "customer_ordernum", a.customer_ordernum, "status", a.status,
                    "different_status", a.different_status, "handle_type", a.handle_type, "btn_status", a.btn_status,
                    "different_code", a.different_code));
        }
        return ok(found.isEmpty() ? "暂无售后记录" : "获取成功", obj("record", rows));
    }

    private AfterSale needAfterSale(Req r) {
        AfterSale a = afterSale(r.s("custOrderId"));
        if (a == null) {
            throw new Refuse("售后单不存在");
        }
        return a;
    }

    private Reply getCustInfoById(Req r, Staff me) {
        AfterSale a = needAfterSale(r);
        BatteryModel m = a.customer_model_id == null ? null : model(a.customer_model_id);
        Customer dealer = customer(a.apply_user_id);
        Goods g = blank(a.goods_id) ? null : goods(a.goods_id);
        return ok("获取成功", obj("cust_order_id", a.cust_order_id, "status", a.status,
                "different_status", a.different_status, "handle_type", a.handle_type, "handle_type_id", a.handle_type_id,
                "btn_status", a.btn_status, "customer_details", a.customer_details,
                "customer_question", questionText(a.customer_question_id), "customer_question_id", a.customer_question_id,
                "customer_model_id", a.customer_model_id, "customer_model_name", m == null ? "" : m.product_code,
                "customer_model", obj("specifications_model", m == null ? "" : m.specifications_model,
                        "product_time", m == null ? "" : m.product_time,
                        "guarantee_category", m == null ? "" : m.guarantee_category),
                "supplier", m == null ? "" : brandName(m.sign_id), "return_phone", dealer == null ? "" : dealer.phone,
                "order_addtime", a.order_addtime, "different_money", fmt(a.different_money), "money", fmt(a.money),
                "apply_user_id", a.apply_user_id, "take_num", a.take_num, "goods_id", a.goods_id,
                "goodsName", g == null ? "" : g.name, "handle_user_id", a.handle_user_id));
    }

    /** The progress of an after-sale order, the latest step first. */
    private Reply getScheduleById(Req r, Staff me) {
        AfterSale a = needAfterSale(r);
        List<Object> rows = new ArrayList<>();
        for (int i = a.steps.size() - 1; i >= 0; i--) {
            Step s = a.steps.get(i);
            rows.add(obj("handle_details", s.handle_details, "handle_time", s.handle_time, "user_name", s.user_name));
        }
        return ok("获取成功", rows);
    }

    // ------------------------------------------------------------------ stocking

    /** Warehouse goods to stock the vehicle with: can_num = warehouse stock, car_num = on the vehicle. */
    private Reply getCarPinList(Req r, Staff me) {
        String keyword = r.s("goodsKeyword");
        String sign = r.s("goodsSign");
        String type = r.s("goodsType");
        List<Goods> found = new ArrayList<>();
        for (Goods g : db.goods) {
            if ((keyword == null || contains(g.name, keyword))
                    && (sign == null || sign.equals(g.sign_id))
                    && (type == null || g.cats.contains(type))) {
                found.add(g);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Goods g : page(found, r)) {
            CarRow row = vehicleRow(me, g.id);
            rows.add(obj("id", g.id, "goods_name", g.name, "can_num", String.valueOf(g.stock),
                    "car_num", String.valueOf(row == null ? 0 : onVehicle(row)), "unit", g.unit));
        }
        return ok(found.isEmpty() ? "未找到相关商品" : "获取成功", obj("data", rows));
    }

    /** Moves goods from the warehouse onto the staff member's vehicle. */
    private Reply addCarPinList(Req r, Staff me) {
        JsonArray items = r.array("goods");
        if (items == null || items.size() == 0) {
            throw new Refuse("请添加商品");
        }
        Map<Goods, Integer> wanted = new LinkedHashMap<>();
        for (JsonElement item : items) {
            Goods g = goods(field(item, "id"));
            if (g == null) {
                throw new Refuse("商品不存在");
            }
            int n = whole(field(item, "goods_num"), "备货数量有误");
            if (n <= 0) {
                throw new Refuse("备货数量有误");
            }
            int all = (wanted.containsKey(g) ? wanted.get(g) : 0) + n;
            if (all > g.stock) {
                throw new Refuse(g.name + "库存不足，剩余" + g.stock + g.unit);
            }
            wanted.put(g, all);
        }
        String time = now();
        for (Map.Entry<Goods, Integer> e : wanted.entrySet()) {
            Goods g = e.getKey();
            g.stock -= e.getValue();
            CarRow row = vehicleRow(me, g.id);
            if (row == null) {
                List<String> ids = new ArrayList<>();
                for (Staff st : db.staff) {
                    for (CarRow other : st.vehicle) {
                        ids.add(other.id);
                    }
                }
                row = new CarRow();
                row.id = nextId(ids);
                row.goods_id = g.id;
                row.events = new ArrayList<>();
                me.vehicle.add(row);
            }
            row.events.add(new CarEvent(time, "in", e.getValue()));
        }
        return ok("备货成功", null);
    }

    /** Start of the period: cycle 1 this month, 2 this quarter, 3 this year, else today. */
    private static long periodStart(String cycle) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if ("1".equals(cycle)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        } else if ("2".equals(cycle)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
        } else if ("3".equals(cycle)) {
            c.set(Calendar.DAY_OF_YEAR, 1);
        }
        return c.getTimeInMillis() / 1000L;
    }

    /**
     * The goods on the vehicle with the period's figures: start_num at its start, num stocked
     * (and adjusted) in it, out_num delivered in it, can_num now; sorted by out_num.
     */
    private Reply getCarBinGoods(Req r, Staff me) {
        if (me.vehicle.isEmpty()) {
            throw new Refuse("2003", "车上暂无商品，请先备货");
        }
        String keyword = r.s("keyword");
        long since = periodStart(r.s("cycle"));
        boolean descending = "desc".equalsIgnoreCase(r.s("sort"));
        List<Figures> figures = new ArrayList<>();
        for (CarRow row : me.vehicle) {
            Goods g = goods(row.goods_id);
            if (g == null || (keyword != null && !contains(g.name, keyword))) {
                continue;
            }
            Figures f = new Figures(row, g);
            for (CarEvent e : row.events) {
                if (seconds(e.time) < since) {
                    f.start += "out".equals(e.type) ? -e.num : e.num;
                } else if ("out".equals(e.type)) {
                    f.out += e.num;
                } else {
                    f.in += e.num;
                }
            }
            figures.add(f);
        }
        Collections.sort(figures, (a, b) -> a.out != b.out ? (descending ? Long.compare(b.out, a.out) : Long.compare(a.out, b.out))
                : Long.compare(Long.parseLong(a.row.id), Long.parseLong(b.row.id)));
        List<Object> rows = new ArrayList<>();
        for (Figures f : page(figures, r)) {
            rows.add(obj("id", f.row.id, "goods_name", f.goods.name, "num", String.valueOf(f.in),
                    "can_num", String.valueOf(f.start + f.in - f.out), "start_num", String.valueOf(f.start),
                    "out_num", String.valueOf(f.out), "unit", f.goods.unit));
        }
        return ok(figures.isEmpty() ? "未找到相关商品" : "获取成功", obj("count", String.valueOf(figures.size()), "data", rows));
    }

    /** 调差: corrects what the vehicle holds of one goods by num (signed). */
    private Reply setCarPinGoods(Req r, Staff me) {
        String id = r.s("carpin_id");
        CarRow row = first(me.vehicle, each -> each.id.equals(id));
        if (row == null) {
            throw new Refuse("车上没有该商品");
        }
        int n = whole(r.s("num"), "请输入调差数量");
        if (n == 0) {
            throw new Refuse("调差数量不能为0");
        }
        if (onVehicle(row) + n < 0) {
            throw new Refuse("调差后库存不能小于0");
        }
        row.events.add(new CarEvent(now(), "adjust", n));
        return ok("调差成功", null);
    }
}
