/*
 * Robolectric tests that drive the cart tab, the order form, the coupon list and the payment
 * screens, and check them against the in-process test server that `server` exposes. Each test logs
 * in, launches `MainActivity`, and waits for the cart through `cart()`. It then clicks and types
 * through the views and compares shown text, toasts and the server's stored orders and cart rows.
 * Rows are found by their visible text, and list taps and pull-to-refresh are sent as raw touch
 * events. Every change to `server.store` is made while holding its monitor.
 */
package com.next.fresh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;

import com.next.fresh.fragment.ShoppingCartFragment;
import com.next.fresh.home.AvailableCouponsActivity;
import com.next.fresh.home.ClassificationActivity;
import com.next.fresh.my.MyAddressActivity;
import com.next.fresh.my.order.MyOrderActivity;
import com.next.fresh.my.order.PaymentOrderActivity;
import com.next.fresh.my.order.PaymentResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;
import freshserver.Model.CartItem;
import freshserver.Model.MenuGoods;
import freshserver.Model.Order;
import freshserver.Model.OrderLine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The unqualified helpers (`logIn`, `launch`, `click`, `text`, `texts`, `waitUntil`, `settle`,
 * `toast`, `next`, `type`, `withText`) and `server` are inherited from `JobTest`. The test data
 * behind the assertions has cart ids 1 (spinach, 2 × ¥6.80), 2 (the tomato-egg menu, ¥19.90) and 3
 * (an expired row).
 */
public class CartOrderTest extends JobTest {

