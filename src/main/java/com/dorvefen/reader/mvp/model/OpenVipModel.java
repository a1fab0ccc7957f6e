package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.mvp.contract.OpenVipContract;
import com.galsatra.baselibs.mvp.BaseModel;

/**
 * Empty model; the contract declares nothing this class needs to implement.
 */
public class OpenVipModel extends BaseModel implements OpenVipContract.Model{
}
