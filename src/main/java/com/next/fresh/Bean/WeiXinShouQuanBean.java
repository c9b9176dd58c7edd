package com.next.fresh.Bean;

/**
 * WeChat authorization result.
 */
public class WeiXinShouQuanBean {


    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"mobile":"手机号","access_token":"1","token":"凭证"}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * mobile : 手机号
         * access_token : 1
         * token : 凭证
         */

        public String mobile;
        public String access_token;
        /**
         * openid is mapped but not in the sample.
         */
        public String openid;
        public String token;
    }
}
