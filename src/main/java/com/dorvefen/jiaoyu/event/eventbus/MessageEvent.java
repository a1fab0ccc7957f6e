/*
 * Event object passed through EventBus: a flag naming the event and one value kept both as posted
 * and as text.
 */
package com.dorvefen.jiaoyu.event.eventbus;

/**
 * EventBus event named by a flag (see EventBusFlag) with one value: obj holds it as posted, msg
 * holds its text (for example the tab id of "turn2findTab" or the card id of
 * "updateGiftCardShared").
 */
public class MessageEvent {

    private String eventFlag;
    private String msg;
    private Object obj;

    public MessageEvent(String eventFlag, Object obj) {
        this.eventFlag = eventFlag;
        this.obj = obj;
        // The text is made once here: posting Integer 7 gives msg "7", and a null obj gives null,
        // not the text "null".
        this.msg = obj == null ? null : String.valueOf(obj);
    }

    public String getEventFlag() {
        return eventFlag;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObj() {
        return obj;
    }
}
