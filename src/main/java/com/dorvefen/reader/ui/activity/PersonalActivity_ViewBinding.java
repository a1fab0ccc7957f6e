/*
 * Connects a PersonalActivity to its inflated layout. The constructor fills nine of the activity's
 * view fields from the source view and attaches click listeners to six row views, and unbind
 * reverses both. All six listeners forward to the same target.onClick, so that handler can tell
 * the rows apart only by the View it receives. Each listener and unbind first offer the call to
 * PatchProxy and skip their own body when the result is supported. unbind may run only once per
 * binding.
 */
package com.dorvefen.reader.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private PersonalActivity target;

  /**
   * Row views are kept only so unbind can remove their listeners; they are never written to the
   * activity.
   */
  private View rlPersonHead;
  private View rlPersonSex;
  private View rlPersonParty;
  private View rlPersonMarriage;
  private View rlPersonProfit;
  private View rlPersonAddress;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    // Each result is stored straight into the activity's field, so those fields must stay
    // non-private and in this package for the assignment to compile.
    target.imv_person_head = Utils.a(source, R.id.imv_person_head, "field 'imv_person_head'", ImageView.class);
    target.et_nikeName = Utils.a(source, R.id.et_nikeName, "field 'et_nikeName'", EditText.class);
    target.et_email = Utils.a(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_sex = Utils.a(source, R.id.et_sex, "field 'et_sex'", TextView.class);
    target.tv_birthday = Utils.a(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.et_job_name = Utils.a(source, R.id.et_job_name, "field 'et_job_name'", EditText.class);
    target.tv_is_marry = Utils.a(source, R.id.tv_is_marry, "field 'tv_is_marry'", TextView.class);
    target.tv_book_type_name = Utils.a(source, R.id.tv_book_type_name, "field 'tv_book_type_name'", TextView.class);
    target.tv_address = Utils.a(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // findRequiredView throws, with "method 'onClick'" in its message, when the layout lacks this
    // id, so a missing row stops binding rather than leaving a dead click target.
    rlPersonHead = Utils.findRequiredView(source, R.id.rl_person_head, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeated clicks and passes the rest to doClick; the
    // listener captures the constructor parameter target, not this.target, so it still reaches the
    // activity until unbind removes it.
    rlPersonHead.setOnClickListener(new DebouncingOnClickListener() {
      // Static hook read by PatchProxy.proxy; each anonymous listener class declares its own.
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        // When the proxy result is supported the click counts as handled and target.onClick is not
        // called.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1403, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(v);
      }
    });
    rlPersonSex = Utils.findRequiredView(source, R.id.rl_person_sex, "method 'onClick'");
    rlPersonSex.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1404, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(v);
      }
    });
    rlPersonParty = Utils.findRequiredView(source, R.id.rl_person_party, "method 'onClick'");
    rlPersonParty.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1405, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(v);
      }
    });
    rlPersonMarriage = Utils.findRequiredView(source, R.id.rl_person_marriage, "method 'onClick'");
    rlPersonMarriage.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1406, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(v);
      }
    });
    rlPersonProfit = Utils.findRequiredView(source, R.id.rl_person_profit, "method 'onClick'");
    rlPersonProfit.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1407, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(v);
      }
    });
    rlPersonAddress = Utils.findRequiredView(source, R.id.rl_person_address, "method 'onClick'");
    rlPersonAddress.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1408, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(v);
      }
    });
  }

  /**
   * Hook read by the PatchProxy call at the top of unbind.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1402, new Class[]{}, void.class).isSupported) {
      return;
    }
    // The field is copied to a local and cleared before any view is touched, so a second unbind
    // sees null and throws instead of clearing twice.
    PersonalActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, any use of these fields in the activity meets null.
    target.imv_person_head = null;
    target.et_nikeName = null;
    target.et_email = null;
    target.et_sex = null;
    target.tv_birthday = null;
    target.et_job_name = null;
    target.tv_is_marry = null;
    target.tv_book_type_name = null;
    target.tv_address = null;

    // Listeners are removed before the references are dropped because each one still holds the
    // activity through the captured target.
    rlPersonHead.setOnClickListener(null);
    rlPersonHead = null;
    rlPersonSex.setOnClickListener(null);
    rlPersonSex = null;
    rlPersonParty.setOnClickListener(null);
    rlPersonParty = null;
    rlPersonMarriage.setOnClickListener(null);
    rlPersonMarriage = null;
    rlPersonProfit.setOnClickListener(null);
    rlPersonProfit = null;
    rlPersonAddress.setOnClickListener(null);
    rlPersonAddress = null;
  }
}
