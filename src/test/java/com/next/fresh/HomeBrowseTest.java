/*
 * Exercises the home tab and the screens it leads to: categories, search, flash sales and
 * pre-orders. It runs under Robolectric against the inherited test server, and each test may
 * change the server's store before launching, so the app loads the altered data. Tests reach
 * screens through real touch streams and clicks, and wait for asynchronous replies with waitUntil.
 * They then check what the lists show and which activity each action starts. The helpers at the
 * bottom find the home fragment's view, a showing dialog with a given text, rows by name and a
 * scrolling child. They also synthesise taps and refresh-layout drags. The flash-sale tests also
 * count live countdown threads.
 */
package com.next.fresh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.next.fresh.fragment.HomeFragment;
import com.next.fresh.home.ClassificationActivity;
import com.next.fresh.home.ClassificationDetailsActivity;
import com.next.fresh.home.ClassificationNextActivity;
import com.next.fresh.home.LimitedActivity;
import com.next.fresh.home.MenuDetailsActivity;
import com.next.fresh.home.Search.RecordsDaijinjuanDao;
import com.next.fresh.home.Search.SearchDetailsActivity;
import com.next.fresh.home.SearchActivity;
import com.next.fresh.home.YuDingActivity;
import com.next.fresh.https.ApplicationValues;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;
import freshserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5-J11: the home tab, its popups, categories, search, flash sale and pre-order lists. */
public class HomeBrowseTest extends JobTest {

