/*
 * Robolectric tests of the screens reached from the personal tab, run against the server the base
 * class provides. Each test logs in, opens screens by clicking, then checks titles, shown texts,
 * toasts and what ended up in server.store. The helpers below open the next screen after a click,
 * simulate coming back to a screen by pausing and resuming it, pick the latest real dialog, read
 * by reflection what Glide was asked to load, and drive refresh layouts with synthetic drags. Most
 * checks go through waitUntil because screens fill in only after their requests return.
 */
package com.next.fresh;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.next.fresh.home.ClassificationDetailsActivity;
import com.next.fresh.home.MenuDetailsActivity;
import com.next.fresh.home.MessageDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import freshserver.Model.Favourite;
import freshserver.Model.Message;
import freshserver.Model.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17, J28-J37 from the personal tab: profile, invite, phone, addresses, coupons, messages, feedback, favourites, articles. */
public class AccountTest extends JobTest {

    // J28: nickname, phone and avatar on the tab; reloaded when the user comes back to it
    @Test
    public void personalTabShowsProfileAndReloadsOnReturn() {
        MainActivity main = personalTab();
        assertEquals("手机号：13800138000", shown(main, R.id.mobile));
        // The avatar path held on the server is joined to the server's base URL before it reaches
        // Glide.
        assertEquals(server.url() + "img/avatar.png", imageOf(main.findViewById(R.id.avatar)));
        // The stored user is changed while the tab stays open, so the new nickname can only appear
        // if the tab reloads the profile on resume.
        me().nickname = "大鲜";
        comeBack(main);
        assertEquals("大鲜", shown(main, R.id.nickname));
    }

    // J29: the avatar through the picker and the nickname through its dialog, on both screens
    @Test
    public void editsAvatarAndNicknameSeenOnBothScreens() {
        MainActivity main = personalTab();
        Activity person = openFrom(main, R.id.person);
        assertEquals("编辑资料", title(person));
        waitUntil("the profile", () -> shown(person, R.id.nickname).equals("小鲜"));

        click(person, R.id.info_modify_head_iv);
        // The picker is started for a result, so the test answers it itself with receiveResult and
        // a content URI.
        Intent pick = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering a stream for that URI lets the app read real image bytes from a test
        // resource when it uploads the picked file.
        shadowOf(person.getContentResolver()).registerInputStream(picked,
                getClass().getClassLoader().getResourceAsStream("stubdata/img/avatar.png"));
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The stored avatar only gets the upload/ prefix after the upload, which is how the test
        // knows it finished.
        waitUntil("the upload", () -> me().avatar.startsWith("upload/"));
        assertEquals("修改成功", toast());
        waitUntil("the new avatar", () -> (server.url() + me().avatar).equals(imageOf(person.findViewById(R.id.info_modify_head_iv))));
        assertEquals("小鲜", me().nickname);
        String tabAvatar = imageOf(main.findViewById(R.id.avatar));
        // The tab is expected to show the locally picked file, whose path contains
        // picture_selector, and not the server URL; the last assert checks the later rename leaves
        // it unchanged.
        assertTrue(tabAvatar, tabAvatar.contains("picture_selector"));
        assertEquals("小鲜", shown(main, R.id.nickname));

        click(person, R.id.nick_name);
        // Confirming with the field still empty must only toast; the name is typed afterwards.
        click(dialog().findViewById(R.id.sure));
        assertEquals("请输入昵称", toast());
        // The dialog's input reuses the id nick_name, so it is looked up inside the dialog's decor
        // view and not the screen's.
        type(decor(dialog()), R.id.nick_name, "鲜鲜");
        click(dialog().findViewById(R.id.sure));
        waitUntil("the new name", () -> "鲜鲜".equals(me().nickname));
        waitUntil("the name shown", () -> shown(person, R.id.nickname).equals("鲜鲜"));
        assertEquals("鲜鲜", shown(main, R.id.nickname));
        assertEquals(tabAvatar, imageOf(main.findViewById(R.id.avatar)));
    }

