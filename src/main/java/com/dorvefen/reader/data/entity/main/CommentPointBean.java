/*
 * Serializable bean with two public int fields, status and point_num, which are read and written
 * directly without accessors.
 */
package com.dorvefen.reader.data.entity.main;

import java.io.Serializable;

/**
 * Description:作业点评评论点赞bean
 */
public class CommentPointBean implements Serializable {

    private static final long serialVersionUID = -9074170607191537982L;
    /**
     * status : 2
     * point_num : 4
     */

    public int status;
    public int point_num;
}
