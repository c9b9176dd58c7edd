package com.next.fresh.Bean;

/**
 * Personal profile; all fields are strings.
 */
public class PerSonBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"mobile":"手机号","avatar":"assets/img/face.jpg","nickname":"昵称","invent_num":"盘点单数","invent_code":"12","invent_image":"http://127.0.0.1/upload/xiaolun/key.jpg","is_invent":"是否收费盘点"}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * mobile : 手机号
         * avatar : assets/img/face.jpg
         * nickname : 昵称
         * invent_num : 盘点单数
         * invent_code : 12
         * invent_image : http://127.0.0.1/upload/xiaolun/key.jpg
         * is_invent : 是否收费盘点
         */

        public String mobile;
        /**
         * The sample avatar is a relative path, unlike the full image urls.
         */
        public String avatar;
        public String nickname;
        public String invent_num;
        public String invent_code;
        public String invent_image;
        public String is_invent;
    }
}
