/*
 * Plain data holder with public fields; the two-argument constructor sets only type and fragType,
 * leaving pagetype 0 and both url and find_id null.
 */
package com.dorvefen.reader.event;

public class MainEvent {
    public int type;
    public int fragType;

    public int pagetype;
    public String url;
    public String find_id;


    public MainEvent(int type, int fragType) {
        this.type = type;
        this.fragType = fragType;
    }
    public MainEvent(int type, int fragType, int pagetype, String url, String find_id) {
        this.type = type;
        this.fragType = fragType;
        this.pagetype = pagetype;
        this.url = url;
        this.find_id = find_id;
    }


}
