/*
 * Model for the learn contract, with no members beyond BaseModel.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.mvp.contract.LearnContract;
import com.galsatra.baselibs.mvp.BaseModel;

public class LearnModel extends BaseModel implements LearnContract.Model {

}
