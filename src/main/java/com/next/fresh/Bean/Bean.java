package com.next.fresh.Bean;

import java.util.List;

/**
 * Generic reply whose data is an untyped list; here code is an int, unlike most beans, which use a
 * String.
 */
public class Bean {

    /**
     * code : 200
     * msg : 执行操作成功
     * data : []
     */

    public int code;
    public String msg;
    public List<?> data;

}
