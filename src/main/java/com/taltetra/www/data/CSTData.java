/*
 * Models a list of questions, each with question text, a list of tkselect strings and an int
 * answer.
 */
package com.taltetra.www.data;

import java.util.List;

public class CSTData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int answer;
        private String question;
        private List<String> tkselect;

        public int getAnswer() {
            return answer;
        }

        /**
         * This is the only setter, so answer is the one field code can change after a DataBean is
         * built.
         */
        public void setAnswer(int answer) {
            this.answer = answer;
        }

        public String getQuestion() {
            return question;
        }

        public List<String> getTkselect() {
            return tkselect;
        }
    }
}
