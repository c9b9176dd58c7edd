/*
 * Result of creating an order: data holds the order id, the order serial number and the pay state,
 * all three as strings.
 */
package com.next.fresh.Bean;

public class CreateOrderBean {

    /**
     * code : 200
     * msg : 创建订单成功
     * data : {"orderid":"11111111","order_sn":"111111","paystate":"1"}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * orderid : 11111111
         * order_sn : 111111
         * paystate : 1
         */

        public String orderid;
        public String order_sn;
        public String paystate;
    }
}
