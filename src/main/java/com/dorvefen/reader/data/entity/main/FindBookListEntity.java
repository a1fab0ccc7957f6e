/*
 * Serializable type that declares only its version ID and no data fields.
 */
package com.dorvefen.reader.data.entity.main;

import java.io.Serializable;

/**
 * Description:说说list实体
 */
public class FindBookListEntity implements Serializable{

    private static final long serialVersionUID = 6341744809757486801L;

}
