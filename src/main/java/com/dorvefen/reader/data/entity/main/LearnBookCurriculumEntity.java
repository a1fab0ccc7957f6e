/*
 * Serializable type that declares only its version ID and no data fields.
 */
package com.dorvefen.reader.data.entity.main;

import java.io.Serializable;

/**
 * Description:课程体系实体
 */
public class LearnBookCurriculumEntity implements Serializable {

    private static final long serialVersionUID = -752058723282369560L;
}
