/*
 * Shows a paged, pull-to-refresh list of the user's video articles and lets the user open,
 * re-edit, delete or add videos. Page loads and deletions go through MyVideoPresenter, which
 * answers through the MyVideoView callbacks. pageNum holds the next page to request and moves
 * forward after every successful reply. An edit mode, toggled from the header, turns row taps into
 * selection toggles that keep each bean's isSelected flag and deleteList in step; the adapter is
 * told of the mode so it can show checkboxes. An EventBus subscription patches rows in place when
 * a re-edited video is saved elsewhere.
 */
package com.wellelix.vmoiengs.ui.myvideo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.MyVideoBean;
import com.wellelix.vmoiengs.bean.VideoInfoBean;
import com.wellelix.vmoiengs.event.MyVideoRefreshEvent;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.common.SelectDialog;
import com.wellelix.vmoiengs.ui.common.SelectorFragment;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.publish.video.PublishActivity;
import com.wellelix.vmoiengs.ui.publish.video.PublishManager;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.utils.bar.MyBar;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.wellelix.vmoiengs.widget.MyLoadMoreView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.liteav.demo.ugccommon.TCVideoJoinChooseActivity;
import com.tencent.liteav.demo.videorecord.TCVideoRecordActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import um.lugq.socialsdk.GsonUtil;