    // J5: categories, banner, flash sale, pre-order and paged hot goods with struck-through prices
    @Test
    public void browsesHomeAndPagesHotGoods() {
        // Points the first banner at goods 999, an id the server must not find, so clicking that
        // banner below ends in the not-found toast.
        server.store.banners.get(0).goodsId = "999";
        MainActivity main = launch(-1);
        View home = homeTab(main);
        RecyclerView hot = home.findViewById(R.id.remen_recycle);
        // Page 1 of hot goods is 10 rows, and the other home lists are checked once it is in.
        waitUntil("hot goods", () -> hot.getAdapter().getItemCount() == 10);
        assertEquals(8, ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(texts(home).containsAll(Arrays.asList("新鲜蔬菜", "休闲零食", "¥14.90", "草莓")));
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.xianshi)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.yuding)).getAdapter().getItemCount());
        TextView was = hot.getChildAt(0).findViewById(R.id.tv_price);
        assertEquals("¥8.80", was.getText().toString());
        // The row's R.id.tv_price is the old price, drawn with the strike-through paint flag.
        assertTrue((was.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // Page 2 adds 4, for 14 rows.
        loadMore(home.findViewById(R.id.refreshLayout));
        waitUntil("page 2", () -> hot.getAdapter().getItemCount() == 14);
        // The content goes back to its top before the downward drag, and the refresh must then
        // replace the list with page 1 rather than append to it.
        scroller(home).scrollTo(0, 0);
        drag(home.findViewById(R.id.refreshLayout), 60, 450); // pull to refresh
        waitUntil("page 1 again", () -> hot.getAdapter().getItemCount() == 10);

        ViewGroup pages = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // Drops starts recorded earlier, so only the banner clicks are judged.
        shadowOf(main).clearNextStartedActivities();
        click(pages.getChildAt(0));
        assertEquals("该商品不存在或已下架", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        click(pages.getChildAt(1));
        // The second banner page opens goods 22.
        assertOpens(main, ClassificationDetailsActivity.class, "22");
        pages.getChildAt(1).performClick(); // and the user leaves before the reply
        // The home screen is destroyed before the looper delivers the second click's reply, and
        // that reply must then start nothing.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // J6: the new-user red packet shows its coupons once per process and closes by its button
    @Test
    public void showsNewUserRedPacketOnce() {
        logIn("13700137000");
        // The shown-once flag is static process state, so it is reset before this test relies on
        // it.
        ApplicationValues.redPacketShown = false;
        homeTab(launch(-1));
        Dialog popup = dialogWith("新人红包");
        assertNotNull("no red packet", popup);
        List<String> shown = texts(popup.getWindow().getDecorView());
        // The popup lists the coupon's name, type, threshold and validity taken from the store.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("新人无门槛红包", "无门槛", "满59.00可用",
                "有效期:2024-01-01至2030-12-31")));
        click(popup.findViewById(R.id.button));
        assertFalse(popup.isShowing());

        // Forgets earlier dialogs, so dialogWith sees only those from the second launch.
        ShadowDialog.reset();
        // A different user in the same process must still not see it, so the once rule is per
        // process, not per user.
        logIn("13700137001");
        homeTab(launch(-1));
        assertNull("shown twice in one process", dialogWith("新人红包"));
    }

    // J7: an older installed version is asked to update; equal or newer sees nothing
    @Test
    public void asksToUpdateOnlyWhenInstalledVersionIsOlder() {
        MainActivity main = launch(-1);
        homeTab(main);
        Dialog update = dialogWith("请更新到最新版本");
        assertNotNull("no update dialog", update);
        // R.id.sure opens the download link in a browser and leaves the dialog up; only R.id.diss
        // closes it.
        click(update.findViewById(R.id.sure));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "download/fresh-1.1.apk", browser.getDataString());
        assertTrue(update.isShowing());
        click(update.findViewById(R.id.diss));
        assertFalse(update.isShowing());

        // None of these server editions may raise the update dialog, including the three-part form
        // 1.0.0. Dialogs are reset each round, so only that round's launch counts.
        for (String edition : new String[]{"1.0", "0.9", "1.0.0"}) {
            server.store.config.edition = edition;
            ShadowDialog.reset();
            homeTab(launch(-1));
            assertNull(edition, dialogWith("请更新到最新版本"));
        }
    }

    // J8: category → sub-category → goods sorted by sales → goods details; a set menu → menu details
    @Test
    public void browsesCategoriesToGoodsAndSetMenus() {
        MainActivity main = launch(-1);
        View home = homeTab(main);
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        waitUntil("categories", () -> grid.getAdapter().getItemCount() == 8);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the cart start tab sent this guest to login: not this tap's screen
        }
        // Child 0 is the first category in the grid.
        tap(grid, 0);
        Activity classes = next(main);
        assertTrue(classes instanceof ClassificationActivity);
        // A second queued start would mean the tap opened two screens.
        assertNull("one tap opens one screen", shadowOf(main).getNextStartedActivity());
        RecyclerView left = classes.findViewById(R.id.lv_fenlei_left);
        RecyclerView right = classes.findViewById(R.id.lv_fenlei_right);
        waitUntil("sub-categories", () -> right.getAdapter() != null && right.getAdapter().getItemCount() == 3);
        // The left list has nine entries, and the grid's first category, 新鲜蔬菜, has 3
        // sub-categories.
        assertEquals(9, left.getAdapter().getItemCount());
        assertEquals("新鲜蔬菜", text(classes.getWindow().getDecorView(), R.id.taocan));
        assertEquals(Arrays.asList("叶菜类", "瓜果根茎", "菌菇类"), names(right));

        click(right.getChildAt(0).findViewById(R.id.image));
        Activity goods = next(classes);
        RecyclerView list = goods.findViewById(R.id.lv_fenlei_right);
        waitUntil("goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // R.id.xiaoliang sorts by sales, which brings 茼蒿 to the top; clicking it opens goods 10.
        click(goods, R.id.xiaoliang);
        waitUntil("by sales", () -> names(list).get(0).equals("茼蒿"));
        click(list.getChildAt(0).findViewById(R.id.image));
        assertOpens(goods, ClassificationDetailsActivity.class, "10");

        // The left list's first entry switches the right side to set-menu groups.
        tap(left, 0);
        waitUntil("set-menu groups", () -> names(right).equals(Arrays.asList("家常菜谱", "滋补汤品")));
        click(right.getChildAt(0).findViewById(R.id.image));
        Activity menus = next(classes);
        RecyclerView menuList = menus.findViewById(R.id.lv_fenlei_right);
        waitUntil("set menus", () -> menuList.getAdapter() != null && menuList.getAdapter().getItemCount() == 3);
        click(menuList.getChildAt(0).findViewById(R.id.image));
        // The first set menu opens as menu 1001.
        assertOpens(menus, MenuDetailsActivity.class, "1001");
    }

    // J9: a search lists the results and saves the keyword; a history row searches again; clear empties it
    @Test
    public void searchesAndSearchesAgainFromHistory() {
        MainActivity main = launch(-1);
        View home = homeTab(main);
        click(home.findViewById(R.id.search));
        Activity search = next(main);
        assertTrue(search instanceof SearchActivity);
        // The keyword is typed with spaces around it, and the results screen must show it trimmed.
        type(search.getWindow().getDecorView(), R.id.search_edit, " 菜 ");
        click(search, R.id.tv_search);
        Activity results = next(search);
        assertTrue(results instanceof SearchDetailsActivity);
        assertEquals("菜", text(results.getWindow().getDecorView(), R.id.search_tv));
        RecyclerView list = results.findViewById(R.id.recyclerView_limited_time);
        waitUntil("page 1", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("菠菜", names(list).get(0));
        loadMore(results.findViewById(R.id.refreshLayout));
        // Page 2 adds 2, for 12 results.
        waitUntil("pages 1 and 2", () -> list.getAdapter().getItemCount() == 12);
        // Scrolls the last result into view, because rowOf only searches attached rows.
        list.scrollToPosition(11);
        settle();
        assertNotNull(rowOf(list, "香菜"));
        assertFalse("results show no countdown", texts(list).contains("距结束"));
        while (shadowOf(results).getNextStartedActivity() != null) {
            // the cart start tab sent this guest to login: not this tap's screen
        }
        // Taps by the row's current child index, not its adapter position.
        tap(list, list.indexOfChild(rowOf(list, "香菜")));
        assertOpens(results, ClassificationDetailsActivity.class, "12");
        assertNull("one tap opens one screen", shadowOf(results).getNextStartedActivity());
        list.scrollToPosition(0);
        settle();
        // Goods 1 (菠菜) loses its market price on the server, so after the refresh its
        // R.id.tv_price must be empty.
        server.store.goods(1).marketPrice = "";
        drag(results.findViewById(R.id.refreshLayout), 60, 450); // pull to refresh
        waitUntil("page 1 again", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("no market price", "", text(rowOf(list, "菠菜"), R.id.tv_price));

        click(home.findViewById(R.id.search));
        search = next(main);
        ListView history = search.findViewById(R.id.listView);
        // The one search made earlier left exactly one history row.
        assertEquals(1, history.getAdapter().getCount());
        // performItemClick needs a row view, so one is built from the adapter.
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        settle();
        // A history row starts the results screen with the saved keyword in the search extra.
        assertEquals("菜", next(search).getIntent().getStringExtra("search"));

        type(search.getWindow().getDecorView(), R.id.search_edit, "榴莲");
        click(search, R.id.tv_search);
        Activity none = next(search);
        // A keyword with no matches shows the empty view instead of rows.
        waitUntil("no results", () -> none.findViewById(R.id.zanwushuju).getVisibility() == View.VISIBLE);
        assertTrue(texts(none).contains("暂无数据"));

        click(search, R.id.clear_history);
        assertEquals(0, history.getAdapter().getCount());
        // Clearing also empties the stored records, not only the list on screen.
        assertTrue(new RecordsDaijinjuanDao(search).getRecordsList().isEmpty());
    }

    // J10: the flash-sale list counts down to each end time, shows the ended text, and opens the goods
    @Test
    public void countsDownFlashSalesAndOpensGoods() {
        MainActivity main = launch(-1);
        click(homeTab(main).findViewById(R.id.xianshi_img));
        Activity sales = next(main);
        assertTrue(sales instanceof LimitedActivity);
        RecyclerView list = sales.findViewById(R.id.recyclerView_limited_time);
        waitUntil("flash sales", () -> list.getAdapter().getItemCount() == 4);
        // Scrolling to the end makes sure the rows checked by name below are attached.
        list.scrollToPosition(3);
        settle();
        // Waits until 芒果's day count has ticked to a non-zero value and 蓝莓 shows the ended text.
        waitUntil("countdown and ended text", () -> rowOf(list, "芒果") != null && rowOf(list, "蓝莓") != null
                && !text(rowOf(list, "芒果"), R.id.day_tv).equals("0")
                && text(rowOf(list, "蓝莓"), R.id.time).equals("限时抢购已结束"));
        list.scrollToPosition(0);
        settle();
        tap(list, 0);
        // Row 0 opens goods 22.
        assertOpens(sales, ClassificationDetailsActivity.class, "22");
    }

    // J11: the pre-order list shows every pre-order goods and a row opens it
    @Test
    public void listsPreOrderGoodsAndOpensThem() {
        MainActivity main = launch(-1);
        click(homeTab(main).findViewById(R.id.yuding_img));
        Activity books = next(main);
        assertTrue(books instanceof YuDingActivity);
        RecyclerView list = books.findViewById(R.id.recyclerView_yuding);
        // Four pre-order goods; the second row (index 1) opens goods 30.
        waitUntil("pre-order goods", () -> list.getAdapter().getItemCount() == 4);
        assertTrue(texts(books).containsAll(Arrays.asList("草莓", "牛腩")));
        tap(list, 1);
        assertOpens(books, ClassificationDetailsActivity.class, "30");
    }

    // Search history: no blanks, no repeats (case-sensitive), similar records by substring, clear
    @Test
    public void searchHistoryKeepsDistinctKeywords() {
        RecordsDaijinjuanDao dao = new RecordsDaijinjuanDao(RuntimeEnvironment.getApplication());
        // The input holds a blank, an exact repeat, and two case variants of one word.
        for (String k : new String[]{"", "苹果", "apple", "苹果", "Apple", "青苹果"}) {
            dao.addRecords(k);
        }
        // The blank and the second 苹果 are dropped, apple and Apple are both kept, and
        // first-insertion order is preserved.
        assertEquals(Arrays.asList("苹果", "apple", "Apple", "青苹果"), dao.getRecordsList());
        // Similar records are those that contain the query as a substring, kept in stored order.
        assertEquals(Arrays.asList("苹果", "青苹果"), dao.querySimilarRecord("苹果"));
        dao.deleteAllRecords();
        assertTrue(dao.getRecordsList().isEmpty());
        // After a clear, a keyword once dropped as a repeat can be added again.
        dao.addRecords("苹果");
        assertEquals(Arrays.asList("苹果"), dao.getRecordsList());
    }

    // A sub-category's goods: a reply after the user left harms nothing; sales and price sorts up and
    // down, each from page 1; load-more adds page 2 where the user is; sub-categories page the same way
    @Test
    public void categoryGoodsSortAndPage() {
        // Goods 10 (茼蒿) loses its market price, so its old-price field must be empty when it comes
        // first.
        server.store.goods(10).marketPrice = "";
        Intent sub = new Intent(RuntimeEnvironment.getApplication(), ClassificationNextActivity.class).putExtra("goodsId", "201");
        // Creates and destroys a screen for sub-category 201 before its reply arrives; settle then
        // delivers that reply, which must not disturb the screen opened next.
        Robolectric.buildActivity(ClassificationNextActivity.class, sub).create().destroy(); // left before page 1 came
        settle();
        Activity goods = open(ClassificationNextActivity.class, new Intent().putExtra("goodsId", "201"));
        RecyclerView list = goods.findViewById(R.id.lv_fenlei_right);
        waitUntil("page 1", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Each step clicks a sort button and names the goods expected first. Sales once gives 茼蒿,
        // and sales again reverses to 香菜. Price once gives 香菜, and price again gives 大白菜.
        String[][] firsts = {{"xiaoliang", "茼蒿"}, {"xiaoliang", "香菜"}, {"price", "香菜"}, {"price", "大白菜"}};
        for (String[] step : firsts) {
            click(goods, step[0].equals("price") ? R.id.price : R.id.xiaoliang);
            waitUntil(step[0] + " first " + step[1], () -> names(list).get(0).equals(step[1])
                    && list.getAdapter().getItemCount() == 10);
            if (step[1].equals("茼蒿")) {
                assertEquals("no market price", "", text(list.getChildAt(0), R.id.tv_price));
            }
        }
        loadMore(goods.findViewById(R.id.refreshLayout));
        // Page 2 adds 2, for 12, and the list must stay scrolled down instead of jumping back to
        // the top.
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 12);
        assertTrue("load-more keeps the place", firstShown(list) > 0);
        list.scrollToPosition(11);
        settle();
        assertNotNull("price-down page 2 ends with the cheapest", rowOf(list, "香菜"));

        // Adds 25 sub-categories under parent 2, with ids 900 to 924, so the list spans three
        // pages.
        for (int i = 0; i < 25; i++) {
            Model.Category c = new Model.Category();
            c.id = 900 + i;
            c.parent = 2;
            c.name = "分类" + i;
            server.store.categories.add(c);
        }
        Activity classes = open(ClassificationActivity.class, new Intent().putExtra("classId", "2"));
        RecyclerView right = classes.findViewById(R.id.lv_fenlei_right);
        waitUntil("sub-categories page 1", () -> right.getAdapter() != null && right.getAdapter().getItemCount() == 10);
        loadMore(classes.findViewById(R.id.refreshLayout));
        waitUntil("sub-categories page 2", () -> right.getAdapter().getItemCount() == 20);
        loadMore(classes.findViewById(R.id.refreshLayout));
        // Pages of 10 give 10, then 20, then 28, which is the 25 added plus 3 already under parent
        // 2.
        waitUntil("sub-categories page 3", () -> right.getAdapter().getItemCount() == 28);
        assertTrue("load-more keeps the place", firstShown(right) > 0);
    }

    private static int firstShown(RecyclerView list) {
        // Assumes a LinearLayoutManager; the result is the adapter position of the first visible
        // row.
        return ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    // The countdown: days shown when a day or more is left, hidden under a day, ended text once passed
    @Test
    public void countdownShowsTimeLeftThenEnded() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // The mango sale ends 26 h 3 min 30 s from now, which is 93810 s, shown as 1 day, 2 h and
        // 3 min. The extra 30 s keeps the minutes at 3 through the first ticks.
        flash(22).entime = f.format(new Date(now + ((26 * 60 + 3) * 60 + 30) * 1000L));
        // The pork sale ends in 5 min 30 s, under a day, so days are hidden and the minutes show
        // 5.
        flash(28).entime = f.format(new Date(now + 5 * 60 * 1000L + 30_000));
        // The goods 36 sale ends in 2.5 s and must switch to the ended text within the 6 s
        // deadline below.
        flash(36).entime = f.format(new Date(now + 2500));
        Activity sales = open(LimitedActivity.class, new Intent());
        RecyclerView list = sales.findViewById(R.id.recyclerView_limited_time);
        waitUntil("flash sales", () -> list.getAdapter().getItemCount() == 4);
        // The seconds field starts at 0, so a non-zero value means the first tick has run.
        waitUntil("a tick", () -> !text(rowOf(list, "芒果"), R.id.s_tv).equals("0"));
        View mango = rowOf(list, "芒果");
        assertEquals(Arrays.asList("1", "2", "3"), Arrays.asList(text(mango, R.id.day_tv),
                text(mango, R.id.hours_tv), text(mango, R.id.minutes_tv)));
        View pork = rowOf(list, "五花肉");
        assertEquals(View.GONE, pork.findViewById(R.id.day_tv).getVisibility());
        assertEquals("5", text(pork, R.id.minutes_tv));
        long end = SystemClock.uptimeMillis() + 6000;
        // Polls with settle until the ended text appears, failing once 6 s of uptime have passed.
        while (!text(rowOf(list, "基围虾"), R.id.time).equals("限时抢购已结束")) {
            assertTrue("the sale ending now never shows as ended", SystemClock.uptimeMillis() < end);
            settle();
        }
        flash(36).entime = f.format(new Date(now + 3 * 86_400_000L)); // extended: a refresh shows it running again
        // A downward drag reloads the list, which must bring the row back to the running text with
        // days visible again.
        drag(sales.findViewById(R.id.refreshLayout), 50, 400);
        waitUntil("the extended sale", () -> text(rowOf(list, "基围虾"), R.id.time).equals("距结束"));
        assertEquals(View.VISIBLE, rowOf(list, "基围虾").findViewById(R.id.day_tv).getVisibility());
    }

    // J10: a row rebound after a refresh shows its item's intro; a closed flash-sale screen stops its countdowns
    @Test
    public void flashSaleRowsShowTheirIntroAndStopTickingWhenClosed() {
        // Baseline of countdown threads already alive before this screen opens.
        long ticking = countdownThreads();
        // Goods 22 starts with an empty intro.
        flash(22).intro = "";
        MainActivity main = launch(-1);
        click(homeTab(main).findViewById(R.id.xianshi_img));
        // Builds the started flash-sale screen under a controller, so the test drives its pause,
        // stop and destroy itself.
        org.robolectric.android.controller.ActivityController<LimitedActivity> screen =
                org.robolectric.Robolectric.buildActivity(LimitedActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView list = screen.get().findViewById(R.id.recyclerView_limited_time);
        waitUntil("flash sales", () -> list.getAdapter().getItemCount() == 4);
        // At least one new countdown thread for each of the 4 rows.
        assertTrue("a countdown per row", countdownThreads() >= ticking + 4);
        flash(22).intro = "当季鲜芒";
        // After the refresh the row for goods 22 must rebind with its new intro, and every
        // attached row must show its intro view.
        drag(screen.get().findViewById(R.id.refreshLayout), 50, 400);
        waitUntil("the new intro", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i), R.id.intro).equals("当季鲜芒")) return true;
            }
            return false;
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals(text(row, R.id.name), View.VISIBLE, row.findViewById(R.id.intro).getVisibility());
        }
        // R.id.black finishes the screen. The controller then runs the rest of the screen's
        // lifecycle, after which the count must fall back to the baseline.
        click(screen.get(), R.id.black);
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        waitUntil("the countdowns to stop", () -> countdownThreads() <= ticking);
    }

    /** Threads running a flash-sale row's countdown. */
    private static long countdownThreads() {
        // Counts live threads that have any stack frame in a class whose name starts with
        // com.next.fresh.home.LimiteAdapter, which includes its nested classes.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().startsWith("com.next.fresh.home.LimiteAdapter"))).count();
    }

    private Model.Flash flash(int goodsId) {
        return server.store.goods(goodsId).flash;
    }

    /** Taps the home tab and returns the home fragment's view once it is built. */
    private View homeTab(MainActivity main) {
        // The tab layout's first child holds the tab views, and its first tab is clicked.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        click(tabs.getChildAt(0));
        // Returns the HomeFragment's view as soon as the fragment is found; its lists may still be
        // loading.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home fragment");
    }

    private static Dialog dialogWith(String text) {
        // Only dialogs still showing count, so dismissed ones are ignored.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    private void assertOpens(Activity from, Class<?> screen, String goodsId) {
        // Takes the next recorded start and checks its target class and goodsId extra.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(goodsId, intent.getStringExtra("goodsId"));
    }

    /** The names shown by a list's rows on screen, in order. */
    private static List<String> names(RecyclerView list) {
        // Only attached rows are read, and each must have an R.id.name TextView.
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return out;
    }

    /**
     * Returns null when no attached row holds the name.
     */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A real tap on a row (rows listen through RecyclerItemClickListener). */
    private void tap(RecyclerView list, int row) {
        // row is a child index among the attached rows, not an adapter position.
        View child = list.getChildAt(row);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Scrolls a refresh layout's content to its end and drags up. */
    private void loadMore(View layout) {
        // A RecyclerView jumps to its last adapter position, and any other scroller is moved by a
        // large offset meant to reach its end.
        View content = scroller(layout);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).scrollToPosition(((RecyclerView) content).getAdapter().getItemCount() - 1);
        } else {
            content.scrollTo(0, 100000);
        }
        settle();
        // An upward drag (400→50) at the end triggers load-more.
        drag(layout, 400, 50);
    }

    private static View scroller(View view) {
        // Depth-first search: the view itself if it is a RecyclerView or its class's simple name
        // ends in ScrollView, otherwise the first match among its children, or null.
        if (view instanceof RecyclerView || view.getClass().getSimpleName().endsWith("ScrollView")) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = scroller(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger drag on a refresh layout: down for refresh, up for load-more. */
    private void drag(View layout, int fromY, int toY) {
        // The same ten-step touch stream as GoodsTest's pull, but the looper is not advanced by 2
        // s before settle.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        settle();
    }
}
