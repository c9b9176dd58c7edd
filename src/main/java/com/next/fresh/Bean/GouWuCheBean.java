/*
 * Models a shopping cart response split into three lists: goodslist for ordinary goods, menulist
 * for menu entries with their food and goods components, and outtimelist for entries with only id,
 * name, image and price. Besides the mapped fields, goods and menu entries carry client-side
 * state: a quantity goods_num starting at 0, an int tag, and a private choose flag read and
 * written through isChoose and setChoose. Menu goods carry their own choose flag, so selection is
 * kept per component.
 */
package com.next.fresh.Bean;

import java.util.List;

public class GouWuCheBean {


    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<GoodslistBean> goodslist;
        public List<MenulistBean> menulist;
        /**
         * Entries here have no transport, standards or selection state.
         */
        public List<OuttimelistBean> outtimelist;

        public  static class OuttimelistBean{
            /**
             * cartId : 3
             * goods_id : 1
             * goods_name : 商品名称
             * goods_image : http://127.0.0.1/upload/xiaolun/key.jpg
             * goods_price : 6.53
             */

            public int cartId;
            /**
             * goods_id is an int here, while StandardsBean.goods_id below is a String.
             */
            public int goods_id;
            public String goods_name;
            public String goods_image;
            /**
             * Price as text, such as 6.53 in the sample.
             */
            public String goods_price;
         }

        public static class GoodslistBean {
            /**
             * cartId : 3
             * goods_id : 1
             * goods_name : 商品名称
             * goods_image : http://127.0.0.1/upload/xiaolun/key.jpg
             * goods_price : 2.00
             * transport : 运费
             * standards : {"id":9,"goods_id":"1","goods_standards":"规格名称","goods_price":"0.50","goods_marketprice":"0.50","goods_storage":"99"}
             */

            public int cartId;
            public int goods_id;
            public String goods_name;
            public String goods_image;
            public String goods_price;
            public String transport;
            public String is_score;
            /**
             * A single specification object, not a list as in the product detail beans.
             */
            public StandardsBean standards;

            /**
             * Starts at 0 for each new instance; the sample shows no goods_num key, so it stays 0
             * unless the response carries it or the client sets it.
             */
            public int goods_num = 0;
            /**
             * Selection state, false on creation; callers toggle it through setChoose.
             */
            private boolean choose = false;

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            /**
             * tag has no initializer, so it starts at 0 like any int field.
             */
            public int tag;

            public static class StandardsBean {
                /**
                 * id : 9
                 * goods_id : 1
                 * goods_standards : 规格名称
                 * goods_price : 0.50
                 * goods_marketprice : 0.50
                 * goods_storage : 99
                 */

                public int id;
                public String goods_id;
                public String goods_standards;
                /**
                 * Specification price as text, such as 0.50 in the sample.
                 */
                public String goods_price;
                public String goods_marketprice;
                /**
                 * Stock as text, such as 99 in the sample.
                 */
                public String goods_storage;
            }
        }

        public static class MenulistBean {
            /**
             * cartId : 2
             * goods_id : 55
             * goods_name : 菜单名称
             * goods_image : http://127.0.0.1/upload/xiaolun/key.jpg
             * goods_price : 3.10
             * transport : 运费
             * menu_food : [{"use":"打破","name":"啊水电费"}]
             * menu_goods : [{"is_make":"是否选中（不能更改）","goods_id":"16","goods_name":"商品菜名","goods_image":"http://127.0.0.1/upload/xiaolun/key.jpg","goods_price":"广角镜"}]
             */

            public int cartId;
            public int goods_id;
            public String goods_name;
            public String goods_image;
            public String goods_price;
            public String transport;
            /**
             * tag and goods_num mirror the GoodslistBean fields of the same names.
             */
            public int tag;
            public List<MenuFoodBean> menu_food;
            public List<MenuGoodsBean> menu_goods;
            public int goods_num = 0;
            private boolean choose = false;

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public static class MenuFoodBean {
                /**
                 * use : 打破
                 * name : 啊水电费
                 */

                public String use;
                public String name;
            }

            public static class MenuGoodsBean {
                /**
                 * is_make : 是否选中（不能更改）
                 * goods_id : 16
                 * goods_name : 商品菜名
                 * goods_image : http://127.0.0.1/upload/xiaolun/key.jpg
                 * goods_price : 广角镜
                 */

                public String is_make;
                /**
                 * make_price is absent from the sample, so it stays null unless the response
                 * supplies it.
                 */
                public String make_price;
                public int goods_id;
                public String goods_name;
                public String goods_image;
                public String goods_price;
                /**
                 * Selection of one component within a menu entry, separate from the menu entry's
                 * own choose flag.
                 */
                private boolean choose = false;

                public boolean isChoose() {
                    return choose;
                }

                public void setChoose(boolean choose) {
                    this.choose = choose;
                }
            }
        }
    }
}
