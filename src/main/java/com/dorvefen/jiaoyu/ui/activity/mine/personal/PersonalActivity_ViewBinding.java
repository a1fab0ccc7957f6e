/*
 * Connects PersonalActivity to its layout. The constructor looks up eleven display views and
 * writes them into the activity's fields, then attaches a debounced click listener to nine rows
 * that all forward to onClick, which tells them apart by view id. The row views are kept so unbind
 * can detach their listeners; unbind also clears every field and may run only once.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value is how a second unbind is detected.
   */
  private PersonalActivity target;

  /**
   * Row views are held only so unbind can remove the listeners set on them.
   */
  private View headView;
  private View sexView;
  private View partyView;
  private View marriageView;
  private View profitView;
  private View addressView;
  private View ageView;
  private View typeView;
  private View occupationView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted text names the field in that error.
    target.imv_person_head = Utils.findRequiredViewAsType(source, R.id.imv_person_head, "field 'imv_person_head'", ImageView.class);
    target.et_nikeName = Utils.findRequiredViewAsType(source, R.id.et_nikeName, "field 'et_nikeName'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_sex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'et_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_is_marry = Utils.findRequiredViewAsType(source, R.id.tv_is_marry, "field 'tv_is_marry'", TextView.class);
    target.tv_book_type_name = Utils.findRequiredViewAsType(source, R.id.tv_book_type_name, "field 'tv_book_type_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_person_head, "method 'onClick'");
    headView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens one dialog or picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_sex, "method 'onClick'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_party, "method 'onClick'");
    partyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_marriage, "method 'onClick'");
    marriageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_profit, "method 'onClick'");
    profitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_age, "method 'onClick'");
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_type, "method 'onClick'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_occupation, "method 'onClick'");
    occupationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // Calling unbind twice throws here, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer references the views after unbinding.
    target.imv_person_head = null;
    target.et_nikeName = null;
    target.et_email = null;
    target.et_sex = null;
    target.tv_birthday = null;
    target.tv_type = null;
    target.tv_job = null;
    target.tv_is_marry = null;
    target.tv_book_type_name = null;
    target.tv_address = null;
    target.tv_age = null;

    // Removing each listener also drops its reference to target, because the anonymous listeners
    // capture it.
    headView.setOnClickListener(null);
    headView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    partyView.setOnClickListener(null);
    partyView = null;
    marriageView.setOnClickListener(null);
    marriageView = null;
    profitView.setOnClickListener(null);
    profitView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    occupationView.setOnClickListener(null);
    occupationView = null;
  }
}
