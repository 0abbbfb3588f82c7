/*
 * Describes one record by id and serial_number, with doctor_advice, remarks and a list of TaskDTO
 * items. Only TaskDTO has setters, so its items alone can be changed after the bean is filled.
 */
package com.taltetra.www.data;

import java.util.List;

public class TaskDetailsBean {
    private String doctor_advice;
    private String id;
    private String remarks;
    private String serial_number;
    private List<TaskDTO> task;

    public String getDoctor_advice() {
        return doctor_advice;
    }

    public String getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public List<TaskDTO> getTask() {
        return task;
    }

    public static class TaskDTO {
        private String id;
        private String name;
        /**
         * content has a setter but no getter, so a value stored here cannot be read back through
         * this class.
         */
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
