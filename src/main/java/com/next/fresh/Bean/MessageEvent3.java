/*
 * Event object carrying one int type; MainActivity switches tabs on resume only when type is 1.
 */
package com.next.fresh.Bean;

public class MessageEvent3 {


    public int type;
    public MessageEvent3(int type){
        this.type = type;
    }
}
