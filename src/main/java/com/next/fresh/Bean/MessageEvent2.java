/*
 * Event object carrying youhuijuan_id and limit strings, both set once in the constructor.
 */
package com.next.fresh.Bean;

public class MessageEvent2 {


    public String youhuijuan_id;
    public String limit;
    public MessageEvent2(String youhuijuan_id, String limit){
        this.youhuijuan_id = youhuijuan_id;
        this.limit = limit;
    }
}
