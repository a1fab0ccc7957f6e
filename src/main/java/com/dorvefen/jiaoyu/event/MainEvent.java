/*
 * Carries a type and fragment type, plus a page type, URL and find_id from the longer constructor;
 * the short constructor leaves those at 0 and null.
 */
package com.dorvefen.jiaoyu.event;

public class MainEvent {

    public int type;
    public int fragType;
    public int pagetype;
    public String url;
    public String find_id;
    /**
     * Private unlike the other fields, and false until setFromLocalPlayService is called.
     */
    private boolean isFromLocalPlayService;

    public MainEvent(int type, int fragType) {
        this.type = type;
        this.fragType = fragType;
    }

    public MainEvent(int type, int fragType,int pagetype,String url, String find_id) {
        this.type = type;
        this.fragType = fragType;
        this.pagetype = pagetype;
        this.url = url;
        this.find_id = find_id;
    }

    public boolean isFromLocalPlayService() {
        return isFromLocalPlayService;
    }

    public void setFromLocalPlayService(boolean fromLocalPlayService) {
        isFromLocalPlayService = fromLocalPlayService;
    }
}
