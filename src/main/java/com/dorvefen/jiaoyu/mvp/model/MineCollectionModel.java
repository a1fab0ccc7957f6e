/*
 * Model for the collection contract, with nothing declared beyond what BaseModel supplies.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.mvp.contract.MineCollectionContract;
import com.galsatra.baselibs.mvp.BaseModel;

public class MineCollectionModel extends BaseModel implements MineCollectionContract.Model {

}
