package com.next.fresh.Bean;

/**
 * WeChat pay response; data holds the parameters of the pay request, all strings.
 */
public class WeiXinBean {

    /**
     * code : 200
     * msg : 获取成功
     * data : {"appId":"wx5fresh0000000000","partnerId":"1900000109","prepayId":"wx201410272009395522657a690389285100","nonceStr":"5K8264ILTKCH16CQ2502SI8ZNMTM67VS","timestamp":"1412000000","sign":"C380BEC2BFD727A4B6845133519F3AD6"}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * appId : wx5fresh0000000000
         * partnerId : 1900000109
         * prepayId : wx201410272009395522657a690389285100
         * nonceStr : 5K8264ILTKCH16CQ2502SI8ZNMTM67VS
         * timestamp : 1412000000
         * sign : C380BEC2BFD727A4B6845133519F3AD6
         */

        public String appId;
        public String partnerId;
        public String prepayId;
        public String nonceStr;
        public String timestamp;
        public String sign;
    }
}
