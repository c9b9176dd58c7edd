/*
 * Exercises the app's start and login flows under Robolectric against the server object inherited
 * from JobTest. Each test logs a user in or starts with no session, launches MainActivity and
 * follows the activities it starts. The checks compare the server's store, the "login" shared
 * preferences and ApplicationValues.token with one another. Helpers find the visible tab fragment
 * by its container id, tap the bottom strip, and build the intent that WXEntryActivity receives.
 */
package com.next.fresh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.next.fresh.fragment.HomeFragment;
import com.next.fresh.fragment.PersonalCenterFragment;
import com.next.fresh.fragment.ShoppingCartFragment;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.login.LoginActivity;
import com.next.fresh.login.WeiXinPhoneActivity;
import com.next.fresh.wxapi.WXEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;
import freshserver.Model.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1-J4 from the app's start: tabs and leaving, SMS login, WeChat login, logout; and the dead-session path. */
public class StartLoginTest extends JobTest {

    // J1: tabs keep their fragments; back once hints, back again within 3 s leaves.
    @Test
    public void switchesTabsKeepingThemAndLeavesOnSecondBack() {
        logIn("13800138000");
        // With a session, this launch is expected to open on the cart fragment.
        MainActivity main = launch(-1);
        assertTrue(current(main) instanceof ShoppingCartFragment);
        Fragment cart = current(main);
        // The cart's view is kept so that switching back can show the fragment was hidden and
        // shown again, not rebuilt.
        View cartView = cart.getView();
        tab(main, 0);
        assertTrue(current(main) instanceof HomeFragment);
        assertTrue(cart.isHidden());
        tab(main, 2);
        assertTrue(current(main) instanceof PersonalCenterFragment);
        waitUntil("the profile", () -> text(main.getWindow().getDecorView(), R.id.mobile).contains("13800138000"));
        tab(main, 1);
        assertSame(cart, current(main));
        assertSame(cartView, cart.getView());
        // After every tab has been visited there are still three tab fragments, so none was
        // duplicated.
        assertEquals(3, tabs(main).size());
        assertNull("nothing opened while logged in", shadowOf(main).getNextStartedActivity());

        // The first back only shows a toast. The second comes straight after it and finishes the
        // app with a home-category intent.
        main.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    // J2: no session → cart sends to login; the SMS code logs a new phone in and opens home.
    @Test
    public void logsInNewPhoneWithSmsCode() {
        // With no saved session the cart cannot show, so main finishes at once and opens login.
        MainActivity main = launch(-1);
        assertTrue(main.isFinishing());
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);
        View root = login.getWindow().getDecorView();

        // Sending a code without a phone, and logging in without a code, are both refused locally.
        // The null check confirms that no code was sent to the server.
        click(login, R.id.send_code_tv);
        assertEquals("请输入手机号", toast());
        type(root, R.id.phone, "13700137000");
        click(login, R.id.login);
        assertEquals("请输入验证码", toast());
        assertNull(server.lastSmsCode("13700137000", "1"));

        // On success the send button is hidden and replaced by a countdown label, which must read
        // between 50 and 59 seconds left.
        click(login, R.id.send_code_tv);
        waitUntil("the countdown", () -> login.findViewById(R.id.send_code_tv2).getVisibility() == View.VISIBLE);
        assertEquals("发送成功", toast());
        assertTrue(text(root, R.id.send_code_tv2).matches("还剩5\\d秒"));
        assertEquals(View.GONE, login.findViewById(R.id.send_code_tv).getVisibility());
        // The code is read back from the server's record of sent messages, as a user would read it
        // from the SMS.
        String code = server.lastSmsCode("13700137000", "1");
        assertNotNull(code);
        type(root, R.id.code, code);
        click(login, R.id.login);
        waitUntil("login to finish", login::isFinishing);

        // Logging in with a phone the server did not know creates the account. The saved token
        // must be one of that user's tokens and equal the static token, and the saved password
        // holds the SMS code.
        User user = server.store.userByMobile("13700137000");
        assertNotNull("the server made an account", user);
        SharedPreferences prefs = prefs();
        String token = prefs.getString("token", "");
        assertTrue(user.tokens.contains(token));
        assertEquals(token, ApplicationValues.token);
        assertEquals("13700137000", prefs.getString("account", ""));
        assertEquals(code, prefs.getString("password", ""));
        MainActivity home = (MainActivity) next(login);
        assertTrue(current(home) instanceof HomeFragment);
        // The label is recorded, then the activity is destroyed and two seconds are run. An
        // unchanged label shows the countdown stopped with the screen.
        String left = text(root, R.id.send_code_tv2);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(login);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("the countdown stopped with the screen", left, text(root, R.id.send_code_tv2));
    }

