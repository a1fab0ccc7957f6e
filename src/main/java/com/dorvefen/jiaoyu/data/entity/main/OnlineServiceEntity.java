/*
 * Serializable type with no fields, only a fixed serialVersionUID.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

public class OnlineServiceEntity implements Serializable{
    private static final long serialVersionUID = -4575475516544129567L;
}
