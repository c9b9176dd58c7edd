/*
 * Holds a list of entries, each with a title, money amount, int id, limit, image and start and end
 * times; everything but id is a String.
 */
package com.next.fresh.Bean;

import java.util.List;

public class MyCarBean {


    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"list":[{"title":"优惠卷标题","money":"金额","id":1,"limit":"消费限制","image":"http://127.0.0.1/upload/xiaolun/key.jpg","end_time":"失效时间"}]}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            /**
             * title : 优惠卷标题
             * money : 金额
             * id : 1
             * limit : 消费限制
             * image : http://127.0.0.1/upload/xiaolun/key.jpg
             * end_time : 失效时间
             */

            public String title;
            /**
             * money is a String here, while RedpaperBean's money is an int.
             */
            public String money;
            public int id;
            public String limit;
            public String image;
            public String end_time;
            /**
             * start_time is not in the sample; it stays null unless the response supplies it.
             */
            public String start_time;
        }

    }
}
