package com.next.fresh.Bean;

/**
 * Version check response giving the edition string and an upgrade url.
 */
public class BanBenHaoBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"edition":"版本号","url":"升级地址"}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * edition : 版本号
         * url : 升级地址
         */

        public String edition;
        public String url;

    }
}
