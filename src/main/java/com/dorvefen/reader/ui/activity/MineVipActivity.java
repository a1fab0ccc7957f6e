/*
 * VIP purchase screen that shows a two-column grid of MiVipGriderEntity items built in memory.
 * initView sets the title, creates the adapter and fills it, and initListener then registers this
 * activity for item clicks. Item clicks, refreshView and showMessage have empty bodies.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.reader.R;
import com.dorvefen.jiaoyu.data.entity.main.MiVipGriderEntity;
import com.dorvefen.reader.mvp.contract.MineVipContract;
import com.dorvefen.reader.mvp.presenter.MineVipPresenter;
import com.dorvefen.jiaoyu.ui.adapter.MiVipGriderAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.galsatra.baselibs.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MineVipActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, MineVipContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private MiVipGriderAdapter adapter;


    @Override
    public BasePresenter createPresenter() {
        return createMineVipPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_minevip;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void initView() {
        setToolbarTitle("开通VIP");
        // Each grid cell is inflated from item_pay_modle.
        adapter = new MiVipGriderAdapter(R.layout.item_pay_modle);

        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);


        // The loop runs for i = 1 to 19, giving 19 entries numbered 2000, 4000 and so on up to
        // 38000, so the size check below always passes.
        List<MiVipGriderEntity> mData = new ArrayList<>();
        for (int i = 1; i < 20; i++) {
            MiVipGriderEntity entity = new MiVipGriderEntity();
            entity.setNum(2000 * i);
            mData.add(entity);
        }
        if (mData.size() > 0) {
            adapter.setNewData(mData);
        }
    }

    @Override
    public void initListener() {
        // adapter is null until initView creates it, so this call depends on initView having run
        // first.
        adapter.setOnItemClickListener(this);
    }

    public void refreshView() {

    }

    @Override
    public void showMessage(String message) {

    }

    public MineVipPresenter createMineVipPresenter() {
        return new MineVipPresenter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
