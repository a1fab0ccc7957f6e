/*
 * Only encloses ReadLinkBean; its fixed serialVersionUID keeps serialized friends readable after
 * compatible changes, and getId turns a null id into "".
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

/**
 * Answer of the old friend list request.
 */
public class MineMyFriendEntity {

    /**
     * A friend handed to the friend's book list.
     */
    public static class ReadLinkBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /** the friend's user id */
        private String id;

        public String getId() {
            return id == null ? "" : id;
        }
    }
}
