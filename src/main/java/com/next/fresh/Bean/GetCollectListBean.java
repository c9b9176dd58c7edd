/*
 * Holds the user's collected items: data.list is an array of entries, each with goods id, type,
 * name, image, price and advword.
 */
package com.next.fresh.Bean;

import java.util.List;

public class GetCollectListBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"list":[{"goods_id":"1","type":"1","name":"商品名称","image":"http://127.0.0.1/upload/xiaolun/key.jpg","price":"12.00","advword":"广告语"}]}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            /**
             * goods_id : 1
             * type : 1
             * name : 商品名称
             * image : http://127.0.0.1/upload/xiaolun/key.jpg
             * price : 12.00
             * advword : 广告语
             */

            public String goods_id;
            /**
             * type and goods_id are both strings; the sample shows "1" for each.
             */
            public String type;
            public String name;
            public String image;
            /**
             * Price as text, such as 12.00 in the sample.
             */
            public String price;
            public String advword;
        }
    }
}
