/*
 * Sets up a collection screen that pairs a sliding tab strip with a view pager holding one
 * fragment per tab. initView builds the fragment list in the same order as tabTitles, hands both
 * to BaseFragmentAdapter on the support fragment manager, and then attaches the tab strip to the
 * pager so titles and pages stay linked. The presenter is created, but the listener, load and
 * message hooks are empty.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.mvp.contract.MineCollectionContract;
import com.dorvefen.jiaoyu.mvp.presenter.MineCollectionPresenter;
import com.dorvefen.jiaoyu.ui.base.BaseFragmentAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.ui.fragment.mine.MineCollectFragment;
import com.dorvefen.jiaoyu.ui.fragment.mine.MineQaCollFragment;
import com.galsatra.baselibs.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shows the user's collections in three pages, news, courses and questions, using a swipeable tab layout.
 */
public class MineCollectionActivity extends BaseMvpActivity implements MineCollectionContract.View {


    @Override
    public BasePresenter createPresenter() {
        return createMineCollectionPresenter();
    }

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Titles are matched to the fragments list by index.
     */
    private final String[] tabTitles = {"资讯", "课程", "问答"};
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;


    public MineCollectionPresenter createMineCollectionPresenter() {
        return new MineCollectionPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_minecollection;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void initView() {
        setToolbarTitle("我的收藏");
        // Page 0 and page 1 are MineCollectFragment with arguments 1 and 3, and page 2 is the
        // question collection; this order must match tabTitles index by index.
        fragments.add(MineCollectFragment.newInstance(1));
        fragments.add(MineCollectFragment.newInstance(3));
        fragments.add(new MineQaCollFragment());

        mViewPager.setAdapter(new BaseFragmentAdapter(Objects.requireNonNull(this)
                .getSupportFragmentManager(), fragments, tabTitles));
        // setViewPager runs after setAdapter, so the pager already has its adapter when the tab
        // strip is attached.
        mTabLayout.setViewPager(mViewPager);

    }


    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void showMessage(String message) {

    }


}
