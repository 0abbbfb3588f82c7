package com.taltetra.www.event;

/**
 * One search history entry, stored as a Gson list in SharedPreferences.
 */
public class HistoryEntity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
