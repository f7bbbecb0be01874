/*
 * Connects SplashActivity's annotated view fields and its skip-button click handler to views in a
 * root view, and undoes this in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup fails with an exception if the view id is missing or the
 * view has the wrong type. The skip button is stored in jumpBtnView so that its listener can still
 * be removed after the field on the activity has been cleared.
 */
package com.wellelix.vmoiengs.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View jumpBtnView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.bgImageView = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'bgImageView'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_splash, "field 'banner'", BGABanner.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.vv_splash, "field 'surfaceView'", SurfaceView.class);
    target.videoBtn = Utils.findRequiredViewAsType(source, R.id.tv_splash_video, "field 'videoBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'jumpBtn' and method 'click'");
    target.jumpBtn = Utils.castView(view, R.id.tv_jump, "field 'jumpBtn'", MyFontTextView.class);
    jumpBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // skip calls click, and therefore intoMain, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImageView = null;
    target.banner = null;
    target.surfaceView = null;
    target.videoBtn = null;
    target.jumpBtn = null;

    jumpBtnView.setOnClickListener(null);
    jumpBtnView = null;
  }
}
