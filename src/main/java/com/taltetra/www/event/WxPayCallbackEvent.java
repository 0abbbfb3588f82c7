package com.taltetra.www.event;

/**
 * WeChat pay result: success is 1 when the payment went through.
 */
public class WxPayCallbackEvent {
    public int success;

    public WxPayCallbackEvent(int success) {
        this.success = success;
    }
}
