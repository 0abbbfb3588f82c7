/*
 * Carries one comment record with the author's nick_name, head_pic, city_name, content, add time
 * and a list of image strings.
 */
package com.taltetra.www.data;

import java.util.List;

public class MyCommentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String add_time;
        private String city_name;
        private String content;
        private String head_pic;
        /**
         * imgs is null when its key is absent and may be empty when it is sent, so handle both
         * cases before indexing into it.
         */
        private List<String> imgs;
        private String nick_name;

        public String getAdd_time() {
            return add_time;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getContent() {
            return content;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}
