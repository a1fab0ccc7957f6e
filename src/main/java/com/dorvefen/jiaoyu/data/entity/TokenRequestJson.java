/*
 * Keeps one mutable static token string that all code in the process shares.
 */
package com.dorvefen.jiaoyu.data.entity;

public class TokenRequestJson {
    /**
     * 保存的token
     */
    public static String token = "YOUR_TOKEN";
}
