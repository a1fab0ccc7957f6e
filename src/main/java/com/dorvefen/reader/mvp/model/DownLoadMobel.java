/*
 * Satisfies DownLoadContract.Model with BaseModel's behaviour and adds nothing.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.mvp.contract.DownLoadContract;
import com.galsatra.baselibs.mvp.BaseModel;

public class DownLoadMobel extends BaseModel implements DownLoadContract.Model {
}
