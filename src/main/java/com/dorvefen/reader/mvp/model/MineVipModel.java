/*
 * Declares the VIP contract's model with no members beyond its base class.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.mvp.contract.MineVipContract;
import com.galsatra.baselibs.mvp.BaseModel;

public class MineVipModel extends BaseModel implements MineVipContract.Model{
}
