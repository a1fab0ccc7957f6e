/*
 * Holds a status code and a point count as public, serializable fields.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

public class PointDoBean implements Serializable {

    private static final long serialVersionUID = -121364664675229802L;
    public int status;
    public int point_num;
}
