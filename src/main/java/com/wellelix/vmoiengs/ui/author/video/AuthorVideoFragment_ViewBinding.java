/*
 * Butter Knife binding that looks up the fragment's refresh layout and list by id and assigns them
 * to its fields, and `unbind` clears them. A view missing from the layout makes the required
 * lookup throw.
 */
package com.wellelix.vmoiengs.ui.author.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuthorVideoFragment_ViewBinding implements Unbinder {
  private AuthorVideoFragment target;

  @UiThread
  public AuthorVideoFragment_ViewBinding(AuthorVideoFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_author_video, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_author_video, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorVideoFragment target = this.target;
    // `unbind` may run only once per binding; `target` is nulled below so a second call hits this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
