/*
 * Holds one amount as a plain int with no conversion; 1990 stands for 19.90.
 */
package com.dorvefen.jiaoyu.data.entity.main;

/**
 * One amount of the VIP grid; num is in cents.
 */
public class MiVipGriderEntity {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
