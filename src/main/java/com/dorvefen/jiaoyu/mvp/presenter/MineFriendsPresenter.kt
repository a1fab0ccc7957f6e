/*
 * Loads grouped friend entries with the stored token. Each map entry becomes a MineFriendsGroup:
 * the key is its inviteDate and the value list is its subItems. A running count adds up the sizes
 * of all the lists. The same type string goes to the server and also picks the view call: "1"
 * appends and any other value refreshes.
 */
package com.dorvefen.jiaoyu.mvp.presenter

import com.dorvefen.jiaoyu.data.entity.main.MineFriendsGroup
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.mvp.contract.MineFriendsContract
import com.dorvefen.jiaoyu.mvp.model.MineFriendsModel
import com.galsatra.baselibs.mvp.BasePresenter
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.net.BaseObserver
import com.galsatra.baselibs.rx.RxSchedulers

class MineFriendsPresenter : BasePresenter<MineFriendsContract.Model, MineFriendsContract.View>() {

    override fun createModel(): MineFriendsContract.Model = MineFriendsModel()

    fun loadFriends(type: String) {
        getModel()
            .getGroupedFriends(UserPrefManager.getToken(), type)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : BaseObserver<Any>(getView(), true) {

                override fun onSuccess(result: BaseHttpResult<Any>) {
                    // data must be a Map. A null or empty map goes to the else branch, which still
                    // calls the view with null and a count of 0.
                    if (result.data != null && !(result.data as Map<*, *>).isEmpty()) {
                        val mineFriendsGroups = ArrayList<MineFriendsGroup>()
                        var inviteNum = 0

                        // Entries are taken in the map's iteration order. Example: {"k1": [a, b],
                        // "k2": [c]} gives two groups and an inviteNum of 3.
                        for ((key, value) in (result.data as Map<String, List<*>>).entries) {
                            val inviteDate = key
                            val inviteList = value
                            val mineFriendsGroup = MineFriendsGroup()

                            mineFriendsGroup.inviteDate = inviteDate
                            mineFriendsGroup.subItems = inviteList

                            mineFriendsGroups.add(mineFriendsGroup)

                            inviteNum += inviteList.size
                        }

                        // "1" adds the groups to what the view already shows; any other type
                        // replaces it.
                        if (type == "1") {
                            mView.showFriendGroupsAppend(mineFriendsGroups, inviteNum)
                        } else {
                            mView.showFriendGroupsRefresh(mineFriendsGroups, inviteNum)
                        }
                    } else {
                        if (type == "1") {
                            mView.showFriendGroupsAppend(null, 0)
                        } else {
                            mView.showFriendGroupsRefresh(null, 0)
                        }
                    }
                }

                override fun onFailure(errMsg: String, isNetError: Boolean, status: Int) {
                    getView().showError(errMsg)
                }
            })
    }
}
