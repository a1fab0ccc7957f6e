/*
 * A Serializable class with no fields beyond its fixed serialVersionUID.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

public class FindBookComment  implements Serializable {
    private static final long serialVersionUID = -5997589079272828987L;
}
