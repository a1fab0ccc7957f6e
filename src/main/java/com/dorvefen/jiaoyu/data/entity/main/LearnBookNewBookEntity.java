/*
 * A Serializable class with no fields beyond its fixed serialVersionUID.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

public class LearnBookNewBookEntity  implements Serializable {

    private static final long serialVersionUID = -8886885711291399156L;
}
