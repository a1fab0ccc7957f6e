/*
 * Binds system notification rows with title, subtitle and send time, and shows an unread marker
 * unless the item's id appears among the read ids loaded from the disk cache when the adapter is
 * built.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.MessageBean2;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.TimeUtils;
import com.dorvefen.jiaoyu.utils.cache.CacheHelper;
import com.galsatra.baselibs.utils.gson.GsonUtils;

import java.util.List;

/**
 * 系统通知消息的适配器
 */
public class NotiMessageAdapter extends BaseQuickAdapter<MessageBean2.ListObj.Detail, BaseViewHolder> {
    /**
     * Read once in the constructor from the cached messageRead JSON, and left null when that entry
     * is empty; this adapter does not pick up later cache changes.
     */
    private List<String> readMessageIds;

    public NotiMessageAdapter(int layoutResId) {
        super(layoutResId);
        String msgRead = CacheHelper.INSTANCE.getCacheDiskUtils().getString("messageRead");
        if(!TextUtils.isEmpty(msgRead)){
            readMessageIds = GsonUtils.jsonToList(msgRead, String.class);
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, MessageBean2.ListObj.Detail item) {
        helper.setText(R.id.tv_serviceName, item.getTitle());
        helper.setText(R.id.tv_serviceContent, item.getSub_title());
        // On a null or non-numeric send_time, the exception is printed and the time text is not
        // set in this bind.
        try {
            helper.setText(R.id.tv_time, TimeUtils.formatDotDate(Long.parseLong(item.getSend_time()) * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        View newsPrompt = helper.getView(R.id.news_prompt);
        if(!AppUtil.isListEmpty(readMessageIds)){
            // Each non-matching id sets the marker visible, and the first match hides it and
            // returns, so ids ["5","7"] with item id "7" end invisible.
            for (String msgReadId : readMessageIds) {
                if(item.getId().equals(msgReadId)){
                    newsPrompt.setVisibility(View.INVISIBLE);
                    return;
                }else {
                    newsPrompt.setVisibility(View.VISIBLE);
                }
            }
        }else {
            newsPrompt.setVisibility(View.VISIBLE);
        }
    }
}
