/*
 * Holds a three-level area response: code and msg as strings, and data wrapping a list of
 * top-level areas, each carrying a list2 of second-level areas, each with its own list3 of
 * third-level areas.
 */
package com.next.fresh.Bean;

import java.util.List;

public class AreaListBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"list":[{"area_id":1,"area_name":"省","list2":[{"area_id":2,"area_name":"市","list3":[{"area_id":3,"area_name":"区"}]}]}]}
     */

    public String code;
    public String msg;
    public DataBean data;



    public static class DataBean {
        public List<ListBean> list;

        /**
         * Top level of the tree; each level pairs an int area_id with an area_name, and only the
         * third level, List3Bean, has no child list.
         */
        public static class ListBean {
            /**
             * area_id : 1
             * area_name : 省
             * list2 : [{"area_id":2,"area_name":"市","list3":[{"area_id":3,"area_name":"区"}]}]
             */

            public int area_id;
            public String area_name;
            public List<List2Bean> list2;


            public static class List2Bean {
                /**
                 * area_id : 2
                 * area_name : 市
                 * list3 : [{"area_id":3,"area_name":"区"}]
                 */

                public int area_id;
                public String area_name;
                public List<List3Bean> list3;

                /**
                 * Leaf of the area tree, with no further list.
                 */
                public static class List3Bean {
                    /**
                     * area_id : 3
                     * area_name : 区
                     */

                    public int area_id;
                    public String area_name;

                }
            }
        }
    }
}
