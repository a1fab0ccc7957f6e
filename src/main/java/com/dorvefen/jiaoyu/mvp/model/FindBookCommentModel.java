/*
 * Model for the book comment contract, with nothing declared beyond what BaseModel supplies.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.mvp.contract.FindBookCommentContract;
import com.galsatra.baselibs.mvp.BaseModel;

public class FindBookCommentModel extends BaseModel implements FindBookCommentContract.Model {

}
