/*
 * Serializable type that declares only its version ID and no data fields.
 */
package com.dorvefen.reader.data.entity.main;

import java.io.Serializable;

/**
 * Description:在线客服实体
 */
public class OnlineServiceEntity implements Serializable{
    
    private static final long serialVersionUID = -4575475516544129567L;
}
