// Stand-in for the shop's backend server (com.next.fresh): its in-memory state, seeded from stubdata/seed.json.
// Every FreshServer.start makes a new Store, so each start begins from the seed again.
// Callers lock on the Store object (all public methods here are synchronized).
package freshserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import freshserver.Model.*;

public class Store {

    /** An uploaded file kept in memory and served under /upload/name. */
    public static class Upload {
        public final String contentType;
        public final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final Config config;
    public final Map<String, String> articles;
    public final List<Category> categories;
    public final List<Goods> goods;
    public final List<Menu> menus;
    public final List<Banner> banners;
    public final List<Coupon> coupons;
    public final List<Region> regions;
    public final List<User> users;
    public final List<Address> addresses;
    public final List<CartItem> carts;
    public final List<UserCoupon> userCoupons;
    public final List<Favourite> favourites;
    public final List<Order> orders;
    public final List<Message> messages;
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final Map<String, Upload> uploads = new HashMap<>();
    /** Last SMS code per mobile + "/" + purpose. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** WeChat access tokens handed out by wxlogin, by openid. */
    private final Map<String, String> wxAccessTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    public Store(Seed seed) {
        config = seed.config;
        articles = seed.articles;
        categories = seed.categories;
        goods = seed.goods;
        menus = seed.menus;
        banners = seed.banners;
        coupons = seed.coupons;
        regions = seed.regions;
        users = seed.users;
        addresses = seed.addresses;
        carts = seed.carts;
        userCoupons = seed.userCoupons;
        favourites = seed.favourites;
        orders = seed.orders;
        messages = seed.messages;
        int max = 0;
        for (User u : users) max = Math.max(max, u.id);
        for (Address a : addresses) max = Math.max(max, a.id);
        for (CartItem c : carts) max = Math.max(max, c.id);
        for (UserCoupon c : userCoupons) max = Math.max(max, c.id);
        for (Order o : orders) max = Math.max(max, o.id);
        for (Message m : messages) max = Math.max(max, m.id);
        nextId = max + 1;
        for (Order o : orders) {
            BigDecimal fee = BigDecimal.ZERO;
            for (OrderLine l : o.lines) {
                fillLine(l);
                fee = fee.max(num(l.transport));
            }
            snapshotAddress(o, address(o.addressId));
            BigDecimal sum = linesTotal(o.lines);
            o.goodsPrice = money(sum);
            o.transport = money(fee);
            o.orderPrice = money(sum.add(fee));
        }
    }

