/*
 * getIntegral returns "" for a null cost, which displays fine but makes Integer.parseInt throw.
 */
package com.dorvefen.jiaoyu.data.entity.main;

/**
 * Answer of the points check before asking: the points the question costs.
 */
public class UserAskQaInfo {
    private String integral;

    public String getIntegral() {
        return integral == null ? "" : integral;
    }
}
