/*
 * Plain holder that one screen fills through the setters and ShoppingCarOrderActivity reads back
 * through the getters after it crosses as an Intent extra. It travels by Java serialization, so
 * every object it reaches must be serializable too: the nested MakeBean implements Serializable,
 * and the List passed to setMake needs a serializable implementation such as ArrayList, or writing
 * the extra fails.
 */
package com.next.fresh.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * One line of an order being placed, handed to ShoppingCarOrderActivity as the Serializable extra
 * "beanList". price and num are decimal text (the order screen multiplies them). tag 1 = goods,
 * 2 = menu; make holds a menu's ingredients and whether each is processed.
 */
public class OrderBean implements Serializable {

    private String goods_id;
    private String spec_id;
    private String num;
    private String goodsName;
    private String goodsImg;
    private String spec_str;
    private String price;
    /**
     * Only written, through setis_score with a lowercase s; no getter here reads it back.
     */
    private String is_score;
    private String tag;
    /**
     * Public and without a getter, so readers take the list straight from the field; it stays null
     * until setMake is called.
     */
    public List<MakeBean> make;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getSpec_str() {
        return spec_str;
    }

    public void setSpec_str(String spec_str) {
        this.spec_str = spec_str;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setis_score(String is_score) {
        this.is_score = is_score;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMake(List<MakeBean> make) {
        this.make = make;
    }

    /**
     * Reached from the extra through the make list, so it has to be Serializable as well.
     */
    public static class MakeBean implements Serializable {

        private String foodid;
        private String is_make;
        /**
         * A price kept as text, for example "2.00".
         */
        private String make_price;

        public String getFoodid() {
            return foodid;
        }

        public void setFoodid(String foodid) {
            this.foodid = foodid;
        }

        public String getIs_make() {
            return is_make;
        }

        public void setIs_make(String is_make) {
            this.is_make = is_make;
        }

        public String getMake_price() {
            return make_price;
        }

        public void setMake_price(String make_price) {
            this.make_price = make_price;
        }
    }
}
