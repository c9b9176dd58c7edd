/*
 * Holds the left-hand category list: data has one image URL and a list of categories, each an int
 * Id with a name.
 */
package com.next.fresh.Bean;

import java.util.List;

public class LeftClassBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"image":"http://127.0.0.1/upload/xiaolun/key.jpg","list":[{"Id":11,"name":"分类名称"}]}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * image : http://127.0.0.1/upload/xiaolun/key.jpg
         * list : [{"Id":11,"name":"分类名称"}]
         */

        public String image;
        public List<ListBean> list;

        /**
         * Id keeps its capital letter to match the JSON key Id in the sample.
         */
        public static class ListBean {
            /**
             * Id : 11
             * name : 分类名称
             */

            public int Id;
            public String name;
        }
    }
}
