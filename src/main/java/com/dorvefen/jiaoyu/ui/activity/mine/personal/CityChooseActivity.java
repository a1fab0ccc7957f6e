/*
 * Drives a three-step region picker over one RecyclerView: first the provinces from
 * App.getCityList(), then the chosen province's cities, then the chosen city's areas. The
 * adapter's level says which list is showing. Each click narrows the list and remembers the
 * choice, and the final choice is posted to EventBus as a CityChooseEvent before the screen
 * finishes. A SideBar of index letters scrolls the list to the position the adapter gives for the
 * touched letter, and an overlay shows that letter while it is touched.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.app.App;
import com.dorvefen.jiaoyu.data.entity.main.AggregateEntity;
import com.dorvefen.jiaoyu.event.CityChooseEvent;
import com.dorvefen.jiaoyu.mvp.contract.CityChooseContract;
import com.dorvefen.jiaoyu.mvp.presenter.CityChoosePresenter;
import com.dorvefen.jiaoyu.ui.adapter.CityBeanAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.widget.SideBar;

import org.greenrobot.eventbus.EventBus;

public class CityChooseActivity extends BaseMvpActivity<CityChoosePresenter> implements CityChooseContract.View {
    RecyclerView rvPick;
    SideBar side;
    TextView tvLetter;
    private CityBeanAdapter adapter;
    /**
     * Both selections persist across clicks and go into the event together with the area, or with
     * null.
     */
    private AggregateEntity.Aggregate selectedProvince;
    private AggregateEntity.Aggregate.City selectedCity;
    private LinearLayoutManager layoutManager;
    /**
     * The level values the adapter is switched between: 1 for provinces, 2 for cities, 3 for
     * areas.
     */
    private int levelProvince = 1;
    private int levelCity = 2;
    private int levelArea = 3;

    @Override
    protected CityChoosePresenter createPresenter() {
        return new CityChoosePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_citychoose;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText("城市选择");
    }

    @Override
    protected void initListener() {
        side.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(letter);
                int position = adapter.getLetterPosition(letter);
                // -1 means the adapter has no position for the letter, so the list stays where it
                // is.
                if (position != -1) {
                    // An offset of 0 puts that item flush with the top of the list.
                    layoutManager.scrollToPositionWithOffset(position, 0);

                }
            }


            @Override
            public void onLetterReleased() {
                tvLetter.setVisibility(View.GONE);
            }
        });

        adapter.setOnItemClickListener((entity, position) -> {
            try {
                // 省 -> 市 -> 区县 逐级选择
                int type = adapter.getLevel();
                if (type == levelProvince) {
                    selectedProvince = (AggregateEntity.Aggregate) entity;
                    //选择的是市级别
                    adapter.setLevel(levelCity);//设置显示市级别
                    adapter.setCities(selectedProvince.children);
                } else if (type == levelCity) {
                    selectedCity = (AggregateEntity.Aggregate.City) entity;
                    // The level moves to areas before the check, so a city with an empty or null
                    // area list posts the event with a null area and finishes at once.
                    adapter.setLevel(levelArea);
                    if (selectedCity.children != null && selectedCity.children.size() > 0) {
                        adapter.setAreas(selectedCity.children);
                    } else {
                        EventBus.getDefault().post(new CityChooseEvent(selectedProvince, selectedCity, null));
                        finish();
                    }
                } else {
                    // Any click at a level other than 1 or 2 is treated as an area pick.
                    EventBus.getDefault().post(new CityChooseEvent(selectedProvince, selectedCity, (AggregateEntity.Aggregate.City.Area) entity));
                    finish();
                }
            } catch (Exception e) {
                LogUtils.a(e.getMessage());
            }
        });
    }

    @Override
    protected void initViews() {
        // Runs before initListener, which sets the adapter's click listener.
        adapter = new CityBeanAdapter(this);
        // Starting at level 1 makes the first click a province pick.
        adapter.setLevel(levelProvince);
        adapter.setProvinces(App.getCityList());
        layoutManager = new LinearLayoutManager(this);
        rvPick.setLayoutManager(layoutManager);
        rvPick.setAdapter(adapter);

        //在索引末尾追加 "#"
        side.addLetter("#", side.letters.size());
    }

}
