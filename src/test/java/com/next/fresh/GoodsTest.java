/*
 * Drives the goods and set-menu detail screens end to end under Robolectric, against the server
 * inherited from JobTest. Each test reaches a screen through real taps, acts on it, and then
 * checks two things: what the views show, and what the server recorded for the logged-in token.
 * The private steps at the bottom are shared. openHotGoods and openMenuFrom reach the screens, and
 * tap and pull synthesise touch streams. sheet and pickSpec work on the most recent dialog.
 * onlyLine, hasFavourite and logged read back the order intent, the server's favourites and the
 * captured log.
 */
package com.next.fresh;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.next.fresh.Bean.OrderBean;
import com.next.fresh.home.ClassificationDetailsActivity;
import com.next.fresh.home.MenuDetailsActivity;
import com.next.fresh.login.LoginActivity;
import com.next.fresh.my.order.ShoppingCarOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;
import freshserver.Model.CartItem;
import freshserver.Model.Favourite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J12-J16, J18, J19: goods and set-menu details, spec sheet, cart, buy now, favourites, call, share. */
public class GoodsTest extends JobTest {

    // J12: a hot-goods row opens the details with banner, detail images, prices, points and set-menu strip
    @Test
    public void showsGoodsDetailsFromHomeHotList() {
        // No login happens first, so every check in this test is what a guest sees.
        ClassificationDetailsActivity details = openHotGoods("番茄");
        View root = details.getWindow().getDecorView();
        assertEquals("番茄", text(root, R.id.title));
        assertEquals("5.90", text(root, R.id.goods_price));
        assertEquals("原价:¥7.90", text(root, R.id.yuan_price));
        assertEquals("销量：520", text(root, R.id.salenum));
        assertEquals("运费：5.00", text(root, R.id.transport));
        assertEquals("可获得积分", text(root, R.id.is_score));
        assertNotNull(withText(root, "番茄炒蛋（套餐）"));
        // On this screen selected stands for not favourited, as favouritesGoodsAndSetMenu confirms
        // by toggling it both ways.
        assertTrue("a guest sees 'not favourited'", details.findViewById(R.id.shoucang).isSelected());

        // The banner's first child holds the pages, and that child must be a ViewPager whose first
        // page is clicked below.
        ViewGroup pages = (ViewGroup) ((ViewGroup) details.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(pages instanceof ViewPager);
        click(pages.getChildAt(0));
        // getNextStartedActivity removes the recorded start, so the second read below sees only
        // the detail-image click.
        Intent preview = shadowOf(details).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The banner preview carries the whole image list, here 3 images.
        assertEquals(3, preview.getStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES).size());

        RecyclerView detailImages = details.findViewById(R.id.recyclerView_image);
        // Two detail-image rows are attached, and clicking the second must open the preview at
        // index 1, so the index follows the row's position.
        assertEquals(2, detailImages.getChildCount());
        click(detailImages.getChildAt(1).findViewById(R.id.image));
        preview = shadowOf(details).getNextStartedActivity();
        assertEquals(1, preview.getIntExtra(ImagePreviewActivity.EXTRA_INDEX, -1));
    }

