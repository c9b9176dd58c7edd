/*
 * Carries a single text article: the response's data object has one string field, info, holding
 * the whole body text.
 */
package com.next.fresh.Bean;

public class ArticleBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"info":"限时抢购（LIMITED TIME BUY），是在商店购买商品时一种促销手段，指厂商投入一定量的某商品，以特定的低价在某一段时间出售。买主在这个期间可以用比较低的价格购买商品，超过规定的时间该商品将恢复原价销售。这里的市场只靠价格决定，没有任何影响。产品的限时抢购打折往往会带来热销。"}
     */

    public String code;
    public String msg;
    public DataBean data;


    /**
     * Only info is mapped from the data object.
     */
    public static class DataBean {
        /**
         * info : 限时抢购（LIMITED TIME BUY），是在商店购买商品时一种促销手段，指厂商投入一定量的某商品，以特定的低价在某一段时间出售。买主在这个期间可以用比较低的价格购买商品，超过规定的时间该商品将恢复原价销售。这里的市场只靠价格决定，没有任何影响。产品的限时抢购打折往往会带来热销。
         */

        public String info;

    }
}
