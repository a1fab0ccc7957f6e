package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.mvp.contract.UpdatePersonDataContract;
import com.galsatra.baselibs.mvp.BaseModel;

/**
 * Description:<修改个人信息MODEL><br>
 */
public class UpdatePersonDataModel extends BaseModel implements UpdatePersonDataContract.Model {

}
