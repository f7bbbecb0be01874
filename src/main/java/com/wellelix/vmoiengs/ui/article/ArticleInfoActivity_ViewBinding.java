/*
 * Binds the article detail screen by finding each required view of ArticleInfoActivity by resource
 * id and storing it in the activity's matching field with a checked cast. Twelve of those views
 * also get a debouncing click listener that passes the clicked view to target.onViewClicked. Each
 * clickable view is also kept in its own private field so that unbind can later remove its
 * listener. Binding happens once, in the constructor. unbind reverses it by nulling every bound
 * field of the activity and clearing each listener, and it may run only once per binding.
 */
package com.wellelix.vmoiengs.ui.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.widget.MaxHeightSmartRefreshLayout;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.wellelix.vmoiengs.widget.MyJzvdStd;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ArticleInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and a null here is how a second unbind
     * call is detected.
     */
    private ArticleInfoActivity target;

    /**
     * Holds the net-error layout so unbind can remove its click listener. Each view field below
     * likewise holds one clickable view for the same cleanup.
     */
    private View view2131231247;

    private View view2131231077;

    private View view2131231605;

    private View view2131231608;

    private View view2131231599;

    private View view2131231598;

    private View view2131231607;

    private View view2131231248;

    private View view2131231082;

    private View view2131231104;

    private View view2131231105;

    private View view2131230961;

    /**
     * Convenience constructor that searches the activity's window decor view. The activity must
     * already have its content view set, or the required lookups will not find their ids.
     */
    @UiThread
    public ArticleInfoActivity_ViewBinding(ArticleInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Main constructor, where source is the root searched for every id. A missing id makes
     * findRequiredView or findRequiredViewAsType throw, and a view of the wrong type makes
     * castView throw. Binding stops at the first such failure, and target fields assigned before
     * it stay set.
     */
    @UiThread
    public ArticleInfoActivity_ViewBinding(final ArticleInfoActivity target, View source) {
        this.target = target;

        // One scratch variable, reused for every view that needs both a field assignment and a
        // listener.
        View view;
        // The description string is used only in the error message when lookup or cast fails. It
        // names both the field and the click method that depend on this id.
        view = Utils.findRequiredView(source, R.id.ll_article_net_error, "field 'netErrorLayout' and method 'onViewClicked'");
        target.netErrorLayout = Utils.castView(view, R.id.ll_article_net_error, "field 'netErrorLayout'", LinearLayout.class);
        // Remembered so that unbind can detach this listener.
        view2131231247 = view;
        // A debouncing listener can drop a further click that arrives right after one it has just
        // delivered, so rapid double taps do not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this class calls the same onViewClicked with the clicked view,
                // so the activity must tell the controls apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        // Display-only views like the video player get a field but no listener, so they need no
        // entry in the listener cleanup of unbind.
        target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvdStd.class);
        view = Utils.findRequiredView(source, R.id.iv_article_back, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.iv_article_back, "field 'backBtn'", ImageView.class);
        view2131231077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Title, time, tag layout and description are bound as plain fields without click
        // handling.
        target.articleInfoTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_article_info_title, "field 'articleInfoTitleTv'", MyFontTextView.class);
        target.articleInfoTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_article_info_time, "field 'articleInfoTimeTv'", MyFontTextView.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.fl_article_tag, "field 'tagLayout'", TagFlowLayout.class);
        target.articleInfoDescribeTv = Utils.findRequiredViewAsType(source, R.id.tv_article_info_describe, "field 'articleInfoDescribeTv'", MyFontTextView.class);
        // The like, share, comment, collect and report controls below each follow the same pattern
        // of find, cast, remember, then attach the shared click handler.
        view = Utils.findRequiredView(source, R.id.tv_article_like_num, "field 'articleLikeNumBtn' and method 'onViewClicked'");
        target.articleLikeNumBtn = Utils.castView(view, R.id.tv_article_like_num, "field 'articleLikeNumBtn'", MyFontTextView.class);
        view2131231605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_article_share_num, "field 'articleShareNumBtn' and method 'onViewClicked'");
        target.articleShareNumBtn = Utils.castView(view, R.id.tv_article_share_num, "field 'articleShareNumBtn'", MyFontTextView.class);
        view2131231608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_article_comment_num, "field 'articleCommentNumBtn' and method 'onViewClicked'");
        target.articleCommentNumBtn = Utils.castView(view, R.id.tv_article_comment_num, "field 'articleCommentNumBtn'", MyFontTextView.class);
        view2131231599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_article_collect_num, "field 'articleCollectNumBtn' and method 'onViewClicked'");
        target.articleCollectNumBtn = Utils.castView(view, R.id.tv_article_collect_num, "field 'articleCollectNumBtn'", MyFontTextView.class);
        view2131231598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_article_report, "field 'articleReportBtn' and method 'onViewClicked'");
        target.articleReportBtn = Utils.castView(view, R.id.tv_article_report, "field 'articleReportBtn'", ImageView.class);
        view2131231607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The whole author row is clickable on its own, separately from the relation button bound
        // further down.
        view = Utils.findRequiredView(source, R.id.ll_author_info, "field 'authorInfoLayout' and method 'onViewClicked'");
        target.authorInfoLayout = Utils.castView(view, R.id.ll_author_info, "field 'authorInfoLayout'", LinearLayout.class);
        view2131231248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Avatar, avatar tag, name and description inside the author row are display-only.
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarImg'", ImageView.class);
        target.avatarTagImg = Utils.findRequiredViewAsType(source, R.id.iv_avatar_tag, "field 'avatarTagImg'", ImageView.class);
        target.authorInfoNameTv = Utils.findRequiredViewAsType(source, R.id.tv_author_info_name, "field 'authorInfoNameTv'", MyFontTextView.class);
        target.authorInfoDescribeTv = Utils.findRequiredViewAsType(source, R.id.tv_author_info_describe, "field 'authorInfoDescribeTv'", MyFontTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_author_info_relation, "field 'authorInfoRelationBtn' and method 'onViewClicked'");
        target.authorInfoRelationBtn = Utils.castView(view, R.id.iv_author_info_relation, "field 'authorInfoRelationBtn'", ImageView.class);
        view2131231082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.articleCommentTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_article_comment_title, "field 'articleCommentTitleLayout'", LinearLayout.class);
        target.commentTotalNumTv = Utils.findRequiredViewAsType(source, R.id.tv_article_comment_total, "field 'commentTotalNumTv'", TextView.class);
        // The refresh layout and the comment RecyclerView are bound as plain fields; their
        // behaviour is set up by the activity.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'mRefreshLayout'", MaxHeightSmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRecyclerView'", RecyclerView.class);
        // The comment edit layout has no listener itself; only its cancel button, its ok button
        // and the EditText forward clicks.
        target.commentEditLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_edit, "field 'commentEditLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_comment_edit_cancel, "field 'commentEditCancelBtn' and method 'onViewClicked'");
        target.commentEditCancelBtn = Utils.castView(view, R.id.iv_comment_edit_cancel, "field 'commentEditCancelBtn'", ImageView.class);
        view2131231104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.articleCommentTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_article_comment_title, "field 'articleCommentTitleTv'", MyFontTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_comment_edit_ok, "field 'commentEditOkBtn' and method 'onViewClicked'");
        target.commentEditOkBtn = Utils.castView(view, R.id.iv_comment_edit_ok, "field 'commentEditOkBtn'", ImageView.class);
        view2131231105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The EditText also gets a click listener, so tapping the input reaches onViewClicked like
        // any button.
        view = Utils.findRequiredView(source, R.id.et_article_comment, "field 'commentEdit' and method 'onViewClicked'");
        target.commentEdit = Utils.castView(view, R.id.et_article_comment, "field 'commentEdit'", EditText.class);
        view2131230961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears target first, so a second call throws IllegalStateException instead of touching views
     * again. It then nulls every bound field of the activity so the activity stops holding the
     * views, and finally removes each click listener. Subclasses overriding this must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        ArticleInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled in the same order the constructor binds them. A field added to binding must also
        // be cleared here, or the activity keeps a reference to that view.
        target.netErrorLayout = null;
        target.jzVideo = null;
        target.backBtn = null;
        target.articleInfoTitleTv = null;
        target.articleInfoTimeTv = null;
        target.tagLayout = null;
        target.articleInfoDescribeTv = null;
        target.articleLikeNumBtn = null;
        target.articleShareNumBtn = null;
        target.articleCommentNumBtn = null;
        target.articleCollectNumBtn = null;
        target.articleReportBtn = null;
        target.authorInfoLayout = null;
        target.avatarImg = null;
        target.avatarTagImg = null;
        target.authorInfoNameTv = null;
        target.authorInfoDescribeTv = null;
        target.authorInfoRelationBtn = null;
        target.articleCommentTitleLayout = null;
        target.commentTotalNumTv = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.commentEditLayout = null;
        target.commentEditCancelBtn = null;
        target.articleCommentTitleTv = null;
        target.commentEditOkBtn = null;
        target.commentEdit = null;

        // Each anonymous listener captured the activity through target, so removing it stops a
        // view that outlives the activity from keeping it reachable.
        view2131231247.setOnClickListener(null);
        view2131231247 = null;
        view2131231077.setOnClickListener(null);
        view2131231077 = null;
        view2131231605.setOnClickListener(null);
        view2131231605 = null;
        view2131231608.setOnClickListener(null);
        view2131231608 = null;
        view2131231599.setOnClickListener(null);
        view2131231599 = null;
        view2131231598.setOnClickListener(null);
        view2131231598 = null;
        view2131231607.setOnClickListener(null);
        view2131231607 = null;
        view2131231248.setOnClickListener(null);
        view2131231248 = null;
        view2131231082.setOnClickListener(null);
        view2131231082 = null;
        view2131231104.setOnClickListener(null);
        view2131231104 = null;
        view2131231105.setOnClickListener(null);
        view2131231105 = null;
        view2131230961.setOnClickListener(null);
        view2131230961 = null;
    }
}
