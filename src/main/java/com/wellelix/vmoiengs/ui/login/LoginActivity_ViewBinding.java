/*
 * Binds LoginActivity's views by id and sends their clicks to onViewClicked. The two-argument
 * constructor finds each view under the given root, requires it to exist and to have the field's
 * type, and stores it in the activity field. It attaches a debouncing click listener to every view
 * except the country code label. Each clickable view is also kept in a field of its own so that
 * unbind can remove its listener. The constructor must run before the activity uses its view
 * fields, and unbind may run only once.
 */
package com.wellelix.vmoiengs.ui.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null and uses that null to detect a
   * second call.
   */
  private LoginActivity target;

  /**
   * Each of these fields holds one clickable view, assigned right after that view is looked up in
   * the constructor. Only unbind reads them, to clear the listeners.
   */
  private View view2131231135;

  private View view2131231734;

  private View view2131231730;

  private View view2131230970;

  private View view2131230971;

  private View view2131231136;

  private View view2131231732;

  private View view2131231733;

  private View view2131231137;

  private View view2131231139;

  private View view2131231138;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // the layout. castView throws the same way if the view has a different class.
    view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'ivLoginBack' and method 'onViewClicked'");
    target.ivLoginBack = Utils.castView(view, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    view2131231135 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one. A quick
    // double tap on the login button therefore sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", MyFontTextView.class);
    view2131231734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_country, "field 'countryNameTv' and method 'onViewClicked'");
    target.countryNameTv = Utils.castView(view, R.id.tv_login_country, "field 'countryNameTv'", MyFontTextView.class);
    view2131231730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The code label is only looked up by type and gets no listener, because it is not in the
    // activity's click list.
    target.countryCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_login_country_code, "field 'countryCodeTv'", MyFontTextView.class);
    // The edit fields get click listeners too, although onViewClicked does nothing for their ids.
    view = Utils.findRequiredView(source, R.id.et_login_phone, "field 'phoneEdit' and method 'onViewClicked'");
    target.phoneEdit = Utils.castView(view, R.id.et_login_phone, "field 'phoneEdit'", EditText.class);
    view2131230970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_pwd, "field 'pwdEdit' and method 'onViewClicked'");
    target.pwdEdit = Utils.castView(view, R.id.et_login_pwd, "field 'pwdEdit'", EditText.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_pwd_visible, "field 'pwdVisibleBtn' and method 'onViewClicked'");
    target.pwdVisibleBtn = Utils.castView(view, R.id.iv_login_pwd_visible, "field 'pwdVisibleBtn'", ImageView.class);
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_find_pwd, "field 'tvLoginFindPwd' and method 'onViewClicked'");
    target.tvLoginFindPwd = Utils.castView(view, R.id.tv_login_find_pwd, "field 'tvLoginFindPwd'", MyFontTextView.class);
    view2131231732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_login, "field 'tvLoginLogin' and method 'onViewClicked'");
    target.tvLoginLogin = Utils.castView(view, R.id.tv_login_login, "field 'tvLoginLogin'", MyFontTextView.class);
    view2131231733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq' and method 'onViewClicked'");
    target.ivLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "field 'ivLoginWx' and method 'onViewClicked'");
    target.ivLoginWx = Utils.castView(view, R.id.iv_login_wx, "field 'ivLoginWx'", ImageView.class);
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wb, "field 'ivLoginWb' and method 'onViewClicked'");
    target.ivLoginWb = Utils.castView(view, R.id.iv_login_wb, "field 'ivLoginWb'", ImageView.class);
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.ivLoginBack = null;
    target.tvLoginRegister = null;
    target.countryNameTv = null;
    target.countryCodeTv = null;
    target.phoneEdit = null;
    target.pwdEdit = null;
    target.pwdVisibleBtn = null;
    target.tvLoginFindPwd = null;
    target.tvLoginLogin = null;
    target.ivLoginQq = null;
    target.ivLoginWx = null;
    target.ivLoginWb = null;

    // Each listener holds the activity as its target. Removing them keeps the views from still
    // reaching the activity once unbind has run.
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
    view2131231734.setOnClickListener(null);
    view2131231734 = null;
    view2131231730.setOnClickListener(null);
    view2131231730 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131231732.setOnClickListener(null);
    view2131231732 = null;
    view2131231733.setOnClickListener(null);
    view2131231733 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
  }
}
