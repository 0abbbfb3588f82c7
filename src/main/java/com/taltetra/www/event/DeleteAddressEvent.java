package com.taltetra.www.event;

/**
 * Posted when an address is deleted; id is the deleted address id.
 */
public class DeleteAddressEvent {
    public String id;

    public DeleteAddressEvent(String id) {
        this.id = id;
    }
}