    // J3: the WeChat button, WeChat's answer to WXEntryActivity, a phone bound for the new WeChat user.
    @Test
    public void logsInWithWeChatBindingPhone() {
        Activity login = next(launch(-1));
        // Under Robolectric no WeChat app is present, so the button neither finishes login nor
        // starts anything.
        click(login, R.id.weixin_login);
        assertFalse("without WeChat nothing happens", login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The successful authorization response is built by hand, and open delivers it to
        // WXEntryActivity as the intent from fromWeChat.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "authcode1";
        resp.state = "fresh_wx_login";
        WXEntryActivity entry = open(WXEntryActivity.class, fromWeChat(resp));
        assertTrue("LoginActivity closes on the code", login.isFinishing());
        waitUntil("wxlogin", () -> shadowOf(entry).peekNextStartedActivity() != null);
        Activity bind = next(entry);
        assertTrue(bind instanceof WeiXinPhoneActivity);
        View root = bind.getWindow().getDecorView();

        type(root, R.id.phone, "13600136000");
        click(bind, R.id.send_code_tv);
        // The binding screen requests its code with type "5", the login screen with "1". The wait
        // covers the asynchronous send.
        waitUntil("the code", () -> server.lastSmsCode("13600136000", "5") != null);
        type(root, R.id.code, server.lastSmsCode("13600136000", "5"));
        click(bind, R.id.login);
        waitUntil("wx_register", bind::isFinishing);

        User user = server.store.userByMobile("13600136000");
        assertNotNull(user);
        // The new account's openid is the one the test server derives from the auth code, and its
        // token is saved just as in SMS login.
        assertEquals("wx_authcode1", user.openid);
        assertTrue(user.tokens.contains(prefs().getString("token", "")));
        assertEquals(prefs().getString("token", ""), ApplicationValues.token);
        assertTrue(current((MainActivity) next(bind)) instanceof HomeFragment);
    }

    // J3 failures: a denied authorization and an unreachable server are told; the callback screen closes.
    @Test
    public void weChatDenialAndNetworkFailureAreTold() {
        Activity login = next(launch(-1));
        click(login, R.id.weixin_login);
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // A denied authorization finishes the callback screen at once and shows a failure toast.
        assertTrue(open(WXEntryActivity.class, fromWeChat(denied)).isFinishing());
        assertEquals("失败", toast());

        // With the server stopped, a successful authorization can't be exchanged, and the wait
        // expects the network-failure toast.
        server.stop();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "authcode1";
        resp.state = "fresh_wx_login";
        open(WXEntryActivity.class, fromWeChat(resp));
        waitUntil("the failure", () -> "网络连接失败".equals(toast()));
    }

    // J4: 退出登录 blanks the session; home reopens and the cart and personal tabs ask for login.
    @Test
    public void logsOutBackToHomeAndTabsAskForLogin() {
        logIn("13800138000");
        MainActivity main = launch(2);
        // The logout button opens a confirmation dialog, and confirming finishes main. The token
        // is then stored as an empty string rather than removed, as the null default shows.
        click(main, R.id.out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "确定要退出登录吗？"));
        click(dialog.findViewById(R.id.sure));
        assertTrue(main.isFinishing());
        assertEquals("", prefs().getString("token", null));

        MainActivity home = (MainActivity) next(main);
        assertTrue(current(home) instanceof HomeFragment);
        assertEquals("the restarted app is logged out", "", ApplicationValues.token);
        // After logout both the cart tab (1) and the personal tab (2) open login, whether main was
        // restarted by logout or launched fresh.
        tab(home, 1);
        assertTrue(next(home) instanceof LoginActivity);

        MainActivity again = launch(0);
        tab(again, 2);
        assertTrue(next(again) instanceof LoginActivity);
    }

    // A dead session ("501") on the personal tab leads back to login and blanks the saved token.
    @Test
    public void deadSessionLeadsBackToLogin() {
        String token = logIn("13800138000");
        // Removing the token on the server alone makes the personal tab's request fail. The app
        // must then blank the saved token and open login.
        server.user(token).tokens.remove(token);
        MainActivity main = launch(2);
        waitUntil("the 501", main::isFinishing);
        assertEquals("", prefs().getString("token", null));
        assertTrue(next(main) instanceof LoginActivity);

        token = logIn("13800138000"); // a 501 that arrives once the screen is gone changes nothing
        main = launch(2);
        server.user(token).tokens.remove(token);
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        settle();
        assertEquals(token, prefs().getString("token", null));
    }

    /** The tab fragments in the frame (Glide adds a headless one of its own). */
    private static List<Fragment> tabs(MainActivity main) {
        // Fragments are kept only when their container is R.id.frame, so fragments attached
        // outside the frame are ignored.
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frame) {
                out.add(f);
            }
        }
        return out;
    }

    private static Fragment current(MainActivity main) {
        // Returns the first tab fragment that is added and not hidden, or null when there is none.
        for (Fragment f : tabs(main)) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** Taps a tab of the strip at the bottom. */
    private void tab(MainActivity main, int index) {
        // The tab views sit inside the tab layout's first child, so index counts tabs on that
        // strip, 0 first.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        click(tabs.getChildAt(index));
    }

    private static SharedPreferences prefs() {
        // The same "login" file where the app keeps token, account and password.
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /** The intent WeChat delivers to WXEntryActivity: the response's bundle plus the SDK's sender check. */
    private static Intent fromWeChat(SendAuth.Resp resp) {
        Bundle extras = new Bundle();
        // toBundle writes the response's own fields, and the message extras added next make up the
        // rest of the intent.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + ApplicationValues.WX_APP_ID;
        int sdkVersion = 0x26080000;
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", sdkVersion);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        // The checksum call receives the same content string, version number and package name that
        // are stored alongside, so changing one of those extras means changing the arguments here
        // too.
        extras.putByteArray("_mmessage_checksum",
                com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        return new Intent().putExtras(extras);
    }
}
