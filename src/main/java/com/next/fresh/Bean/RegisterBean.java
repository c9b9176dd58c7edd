package com.next.fresh.Bean;

/**
 * Registration result with a token.
 */
public class RegisterBean {


    /**
     * code : 200
     * msg : 注册成功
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
