/*
 * Holds the user's saved addresses: data.list is an array of entries, each with name and mobile,
 * city, district and area names with int ids, a detail line and an is_default flag.
 */
package com.next.fresh.Bean;

import java.util.List;

public class MyAdressBean {


    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"list":[{"detail":"详细地址","mobile":"移动电话","city_name":"城市名称","district_id":1,"addressId":1,"district_name":"地区名称","city_id":1,"area_name":"社区名称","name":"收货人姓名","is_default":"是否为默认","area_id":1}]}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;
        public static class ListBean {
            /**
             * detail : 详细地址
             * mobile : 移动电话
             * city_name : 城市名称
             * district_id : 1
             * addressId : 1
             * district_name : 地区名称
             * city_id : 1
             * area_name : 社区名称
             * name : 收货人姓名
             * is_default : 是否为默认
             * area_id : 1
             */

            public String detail;
            public String mobile;
            public String city_name;
            /**
             * Each place level has an int id paired with its name field.
             */
            public int district_id;
            public int addressId;
            public String district_name;
            public int city_id;
            public String area_name;
            public String name;
            /**
             * is_default is a String flag, not a boolean, so it is compared as text.
             */
            public String is_default;
            public int area_id;
        }
    }
}
