/*
 * Drives the order list, order details and logistics screens under Robolectric against the server
 * object inherited from JobTest, and checks both what the screens show and what the server's
 * orders become. Each test logs in, opens the order screen with myOrders and picks a tab with tab.
 * It then finds rows by their status label with row, which scrolls through positions with rowAt,
 * because only rows near the viewport have views. Server data is changed with setOrderStatus or
 * addDoneOrders, and comeBack pauses and resumes the screen so that a tab shows the changed data.
 * The labels asserted for each code are 10 awaiting payment, 20 unshipped, 30 shipped, 40 done and
 * 0 cancelled.
 */
package com.next.fresh;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.next.fresh.my.order.LogisticsActivity;
import com.next.fresh.my.order.OrderDetailsActivity;
import com.next.fresh.my.order.PaymentOrderActivity;
import com.next.fresh.my.order.ShoppingCarOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;
import freshserver.Model.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends JobTest {

    /**
     * The five order-action labels: cancel, delete, buy again, pay now and confirm receipt.
     * buttons keeps only texts found in this array, so prices, names and status labels under the
     * same root never count as buttons.
     */
    private static final String[] BUTTONS = {"取消订单", "删除订单", "再次购买", "立即付款", "确认收货"};

    // J25: the order tabs; pay, cancel, delete, confirm receipt and buy again from the rows
    @Test
    public void managesOrdersFromTheList() {
        logIn("13800138000");
        // Order 3 is set to unpaid before the screen opens, so the all tab has an unpaid row to
        // pay and then cancel.
        server.setOrderStatus(3, 10);
        Activity orders = myOrders();
        assertEquals("我的订单", text(orders.getWindow().getDecorView(), R.id.title));
        assertTrue(texts(orders.findViewById(R.id.tabLayout)).containsAll(List.of("全部", "待付款", "待收货", "已完成")));
        View all = tab(orders, "全部");

        // Paying is expected to open PaymentOrderActivity, carrying the order id as a string extra
        // and showing the order total.
        click(withText(row(all, "等待付款"), "立即付款"));
        Activity pay = next(orders);
        assertTrue(pay instanceof PaymentOrderActivity);
        assertEquals("3", pay.getIntent().getStringExtra("orderId"));
        assertEquals("￥49.90", text(pay.getWindow().getDecorView(), R.id.all_price));

        // Cancelling only reaches the server after the dialog is confirmed. Afterwards order 3 has
        // status 0, and its row is relabelled as cancelled, which is the only state that offers
        // delete.
        click(withText(row(all, "等待付款"), "取消订单"));
        confirm("确认要取消订单吗？");
        assertEquals("订单已取消", toast());
        assertEquals(0, server.order(3).status);
        click(withText(row(all, "已取消订单"), "删除订单"));
        confirm("确认要删除订单吗？");
        assertEquals("删除成功", toast());
        assertNull(server.order(3));
        // Once order 3 is deleted, only the done order and the shipped order remain, in that
        // order.
        assertEquals(List.of("交易完成", "卖家已发货"), shown(all));

        click(withText(row(all, "卖家已发货"), "确认收货"));
        confirm("确认要确认收货吗？");
        assertEquals("确认收货成功", toast());
        // Confirming receipt moves order 1 from shipped to 40, and the open list relabels that row
        // without the screen being left.
        assertEquals(40, server.order(1).status);
        assertEquals(List.of("交易完成", "交易完成"), shown(all));

        // Buy again opens the order form filled from the finished order. Its goods arrive
        // asynchronously, hence the wait before the second goods line is checked.
        click(withText(row(all, "交易完成"), "再次购买"));
        Activity form = next(orders);
        assertTrue(form instanceof ShoppingCarOrderActivity);
        assertEquals("填写订单", text(form.getWindow().getDecorView(), R.id.title));
        waitUntil("the goods", () -> texts(form).contains("番茄炒蛋"));
        assertTrue(texts(form).contains("土鸡蛋"));
    }

    // J26: a shipped order's details from its goods line; confirming receipt closes them and the list follows
    @Test
    public void showsOrderDetailsAndConfirmsReceipt() {
        logIn("13800138000");
        Activity orders = myOrders();
        // The details are opened from the first goods line inside the shipped row, not from one of
        // the row's buttons.
        Activity details = details(orders, tab(orders, "全部"), "卖家已发货");
        View screen = details.getWindow().getDecorView();
        assertEquals("订单详情", text(screen, R.id.title));
        assertEquals("卖家已发货", text(screen, R.id.text1));
        assertEquals("张三  13800138000", text(screen, R.id.address2));
        assertTrue(text(screen, R.id.address).endsWith("科技园南区8栋1201"));
        assertEquals("20240301103000001", text(screen, R.id.order_sn));
        assertEquals("2024-03-01 10:30:00", text(screen, R.id.date));
        assertTrue(texts(details).containsAll(List.of("红富士苹果", "2500g", "数量：1", "香蕉", "数量：2")));
        assertEquals("¥0.00", text(screen, R.id.transport));
        assertEquals("¥49.70", text(screen, R.id.order_price2));
        assertEquals("微信支付", text(screen, R.id.payment));
        assertEquals("SF1234567890", text(screen, R.id.transport_sn));
        assertEquals("顺丰速运", text(screen, R.id.company));
        // For a shipped order the details screen offers confirm receipt and nothing else.
        assertEquals(List.of("确认收货"), buttons(screen));

        // Confirming from the details finishes that activity. The list behind it must then show
        // the done status after it resumes, so the check waits for the reload.
        click(details, R.id.queren_shouhuo);
        confirm("确认要确认收货吗？");
        assertEquals("确认收货成功", toast());
        assertTrue(details.isFinishing());
        assertEquals(40, server.order(1).status);
        View all = comeBack(orders, "全部");
        // Order 3 still has its seed status here, unshipped, and it stays at the top of the list.
        waitUntil("the done row", () -> shown(all).equals(List.of("卖家未发货", "交易完成", "交易完成")));
    }

    // J27: the logistics card of a shipped order opens the timeline and its call dialog
    @Test
    public void opensLogisticsFromOrderDetails() {
        logIn("13800138000");
        Activity orders = myOrders();
        // The shipped order is reached through the to-receive tab, which therefore lists shipped
        // orders.
        Activity details = details(orders, tab(orders, "待收货"), "卖家已发货");
        click(details, R.id.wuliu);
        Activity logistics = next(details);
        assertTrue(logistics instanceof LogisticsActivity);
        assertEquals("物流信息", text(logistics.getWindow().getDecorView(), R.id.title));
        // The timeline is expected to hold four entries for this order.
        assertEquals(4, ((RecyclerView) logistics.findViewById(R.id.recyclerView)).getChildCount());
        // kefu2 opens the call dialog, and its quxiao button is expected to dismiss it without
        // calling.
        click(logistics, R.id.kefu2);
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        assertTrue(texts(call.getWindow().getDecorView()).containsAll(List.of("联系客服", "取消", "呼叫")));
        assertEquals("400-888-6666", text(call.getWindow().getDecorView(), R.id.phone));
        click(call.findViewById(R.id.quxiao));
        assertFalse(call.isShowing());
    }

    // The row's and the details' label and buttons for each status; a recycled row takes the new row's buttons
    @Test
    public void eachStatusShowsItsButtons() {
        logIn("13800138000");
        // Each entry holds a status code, the row label and the space-joined buttons expected on
        // both the row and the details screen. An empty string means no buttons, for example for
        // unshipped orders.
        String[][] expected = {{"10", "等待付款", "取消订单 立即付款"}, {"20", "卖家未发货", ""}, {"30", "卖家已发货", "确认收货"},
                {"40", "交易完成", "再次购买"}, {"0", "已取消订单", "删除订单"}};
        Activity orders = myOrders();
        for (String[] e : expected) {
            // Only order 3 changes per case. comeBack makes the list pick up the change, and the
            // wait expects order 3 in the top row.
            server.setOrderStatus(3, Integer.parseInt(e[0]));
            View all = comeBack(orders, "全部");
            waitUntil(e[1], () -> shown(all).get(0).equals(e[1]));
            View row = row(all, e[1]);
            assertEquals(e[1], e[2], String.join(" ", buttons(row)));
            View details = details(orders, all, e[1]).getWindow().getDecorView();
            assertEquals(e[1], e[2], String.join(" ", buttons(details)));
            // The logistics card shows only for shipped (30) and cancelled (0) orders. Status 20,
            // for example, expects GONE.
            boolean carrier = e[0].equals("30") || e[0].equals("0");
            assertEquals(e[1], carrier ? View.VISIBLE : View.GONE, details.findViewById(R.id.wuliu).getVisibility());
            // Order 3 carries no carrier data, so in every status the details show self-delivery
            // and "-" as the waybill number.
            assertEquals("自配送", text(details, R.id.company));
            assertEquals("-", text(details, R.id.transport_sn));
        }

        server.setOrderStatus(3, 20);
        RecyclerView list = comeBack(orders, "全部").findViewById(R.id.recyclerView);
        waitUntil("the unshipped order", () -> text(rowAt(list, 0), R.id.status).equals("卖家未发货"));
        // A fresh holder is built by hand so that one holder can be bound twice, as happens when a
        // row is recycled. Bound to row 0, which is unshipped, it must hide the button bar.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.GONE, own(holder.itemView, R.id.linear).getVisibility());
        // Measuring and laying out the item is needed before the nested goods list creates its
        // child views.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        holder.itemView.layout(0, 0, list.getWidth(), holder.itemView.getMeasuredHeight()); // its goods lines are laid out
        assertTrue(((RecyclerView) holder.itemView.findViewById(R.id.recyclerView)).getChildCount() > 0);
        // The same holder is rebound to position 2, the shipped order. The button bar and divider
        // must come back with only that order's button, so binding has to reset visibility rather
        // than keep the unshipped row's state.
        list.getAdapter().bindViewHolder(holder, 2);
        assertEquals("卖家已发货", text(holder.itemView, R.id.status));
        assertEquals(View.VISIBLE, own(holder.itemView, R.id.linear).getVisibility());
        assertEquals(View.VISIBLE, own(holder.itemView, R.id.view).getVisibility());
        assertEquals(List.of("确认收货"), buttons(holder.itemView));
    }

    // Buying again from a finished order's details puts every goods line on the order form
    @Test
    public void buysAgainEveryLineFromDetails() {
        logIn("13800138000");
        Activity orders = myOrders();
        // The done tab's finished order is reached through its goods line, and buy again is
        // pressed on the details screen rather than on the row.
        Activity details = details(orders, tab(orders, "已完成"), "交易完成");
        click(details, R.id.zaici);
        Activity form = next(details);
        assertTrue(form instanceof ShoppingCarOrderActivity);
        waitUntil("the goods", () -> texts(form).contains("番茄炒蛋"));
        assertTrue(texts(form).contains("土鸡蛋"));
    }

    // Which orders each tab lists, what confirming does there, the empty state and its retry
    @Test
    public void tabsListTheirOrdersAndFollowActions() {
        logIn("13800138000");
        Activity orders = myOrders();
        View unpaid = tab(orders, "待付款");
        // With the seed data no order is unpaid, so the unpaid tab shows its empty view and no
        // rows.
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.zanwushuju).getVisibility());
        assertTrue(texts(unpaid).contains("暂无数据"));
        View done = tab(orders, "已完成");
        assertEquals(List.of("交易完成"), shown(done));
        View toReceive = tab(orders, "待收货");
        // The to-receive tab lists both unshipped and shipped orders, top to bottom.
        assertEquals(List.of("卖家未发货", "卖家已发货"), shown(toReceive));
        click(withText(row(toReceive, "卖家已发货"), "确认收货"));
        confirm("确认要确认收货吗？");
        // The confirmed order leaves the to-receive tab straight away, without a reload being
        // triggered by the test.
        assertEquals(List.of("卖家未发货"), shown(toReceive));

        // After order 3 becomes unpaid, the retry button on the empty view is expected to fetch
        // again and hide the empty view.
        server.setOrderStatus(3, 10);
        unpaid = tab(orders, "待付款");
        click(unpaid.findViewById(R.id.button));
        // A copy is needed because the lambda below can only capture a variable that is
        // effectively final, and unpaid is reassigned.
        View retried = unpaid;
        waitUntil("the unpaid order", () -> shown(retried).equals(List.of("等待付款")));
        assertEquals(View.GONE, unpaid.findViewById(R.id.zanwushuju).getVisibility());
        // The done tab now holds the order confirmed above plus the seed done order.
        View back = comeBack(orders, "已完成");
        waitUntil("both done orders", () -> shown(back).equals(List.of("交易完成", "交易完成")));
    }

    // Load-more appends the next page once, pull-to-refresh starts again from page 1
    @Test
    public void pagesAndRefreshesTheList() {
        logIn("13800138000");
        // Ten extra done orders plus the three seed orders make 13. The first page is asserted to
        // hold 10, so the next page adds 3.
        addDoneOrders(10);
        View all = tab(myOrders(), "全部");
        RecyclerView list = all.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to the last loaded row puts the list at its end, where pulling up can load
        // more.
        rowAt(list, 9);
        // Dragging from y 400 to 50 pulls up.
        drag(all.findViewById(R.id.refreshLayout), 400, 50);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 13);
        // A second of looper time lets the list settle, so the position check sees where it rests
        // after the rows are appended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("page 2 keeps the place", ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        rowAt(list, 12);
        // A second pull-up at the end must leave the count at 13, since no further page is added.
        drag(all.findViewById(R.id.refreshLayout), 400, 50);
        assertEquals(13, list.getAdapter().getItemCount());

        // Order 3 is changed before the refresh so that row 0 can only show shipped if page 1 was
        // fetched again.
        server.setOrderStatus(3, 30);
        rowAt(list, 0);
        // Dragging from y 60 down to 450 is the pull-to-refresh. The count falls back to 10, so
        // page 1 replaces the 13 rows rather than being appended.
        drag(all.findViewById(R.id.refreshLayout), 60, 450);
        waitUntil("page 1 again", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("卖家已发货", text(list.getChildAt(0), R.id.status));
    }

    private Activity myOrders() {
        // Starts MainActivity at tab 2, whose order entry is expected to open the order screen
        // that next returns.
        MainActivity main = launch(2);
        click(main, R.id.order);
        return next(main);
    }

    /** Taps the tab with this title and returns its list once loaded. */
    private View tab(Activity orders, String title) {
        // The title is matched on a text view inside the tab, so its parent, the tab view itself,
        // is what gets clicked.
        click((View) withText(orders.findViewById(R.id.tabLayout), title).getParent());
        ViewPager pager = orders.findViewById(R.id.vp_information);
        // The fragment for the selected page is looked up through the pager's adapter. The wait
        // ends on rows or on the empty view, so a tab with no orders does not stall the test.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        View view = fragment.getView();
        waitUntil("the " + title + " list", () -> ((RecyclerView) view.findViewById(R.id.recyclerView)).getChildCount() > 0
                || view.findViewById(R.id.zanwushuju).getVisibility() == View.VISIBLE);
        return view;
    }

    /** Leaves the order screen for a moment and comes back to the tab. */
    private View comeBack(Activity orders, String title) {
        // Pausing and resuming through the instrumentation runs the screen's lifecycle without
        // leaving it. settle then lets queued work finish before the tab is read again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(orders);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(orders);
        settle();
        return tab(orders, title);
    }

    /** The status labels of the rows, top to bottom. */
    private List<String> shown(View tab) {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        // Every adapter position goes through rowAt, because rows scrolled out of view have no
        // view to read a label from.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            out.add(text(rowAt(list, p), R.id.status));
        }
        return out;
    }

    private View row(View tab, String status) {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // The first match from the top is returned, so with two rows of the same label the upper
        // one is used. When nothing matches, the assertion error lists the labels that were
        // present.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            if (text(rowAt(list, p), R.id.status).equals(status)) {
                return rowAt(list, p);
            }
        }
        throw new AssertionError("no row " + status + " in " + shown(tab));
    }

    /** Scrolls the row into view once the rows have stopped moving. */
    private View rowAt(RecyclerView list, int position) {
        // Scrolling and then idling a second of looper time lets any movement finish.
        // findViewByPosition returns null for a position that is not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Opens the details from the first goods line of the row with this status. */
    private Activity details(Activity orders, View tab, String status) {
        // The row's own nested list holds its goods lines, and the wait ends once the order number
        // is filled in.
        RecyclerView lines = row(tab, status).findViewById(R.id.recyclerView);
        click(lines.getChildAt(0).findViewById(R.id.linear));
        Activity details = next(orders);
        assertTrue(details instanceof OrderDetailsActivity);
        waitUntil("the order", () -> !text(details.getWindow().getDecorView(), R.id.order_sn).isEmpty());
        return details;
    }

    /** The order buttons shown under root, in layout order. */
    private static List<String> buttons(View root) {
        List<String> out = new ArrayList<>();
        for (String s : texts(root)) {
            if (List.of(BUTTONS).contains(s)) {
                out.add(s);
            }
        }
        return out;
    }

    /** A view of the order row itself, not of its goods lines. */
    private static View own(View row, int id) {
        // Only the row's direct children are searched, because its goods lines hold views with the
        // same ids.
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            if (((ViewGroup) row).getChildAt(i).getId() == id) {
                return ((ViewGroup) row).getChildAt(i);
            }
        }
        throw new AssertionError("no such view in the row");
    }

    private void confirm(String question) {
        // Checks the most recent dialog's question text before its confirm button is pressed, so a
        // missing or different dialog fails the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.title));
        click(dialog.findViewById(R.id.sure));
    }

    private void drag(View layout, int fromY, int toY) {
        // All events share one down time. The gesture is ACTION_DOWN at x 100, ten ACTION_MOVE
        // events 20 ms apart stepping evenly from fromY to toY, and ACTION_UP at 240 ms. For
        // example, 400 to 50 moves 35 px per step.
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, 100, fromY + i * (toY - fromY) / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 240, MotionEvent.ACTION_UP, 100, toY, 0));
        settle();
    }

    /** Older finished orders of the seed user, so that the list has a second page. */
    private void addDoneOrders(int n) {
        synchronized (server.store) {
            // Each copy takes user, date, goods and price from order 2 and has status 40. Ids run
            // 0, -1 down to -(n-1), and each order number is the original's with the index
            // appended, so i = 3 adds "3". The goods list object itself is shared, not copied.
            Order done = server.store.order(2);
            for (int i = 0; i < n; i++) {
                Order o = new Order();
                o.id = -i;
                o.userId = done.userId;
                o.orderSn = done.orderSn + i;
                o.date = done.date;
                o.status = 40;
                o.lines = done.lines;
                o.orderPrice = done.orderPrice;
                server.store.orders.add(o);
            }
        }
    }
}
