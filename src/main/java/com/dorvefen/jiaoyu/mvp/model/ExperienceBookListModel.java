package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.mvp.contract.ExperienceBookListContract;
import com.galsatra.baselibs.mvp.BaseModel;

/**
 * Empty model; it satisfies the contract without any data calls.
 */
public class ExperienceBookListModel extends BaseModel implements ExperienceBookListContract.Model {

}
