/*
 * Hosts two DownListFragment pages in a ChildViewPager: type 1 at index 0 and type 2 at index 1,
 * both given this fragment's own tab index as their parent type. Tapping a header row switches
 * pages. onPageSelected recolors the two headers so the selected one's text and underline share
 * one accent color. updateTask routes download updates from outside to the child lists, and works
 * only once initView has created them.
 */
package com.dorvefen.reader.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvefen.reader.R;
import com.dorvefen.reader.down.TasksManagerModel;
import com.dorvefen.reader.mvp.contract.DownTabContract;
import com.dorvefen.reader.mvp.presenter.DownTabPresenter;
import com.dorvefen.reader.ui.base.BaseFragment;
import com.dorvefen.reader.ui.base.BaseFragmentAdapter;
import com.dorvefen.reader.widget.ChildViewPager;
import com.galsatra.baselibs.utils.ValuesUtil;

import java.util.ArrayList;

public class DownTabFragment extends BaseFragment<DownTabPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener, DownTabContract.View {

    @BindView(R.id.mViewPager)
    ChildViewPager mViewPager;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.view_complete)
    View view_complete;
    @BindView(R.id.tv_progressing)
    TextView tv_progressing;
    @BindView(R.id.view_progressing)
    View view_progressing;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Title order matches the order in which initView adds the two fragments, so index 0 is the
     * type 1 list and index 1 the type 2 list.
     */
    private final String[] tabTitles = {"已完成", "下载中"};
    /**
     * Both child fields are public and stay null until initView runs.
     */
    public DownListFragment completeFragment;
    public DownListFragment progressingFragment;

    @Override
    public DownTabPresenter createPresenter() {
        return createTabPresenter();
    }

    public static DownTabFragment newInstance(int tab) {
        DownTabFragment fragment = new DownTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downfrgment;
    }

    public DownTabPresenter createTabPresenter() {
        return new DownTabPresenter();
    }


    @Override
    public void initView() {
        // The "type" argument defaults to 0 and becomes each child list's parent type.
        mPresenter.tabIndex = getArguments().getInt("type", 0);
        completeFragment = DownListFragment.newInstance(1, mPresenter.tabIndex);
        progressingFragment = DownListFragment.newInstance(2, mPresenter.tabIndex);
        fragments.add(completeFragment);
        fragments.add(progressingFragment);
        mViewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments, tabTitles));
    }

    @Override
    public void initListener() {
        // Swipes reach onPageSelected through this listener, and header taps reach onClick through
        // the @OnClick binding. Both paths end up with the same coloring.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    @OnClick({R.id.rl_down_complete, R.id.rl_down_progressing})
    public void onClick(View v) {
        // Only the two header row ids are handled; any other id leaves the page unchanged.
        switch (v.getId()) {
            case R.id.rl_down_complete:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rl_down_progressing:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 highlights the first header, and any other position highlights the second.
        // The inactive header's underline is set to white and its text to the grey color.
        if (position == 0) {
            tv_progressing.setTextColor(ValuesUtil.getColor(getContext(), R.color.color_999999));
            view_progressing.setBackgroundColor(ValuesUtil.getColor(getContext(), R.color.white));
            tv_complete.setTextColor(ValuesUtil.getColor(getContext(), R.color.colorF39800));
            view_complete.setBackgroundColor(ValuesUtil.getColor(getContext(), R.color.colorF39800));
        } else {
            tv_complete.setTextColor(ValuesUtil.getColor(getContext(), R.color.color_999999));
            view_complete.setBackgroundColor(ValuesUtil.getColor(getContext(), R.color.white));
            tv_progressing.setTextColor(ValuesUtil.getColor(getContext(), R.color.colorF39800));
            view_progressing.setBackgroundColor(ValuesUtil.getColor(getContext(), R.color.colorF39800));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Both child fields are assigned only in initView, so calling this earlier throws
     * NullPointerException.
     */
    public void updateTask(TasksManagerModel model) {
        // Status -3 reloads both lists; any other status only refreshes the in-progress list
        if (model.getStatus() == -3) {
            completeFragment.loadData();
            progressingFragment.loadData();
        } else {
            progressingFragment.updateTask(model);
        }
    }
}
