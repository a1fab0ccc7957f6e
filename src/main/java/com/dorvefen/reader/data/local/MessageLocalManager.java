/*
 * Wraps the message DAO from MessageDaoManager's session in a lazily built singleton that inserts
 * messages singly or from a list and reads all stored messages back.
 */
package com.dorvefen.reader.data.local;

import com.dorvefen.reader.data.local.entity.Message;
import com.dorvefen.reader.down.local.greenDao.MessageDao;

import java.util.List;

public class MessageLocalManager {
    private  MessageDao messageDao;
    private static MessageLocalManager mInstance;

    public static MessageLocalManager getInstance() {
        if (mInstance == null) {
            synchronized (MessageLocalManager.class) {
                if (mInstance == null) {
                    mInstance = new MessageLocalManager();
                }
            }
        }
        return mInstance;
    }

    private MessageLocalManager() {
        messageDao = MessageDaoManager.getInstance().getSession().getMessageDao();
    }

    public void insertMessage(Message message) {
        messageDao.insert(message);
    }

    public void insertListMessage(List<Message> list) {
        // Each item goes through its own insert call; an empty list inserts nothing.
        for(Message m : list){
            insertMessage(m);
        }
    }
    public List<Message> getListMessage() {
        // The query has no filter and no ordering, so every stored message comes back in the
        // database's default order.
        return messageDao.queryBuilder().build().list();
    }

}
