/*
 * Models one order's detail response: data holds order-level strings (prices, order and transport
 * numbers, company, date, payment), an int order_status, one delivery address object and a list of
 * ordered goods. Each goods entry carries an int quantity, one specification object, an int tag
 * and a menu list of use and goods_name pairs. Prices throughout are strings, such as 1299.00 in
 * the sample, so any sum must parse them first.
 */
package com.next.fresh.Bean;

import java.util.List;

public class OrderInfoBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"goods_marketprice":"市场价","goods_price":"价格","order_status":1,"order_sn":"订单号","transport_sn":"物流单号","transport":"运输方式","company":"物流公司","date":"时间","order_price":"商品实付金额","payment":"支付方式名称","address":{"address_id":1,"address_realname":"收货人姓名","address_mob_phone":"手机","area_info":"地区名称","address_detail":"详细地址","address_name":"送货时间","address_latitude":"纬度","address_longitude":"经度","address_is_default":"是否为默认","member_id":"用户id","city_id":1,"area_id":1,"district_id":1},"list":[{"goods_name":"商品名称","goods_image":"http://127.0.0.1/upload/xiaolun/key.jpg","goods_price":"1299.00","goods_num":1,"standards":{"goods_standards":"规格名称","goods_price":"规格价格","goods_storage":"规格库存","id":10,"goods_id":"16","goods_marketprice":"规格市场价"},"tag":"标签","goods_marketprice":"3800.00","transport":"运输方式","menu":[{"use":"使用方法","goods_name":"营养成分"}]}]}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String goods_marketprice;
        public String goods_price;
        /**
         * order_status is an int code; the sample gives 1.
         */
        public int order_status;
        public String order_sn;
        public String transport_sn;
        public String transport;
        public String company;
        public String date;
        /**
         * Per the sample, order_price is the amount actually paid for the goods, kept as a String.
         */
        public String order_price;
        public String payment;
        /**
         * A single address object, not a list.
         */
        public AddressBean address;
        public List<ListBean> list;

        /**
         * In the address, ids are ints, while the phone, coordinates and default flag are strings.
         */
        public static class AddressBean {
            /**
             * address_id : 1
             * address_realname : 收货人姓名
             * address_mob_phone : 手机
             * area_info : 地区名称
             * address_detail : 详细地址
             * address_name : 送货时间
             * address_latitude : 纬度
             * address_longitude : 经度
             * address_is_default : 是否为默认
             * member_id : 用户id
             * city_id : 1
             * area_id : 1
             * district_id : 1
             */

            public int address_id;
            public String address_realname;
            public String address_mob_phone;
            public String area_info;
            public String address_detail;
            /**
             * Per the sample, address_name holds the delivery time, not a name.
             */
            public String address_name;
            /**
             * Latitude and longitude are strings; convert them, for example with
             * Double.parseDouble, before using them as coordinates.
             */
            public String address_latitude;
            public String address_longitude;
            public String address_is_default;
            public int member_id;
            public int city_id;
            public int area_id;
            public int district_id;
        }

        public static class ListBean {
            /**
             * goods_name : 商品名称
             * goods_image : http://127.0.0.1/upload/xiaolun/key.jpg
             * goods_price : 1299.00
             * goods_num : 1
             * standards : {"goods_standards":"规格名称","goods_price":"规格价格","goods_storage":"规格库存","id":10,"goods_id":"16","goods_marketprice":"规格市场价"}
             * tag : 标签
             * goods_marketprice : 3800.00
             * transport : 运输方式
             * menu : [{"use":"使用方法","goods_name":"营养成分"}]
             */

            public String goods_name;
            public String goods_image;
            public String goods_price;
            /**
             * goods_num is the quantity ordered, an int (1 in the sample).
             */
            public int goods_num;
            /**
             * One specification object per goods entry, as in GouWuCheBean.
             */
            public StandardsBean standards;
            public int tag;
            public String goods_marketprice;
            public String transport;
            /**
             * Each menu entry pairs a use with a goods_name; GetmenuInfoBean's MenuBean names that
             * second field name instead.
             */
            public List<MenuBean> menu;

            /**
             * The field order differs from the other StandardsBean types, but the fields are the
             * same.
             */
            public static class StandardsBean {
                /**
                 * goods_standards : 规格名称
                 * goods_price : 规格价格
                 * goods_storage : 规格库存
                 * id : 10
                 * goods_id : 16
                 * goods_marketprice : 规格市场价
                 */

                public String goods_standards;
                public String goods_price;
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
