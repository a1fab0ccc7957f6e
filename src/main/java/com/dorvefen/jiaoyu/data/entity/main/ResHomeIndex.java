/*
 * Wraps the service contact data one level deep, with content holding the phone number and the
 * start and end times.
 */
package com.dorvefen.jiaoyu.data.entity.main;

/**
 * Contact data of the service.
 */
public class ResHomeIndex {

    /**
     * content is null when missing, so getContent().getTel() needs a check first.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private String tel;
        /**
         * The start and end times are unparsed text, so showing a range such as 9:00–18:00 means
         * joining the two strings.
         */
        private String start_time;
        private String end_time;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
