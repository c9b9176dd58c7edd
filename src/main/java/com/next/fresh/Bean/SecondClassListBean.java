/*
 * Holds a list of sub-categories, each with an int Id, an image URL and a name.
 */
package com.next.fresh.Bean;

import java.util.List;

public class SecondClassListBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"list":[{"Id":11,"image":"http://127.0.0.1/upload/xiaolun/key.jpg","name":"分类名称"}]}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * list : [{"Id":11,"image":"http://127.0.0.1/upload/xiaolun/key.jpg","name":"分类名称"}]
         */

        public List<ListBean> list;

        /**
         * Id keeps its capital letter to match the sample's key, as in LeftClassBean.
         */
        public static class ListBean {
            /**
             * Id : 11
             * image : http://127.0.0.1/upload/xiaolun/key.jpg
             * name : 分类名称
             */

            public int Id;
            public String image;
            public String name;
        }
    }
}
