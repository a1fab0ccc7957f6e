/*
 * Model for the country contract, with no members of its own beyond BaseModel.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.mvp.contract.CountryContract;
import com.galsatra.baselibs.mvp.BaseModel;

public class CountryModel extends BaseModel implements CountryContract.Model {

}
