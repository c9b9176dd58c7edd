/*
 * Holds a list of message entries, each tied to an order number and a product, with title, time
 * and body text as strings.
 */
package com.next.fresh.Bean;

import java.util.List;

public class MessageDetailsBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"list":[{"order_sn":"5555","title":"消息标题","time":"发送时间","message":"消息内容","goods_name":"商品名称","goods_image":"http://127.0.0.1/upload/xiaolun/key.jpg"}]}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        public List<ListBean> list;

        /**
         * One message entry; every field is a String.
         */
        public static class ListBean {
            /**
             * order_sn : 5555
             * title : 消息标题
             * time : 发送时间
             * message : 消息内容
             * goods_name : 商品名称
             * goods_image : http://127.0.0.1/upload/xiaolun/key.jpg
             */

            public String order_sn;
            public String title;
            /**
             * time is kept as the raw string from the response; nothing here parses it.
             */
            public String time;
            public String message;
            public String goods_name;
            public String goods_image;
        }
    }
}
