/*
 * Butter Knife binding that finds the activity's required views, assigns three of them to fields,
 * and attaches click listeners to four. Every listener forwards to `onViewClicked`. `unbind`
 * clears the fields and detaches every listener, and may be called only once.
 */
package com.wellelix.vmoiengs.ui.changepwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * These four fields keep the clicked views so `unbind` can remove their listeners; each name
   * carries a view id.
   */
  private View view2131230963;

  private View view2131231091;

  private View view2131231631;

  private View view2131231632;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd_phone, "field 'phoneNumTv'", TextView.class);
    // The code field is both a bound field and a click target, so the same lookup serves both.
    view = Utils.findRequiredView(source, R.id.et_change_pwd_code, "field 'codeEdit' and method 'onViewClicked'");
    target.codeEdit = Utils.castView(view, R.id.et_change_pwd_code, "field 'codeEdit'", EditText.class);
    view2131230963 = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pwd_code, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.tv_change_pwd_code, "field 'codeBtn'", MyFontTextView.class);
    view2131231631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and next views are only click targets and get no field.
    view = Utils.findRequiredView(source, R.id.iv_change_pwd_back, "method 'onViewClicked'");
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pwd_next, "method 'onViewClicked'");
    view2131231632 = view;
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
    ChangePwdActivity target = this.target;
    // A second `unbind` call throws because `target` was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumTv = null;
    target.codeEdit = null;
    target.codeBtn = null;

    // Listeners are detached so the views stop holding a reference to the activity.
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131231631.setOnClickListener(null);
    view2131231631 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231632.setOnClickListener(null);
    view2131231632 = null;
  }
}
