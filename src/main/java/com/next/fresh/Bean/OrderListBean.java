/*
 * Models a paged order list: data holds totalpage, three int values named state20, state30 and
 * state40, and a list of orders. Each order (ListBeanX) has its own prices, numbers, date, int
 * status and goods_count, plus a nested list of goods entries, each with one specification and a
 * menu list. The X suffix only separates the outer order type from the inner ListBean of goods.
 */
package com.next.fresh.Bean;

import java.util.List;

public class OrderListBean {


    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"totalpage":1,"state30":1,"state40":1,"state20":0,"list":[{"goods_price":"商品实付金额","goods_marketprice":"市场价","order_sn":"订单号","order_id":"订单id","taransport_sn":"物流单号","date":"2018","status":1,"goods_count":1,"list":[{"goods_price":"商品价格","goods_marketprice":"市场价","goods_name":"商品名称","goods_image":"http://127.0.0.1/upload/xiaolun/key.jpg","goods_num":1,"standards":{"goods_price":"规格市场价","goods_standards":"规格名称","goods_storage":"规格库存","id":10,"goods_id":"16","goods_marketprice":"规格市场价"},"transport":"运输方式""menu":[{"use":"使用方法","name":"营养成分"}]}]}]}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * totalpage : 1
         * state30 : 1
         * state40 : 1
         * state20 : 0
         * list : [{"goods_price":"商品实付金额","goods_marketprice":"市场价","order_sn":"订单号","order_id":"订单id","taransport_sn":"物流单号","date":"2018","status":1,"goods_count":1,"list":[{"goods_price":"商品价格","goods_marketprice":"市场价","goods_name":"商品名称","goods_image":"http://127.0.0.1/upload/xiaolun/key.jpg","goods_num":1,"standards":{"goods_price":"规格市场价","goods_standards":"规格名称","goods_storage":"规格库存","id":10,"goods_id":"16","goods_marketprice":"规格市场价"},"transport":"运输方式""menu":[{"use":"使用方法","name":"营养成分"}]}]}]
         */

        public int totalpage;
        /**
         * In the sample, state20 is 0 while state30 and state40 are 1.
         */
        public int state30;
        public int state40;
        public int state20;
        /**
         * Orders on this page; each holds its own goods list, so the data is two levels deep.
         */
        public List<ListBeanX> list;

        public static class ListBeanX {
            /**
             * goods_price : 商品实付金额
             * goods_marketprice : 市场价
             * order_sn : 订单号
             * order_id : 订单id
             * taransport_sn : 物流单号
             * date : 2018
             * status : 1
             * goods_count : 1
             * list : [{"goods_price":"商品价格","goods_marketprice":"市场价","goods_name":"商品名称","goods_image":"http://127.0.0.1/upload/xiaolun/key.jpg","goods_num":1,"standards":{"goods_price":"规格市场价","goods_standards":"规格名称","goods_storage":"规格库存","id":10,"goods_id":"16","goods_marketprice":"规格市场价"},"transport":"运输方式""menu":[{"use":"使用方法","name":"营养成分"}]}]
             */

            public String goods_price;
            public String goods_marketprice;
            public String order_sn;
            /**
             * order_id is an int, while order_sn is a String.
             */
            public int order_id;
            /**
             * Keep taransport_sn spelled as in the sample's key, since the field name matches that
             * key.
             */
            public String taransport_sn;
            public String date;
            /**
             * status is an int order state (1 in the sample).
             */
            public int status;
            /**
             * goods_count is an int held separately from the size of list.
             */
            public int goods_count;
            /**
             * Goods of this order; ListBean here is the inner type, distinct from ListBeanX.
             */
            public List<ListBean> list;

            public static class ListBean {
                /**
                 * goods_price : 商品价格
                 * goods_marketprice : 市场价
                 * goods_name : 商品名称
                 * goods_image : http://127.0.0.1/upload/xiaolun/key.jpg
                 * goods_num : 1
                 * standards : {"goods_price":"规格市场价","goods_standards":"规格名称","goods_storage":"规格库存","id":10,"goods_id":"16","goods_marketprice":"规格市场价"}
                 * transport : 运输方式
                 * menu : [{"use":"使用方法","name":"营养成分"}]
                 */

                public String goods_price;
                public String goods_marketprice;
                public String goods_name;
                public String goods_image;
                /**
                 * goods_num is the int quantity of this goods entry.
                 */
                public int goods_num;
                /**
                 * One specification object per goods entry.
                 */
                public StandardsBean standards;
                public String transport;
                /**
                 * Each menu entry pairs a use with a goods_name.
                 */
                public List<MenuBean> menu;

                /**
                 * Same fields as OrderInfoBean's StandardsBean in a different order, as a separate
                 * type.
                 */
                public static class StandardsBean {
                    /**
                     * goods_price : 规格市场价
                     * goods_standards : 规格名称
                     * goods_storage : 规格库存
                     * id : 10
                     * goods_id : 16
                     * goods_marketprice : 规格市场价
                     */

                    public String goods_price;
                    public String goods_standards;
                    public String goods_storage;
                    public int id;
                    public String goods_id;
                    public String goods_marketprice;
                }

                public static class MenuBean {
                    /**
                     * use : 使用方法
                     * goods_name : 营养成分
                     */

                    public String use;
                    public String goods_name;
                }
            }
        }
    }
}
