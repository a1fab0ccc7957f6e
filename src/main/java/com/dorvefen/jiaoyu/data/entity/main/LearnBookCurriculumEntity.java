/*
 * A Serializable class with no fields beyond its fixed serialVersionUID.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

public class LearnBookCurriculumEntity  implements Serializable {
    private static final long serialVersionUID = -752058723282369560L;
}
