package com.next.fresh.Bean;

/**
 * Message summary with four categories, each a single object of the same shape.
 */
public class MessageBean {

    /**
     * code : 200
     * msg : 可以执行操作
     * data : {"inventList":{"type":"消息类型","info":"消息内容","count":"消息条数","time":"发送时间","is_read":"是否已读"},"transferList":{"type":"消息类型","info":"消息内容","count":"消息条数","time":"发送时间","is_read":"是否已读"},"systemList":{"type":"消息类型","info":"消息内容","count":"消息条数","time":"发送时间","is_read":"是否已读"},"couponList":{"type":"消息类型","info":"消息内容","count":"消息条数","time":"发送时间","is_read":"是否已读"}}
     */

    public String code;
    public String msg;
    public DataBean data;


    /**
     * The four nested classes have identical fields but are kept as separate types.
     */
    public static class DataBean {
        /**
         * inventList : {"type":"消息类型","info":"消息内容","count":"消息条数","time":"发送时间","is_read":"是否已读"}
         * transferList : {"type":"消息类型","info":"消息内容","count":"消息条数","time":"发送时间","is_read":"是否已读"}
         * systemList : {"type":"消息类型","info":"消息内容","count":"消息条数","time":"发送时间","is_read":"是否已读"}
         * couponList : {"type":"消息类型","info":"消息内容","count":"消息条数","time":"发送时间","is_read":"是否已读"}
         */

        public InventListBean inventList;
        public TransferListBean transferList;
        public SystemListBean systemList;
        public CouponListBean couponList;

        /**
         * type and count are declared int, so a non-numeric value in the response fails to map.
         */
        public static class InventListBean {
            /**
             * type : 消息类型
             * info : 消息内容
             * count : 消息条数
             * time : 发送时间
             * is_read : 是否已读
             */

            public int type;
            public String info;
            public int count;
            public String time;
            /**
             * is_read stays a string.
             */
            public String is_read;
        }

        /**
         * Same shape as InventListBean.
         */
        public static class TransferListBean {
            /**
             * type : 消息类型
             * info : 消息内容
             * count : 消息条数
             * time : 发送时间
             * is_read : 是否已读
             */

            public int type;
            public String info;
            public int count;
            public String time;
            public String is_read;
        }

        /**
         * Same shape as InventListBean.
         */
        public static class SystemListBean {
            /**
             * type : 消息类型
             * info : 消息内容
             * count : 消息条数
             * time : 发送时间
             * is_read : 是否已读
             */

            public int type;
            public String info;
            public int count;
            public String time;
            public String is_read;
        }

        /**
         * Same shape as InventListBean.
         */
        public static class CouponListBean {
            /**
             * type : 消息类型
             * info : 消息内容
             * count : 消息条数
             * time : 发送时间
             * is_read : 是否已读
             */

            public int type;
            public String info;
            public int count;
            public String time;
            public String is_read;
        }
    }
}
