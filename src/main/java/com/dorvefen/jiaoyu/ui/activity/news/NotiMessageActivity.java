/*
 * Shows the system message list: initView wires a RecyclerView to NotiMessageAdapter, and initData
 * asks the presenter for locally held messages and then the server list. The presenter answers
 * through the View callbacks. showMessageDetails puts a row list straight into the adapter.
 * showMessageInfo swaps in the server rows and caches them as JSON, or shows the empty state only
 * when nothing is on screen yet. Tapping a row opens the target chosen by its news type, hides
 * that row's unread marker and records its id as read in CacheHelper.
 */
package com.dorvefen.jiaoyu.ui.activity.news;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.MessageBean2;
import com.dorvefen.jiaoyu.mvp.contract.NotiMessageContract;
import com.dorvefen.jiaoyu.mvp.presenter.NotiMessagePresenter;
import com.dorvefen.jiaoyu.ui.adapter.NotiMessageAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.ResUtil;
import com.dorvefen.jiaoyu.utils.cache.CacheHelper;
import com.dorvefen.jiaoyu.widget.helper.RecyclerViewDivider;
import com.galsatra.baselibs.utils.gson.GsonUtils;
import com.galsatra.baselibs.widget.LoadingLayout;

import java.util.List;

public class NotiMessageActivity extends BaseMvpActivity<NotiMessagePresenter> implements NotiMessageContract.View {

    /**
     * Both views are filled in by NotiMessageActivity_ViewBinding and must be bound before
     * initView runs, since initView dereferences them.
     */
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;


    /**
     * Created in initView; the click handler and both presenter callbacks read or replace its
     * data, so initView must run before any callback arrives.
     */
    private NotiMessageAdapter notiMessageAdapter;

    @Override
    protected NotiMessagePresenter createPresenter() {
        return new NotiMessagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notimessage;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initView() {
        setToolbarTitle("系统消息");
        // Each row is inflated from item_notieservice, which must contain the news_prompt view the
        // click handler hides.
        notiMessageAdapter = new NotiMessageAdapter(R.layout.item_notieservice);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(this.notiMessageAdapter);
        // Divider height is 15dp converted to pixels for the current screen density, drawn between
        // vertical rows in colorF9F9F9.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, ConvertUtils.dp2px(15.0f), ResUtil.getColor(R.color.colorF9F9F9)));

        // The listener reads the adapter's current data at click time, so it follows whichever
        // list (local or server) was set last.
        notiMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MessageBean2.ListObj.Detail> list = adapter.getData();
            // An empty list is ignored, so a stray click during a data swap does not index into
            // nothing.
            if (!AppUtil.isListEmpty(list)) {
                MessageBean2.ListObj.Detail messageBean = list.get(position);
                // Routing depends only on the row's news type, course type id, content id and
                // activity URL; the activity does not inspect them itself.
                AppUtil.jumpByNewsType(this.mContext,
                        messageBean.getNews_type(),
                        messageBean.getCourse_type_id(),
                        messageBean.getContent_id(),
                        messageBean.getActivity_url());
                // The marker is hidden on the clicked view directly rather than by rebinding the
                // row, so the change is immediate.
                view.findViewById(R.id.news_prompt).setVisibility(View.INVISIBLE);
                /* 记录为已读 */
                CacheHelper.INSTANCE.addMessageRead(messageBean.getId());
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Local messages load first so they show until the server's full list replaces them.
        mPresenter.loadLocalMessages();
        mPresenter.loadMessages("0");
    }

    /**
     * The empty state is shown even if rows are already on screen, and a toast carries the error
     * text.
     */
    @Override
    public void showError(String err) {
        showToast(err);
        mLoadingLayout.showEmpty();
    }

    /**
     * Replaces whatever the adapter already shows with the server's full list, then caches it
     * under "messageList".
     */
    @Override
    public void showMessageInfo(MessageBean2 info) {
        // Read before any setNewData so the else branch can tell whether earlier local rows are
        // already visible.
        List<MessageBean2.ListObj.Detail> localMsgList = notiMessageAdapter.getData();
        // A null lists object and an empty or null row list both fall to the else branch.
        if (info.getLists() != null && !AppUtil.isListEmpty(info.getLists().getRows())) {
            List<MessageBean2.ListObj.Detail> serverMsgList = info.getLists().getRows();
            // setNewData replaces the whole list, so local rows never mix with server rows.
            notiMessageAdapter.setNewData(serverMsgList);
            mLoadingLayout.showContent();
            /* 缓存最新 messageList */
            CacheHelper.INSTANCE.getCacheDiskUtils().put("messageList", GsonUtils.toJson(serverMsgList),
                    CacheHelper.INSTANCE.getExpireSeconds());
        } else {
            // When the server sends nothing but local rows are shown, they stay on screen and the
            // empty state is skipped.
            if (AppUtil.isListEmpty(localMsgList)) {
                mLoadingLayout.setEmptyImage(R.drawable.ic_empty_msg);
                mLoadingLayout.setEmptyText("暂无消息");
                mLoadingLayout.showEmpty();
            }
        }
    }

    @Override
    public void showMessageDetails(List<MessageBean2.ListObj.Detail> rows) {
        // Unlike showMessageInfo, no empty check is made, so an empty list shows the content area
        // with no rows.
        mLoadingLayout.showContent();
        notiMessageAdapter.setNewData(rows);
    }

}
