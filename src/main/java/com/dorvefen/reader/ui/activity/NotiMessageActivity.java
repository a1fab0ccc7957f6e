/*
 * Shows notification messages in a list, merging the rows fetched from the server with rows kept
 * in a local store as JSON. loadData first parses every stored Message into a row bean to fill
 * cachedMessages, then asks the presenter for the list. showMessages saves the server rows not yet
 * cached, appends cached rows the server list lacks, and switches the loading layout to content or
 * empty. Rows are matched only by message id, compared as strings. Tapping a row opens a web page
 * built from that row's id and the stored token.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.api.ApiH5;
import com.dorvefen.reader.data.entity.main.MessageBean;
import com.dorvefen.reader.data.local.MessageLocalManager;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.data.local.entity.Message;
import com.dorvefen.reader.mvp.contract.NotiMessageContract;
import com.dorvefen.reader.mvp.presenter.NotiMessagePresenter;
import com.dorvefen.reader.ui.adapter.NotiMessageAdapter;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.galsatra.baselibs.utils.DateUtils;
import com.galsatra.baselibs.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class NotiMessageActivity extends BaseMvpActivity<NotiMessageContract.View,NotiMessagePresenter> implements NotiMessageContract.View{

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;

    private NotiMessageAdapter notiAdapter;
    /**
     * Created in loadData, not at declaration, so saveMessages needs loadData to have run before
     * showMessages is called.
     */
    private Gson gson;
    /**
     * Filled in loadData from the local store, grows with newly saved server rows, and its rows
     * not in the server list are appended after every fresh server list in showMessages.
     */
    private List<MessageBean.ListsBean.RowsBean> cachedMessages = new ArrayList<>();

    @Override
    public NotiMessagePresenter newPresenter() {
        return new NotiMessagePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notimessage;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void initView() {
        setTitleText("我的消息");

        notiAdapter = new NotiMessageAdapter(R.layout.item_notieservice);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(notiAdapter);

        notiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MessageBean.ListsBean.RowsBean> list = adapter.getData();
                // Guards against an empty adapter; position comes from the tapped row, so it lies
                // inside the list.
                if(list.size()>0){
                    // The page address is built from the row's message id and the user's token,
                    // and the row title becomes the page title.
                    X5WebActivity.start(mContext, ApiH5.getMessageH5(list.get(position).getMessage_id(),UserPrefManager.getToken()),list.get(position).getTitle());
                }
            }
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void loadData() {
        gson = new Gson();
        // Each stored record keeps one row serialized as JSON in its content; a null or empty
        // result leaves the cache empty.
        List<Message> listMessage = MessageLocalManager.getInstance().getListMessage();
        if(listMessage!=null && listMessage.size()>0){
            for(Message msg : listMessage){
                cachedMessages.add(gson.fromJson(msg.getContent(),MessageBean.ListsBean.RowsBean.class));
            }
        }
        // The cache is filled before the request so that server rows can later be compared against
        // it.
        mPresenter.loadMessages("0");
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showMessages(List<MessageBean.ListsBean.RowsBean> list) {
        // The server rows are saved before the cached rows are appended, so only server rows not
        // yet cached are written here, as new records with the current time.
        List<MessageBean.ListsBean.RowsBean> freshMessages = new ArrayList<>();
        // Example: cache ids {1,2}, server ids {2,3}; fresh is {3}, which is saved, making the
        // cache {1,2,3}; extra is {1}, so the shown list becomes {2,3,1}.
        for (MessageBean.ListsBean.RowsBean bean : list) {
            if (!containsMessage(cachedMessages, bean)) {
                freshMessages.add(bean);
            }
        }
        saveMessages(freshMessages);
        cachedMessages.addAll(freshMessages);
        // 追加本地缓存的消息
        List<MessageBean.ListsBean.RowsBean> extraMessages = new ArrayList<>();
        for (MessageBean.ListsBean.RowsBean cached : cachedMessages) {
            if (!containsMessage(list, cached)) {
                extraMessages.add(cached);
            }
        }
        // Adds to the caller's list in place, so server order comes first and cached-only rows
        // follow.
        list.addAll(extraMessages);

        // The empty view appears only when the server and the cache both have no rows.
        if (list != null && list.size() > 0) {
            notiAdapter.setNewData(list);
            mLoadingLayout.showContent();
        }else {
            mLoadingLayout.showEmpty();
        }
    }


    /**
     * 将消息列表保存到本地
     * @param rowsBeans 要保存的消息
     */
    public void saveMessages(List<MessageBean.ListsBean.RowsBean> rowsBeans) {
        // A null or empty list writes nothing to the store.
        if (rowsBeans != null && rowsBeans.size() > 0) {
            List<Message> messageList = new ArrayList<>();
            for (MessageBean.ListsBean.RowsBean bean : rowsBeans) {
                if (bean != null) {
                    // Null beans are skipped; each saved record is stamped with the current time,
                    // not a time from the message.
                    messageList.add(new Message(gson.toJson(bean), DateUtils.getCurrentTime()));
                }
            }
            MessageLocalManager.getInstance().insertListMessage(messageList);
        }
    }

    /**
     * Compares ids through String.valueOf, so it works whatever type the id has; a null row or
     * bean never matches, and each call scans the whole list.
     */
    private boolean containsMessage(List<MessageBean.ListsBean.RowsBean> rows, MessageBean.ListsBean.RowsBean bean) {
        for (MessageBean.ListsBean.RowsBean row : rows) {
            if (row != null && bean != null
                    && String.valueOf(row.getMessage_id()).equals(String.valueOf(bean.getMessage_id()))) {
                return true;
            }
        }
        return false;
    }
}
