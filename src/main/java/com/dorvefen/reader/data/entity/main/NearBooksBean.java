/*
 * Serializable list item whose fields are all public Strings. They can be read directly or through
 * the getters and setters below. Only getTax_price and getTax_address turn a null field into "".
 * The other getters return the stored value unchanged, null included.
 */
package com.dorvefen.reader.data.entity.main;

public class NearBooksBean implements java.io.Serializable {

    public String createtime;           //发布时间
    public String name;                 //说说名称
    public String id;                   //说说id
    public String img;                  //说说小图标
    public String sub_name;             // 父级书籍名称
    public String tip_name;             //说说小简介
    /**
     * Stored as a string code, while ShowType holds the same 1/2/3 values as ints. Comparing them
     * needs a conversion.
     */
    public String show_type;            //说说的展示类型（1：图文，2：音频+图文，3：视频+图文）
    public String type_name;            //父级分类名称
    public String hot_num;              // 热度值
    public String book_type_id;         //说说所属父类id
    public String tax_price;            //所需参考费用  当为0时不显示
    public String tax_address;          //参考费用交流地点

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getBook_type_id() {
        return book_type_id;
    }

    public void setBook_type_id(String book_type_id) {
        this.book_type_id = book_type_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHot_num() {
        return hot_num;
    }

    public void setHot_num(String hot_num) {
        this.hot_num = hot_num;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getTip_name() {
        return tip_name;
    }

    public void setTip_name(String tip_name) {
        this.tip_name = tip_name;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * Reading the public field directly skips this null-to-"" conversion. The getter returns "0"
     * as is, so the hide-when-zero rule noted on the field is not applied here.
     */
    public String getTax_price() {
        return tax_price == null ? "" : tax_price;
    }

    public void setTax_price(String tax_price) {
        this.tax_price = tax_price;
    }

    /**
     * Returns "" when no address was set, the same way getTax_price does.
     */
    public String getTax_address() {
        return tax_address == null ? "" : tax_address;
    }

    public void setTax_address(String tax_address) {
        this.tax_address = tax_address;
    }
}
