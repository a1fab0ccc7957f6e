/*
 * Edits the user's home address: it shows the region chosen so far and a detail-address field,
 * lets the user pick a new region, and on save posts the result as a CityChooseEvent on EventBus
 * before closing. The starting value arrives as JSON in the intent and is kept on the presenter as
 * cityChooseEvent. The save button and the Event subscriber both read and write that field.
 * handleIntent must run before initView, because initView reads the field to fill the screen.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.event.CityChooseEvent;
import com.dorvefen.jiaoyu.mvp.contract.UpdatePersonDataContract;
import com.dorvefen.jiaoyu.mvp.presenter.UpdatePersonDataPresenter;
import com.dorvefen.jiaoyu.ui.activity.mine.personal.CityChooseActivity;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdatePersonDataActivity extends BaseMvpActivity<UpdatePersonDataPresenter> implements UpdatePersonDataContract.View, View.OnClickListener {

    TextView tv_address;
    EditText et_detail_address;


    @Override
    protected UpdatePersonDataPresenter createPresenter() {
        return new UpdatePersonDataPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updateperson;
    }

    @Override
    protected void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // The "Personal" extra holds a CityChooseEvent serialized as JSON, which Gson turns back
        // into the object.
        mPresenter.cityChooseEvent = new Gson().fromJson(bundle.getString("Personal"), CityChooseEvent.class);
    }

    @Override
    protected void initView() {

        setToolbarTitle("常住地址");
        setRightText("保存");
        getRightView().setVisibility(View.VISIBLE);
        // Save checks the detail text first and the region second, then posts a new event that
        // carries the stored province, city and area together with the trimmed detail text.
        getRightView().setOnClickListener(view -> {
            if (TextUtils.isEmpty(et_detail_address.getText().toString().trim())) {
                showToast("请输入详细地址");
                return;
            }
            if (mPresenter.cityChooseEvent == null) {
                showToast("请选择所在地区");
                return;
            }
            EventBus.getDefault().post(new CityChooseEvent(mPresenter.cityChooseEvent.getProvince(), mPresenter.cityChooseEvent.getCity(), mPresenter.cityChooseEvent.getArea(), et_detail_address.getText().toString().trim()));
            finish();
        });

        // Builds "province-city-area" from whichever parts are set: province A, city B and area C
        // gives "A-B-C", province A alone gives "A-", and area C alone gives "-C".
        String addressStr = "";
        if (mPresenter.cityChooseEvent.getProvince() != null) {
            addressStr = addressStr + mPresenter.cityChooseEvent.getProvince().name + "-";
        }
        if (mPresenter.cityChooseEvent.getCity() != null) {
            addressStr = addressStr + mPresenter.cityChooseEvent.getCity().name;
        }
        if (mPresenter.cityChooseEvent.getArea() != null) {
            addressStr = addressStr + "-" + mPresenter.cityChooseEvent.getArea().name;
        }
        tv_address.setText(addressStr);
        et_detail_address.setText(mPresenter.cityChooseEvent.getAddress());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The Event subscriber below can receive region choices only after this registration.
        registerEventBus();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //常住地址
            case R.id.rl_person_address:
                openActivity(CityChooseActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CityChooseEvent messageEvent) {
        mPresenter.cityChooseEvent = messageEvent;
        String addressStr = "";
        if (messageEvent.getProvince() != null) {
            addressStr = addressStr + messageEvent.getProvince().name + "-";
        }
        if (messageEvent.getCity() != null) {
            addressStr = addressStr + messageEvent.getCity().name;
        }
        if (messageEvent.getArea() != null) {
            addressStr = addressStr + "-" + messageEvent.getArea().name;
        }
        tv_address.setText(addressStr);
    }
}
