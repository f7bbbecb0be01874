/*
 * Shows the paged "liked me" messages as a full-screen dialog. initData asks the presenter to
 * clear the unread count and to load the first page. The presenter reports back through
 * loadLikeMsgSuccess or loadLikeMsgFail, which fill the adapter, switch the empty or error view
 * and move pageNum on. pageNum is the state shared between outgoing requests and these callbacks:
 * load-more and the retry view both request whatever page it holds. Taps on a row's children lead
 * to the author, article or live page, or to a topic fetch whose result opens the topic page.
 */
package com.wellelix.vmoiengs.ui.msg.like;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.bean.MsgLikeBean;
import com.wellelix.vmoiengs.bean.TopicBean;
import com.wellelix.vmoiengs.event.RedRefreshEvent;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.liveinfo.LiveInfoActivity;
import com.wellelix.vmoiengs.ui.topicinfo.TopicInfoActivity;
import com.wellelix.vmoiengs.utils.GsonUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.luck.picture.lib.tools.ToastManage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgLikeFragment extends BaseDialogFragment<MsgLikePresenter> implements MsgLikeView {

    @BindView(R.id.ic_msg_like_back)
    ImageView icMsgLikeBack;
    @BindView(R.id.rl_msg_like)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_msg_like)
    RecyclerView mRecyclerView;
    private Context mContext;
    private MsgLikeAdapter mAdapter;
    /**
     * startPage is the index of the first page; a response for it replaces the list instead of
     * appending.
     */
    private int startPage = 0;
    /**
     * pageNum is the next page to request. Every successful response advances it, whether or not
     * the response held any items.
     */
    private int pageNum;

    public static MsgLikeFragment newInstance(FragmentActivity activity) {
        MsgLikeFragment fragment = new MsgLikeFragment();
        fragment.mContext = activity;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taking the context again here keeps mContext set even when the system recreates the
        // fragment without calling newInstance.
        mContext = context;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_msg_like;
    }


    @OnClick(R.id.ic_msg_like_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_msg_like_back:
                //返回
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, and
        // super.onActivityCreated sets that content, so this call must stay first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // The background and the full-size layout are applied after super, once the dialog window
        // holds its content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected MsgLikePresenter createPresenter() {
        return new MsgLikePresenter();
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is switched off, so the list grows only through load-more. The adapter
        // starts empty and is filled only by addData in loadLikeMsgSuccess.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new MsgLikeAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout ->
                loadData(startPage));
        // This requests pageNum, which loadLikeMsgSuccess has already moved past the last page it
        // received.
        mAdapter.setOnLoadMoreListener(() ->
                loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_msg_like_avatar_1:
                case R.id.tv_msg_like_name_1:
                    //作者
                    intoAuthor(mAdapter.getData().get(position).likeMediaId);
                    break;
                case R.id.ll_msg_like_comment:
                case R.id.ll_msg_like_article:
                    //视频评论|文章   跳转文章信息页
                    if (isNotNull(position) && mAdapter.getData().get(position).articleType == 2) {
                        intoArticleInfo(mAdapter.getData().get(position));
                    } else if (isNotNull(position) && mAdapter.getData().get(position).articleType == 7) {
                        intoLiveInfo(mAdapter.getData().get(position));
                    }
                    break;
                case R.id.ll_msg_like_img_txt:
                    //话题信息
                    if (isNotNull(position) && mAdapter.getData().get(position).articleType == 1) {
                        // Navigation waits for the full topic to be fetched; loadTopicInfoSuccess
                        // opens the page.
                        mPresenter.loadTopicInfo(mAdapter.getData().get(position).topicBean.topicId);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Returns true only when the adapter holds data and the item at position has a non-null
     * articleType.
     */
    private boolean isNotNull(int position) {
        return mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0 &&
                mAdapter.getData().get(position).articleType != null;
    }

    @Override
    protected void initData() {
        mPresenter.getNewLikeMsg();
        // pageNum is reset before the load, so load-more later continues from the first page.
        pageNum = startPage;
        loadData(pageNum);
    }

    private void loadData(int pageNum) {
        // The presenter sends this page number back to loadLikeMsgSuccess, which compares it with
        // startPage.
        mPresenter.loadLikeMsg(pageNum);
    }

    private void intoAuthor(long authorId) {
        Intent intent = new Intent(mActivity, AuthorActivity.class);
        intent.putExtra("author_id", authorId);
        startActivity(intent);
    }

    private void intoArticleInfo(MsgLikeBean item) {
        Intent intent = new Intent(mActivity, ArticleInfoActivity.class);
        intent.putExtra("article_id", item.articleId);
        startActivity(intent);
    }

    private void intoLiveInfo(MsgLikeBean item) {
        Intent intent = new Intent(mActivity, LiveInfoActivity.class);
        intent.putExtra("live_id", item.articleId);
        startActivity(intent);
    }

    //获取未读数目成功
    @Override
    public void getNewLikeMsgSuccess() {
        // Posts a RedRefreshEvent of TYPE_LIKE with false, so EventBus subscribers can update
        // their unread marker.
        EventBus.getDefault().post(new RedRefreshEvent(RedRefreshEvent.TYPE_LIKE, false));
    }

    //我的消息中赞了我的数据
    @Override
    public void loadLikeMsgSuccess(List<MsgLikeBean> data, int pageNum) {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // On the first page the old rows are cleared and the pageNum field is synced to the page
        // that was received.
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }
        // If both the list and the response are empty, the end footer is hidden and the empty view
        // is shown. If only the response is empty, the end footer is shown. Otherwise the rows are
        // appended and load-more is reopened.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(data)) {
            //显示无数据时的view
            mAdapter.loadMoreEnd(true);
            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view,
                    (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        } else if (UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
        // This runs in every branch. For example, page 0 with ten items leaves ten rows and a
        // pageNum of 1; an empty page 1 then shows the end footer and sets pageNum to 2.
        this.pageNum++;
    }

    //我的消息中赞了我的数据
    @Override
    public void loadLikeMsgFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With no rows on screen, a tap-to-retry error view is shown. When there are rows,
        // loadMoreFail shows a retry footer and keeps pageNum unchanged, so that footer asks for
        // the same page again.
        if (mAdapter.getData().isEmpty()) {
            View errorView = getLayoutInflater().inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(),
                    false);
            errorView.setOnClickListener(v -> {
                // The lambda reads the pageNum field at tap time, and by then the next lines have
                // set it to startPage, so a retry reloads the first page.
                loadData(pageNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mAdapter.setEmptyView(errorView);
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void loadTopicInfoSuccess(TopicBean data) {
        if (data != null) {
            Intent intent = new Intent(mActivity, TopicInfoActivity.class);
            // The topic is handed over as a JSON string under topic_info; a null topic only shows
            // a toast.
            intent.putExtra("topic_info", GsonUtils.parseString(data));
            startActivity(intent);
        } else {
            ToastManage.s(mContext, "内容为空");
        }
    }

    @Override
    public void loadTopicInfoFail() {
        UIUtils.showToast("信息获取失败，请重试");
    }
}
