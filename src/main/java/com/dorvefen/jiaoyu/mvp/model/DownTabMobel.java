/*
 * Model for the download tab contract, with no members beyond BaseModel.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.mvp.contract.DownTabContract;
import com.galsatra.baselibs.mvp.BaseModel;

public class DownTabMobel extends BaseModel implements DownTabContract.Model {

}
