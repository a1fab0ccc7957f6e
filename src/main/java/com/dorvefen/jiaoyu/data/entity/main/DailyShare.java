/*
 * Holds one shared item as string fields plus two int markers, and orders items by their datetime
 * text. The string getters substitute an empty string for null, while the two int getters return
 * the raw value. Because the class implements Comparable, Collections.sort or a TreeSet orders
 * instances through compareTo, which reads datetime through its getter and so never meets null.
 */
package com.dorvefen.jiaoyu.data.entity.main;

public class DailyShare implements Comparable<DailyShare> {
    private String id;
    private String img;
    private String share_img;
    private String news_type_id;
    private String name;
    private String show_type;
    private String sub_name;
    private String isub_named;
    /**
     * point_num, comment_num and collect_num are counts kept as text. Parse them before doing
     * arithmetic, and note that an absent count reads as "", which Integer.parseInt rejects.
     */
    private String point_num;
    private String comment_num;
    private String collect_num;
    private String datetime;
    private String android;
    private String timet;
    private String singin;
    private String share;
    /**
     * is_coll and is_point start at -1, so a getter returning -1 shows the value was never set,
     * unless a caller stored -1 itself.
     */
    private int is_coll = -1;
    private int is_point = -1;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getShare_img() {
        return share_img == null ? "" : share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getNews_type_id() {
        return news_type_id == null ? "" : news_type_id;
    }

    public void setNews_type_id(String news_type_id) {
        this.news_type_id = news_type_id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShow_type() {
        return show_type == null ? "" : show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getSub_name() {
        return sub_name == null ? "" : sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getIsub_named() {
        return isub_named == null ? "" : isub_named;
    }

    public void setIsub_named(String isub_named) {
        this.isub_named = isub_named;
    }

    public String getPoint_num() {
        return point_num == null ? "" : point_num;
    }

    public void setPoint_num(String point_num) {
        this.point_num = point_num;
    }

    public String getComment_num() {
        return comment_num == null ? "" : comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getCollect_num() {
        return collect_num == null ? "" : collect_num;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getAndroid() {
        return android == null ? "" : android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public int getIs_coll() {
        return is_coll;
    }

    public void setIs_coll(int is_coll) {
        this.is_coll = is_coll;
    }

    public int getIs_point() {
        return is_point;
    }

    public void setIs_point(int is_point) {
        this.is_point = is_point;
    }

    public String getTimet() {
        return timet == null ? "" : timet;
    }

    public void setTimet(String timet) {
        this.timet = timet;
    }

    public String getSingin() {
        return singin == null ? "" : singin;
    }

    public void setSingin(String singin) {
        this.singin = singin;
    }

    public String getShare() {
        return share == null ? "" : share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    /** Items sort by their date, which bounds the calendar range. */
    @Override
    public int compareTo(DailyShare other) {
        // The comparison is lexicographic on the raw strings, so it orders chronologically only
        // when every datetime has one fixed-width format; otherwise "9" sorts after "10" because
        // '9' is greater than '1'. Items without a datetime compare as "" and sort first. Items
        // with equal datetimes return 0, which a TreeSet treats as duplicates, keeping only one.
        return getDatetime().compareTo(other.getDatetime());
    }
}
