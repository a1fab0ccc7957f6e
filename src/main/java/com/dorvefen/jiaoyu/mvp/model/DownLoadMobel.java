/*
 * Model for the download contract, with no members beyond BaseModel.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.mvp.contract.DownLoadContract;
import com.galsatra.baselibs.mvp.BaseModel;

public class DownLoadMobel extends BaseModel implements DownLoadContract.Model {

}
