/*
 * Edits the user's usual address, made of a region line (province, city, area) and a free-text
 * detail field. The starting value arrives as JSON under the "Personal" extra, is parsed with Gson
 * into a CityChooseEvent and kept on the presenter. initView reads that value, so initData must
 * run first. Tapping the region row opens CityChooseActivity, and the CityChooseEvent it returns
 * through the Event subscriber replaces the stored one. Saving posts a new CityChooseEvent through
 * EventBus.a().d with the stored region and the trimmed detail text, then closes the screen.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvefen.reader.R;
import com.dorvefen.reader.event.CityChooseEvent;
import com.dorvefen.reader.mvp.contract.UpdatePersonDataContract;
import com.dorvefen.reader.mvp.presenter.UpdatePersonDataPresenter;
import com.dorvefen.reader.ui.base.BaseMvpActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdatePersonDataActivity extends BaseMvpActivity<UpdatePersonDataContract.View, UpdatePersonDataPresenter> implements View.OnClickListener, UpdatePersonDataContract.View {


    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_detail_address)
    EditText et_detail_address;

    @Override
    public UpdatePersonDataPresenter createPresenter() {
        return new UpdatePersonDataPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updateperson;
    }

    @Override
    public void initData(Intent intent) {
        Bundle bundle = intent.getExtras();
        mPresenter.cityChooseEvent = new Gson().fromJson(bundle.getString("Personal"), CityChooseEvent.class);
    }

    @Override
    public void initView() {
        setTitleText("常住地址");
        // 显示保存按钮
        setRightText("保存");
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setOnClickListener(v -> {
            onSaveClick(v);
        });

        // Only the parts that are present go into the region text, with "-" attached to province
        // and area. Province "A", city "B" and area "C" give "A-B-C", and a city "B" alone gives
        // "B".
        String pro_name = "";
        String city_name = "";
        String area_name = "";
        if (mPresenter.cityChooseEvent.getProvince() != null) {
            pro_name = mPresenter.cityChooseEvent.getProvince().name + "-";
        }
        if (mPresenter.cityChooseEvent.getCity() != null) {
            city_name = mPresenter.cityChooseEvent.getCity().name;
        }
        if (mPresenter.cityChooseEvent.getArea() != null) {
            area_name = "-" + mPresenter.cityChooseEvent.getArea().name;
        }
        String address = pro_name + city_name + area_name;
        tv_address.setText(address);
        et_detail_address.setText(mPresenter.cityChooseEvent.getAddress());
    }

    private void onSaveClick(View v) {
        // The detail text is checked before the region, so an empty detail shows its toast even
        // when no region is stored.
        if (TextUtils.isEmpty(et_detail_address.getText().toString().trim())) {
            showToast("请输入详细地址");
            return;
        }
        if (mPresenter.cityChooseEvent == null) {
            showToast("请选择所在地区");
            return;
        }

        // 通过EventBus传回到Activity
        EventBus.a().d(new CityChooseEvent(mPresenter.cityChooseEvent.getProvince(), mPresenter.cityChooseEvent.getCity(), mPresenter.cityChooseEvent.getArea(), et_detail_address.getText().toString().trim()));
        // The screen closes right after the event is posted, and the new address travels only in
        // that event.
        UpdatePersonDataActivity.this.finish();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
        // No request is needed, so the loading view is hidden at once.
        hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @OnClick({R.id.rl_person_address})
    @Override
    public void onClick(View v) {
        // Only the region row is handled. Any other view passed here does nothing.
        if (v.getId() == R.id.rl_person_address)
            openActivity(CityChooseActivity.class);
    }

    /**
     * Runs on the main thread and stores the chosen region, so a later save uses it. Only the
     * region text is refreshed, and the detail field keeps what the user typed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CityChooseEvent cityChooseEvent) {
        mPresenter.cityChooseEvent = cityChooseEvent;
        String pro_name = "";
        String city_name = "";
        String area_name = "";
        if (cityChooseEvent.getProvince() != null) {
            pro_name = cityChooseEvent.getProvince().name + "-";
        }
        if (cityChooseEvent.getCity() != null) {
            city_name = cityChooseEvent.getCity().name;
        }
        if (cityChooseEvent.getArea() != null) {
            area_name = "-" + cityChooseEvent.getArea().name;
        }
        String address = pro_name + city_name + area_name;
        tv_address.setText(address);
    }
}
