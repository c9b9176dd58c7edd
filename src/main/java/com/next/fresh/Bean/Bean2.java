/*
 * Response with code and msg only; its data maps to an empty object with no fields.
 */
package com.next.fresh.Bean;

public class Bean2 {

    /**
     * code : 200
     * msg : 授权成功
     * data : {}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
    }
}
