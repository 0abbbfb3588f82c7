package com.taltetra.www.event;

/**
 * Posted when the delivery settings change: freight mode and whether rider delivery is on ("1").
 */
public class UpdateSelectTypeEvent {
    public String freight_mode;
    public String is_openrider;

    public UpdateSelectTypeEvent(String freight_mode, String is_openrider) {
        this.freight_mode = freight_mode;
        this.is_openrider = is_openrider;
    }
}
