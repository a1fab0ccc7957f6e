/*
 * Serializable type that declares only its version ID and no data fields.
 */
package com.dorvefen.reader.data.entity.main;

import java.io.Serializable;

/**
 * Description:新书推荐实体
 */
public class LearnBookNewBookEntity implements Serializable {

    private static final long serialVersionUID = -8886885711291399156L;
}
