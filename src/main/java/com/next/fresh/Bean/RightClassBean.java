/*
 * Holds one page of goods for a category: data gives totalpage and a list of goods, each with
 * name, int id, image, price and market price strings, and an int tag.
 */
package com.next.fresh.Bean;

import java.util.List;

public class RightClassBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"list":[{"name":"商品名称","Id":11,"image":"http://127.0.0.1/upload/xiaolun/key.jpg","price":"价格","market_price":"市场价","tag":"标签"}],"totalpage":100}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * list : [{"name":"商品名称","Id":11,"image":"http://127.0.0.1/upload/xiaolun/key.jpg","price":"价格","market_price":"市场价","tag":"标签"}]
         * totalpage : 100
         */

        public List<ListBean> list;
        /**
         * totalpage is an int page count (100 in the sample).
         */
        public int totalpage;

        public static class ListBean {
            /**
             * name : 商品名称
             * Id : 11
             * image : http://127.0.0.1/upload/xiaolun/key.jpg
             * price : 价格
             * market_price : 市场价
             * tag : 标签
             */

            public String name;
            public int id;
            public String image;
            /**
             * price and market_price are strings, so they are shown as given and must be parsed
             * before any arithmetic.
             */
            public String price;
            public String market_price;
            public int tag;
        }
    }
}
