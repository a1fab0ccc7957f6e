package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.mvp.contract.LearnCurriContract;
import com.galsatra.baselibs.mvp.BaseModel;

/**
 * Empty model; it satisfies the contract without any data calls.
 */
public class LearnCurriModel extends BaseModel implements LearnCurriContract.Model {

}
