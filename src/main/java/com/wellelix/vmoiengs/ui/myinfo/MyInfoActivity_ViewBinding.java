/*
 * Connects the views of MyInfoActivity's layout to the activity and routes their clicks to one
 * handler. The constructor looks up each required view under source, casts it to the field's type
 * and assigns it to the activity. It keeps the clickable views in its own fields and gives each a
 * DebouncingOnClickListener that calls target.onViewClicked. unbind reverses this: it clears the
 * activity's fields, detaches every listener and drops its own references. unbind works only once
 * per binding.
 */
package com.wellelix.vmoiengs.ui.myinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run; unbind uses the null as its "already cleared"
   * marker.
   */
  private MyInfoActivity target;

  /**
   * The fields named view plus digits hold only the views that received a click listener, so
   * unbind can detach those listeners later; their names are used as they stand.
   */
  private View view2131231159;

  private View view2131231781;

  private View view2131231158;

  private View view2131231160;

  private View view2131230946;

  private View view2131231274;

  private View view2131231271;

  private View view2131230944;

  private View view2131231272;

  private View view2131230945;

  private View view2131231273;

  private View view2131231779;

  private View view2131231780;

  private View view2131231778;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted string names the field and
    // method in that error; castView then fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_my_info_back, "field 'ivMyInfoBack' and method 'onViewClicked'");
    target.ivMyInfoBack = Utils.castView(view, R.id.iv_my_info_back, "field 'ivMyInfoBack'", ImageView.class);
    // Kept here, not only on the activity, because unbind nulls the activity's field before it
    // detaches this view's listener.
    view2131231159 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // been handled, so fast double taps on any bound view reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener below forwards to this same method, so onViewClicked must tell the views
        // apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_info_save, "field 'tvMyInfoSave' and method 'onViewClicked'");
    target.tvMyInfoSave = Utils.castView(view, R.id.tv_my_info_save, "field 'tvMyInfoSave'", MyFontTextView.class);
    view2131231781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_info_avatar, "field 'avatarImg' and method 'onViewClicked'");
    target.avatarImg = Utils.castView(view, R.id.iv_my_info_avatar, "field 'avatarImg'", ImageView.class);
    view2131231158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_info_type, "field 'ivMyInfoType' and method 'onViewClicked'");
    target.ivMyInfoType = Utils.castView(view, R.id.iv_my_info_type, "field 'ivMyInfoType'", ImageView.class);
    view2131231160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit fields also get click listeners, so a tap on a text field reaches onViewClicked as
    // well.
    view = Utils.findRequiredView(source, R.id.ed_my_info_name, "field 'nameEdit' and method 'onViewClicked'");
    target.nameEdit = Utils.castView(view, R.id.ed_my_info_name, "field 'nameEdit'", EditText.class);
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_info_sex, "field 'llMyInfoSex' and method 'onViewClicked'");
    target.llMyInfoSex = Utils.castView(view, R.id.ll_my_info_sex, "field 'llMyInfoSex'", LinearLayout.class);
    view2131231274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sex value text is looked up and cast in one step and gets no listener; its row,
    // llMyInfoSex, takes the clicks instead.
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.tv_my_info_sex, "field 'sexTv'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_info_age, "field 'llMyInfoAge' and method 'onViewClicked'");
    target.llMyInfoAge = Utils.castView(view, R.id.ll_my_info_age, "field 'llMyInfoAge'", LinearLayout.class);
    view2131231271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Shows the age only; taps go to the llMyInfoAge row bound above.
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.tv_my_info_age, "field 'ageTv'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ed_my_info_des, "field 'desEdit' and method 'onViewClicked'");
    target.desEdit = Utils.castView(view, R.id.ed_my_info_des, "field 'desEdit'", EditText.class);
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_info_area, "field 'llMyInfoArea' and method 'onViewClicked'");
    target.llMyInfoArea = Utils.castView(view, R.id.ll_my_info_area, "field 'llMyInfoArea'", LinearLayout.class);
    view2131231272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Shows the area only; taps go to the llMyInfoArea row.
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.tv_my_info_area, "field 'areaTv'", MyFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ed_my_info_mail, "field 'mailEdit' and method 'onViewClicked'");
    target.mailEdit = Utils.castView(view, R.id.ed_my_info_mail, "field 'mailEdit'", EditText.class);
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_info_change_pwd, "field 'llMyInfoChangePwd' and method 'onViewClicked'");
    target.llMyInfoChangePwd = Utils.castView(view, R.id.ll_my_info_change_pwd, "field 'llMyInfoChangePwd'", LinearLayout.class);
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_info_logout, "field 'tvMyInfoLogout' and method 'onViewClicked'");
    target.tvMyInfoLogout = Utils.castView(view, R.id.tv_my_info_logout, "field 'tvMyInfoLogout'", MyFontTextView.class);
    view2131231779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view has a click listener but no activity field, so the only reference to it is
    // view2131231780; the same holds for the next view.
    view = Utils.findRequiredView(source, R.id.tv_my_info_name, "method 'onViewClicked'");
    view2131231780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_info_des, "method 'onViewClicked'");
    view2131231778 = view;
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
    MyInfoActivity target = this.target;
    // A second call finds target already null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even if a later step fails.
    this.target = null;

    // Clears all fifteen view fields this binding set, including the text views that got no
    // listener.
    target.ivMyInfoBack = null;
    target.tvMyInfoSave = null;
    target.avatarImg = null;
    target.ivMyInfoType = null;
    target.nameEdit = null;
    target.llMyInfoSex = null;
    target.sexTv = null;
    target.llMyInfoAge = null;
    target.ageTv = null;
    target.desEdit = null;
    target.llMyInfoArea = null;
    target.areaTv = null;
    target.mailEdit = null;
    target.llMyInfoChangePwd = null;
    target.tvMyInfoLogout = null;

    // Each listener holds the activity through its anonymous class, so it is detached before the
    // reference is dropped.
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231781.setOnClickListener(null);
    view2131231781 = null;
    view2131231158.setOnClickListener(null);
    view2131231158 = null;
    view2131231160.setOnClickListener(null);
    view2131231160 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131231274.setOnClickListener(null);
    view2131231274 = null;
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
    view2131231779.setOnClickListener(null);
    view2131231779 = null;
    view2131231780.setOnClickListener(null);
    view2131231780 = null;
    view2131231778.setOnClickListener(null);
    view2131231778 = null;
  }
}
