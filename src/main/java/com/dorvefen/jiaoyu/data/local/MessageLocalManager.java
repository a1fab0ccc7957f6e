/*
 * Singleton that takes the message DAO from MessageDaoManager's shared session and uses it to add
 * messages and to read back every stored message.
 */
package com.dorvefen.jiaoyu.data.local;

import com.dorvefen.jiaoyu.data.local.entity.Message;
import com.dorvefen.jiaoyu.down.local.greenDao.MessageDao;

import java.util.List;

/**
 * 消息数据库管理
 */

public class MessageLocalManager {
    private static MessageLocalManager mInstance ;
  private  MessageDao messageDao ;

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

    public void insertMessage(Message message){
        messageDao.insert(message);
    }


    /**
     * Inserts one message at a time with no enclosing transaction, so earlier messages stay stored
     * if a later insert throws.
     */
    public void insertListMessage(List<Message> list){
        for (Message message:list) {
            insertMessage(message);
        }
    }

    public List<Message> getListMessage(){
        // No filter and no ordering, so the result holds every stored row.
        return messageDao.queryBuilder().build().list();
    }

}