    /** Reads stubdata/seed.json from the class path. */
    public static Store fromSeed() {
        try (InputStream in = resource("stubdata/seed.json")) {
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new Store(new Gson().fromJson(reader, Seed.class));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static InputStream resource(String name) {
        return Store.class.getClassLoader().getResourceAsStream(name);
    }

    // ---------------------------------------------------------------- ids, time, numbers

    synchronized int newId() {
        return nextId++;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String nowMinutes() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Numeric text to a number; anything else is 0. */
    static BigDecimal num(String s) {
        if (s == null) return BigDecimal.ZERO;
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static boolean isNumber(String s) {
        if (s == null) return false;
        try {
            new BigDecimal(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** "12" → 12, anything else → -1. */
    static int toInt(String s) {
        if (s == null) return -1;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- lookups

    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (u.tokens.contains(token)) return u;
        return null;
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public synchronized User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User userByOpenid(String openid) {
        for (User u : users) if (openid.equals(u.openid)) return u;
        return null;
    }

    User userByInventCode(String code) {
        for (User u : users) if (u.inventCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    public synchronized Goods goods(int id) {
        for (Goods g : goods) if (g.id == id) return g;
        return null;
    }

    public synchronized Menu menu(int id) {
        for (Menu m : menus) if (m.id == id) return m;
        return null;
    }

    Spec spec(Goods g, int specId) {
        if (g == null) return null;
        for (Spec s : g.specs) if (s.id == specId) return s;
        return null;
    }

    Category category(int id) {
        for (Category c : categories) if (c.id == id) return c;
        return null;
    }

    Coupon coupon(int id) {
        for (Coupon c : coupons) if (c.id == id) return c;
        return null;
    }

    public synchronized Address address(int id) {
        for (Address a : addresses) if (a.id == id) return a;
        return null;
    }

    public synchronized Order order(int id) {
        for (Order o : orders) if (o.id == id) return o;
        return null;
    }

    Region region(List<Region> list, int id) {
        if (list == null) return null;
        for (Region r : list) if (r.id == id) return r;
        return null;
    }

    String regionName(int province, int city, int district, int level) {
        Region p = region(regions, province);
        Region c = p == null ? null : region(p.children, city);
        Region d = c == null ? null : region(c.children, district);
        Region r = level == 1 ? p : level == 2 ? c : d;
        return r == null ? "" : r.name;
    }

    public synchronized List<Address> addressesOf(int userId) {
        List<Address> list = new ArrayList<>();
        for (Address a : addresses) if (a.userId == userId && a.isDefault) list.add(a);
        for (Address a : addresses) if (a.userId == userId && !a.isDefault) list.add(a);
        return list;
    }

    public synchronized List<CartItem> cartOf(int userId) {
        List<CartItem> list = new ArrayList<>();
        for (CartItem c : carts) if (c.userId == userId) list.add(c);
        return list;
    }

    public synchronized List<Order> ordersOf(int userId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.userId == userId) list.add(o);
        list.sort((a, b) -> b.id - a.id);
        return list;
    }

    public synchronized List<Favourite> favouritesOf(int userId) {
        List<Favourite> list = new ArrayList<>();
        for (Favourite f : favourites) if (f.userId == userId) list.add(0, f);
        return list;
    }

    public synchronized List<UserCoupon> couponsOf(int userId) {
        List<UserCoupon> list = new ArrayList<>();
        for (UserCoupon c : userCoupons) if (c.userId == userId) list.add(c);
        return list;
    }

    /** Newest first. */
    public synchronized List<Message> messagesOf(int userId, int type) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) if (m.userId == userId && (type < 0 || m.type == type)) list.add(m);
        list.sort((a, b) -> {
            int c = b.time.compareTo(a.time);
            return c != 0 ? c : b.id - a.id;
        });
        return list;
    }

    boolean couponExpired(UserCoupon uc) {
        Coupon c = coupon(uc.couponId);
        return c == null || (c.endTime != null && c.endTime.compareTo(today()) < 0);
    }

    boolean couponUsable(UserCoupon uc) {
        return !uc.used && !couponExpired(uc);
    }

    // ---------------------------------------------------------------- sessions, users, SMS

    synchronized String newToken(User u) {
        String token = randomHex(16);
        u.tokens.add(token);
        return token;
    }

    /** A new account for a phone: welcome message, new-user coupons, red-packet popup pending. */
    synchronized User newUser(String mobile) {
        User u = new User();
        u.id = newId();
        u.mobile = mobile;
        u.nickname = "鲜叩用户" + (mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : mobile);
        u.inventCode = String.format("FX%04d", u.id);
        u.redpaperShown = false;
        users.add(u);
        if (config.welcomeMessage != null && !config.welcomeMessage.isEmpty()) {
            addMessage(u.id, 0, config.welcomeTitle, config.welcomeMessage, null);
        }
        for (Integer cid : config.newUserCoupons) {
            Coupon c = coupon(cid);
            if (c == null) continue;
            UserCoupon uc = new UserCoupon();
            uc.id = newId();
            uc.userId = u.id;
            uc.couponId = cid;
            userCoupons.add(uc);
            addMessage(u.id, 3, "新人红包到账", c.title + "已放入您的卡券，" + ("0.00".equals(c.limit) ? "无门槛使用" : "满" + c.limit + "可用") + "。", null);
        }
        return u;
    }

    /** The user of a phone, made on first use (as on a first login), with a new session token. */
    public synchronized String sessionFor(String mobile) {
        User u = userByMobile(mobile);
        if (u == null) u = newUser(mobile);
        return newToken(u);
    }

    /**
     * Here the code is only stored and printed to standard output, and no text message reaches the
     * phone. The shop's server delivers a login or verification code to the phone, so a test has
     * to read the code through lastSmsCode or from the console.
     */
    synchronized String sendCode(String mobile, String type) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile + "/" + type, code);
        System.out.println("[fresh-sms] " + mobile + " type " + type + " code " + code);
        return code;
    }

    /** The last SMS code sent to a phone for a purpose ("1" login, "4" change phone, "5" WeChat bind), or null. */
    public synchronized String lastSmsCode(String mobile, String type) {
        return smsCodes.get(mobile + "/" + type);
    }

    /** Checks and uses up a code. */
    synchronized boolean useCode(String mobile, String type, String code) {
        String key = mobile + "/" + type;
        String want = smsCodes.get(key);
        if (want == null || !want.equals(code == null ? "" : code.trim())) return false;
        smsCodes.remove(key);
        return true;
    }

    synchronized String wxAccessToken(String openid) {
        String t = wxAccessTokens.get(openid);
        if (t == null) {
            t = "at_" + randomHex(12);
            wxAccessTokens.put(openid, t);
        }
        return t;
    }

    synchronized boolean wxAccessTokenValid(String openid, String token) {
        String t = wxAccessTokens.get(openid);
        return t != null && t.equals(token);
    }

    synchronized String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- messages, orders

    synchronized Message addMessage(int userId, int type, String title, String text, Order order) {
        Message m = new Message();
        m.id = newId();
        m.userId = userId;
        m.type = type;
        m.title = title == null ? "" : title;
        m.message = text == null ? "" : text;
        m.time = nowMinutes();
        if (order != null) {
            m.orderSn = order.orderSn;
            if (!order.lines.isEmpty()) {
                m.goodsName = order.lines.get(0).name;
                m.goodsImage = order.lines.get(0).image;
            }
        }
        messages.add(m);
        return m;
    }

    /** Fills an order line's snapshot from the goods or menu it names. False when it names nothing orderable. */
    boolean fillLine(OrderLine l) {
        if (l.tag == 2) {
            Menu m = menu(l.goodsId);
            if (m == null) return false;
            BigDecimal price = num(m.price);
            for (MakeChoice c : l.make) {
                if (!c.make) continue;
                for (MenuGoods mg : m.goods) {
                    if (mg.goodsId == c.foodId) {
                        price = price.add(num(mg.makePrice));
                        break;
                    }
                }
            }
            l.name = m.name;
            l.image = m.images.isEmpty() ? "" : m.images.get(0);
            l.price = money(price);
            l.marketPrice = m.marketPrice;
            l.specName = "套餐";
            l.storage = "";
            l.specId = 0;
            l.transport = m.transport;
            l.menu = new ArrayList<>();
            for (MenuRow r : m.rows) {
                MenuRow copy = new MenuRow();
                copy.name = r.name;
                copy.use = r.use == null ? "" : r.use;
                l.menu.add(copy);
            }
            return true;
        }
        Goods g = goods(l.goodsId);
        Spec s = spec(g, l.specId);
        if (g == null || s == null) return false;
        l.name = g.name;
        l.image = g.images.isEmpty() ? "" : g.images.get(0);
        l.price = s.price;
        l.marketPrice = s.marketPrice;
        l.specName = s.name;
        l.storage = String.valueOf(s.storage);
        l.transport = g.transport;
        l.menu = new ArrayList<>();
        return true;
    }

    void snapshotAddress(Order o, Address a) {
        if (a == null) return;
        o.addressId = a.id;
        o.realname = a.name;
        o.phone = a.mobile;
        o.areaId = a.areaId;
        o.cityId = a.cityId;
        o.districtId = a.districtId;
        o.areaInfo = regionName(a.areaId, a.cityId, a.districtId, 1) + regionName(a.areaId, a.cityId, a.districtId, 2)
                + regionName(a.areaId, a.cityId, a.districtId, 3);
        o.addressDetail = a.detail;
    }

    /**
     * The shop's own steps on an order (nothing in the app ships an order or confirms a payment):
     * sets the status; 20 = paid, 30 = shipped (adds a logistics message). False when there is no such order.
     */
    public synchronized boolean setOrderStatus(int orderId, int status) {
        Order o = order(orderId);
        if (o == null) return false;
        o.status = status;
        if (status >= 20 && (o.payment == null || o.payment.isEmpty())) o.payment = "在线支付";
        if (status == 30) {
            addMessage(o.userId, 1, "订单已发货", "您的订单" + o.orderSn + "已发货，请注意查收。", o);
        }
        return true;
    }

    /** Sum of goods of an order's lines. */
    static BigDecimal linesTotal(List<OrderLine> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (OrderLine l : lines) sum = sum.add(num(l.price).multiply(BigDecimal.valueOf(l.num)));
        return sum;
    }

    static Map<String, Object> map() {
        return new LinkedHashMap<>();
    }
}
