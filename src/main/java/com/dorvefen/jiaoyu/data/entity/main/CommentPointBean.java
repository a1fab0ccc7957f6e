/*
 * Two public int fields, point_num and status; unset values default to 0.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

public class CommentPointBean implements Serializable {

    private static final long serialVersionUID = -9074170607191537982L;

    public int point_num;
    public int status;

}
