/*
 * Models a menu detail response: data.list is one object with the menu's text fields, a gallery of
 * image URLs and a menu list of use and name pairs.
 */
package com.next.fresh.Bean;

import java.util.List;

public class GetmenuInfoBean {


    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"list":{"goods_image":["http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg"],"goods_name":"菜单名称","goods_price":"主菜价","salenum":11,"goods_transfer":"运费","describe":"描述","menu":[{"use":"性味归经用途","name":"营养成分"},{"use":"芥末油","name":"调味包"}],"is_collect":"是否收藏","text":"1.做法\r\n2.做法","cart_count":"购物车数量","upid":"上一个id","off":"减钱按钮是否可点击","downid":"下一个id"}}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public ListBean list;

        public static class ListBean {
            public String goods_name;
            public String goods_price;
            public String goods_transfer;
            public String describe;
            public String is_collect;
            public String text;
            /**
             * Counts such as cart_count and salenum are Strings here, unlike salenum in
             * ClassDetailsBean, which is an int.
             */
            public String cart_count;
            /**
             * Per the sample, upid and downid hold the previous and next ids, kept as strings.
             */
            public String upid;
            /**
             * off is a String flag for whether the decrease button can be tapped, per the sample.
             */
            public String off;
            public String downid;
            public String salenum;
            public List<String> goods_image;
            public List<MenuBean> menu;

            public static class MenuBean {
                /**
                 * use : 性味归经用途
                 * name : 营养成分
                 */

                public String use;
                public String name;
            }
        }
    }
}
