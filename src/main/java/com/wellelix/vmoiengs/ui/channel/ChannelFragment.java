/*
 * Shows one channel's feed in a pull-to-refresh list. Each refresh first asks the presenter for
 * recommended items and then, whether that succeeds or fails, for the first page of articles;
 * pulling up at the end asks for further article pages. The ChannelView callbacks end the refresh
 * and load-more indicators and put the data, an empty view or a retry view into
 * ChannelContentAdapter. A follow result, from this page's followSuccess or from a
 * RefreshRelationEvent on EventBus, is written into the author lists of horizontal rows and
 * redrawn there with an "update" payload. The fragment registers on EventBus in initView and
 * unregisters in onDestroyView.
 */
package com.wellelix.vmoiengs.ui.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseFragment;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.ChannelBean;
import com.wellelix.vmoiengs.bean.ChannelContentBean;
import com.wellelix.vmoiengs.bean.TopicBean;
import com.wellelix.vmoiengs.event.RefreshRelationEvent;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.topicinfo.TopicInfoActivity;
import com.wellelix.vmoiengs.utils.GsonUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChannelFragment extends BaseFragment<ChannelPresenter> implements ChannelView {
    /**
     * Set only by newInstance, so it is null when the system recreates the fragment; initView then
     * skips the custom refresh header.
     */
    private Context mContext;
    @BindView(R.id.rl_channel)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_channel)
    RecyclerView mRecyclerView;
    private ChannelContentAdapter mAdapter;
    /**
     * Passed to every presenter load call; initView restores it from the arguments when the field
     * is null.
     */
    private ChannelBean channelBean;

    /**
     * The activity passed in serves as the context. channelBean may be null, and then initView
     * creates no adapter. It is also kept in the arguments, so a page that the system recreates
     * gets it back.
     */
    public static ChannelFragment newInstance(Activity mContext, ChannelBean channelBean) {
        ChannelFragment mFragment = new ChannelFragment();
        mFragment.channelBean = channelBean;
        mFragment.mContext = mContext;
        Bundle args = new Bundle();
        args.putSerializable("channel", channelBean);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected ChannelPresenter createPresenter() {
        return new ChannelPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_channel;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // These labels are static fields of ClassicsHeader, so they apply to every ClassicsHeader
        // created afterwards in the app, not only to this page's header.
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉可以推荐";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在推荐...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "推荐完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "推荐失败";
        ClassicsHeader.REFRESH_HEADER_LASTTIME = "上次更新 M-d HH:mm";
        mRefreshLayout.finishRefresh(true);
        // A rebound duration of 0, together with a finish duration of 0 on the header, makes the
        // header snap back at once instead of animating.
        mRefreshLayout.setReboundDuration(0);
        if (mContext != null) {
            mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setFinishDuration(0));
        }
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // Recovers the channel saved in newInstance when this instance was created by the system
        // rather than by newInstance.
        if (channelBean == null && getArguments() != null) {
            channelBean = (ChannelBean) getArguments().getSerializable("channel");
        }
        // Without a channel name no adapter is created, and setListener and the callbacks below
        // all use mAdapter.
        if (channelBean != null && channelBean.channelName != null) {
            mAdapter = new ChannelContentAdapter(getActivity(), null, channelBean.channelName);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void setListener() {
        // A pull-down runs loadRecommend, and both of its callbacks then request the first article
        // page, so every refresh reloads the articles as well; load more requests the next page
        // with isLoadMore true.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.loadRecommend(channelBean));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.loadArticle(channelBean, true));
        // Authors with relation 2 are ignored and logged-out users are sent to login. Relation 0
        // sends type 0, and any other relation sends 1: with relation 1, type 1 is sent,
        // followSuccess shows the unfollow toast and refreshRelation sets the relation to 0.
        mAdapter.setFollowListener((authorInfo, position) -> {
            if (authorInfo != null && authorInfo.authorRelation != 2) {
                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    mPresenter.followAuthor(authorInfo.authorId, authorInfo.authorRelation == 0 ? 0 : 1);
                }
            }
        });
        mAdapter.setTopicInfoListener(topicId -> mPresenter.loadTopicInfo(topicId));

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Only a detached row whose player holds the URL now playing can stop playback;
                // other rows scrolling away leave it running.
                Jzvd jzvd = view.findViewById(R.id.article_player);
                if (jzvd != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
                    // keep playing when the current player is in full screen
                    if (currentJzvd != null && currentJzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener, so the first load goes through the same
        // loadRecommend chain as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // Balances the register in initView, so events are not delivered to a fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Starts the recommend-then-articles chain without the pull gesture and jumps back to the top
     * of the list.
     */
    public void updateData() {
        mPresenter.loadRecommend(channelBean);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void loadRecommendSuccess(List<ChannelContentBean> data) {
        // Recommended items reach the adapter before the article request starts.
        mAdapter.refreshRecommendData(data);
        mPresenter.loadArticle(channelBean, false);
    }

    @Override
    public void loadRecommendFail() {
        mPresenter.loadArticle(channelBean, false);
    }

    @Override
    public void loadArticleListSuccess(List<ChannelContentBean> data, boolean isLoadMore) {
        // This callback serves both refresh and load more, so both indicators are closed, with no
        // delay.
        mRefreshLayout.finishLoadMore(0);
        mRefreshLayout.finishRefresh(0);
        if (isLoadMore) {
            mAdapter.loadMoreData(data);
            // An empty page ends paging; loadMoreEnd(false) keeps the end footer shown rather than
            // hiding it.
            if (data.isEmpty()) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            // Only a non-empty first page removes items whose isTop() is true from the current
            // list and turns load more back on; an empty page leaves them and still passes the
            // empty list to refreshData.
            if (!UIUtils.listIsEmpty(data)) {
                Iterator<ChannelContentBean> it = mAdapter.getData().iterator();
                while (it.hasNext()) {
                    if (it.next().isTop()) {
                        it.remove();//使用迭代器的remove()方法删除元素
                    }
                }
                mRefreshLayout.setEnableLoadMore(true);
            }
            mAdapter.refreshData(data);
        }
        // With nothing left in the list, the empty-view layout is shown, and
        // setHeaderAndEmpty(true) keeps any header visible alongside it.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setHeaderAndEmpty(true);
            View errorView = LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(errorView);
        }
    }

    @Override
    public void loadArticleListFail(boolean isLoadMore) {
        mRefreshLayout.finishLoadMore(0);
        mRefreshLayout.finishRefresh(0);
        // Called on refresh failures too, not only when paging fails.
        mAdapter.loadMoreFail();
        // The retry view appears only when the list is empty; tapping it restarts the whole
        // recommend-then-articles chain.
        if (mAdapter.getData().size() == 0) {
            View errorView = LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.layout_net_error, (ViewGroup) mRecyclerView.getParent(), false);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    mPresenter.loadRecommend(channelBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            mAdapter.setEmptyView(errorView);
        }
    }

    @Override
    public void followSuccess(long authorId, int relationType) {
        // Type 1 means the follow was cancelled; any other type gets the follow message.
        UIUtils.showToast(relationType == 1 ? "取消关注成功" : "关注成功");
        refreshRelation(new RefreshRelationEvent(authorId, relationType));
    }

    @Subscribe
    public void refreshRelation(RefreshRelationEvent refreshRelationEvent) {
        RecyclerView.RecycledViewPool viewPool;
        BaseViewHolder holder;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            ChannelContentBean bean = mAdapter.getData().get(i);
            if (bean.uiType == BaseDataBean.TYPE_HORIZONTAL) {
                for (int k = 0; k < bean.authorList.size(); k++) {
                    if (bean.authorList.get(k).authorId == refreshRelationEvent.authorId) {
                        if (refreshRelationEvent.relationType == 0) {
                            bean.authorList.get(k).authorRelation = 1;
                        } else if (refreshRelationEvent.relationType == 1) {
                            bean.authorList.get(k).authorRelation = 0;
                        } else {
                            bean.authorList.get(k).authorRelation = 3;
                        }
                        // A row that is bound on screen is updated through its own nested
                        // RecyclerView.
                        holder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            RecyclerView rv = holder.getView(R.id.rv_channel_horizontal);
                            if (rv != null && rv.getAdapter() != null) {
                                rv.getAdapter().notifyItemChanged(k, "update");
                            }
                        } else {
                            // For a row that is not bound, the cached horizontal holder in the
                            // pool is updated and put back. Any exception here, including a null
                            // holder from an empty pool, is only logged.
                            viewPool = mRecyclerView.getRecycledViewPool();
                            holder = (BaseViewHolder) viewPool.getRecycledView(BaseDataBean.TYPE_HORIZONTAL);
                            try {
                                RecyclerView rv = holder.getView(R.id.rv_channel_horizontal);
                                if (rv != null && rv.getAdapter() != null) {
                                    rv.getAdapter().notifyItemChanged(k, "update");
                                }
                                viewPool.putRecycledView(holder);
                            } catch (Exception e) {
                                LogUtils.e(e.toString());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void followFail(long authorId, int relationType) {
        UIUtils.showToast(relationType == 1 ? "取消关注失败" : "关注失败");
    }

    @Override
    public void loadTopicInfoSuccess(TopicBean topicBean) {
        Intent intent = new Intent(getActivity(), TopicInfoActivity.class);
        // The topic goes to the next screen as a JSON string under "topic_info".
        intent.putExtra("topic_info", GsonUtils.parseString(topicBean));
        startActivity(intent);
    }

    @Override
    public void loadTopicInfoFail() {
        UIUtils.showToast("信息获取失败，请重试");
    }
}
