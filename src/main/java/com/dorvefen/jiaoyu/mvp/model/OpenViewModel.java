package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.mvp.contract.OpenViewContract;
import com.galsatra.baselibs.mvp.BaseModel;

/**
 * Description:<启动页model><br>
 */
public class OpenViewModel extends BaseModel implements OpenViewContract.Model {

}
