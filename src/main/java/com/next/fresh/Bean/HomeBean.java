/*
 * Holds the home screen's categories: data carries classList, an array of categories, and
 * classList2, a single category object of the same shape.
 */
package com.next.fresh.Bean;

import java.util.List;

public class HomeBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"classList":[{"classId":1,"name":"分类","imgUrl":"http://127.0.0.1/upload/xiaolun/key.jpg"}],"classList2":{"classId":1,"name":"分类","imgUrl":"http://127.0.0.1/upload/xiaolun/key.jpg"}}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        /**
         * A single object, unlike classList; ClassList2Bean and ClassListBean have identical
         * fields but are separate types, so values cannot pass between them without copying.
         */
        public ClassList2Bean classList2;
        public List<ClassListBean> classList;


        public static class ClassList2Bean {
            /**
             * classId : 1
             * name : 分类
             * imgUrl : http://127.0.0.1/upload/xiaolun/key.jpg
             */

            public int classId;
            public String name;
            public String imgUrl;
        }

        public static class ClassListBean {
            /**
             * classId : 1
             * name : 分类
             * imgUrl : http://127.0.0.1/upload/xiaolun/key.jpg
             */

            public int classId;
            public String name;
            public String imgUrl;
        }
    }
}