    // J30: my code, QR image and count; an inviter's code entered once
    @Test
    public void entersInviterCodeOnceAndShowsMyCode() {
        Activity person = openFrom(personalTab(), R.id.person);
        // Waiting for the user's own code makes sure the profile reply is in before the invite
        // count is read.
        waitUntil("the profile", () -> shown(person, R.id.my_recommend).equals("FX0001"));
        assertEquals("1人", shown(person, R.id.people));
        click(person, R.id.QRcode);
        assertEquals(server.url() + "img/qrcode.png", imageOf(dialog().findViewById(R.id.qr_img)));
        click(dialog().findViewById(R.id.closed));

        click(person, R.id.invited);
        type(decor(dialog()), R.id.nick_name, "FX0002");
        click(dialog().findViewById(R.id.sure));
        assertEquals("填写成功", toast());
        settle();
        assertEquals("FX0002", me().inviterCode);
        // FX0002 belongs to the user with this mobile; the inviter's count is read from the store,
        // not from any screen.
        assertEquals(1, server.store.userByMobile("13900139000").inventNum);
        Dialog last = dialog();
        click(person, R.id.invited);
        assertEquals("您已经填写过邀请码", toast());
        // The second tap only toasts: assertSame shows no new dialog was opened.
        assertSame(last, dialog());
    }

    // J30 rules: an empty code is refused in the dialog; a refused code leaves the dialog available
    @Test
    public void inviteCodeGuards() {
        Activity person = openFrom(personalTab(), R.id.person);
        waitUntil("the profile", () -> shown(person, R.id.my_recommend).equals("FX0001"));
        click(person, R.id.invited);
        Dialog first = dialog();
        click(first.findViewById(R.id.sure));
        assertEquals("请输入邀请码", toast());
        // An empty code is refused with the dialog kept open, so the user can type into the same
        // one.
        assertTrue(first.isShowing());
        type(decor(first), R.id.nick_name, "FX9999");
        click(first.findViewById(R.id.sure));
        assertEquals("邀请码不存在", toast());
        // A code the server rejects stores nothing on the user.
        assertNull(me().inviterCode);
        click(person, R.id.invited);
        // After a refusal the next tap opens a new dialog, unlike the once-only case where the
        // code was accepted.
        assertTrue(dialog() != first && dialog().isShowing());
    }

    // J31: new number, SMS code with countdown, then the tab shows the new number
    @Test
    public void changesPhoneWithSmsCode() {
        MainActivity main = personalTab();
        Activity person = openFrom(main, R.id.person);
        Activity change = openFrom(person, R.id.phone);
        // Each button checks its own input first: sending a code needs the number, finishing needs
        // the code.
        click(change, R.id.send_code_tv);
        assertEquals("请输入手机号", toast());
        type(decor(change), R.id.phone, "13700137000");
        click(change, R.id.finish);
        assertEquals("请输入验证码", toast());

        click(change, R.id.send_code_tv);
        waitUntil("the countdown", () -> change.findViewById(R.id.send_code_tv2).getVisibility() == View.VISIBLE);
        assertEquals("发送成功", toast());
        // Right after sending, the label reads the seconds left, such as 还剩59秒.
        assertTrue(shown(change, R.id.send_code_tv2).matches("还剩5\\d秒"));
        // Advancing the main looper clock by 61 seconds lets the countdown run out, after which
        // the send button is visible again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, change.findViewById(R.id.send_code_tv).getVisibility());
        click(change, R.id.send_code_tv);
        waitUntil("a second countdown", () -> change.findViewById(R.id.send_code_tv2).getVisibility() == View.VISIBLE);
        // The test reads back the code the server issued for this number instead of guessing it.
        type(decor(change), R.id.code, server.lastSmsCode("13700137000", "4"));
        click(change, R.id.finish);
        waitUntil("the change", change::isFinishing);
        assertEquals("修改成功", toast());
        // The label is recorded, the screen destroyed and two more seconds run; an unchanged text
        // shows the countdown stops with the screen.
        String left = shown(change, R.id.send_code_tv2);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(change);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("the countdown stopped with the screen", left, shown(change, R.id.send_code_tv2));
        // user(1) is the logged-in user, so the new number is checked where the server keeps it.
        assertEquals("13700137000", server.store.user(1).mobile);
        comeBack(main);
        assertEquals("手机号：13700137000", shown(main, R.id.mobile));
    }

