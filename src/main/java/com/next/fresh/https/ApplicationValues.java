package com.next.fresh.https;

/**
 * App-wide values: the session token, the server address and fixed ids.
 */
public class ApplicationValues {

    /**
     * 登录令牌；"" 表示未登录（保存在 SharedPreferences "login" 的 "token"）
     */
    public static String token = "";

    /**
     * 首页红包弹窗是否已经显示过（退出登录时重置为 false）
     */
    public static boolean redPacketShown;

    /**
     * 微信开放平台 AppID（占位，真实的 id 不在代码中）
     */
    public static final String WX_APP_ID = "wx5fresh0000000000";

    /**
     * 服务器地址（本机的服务；测试和启动器会改成它们启动的端口）
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";
}
