/*
 * Shows the user's medals in three separate three-column grids under the title set in initView.
 * loadData asks the presenter for medals, and the presenter delivers the groups through
 * showMedalsOne, showMedalsTwo and showMedalsThree, each filling its own RecyclerView. Errors
 * arrive in showMessage and appear as a toast. No adapter is kept in a field; each grid holds its
 * own.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvefen.reader.R;
import com.dorvefen.jiaoyu.data.entity.main.MyMedalBean;
import com.dorvefen.reader.mvp.contract.MineMedalContract;
import com.dorvefen.reader.mvp.presenter.MineMedalPresenter;
import com.dorvefen.jiaoyu.ui.adapter.MineMedalAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;

import java.util.List;

public class MineMedalActivity extends BaseMvpActivity<MineMedalPresenter> implements MineMedalContract.View {


    @BindView(R.id.mRecyclerViewOne)
    RecyclerView mRecyclerViewOne;
    @BindView(R.id.mRecyclerViewTwo)
    RecyclerView mRecyclerViewTwo;
    @BindView(R.id.mRecyclerViewThree)
    RecyclerView mRecyclerViewThree;

    @Override
    public MineMedalPresenter createPresenter() {
        return new MineMedalPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_minemedal;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void initView() {
        setTitleText("我的勋章");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        mPresenter.loadMedals();
    }

    @Override
    public void showMessage(String message) {
        // Errors only appear as a toast, and the grids keep whatever they last showed.
        showToast(message);
    }

    @Override
    public void showMedalsOne(List<MyMedalBean.MedalBean> medalBeanList) {
        // Each call builds a fresh adapter and grid layout manager, so calling it again replaces
        // this grid's contents rather than adding to them.
        MineMedalAdapter medalAdapter = new MineMedalAdapter(R.layout.item_modal_grid, medalBeanList);
        mRecyclerViewOne.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Nested scrolling is off so the grid scrolls with its parent page instead of on its own.
        mRecyclerViewOne.setNestedScrollingEnabled(false);
        mRecyclerViewOne.setAdapter(medalAdapter);
    }

    @Override
    public void showMedalsTwo(List<MyMedalBean.MedalBean> medalBeanList) {
        // Same setup as showMedalsOne, bound to the second grid.
        MineMedalAdapter medalAdapter = new MineMedalAdapter(R.layout.item_modal_grid, medalBeanList);
        mRecyclerViewTwo.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerViewTwo.setNestedScrollingEnabled(false);
        mRecyclerViewTwo.setAdapter(medalAdapter);
    }

    @Override
    public void showMedalsThree(List<MyMedalBean.MedalBean> medalBeanList) {
        // Same setup again, bound to the third grid.
        MineMedalAdapter medalAdapter = new MineMedalAdapter(R.layout.item_modal_grid, medalBeanList);
        mRecyclerViewThree.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerViewThree.setNestedScrollingEnabled(false);
        mRecyclerViewThree.setAdapter(medalAdapter);
    }
}