    // J32: list with the default badge; add, edit into the default, delete
    @Test
    public void managesAddresses() {
        Activity list = openFrom(personalTab(), R.id.address);
        assertEquals("地址管理", title(list));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The store starts with two addresses; only the first shows the default badge.
        waitUntil("the addresses", () -> rows.getChildCount() == 2);
        assertEquals(List.of(true, false), badges(rows));

        Activity form = openFrom(list, R.id.news);
        assertEquals("新增地址", title(form));
        fill(form, "王五", "13600136000", "体育西路1号");
        // Indexes are rows in the province, city and district columns; the field shows the three
        // names joined by spaces.
        pickArea(form, 0, 1, 0);
        assertEquals("广东省 广州市 天河区", shown(form, R.id.area_list));
        click(form, R.id.button_save);
        assertEquals("添加成功", toast());
        assertTrue(form.isFinishing());
        comeBack(list);
        waitUntil("the new row", () -> rows.getChildCount() == 3);
        // In the list the same parts are joined without spaces before the detail.
        View added = row(rows, "广东省广州市天河区体育西路1号");
        // A new address is not the default unless its toggle was set.
        assertEquals(View.GONE, added.findViewById(R.id.linear_moren).getVisibility());

        click(added.findViewById(R.id.bianji));
        Activity edit = next(list);
        assertEquals("修改地址", title(edit));
        assertEquals("王五", shown(edit, R.id.name));
        type(decor(edit), R.id.detail, "体育西路2号");
        // One tap on the toggle of a non-default address makes it the default; the server then
        // keeps the edited address first and as the only default.
        click(edit, R.id.select);
        click(edit, R.id.button_save);
        assertEquals("修改成功", toast());
        assertEquals("体育西路2号", server.addresses("token-demo").get(0).detail);
        assertEquals(List.of(true, false, false), defaults());
        comeBack(list);
        waitUntil("the default moved", () -> badges(rows).equals(List.of(true, false, false)));
        assertTrue(texts(rows.getChildAt(0)).contains("广东省广州市天河区体育西路2号"));

        // Rows are found by their full text, since their order changes when the default moves.
        click(row(rows, "广东省深圳市福田区福华路88号").findViewById(R.id.delect));
        assertEquals("确认要删除该地址吗？", shown(dialog(), R.id.title));
        click(dialog().findViewById(R.id.sure));
        assertEquals("删除成功", toast());
        // The row goes from the list without a reload, and the server drops to two as well.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, server.addresses("token-demo").size());
    }

    // J32 rules: every field is needed (a city without districts too); the default the toggle shows is saved
    @Test
    public void addressFormNeedsEveryFieldAndSavesTheDefaultShown() {
        Activity form = openFrom(openFrom(personalTab(), R.id.address), R.id.news);
        // Each step leaves something out: name and phone, then phone, then the area, which is
        // never picked here.
        for (String[] step : new String[][] {{"", ""}, {"王五", ""}, {"王五", "13600136000"}}) {
            fill(form, step[0], step[1], "体育西路1号");
            click(form, R.id.button_save);
            assertEquals("请补全信息", toast());
        }
        pickArea(form, 0, 2, 0);
        // A city with no districts leaves the third part empty, hence the trailing space, and the
        // save is still refused.
        assertEquals("广东省 东莞市 ", shown(form, R.id.area_list));
        click(form, R.id.button_save);
        assertEquals("请补全信息", toast());
        pickArea(form, 0, 0, 2);
        // Switching from a full area to the city without districts must drop the old district, so
        // the save is still refused.
        pickArea(form, 0, 2, 0); // no district of the city picked before goes with this one
        click(form, R.id.button_save);
        assertEquals("请补全信息", toast());
        pickArea(form, 0, 0, 2);
        type(decor(form), R.id.detail, "");
        click(form, R.id.button_save);
        assertEquals("请补全信息", toast());
        // None of the refused saves reached the server: only the two starting addresses are there.
        assertEquals(2, server.addresses("token-demo").size());

        type(decor(form), R.id.detail, "宝安大道1号");
        click(form, R.id.select);
        // The toggle's state is read from its background drawable through isDefaultShown.
        assertTrue("one tap makes a new address the default", isDefaultShown(form));
        click(form, R.id.button_save);
        assertEquals("添加成功", toast());
        assertEquals("宝安大道1号", server.addresses("token-demo").get(0).detail);
        // The new default is stored first and is the only default left.
        assertEquals(List.of(true, false, false), defaults());
    }

