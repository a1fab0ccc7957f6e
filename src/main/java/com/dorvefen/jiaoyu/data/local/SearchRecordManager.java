/*
 * Keeps a search history with at most MAX_COUNT entries, using the record DAO from
 * GreenDaoManager's session. insertRecord first removes rows with the same keyword, then inserts
 * the new one. It then trims the history by CreateTime, newest first.
 */
package com.dorvefen.jiaoyu.data.local;

import com.dorvefen.jiaoyu.data.local.entity.SearchRecord;
import com.dorvefen.jiaoyu.down.local.greenDao.SearchRecordDao;

import java.util.List;

public class SearchRecordManager {

    private SearchRecordDao searchRecordDao;
    /**
     * Upper bound on stored records; rows past this index in the newest-first list are deleted.
     */
    private int MAX_COUNT = 10;

    private static SearchRecordManager mInstance;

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

    private SearchRecordManager() {
        searchRecordDao = GreenDaoManager.getInstance().getSession().getSearchRecordDao();
    }


    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

    /**
     * Example: with 10 stored keywords and a new one that is not among them, 11 rows exist after
     * the insert and the oldest is deleted. If the keyword was already stored, its old row goes
     * first, so the count stays at 10.
     */
    public void insertRecord(SearchRecord searchRecord) {
        //新的搜索记录存入前清除同名的记录
        List<SearchRecord> list = searchRecordDao.queryBuilder()
                .where(SearchRecordDao.Properties.Keyword.eq(searchRecord.getKeyword()))
                .build()
                .list();
        for (SearchRecord sr : list) {
            searchRecordDao.delete(sr);
        }
        searchRecordDao.insert(searchRecord);

        //10条最多了，删除多余的
        List<SearchRecord> sdfList = getDescRecordList();
        if (sdfList.size() > MAX_COUNT) {
            // Trimming trusts CreateTime order, so a new record keeps its place only if its
            // createTime is newer than the others.
            for (int i = MAX_COUNT; i < sdfList.size(); i++) {
                searchRecordDao.delete(sdfList.get(i));
            }
        }
    }

    public List<SearchRecord> getDescRecordList() {
        return searchRecordDao.queryBuilder()
                .orderDesc(SearchRecordDao.Properties.CreateTime)
                .list();
    }

    public void deleteAllRecord() {
        searchRecordDao.deleteAll();
    }

    /**
     * Removes only the given record entity.
     */
    public void deletePushInfo(SearchRecord pushInfo) {
        searchRecordDao.delete(pushInfo);
    }

}
