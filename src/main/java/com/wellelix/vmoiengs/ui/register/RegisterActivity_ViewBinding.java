/*
 * Connects RegisterActivity's annotated fields and its onViewClicked handler to the views in its
 * layout. The constructor looks up each view by id and casts it to the field's type. For the eight
 * clickable views it also stores the view and sets a debouncing click listener that forwards to
 * onViewClicked. unbind undoes this once: it clears the activity's fields and the listeners, and a
 * second call throws IllegalStateException.
 */
package com.wellelix.vmoiengs.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards is how a repeated unbind is
   * detected.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can detach the listener set on that view; the eight such fields pair with
   * the eight clickable views bound below.
   */
  private View view2131231174;

  private View view2131231821;

  private View view2131231819;

  private View view2131230976;

  private View view2131231822;

  private View view2131231137;

  private View view2131231139;

  private View view2131231138;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method if the layout lacks this id; the same view
    // is then cast and also given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_register_back, "field 'ivRegisterBack' and method 'onViewClicked'");
    target.ivRegisterBack = Utils.castView(view, R.id.iv_register_back, "field 'ivRegisterBack'", ImageView.class);
    view2131231174 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_login, "field 'tvRegisterLogin' and method 'onViewClicked'");
    target.tvRegisterLogin = Utils.castView(view, R.id.tv_register_login, "field 'tvRegisterLogin'", MyFontTextView.class);
    view2131231821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and country code take no clicks, so they are looked up and cast in one step and get no
    // stored view.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'titleTv'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register_country, "field 'countryNameTv' and method 'onViewClicked'");
    target.countryNameTv = Utils.castView(view, R.id.tv_register_country, "field 'countryNameTv'", MyFontTextView.class);
    view2131231819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countryCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_register_country_code, "field 'countryCodeTv'", MyFontTextView.class);
    // The phone field also gets a listener, though onViewClicked has no case for it.
    view = Utils.findRequiredView(source, R.id.et_register_phone, "field 'phoneEdit' and method 'onViewClicked'");
    target.phoneEdit = Utils.castView(view, R.id.et_register_phone, "field 'phoneEdit'", EditText.class);
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_ok, "field 'tvRegisterOk' and method 'onViewClicked'");
    target.tvRegisterOk = Utils.castView(view, R.id.tv_register_ok, "field 'tvRegisterOk'", MyFontTextView.class);
    view2131231822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq' and method 'onViewClicked'");
    target.ivLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "field 'ivLoginWx' and method 'onViewClicked'");
    target.ivLoginWx = Utils.castView(view, R.id.iv_login_wx, "field 'ivLoginWx'", ImageView.class);
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wb, "field 'ivLoginWb' and method 'onViewClicked'");
    target.ivLoginWb = Utils.castView(view, R.id.iv_login_wb, "field 'ivLoginWb'", ImageView.class);
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // The first call nulls target, so a second call fails here instead of touching the released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivRegisterBack = null;
    target.tvRegisterLogin = null;
    target.titleTv = null;
    target.countryNameTv = null;
    target.countryCodeTv = null;
    target.phoneEdit = null;
    target.tvRegisterOk = null;
    target.ivLoginQq = null;
    target.ivLoginWx = null;
    target.ivLoginWb = null;

    // Removing each listener releases the anonymous listener, which holds a reference to the
    // activity.
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
    view2131231821.setOnClickListener(null);
    view2131231821 = null;
    view2131231819.setOnClickListener(null);
    view2131231819 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131231822.setOnClickListener(null);
    view2131231822 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
  }
}