    // J33: available and expired coupons on their tabs
    @Test
    public void showsAvailableAndExpiredCoupons() {
        Activity cards = openFrom(personalTab(), R.id.my_card);
        assertEquals("我的卡券", title(cards));
        TabLayout tabs = cards.findViewById(R.id.tabLayout);
        assertEquals("可用优惠券", tabs.getTabAt(0).getText().toString());
        assertEquals("失效优惠券", tabs.getTabAt(1).getText().toString());
        ViewPager pager = cards.findViewById(R.id.vp_information);
        View available = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        View expired = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // Three available coupons and one expired one are expected from the store.
        waitUntil("the coupons", () -> ((RecyclerView) available.findViewById(R.id.recyclerView)).getChildCount() == 3
                && ((RecyclerView) expired.findViewById(R.id.recyclerView)).getChildCount() == 1);
        List<String> shown = texts(available);
        assertTrue(shown.toString(), shown.containsAll(List.of("新人无门槛红包", "满59减15优惠券", "满99减30优惠券", "有效期:2024-01-01-2030-12-31")));
        assertFalse(shown.contains("春节无门槛红包"));
        // The tab strip's first child holds the tab views; clicking the second one switches the
        // pager to page 1.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(expired).containsAll(List.of("春节无门槛红包", "有效期:2023-01-01-2023-12-31")));

        // none left after a refresh, then new ones: the 暂无数据 view goes away again
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        // Marking every coupon used leaves the available list empty on the next pull.
        server.store.userCoupons.forEach(uc -> uc.used = true);
        pull(available.findViewById(R.id.refreshLayout));
        assertEquals(View.VISIBLE, available.findViewById(R.id.zanwushuju).getVisibility());
        server.store.userCoupons.forEach(uc -> uc.used = false);
        pull(available.findViewById(R.id.refreshLayout));
        assertTrue(texts(available).contains("新人无门槛红包"));
        // The empty view hides again once coupons return, so it is reset on every load and not
        // only set.
        assertEquals(View.GONE, available.findViewById(R.id.zanwushuju).getVisibility());
    }

    // J34: a kind's messages (logistics rows with goods and order number), paged
    @Test
    public void readsMessagesByKindPaged() {
        // Eleven system messages with minutes 11 to 21, so 第11条 is the newest and the list needs
        // more than one page of 10.
        for (int i = 1; i <= 11; i++) {
            addMessage(0, "通知" + i, "第" + i + "条", "2024-04-01 10:" + (10 + i));
        }
        Activity messages = openFrom(personalTab(), R.id.message);
        assertEquals("消息中心", title(messages));
        // The kinds screen previews each kind's newest message.
        waitUntil("the kinds", () -> shown(messages, R.id.details).equals("第11条"));

        Activity wuliu = openFrom(messages, R.id.containt_wuliu);
        assertEquals("物流消息", title(wuliu));
        RecyclerView rows = wuliu.findViewById(R.id.recyclerView);
        waitUntil("the logistics rows", () -> rows.getChildCount() == 1);
        assertTrue(texts(rows).containsAll(List.of("订单已发货", "红富士苹果", "订单编号：20240301103000001")));

        Activity system = openFrom(messages, R.id.containt);
        assertTrue(system instanceof MessageDetailsActivity);
        assertEquals("系统推送", title(system));
        RecyclerView list = system.findViewById(R.id.recyclerView);
        waitUntil("page 1", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        loadMore(system.findViewById(R.id.refreshLayout), list);
        // 12 is the eleven added plus one already in the store.
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 12);
        // Appending keeps the scroll position, so the newest row at the top stays off screen until
        // scrolled back.
        assertFalse("the list stays where it was scrolled to", texts(list).contains("第11条"));
        list.scrollToPosition(0);
        settle();
        assertTrue(texts(list.getChildAt(0)).contains("第11条"));
    }

    // J34 rules: unread counts per kind, hidden at 0, 35-character preview, cleared once read
    @Test
    public void unreadBadgesCountAndClearOnceRead() {
        // The long text has 40 characters; the preview keeps 35 and adds "...".
        addMessage(3, "优惠券到账", "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十", "2024-04-01 10:00");
        addMessage(3, "优惠券到账", "短", "2024-03-01 10:00");
        Activity messages = openFrom(personalTab(), R.id.message);
        View root = decor(messages);
        waitUntil("the kinds", () -> messages.findViewById(R.id.button_youhuiquan).getVisibility() == View.VISIBLE);
        // Both coupon messages count as unread, and the preview and time come from the newer one.
        assertEquals("2", text(root, R.id.button_youhuiquan));
        assertEquals("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五...", text(root, R.id.details_youhuiquan));
        assertEquals("2024-04-01 10:00", text(root, R.id.time_youhuiquan));
        // One unread invite message is already in the store.
        assertEquals("1", text(root, R.id.button_yaoqing));

        openFrom(messages, R.id.containt_yaoqing);
        comeBack(messages);
        // Opening the invite kind marks it read; the badge goes once the kinds reload on resume.
        waitUntil("the badge to go", () -> messages.findViewById(R.id.button_yaoqing).getVisibility() == View.GONE);
        assertEquals("用户139****9000填写了您的邀请码。", text(root, R.id.details_yaoqing));
        assertEquals(View.VISIBLE, messages.findViewById(R.id.button).getVisibility());
    }

