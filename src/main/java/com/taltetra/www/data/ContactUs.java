/*
 * Models a flat record of a telephone string and a work_shift string, with getters only.
 */
package com.taltetra.www.data;

public class ContactUs {
    private String telephone;
    private String work_shift;

    public String getTelephone() {
        return telephone;
    }

    public String getWork_shift() {
        return work_shift;
    }
}
