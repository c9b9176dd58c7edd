package com.next.fresh.Bean;

/**
 * Alipay response; the inner data holds a string.
 */
public class ZhifubaoBean {

    /**
     * code : 200
     * msg : 注册成功
     * data : {"data":"支付宝通知"}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * data : 支付宝通知
         */

        public String data;
    }
}
