package com.next.fresh.Bean;

/**
 * WeChat phone binding result with a token.
 */
public class WeiXinPhoneBean {

    /**
     * code : 200
     * msg : 账号安全
     * data : {"token":"凭证"}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * token : 凭证
         */

        public String token;
    }
}