    // J20: goods, set-menu and expired rows; reload on pull and on resume; empty cart leads to the categories
    @Test
    public void cartShowsItsRowsAndReloads() {
        logIn("13800138000");
        MainActivity main = launch(-1);
        View cart = cart(main);
        List<String> shown = texts(cart);
        assertTrue(shown.toString(), shown.containsAll(List.of("菠菜", "500g", "¥6.80", "2", "番茄炒蛋",
                "番茄(2个), 土鸡蛋(3枚), 葱花(少许), 盐(适量)", "¥19.90", "番茄", "¥5.90", "半加工", "失效商品", "冬笋", "¥18.00")));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.bianji).getVisibility());

        // Deleting on the server alone changes nothing on screen, so the pull that follows is what
        // proves the list reloads.
        removeCartRows(c -> c.goodsId == 1);
        pull(cart.findViewById(R.id.smartRefresh));
        assertFalse(texts(cart).contains("菠菜"));
        assertTrue(texts(cart).contains("番茄炒蛋"));

        removeCartRows(c -> true);
        // Pausing and resuming the activity is what makes the emptied cart reload without a pull.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitUntil("the empty cart", () -> cart.findViewById(R.id.wushopping).getVisibility() == View.VISIBLE);
        assertTrue(texts(cart).contains("购物车还是空的"));
        assertEquals(View.GONE, cart.findViewById(R.id.bianji).getVisibility());
        assertFalse(texts(cart).contains("番茄炒蛋"));

        click(cart.findViewById(R.id.gogo));
        assertEquals(ClassificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // J21: quantity, selection, processing, total; edit mode deletes the chosen row and clears the expired ones
    @Test
    public void changesAndDeletesCartRows() {
        logIn("13800138000");
        View cart = cart(launch(-1));
        // The count goes from 2 to 3, so the selected spinach row costs 3 × 6.80 = 20.40.
        click(row(cart, R.id.recylerview, "菠菜").findViewById(R.id.btn_add));
        assertEquals("3", text(row(cart, R.id.recylerview, "菠菜"), R.id.tv_count));
        click(row(cart, R.id.recylerview, "菠菜").findViewById(R.id.iv_xuanze_item));
        assertEquals("¥20.40", text(cart, R.id.tv_yinfujine));
        click(row(cart, R.id.recylerview_menu, "番茄炒蛋").findViewById(R.id.iv_xuanze_item));
        assertEquals("¥40.30", text(cart, R.id.tv_yinfujine));
        // Turning on processing for the tomato inside the menu raises the menu from 19.90 to
        // 21.90. The total goes from 40.30 to 42.30.
        click(row(row(cart, R.id.recylerview_menu, "番茄炒蛋"), R.id.recyler, "番茄").findViewById(R.id.banjiagongLinear));
        assertEquals("¥21.90", text(row(cart, R.id.recylerview_menu, "番茄炒蛋"), R.id.goods_price));
        assertEquals("¥42.30", text(cart, R.id.tv_yinfujine));
        click(row(cart, R.id.recylerview_menu, "番茄炒蛋").findViewById(R.id.iv_xuanze_item));
        assertEquals("¥20.40", text(cart, R.id.tv_yinfujine));

        // The test presses the edit button twice, and the assertion below shows the header then
        // reads 完成.
        click(cart.findViewById(R.id.bianji));
        click(cart.findViewById(R.id.bianji));
        assertEquals("完成", text(cart, R.id.bianji));
        click(cart.findViewById(R.id.tv_delect));
        confirm("确定删除吗？");
        waitUntil("the deleted row to go", () -> !texts(cart).contains("菠菜"));
        assertEquals("删除成功", toast());
        assertTrue(texts(cart).contains("番茄炒蛋"));

        click(cart.findViewById(R.id.clear_shixiao));
        confirm("确定删除吗？");
        waitUntil("the expired rows to go", () -> cart.findViewById(R.id.shixiao_linear).getVisibility() == View.GONE);
        // Only id 2, the menu row, is left after the spinach row and the expired rows are removed.
        assertEquals(List.of(2), cartIds());
    }

    // J21 rules: counts stay within 1..100, select all and back, processing toggles back, delete needs a choice
    @Test
    public void cartTotalFollowsCountsSelectionAndProcessing() {
        logIn("13800138000");
        View cart = cart(launch(-1));
        // The first press takes the count from 2 to 1, and the second press must leave it at 1.
        click(row(cart, R.id.recylerview, "菠菜").findViewById(R.id.btn_reduce));
        click(row(cart, R.id.recylerview, "菠菜").findViewById(R.id.btn_reduce));
        assertEquals("1", text(row(cart, R.id.recylerview, "菠菜"), R.id.tv_count));
        View add = row(cart, R.id.recylerview, "菠菜").findViewById(R.id.btn_add);
        // 1 + 105 presses would reach 106, so reading 100 proves the upper bound. The presses go
        // through `performClick` directly, and the view settles once afterwards.
        for (int i = 0; i < 105; i++) {
            add.performClick();
        }
        settle();
        assertEquals("100", text(row(cart, R.id.recylerview, "菠菜"), R.id.tv_count));
        click(cart.findViewById(R.id.ll_quanxuan));
        // With every row selected, the total is 100 × 6.80 + 19.90 = 699.90. The expired row adds
        // nothing.
        assertEquals("¥699.90", text(cart, R.id.tv_yinfujine));
        click(row(row(cart, R.id.recylerview_menu, "番茄炒蛋"), R.id.recyler, "番茄").findViewById(R.id.banjiagongLinear));
        assertEquals("¥701.90", text(cart, R.id.tv_yinfujine));
        click(row(row(cart, R.id.recylerview_menu, "番茄炒蛋"), R.id.recyler, "番茄").findViewById(R.id.banjiagongLinear));
        assertEquals("¥699.90", text(cart, R.id.tv_yinfujine));
        View egg = row(row(cart, R.id.recylerview_menu, "番茄炒蛋"), R.id.recyler, "土鸡蛋");
        // The egg inside the menu offers no processing toggle, so only the tomato can change the
        // price.
        assertEquals(View.GONE, egg.findViewById(R.id.banjiagongLinear).getVisibility());
        // A second press on select-all clears every selection and drops the total to ¥0.00.
        click(cart.findViewById(R.id.ll_quanxuan));
        assertEquals("¥0.00", text(cart, R.id.tv_yinfujine));

        click(cart.findViewById(R.id.bianji));
        click(cart.findViewById(R.id.bianji));
        click(cart.findViewById(R.id.tv_delect));
        assertEquals("请选择要删除的商品", toast());
        // A delete with nothing chosen must not touch the server's three cart rows.
        assertEquals(3, cartIds().size());
    }

    // J22: checkout from the cart, another address picked, arrival, remark, Alipay; the server holds the unpaid order
    @Test
    public void placesOrderFromCart() {
        String token = logIn("13800138000");
        MainActivity main = launch(-1);
        View cart = cart(main);
        click(cart.findViewById(R.id.ll_quanxuan));
        click(cart.findViewById(R.id.cart_shopp_moular));
        Activity order = next(main);
        assertEquals("填写订单", text(order.getWindow().getDecorView(), R.id.title));
        assertTrue(texts(order).containsAll(List.of("菠菜", "番茄炒蛋", "张三  13800138000")));
        assertTrue(text(order.getWindow().getDecorView(), R.id.tv_address).contains("科技园南区8栋1201"));

        click(order, R.id.xianshi_address);
        Activity addresses = next(order);
        assertTrue(addresses instanceof MyAddressActivity);
        // Rows are matched on a full address string that only the second saved address shows.
        View second = row(addresses.getWindow().getDecorView(), R.id.recyclerView, "广东省深圳市福田区福华路88号");
        click(second.findViewById(R.id.linear));
        assertTrue(addresses.isFinishing());
        assertEquals("广东省深圳市福田区", text(order.getWindow().getDecorView(), R.id.tv_address));

        String day = pickArrival(order, 1, "10:00");
        type(order.getWindow().getDecorView(), R.id.info, "放门口");
        click(order, R.id.zhifu_img);
        click(order, R.id.tijiao);
        // The server starts with three orders for this user, so a fourth marks the submit as done.
        waitUntil("the order", () -> server.orders(token).size() == 4);

        // Index 0 is taken as the new order. The price 38.50 is 13.60 for the spinach, plus 19.90
        // for the menu, plus a 5.00 fee.
        Order placed = server.orders(token).get(0);
        assertEquals(10, placed.status);
        assertEquals(2, placed.addressId);
        assertEquals("38.50", placed.orderPrice);
        assertEquals("放门口", placed.mark);
        // The stored arrival is the date from `pickArrival` and the hour, joined by two spaces.
        assertEquals(day + "  10:00", placed.arriveTime);
        assertEquals(2, placed.lines.size());
        // The ordered rows 1 and 2 leave the cart, and only the expired row 3 stays.
        assertEquals(List.of(3), cartIds());
        waitUntil("the payment", order::isFinishing);
        assertTrue(next(order) instanceof PaymentResultActivity);
    }

    // J22 rules: goods without a transport fee check out at no fee; payment method, address, arrival
    // date and hour are checked in that order
    @Test
    public void orderFormChecksItsFields() {
        // Spinach with no transport fee must show the fee as `￥0.0`.
        server.store.goods(1).transport = null;
        String token = logIn("13800138000");
        List<freshserver.Model.Address> saved = server.addresses(token);
        // Removing the user's saved addresses makes the form open without one. They are put back
        // later so the pick screen has rows to offer.
        synchronized (server.store) {
            server.store.addresses.removeAll(saved);
        }
        MainActivity main = launch(-1);
        View cart = cart(main);
        click(row(cart, R.id.recylerview, "菠菜").findViewById(R.id.iv_xuanze_item));
        click(cart.findViewById(R.id.cart_shopp_moular));
        Activity order = next(main);
        assertEquals("￥0.0", text(order.getWindow().getDecorView(), R.id.transport));
        assertEquals(View.VISIBLE, order.findViewById(R.id.tianxie_address).getVisibility());
        click(order, R.id.tijiao);
        assertEquals("请输入支付方式", toast());
        click(order, R.id.weixin_img);
        click(order, R.id.tijiao);
        assertEquals("请输入地址", toast());
        // an address comes back from the pick screen after the user has added one
        synchronized (server.store) {
            server.store.addresses.addAll(saved);
        }
        click(order, R.id.tianxie_address);
        Activity addresses = next(order);
        click(row(addresses.getWindow().getDecorView(), R.id.recyclerView, "广东省深圳市南山区科技园南区8栋1201").findViewById(R.id.linear));
        click(order, R.id.tijiao);
        assertEquals("请输入选择最晚到货时间", toast());
        // A date one day in the past is refused with a toast. The date stays hidden, so the next
        // submit again asks for the arrival time.
        pickArrival(order, -1, "23:00");
        assertEquals("预计送达时间不可小于当前时间", toast());
        assertEquals(View.GONE, order.findViewById(R.id.date_tv).getVisibility());
        click(order, R.id.tijiao);
        assertEquals("请输入选择最晚到货时间", toast());
        // None of the refused submits may create an order, so the count stays at three.
        assertEquals(3, server.orders(token).size());
    }

    // J23: the coupon list for the order's total; a tap brings the discount and the reduced total
    @Test
    public void appliesCouponToOrder() {
        logIn("13800138000");
        MainActivity main = launch(-1);
        View cart = cart(main);
        click(row(cart, R.id.recylerview, "菠菜").findViewById(R.id.iv_xuanze_item));
        click(cart.findViewById(R.id.cart_shopp_moular));
        Activity order = next(main);
        // Spinach alone comes to 13.60 plus the 5.00 fee, which is 18.60.
        assertEquals("18.60", text(order.getWindow().getDecorView(), R.id.all_price));
        click(order, R.id.select_youhuijuan);
        Activity coupons = next(order);
        assertTrue(coupons instanceof AvailableCouponsActivity);
        assertEquals("可用优惠券", text(coupons.getWindow().getDecorView(), R.id.title));
        List<String> offered = texts(coupons);
        assertTrue(offered.contains("新人无门槛红包"));
        // The 59-threshold coupon is above the 18.60 order total, so it must not be offered.
        assertFalse(offered.contains("满59减15优惠券"));
        assertFalse(offered.contains("春节无门槛红包"));
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        tap(list, row(coupons.getWindow().getDecorView(), R.id.recyclerView, "新人无门槛红包"));
        assertTrue(coupons.isFinishing());
        assertEquals("优惠券￥10.00", text(order.getWindow().getDecorView(), R.id.youhui));
        // The ¥10.00 coupon is taken off 18.60, leaving 8.60.
        assertEquals("8.60", text(order.getWindow().getDecorView(), R.id.all_price));
        // back from the coupons without a pick: no coupon is kept that the total no longer takes off
        click(order, R.id.select_youhuijuan);
        // Leaving through the back button without a pick clears the coupon. It does not keep it.
        click(next(order), R.id.black);
        assertEquals("", text(order.getWindow().getDecorView(), R.id.youhui));
        assertEquals("18.60", text(order.getWindow().getDecorView(), R.id.all_price));
    }

    // J22/J23 rules: goods + menus with processing + one shipping fee - coupon; each menu sends its own processing
    @Test
    public void orderSendsEachLineWithItsOwnProcessingAndTheDiscountedTotal() {
        String token = logIn("13800138000");
        // This adds goods 13 with a 2.00 processing price to menu 1002, and puts that menu in the
        // cart as row 9. Both menus then hold the same goods, so each one's processing flags can
        // be checked apart.
        synchronized (server.store) {
            MenuGoods tomato = new MenuGoods();
            tomato.goodsId = 13;
            tomato.makePrice = "2.00";
            server.store.menu(1002).goods.add(tomato);
            CartItem second = new CartItem();
            second.id = 9;
            second.userId = 1;
            second.type = 2;
            second.goodsId = 1002;
            second.num = 1;
            server.store.carts.add(second);
        }
        MainActivity main = launch(-1);
        View cart = cart(main);
        click(row(row(cart, R.id.recylerview_menu, "番茄炒蛋"), R.id.recyler, "番茄").findViewById(R.id.banjiagongLinear));
        click(cart.findViewById(R.id.ll_quanxuan));
        // Selecting everything gives 13.60 + 21.90 (processing on) + 49.90 = 85.40.
        assertEquals("¥85.40", text(cart, R.id.tv_yinfujine));
        click(cart.findViewById(R.id.cart_shopp_moular));
        Activity order = next(main);
        View form = order.getWindow().getDecorView();
        assertEquals("85.40", text(form, R.id.price));
        // One 5.00 fee is added once for the whole order, not once per line: 85.40 + 5.00 = 90.40.
        assertEquals("90.40", text(form, R.id.all_price));
        click(order, R.id.select_youhuijuan);
        Activity coupons = next(order);
        tap(coupons.findViewById(R.id.recyclerView), row(coupons.getWindow().getDecorView(), R.id.recyclerView, "满59减15优惠券"));
        // Taking the 15.00 coupon off 90.40 leaves 75.40.
        assertEquals("75.40", text(form, R.id.all_price));
        pickArrival(order, 2, "18:00");
        click(order, R.id.weixin_img);
        click(order, R.id.tijiao);
        waitUntil("the order", () -> server.orders(token).size() == 4);

        Order placed = server.orders(token).get(0);
        assertEquals("75.40", placed.orderPrice);
        assertEquals("85.40", placed.goodsPrice);
        assertEquals(2, placed.voucherId);
        OrderLine spinach = line(placed, 1), egg = line(placed, 1001), ribs = line(placed, 1002);
        assertEquals(11, spinach.specId);
        assertEquals(2, spinach.num);
        assertEquals("21.90", egg.price);
        assertEquals("49.90", ribs.price);
        assertEquals(2, egg.make.size());
        assertEquals(3, ribs.make.size());
        // Processing was turned on only inside the egg menu. The ribs menu's copy of goods 13 must
        // therefore go out unprocessed.
        assertTrue(egg.make.stream().anyMatch(m -> m.foodId == 13 && m.make));
        assertTrue(ribs.make.stream().noneMatch(m -> m.make));
        assertEquals(List.of(3), cartIds());
    }

    // J24: an unpaid order from the order list, WeChat Pay answered unpaid, the failure panel, back to the orders
    @Test
    public void paysUnpaidOrderFromOrderList() {
        String token = logIn("13800138000");
        // This puts order 3 back to status 10, the unpaid state, so the order list offers to pay
        // it.
        server.setOrderStatus(3, 10);
        MainActivity main = launch(2);
        click(main, R.id.order);
        Activity orders = next(main);
        // The order list loads on its own time, so the test waits for the pay button before
        // clicking it.
        waitUntil("the unpaid order", () -> withText(orders.getWindow().getDecorView(), "立即付款") != null);
        click(withText(orders.getWindow().getDecorView(), "立即付款"));
        Activity pay = next(orders);
        assertTrue(pay instanceof PaymentOrderActivity);
        assertEquals("支付订单", text(pay.getWindow().getDecorView(), R.id.title));
        String amount = text(pay.getWindow().getDecorView(), R.id.all_price);
        assertEquals("￥" + server.order(3).orderPrice, amount);
        click(pay, R.id.sure);
        assertEquals("请选择支付方式", toast());
        click(pay, R.id.weixin_img);
        click(pay, R.id.sure);
        assertEquals("支付失败", toast());
        Activity result = next(pay);
        assertTrue(result instanceof PaymentResultActivity);
        assertEquals(View.VISIBLE, result.findViewById(R.id.payment_failure).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.payment_success).getVisibility());
        assertEquals(amount, text(result.getWindow().getDecorView(), R.id.money));
        assertEquals("微信支付", text(result.getWindow().getDecorView(), R.id.pay_str));
        // A failed payment must leave the order unpaid.
        assertEquals(10, server.order(3).status);
        click(result, R.id.see_order2);
        assertTrue(next(result) instanceof MyOrderActivity);
    }

    /**
     * Returns the root view of the attached `ShoppingCartFragment`. It first waits until the menu
     * list has rows or the empty-cart view is visible, so callers never read a half-loaded cart.
     * It throws an `AssertionError` if no such fragment has a view.
     */
    private View cart(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment && f.getView() != null) {
                View view = f.getView();
                waitUntil("the cart", () -> ((RecyclerView) view.findViewById(R.id.recylerview_menu)).getChildCount() > 0
                        || view.findViewById(R.id.wushopping).getVisibility() == View.VISIBLE);
                return view;
            }
        }
        throw new AssertionError("the cart tab is not shown");
    }

    /** The row of a list (by id under root) that shows the text. */
    private View row(View root, int listId, String text) {
        // Only children the `RecyclerView` has laid out are searched. A row scrolled out of view
        // is not found, and the search fails with the texts that were shown. The first matching
        // child wins.
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /**
     * Sends a down event and then an up event 50 ms later at the child's centre, through the
     * list's own touch dispatch. Handlers attached at list level therefore see the tap, not only
     * the child. `getLeft`/`getTop` are relative to the list, which matches the list's event
     * coordinates.
     */
    private void tap(RecyclerView list, View child) {
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * Fakes a downward drag on the refresh layout. It goes down at y=60, makes ten moves of 39 px
     * each 20 ms apart to reach 60 + 390 = 450, and lifts at 240 ms. The layout settles afterwards
     * so the reload can finish.
     */
    private void pull(View layout) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 60, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, 100, 60 + i * 39, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 240, MotionEvent.ACTION_UP, 100, 450, 0));
        settle();
    }

    /** Presses 确定 on the confirmation dialog that asks the question. */
    private void confirm(String question) {
        // The latest dialog is used, so this must run right after the action that opens the
        // confirmation.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.title));
        click(dialog.findViewById(R.id.sure));
    }

    /** Picks today + days in the date dialog, then the hour in the list; returns the date as the form shows it. */
    private String pickArrival(Activity order, int days, String hour) {
        click(order, R.id.date_img);
        // The date step expects an `AlertDialog` with a `DatePicker` and a positive button. The
        // hour list must be a different, newer dialog.
        AlertDialog dates = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        ((DatePicker) dates.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(dates.getButton(DialogInterface.BUTTON_POSITIVE));
        Dialog hours = ShadowDialog.getLatestDialog();
        assertTrue(hours != dates);
        View list = hours.getWindow().getDecorView();
        ((RecyclerView) list.findViewById(R.id.recyclerView)).scrollToPosition(Integer.parseInt(hour.split(":")[0]) - 1);
        settle();
        tap(list.findViewById(R.id.recyclerView), row(list, R.id.recyclerView, hour));
        // `Calendar.MONTH` counts from 0, hence the +1. No zero padding is added, so a January 5th
        // date reads as `<year>-1-5`.
        return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Only rows of user 1 are removed. `which` picks among them, for example `c -> true` empties
     * that user's whole cart.
     */
    private void removeCartRows(java.util.function.Predicate<CartItem> which) {
        synchronized (server.store) {
            server.store.carts.removeIf(c -> c.userId == 1 && which.test(c));
        }
    }

    private List<Integer> cartIds() {
        // Reads the cart with a fixed token and returns its row ids in ascending order, so the
        // assertions do not depend on the server's list order.
        return server.cart("token-demo").stream().map(c -> c.id).sorted().collect(java.util.stream.Collectors.toList());
    }

    /**
     * Returns the first line with the given goods id, and fails the test if the order has none.
     */
    private static OrderLine line(Order order, int goodsId) {
        return order.lines.stream().filter(l -> l.goodsId == goodsId).findFirst()
                .orElseThrow(() -> new AssertionError("no line " + goodsId));
    }
}
