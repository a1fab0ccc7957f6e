/*
 * An empty model that only satisfies UpdatePersonDataContract.Model on top of BaseModel.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.mvp.contract.UpdatePersonDataContract;
import com.galsatra.baselibs.mvp.BaseModel;

public class UpdatePersonDataModel extends BaseModel implements UpdatePersonDataContract.Model{

}
