/*
 * Models a single product's detail response: data.list is one object, not an array despite its
 * name, holding the product's text fields, two image lists, selectable standards (specifications
 * with their own price and stock) and a list of introduction entries. Almost every value is a
 * String, including prices, market price, stock and the is_collect flag, so callers must parse
 * numbers themselves; only salenum, the specification id and bl_id are ints.
 */
package com.next.fresh.Bean;

import java.util.List;

public class ClassDetailsBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"list":{"goods_image":["http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg"],"goods_name":"商品名称","goods_price":"商品价格","salenum":11,"standards":[{"id":21,"goods_id":"31","goods_standards":"规格名称","goods_price":"规格价格","goods_marketprice":"规格市场价","goods_storage":"规格库存"}],"introlist":[{"bl_id":1,"name":"商品百科名称","image":"http://127.0.0.1/upload/xiaolun/key.jpg"}],"brand":"品牌","describe":"产品描述","start_place":"起始地","transport":"运输方式","exper_date":"保质期","packet":"包装","samecity":"是否同城","sell":"质保售后","phone":"商家电话","factory_name":"厂家名称","factory_address":"厂家地址","market_price":"市场价","intro":"产品简介","art":"条形码","intro_image":["http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg"],"is_collect":"1","is_score":"是否积分商品"}}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {


        /**
         * A single ListBean, matching the JSON object in the sample rather than an array.
         */
        public ListBean list;

        public static class ListBean {
            /**
             * goods_image : ["http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg"]
             * goods_name : 商品名称
             * goods_price : 商品价格
             * salenum : 11
             * standards : [{"id":21,"goods_id":"31","goods_standards":"规格名称","goods_price":"规格价格","goods_marketprice":"规格市场价","goods_storage":"规格库存"}]
             * introlist : [{"bl_id":1,"name":"商品百科名称","image":"http://127.0.0.1/upload/xiaolun/key.jpg"}]
             * brand : 品牌
             * describe : 产品描述
             * start_place : 起始地
             * transport : 运输方式
             * exper_date : 保质期
             * packet : 包装
             * samecity : 是否同城
             * sell : 质保售后
             * phone : 商家电话
             * factory_name : 厂家名称
             * factory_address : 厂家地址
             * market_price : 市场价
             * intro : 产品简介
             * art : 条形码
             * intro_image : ["http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg","http://127.0.0.1/upload/xiaolun/key.jpg"]
             * is_collect : 1
             * is_score : 是否积分商品
             */

            public String goods_name;
            public String goods_price;
            /**
             * The only int among the product-level fields; the sample gives it as the number 11.
             */
            public int salenum;
            public String brand;
            public String describe;
            public String start_place;
            public String transport;
            public String exper_date;
            public String packet;
            public String samecity;
            public String sell;
            public String phone;
            public String factory_name;
            public String factory_address;
            public String market_price;
            public String intro;
            public String art;
            /**
             * A String flag; the sample carries "1" here, so it is compared as text, not as an
             * int.
             */
            public String is_collect;
            public String is_score;
            /**
             * Image URLs for the product gallery; intro_image below is a separate list of the same
             * form.
             */
            public List<String> goods_image;
            /**
             * Each entry is one specification with its own price, market price and stock, all
             * strings; its goods_price is distinct from the product-level goods_price.
             */
            public List<StandardsBean> standards;
            public List<IntrolistBean> introlist;
            public List<String> intro_image;

            /**
             * goods_id ties the row back to its product but is a String, whereas id is an int.
             */
            public static class StandardsBean {
                /**
                 * id : 21
                 * goods_id : 31
                 * goods_standards : 规格名称
                 * goods_price : 规格价格
                 * goods_marketprice : 规格市场价
                 * goods_storage : 规格库存
                 */

                public int id;
                public String goods_id;
                public String goods_standards;
                public String goods_price;
                public String goods_marketprice;
                /**
                 * Stock as a String; convert it before doing arithmetic.
                 */
                public String goods_storage;
            }

            /**
             * One introduction entry with an int bl_id, a name and an image URL.
             */
            public static class IntrolistBean {
                /**
                 * bl_id : 1
                 * name : 商品百科名称
                 * image : http://127.0.0.1/upload/xiaolun/key.jpg
                 */

                public int bl_id;
                public String name;
                public String image;
            }
        }
    }
}
