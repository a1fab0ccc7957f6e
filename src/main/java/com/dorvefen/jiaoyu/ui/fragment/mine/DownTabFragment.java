/*
 * Hosts two DownListFragment pages in a ViewPager, completed tasks at index 0 and in-progress
 * tasks at index 1, and keeps the two header tabs in step with the selected page. The "type"
 * argument is written into DownTabPresenter's static defaultTab, which is shared by every
 * instance, and both children are then built with it. Clicks on the header rows switch pages, and
 * page selection recolors the tabs. updateTask routes a task update to one or both children.
 */
package com.dorvefen.jiaoyu.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.down.TasksManagerModel;
import com.dorvefen.jiaoyu.mvp.contract.DownTabContract;
import com.dorvefen.jiaoyu.mvp.presenter.DownTabPresenter;
import com.dorvefen.jiaoyu.ui.base.BaseFragment;
import com.dorvefen.jiaoyu.ui.base.BaseFragmentAdapter;
import com.dorvefen.jiaoyu.widget.ChildViewPager;
import com.galsatra.baselibs.utils.ValuesUtil;

import java.util.ArrayList;

/**
 * describe: 下载tab
 */
public class DownTabFragment extends BaseFragment<DownTabPresenter> implements DownTabContract.View,
        View.OnClickListener, ViewPager.OnPageChangeListener {

    ChildViewPager mViewPager;
    TextView tv_complete;
    View view_complete;
    TextView tv_progressing;
    View view_progressing;

    /**
     * These fields are public so callers can reach the children, and they are set only once
     * initView has run.
     */
    public DownListFragment completedFragment;
    public DownListFragment progressingFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private final String[] titles = {"已完成", "下载中"};

    public static DownTabFragment newInstance(int pageType) {
        DownTabFragment fragment = new DownTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downfrgment;
    }

    @Override
    protected DownTabPresenter createPresenter() {
        return new DownTabPresenter();
    }

    @Override
    protected void initView() {
        // Both children receive defaultTab as their second argument, while modes 1 and 2 decide
        // which list each one shows.
        DownTabPresenter.defaultTab = getArguments().getInt("type", 0);
        completedFragment = DownListFragment.newInstance(1, DownTabPresenter.defaultTab);
        progressingFragment = DownListFragment.newInstance(2, DownTabPresenter.defaultTab);
        // The insertion order fixes the page indexes that titles, onClick and onPageSelected rely
        // on.
        fragments.add(completedFragment);
        fragments.add(progressingFragment);
        mViewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments, titles));
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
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
        // The selected tab gets the accent color for its text and underline, and the other tab
        // gets grey text and a white underline. Every position other than 0 is treated as the
        // second tab.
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

    public void updateTask(TasksManagerModel taskModel) {
        // A status of -3 reloads both lists through their initData, so a task can leave one list
        // and appear in the other. Any other status only patches the matching row of the
        // in-progress list in place.
        if (taskModel.getDownloadStatus() == -3) {
            completedFragment.initData();
            progressingFragment.initData();
        } else {
            progressingFragment.updateTask(taskModel);
        }
    }

}
