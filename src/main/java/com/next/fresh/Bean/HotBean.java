/*
 * Holds a page of hot-selling goods: data has totalpage, an int page count, and list, an array of
 * goods, each with an int id, name, image, price strings and a list of specifications.
 */
package com.next.fresh.Bean;

import java.util.List;

public class HotBean {


    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"list":[{"id":33,"name":"热销商品名称","price":" 市场价","image":"http://127.0.0.1/upload/xiaolun/key.jpg","standards":[{"id":21,"goods_id":"31","goods_standards":"规格名称","goods_price":"规格价格","goods_marketprice":"规格市场价","goods_storage":"规格库存"}]}],"totalpage":11}
     */

    public String code;
    public String msg;
    public DataBean data;

    /**
     * totalpage is the page count, 11 in the sample, which callers can compare with the current
     * page to stop loading more.
     */
    public static class DataBean {
        /**
         * list : [{"id":33,"name":"热销商品名称","price":" 市场价","image":"http://127.0.0.1/upload/xiaolun/key.jpg","standards":[{"id":21,"goods_id":"31","goods_standards":"规格名称","goods_price":"规格价格","goods_marketprice":"规格市场价","goods_storage":"规格库存"}]}]
         * totalpage : 11
         */

        public int totalpage;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * id : 33
             * name : 热销商品名称
             * price :  市场价
             * image : http://127.0.0.1/upload/xiaolun/key.jpg
             * standards : [{"id":21,"goods_id":"31","goods_standards":"规格名称","goods_price":"规格价格","goods_marketprice":"规格市场价","goods_storage":"规格库存"}]
             */

            public int id;
            public String name;
            public String price;
            public String image;
            /**
             * market_price is not in the sample; it stays null unless the response supplies it.
             */
            public String market_price;
            /**
             * Specification rows with their own prices and stock, all strings except the int id.
             */
            public List<StandardsBean> standards;

            /**
             * Same shape as ClassDetailsBean's StandardsBean but a distinct type.
             */
            public static class StandardsBean {
                /**
                 * id : 21
                 * goods_id : 31
                 * goods_standards : 规格名称
                 * goods_price : 规格价格
                 * goods_marketprice : 规格市场价
                 * goods_storage : 规格库存
                 */

                public int id;
                public String goods_id;
                public String goods_standards;
                public String goods_price;
                public String goods_marketprice;
                public String goods_storage;
            }
        }
    }
}
