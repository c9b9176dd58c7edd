package com.next.fresh.Bean;

import java.util.List;

/**
 * One line of an order as sent to createOrder: the list of these is written with Gson into the
 * "json" part. tag 1 = goods, 2 = menu; make lists the menu's ingredients with is_make "1" when
 * processing was chosen.
 */
public class JsonBean {

    /**
     * goodsid : 16
     * num : 2
     * standards_id : 10
     * tag : 1
     * make : [{"foodid":"21","is_make":"1","make_price":"2.00"}]
     */

    private String goodsid;
    private String num;
    private String standards_id;
    private String tag;
    private List<MakeBean> make;

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setStandards_id(String standards_id) {
        this.standards_id = standards_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMake(List<MakeBean> make) {
        this.make = make;
    }

    public static class MakeBean {
        /**
         * foodid : 21
         * is_make : 1
         * make_price : 2.00
         */

        private String foodid;
        private String is_make;
        private String make_price;

        public void setFoodid(String foodid) {
            this.foodid = foodid;
        }

        public void setIs_make(String is_make) {
            this.is_make = is_make;
        }

        public void setMake_price(String make_price) {
            this.make_price = make_price;
        }
    }
}
