package com.next.fresh.Bean;

/**
 * Invitation text; data is a plain string, not an object.
 */
public class YaoqingBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : 快去商城购物，加入微店中来吧
     */

    public String code;
    public String msg;
    public String data;
}
