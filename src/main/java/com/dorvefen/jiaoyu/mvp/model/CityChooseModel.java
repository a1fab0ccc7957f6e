/*
 * Model for the city-choose contract, with nothing declared beyond what BaseModel supplies.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.mvp.contract.CityChooseContract;
import com.galsatra.baselibs.mvp.BaseModel;

public class CityChooseModel extends BaseModel implements CityChooseContract.Model {

}
