/*
 * Holds a page of flash-sale goods: data gives totalpage and a list of entries, each with an
 * image, name, int goodsId, the original price, the flash price and a start and end time.
 */
package com.next.fresh.Bean;

import java.util.List;

public class LimitedTimeBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"list":[{"imgUrl":"http://127.0.0.1/upload/xiaolun/key.jpg","name":"商品名称","goodsId":1,"goodsPrice":"商品原价","flashPrice":"限时抢购价格","intro":"广告语","starttime":"2017-08-24 11:54","entime":"2017-08-26 14:11"}],"totalpage":1}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * list : [{"imgUrl":"http://127.0.0.1/upload/xiaolun/key.jpg","name":"商品名称","goodsId":1,"goodsPrice":"商品原价","flashPrice":"限时抢购价格","intro":"广告语","starttime":"2017-08-24 11:54","entime":"2017-08-26 14:11"}]
         * totalpage : 1
         */

        public int totalpage;
        public List<ListBean> list;

        public static class ListBean {

            public String imgUrl;
            public String name;
            public int goodsId;
            public String goodsPrice;
            public String flashPrice;
            public String intro;
            /**
             * starttime and entime are plain strings in the form yyyy-MM-dd HH:mm, as in the
             * sample; parse them before comparing them with the clock.
             */
            public String starttime;
            public String entime;
        }
    }
}
