/*
 * Keeps a short search history in the keyword database reached through GreenDaoManager's session.
 * An insert first removes older rows with the same keyword. It then trims the history so that at
 * most MAX_COUNT rows remain, keeping the newest by createTime. getDescRecordList returns the rows
 * newest first.
 */
package com.dorvefen.reader.data.local;

import com.dorvefen.reader.data.local.entity.SearchRecord;
import com.dorvefen.reader.down.local.greenDao.SearchRecordDao;

import java.util.List;

public class SearchRecordManager {
    private SearchRecordDao searchRecordDao;
    /**
     * Cap on stored records, applied after each insert.
     */
    private int MAX_COUNT = 10;

    private static SearchRecordManager mInstance;

    private SearchRecordManager() {
        searchRecordDao = GreenDaoManager.getInstance().getSession().getSearchRecordDao();
    }

    public static SearchRecordManager getInstance() {
        if (mInstance == null) {
            synchronized (SearchRecordManager.class) {
                if (mInstance == null) {
                    mInstance = new SearchRecordManager();
                }
            }
        }
        return mInstance;
    }

    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

    /**
     * 插入数据
     */
    public void insertRecord(SearchRecord refPushInfo) {
        List<SearchRecord> list = searchRecordDao.queryBuilder().where(
                SearchRecordDao.Properties.keyword.eq(refPushInfo
                        .getKeyword())).build()
                .list();
        // Deleting earlier rows with the same keyword keeps one entry per keyword, so a repeated
        // search replaces its old entry instead of adding a duplicate.
        for (SearchRecord s : list) {
            searchRecordDao.delete(s);
        }
        searchRecordDao.insert(refPushInfo);
        List all = getDescRecordList();
        int count = all.size() - MAX_COUNT;
        if (count > 0) {
            // The list is sorted newest first, so indices from MAX_COUNT onward are the oldest
            // rows; with 12 rows, indices 10 and 11 are deleted, leaving 10.
            for (int i = MAX_COUNT; i < all.size(); i++) {
                SearchRecord s = (SearchRecord) all.get(i);
                searchRecordDao.delete(s);
            }
        }
    }

    /**
     * 从数据库获取数据记录
     */
    public List<SearchRecord> getDescRecordList() {
        return searchRecordDao.queryBuilder().orderDesc(SearchRecordDao.Properties.createTime).list();
    }

    public void deleteAllRecord() {
        searchRecordDao.deleteAll();
    }

    /**
     * 删除数据
     */
    public void deletePushInfo(SearchRecord refPushInfo) {
        searchRecordDao.delete(refPushInfo);
    }
}
