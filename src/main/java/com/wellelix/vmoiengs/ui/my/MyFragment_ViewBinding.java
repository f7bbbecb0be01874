/*
 * Binds MyFragment's views and click handling in the pattern ButterKnife uses. The constructor
 * looks up each required view in source, casts it into the matching fragment field, and attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. The clickable views are remembered in
 * their own fields so that unbind can detach the listeners later. unbind may run only once: it
 * drops the target, nulls the fragment's fields and removes every listener.
 */
package com.wellelix.vmoiengs.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private MyFragment target;

  /**
   * References kept only so unbind can remove the click listeners; they are not the fragment's own
   * fields.
   */
  private View avatarClickView;
  private View nameClickView;
  private View followClickView;
  private View collectClickView;
  private View historyClickView;
  private View videoClickView;
  private View msgClickView;
  private View settingClickView;
  private View walletClickView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.iv_my_avatar, "field 'avatarBtn' and method 'onViewClicked'");
    target.avatarBtn = Utils.castView(view, R.id.iv_my_avatar, "field 'avatarBtn'", ImageView.class);
    avatarClickView = view;
    // The debouncing listener filters rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_name, "field 'nameTv' and method 'onViewClicked'");
    target.nameTv = Utils.castView(view, R.id.tv_my_name, "field 'nameTv'", MyFontTextView.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_follow, "field 'tvMyFollow' and method 'onViewClicked'");
    target.tvMyFollow = Utils.castView(view, R.id.tv_my_follow, "field 'tvMyFollow'", MyFontTextView.class);
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_collect, "field 'tvMyCollect' and method 'onViewClicked'");
    target.tvMyCollect = Utils.castView(view, R.id.tv_my_collect, "field 'tvMyCollect'", MyFontTextView.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_history, "field 'tvMyHistory' and method 'onViewClicked'");
    target.tvMyHistory = Utils.castView(view, R.id.tv_my_history, "field 'tvMyHistory'", MyFontTextView.class);
    historyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_video, "field 'tvMyVideo' and method 'onViewClicked'");
    target.tvMyVideo = Utils.castView(view, R.id.tv_my_video, "field 'tvMyVideo'", MyFontTextView.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_msg, "field 'msgBtn' and method 'onViewClicked'");
    target.msgBtn = Utils.castView(view, R.id.tv_my_msg, "field 'msgBtn'", MyFontTextView.class);
    msgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_setting, "field 'tvMySetting' and method 'onViewClicked'");
    target.tvMySetting = Utils.castView(view, R.id.tv_my_setting, "field 'tvMySetting'", MyFontTextView.class);
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wallet entry has no matching fragment field, so it is only looked up and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_my_wallet, "method 'onViewClicked'");
    walletClickView = view;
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
    MyFragment target = this.target;
    // A second unbind fails fast instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the view hierarchy; the fragment must not touch these
    // fields after unbind.
    target.avatarBtn = null;
    target.nameTv = null;
    target.tvMyFollow = null;
    target.tvMyCollect = null;
    target.tvMyHistory = null;
    target.tvMyVideo = null;
    target.msgBtn = null;
    target.tvMySetting = null;

    // Removing the listeners drops their references to the fragment through target.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    historyClickView.setOnClickListener(null);
    historyClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    msgClickView.setOnClickListener(null);
    msgClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    walletClickView.setOnClickListener(null);
    walletClickView = null;
  }
}
