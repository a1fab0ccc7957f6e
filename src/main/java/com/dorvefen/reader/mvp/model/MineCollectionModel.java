/*
 * Declares the collection contract's model, adding nothing to its base class.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.mvp.contract.MineCollectionContract;
import com.galsatra.baselibs.mvp.BaseModel;

public class MineCollectionModel extends BaseModel implements MineCollectionContract.Model {
}
