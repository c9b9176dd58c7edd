/*
 * Holds a page of goods: data gives totalpage and a list of entries, each with name, image, price,
 * an int goodsId, market price and advwords.
 */
package com.next.fresh.Bean;

import java.util.List;

public class YuDingBean {


    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"list":[{"name":"商品名称","image":"http://127.0.0.1/upload/xiaolun/key.jpg","price":"限时抢购价格","goodsId":"33","market_price":"市场价","advwords":"广告词"}],"totalpage":11}
     */

    public String code;
    public String msg;
    public DataBean data;

    /**
     * totalpage is the int page count (11 in the sample).
     */
    public static class DataBean {
        /**
         * list : [{"name":"商品名称","image":"http://127.0.0.1/upload/xiaolun/key.jpg","price":"限时抢购价格","goodsId":"33","market_price":"市场价","advwords":"广告词"}]
         * totalpage : 11
         */

        public int totalpage;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * name : 商品名称
             * image : http://127.0.0.1/upload/xiaolun/key.jpg
             * price : 限时抢购价格
             * goodsId : 33
             * market_price : 市场价
             * advwords : 广告词
             */

            public String name;
            public String image;
            /**
             * Per the sample, price holds the flash-sale price as a String, and market_price is
             * the comparison price.
             */
            public String price;
            public int goodsId;
            public String market_price;
            public String advwords;
        }
    }
}
