/*
 * Pairs a user summary with the list of VIP purchase options in one serializable response. The
 * options getter never returns null: it hands back an empty list when none was stored. It first
 * gives a Robust patch the chance to supply the result. Each option's getters turn null into "",
 * so list rows can be bound without null checks.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VipIndex implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The nested UserInfoIndex is Serializable itself, so it is written out together with this
     * object.
     */
    private UserInfoIndex user_info;
    private List<VipActionItem> vip_list;

    public UserInfoIndex getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoIndex user_info) {
        this.user_info = user_info;
    }

    public List<VipActionItem> getVip_list() {
        // If PatchProxy reports a patch for this method, the patched list is returned as is.
        // Otherwise a null field yields a fresh empty ArrayList on every call. Items added to that
        // list are not kept, because it is never stored back into vip_list.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 239, new Class[0], List.class);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        return null == vip_list ? new ArrayList<>() : vip_list;
    }

    public void setVip_list(List<VipActionItem> vip_list) {
        this.vip_list = vip_list;
    }

    /**
     * Static nested class that is Serializable, so a VipIndex with a non-empty list can be
     * serialized.
     */
    public static class VipActionItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * id
         */
        private String id;
        /**
         * 会员类型
         */
        private String type;
        private String price;
        private String length;

        public String getId() {
            // Null becomes "" here and in the other three getters, while the setters store null
            // unchanged. For example, setPrice(null) followed by getPrice() gives "".
            return null == id ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return null == type ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return null == price ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLength() {
            return null == length ? "" : length;
        }

        public void setLength(String length) {
            this.length = length;
        }
    }
}
