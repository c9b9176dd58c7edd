/*
 * Holds banner entries from a response whose data object wraps adList, where each entry pairs an
 * image URL with the goods id it refers to.
 */
package com.next.fresh.Bean;

import java.util.List;

public class BannerBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"adList":[{"imgUrl":"http://127.0.0.1/upload/xiaolun/key.jpg","goodsId":"1"},{"imgUrl":"http://127.0.0.1/upload/xiaolun/key.jpg","goodsId":"3"}]}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * imgUrl : http://127.0.0.1/upload/xiaolun/key.jpg
         * goodsId : 1
         */

        public List<AdListBean> adList;

        public static class AdListBean {
            public String imgUrl;
            /**
             * Kept as a String even though it is an id.
             */
            public String goodsId;
        }
    }
}
