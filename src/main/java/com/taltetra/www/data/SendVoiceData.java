/*
 * Carries an int code, an info string and a DataBean whose single begin_tel string is reached
 * through getData().getBegin_tel() once data is non-null.
 */
package com.taltetra.www.data;

public class SendVoiceData {
    private int code;
    private DataBean data;
    private String info;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public static class DataBean {
        private String begin_tel;

        public String getBegin_tel() {
            return begin_tel;
        }
    }
}
