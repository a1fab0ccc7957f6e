/*
 * A Serializable class with no fields beyond its fixed serialVersionUID.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

public class FindBookListEntity implements Serializable {
    private static final long serialVersionUID = 6341744809757486801L;
}
