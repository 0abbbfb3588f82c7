/*
 * Models a reply whose entities list holds entries that each carry a single username string.
 */
package com.taltetra.www.data;

import java.util.List;

public class ChatRegBean {
    private List<EntitiesBean> entities;

    public List<EntitiesBean> getEntities() {
        return entities;
    }

    public static class EntitiesBean {
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
