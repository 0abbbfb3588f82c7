/*
 * Wraps a DataBean holding article_tab_list, a list of ArticleTabListBean entries that each have
 * an id and a name string. Callers reach the list through getData().getArticle_tab_list(), so
 * getData must be non-null first.
 */
package com.taltetra.www.data;

import java.util.List;

public class ZaixianTabData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ArticleTabListBean> article_tab_list;

        public List<ArticleTabListBean> getArticle_tab_list() {
            return article_tab_list;
        }

        public static class ArticleTabListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