    // J35: feedback needs text, is sent and closes the screen
    @Test
    public void sendsFeedback() {
        Activity feedback = openFrom(personalTab(), R.id.feedback);
        assertEquals("意见反馈", title(feedback));
        click(feedback, R.id.btn_commit);
        assertEquals("请填写反馈内容", toast());
        // An empty feedback is refused before anything reaches the server.
        assertTrue(server.feedbacks().isEmpty());
        type(decor(feedback), R.id.info, "希望多上些海鲜");
        click(feedback, R.id.btn_commit);
        waitUntil("the screen to close", feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
        assertEquals("希望多上些海鲜", server.feedbacks().get(0).content);
    }

    // J17: the paged favourites, open one, share it to WeChat, delete after confirming
    @Test
    public void browsesSharesAndDeletesFavourites() {
        // Eleven goods favourites for user 1; with the two the store already holds, the list has
        // 13 rows over two pages.
        for (int id = 1; id <= 11; id++) {
            Favourite f = new Favourite();
            f.userId = 1;
            f.goodsId = id;
            f.type = 1;
            server.store.favourites.add(f);
        }
        Activity favourites = openFrom(personalTab(), R.id.Collection);
        assertEquals("我的收藏", title(favourites));
        RecyclerView rows = favourites.findViewById(R.id.recyclerView);
        waitUntil("page 1", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        loadMore(favourites.findViewById(R.id.refreshLayout), rows);
        waitUntil("page 2", () -> rows.getAdapter().getItemCount() == 13);
        // A first visible position above 0 means appending did not jump back to the top.
        assertTrue("page 2 keeps the place in the list", ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        rows.scrollToPosition(0);
        settle();
        View first = rows.getChildAt(0);
        String name = text(first, R.id.name);

        click(first.findViewById(R.id.linear));
        Intent details = shadowOf(favourites).getNextStartedActivity();
        assertEquals(ClassificationDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The goods id is sent as a string extra and matches the first favourite in the server's
        // order.
        assertEquals(String.valueOf(server.favourites("token-demo").get(0).goodsId), details.getStringExtra("goodsId"));

        weChatInstalled();
        click(first.findViewById(R.id.share_img));
        // The share is started from the application context, so its intent is read from the
        // application's shadow.
        Intent share = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertEquals("【鲜叩生鲜】生鲜APP，邀请您注册下载，前来体验!", share.getStringExtra("_wxobject_title"));

        click(first.findViewById(R.id.delect));
        assertEquals("确认要删除该收藏吗？", shown(dialog(), R.id.title));
        click(dialog().findViewById(R.id.sure));
        assertEquals("取消收藏成功", toast());
        // After confirming, the count drops from 13 to 12 both in the adapter and on the server,
        // and the name leaves the list.
        assertEquals(12, rows.getAdapter().getItemCount());
        assertFalse(texts(rows).contains(name));
        assertEquals(12, server.favourites("token-demo").size());

        rows.scrollToPosition(11);
        settle();
        // A favourite of another kind, near the end of the list, opens MenuDetailsActivity instead
        // of the goods details.
        click(row(rows, "红烧排骨").findViewById(R.id.linear));
        assertEquals(MenuDetailsActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
    }

    // J36: the points description article in the web view
    @Test
    public void showsPointsDescription() {
        Activity points = openFrom(personalTab(), R.id.jifen_linear);
        assertEquals("积分说明", title(points));
        // The page is loaded as data into the web view; article "1" is the one expected here.
        waitUntil("the article", () -> page(points).contains(server.store.articles.get("1")));
    }

    // J37: about us from the server, then the user agreement
    @Test
    public void showsAboutUsAndUserAgreement() {
        Activity about = openFrom(personalTab(), R.id.about_ours);
        assertEquals("关于我们", title(about));
        waitUntil("about us", () -> page(about).contains(server.store.articles.get("2")));
        click(about, R.id.user_agreement);
        // The agreement, article "3", replaces the page in the same web view.
        waitUntil("the agreement", () -> page(about).contains(server.store.articles.get("3")));
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity personalTab() {
        logIn("13800138000");
        MainActivity main = launch(2);
        // Waiting for the nickname makes every test start with the profile already loaded.
        waitUntil("the profile", () -> shown(main, R.id.nickname).equals("小鲜"));
        return main;
    }

    private Activity openFrom(Activity from, int id) {
        click(from, id);
        return next(from);
    }

    /** Back on a screen after the one above it closed. */
    private void comeBack(Activity activity) {
        // Pausing then resuming runs the screen's onResume reloads, as when the screen above it
        // finishes.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        settle();
    }

    private User me() {
        return server.store.user(1);
    }

    private String shown(Activity activity, int id) {
        return text(decor(activity), id);
    }

    private String shown(Dialog dialog, int id) {
        return text(decor(dialog), id);
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View decor(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    private String title(Activity activity) {
        return shown(activity, R.id.title);
    }

    /** The latest shown dialog that is not a wait spinner. */
    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searched from the newest, so the dialog just opened is found; the progress spinners
        // shown during requests are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof ProgressDialog) && shown.get(i).getWindow() != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog");
    }

    /** What Glide was asked to show in the view. */
    private static String imageOf(ImageView view) {
        try {
            // Glide keeps its request as the view's tag; the request's private model field holds
            // the URL or path that was asked for.
            Object request = view.getTag();
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return String.valueOf(model.get(request));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String page(Activity activity) {
        WebView web = activity.findViewById(R.id.webview);
        // An empty string while nothing is loaded lets waitUntil's contains keep polling instead
        // of failing on null.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private void fill(Activity form, String name, String phone, String detail) {
        type(decor(form), R.id.name, name);
        type(decor(form), R.id.phone, phone);
        type(decor(form), R.id.detail, detail);
    }

    /** Province, city and district rows of the picker, then 确定. */
    private void pickArea(Activity form, int... rows) {
        waitUntil("the area list", () -> {
            // The click is repeated until a dialog is showing, since the first click may not open
            // the picker yet.
            click(form, R.id.area_list);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        View picker = decor(ShadowDialog.getLatestDialog());
        for (int i = 0; i < rows.length; i++) {
            // The picker's columns are tagged options1, options2 and options3 in that order.
            ListView column = picker.findViewWithTag("options" + (i + 1));
            column.performItemClick(null, rows[i], rows[i]);
        }
        click(withText(picker, "确定"));
    }

    private boolean isDefaultShown(Activity form) {
        // The toggle counts as on when its background was created from dizhilan.
        return shadowOf(form.findViewById(R.id.select).getBackground()).getCreatedFromResId() == R.mipmap.dizhilan;
    }

    private List<Boolean> defaults() {
        return server.addresses("token-demo").stream().map(a -> a.isDefault).collect(java.util.stream.Collectors.toList());
    }

    private static List<Boolean> badges(RecyclerView rows) {
        List<Boolean> shown = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(rows.getChildAt(i).findViewById(R.id.linear_moren).getVisibility() == View.VISIBLE);
        }
        return shown;
    }

    private static View row(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(rows));
    }

    private void addMessage(int type, String title, String text, String time) {
        Message m = new Message();
        // 1000 plus the current store size gives each added message its own id.
        m.id = 1000 + server.store.messages.size();
        m.userId = 1;
        m.type = type;
        m.title = title;
        m.message = text;
        m.time = time;
        server.store.messages.add(m);
    }

    /** Drags down on the refresh layout. */
    private void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        // Down at y 60, ten moves of 39 px to y 450 over 100 ms, then up at 450: a 390 px drag
        // down.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 60, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 60 + 39 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 450, 0));
        settle();
    }

    /** Scrolls the list to its end and drags up on the refresh layout. */
    private void loadMore(View layout, RecyclerView list) {
        // Loading more only starts with the list at its end, so it is scrolled there first.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        long t = SystemClock.uptimeMillis();
        // Down at y 400, ten moves of 35 px up to y 50, then up at 50: a 350 px drag up.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 400 - 35 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 50, 0));
        settle();
    }

    /** WeChat on the phone, signed with the certificate the WeChat SDK checks, so shares reach it. */
    private static void weChatInstalled() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        try {
            // The signature is taken by reflection from the SDK's own constant, so the installed
            // package matches what the SDK checks.
            Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            signature.setAccessible(true);
            weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Installed in the shadow package manager, the package makes the SDK treat WeChat as
        // present and send the share.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }
}
