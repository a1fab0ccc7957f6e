/*
 * A single public int read directly, with no accessors.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

/**
 * Result of a collect toggle: status 1 means collected now, 0 not collected.
 */
public class CollectDoBean implements Serializable {

    private static final long serialVersionUID = 1L;
    public int status;
}
