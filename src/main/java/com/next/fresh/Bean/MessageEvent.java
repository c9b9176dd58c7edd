package com.next.fresh.Bean;

/**
 * Event carrying the delivery address picked in MyAddressActivity: the address text, the
 * receiver (name and phone) and the address id, all strings.
 */
public class MessageEvent {


    public String address;
    public String name;
    public String id;
    public MessageEvent(String address, String name, String id){
        this.address = address;
        this.name = name;
        this.id = id;
    }
}
