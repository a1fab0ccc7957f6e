/*
 * Lets a user view and edit their profile: the presenter loads the profile and the book
 * categories, and the show callbacks fill the form and record option ids in view tags. Each edit
 * is copied into one shared UpdateUserInfo, whether it is typed, picked in a dialog, chosen on the
 * birthday picker, returned from an avatar upload or delivered as a CityChooseEvent. The title-bar
 * save button hands that object to the presenter, and dismissLoading then closes the screen. The
 * presenter also holds the current address selection and the book category list, which this
 * activity both reads and overwrites.
 */
package com.dorvefen.reader.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.AggregateEntity;
import com.dorvefen.reader.data.entity.main.BookCatBean;
import com.dorvefen.reader.data.entity.main.MethodChoseEntity;
import com.dorvefen.reader.data.entity.main.PersonalBean;
import com.dorvefen.reader.data.intent.UpdateUserInfo;
import com.dorvefen.reader.event.CityChooseEvent;
import com.dorvefen.reader.event.MainEvent;
import com.dorvefen.reader.mvp.contract.PersonalContract;
import com.dorvefen.reader.mvp.presenter.PersonalPresenter;
import com.dorvefen.reader.ui.adapter.recyer.MethodRecycleViewAdapter;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.dorvefen.reader.utils.AppUtil;
import com.dorvefen.reader.utils.ResUtil;
import com.dorvefen.reader.utils.TimeUtils;
import com.matisse.Matisse;
import com.matisse.widget.CropImageView;
import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.utils.ValuesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends BaseMvpActivity implements View.OnClickListener, PersonalContract.View {

    @BindView(R.id.et_nikeName)
    EditText et_nikeName;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.tv_is_marry)
    TextView tv_is_marry;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.et_job_name)
    EditText et_job_name;
    @BindView(R.id.tv_book_type_name)
    TextView tv_book_type_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_sex)
    TextView et_sex;
    @BindView(R.id.imv_person_head)
    ImageView imv_person_head;
    /**
     * Collects every edit made on this screen and is the only object sent on save, so a value
     * shown in the form but never written here is not submitted.
     */
    private UpdateUserInfo updateInfo=new UpdateUserInfo();
    @Override
    public BasePresenter createPresenter() {
        // The rest of the class casts mPresenter back to PersonalPresenter, so this must keep
        // returning that type.
        return buildPresenter();
    }

    public PersonalPresenter buildPresenter() {
        return new PersonalPresenter();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_person;
    }
    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public void initViews() {
        setTitleText("基本信息");
        setRightText("保存");
        // The right title view is shown and wired to save here; saving has no other entry point on
        // this screen.
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick(v);
            }
        });
    }

    /**
     * Sends updateInfo as it stands; fields the user never touched keep whatever UpdateUserInfo
     * starts with.
     */
    final
    void onSaveClick(View v) {
       ((PersonalPresenter) mPresenter).updateUserInfo(updateInfo);
    }

    @Override
    public void bindTextWatchers() {
        // Each watcher copies the whole current text on every change, so after typing "Ann" the
        // nickname is "Ann" and not just the last character. If these watchers are attached before
        // showPersonalInfo runs, its setText calls also copy the loaded values into updateInfo.
        et_nikeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateInfo.nickname = s.toString();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateInfo.email = s.toString();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_job_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateInfo.job_name = s.toString();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Registering on the event bus here is what lets the CityChooseEvent subscriber below receive
     * address choices.
     */
    @Override
    public void loadData() {
        ((PersonalPresenter) mPresenter).loadPersonalInfo();
        ((PersonalPresenter) mPresenter).loadBookCats();
        registerEventBus();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // The dialog titles passed to showSelectDialog double as keys in applyChoice, so a title
        // changed here must be changed there as well.
        switch (v.getId()) {
            case R.id.rl_person_head:
                pickHeadImage();
                break;
            case R.id.rl_person_sex:
                showSelectDialog("性别", getSexOptions(), et_sex);

                break;
            case R.id.rl_person_marriage:
                showSelectDialog("婚姻", getMarriageOptions(), tv_is_marry);
                break;
            case R.id.rl_person_party:
                Calendar startDate = Calendar.getInstance();
                startDate.set(1990,1,1);

                TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String dateStr= TimeUtils.formatDotDate(date);
                        // A date that formats to an empty string is ignored, which leaves both
                        // updateInfo.birthday and the label unchanged.
                        if (!TextUtils.isEmpty(dateStr)) {
                            updateInfo.birthday = AppUtil.dateToTimestamp(date);
                            tv_birthday.setText(dateStr);
                        }
                    }
                })
                        .a(startDate)
                        .b(ResUtil.getColor(R.color.colorPrimary))
                        .a(ResUtil.getColor(R.color.colorPrimary));
                pvTime.a().c();
                break;
            case R.id.rl_person_profit:

                showSelectDialog("阅读喜好", getBookTypeOptions(), tv_book_type_name);
                break;
            case R.id.rl_person_address:
                // The presenter's current address selection travels as JSON under the "Personal"
                // key. Address changes come back only through the CityChooseEvent subscriber, not
                // through onActivityResult.
                Bundle bundle = new Bundle();

                bundle.putString("Personal",new Gson().toJson(((PersonalPresenter) mPresenter).cityChooseEvent));
                openActivity(UpdatePersonDataActivity.class, bundle);
                break;
        }
    }

    /**
     * Wraps the options in a MethodRecycleViewAdapter shown in a vertical list. The button
     * callback forwards the adapter, the target label and the title to applyChoice. An empty
     * option list still opens the dialog.
     */
    public void showSelectDialog(final String name, List<MethodChoseEntity> choseEntities, final TextView view) {
        final MethodRecycleViewAdapter adapter = new MethodRecycleViewAdapter(choseEntities);
        new MaterialDialog.Builder(mContext)
                .a(name)
                .c("确认")
                .d(ValuesUtil.getColor(mContext, R.color.colorF39800))
                .e("取消")
                .f(ValuesUtil.getColor(mContext, R.color.colorF39800))
                .a(adapter, new LinearLayoutManager(mContext))
                .a(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        applyChoice(adapter, view, name, dialog, which);
                    }
                })
                .e();
    }

    /**
     * Does nothing unless the dialog's adapter is a MethodRecycleViewAdapter and it reports a
     * chosen entity. The label then shows the entity name and its tag becomes the entity id, which
     * the option builders compare through toString(). The title decides which updateInfo fields
     * receive the id, and the book type also stores the name.
     */
    final
    void applyChoice(MethodRecycleViewAdapter adapter, TextView view, String name, MaterialDialog dialog, DialogAction which) {
        if (dialog.f().getAdapter() instanceof MethodRecycleViewAdapter) {
            MethodChoseEntity entity = adapter.getChosenEntity();
            if (entity != null) {
                view.setText(entity.getName());
                view.setTag(entity.getId());
                if (name.equals("性别")) {
                    updateInfo.gender = String.valueOf(entity.getId());

                }
                if (name.equals("婚姻")) {
                    updateInfo.is_marry = String.valueOf(entity.getId());
                }
                if (name.equals("阅读喜好")) {
                    updateInfo.book_type_id = String.valueOf(entity.getId());
                    updateInfo.book_type_name = entity.getName();
                }
            }
        }
    }

    //拿到个人中心数据
    @Override
    public void showPersonalInfo(PersonalBean bean) {
        ((PersonalPresenter) mPresenter).cityChooseEvent=new CityChooseEvent(new AggregateEntity.Aggregate(Integer.parseInt(bean.getProvince()),
                bean.getProvince_name()), new AggregateEntity.Aggregate
                .City(Integer.parseInt(bean.getCity()), bean.getCity_name()), new
                AggregateEntity.Aggregate.City.Area(Integer.parseInt(bean.getArea()), bean
                .getArea_name()), bean.getAddress_detail());
        // The address selection built just above parses the province, city and area ids with
        // Integer.parseInt. Those fields must be numeric strings, or a NumberFormatException ends
        // this call before any view is filled.
        GlideUtils.loadImage(mContext,imv_person_head, bean.getPortrait(), R.drawable.gray_head_icon);
        et_nikeName.setText(bean.getNickname());
        et_email.setText(bean.getEmail());
        setGender(bean.getGender());
        // The birthday arrives either as the placeholder text or as a count treated as seconds.
        // Multiplying by 1000 gives the milliseconds the formatter takes: "1500000000" becomes
        // 1500000000000L. getBirthday must be non-null.
        if(!bean.getBirthday().equals("请选择")){
            tv_birthday.setText(TimeUtils.formatDotDateFromMillis(Long.parseLong(bean.getBirthday())*1000L));
        }else{
            tv_birthday.setText("请选择");
        }

        et_job_name.setText(bean.getJob_name());
        setMarriage(bean.getIs_marry());
        tv_book_type_name.setText(bean.getBook_type_name());
        // getBookTypeOptions later reads this tag to preselect the current category.
        tv_book_type_name.setTag(bean.getBook_type_id());
        // The address and its detail are joined with no separator.
        tv_address.setText(bean.getAddress() + bean.getAddress_detail());
    }

    @Override
    public void showToggleResult(String object_id, boolean success, String url) {
        // The uploaded object id is what save submits as the portrait, while the url is only used
        // to display the new head image.
        updateInfo.portrait = object_id;
        GlideUtils.loadImage(mContext,imv_person_head, url, R.drawable.head_default);
    }


    @Override
    public void showCount(String type, int num) {
    }
    /**
     * Until this arrives, getBookTypeOptions returns an empty list.
     */
    @Override
    public void showBookCats(List<BookCatBean.DataBean> bookcats) {
        ((PersonalPresenter) mPresenter).bookCats = bookcats;
    }

    @Override
    public void dismissLoading() {
        // Runs after a save completes. It hands a MainEvent(2, 3) to the default EventBus and
        // closes the screen.
        showToast("保存成功");
        EventBus.getDefault().d(new MainEvent(2, 3));
        finish();
    }

    /**
     * Maps the codes "1", "2" and "3" to labels. Any other code leaves the previous text in place
     * but still becomes the tag. gender must be non-null.
     */
    public void setGender(String gender) {
        if (gender.equals("1")) {
            et_sex.setText("男");
        } else if (gender.equals("2")) {
            et_sex.setText("女");
        } else if (gender.equals("3")) {
            et_sex.setText("保密");
        }
        et_sex.setTag(gender);
    }

    /**
     * Follows the same rules as setGender for the marriage codes and tag.
     */
    public void setMarriage(String marriage) {
        if (marriage.equals("1")) {
            tv_is_marry.setText("已婚");
        } else if (marriage.equals("2")) {
            tv_is_marry.setText("未婚");
        } else if (marriage.equals("3")) {
            tv_is_marry.setText("保密");
        }
        tv_is_marry.setTag(marriage);
    }

    /**
     * Returns an empty list until setGender has set a tag. After that it gives three options in
     * the order 3, 1, 2 and preselects the one matching the tag, so tag "2" marks the third entry.
     * The tag may be the String from setGender or the id from applyChoice, which is why it is
     * compared through toString().
     */
    public List<MethodChoseEntity> getSexOptions() {
        List<MethodChoseEntity> choseEntities = new ArrayList<>();
        Object obj = et_sex.getTag();
        if (obj != null) {
            choseEntities.add(new MethodChoseEntity(3, "保密", obj.toString().equals("3")));
            choseEntities.add(new MethodChoseEntity(1, "男", obj.toString().equals("1")));
            choseEntities.add(new MethodChoseEntity(2, "女", obj.toString().equals("2")));
        }
        return choseEntities;
    }

    /**
     * Same approach as getSexOptions, with the options ordered 3, 2, 1.
     */
    public List<MethodChoseEntity> getMarriageOptions() {
        List<MethodChoseEntity> choseEntities = new ArrayList<>();
        Object obj = tv_is_marry.getTag();
        if (obj != null) {
            choseEntities.add(new MethodChoseEntity(3, "保密", obj.toString().equals("3")));
            choseEntities.add(new MethodChoseEntity(2, "未婚", obj.toString().equals("2")));
            choseEntities.add(new MethodChoseEntity(1, "已婚", obj.toString().equals("1")));
        }
        return choseEntities;
    }


    /**
     * Builds one option per book category and preselects the one whose id equals the label's tag.
     * Once categories exist, tv_book_type_name must already carry a tag and every category id must
     * parse as an int, or this throws.
     */
    public List<MethodChoseEntity> getBookTypeOptions() {
        List<MethodChoseEntity> choseEntities = new ArrayList<>();
        if (((PersonalPresenter) mPresenter).bookCats != null) {
            String id = tv_book_type_name.getTag().toString();
            for (BookCatBean.DataBean cat : ((PersonalPresenter) mPresenter).bookCats) {
                choseEntities.add(new MethodChoseEntity(Integer.parseInt(cat.getId()), cat.getName(), id.equals(cat.getId())));
            }
        }
        return choseEntities;
    }

    /**
     * When the camera permission is missing, the picker opens from onRequestPermissionsResult
     * instead, keyed by request code 200.
     */
    private void pickHeadImage() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 200);
        }else{
            AppUtil.openImagePicker(this, CropImageView.Style.CIRCLE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This must use the same code as pickHeadImage; results for any other code only go to
        // super.
        if (requestCode == 200) {
            // the result arrays are empty when the request was interrupted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtil.openImagePicker(this, CropImageView.Style.CIRCLE);
            } else {
                showToast("该权限被拒绝，无法继续使用！");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 26 is the only one handled. The first returned path is used, so a result
        // must carry at least one, and the file is uploaded only when FileUtils.a accepts it.
        if (resultCode == RESULT_OK) {
            if (requestCode == 26) {
                List<String> paths = Matisse.a.a(data);
                final File file = new File(paths.get(0));
                if (FileUtils.a(file)) {
                    ((PersonalPresenter) mPresenter).uploadAvatar(file);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivery on the main thread is needed because the handler writes to views. Events arrive
     * only after loadData has registered this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CityChooseEvent event) {
        // The displayed address is built by plain concatenation: province "A", city "B", area "C"
        // and detail "D" show as "ABCD". A null part is skipped in both the label and updateInfo,
        // which then keeps its earlier values for that part.
        String address = "";
        if (event.getProvince() != null) {
           address+=event.getProvince().name;
            updateInfo.province = String.valueOf(event.getProvince().id);
            updateInfo.province_name = event.getProvince().name;
        }
        if (event.getCity() != null) {
            address+=event.getCity().name;
            updateInfo.city = String.valueOf(event.getCity().id);
            updateInfo.city_name = event.getCity().name;
        }
        if (event.getArea() != null) {
            address+=event.getArea().name;
            updateInfo.area = String.valueOf(event.getArea().id);
            updateInfo.area_name = event.getArea().name;
        }
        if (event.getAddress() != null) {
            address+=event.getAddress();
            updateInfo.address = event.getAddress();
        }
        ((PersonalPresenter) mPresenter).cityChooseEvent= new CityChooseEvent(event.getProvince() == null ? null : new AggregateEntity.Aggregate(event.getProvince().id,
                event.getProvince().name), event.getCity() == null ? null : new AggregateEntity.Aggregate.City(event.getCity().id, event.getCity().name),
                event.getArea() == null ? null : new AggregateEntity.Aggregate.City.Area(event.getArea().id, event.getArea().name), event.getAddress());
        // The presenter's selection was rebuilt just above with null parts carried over, so
        // reopening the address screen starts from this choice.
        tv_address.setText(address);
    }
}
