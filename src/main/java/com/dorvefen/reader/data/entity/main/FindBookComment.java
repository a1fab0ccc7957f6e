/*
 * Serializable type that declares only its version ID and no data fields.
 */
package com.dorvefen.reader.data.entity.main;

import java.io.Serializable;

/**
 * Description:说说评论bean
 */
public class FindBookComment implements Serializable {

    private static final long serialVersionUID = -5997589079272828987L;
}
