package com.next.fresh.Bean;

/**
 * Login result with token and mobile.
 */
public class loginBean {

    /**
     * code : 200
     * msg : 操作成功
     * data : {"token":"连接","mobile":"手机号"}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * token : 连接
         * mobile : 手机号
         */

        public String token;
        public String mobile;
    }
}
