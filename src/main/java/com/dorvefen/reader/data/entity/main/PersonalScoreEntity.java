/*
 * Declares a serializable type with no fields beyond its version id.
 */
package com.dorvefen.reader.data.entity.main;

import java.io.Serializable;

public class PersonalScoreEntity implements Serializable {
    private static final long serialVersionUID = 1717667141496875985L;
}
