/*
 * Response whose data holds one String, rule, with the points rule text.
 */
package com.next.fresh.Bean;

public class PointsruleBean {


    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"rule":"积分规则"}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String rule;
    }
}
