package com.taltetra.www.event;

import com.taltetra.www.data.JtcyData;

/**
 * Posted when a family member is picked from the list.
 */
public class PickupCyEvent {
    public JtcyData.DataBean dataBean;

    public PickupCyEvent(JtcyData.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
