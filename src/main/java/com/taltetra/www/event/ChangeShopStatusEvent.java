package com.taltetra.www.event;

/**
 * Posted after the minimum delivery price is saved: the price and the delivery switch state.
 */
public class ChangeShopStatusEvent {
    public String price;
    public boolean isOpen;

    public ChangeShopStatusEvent(String price, boolean isOpen) {
        this.price = price;
        this.isOpen = isOpen;
    }
}
