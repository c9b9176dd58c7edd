/*
 * Holds a first-login flag and a list of entries, each with a title, int money, int id, limit,
 * image and start and end times.
 */
package com.next.fresh.Bean;

import java.util.List;

public class RedpaperBean {


    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"is_firstlogin":"是否为首次登录1=是，0=不是","list":[{"title":"优惠卷标题","money":1,"id":1,"limit":"消费限制","image":"http://127.0.0.1/upload/xiaolun/key.jpg","end_time":"失效时间","start_time":"生效时间"}]}
     */

    public String code;
    public String msg;
    public DataBean data;

    /**
     * Per the sample, is_firstlogin is 1 on a first login and 0 otherwise.
     */
    public static class DataBean {
        /**
         * is_firstlogin : 是否为首次登录1=是，0=不是
         * list : [{"title":"优惠卷标题","money":1,"id":1,"limit":"消费限制","image":"http://127.0.0.1/upload/xiaolun/key.jpg","end_time":"失效时间","start_time":"生效时间"}]
         */

        public int is_firstlogin;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * title : 优惠卷标题
             * money : 1
             * id : 1
             * limit : 消费限制
             * image : http://127.0.0.1/upload/xiaolun/key.jpg
             * end_time : 失效时间
             * start_time : 生效时间
             */

            public String title;
            /**
             * money is an int here (1 in the sample), so fractional amounts cannot be held.
             */
            public int money;
            public int id;
            public String limit;
            public String image;
            public String end_time;
            public String start_time;
        }
    }
}
