/*
 * Carries a single weixin_code string, set through the constructor.
 */
package com.next.fresh.Bean;

public class WeiXinCodeBean {
    public  WeiXinCodeBean(String weixin_code){
        this.weixin_code = weixin_code;
    }
    public String weixin_code;
}
