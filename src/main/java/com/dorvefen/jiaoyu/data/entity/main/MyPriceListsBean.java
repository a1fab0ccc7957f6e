/*
 * Keeps the user's point balance next to one page of point records. The outer object holds the
 * balance and a ListBean, and its rows are RowsBean entries that each hold a description, a score
 * and a time. Every value is a string, so a reader must parse it before doing arithmetic or
 * formatting a time.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * The user's points and one page of point records.
 */
public class MyPriceListsBean {

    /**
     * The balance is stored as text and is null when never set, so check it before parsing.
     */
    private String acct_score;
    /**
     * This wrapper around the rows is null when unset, so getList().getRows() needs two null
     * checks.
     */
    private ListBean list;

    public String getAcct_score() {
        return acct_score;
    }

    public void setAcct_score(String acct_score) {
        this.acct_score = acct_score;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private String desc;
            private String score;
            /**
             * seconds
             */
            private String createtime;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }
        }
    }
}
