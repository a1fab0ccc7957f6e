/*
 * Satisfies DownTabContract.Model with BaseModel's behaviour and adds nothing.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.mvp.contract.DownTabContract;
import com.galsatra.baselibs.mvp.BaseModel;

public class DownTabMobel extends BaseModel implements DownTabContract.Model {
}