    // J13: the sheet shows the picked spec's price and stock; 加入购物车 puts it in the server's cart and the cart tab
    @Test
    public void addsGoodsToCartWithChosenSpec() {
        // The token identifies this user's cart on the server for the checks after the add.
        String token = logIn("13900139000");
        ClassificationDetailsActivity details = openHotGoods("菠菜");
        click(details, R.id.button_jiarugouwuche);
        View sheet = sheet();
        // Picking 1000g switches the sheet to that spec's price and stock; the server then records
        // it as spec 12.
        pickSpec(sheet, "1000g");
        assertEquals("12.80", text(sheet, R.id.tv_jiage));
        assertEquals("商品库存：120", text(sheet, R.id.kucun));
        assertEquals("加入购物车", text(sheet, R.id.addcar));
        click(sheet.findViewById(R.id.addcar));
        assertEquals("加入购物车成功", toast());
        // After the add, the details screen's R.id.select_tv shows the spec that was chosen.
        assertEquals("1000g", text(details.getWindow().getDecorView(), R.id.select_tv));

        List<CartItem> cart = server.cart(token);
        assertEquals(1, cart.size());
        assertEquals(1, cart.get(0).goodsId);
        assertEquals(12, cart.get(0).specId);
        assertEquals(1, cart.get(0).num);

        // R.id.car leaves for another screen, whose cart list fills asynchronously, so the test
        // waits for the 菠菜 row.
        click(details, R.id.car);
        Activity main = next(details);
        waitUntil("the cart row", () -> withText(main.getWindow().getDecorView(), "菠菜") != null);

        click(details, R.id.lijigongmai); // a reopened sheet has no spec picked
        click(sheet().findViewById(R.id.addcar));
        // Without a picked spec the button only toasts, and the null check proves no order screen
        // was started.
        assertEquals("请选择商品规格", toast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    // J14: 立即购买 through the sheet opens the order form with that one line, its price and shipping fee
    @Test
    public void buysGoodsNowThroughSheet() {
        logIn("13900139000");
        ClassificationDetailsActivity details = openHotGoods("菠菜");
        click(details, R.id.lijigongmai);
        View sheet = sheet();
        // Opened by R.id.lijigongmai, the same sheet's action button reads 立即购买 instead of 加入购物车.
        assertEquals("立即购买", text(sheet, R.id.addcar));
        pickSpec(sheet, "500g");
        click(sheet.findViewById(R.id.addcar));

        Activity order = next(details);
        assertTrue(order instanceof ShoppingCarOrderActivity);
        // The order screen gets its lines through the intent: one line with goods 1, spec 11 (the
        // 500g pick) and quantity 1.
        OrderBean line = onlyLine(order);
        assertEquals("1", line.getGoods_id());
        assertEquals("11", line.getSpec_id());
        assertEquals("1", line.getNum());
        View root = order.getWindow().getDecorView();
        assertEquals("6.80", text(root, R.id.price));
        assertEquals("￥5.00", text(root, R.id.transport));
        // The total adds shipping to the goods: 6.80 + 5.00 = 11.80.
        assertEquals("11.80", text(root, R.id.all_price));
        assertNotNull(withText(root, "￥6.80"));
    }

    // J15: a goods's set-menu strip opens the menu; pulls step through menus 1001-1005; add to cart and buy now
    @Test
    public void showsSetMenuStepsThroughMenusAndOrdersIt() {
        String token = logIn("13900139000");
        // The strip under 番茄 opens menu 1001, the first of the sequence, hence the 已是第一条 toast on
        // arrival.
        MenuDetailsActivity menu = openMenuFromGoods("番茄");
        View root = menu.getWindow().getDecorView();
        assertEquals("番茄炒蛋", text(root, R.id.goods_name));
        assertEquals("套餐参考价格¥19.90", text(root, R.id.goods_price));
        assertEquals("已是第一条", toast());
        // Both web views are checked through the HTML last loaded with a base URL, matching text
        // fragments rather than whole pages.
        assertTrue(shadowOf((WebView) menu.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("一份套餐含全部食材"));
        assertTrue(shadowOf((WebView) menu.findViewById(R.id.webview2)).getLastLoadDataWithBaseURL().data.contains("番茄切块"));
        assertNotNull(withText(root, "番茄"));
        assertNotNull(withText(root, "(2个)"));
        ViewGroup pages = (ViewGroup) ((ViewGroup) menu.findViewById(R.id.banner)).getChildAt(0);
        click(pages.getChildAt(0));
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // Each upward pull (400→50) moves one menu on, so the four names are menus 1002 to 1005 in
        // turn.
        for (String name : new String[]{"红烧排骨", "清炒时蔬", "山药排骨汤", "香菇鸡汤"}) {
            pull(menu, 400, 50);
            assertEquals(name, text(root, R.id.goods_name));
        }
        assertEquals("已是最后一条", toast());
        pull(menu, 400, 50); // past the last one the screen stays on it
        click(menu, R.id.lijigongmai);
        // Buy now on the last menu carries its goods id, 1005.
        assertEquals("1005", onlyLine(next(menu)).getGoods_id());
        // A downward pull (60→450) steps back one, to 1004.
        pull(menu, 60, 450);
        assertEquals("山药排骨汤", text(root, R.id.goods_name));

        click(menu, R.id.containt2);
        assertEquals("加入购物车成功", toast());
        List<CartItem> cart = server.cart(token);
        assertEquals(1, cart.size());
        // A set menu goes into the cart as type 2 under its menu id.
        assertEquals(2, cart.get(0).type);
        assertEquals(1004, cart.get(0).goodsId);

        click(menu, R.id.lijigongmai);
        Activity order = next(menu);
        OrderBean line = onlyLine(order);
        assertEquals("1004", line.getGoods_id());
        // The order line takes the menu's price and image URL, and the fee shown is ￥8.00, unlike
        // the ￥5.00 of the goods orders above.
        assertEquals("59.90", line.getPrice());
        assertEquals(server.url() + "img/menu2.png", line.getGoodsImg());
        assertEquals("￥8.00", text(order.getWindow().getDecorView(), R.id.transport));
    }

    // J16: favourite and unfavourite goods and a set menu; the server keeps it and add-to-cart leaves it alone
    @Test
    public void favouritesGoodsAndSetMenu() {
        String token = logIn("13900139000");
        ClassificationDetailsActivity details = openHotGoods("番茄");
        View star = details.findViewById(R.id.shoucang);
        click(star);
        assertEquals("收藏成功", toast());
        assertFalse("favourited shows unselected", star.isSelected());
        // A goods favourite is stored as type 1 under the goods id, here 13 for 番茄.
        assertTrue(hasFavourite(token, 13, 1));

        // A cart add in between must not reset the star's state.
        click(details, R.id.button_jiarugouwuche);
        View sheet = sheet();
        pickSpec(sheet, "500g");
        click(sheet.findViewById(R.id.addcar));
        assertEquals("加入购物车成功", toast());
        assertFalse("adding to the cart keeps the favourite", star.isSelected());

        click(star);
        assertEquals("取消收藏成功", toast());
        assertTrue(star.isSelected());
        assertFalse(hasFavourite(token, 13, 1));

        // The menu strip is used only after the details have reloaded.
        pull(details, 60, 450); // the details load again
        MenuDetailsActivity menu = openMenuFrom(details);
        // After openMenuFrom no further start may be queued; a second one would mean the tap
        // opened two screens.
        assertNull("one tap opens one screen", shadowOf(details).getNextStartedActivity());
        click(menu, R.id.shoucang);
        assertEquals("收藏成功", toast());
        // A menu favourite is stored as type 2 under the menu id 1001.
        assertTrue(hasFavourite(token, 1001, 2));
        click(menu, R.id.shoucang);
        assertEquals("取消收藏成功", toast());
        assertFalse(hasFavourite(token, 1001, 2));
    }

    // J18: the call dialog shows the service phone, asks CALL_PHONE and dials it; 取消 closes it
    @Test
    public void callsCustomerService() {
        ClassificationDetailsActivity details = openHotGoods("番茄");
        click(details, R.id.kefu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog.getWindow().getDecorView();
        assertEquals("400-888-6666", text(view, R.id.phone));
        click(view.findViewById(R.id.call));
        // Dialing needs CALL_PHONE, so the request is checked as well as the tel: intent it leads
        // to.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals("tel:400-888-6666", dial.getData().toString());
        click(view.findViewById(R.id.quxiao));
        assertFalse(dialog.isShowing());

        // The set-menu screen's R.id.kefu shows the same service number.
        MenuDetailsActivity menu = openMenuFrom(details);
        click(menu, R.id.kefu);
        assertEquals("400-888-6666", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.phone));
    }

    // J19: the share sheet fetches the invite link and hands a web page to WeChat (absent here, so the SDK refuses)
    @Test
    public void sharesInviteLinkToWeChat() {
        String token = logIn("13800138000");
        ClassificationDetailsActivity details = openHotGoods("菠菜");
        click(details, R.id.fenxiang);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Clearing the captured log first means logged below sees only lines written by this
        // share.
        ShadowLog.clear();
        click(sheet.findViewById(R.id.weChat_friends));
        assertFalse(sheet.isShowing());
        // WeChat is absent in this environment, so the share ends in this logged refusal; waiting
        // for it also gives the invite-link request time to finish.
        waitUntil("the share request", () -> logged("WXShareManager", "WeChat did not take the share request"));
        // A null tag matches any tag, so the log line only has to hold a data field and a share
        // link with this user's invite code.
        assertTrue("the invite link was fetched", logged(null, "\"data\"", "share?code=" + server.user(token).inventCode));
    }

    // The spec sheet in choose mode: quantity stays within 1..150, the price and stock follow the picked spec
    @Test
    public void specSheetBoundsQuantityAndSwitchesPriceAndStock() {
        String token = logIn("13900139000");
        ClassificationDetailsActivity details = openHotGoods("菠菜");
        // R.id.select opens the sheet in choose mode: the single action button is gone and the
        // R.id.linear row is shown instead.
        click(details, R.id.select);
        View sheet = sheet();
        assertEquals(View.GONE, sheet.findViewById(R.id.addcar).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.linear).getVisibility());
        assertEquals("6.80", text(sheet, R.id.tv_jiage));
        // Reducing at 1 leaves 1, the lower bound.
        click(sheet.findViewById(R.id.btn_reduce));
        assertEquals("1", text(sheet, R.id.tv_count));
        // 152 presses from 1 would reach 153, but the count stops at 150, and one reduce then
        // gives 149.
        for (int i = 0; i < 152; i++) {
            sheet.findViewById(R.id.add).performClick();
        }
        assertEquals("150", text(sheet, R.id.tv_count));
        click(sheet.findViewById(R.id.btn_reduce));
        assertEquals("149", text(sheet, R.id.tv_count));

        // Switching specs keeps the quantity and swaps price and stock: 1000g is 12.80 with 120 in
        // stock, and 500g is 6.80 with 200.
        pickSpec(sheet, "1000g");
        assertEquals("12.80", text(sheet, R.id.tv_jiage));
        assertEquals("商品库存：120", text(sheet, R.id.kucun));
        pickSpec(sheet, "500g");
        assertEquals("6.80", text(sheet, R.id.tv_jiage));
        assertEquals("商品库存：200", text(sheet, R.id.kucun));
        click(sheet.findViewById(R.id.select_jiaru));
        assertEquals("加入购物车成功", toast());
        // The cart line holds the last picked spec (500g, spec 11) and the 149 chosen.
        assertEquals(149, server.cart(token).get(0).num);
        assertEquals(11, server.cart(token).get(0).specId);

        click(details, R.id.select);
        // The failed add below must leave this dialog open and the details' spec line back at 选择.
        Dialog reopened = ShadowDialog.getLatestDialog();
        sheet = sheet();
        click(sheet.findViewById(R.id.select_jiaru)); // a reopened sheet has no spec picked
        assertEquals("请选择商品规格", toast());
        assertTrue(reopened.isShowing());
        assertEquals("选择", text(details.getWindow().getDecorView(), R.id.select_tv));
        pickSpec(sheet, "1000g");
        // Buy now from choose mode passes spec 12 and its 12.80 price.
        click(sheet.findViewById(R.id.select_liji));
        OrderBean line = onlyLine(next(details));
        assertEquals("12", line.getSpec_id());
        assertEquals("12.80", line.getPrice());
    }

    // Goods without specs can be neither added nor bought; without a session the buttons lead to login
    @Test
    public void guardsAddToCartBuyNowAndFavourite() {
        // Goods 1 is opened directly, with no session.
        ClassificationDetailsActivity details = openGoods("1");
        click(details, R.id.shoucang);
        assertEquals("请登录后收藏商品", toast());
        click(details, R.id.fenxiang);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.weChat_friends));
        assertEquals("登录失效，请重新登录", toast());
        click(details, R.id.button_jiarugouwuche);
        // Without a session the add button starts login and finishes the details screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());
        // The latest dialog must hold no spec labels, which shows no spec sheet opened on the way
        // to login.
        assertNull("no spec sheet on the way to login", sheet().findViewById(R.id.labels));

        String token = logIn("13900139000");
        // Goods 41 has no specs, so every add and buy path only toasts, both from the single
        // button and from the choose-mode pair.
        details = openGoods("41");
        click(details, R.id.button_jiarugouwuche);
        click(sheet().findViewById(R.id.addcar));
        assertEquals("无规格不能加入购物车", toast());
        click(details, R.id.lijigongmai);
        click(sheet().findViewById(R.id.addcar));
        assertEquals("无规格不能购买", toast());
        click(details, R.id.select);
        View sheet = sheet();
        click(sheet.findViewById(R.id.select_jiaru));
        assertEquals("无规格不能加入购物车", toast());
        click(sheet.findViewById(R.id.select_liji));
        assertEquals("无规格不能购买", toast());
        // None of the four attempts reached the server's cart or started an order screen.
        assertTrue(server.cart(token).isEmpty());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- steps

    /** From the app's start: the home tab's hot-goods row with this name. */
    private ClassificationDetailsActivity openHotGoods(String name) {
        // Hot rows appear only after the list loads, so the search waits for at least one child.
        MainActivity main = launch(0);
        RecyclerView hot = main.findViewById(R.id.remen_recycle);
        waitUntil("hot goods", () -> hot.getChildCount() > 0);
        // Only attached children are searched, so the name must be among the rows laid out on
        // screen.
        for (int i = 0; i < hot.getChildCount(); i++) {
            if (withText(hot.getChildAt(i), name) != null) {
                tap(hot, hot.getChildAt(i));
                return (ClassificationDetailsActivity) next(main);
            }
        }
        // The failure lists every text in the list, so a missing goods is easy to see.
        throw new AssertionError("no hot goods " + name + " in " + texts(hot));
    }

    private MenuDetailsActivity openMenuFromGoods(String goods) {
        return openMenuFrom(openHotGoods(goods));
    }

    /**
     * Always takes the first entry of the menu strip.
     */
    private MenuDetailsActivity openMenuFrom(ClassificationDetailsActivity details) {
        RecyclerView strip = details.findViewById(R.id.recyclerView_menu);
        tap(strip, strip.getChildAt(0));
        return (MenuDetailsActivity) next(details);
    }

    /**
     * Opens the details screen directly with the goodsId extra, skipping the home tab.
     */
    private ClassificationDetailsActivity openGoods(String id) {
        return open(ClassificationDetailsActivity.class, new Intent().putExtra("goodsId", id));
    }

    /**
     * Builds a down and an up at the row's centre, 50 ms apart, and dispatches them to the list
     * itself; the row's left and top are already in the list's coordinates.
     */
    private void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** A drag on the refresh layout (down 60→450 steps back, up 400→50 steps on), then the 2 s delay. */
    private void pull(Activity activity, float from, float to) {
        // Each move covers a tenth of the way: for 400→50 the moves land at 365, 330, and so on
        // down to 50.
        View layout = activity.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, to, 0));
        // 2100 ms of main-looper time covers the 2 s delay with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        settle();
    }

    /**
     * Always the most recent dialog, so after a sheet is reopened this returns the new one.
     */
    private View sheet() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private void pickSpec(View sheet, String name) {
        // The label is looked up by its text inside R.id.labels only.
        View label = withText(sheet.findViewById(R.id.labels), name);
        assertNotNull("no spec " + name, label);
        click(label);
    }

    @SuppressWarnings("unchecked")
    private static OrderBean onlyLine(Activity order) {
        // The order screen reads its lines from the beanList extra, and exactly one line is
        // required.
        List<OrderBean> lines = (List<OrderBean>) order.getIntent().getSerializableExtra("beanList");
        assertEquals(1, lines.size());
        return lines.get(0);
    }

    private boolean hasFavourite(String token, int id, int type) {
        for (Favourite f : server.favourites(token)) {
            // Both id and type must match, since goods (type 1) and menus (type 2) come back in
            // the same list.
            if (f.goodsId == id && f.type == type) {
                return true;
            }
        }
        return false;
    }

    /** Whether a log line (of this tag, or any) holds all the parts. */
    private static boolean logged(String tag, String... parts) {
        // Iterates a copy of the captured log. A line counts when its tag matches (any tag if tag
        // is null), its message is non-null and it contains every part. With no parts, any such
        // line counts.
        for (ShadowLog.LogItem item : new ArrayList<>(ShadowLog.getLogs())) {
            boolean all = (tag == null || tag.equals(item.tag)) && item.msg != null;
            for (String part : parts) {
                all = all && item.msg.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}
