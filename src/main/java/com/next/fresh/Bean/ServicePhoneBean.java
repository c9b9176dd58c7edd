package com.next.fresh.Bean;

/**
 * Service phone number.
 */
public class ServicePhoneBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"phone":"电话"}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * phone : 电话
         */

        public String phone;
    }
}
