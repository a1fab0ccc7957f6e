/*
 * Describes one book entry with its image, display and search type ids, price, payment page
 * address, names, counts, labels and creation time, and declares java.io.Serializable. Every field
 * is public, so code can read or write it without the accessors. Only the getters for tax_price,
 * tax_address and search_type_id turn null into an empty string; the rest return null when unset.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

public class NearBooksBean implements Serializable {
    /**
     * Because the fields are public, reading them directly skips the null-to-empty fallback that
     * getTax_price, getTax_address and getSearch_type_id apply.
     */
    public String id;
    public String img;
    public String show_type;
    public String search_type_id; //搜索类型（用于跳转）
    public String book_type_id;//图书分类
    /**
     * The price is a plain string with no numeric parsing or currency handling here. An unset
     * value reads as an empty string, which Double.parseDouble would reject with
     * NumberFormatException.
     */
    public String tax_price; //购买图书需要支付的款项 元
    public String tax_address; //需要支付的款项的网页地址
    public String name;//图书名称
    public String sub_name;//图书副名称
    public String hot_num;//点赞数量
    public String type_name;//图书类型
    public String tip_name;//精选提示名称
    public String createtime; //图书创建时间

    /**
     * This getter and the other unguarded ones can return null, so callers must check the result
     * before calling methods such as equals on it.
     */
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

    public String getTax_price() {
        if (tax_price == null) {
            return "";
        }
        return tax_price;
    }

    public void setTax_price(String tax_price) {
        this.tax_price = tax_price;
    }

    public String getTax_address() {
        if (tax_address == null) {
            return "";
        }
        return tax_address;
    }

    public void setTax_address(String tax_address) {
        this.tax_address = tax_address;
    }

    public String getSearch_type_id() {

        if(search_type_id==null){
            return "";
        }
        return search_type_id;
    }

    public void setSearch_type_id(String search_type_id) {
        this.search_type_id = search_type_id;
    }
}
