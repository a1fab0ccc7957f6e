/*
 * Groups five course entries, day21, elite, book, down and up, each an Item with an id, icon path,
 * name and overlay image path. The outer getters return the stored Item, or null when unset, while
 * Item's getters turn each null string into an empty string. Both classes implement Serializable.
 * Item has to, for PaidProject to serialize, because Java serialization fails with
 * NotSerializableException on any non-serializable field value.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

/**
 * 付费课程的实体类
 */

public class PaidProject implements Serializable{

    /**
     * 二十一天变化家人的方法
     */
    private Item day21;

    /**
     * 精英课访问地址
     */
    private Item elite;

    /**
     * 点击弹出图书
     */
    private Item book;

    /**
     * 根基课图片
     */
    private Item down;


    /**
     * 上升课图片
     */
    private Item up;

    /**
     * Each slot getter can return null, so callers check the Item before reading its strings.
     */
    public Item getDay21() {
        return day21;
    }

    public void setDay21(Item day21) {
        this.day21 = day21;
    }

    public Item getElite() {
        return elite;
    }

    public void setElite(Item elite) {
        this.elite = elite;
    }

    public Item getBook() {
        return book;
    }

    public void setBook(Item book) {
        this.book = book;
    }

    public Item getDown() {
        return down;
    }

    public void setDown(Item down) {
        this.down = down;
    }

    public Item getUp() {
        return up;
    }

    public void setUp(Item up) {
        this.up = up;
    }

    /**
     * 元素实体类
     */
    public static class Item implements Serializable{

        /**
         * The id is a string code that nothing here maps to a target; an unset id reads as empty.
         */
        private String id;//跳转类型
        private String img; //小图标文件路径
        private String name; //项目名称
        private String wonderful_img; //点击之后覆盖的图片

        public String getId() {
            if(id==null){
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getName() {
            if(name==null){
                return "";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWonderful_img() {
            if(wonderful_img==null){
                return "";
            }
            return wonderful_img;
        }

        public void setWonderful_img(String wonderful_img) {
            this.wonderful_img = wonderful_img;
        }
    }
}
