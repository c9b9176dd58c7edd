// Stand-in for the shop's backend server (com.next.fresh): the data model it keeps in memory.
// Field names match the keys of stubdata/seed.json, which Gson reads straight into these classes.
package freshserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Model {

    private Model() {
    }

    /** Everything seed.json holds. */
    public static class Seed {
        public Config config;
        public Map<String, String> articles = new LinkedHashMap<>();
        public List<Category> categories = new ArrayList<>();
        public List<Goods> goods = new ArrayList<>();
        public List<Menu> menus = new ArrayList<>();
        public List<Banner> banners = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
        public List<Region> regions = new ArrayList<>();
        public List<User> users = new ArrayList<>();
        public List<Address> addresses = new ArrayList<>();
        public List<CartItem> carts = new ArrayList<>();
        public List<UserCoupon> userCoupons = new ArrayList<>();
        public List<Favourite> favourites = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
    }

    public static class Config {
        /** Latest app version, dot-separated ints. */
        public String edition = "1.0";
        /** Download page (a path on this server, or an absolute URL). */
        public String url = "";
        public String servicePhone = "";
        public String wxAppId = "";
        /** Coupons a new account is given. */
        public List<Integer> newUserCoupons = new ArrayList<>();
        public String defaultAvatar = "";
        public String qrImage = "";
        public String welcomeTitle = "";
        public String welcomeMessage = "";
    }

    /** Level 1 has parent 0; level 2 names its level-1 parent. */
    public static class Category {
        public int id;
        public int parent;
        public String name;
        public String image;
        /** Header image shown above the left column (level 1). */
        public String header;
        /** The level-1 category shown as the big home banner (classList2). */
        public boolean featured;
    }

    public static class Spec {
        public int id;
        public String name;
        public String price;
        public String marketPrice;
        public int storage;
    }

    public static class Flash {
        public String flashPrice;
        public String intro;
        public String starttime;
        public String entime;
    }

    public static class Goods {
        public int id;
        /** Level-2 category id. */
        public int category;
        public String name;
        public List<String> images = new ArrayList<>();
        public List<String> introImages = new ArrayList<>();
        public String price;
        public String marketPrice;
        /** Shipping fee, numeric text. */
        public String transport = "0.00";
        /** Earns points. */
        public boolean score;
        public int salenum;
        public String describe = "";
        public String intro = "";
        public String brand = "";
        public String startPlace = "";
        public String experDate = "";
        public String packet = "";
        public boolean onSale = true;
        public boolean hot;
        /** Pre-order ad words; null when the goods is not in the pre-order list. */
        public String book;
        /** Flash-sale terms; null when not on flash sale. */
        public Flash flash;
        public List<Spec> specs = new ArrayList<>();
    }

    public static class MenuRow {
        public String name;
        public String use;
    }

    public static class MenuGoods {
        public int goodsId;
        /** Processing fee; "0" means the ingredient cannot be processed. */
        public String makePrice;
    }

    /** A set menu (套餐, tag 2). */
    public static class Menu {
        public int id;
        public int category;
        public String name;
        public List<String> images = new ArrayList<>();
        public String price;
        public String marketPrice;
        public String transport = "0.00";
        public int salenum;
        public String describe = "";
        public String text = "";
        public boolean onSale = true;
        /** Ingredients and seasoning: name and amount. */
        public List<MenuRow> rows = new ArrayList<>();
        /** Goods of the shop that make up the menu. */
        public List<MenuGoods> goods = new ArrayList<>();
    }

    public static class Banner {
        public String image;
        /** "0" = no goods. */
        public String goodsId = "0";
    }

    public static class Coupon {
        public int id;
        public String title;
        public int money;
        /** Minimum spend; "0.00" = none. */
        public String limit = "0.00";
        public String image;
        /** yyyy-MM-dd */
        public String startTime;
        public String endTime;
    }

    public static class Region {
        public int id;
        public String name;
        public List<Region> children;
    }

    public static class User {
        public int id;
        public String mobile = "";
        public String nickname = "";
        /** Image path on this server (img/... or upload/...) or an absolute URL; "" = default. */
        public String avatar = "";
        public String inventCode = "";
        /** Code of the user who invited this one; null/"" = none entered yet. */
        public String inviterCode;
        public int inventNum;
        /** WeChat openid bound to this account, or null. */
        public String openid;
        /** The new-user red packet has been presented (redpaper answers is_firstlogin 1 afterwards). */
        public boolean redpaperShown = true;
        /** Live sessions. */
        public List<String> tokens = new ArrayList<>();
    }

    public static class Address {
        public int id;
        public int userId;
        public String name;
        public String mobile;
        public int areaId;
        public int cityId;
        public int districtId;
        public String detail;
        public boolean isDefault;
    }

    /** type 1 = goods (with specId), 2 = set menu. */
    public static class CartItem {
        public int id;
        public int userId;
        public int type;
        public int goodsId;
        public int specId;
        public int num;
    }

    public static class UserCoupon {
        public int id;
        public int userId;
        public int couponId;
        public boolean used;
    }

    public static class Favourite {
        public int userId;
        public int goodsId;
        /** 1 goods, 2 menu. */
        public int type;
    }

    /** type 0 system, 1 logistics, 2 invite, 3 coupon. */
    public static class Message {
        public int id;
        public int userId;
        public int type;
        public String title = "";
        public String message = "";
        /** yyyy-MM-dd HH:mm */
        public String time = "";
        public boolean read;
        public String orderSn = "";
        public String goodsName = "";
        public String goodsImage = "";
    }

    public static class Feedback {
        public String content;
    }

    public static class MakeChoice {
        public int foodId;
        public boolean make;
    }

    /** One order line; the seed gives tag/goodsId/specId/num, the rest is a snapshot taken when ordered. */
    public static class OrderLine {
        /** 1 goods, 2 menu. */
        public int tag = 1;
        public int goodsId;
        public int specId;
        public int num;
        public List<MakeChoice> make = new ArrayList<>();
        public String name;
        public String image;
        /** Unit price, processing fees included. */
        public String price;
        public String marketPrice;
        public String specName;
        public String storage;
        public String transport;
        public List<MenuRow> menu = new ArrayList<>();
    }

    public static class Order {
        public int id;
        public int userId;
        public String orderSn;
        /** yyyy-MM-dd HH:mm:ss */
        public String date;
        /** 0 cancelled, 10 unpaid, 20 paid, 30 shipped, 40 done. */
        public int status;
        public int addressId;
        public List<OrderLine> lines = new ArrayList<>();
        /** Address snapshot. */
        public String realname;
        public String phone;
        public String areaInfo;
        public String addressDetail;
        public int areaId;
        public int cityId;
        public int districtId;
        /** Sum of the lines. */
        public String goodsPrice;
        public String transport;
        /** Amount to pay: the total the app submitted. */
        public String orderPrice;
        /** User coupon id, 0 = none. */
        public int voucherId;
        public String payment = "";
        /** "0" = the shop's own delivery. */
        public String transportSn = "0";
        public String company = "";
        /** Free-text remark (part "mark"). */
        public String mark = "";
        /** Latest delivery time picked in the app (part "arrive_time"). */
        public String arriveTime = "";
    }
}
