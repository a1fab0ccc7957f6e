/*
 * Serializable base with a fixed serialVersionUID, which keeps serialized forms compatible while
 * it stays unchanged.
 */
package com.dorvefen.jiaoyu.data.entity;

import java.io.Serializable;

public class BaseEmptyEntity implements Serializable {

    private static final long serialVersionUID = 3707602254351879424L;

}