public class MyVideoActivity extends BaseActivity<MyVideoPresenter>  implements MyVideoView{
    @BindView(R.id.tv_my_video_edit)
    MyFontTextView editTv;
    @BindView(R.id.rl_my_video)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_my_video)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_delete)
    FrameLayout deleteLayout;
    @BindView(R.id.tv_update_video)
    MyFontTextView updateBtn;
    private MyVideoAdapter mAdapter;
    /**
     * First page number; a reply carrying this page number replaces the list instead of appending
     * to it.
     */
    private int startPage =1;
    /**
     * Next page to request: set to startPage before the first load and incremented by loadSuccess
     * after each reply.
     */
    private int pageNum;
    /**
     * Created only when edit mode is entered, so it stays null until the first edit toggle; it
     * holds the adapter's own bean objects.
     */
    private List<MyVideoBean> deleteList;
    /**
     * Mirrors the adapter's flag set through setEdit; the two are always changed together.
     */
    private boolean isEdit =false;

    @Override
    protected int getRootView() {
        return R.layout.activity_my_video;
    }

    @OnClick({R.id.ic_my_video_back, R.id.tv_my_video_edit, R.id.tv_my_video_delete,
            R.id.tv_update_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_my_video_back:
                finish();
                break;
            case R.id.tv_update_video:
                // Adding a video needs a login, so without login info the user goes to the login
                // screen instead of the source picker.
                if (LoginManager.getLoginInfo() == null) {
                    goActivity(LoginActivity.class);
                } else {
                    showSelectRecord();
                }
                break;
            case R.id.tv_my_video_edit:
                // Leaving edit mode clears every selection flag and empties deleteList, so no
                // stale checks appear when edit mode is entered again.
                if (isEdit) {
                    isEdit =false;
                    for (MyVideoBean allBean : mAdapter.getData()) {
                        allBean.isSelected = false;
                    }
                    deleteList.clear();
                    editTv.setText("编辑");
                    deleteLayout.setVisibility(View.GONE);
                    updateBtn.setVisibility(View.VISIBLE);
                }else{
                    isEdit = true;
                    deleteList = new ArrayList<>();
                    editTv.setText("取消");
                    deleteLayout.setVisibility(View.VISIBLE);
                    updateBtn.setVisibility(View.GONE);
                }
                // The adapter reads its edit flag in convert to show or hide the checkboxes, so a
                // full rebind follows each switch.
                mAdapter.setEdit(isEdit);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_my_video_delete:
                // The confirmation dialog appears only when at least one row is selected.
                if (!UIUtils.listIsEmpty(deleteList)) {
                    showMyVideoDialog();
                }
                break;
        }
    }

    @Override
    protected MyVideoPresenter createPresenter() {
        return new MyVideoPresenter();
    }

    @Override
    protected void preLoad() {
        MyBar.setStatusBarLightMode(this, -526345);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These labels are static fields, so the assignments change the text of every
        // ClassicsHeader in the process, not only this screen's.
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
        ClassicsHeader.REFRESH_HEADER_LASTTIME = "上次更新 M-d HH:mm";
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh(true);
        // A zero rebound duration and a zero finish duration make the header snap back as soon as
        // a refresh ends.
        mRefreshLayout.setReboundDuration(0);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setFinishDuration(0));
        // Paired with the unregister in onDestroy; refreshSelected receives events only between
        // the two.
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // Starts with no data; rows arrive through loadSuccess.
        mAdapter =new MyVideoAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        deleteLayout.setVisibility(View.GONE);
        updateBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListener() {
        // Pull-to-refresh always asks for startPage, so loadSuccess treats the reply as a reload;
        // reaching the list end asks for pageNum, the next page.
        mRefreshLayout.setOnRefreshListener(layout -> loadData(startPage));
        mAdapter.setOnLoadMoreListener(() -> loadData(pageNum), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows with articleState 9, which the adapter draws with the uploading label and
            // tv_hind_transcoding, ignore taps in both modes.
            if (mAdapter.getData().get(position).articleState == 9) {
                return;
            }
            // In edit mode a tap toggles selection: the bean's flag and its membership in
            // deleteList change together so the two never disagree.
            if (isEdit) {
                if (mAdapter.getData().get(position).isSelected) {
                    mAdapter.getData().get(position).isSelected = false;
                    deleteList.remove(mAdapter.getData().get(position));
                }else{
                    deleteList.add(mAdapter.getData().get(position));
                    mAdapter.getData().get(position).isSelected = true;
                }
                mAdapter.notifyDataSetChanged();
            }else{
                intoArticle(mAdapter.getData().get(position));
            }
        });
        // The edit icon follows the same rule: in edit mode it toggles selection like a row tap,
        // otherwise it opens the re-edit screen.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mAdapter.getData().get(position).articleState == 9) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_my_video_edit:
                    if (isEdit) {
                        if (mAdapter.getData().get(position).isSelected) {
                            mAdapter.getData().get(position).isSelected = false;
                            deleteList.remove(mAdapter.getData().get(position));
                        }else{
                            deleteList.add(mAdapter.getData().get(position));
                            mAdapter.getData().get(position).isSelected = true;
                        }
                        mAdapter.notifyDataSetChanged();
                    }else{
                        intoEditPublish(mAdapter.getData().get(position));
                    }
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // With startPage 1 the first request asks for page 1, and loadSuccess then moves pageNum
        // to 2.
        pageNum = startPage;
        loadData(pageNum);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no event reaches this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /*编辑*/
    private void intoEditPublish(MyVideoBean myVideoBean) {
        // Whatever label PublishManager held is reset to null before every entry into the publish
        // flow here, recording and local pick included, so nothing carries over from an earlier
        // flow.
        PublishManager.setLabel(null);
        // videoContent is a JSON string; the parsed VideoInfoBean supplies the url, size, name and
        // description extras below.
        VideoInfoBean videoInfoBean = GsonUtil.GsonToBean(myVideoBean.videoContent,VideoInfoBean.class);
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("id",myVideoBean.id);
        intent.putExtra("type",4);
        intent.putExtra("coverpath",myVideoBean.articleCover);
        intent.putExtra("path", videoInfoBean.url);
        // video_length is multiplied by 1000 as a long, so 12 becomes 12000, and the long product
        // cannot overflow int.
        intent.putExtra("duration", videoInfoBean.video_length*1000L);
        intent.putExtra("resolution", -1);
        intent.putExtra("width", videoInfoBean.video_width);
        intent.putExtra("height", videoInfoBean.video_height);
        intent.putExtra("isReedit",true);
        intent.putExtra("title",myVideoBean.articleTitle);
        intent.putExtra("describe",myVideoBean.articleDescribe);
        intent.putExtra("videoName",videoInfoBean.video_name);
        intent.putExtra("videoDes",videoInfoBean.desc);
        intent.putExtra("old_label_list", GsonUtil.GsonString(myVideoBean.articleLabelList));
        // ext must be non-null for this bean, otherwise this line throws NullPointerException.
        intent.putExtra("video_task_id",myVideoBean.ext.video_task_id);
        startActivity(intent);
    }

    /*选择发布选择*/
    private void showSelectRecord() {
        // The first choice opens the recorder, the second the local video picker.
        SelectorFragment.newInstance(
                "拍摄",
                "本地视频",
                () -> intoRecord(),
                () -> intoChooseVideo())
                .show(getSupportFragmentManager(), "selector_record");
    }

    private void intoRecord() {
        // When the permission is missing, checkPermission has just asked for it and the recorder
        // is not opened; the user taps again once it is granted.
        if (!checkPermission()) {
            return;
        }
        PublishManager.setLabel(null);
        Intent intent = new Intent(MyVideoActivity.this, TCVideoRecordActivity.class);
        intent.putExtra("record_config_min_duration", 5000); //视频录制限定最小时长，单位毫秒
        intent.putExtra("record_config_max_duration", 60000);//视频录制限定最大时长，单位毫秒
        intent.putExtra("record_config_aspect_ratio", 0);//定义视频比例
        intent.putExtra("record_config_recommend_quality", 1);//定义视频分辨率
        intent.putExtra("record_config_home_orientation", 1);//定义录制方向
        intent.putExtra("record_config_touch_focus", true);//手动对焦
        intent.putExtra("record_config_go_editer", true);//录制后进入编辑
        startActivity(intent);
    }

    private void intoChooseVideo() {
        PublishManager.setLabel(null);
        Intent intent = new Intent(this, TCVideoJoinChooseActivity.class);
        intent.putExtra("CHOOSE_TYPE", 0);
        startActivity(intent);
    }

    /**
     * 录制前检查外部存储权限，未授予时申请
     */
    private boolean checkPermission() {
        // Runtime permission checks apply from API 23 on; on older versions true is returned
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // False is returned as soon as a request is issued, whatever the user later answers.
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),303);
                return false;
            }
        }
        return true;
    }

    private void showMyVideoDialog() {
        // Confirming hands deleteList itself to the presenter, and the same list object comes back
        // in deleteMyVideoSuccess.
        SelectDialog.newInstance("确定删除已选内容？", "取消", "确认",
                null,
                new SelectDialog.DialogRightOnClickListener() {
                    @Override
                    public void rightClick() {
                        mPresenter.deleteMyVideo(deleteList);
                    }
                })
                .show(getSupportFragmentManager(), "my_video");
    }

    private void intoArticle(MyVideoBean  myVideoBean) {
        Intent intent = new Intent(this, ArticleInfoActivity.class);
        // The detail screen is opened by articleId, not by the id used for re-editing.
        intent.putExtra("article_id", myVideoBean.articleId);
        startActivity(intent);
    }

    private void loadData(int pahgeNum){
        mPresenter.loadMyVideo(pahgeNum);
    }

    /**
     * 更新
     */
    @Subscribe
    public void refreshSelected(MyVideoRefreshEvent event) {
        // Every row whose id matches gets the new title, description and labels; publishStatus 3
        // gives state 3 (draft label), any other status gives 5 (uploading label, edit icon
        // hidden). One full rebind follows the loop.
        if (event != null) {
            for (MyVideoBean item : mAdapter.getData()) {
                if (item.id == event.id) {
                    item.articleTitle = event.title;
                    item.articleDescribe = event.describe;
                    item.articleLabelList = event.articleLabelList;
                    item.articleState =
                            event.publishStatus == 3 ? 3 : 5;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadSuccess(List<MyVideoBean> list, int pageNum) {
        // Both finish calls run on every reply, because the reply does not say whether a refresh
        // or a load-more started it.
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // A reply for startPage is a reload: old rows are dropped and pageNum is set to that page
        // before the increment below.
        if (pageNum == startPage) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            this.pageNum = pageNum;
        }
        // If nothing is loaded at all, an empty view is shown and load-more ends with its footer
        // hidden; an empty page after earlier rows ends load-more with the end footer shown;
        // otherwise the page is appended and further loads stay allowed.
        if (UIUtils.listIsEmpty(mAdapter.getData()) && UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(true);
            View view = getLayoutInflater().inflate(R.layout.layout_empty_view,
                    (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(view);
        } else if (UIUtils.listIsEmpty(list)) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
        // Runs in every case: a reply for page 1 leaves pageNum at 2, so the next load-more asks
        // for page 2.
        this.pageNum++;
    }

    @Override
    public void loadFail() {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
        // With no rows, the error layout becomes the empty view and a tap on it retries; pageNum
        // is reset first, so that retry asks for startPage. With rows, only the load-more footer
        // shows the failure.
        if (mAdapter.getData().isEmpty()) {
            View view = getLayoutInflater().inflate(R.layout.layout_net_error,
                    (ViewGroup) mRecyclerView.getParent(), false);
            view.setOnClickListener(v -> {
                loadData(pageNum);
                // Reports the click to the Sensors Data analytics SDK.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mAdapter.setEmptyView(view);
            pageNum = startPage;
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void deleteMyVideoSuccess(List<MyVideoBean> deleteBeanList) {
        for (MyVideoBean allBean :mAdapter.getData()) {
            allBean.isSelected = false;
        }
        // removeAll must run before deleteList.clear(), because deleteBeanList is the same list
        // object as deleteList and clearing first would leave nothing to remove; edit mode is then
        // left just as the header toggle does.
        mAdapter.getData().removeAll(deleteBeanList);
        isEdit =false;
        deleteList.clear();
        editTv.setText("编辑");
        deleteLayout.setVisibility(View.GONE);
        updateBtn.setVisibility(View.VISIBLE);
        mAdapter.setEdit(isEdit);
        mAdapter.notifyDataSetChanged();
        UIUtils.showToast("删除成功");
    }

    @Override
    public void deleteMyVideoFail() {
        // Selection and edit mode stay as they were, so the user can confirm the delete again.
        UIUtils.showToast("删除失败");
    }
}
