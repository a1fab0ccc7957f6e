/*
 * Shows and edits the user's profile: the presenter loads a PersonalBean, showPersonalData fills
 * the views, and every edit is written into the shared updateInfo object. Text fields feed
 * updateInfo through RxBinding. Each tapped row opens a choice dialog, a date picker, the address
 * screen or the image picker, and the result lands in both a view and updateInfo. View tags hold
 * the chosen ids so the next dialog can pre-mark the current choice, and address choices return as
 * a CityChooseEvent over EventBus. On leaving, updateInfo is compared with the loaded bean and, if
 * certain fields differ, handed to UserInfoUploadService.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.personal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.AggregateEntity;
import com.dorvefen.jiaoyu.data.entity.main.BookCatBean;
import com.dorvefen.jiaoyu.data.entity.main.MethodChoseEntity;
import com.dorvefen.jiaoyu.data.entity.main.PersonalBean;
import com.dorvefen.jiaoyu.data.intent.UpdateUserInfo;
import com.dorvefen.jiaoyu.event.CityChooseEvent;
import com.dorvefen.jiaoyu.event.MainEvent;
import com.dorvefen.jiaoyu.mvp.contract.PersonalContract;
import com.dorvefen.jiaoyu.mvp.presenter.PersonalPresenter;
import com.dorvefen.jiaoyu.service.UserInfoUploadService;
import com.dorvefen.jiaoyu.ui.activity.mine.UpdatePersonDataActivity;
import com.dorvefen.jiaoyu.ui.adapter.recyer.MethodRecycleViewAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.ResUtil;
import com.dorvefen.jiaoyu.utils.TimeUtils;
import com.matisse.Matisse;
import com.matisse.widget.CropImageView;
import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.utils.ToastUtils;
import com.galsatra.baselibs.utils.ValuesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends BaseMvpActivity<PersonalPresenter> implements PersonalContract.View, View.OnClickListener {
    /**
     * These view fields are package-visible because PersonalActivity_ViewBinding assigns them
     * directly and nulls them again in unbind.
     */
    ImageView imv_person_head;//头像

    EditText et_nikeName;//昵称

    EditText et_email;//邮箱
    TextView et_sex;//性别
    TextView tv_birthday;//生日
    TextView tv_type;//类型
    TextView tv_job;//职业
    TextView tv_is_marry;//是否结婚

    TextView tv_book_type_name;//阅读喜好

    TextView tv_address;//地址

    TextView tv_age;//年龄

    /**
     * Collects every edit made on this screen. It starts empty and is filled by the text watchers,
     * dialogs, date picker, avatar upload and address event, then goes either to the presenter on
     * save or to UserInfoUploadService on leaving.
     */
    private UpdateUserInfo updateInfo = new UpdateUserInfo();//用户资料

    /**
     * Profile as first loaded, null until showPersonalData runs. It is the baseline for
     * uploadChangedInfo and the source of the user type and job lists, so before it arrives those
     * dialogs open empty and leaving uploads nothing.
     */
    private PersonalBean personalBean;

    @Override
    protected PersonalPresenter createPresenter() {
        return new PersonalPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText("个人资料");
        setRightText("保存");
        // The save action is created hidden. Its handler accepts an empty email but rejects a
        // non-empty one that RegexUtils.isEmail refuses, showing a toast and sending nothing.
        getRightView().setVisibility(View.GONE);
        getRightView().setOnClickListener(view -> {
            //校验邮箱格式
            String email = updateInfo.email;
            if(!TextUtils.isEmpty(email)){
                if(!RegexUtils.isEmail(email)){
                    ToastUtils.show("请输入正确的邮箱");
                    return;
                }
            }
            // On success the presenter calls back onUserInfoUpdated, which closes the screen.
            mPresenter.updateUserInfo(updateInfo);
        });
    }

    @Override
    protected void initListener() {
        // textChanges emits the current text on subscription and on every later change, including
        // the setText calls in showPersonalData. As a result updateInfo.nickname and email start
        // equal to the loaded values and only count as changed once the user edits them.
        RxTextView.textChanges(et_nikeName)
                .subscribe(charSequence -> updateInfo.nickname = charSequence.toString());

        RxTextView.textChanges(et_email)
                .subscribe(charSequence -> updateInfo.email = charSequence.toString());
    }

    @Override
    protected void initData() {
        // Registering here lets Event below receive CityChooseEvent posts. The loading indicator
        // covers the wait for loadPersonalData, whose result arrives in showPersonalData.
        registerEventBus();
        mPresenter.loadPersonalData();
        showLoading();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onBackClick() {
        // Both back paths first hand any changes to the background upload, then let the base class
        // close the screen.
        uploadChangedInfo();
        super.onBackClick();
    }

    @Override
    public void onBackPressed() {
        uploadChangedInfo();
        super.onBackPressed();
    }

    /**
     * Does nothing until the profile has loaded, since the comparison needs personalBean as its
     * baseline. Portrait, nickname, gender, birthday, job name, user type and job are checked, and
     * the first difference short-circuits the rest. The whole updateInfo is then sent, including
     * edits to fields outside this check.
     */
    private void uploadChangedInfo() {
        if (personalBean != null) {
            if (isInfoChanged(personalBean.getPortrait(), updateInfo.portrait) ||
                    isInfoChanged(personalBean.getNickname(), updateInfo.nickname) ||
                    isInfoChanged(personalBean.getGender(), updateInfo.gender) ||
                    isInfoChanged(personalBean.getBirthday(), updateInfo.birthday) ||
                    isInfoChanged(personalBean.getJob_name(), updateInfo.job_name) ||
                    isInfoChanged(personalBean.getUser_type(), updateInfo.user_type) ||
                    isInfoChanged(personalBean.getUser_job(), updateInfo.user_job)) {
                //资料有改动，交给后台服务上传
                Intent intent = new Intent(mContext, UserInfoUploadService.class);
                intent.putExtra("updateUserInfo", updateInfo);
                AppUtil.startServiceCompat(intent);
            }
        }
    }

    /**
     * Treats null and empty as the same value. Null vs "" gives false, "" vs "a" gives true and
     * "a" vs "" gives true. Only when both sides are non-empty does it fall through to equals, so
     * "Tom" vs "Tom" gives false.
     */
    private boolean isInfoChanged(String oldData, String input) {
        if (TextUtils.isEmpty(oldData) && !TextUtils.isEmpty(input)) {
            return true;
        }
        if (TextUtils.isEmpty(oldData) && TextUtils.isEmpty(input)) {
            return false;
        }
        if (!TextUtils.isEmpty(oldData) && TextUtils.isEmpty(input)) {
            return true;
        }

        // Reaching here means oldData is non-empty, so equals cannot throw.
        return !oldData.equals(input);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_person_head://点击头像
                //选择图片，上传
                pickPortrait();
                break;
            case R.id.rl_person_sex: //性别
                // Gender, marriage, reading preference, age and occupation are single-choice; only
                // user type passes true and allows several picks.
                showChoiceDialog("性别", getSexChoices(), et_sex, false);
                break;
            case R.id.rl_person_party: //生日
                Calendar defDate = Calendar.getInstance();
                // The picker opens on this date. Calendar months count from zero, so month 1 is
                // February.
                defDate.set(1990, 1, 1);
                TimePickerBuilder build = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String strDate = TimeUtils.formatDate(date);
                        // An empty formatted string aborts without touching updateInfo or the
                        // label. Otherwise the timestamp form goes to updateInfo.birthday and the
                        // formatted form to the view; choosing an age group later replaces this
                        // value.
                        if (TextUtils.isEmpty(strDate)) return;
                        updateInfo.birthday = AppUtil.formatTimestamp(date);
                        tv_birthday.setText(strDate);
                    }
                }).setDate(defDate).setCancelColor(ResUtil.getColor(R.color.colorPrimary)).setSubmitColor(ResUtil.getColor(R.color.colorPrimary));
                TimePickerView picker = build.build();
                picker.show();
                break;
            case R.id.rl_person_marriage: //婚姻状态
                showChoiceDialog("婚姻", getMarriageChoices(), tv_is_marry, false);
                break;
            case R.id.rl_person_profit: //阅读喜好选择
                showChoiceDialog("阅读喜好", getBookTypeChoices(), tv_book_type_name, false);
                break;
            case R.id.rl_person_address: //地址选择
                Bundle bundle = new Bundle();
                // The current address, built either from the loaded profile or from the last
                // CityChooseEvent, is serialised as JSON so the address screen can start from it.
                bundle.putString("Personal", new Gson().toJson(mPresenter.cityChooseEvent));  //传值
                openActivity(UpdatePersonDataActivity.class, bundle);
                break;
            case R.id.rl_person_age: //年龄选择 后
                showChoiceDialog("年龄", getAgeChoices(), tv_age, false);
                break;
            case R.id.rl_person_type: //类型
                showChoiceDialog("类型", getUserTypeChoices(), tv_type, true);
                break;
            case R.id.rl_person_occupation: //职业
                showChoiceDialog("职业", getJobChoices(), tv_job, false);
                break;
        }
    }

    /**
     * Builds a MaterialDialog over MethodRecycleViewAdapter. On confirm, it routes the checked
     * item by comparing the dialog title with the fixed labels passed from onClick, so renaming a
     * title there breaks the matching here. For single choice, the label shows the chosen name and
     * the view tag takes the item id, which the get...Choices methods read to pre-mark the next
     * dialog. Cancelling changes nothing.
     */
    public void showChoiceDialog(String title, List<MethodChoseEntity> list, TextView textView, boolean canMultiSelect) {
        MethodRecycleViewAdapter methodRecycleViewAdapter = new MethodRecycleViewAdapter(list);
        methodRecycleViewAdapter.setCanMultiSelect(canMultiSelect);
        new MaterialDialog.Builder(mContext)
                .title(title)
                .positiveText("确认").positiveColor(ValuesUtil.getColor(mContext, R.color.colorF39800))
                .negativeText("取消").negativeColor(ValuesUtil.getColor(mContext, R.color.colorF39800))
                .adapter(methodRecycleViewAdapter, new LinearLayoutManager(mContext))
                .onPositive((dialog1, which) -> {
                    RecyclerView rc = dialog1.getRecyclerView();
                    // Fails, and the confirm then does nothing, if the dialog's list holds no
                    // adapter or a different adapter type.
                    if (rc.getAdapter() instanceof MethodRecycleViewAdapter) {
                        if (canMultiSelect) {
                            // For multi-choice, the adapter's combined text goes as-is into both
                            // the label and updateInfo.user_type, and the tag is left unchanged.
                            String checkStr = methodRecycleViewAdapter.getCheckedText();
                            textView.setText(checkStr);
                            if (title.equals("类型")) {
                                updateInfo.user_type = checkStr;
                            }
                        } else {
                            MethodChoseEntity methodChoseEntity = methodRecycleViewAdapter.getCheckedItem();
                            // Confirming with nothing checked leaves the label and updateInfo
                            // untouched.
                            if (methodChoseEntity != null) {
                                textView.setText(methodChoseEntity.getName());
                                textView.setTag(methodChoseEntity.getId());
                                if (title.equals("性别")) {
                                    // Ids are stored as strings, e.g. picking 男 with id 1 sets
                                    // gender to "1".
                                    updateInfo.gender = String.valueOf(methodChoseEntity.getId());
                                }
                                if (title.equals("婚姻")) {
                                    updateInfo.is_marry = String.valueOf(methodChoseEntity.getId());
                                }
                                if (title.equals("阅读喜好")) {
                                    updateInfo.book_type_id = String.valueOf(methodChoseEntity.getId());
                                    updateInfo.book_type_name = methodChoseEntity.getName();
                                }
                                if (title.equals("年龄")) {
                                    String ageGroup = methodChoseEntity.getName();
                                    // Age labels end in 后, so dropping the last character recovers
                                    // the array entry. A label such as "90后" stores "90" in
                                    // updateInfo.birthday, replacing any date set by the picker.
                                    if (!TextUtils.isEmpty(ageGroup) && ageGroup.contains("后")) {
                                        ageGroup = ageGroup.substring(0, ageGroup.length()-1);
                                        updateInfo.birthday = ageGroup;
                                    }
                                }
                                if(title.equals("职业")){
                                    // Occupation reads the adapter's checked text rather than the
                                    // item's name, while the view tag still receives the item id
                                    // like the others.
                                    updateInfo.user_job = methodRecycleViewAdapter.getCheckedText();
                                }
                            }
                        }
                    }
                })
                .show();
    }

    /////////////////////////////////////////////////////////////////////////////
    //
    //                             数据显示
    //
    /////////////////////////////////////////////////////////////////////////////

    /**
     * 显示个人资料
     */
    @Override
    public void showPersonalData(PersonalBean bean) {
        // Stored first so the change check and the type and job dialogs have their baseline.
        personalBean = bean;
        //地址数据
        mPresenter.cityChooseEvent = new CityChooseEvent(
                new AggregateEntity.Aggregate(Integer.parseInt(bean.getProvince()), bean.getProvince_name()),
                new AggregateEntity.Aggregate.City(Integer.parseInt(bean.getCity()), bean.getCity_name()),
                new AggregateEntity.Aggregate.City.Area(Integer.parseInt(bean.getArea()), bean.getArea_name()),
                bean.getAddress_detail()
        );

        GlideUtils.loadImage(mContext, imv_person_head, bean.getPortrait(), R.drawable.gray_head_icon);

        // These setText calls also fire the text watchers from initListener, copying the loaded
        // nickname and email into updateInfo.
        et_nikeName.setText(bean.getNickname());
        et_email.setText(bean.getEmail());

        showGender(bean.getGender());

        // An empty type or job shows the 请选择 prompt instead of a value.
        if (TextUtils.isEmpty(bean.getUser_type())) {
            tv_type.setText("请选择");
        } else {
            tv_type.setText(bean.getUser_type());
        }

        if (TextUtils.isEmpty(bean.getUser_job())) {
            tv_job.setText("请选择");
        } else {
            tv_job.setText(bean.getUser_job());
        }

        showMarriage(bean.getIs_marry());

        tv_book_type_name.setText(bean.getBook_type_name());
        // The tag holds the category id that getBookTypeChoices compares with each category to
        // pre-mark the current one.
        tv_book_type_name.setTag(bean.getBook_type_id());

        // The label joins the address and the detail with no separator.
        tv_address.setText(bean.getAddress() + bean.getAddress_detail());

        showAge(bean);
    }

    @Override
    public void showUpdateResult(String key, boolean isOk, String path) {
        // A failed upload changes nothing. On success, the returned key becomes the portrait to
        // save and the avatar is shown from the given path.
        if (!isOk) return;
        updateInfo.portrait = key;
        GlideUtils.loadImage(mContext, imv_person_head, path, R.drawable.head_default);
    }

    @Override
    public void showUploadProgress(String key, int progress) {

    }

    @Override
    public void showBookCategories(List<BookCatBean.DataBean> dataBeans) {
        // Kept on the presenter so getBookTypeChoices can build the reading-preference dialog;
        // until it arrives, that dialog opens empty.
        mPresenter.bookCatList = dataBeans;
    }

    @Override
    public void onUserInfoUpdated() {
        showToast("保存成功");
        // Other EventBus subscribers receive a MainEvent before this screen finishes.
        EventBus.getDefault().post(new MainEvent(2, 3));
        finish();
    }

    /**
     * Maps 1, 2 and 3 to 男, 女 and 保密. Any other value keeps the label's previous text, but the tag
     * still records it, so getSexChoices then offers all three options with none pre-marked.
     */
    public void showGender(String sex) {
        //性别获取
        if (sex.equals("1")) {
            et_sex.setText("男");
        } else if (sex.equals("2")) {
            et_sex.setText("女");
        } else if (sex.equals("3")) {
            et_sex.setText("保密");
        }
        et_sex.setTag(sex);
    }

    /**
     * Uses the same scheme as showGender, with 1 → 已婚, 2 → 未婚 and 3 → 保密; the tag feeds
     * getMarriageChoices.
     */
    public void showMarriage(String marry) {
        if (marry.equals("1")) {
            tv_is_marry.setText("已婚");
        } else if (marry.equals("2")) {
            tv_is_marry.setText("未婚");
        } else if (marry.equals("3")) {
            tv_is_marry.setText("保密");
        }

        tv_is_marry.setTag(marry);

    }

    /**
     * Turns the loaded birthday into a decade label and writes the short form back into the bean.
     * A value longer than four characters keeps its third character plus "0", so "1995-03-04"
     * becomes "90" and shows as "90后" with tag "90". A value of four or fewer characters is used
     * unchanged, and an empty one shows the 请选择 prompt with the same text as tag.
     */
    private void showAge(PersonalBean bean) {
        if (bean.getBirthday().length() > 4) {
            bean.setBirthday(bean.getBirthday().substring(2, 3) + "0");
        }
        if (TextUtils.isEmpty(bean.getBirthday())) {
            tv_age.setText("请选择");
            tv_age.setTag("请选择");
        } else {
            tv_age.setText(bean.getBirthday() + "后");
            tv_age.setTag(bean.getBirthday());
        }
    }

    /**
     * Returns an empty list, and so an empty dialog, until showGender has set a tag. After that,
     * the entry whose id text equals the tag is pre-checked. Comparing tag.toString() lets both
     * the string from the profile and the integer id set by the dialog match.
     */
    public List<MethodChoseEntity> getSexChoices() {
        List<MethodChoseEntity> methodChoseEntities = new ArrayList<>();
        Object tag = et_sex.getTag();
        if (tag != null) {
            methodChoseEntities.add(new MethodChoseEntity(3, "保密", tag.toString().equals("3")));
            methodChoseEntities.add(new MethodChoseEntity(1, "男", tag.toString().equals("1")));
            methodChoseEntities.add(new MethodChoseEntity(2, "女", tag.toString().equals("2")));
        }

        return methodChoseEntities;
    }

    public List<MethodChoseEntity> getMarriageChoices() {
        List<MethodChoseEntity> marriageEntities = new ArrayList<>();
        Object tag = tv_is_marry.getTag();
        if (tag != null) {
            marriageEntities.add(new MethodChoseEntity(3, "保密", tag.toString().equals("3")));
            marriageEntities.add(new MethodChoseEntity(2, "未婚", tag.toString().equals("2")));
            marriageEntities.add(new MethodChoseEntity(1, "已婚", tag.toString().equals("1")));
        }

        return marriageEntities;
    }

    /**
     * Category ids must parse as integers because they become the entry ids, and they come back as
     * book_type_id when one is chosen.
     */
    public List<MethodChoseEntity> getBookTypeChoices() {
        List<MethodChoseEntity> profitEntities = new ArrayList<>();
        if (mPresenter.bookCatList != null) {
            // A null tag, as when the category list arrives before the profile has loaded, marks
            // no category as chosen.
            Object typeTag = tv_book_type_name.getTag();
            for (BookCatBean.DataBean dataBean : mPresenter.bookCatList) {
                profitEntities.add(new MethodChoseEntity(Integer.parseInt(dataBean.getId()), dataBean.getName(), typeTag != null && typeTag.toString().equals(dataBean.getId())));
            }
        }

        return profitEntities;
    }

    /**
     * Entry ids are array positions and labels get 后 appended. An entry is pre-checked when the
     * tag equals the raw array text, as with the "90" tag set by showAge.
     */
    private List<MethodChoseEntity> getAgeChoices() {
        List<MethodChoseEntity> marriageEntities = new ArrayList<>();
        Object tag = tv_age.getTag();
        String[] ageGroup = getResources().getStringArray(R.array.user_age_group);
        for (int i = 0; i < ageGroup.length; i++) {
            marriageEntities.add(new MethodChoseEntity(i, ageGroup[i] + "后", tag != null && tag.toString().equals(ageGroup[i])));
        }
        return marriageEntities;
    }

    /**
     * Options come from the profile's job list, and each gets id 1, so only the name identifies
     * it. An option is pre-checked when the current label contains its text, e.g. a label "AB"
     * marks both "A" and "B".
     */
    private List<MethodChoseEntity> getUserTypeChoices() {
        List<MethodChoseEntity> entities = new ArrayList<>();
        if (personalBean != null && personalBean.getJob_list() != null && !AppUtil.isListEmpty(personalBean.getJob_list().getUser_type())) {
            List<String> typeList = personalBean.getJob_list().getUser_type();
            for (int i = 0; i < typeList.size(); i++) {
                boolean isChoosed = false;
                String choosedStr = tv_type.getText().toString();
                if(!TextUtils.isEmpty(choosedStr) && choosedStr.contains(typeList.get(i))){
                    isChoosed = true;
                }

                entities.add(new MethodChoseEntity(1, typeList.get(i), isChoosed));
            }
        }
        return entities;
    }

    /**
     * Mirrors getUserTypeChoices for the occupation list and the tv_job label.
     */
    private List<MethodChoseEntity> getJobChoices() {
        List<MethodChoseEntity> entities = new ArrayList<>();
        if (personalBean != null && personalBean.getJob_list() != null && !AppUtil.isListEmpty(personalBean.getJob_list().getUser_job())) {
            List<String> jobList = personalBean.getJob_list().getUser_job();
            for (int i = 0; i < jobList.size(); i++) {
                boolean isChoosed = false;
                String choosedStr = tv_job.getText().toString();
                if(!TextUtils.isEmpty(choosedStr) && choosedStr.contains(jobList.get(i))){
                    isChoosed = true;
                }

                entities.add(new MethodChoseEntity(1, jobList.get(i), isChoosed));
            }
        }
        return entities;
    }

    /**
     * 选择头像
     */
    private void pickPortrait() {
        // Only camera permission gates the picker. Without it, a request is made under code 200,
        // and the picker opens from onRequestPermissionsResult once permission is granted.
        String[] perms = {Manifest.permission.CAMERA};
        int checkPermission = ContextCompat.checkSelfPermission(this,
                "android.permission.CAMERA");
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            // 没有相机权限，去申请权限，会弹出对话框
            ActivityCompat.requestPermissions(this, perms, 200);
        } else {
            AppUtil.pickImageWithCrop(this, CropImageView.Style.CIRCLE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 是否授予权限
        if (requestCode == 200) {
            // An empty result array, as when the request is interrupted, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtil.pickImageWithCrop(PersonalActivity.this, CropImageView.Style.CIRCLE);
            } else {
                showToast("该权限被拒绝，无法继续使用！");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only request code 26 is handled. Its first returned path is used and must still
            // exist as a file before the presenter uploads it.
            if (requestCode == 26) {
                List<String> picList = Matisse.Companion.obtainPathResult(data);
                File picFile = new File(picList.get(0));
                if (FileUtils.isFileExists(picFile)) {
                    //显示，上传
                    mPresenter.uploadHead(picFile);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the address chosen in UpdatePersonDataActivity. The label skips null parts, and the
     * rebuild below keeps a missing province, city or area as null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CityChooseEvent messageEvent) {
        //获取地址选择结果
        String address = "";
        if (messageEvent.getProvince() != null) {
            address += messageEvent.getProvince().name;
            updateInfo.province = String.valueOf(messageEvent.getProvince().id);
            updateInfo.province_name = messageEvent.getProvince().name;
        }
        if (messageEvent.getCity() != null) {
            address += messageEvent.getCity().name;
            updateInfo.city = String.valueOf(messageEvent.getCity().id);
            updateInfo.city_name = messageEvent.getCity().name;
        }
        if (messageEvent.getArea() != null) {
            address += messageEvent.getArea().name;
            updateInfo.area = String.valueOf(messageEvent.getArea().id);
            updateInfo.area_name = messageEvent.getArea().name;
        }
        if (messageEvent.getAddress() != null) {
            address += messageEvent.getAddress();
            updateInfo.address = messageEvent.getAddress();
        }

        //交给p层变量
        mPresenter.cityChooseEvent = new CityChooseEvent(
                messageEvent.getProvince() == null ? null : new AggregateEntity.Aggregate(messageEvent.getProvince().id, messageEvent.getProvince().name),
                messageEvent.getCity() == null ? null : new AggregateEntity.Aggregate.City(messageEvent.getCity().id, messageEvent.getCity().name),
                messageEvent.getArea() == null ? null : new AggregateEntity.Aggregate.City.Area(messageEvent.getArea().id, messageEvent.getArea().name),
                messageEvent.getAddress()
        );
        // For example, province A, no city, area C and detail D show as "ACD".
        tv_address.setText(address);
    }

}
