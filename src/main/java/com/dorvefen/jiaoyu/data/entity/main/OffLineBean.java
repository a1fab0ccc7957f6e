/*
 * Holds one offline course entry: status, image, names, start, end and publish times, payment page
 * address, three counts, a sort value and a course link. Every getter returns an empty string in
 * place of null, so display code can use the results directly. Counts and times stay strings with
 * no parsing, and nothing checks that start_time comes before end_time. It does not implement
 * Serializable, so writing it with ObjectOutputStream throws NotSerializableException.
 */
package com.dorvefen.jiaoyu.data.entity.main;

public class OffLineBean {

    /**
     * status and sort are free-form strings here; no set of allowed values is enforced, and an
     * unset value reads as empty.
     */
    private String status;

    private String img;

    private String name;

    private String sub_name;

    /**
     * start_time, end_time and pub_time are stored as given; no format is assumed and no
     * comparison between them is made here.
     */
    private String start_time;

    private String end_time;

    private String pub_time;

    private String tax_address;

    /**
     * The three counts are strings, so ordering or summing them needs parsing that handles the
     * empty fallback; sorting them as text would put "10" before "9".
     */
    private String point_num;

    private String comment_num;

    private String hot_num;

    private String sort;

    private String course_link;

    public String getStart_time() {
        if(start_time==null){
            return "";
        }
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        if(end_time==null){
            return "";
        }
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPub_time() {
        if(pub_time==null){
            return "";
        }
        return pub_time;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public String getTax_address() {
        if(tax_address==null){
            return "";
        }
        return tax_address;
    }

    public void setTax_address(String tax_address) {
        this.tax_address = tax_address;
    }

    public String getName() {
        if(name==null){
            return "";
        }

        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSub_name() {
        if(sub_name==null){
            return "";
        }
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getPoint_num() {
        if(point_num==null){
            return "";
        }
        return point_num;
    }

    public void setPoint_num(String point_num) {
        this.point_num = point_num;
    }

    public String getComment_num() {
        if(comment_num==null){
            return "";
        }
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getHot_num() {
        if(hot_num==null){
            return "";
        }
        return hot_num;
    }

    public void setHot_num(String hot_num) {
        this.hot_num = hot_num;
    }

    public String getSort() {
        if(sort==null){
            return "";
        }
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStatus() {
        if(status==null){
            return "";
        }
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImg() {
        if(img==null){
            return "";
        }
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCourse_link() {
        if(course_link==null){
            return "";
        }
        return course_link;
    }

    public void setCourse_link(String course_link) {
        this.course_link = course_link;
    }
}
