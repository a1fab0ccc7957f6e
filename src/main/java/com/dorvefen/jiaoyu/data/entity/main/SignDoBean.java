/*
 * Holds the points from one sign-in in a public int, which is 0 when absent.
 */
package com.dorvefen.jiaoyu.data.entity.main;

/**
 * Result of signing in: the points given.
 */
public class SignDoBean {

    public int score;
}
