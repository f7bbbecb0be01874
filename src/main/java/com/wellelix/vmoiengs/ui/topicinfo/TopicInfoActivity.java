/*
 * Shows one topic's detail screen from a TopicBean passed as JSON in the intent, with a header, a
 * banner of PGC articles and a paged list of UGC articles. initView parses the topic and builds
 * the list, setListener wires paging, clicks and likes, and initData fills the header and asks
 * TopicInfoPresenter for both article sets. The presenter answers through the TopicInfoView
 * callbacks further down. Paging state lives in pageNum, startPage and order, which every list
 * request reads through loadData. Publish results and like changes from other screens arrive over
 * EventBus, which is registered in initView and released in onDestroy along with the delayed
 * publish-success dialog.
 */
package com.wellelix.vmoiengs.ui.topicinfo;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.ArticleLabelBean;
import com.wellelix.vmoiengs.bean.LabelArticleBean;
import com.wellelix.vmoiengs.bean.TopicBean;
import com.wellelix.vmoiengs.event.RefreshArticleLikeEvent;
import com.wellelix.vmoiengs.event.TopicPublishEvent;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.common.SelectDialog;
import com.wellelix.vmoiengs.ui.common.Selector3Fragment;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.publish.imgtxt.PublishImgTxtActivity;
import com.wellelix.vmoiengs.ui.publish.video.PublishManager;
import com.wellelix.vmoiengs.ui.report.ReportFragment;
import com.wellelix.vmoiengs.utils.DataFilteringUtils;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.GsonUtils;
import com.wellelix.vmoiengs.utils.SCStatistics;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.ExpandableTextView;
import com.wellelix.vmoiengs.widget.JudgeNestedScrollView;
import com.wellelix.vmoiengs.widget.MaxHeightSmartRefreshLayout;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.wellelix.vmoiengs.widget.banner.BannerViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.liteav.demo.ugccommon.TCVideoJoinChooseActivity;
import com.tencent.liteav.demo.videorecord.TCVideoRecordActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicInfoActivity extends BaseActivity<TopicInfoPresenter> implements TopicInfoView {
    public static final String TOPIC_INFO = "topic_info";

    @BindView(R.id.tv_topic_title)
    MyFontTextView topicTitleTv;
    @BindView(R.id.tv_topic_join_num)
    MyFontTextView topicJoinNumTv;
    @BindView(R.id.ns_topic)
    JudgeNestedScrollView judgeNestedScrollView;
    @BindView(R.id.iv_topic_cover)
    ImageView topicCoverImg;
    @BindView(R.id.tv_topic_info_describe)
    ExpandableTextView topicInfoDescribeTv;
    @BindView(R.id.rv_topic_article)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_topic_article)
    MaxHeightSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_topic_join)
    MyFontTextView topicJoin;
    @BindView(R.id.iv_topic_info_back)
    ImageView ivTopicInfoBack;
    @BindView(R.id.tv_topic_article_head)
    MyFontTextView topicArticleHead;
    @BindView(R.id.expand_collapse)
    MyFontTextView expandCollapse;
    @BindView(R.id.expandable_text)
    MyFontTextView expandableText;
    @BindView(R.id.topic_banner_view)
    BannerViewPager bannerViewPager;
    @BindView(R.id.tv_topic_order_time)
    MyFontTextView orderTimeBtn;
    @BindView(R.id.tv_topic_order_pv)
    MyFontTextView orderPvBtn;
    @BindView(R.id.ll_topic_order)
    LinearLayout orderLayout;

    /**
     * UGC list adapter; its data list is what the click handlers and like updates index by
     * position.
     */
    private TopicUGCAdapter mAdapter;
    private TopicPGCAdapter pgcAdapter;
    /**
     * Next page to request; reset when a startPage response arrives or the empty-list error view
     * is shown, and incremented after every successful response.
     */
    private int pageNum;
    private int startPage = 0;
    private Handler mHandler;
    private TopicBean mTopicInfo;
    private MyThread myThread;
    /**
     * Sort value sent to the presenter: 2 while the time button is selected, 3 while the pv button
     * is; switching it reloads from startPage.
     */
    private int order;

    @Override
    protected TopicInfoPresenter createPresenter() {
        return new TopicInfoPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts at 2 with the time button selected, so the first loadData in initData matches the
        // visible sort state.
        order = 2;
        orderTimeBtn.setSelected(true);
        orderPvBtn.setSelected(false);
        mHandler = new Handler();
        myThread = new MyThread();
        // Paired with unregister in onDestroy; without it the subscriber methods below would never
        // receive TopicPublishEvent or RefreshArticleLikeEvent.
        EventBus.getDefault().register(this);
        String topicInfo = getIntent().getStringExtra(TOPIC_INFO);
        // Every later step dereferences mTopicInfo without a null check, so this relies on the
        // launching intent carrying TOPIC_INFO as TopicBean JSON.
        mTopicInfo = GsonUtils.parse(topicInfo, TopicBean.class);
        // Pull-to-refresh is off and its header collapsed, so paging is driven by load-more and
        // the order buttons.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setHeaderHeight(0);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics exists from API 17 and counts the full display; older versions fall back
        // to getMetrics.
        if (Build.VERSION.SDK_INT >= 17) {
            (TopicInfoActivity.this).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        } else {
            (TopicInfoActivity.this).getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        int heightPixels = dm.heightPixels;
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Caps the list height at the screen height minus 116dp and the status bar, plus 1 px;
        // e.g. a 2340 px screen at density 3 (348 px) with a 72 px status bar gives 2340 - 348 -
        // 72 + 1 = 1921 px.
        mRefreshLayout.setMaxHeight(heightPixels
                - (int) (116 * Resources.getSystem().getDisplayMetrics().density)
                - statusBarHeight + 1);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // Starts with no data; pages are appended in loadUGCTopicSuccess.
        mAdapter = new TopicUGCAdapter(this, null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        //解决闪烁问题
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(mAdapter);
        SCStatistics.topicDetailsVeiwTrack(mTopicInfo.topicId + "", mTopicInfo.topicTitle, mTopicInfo.topicJoinNum + "");
    }

    @Override
    protected void setListener() {
        judgeNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("tag", "=="+orderLayout.getBottom()+"     =="+v.getScrollY());
                // While the order bar's bottom edge is still below the current scroll offset the
                // scroll view's need-scroll flag is set; once scrolled past it, the flag is
                // cleared.
                if (orderLayout.getBottom() > v.getScrollY()) {
                    judgeNestedScrollView.setNeedScroll(true);
                } else {
                    judgeNestedScrollView.setNeedScroll(false);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(startPage);
        });
        // Load-more requests pageNum, which loadUGCTopicSuccess has already advanced past the last
        // page received.
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //普通点击事件
                LabelArticleBean labelArticleBean = mAdapter.getData().get(position);
                // Only items with articleType 2 open the article screen on a plain row tap; other
                // types ignore it.
                if (labelArticleBean.articleType == 2) {
                    intoArticleInfo(mAdapter.getData().get(position));
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeated taps are dropped before any child action runs.
                if (UIUtils.isFastClick()) return;
                switch (view.getId()) {
                    case R.id.iv_ugc_avatar:
                    case R.id.tv_ugc_name:
                        intoAuthor(mAdapter.getData().get(position).authorId);
                        break;
                    case R.id.iv_ugc_report:
                        if (LoginManager.getLoginInfo() == null) {
                            goActivity(LoginActivity.class);
                        } else {
                            ReportFragment.newInstance(1, mAdapter.getData().get(position).articleId + "")
                                    .show(getSupportFragmentManager(), "article_report");
                        }
                        break;
                    case R.id.tv_ugc_like_num:
                        if (LoginManager.getLoginInfo() == null) {
                            goActivity(LoginActivity.class);
                        } else {
                            LabelArticleBean labelArticleBean = mAdapter.getData().get(position);
                            // Sends the item's current like state (1 liked, 0 not) with its type,
                            // id and channel; the list changes only when articleLikeSuccess
                            // reports back.
                            mPresenter.articleLike(labelArticleBean.isLike ? 1 : 0, labelArticleBean.articleType, labelArticleBean.articleId, labelArticleBean.articleChannel);
                        }
                        break;
                }
            }
        });
    }

    private void intoAuthor(String id) {
        Intent intent = new Intent(this, AuthorActivity.class);
        intent.putExtra("author_id", DataFilteringUtils.str2long(id));
        startActivity(intent);
    }

    @OnClick({R.id.iv_topic_info_back, R.id.tv_topic_join,R.id.tv_topic_order_pv,R.id.tv_topic_order_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topic_info_back:
                finish();
                break;
            case R.id.tv_topic_join:
                // A join status of 2 blocks joining with a toast before any login check; otherwise
                // anonymous users go to login and signed-in users choose how to publish.
                if (mTopicInfo.getTopicJoinStatus() == 2) {
                    UIUtils.showToastLong("当前话题暂时不可参与");
                } else if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    showSelectMethod();
                }
                break;
            case R.id.tv_topic_order_time:
                // Both order buttons set the sort, swap the selected state and reload from
                // startPage, which clears the list when the response arrives.
                order = 2;
                orderTimeBtn.setSelected(true);
                orderPvBtn.setSelected(false);
                loadData(startPage);
                break;
            case R.id.tv_topic_order_pv:
                order = 3;
                orderTimeBtn.setSelected(false);
                orderPvBtn.setSelected(true);
                loadData(startPage);
                break;
        }
    }

    private void intoArticleInfo(LabelArticleBean item) {
        Intent intent = new Intent(TopicInfoActivity.this, ArticleInfoActivity.class);
        intent.putExtra("article_id", item.articleId);
        startActivity(intent);
    }

    /**
     * The three options map in order to image-text publishing, recording and picking a local
     * video.
     */
    private void showSelectMethod() {
        Selector3Fragment.newInstance("图文", "拍摄", "本地视频",
                this::intoImgTxt,
                this::intoRecord,
                this::intoChooseVideo)
                .show(getSupportFragmentManager(), "selector_record");
    }

    private void intoImgTxt() {
        Intent intent = new Intent(this, PublishImgTxtActivity.class);
        // Only the topic id goes under the TOPIC_INFO key here, not the JSON this screen received.
        intent.putExtra(TOPIC_INFO, mTopicInfo.topicId);
        startActivity(intent);
    }

    private void intoRecord() {
        // Recording stops here if storage permission had to be requested; the user must tap again
        // after granting it.
        if (!checkPermission()) {
            return;
        }
        ArticleLabelBean label = new ArticleLabelBean();
        label.labelId = mTopicInfo.topicId;
        label.labelName = mTopicInfo.topicTitle;
        // The topic is handed to PublishManager as an ArticleLabelBean before launching, rather
        // than through the intent.
        PublishManager.setLabel(label);
        Intent intent = new Intent(this, TCVideoRecordActivity.class);
        // Record limits are in milliseconds: 5 s minimum, 60 s maximum.
        intent.putExtra("record_config_min_duration", 5 * 1000);
        intent.putExtra("record_config_max_duration", 60 * 1000);
        intent.putExtra("record_config_aspect_ratio", 0);
        intent.putExtra("record_config_recommend_quality", 1);
        intent.putExtra("record_config_home_orientation", 1);
        intent.putExtra("record_config_touch_focus", true);
        intent.putExtra("record_config_go_editer", true);
        startActivity(intent);
    }

    private void intoChooseVideo() {
        // Sets the same PublishManager label as intoRecord before opening the video chooser.
        ArticleLabelBean label = new ArticleLabelBean();
        label.labelId = mTopicInfo.topicId;
        label.labelName = mTopicInfo.topicTitle;
        PublishManager.setLabel(label);
        Intent intent = new Intent(this, TCVideoJoinChooseActivity.class);
        intent.putExtra("CHOOSE_TYPE", 0);
        startActivity(intent);
    }

    /**
     * Returns true below API 23 or when WRITE_EXTERNAL_STORAGE is already granted; otherwise it
     * starts the system request and returns false, so callers must not go on in the same call.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            int result = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            // 0 is PackageManager.PERMISSION_GRANTED, so any other result adds the permission to
            // the request.
            if (result != 0) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            String[] list = new String[permissions.size()];
            if (list.length != 0) {
                ActivityCompat.requestPermissions(this, permissions.toArray(list), 303);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    protected void initData() {
        GlideUtils.load(mContext, mTopicInfo.topicCover, topicCoverImg, 4);
        topicTitleTv.setText(mTopicInfo.topicTitle);
        topicJoinNumTv.setText(UIUtils.getPvNum(mTopicInfo.topicJoinNum) + "人参与");
        topicInfoDescribeTv.setText(mTopicInfo.topicDesc);
        topicInfoDescribeTv.setTypeface(AppManager.typeface55);
        // The banner articles are fetched once with page 0, apart from the paged UGC list.
        mPresenter.loadPGCTopic(mTopicInfo.topicId, 0);
        // pageNum starts at startPage so the first response is handled as a fresh first page.
        pageNum = startPage;
        loadData(pageNum);
        topicArticleHead.setTypeface(AppManager.typeface85);
    }

    private void loadData(int page) {
        mPresenter.loadUGCTopic(mTopicInfo.topicId, order, page);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops a pending publish-success dialog so it cannot run after the activity is destroyed.
        mHandler.removeCallbacks(myThread);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicPublishSuccess(TopicPublishEvent event) {
        if (event.isSuccess) {
            // Shows the publish dialog two seconds after a successful publish event; unsuccessful
            // events show nothing here.
            mHandler.postDelayed(myThread, 2000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLike(RefreshArticleLikeEvent event) {
        // Like changes made on other screens go through the same update path as this screen's own
        // likes, toast included.
        articleLikeSuccess(event.isLike, event.articleId);
    }

    /**
     * Runnable posted to mHandler on the main thread; it only shows the publish-success dialog.
     */
    private class MyThread implements Runnable {
        @Override
        public void run() {
            SelectDialog.newInstance("发布成功\n请等待审核", "知道了", null)
                    .show(getSupportFragmentManager(), "topic_publish");
        }
    }

    @Override
    public void loadPGCTopicSuccess(List<LabelArticleBean> data, int page) {
        // A null or empty result hides the banner; otherwise a new adapter replaces any earlier
        // one and auto-play starts from the first page.
        if (data == null || data.isEmpty()) {
            bannerViewPager.setVisibility(View.GONE);
        } else {
            bannerViewPager.setVisibility(View.VISIBLE);
            bannerViewPager.setPageTransformer(true, new BannerViewPager.CardTransformer());
            pgcAdapter = new TopicPGCAdapter(TopicInfoActivity.this, data);
            // Banner taps open the article at the tapped position in pgcAdapter's data.
            pgcAdapter.setOnItemClickListener(position -> intoArticleInfo(pgcAdapter.getData(position)));
            bannerViewPager.setAdapter(pgcAdapter);
            bannerViewPager.setCurrentItem(0);
            bannerViewPager.startAutoPlay();
        }
    }

    @Override
    public void loadPGCTopicFail() {
        bannerViewPager.setVisibility(View.GONE);
    }

    @Override
    public void loadUGCTopicSuccess(List<LabelArticleBean> data, int page) {
        // Both indicators are finished whichever one started the request.
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A response for startPage means a fresh load (first load, order change or refresh), so
        // old items are cleared and pageNum resynced before the new data is added.
        if (page == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            pageNum = page;
        }
        // Three outcomes: no items at all shows the empty-topic view and ends load-more with its
        // end footer hidden; an empty later page ends load-more keeping the end footer; otherwise
        // the page is appended and load-more re-armed.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(true);
            View layout = getLayoutInflater().inflate(R.layout.layout_topic_empty_view,
                    (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(layout);
        } else if (UIUtils.listIsEmpty(data)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
        // Advances even when the page was empty; e.g. a first response for page 0 leaves pageNum
        // at 1 for the next load-more.
        pageNum++;
    }

    @Override
    public void loadUGCTopicFail() {
        mRefreshLayout.finishLoadMore(0);
        // With nothing shown yet, a tappable error view replaces the list; with items present, the
        // footer switches to its retry state instead.
        if (mAdapter.getData().isEmpty()) {
            View layout = getLayoutInflater().inflate(R.layout.layout_net_error,
                    (ViewGroup) mRecyclerView.getParent(), false);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads pageNum at tap time, after it has been reset to startPage, so a retry
                    // reloads from the first page.
                    loadData(pageNum);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mAdapter.setEmptyView(layout);
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void articleLikeSuccess(boolean isLike, String articleId) {
        UIUtils.showToast(isLike ? "点赞成功" : "取消点赞成功");
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // Calls equals on each item's articleId, so items must carry a non-null id.
            if (mAdapter.getData().get(i).articleId.equals(articleId)) {
                mAdapter.getData().get(i).isLike = isLike;
                if (mAdapter.getData().get(i).isLike) {
                    mAdapter.getData().get(i).likeNum++;
                } else {
                    mAdapter.getData().get(i).likeNum--;
                }
                mAdapter.notifyItemChanged(i, "update");
                break;
            }
        }
    }

    @Override
    public void articleLikeFail(boolean isLike) {
        // Picks the like or unlike failure toast from isLike; the list is left unchanged.
        UIUtils.showToast(isLike ? "点赞失败，请重试" : "取消点赞失败，请重试");
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_topic_info;
    }
}
