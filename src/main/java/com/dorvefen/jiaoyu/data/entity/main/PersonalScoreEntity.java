/*
 * Serializable type with no fields, only a fixed serialVersionUID.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

public class PersonalScoreEntity implements Serializable{
    private static final long serialVersionUID = 1717667141496875985L;
}
