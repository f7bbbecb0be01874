/*
 * Collects a title, a description and labels for a recorded video, then publishes or saves it. A
 * new video first gets an upload signature from the shared VideoDataMgr. It is then uploaded
 * through TXUGCPublish while a VideoWorkProgressFragment shows progress, and the returned details
 * go to the presenter. A re-edit skips the upload and sends the stored values directly.
 * publishStatus carries the chosen action (1 publish, 3 save) from the button or BackFragment into
 * the request map and the result callbacks. Label choice is held three ways: an index set for the
 * picker, selectedLabelList and the topics id list.
 */
package com.wellelix.vmoiengs.ui.publish.video;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.ArticleLabelBean;
import com.wellelix.vmoiengs.bean.VideoInfoBean;
import com.wellelix.vmoiengs.event.MainRefreshEvent;
import com.wellelix.vmoiengs.event.MyVideoRefreshEvent;
import com.wellelix.vmoiengs.event.RefreshLoginInfoEvent;
import com.wellelix.vmoiengs.event.TopicPublishEvent;
import com.wellelix.vmoiengs.ui.common.SelectDialog;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.my.MyInfoManager;
import com.wellelix.vmoiengs.ui.myvideo.MyVideoActivity;
import com.wellelix.vmoiengs.ui.publish.server.PublishSigListener;
import com.wellelix.vmoiengs.ui.publish.server.VideoDataMgr;
import com.wellelix.vmoiengs.ui.publish.upload.TXUGCPublish;
import com.wellelix.vmoiengs.ui.publish.upload.TXUGCPublishTypeDef;
import com.wellelix.vmoiengs.utils.GsonUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.liteav.demo.common.view.VideoWorkProgressFragment;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishActivity extends BaseActivity<PublishPresenter> implements PublishView {
    public static final String TAG = PublishActivity.class.getSimpleName();
    /**
     * Intent key under which a re-edit passes the previously chosen labels as a JSON list.
     */
    public static final String OLD_LABEL_LIST = "old_label_list";
    @BindView(R.id.et_publish_title)
    EditText titleEdit;
    @BindView(R.id.et_publish_des)
    EditText desEdit;
    @BindView(R.id.tv_publish_title_num)
    TextView titleNum;
    @BindView(R.id.tv_publish_des_num)
    TextView desNum;
    @BindView(R.id.video_view)
    JzvdStd videoView;
    @BindView(R.id.tv_publish_label)
    MyFontTextView labelText;
    @BindView(R.id.tv_publish_cancel)
    MyFontTextView cancel;
    @BindView(R.id.tv_publish_publish)
    MyFontTextView publish;
    /**
     * All labels fetched by the presenter; the list stays empty until the label field is first
     * tapped.
     */
    private List<ArticleLabelBean> allLabelBeans;
    /**
     * Labels currently chosen; it is restored from the intent on re-edit and rebuilt by the picker
     * callback.
     */
    private List<ArticleLabelBean> selectedLabelList;
    /**
     * Indices into allLabelBeans of the chosen labels, passed to the picker so it can preselect
     * them; null until a pick is made or labels arrive during a re-edit.
     */
    private Set<Integer> mSelectedSet;
    /**
     * Label ids sent as the topic field; publishing requires at least one.
     */
    private List<Long> topics;
    private String title, describe;
    private String mVideoPath, mCoverImagePath;
    private int mVideoSource;
    /**
     * 1 when publishing, 3 when saving; it is sent as the status field and selects the failure
     * toast and the success path.
     */
    private int publishStatus;
    private long mVideoDuration;
    private int mVideoResolution;
    private int mVideoWidth;
    private int mVideoHeight;
    private PublishSigListener mPublishSigListener;
    private VideoWorkProgressFragment mWorkLoadingProgress;
    /**
     * Set by the signature listener and read by publishToTX.
     */
    private String signature;
    private TXUGCPublish mTXugcPublish;
    private boolean isReedit;
    private String videoName, videoDes, videoTaskId;
    private long id;


    @Override
    protected int getRootView() {
        return R.layout.activity_publish_video;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        allLabelBeans = new ArrayList<>();
        selectedLabelList = new ArrayList<>();
        topics = new ArrayList<>();
        // Defaults apply when an extra is missing; for example, no width or height extras give 360
        // by 640.
        mVideoSource = getIntent().getIntExtra("type", 4);
        mVideoPath = getIntent().getStringExtra("path");
        mCoverImagePath = getIntent().getStringExtra("coverpath");
        mVideoDuration = getIntent().getLongExtra("duration", 0);
        mVideoResolution = getIntent().getIntExtra("resolution", -1);
        mVideoWidth = getIntent().getIntExtra("width", 360);
        mVideoHeight = getIntent().getIntExtra("height", 640);
        isReedit = getIntent().getBooleanExtra("isReedit", false);
        // A re-edit restores the earlier title, description and labels, plus the identifiers
        // rePublishMyVideo sends back.
        if (isReedit) {
            title = getIntent().getStringExtra("title");
            titleEdit.setText(title);
            // The counter shows the length against the limit; for example, a 12-character title
            // gives 12/50.
            titleNum.setText(titleEdit.getText().toString().length() + "/50");
            describe = getIntent().getStringExtra("describe");
            desEdit.setText(describe);
            desNum.setText(desEdit.getText().toString().length() + "/200");
            String label = getIntent().getStringExtra(OLD_LABEL_LIST);
            Type listType = new TypeToken<List<ArticleLabelBean>>() {
            }.getType();
            List<ArticleLabelBean> oldSelected = GsonUtils.parse(label, listType);
            // A null parse result leaves the restored label list empty.
            if (oldSelected != null) {
                selectedLabelList.addAll(oldSelected);
            }
            // setLabel fills topics here, so a re-edit can be published without reopening the
            // picker.
            if (!selectedLabelList.isEmpty()) {
                setLabel();
            }
            videoName = getIntent().getStringExtra("videoName");
            videoDes = getIntent().getStringExtra("videoDes");
            videoTaskId = getIntent().getStringExtra("video_task_id");
            id = getIntent().getLongExtra("id", 0);
        }
        // NORMAL_ORIENTATION is a static field of the player class, so this setting affects every
        // JzvdStd instance, not only this one.
        JzvdStd.NORMAL_ORIENTATION = Surface.ROTATION_90;
        videoView.setUp(mVideoPath + "", "", Jzvd.SCREEN_WINDOW_LIST);
        if (mCoverImagePath != null && !mCoverImagePath.isEmpty()) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // The cover is read from the local file and kept out of Glide's disk cache.
            Glide.with(this).load(Uri.fromFile(new File(mCoverImagePath))).apply(options).into(videoView.thumbImageView);
        }
        // Callbacks for the request started in getPublishSig. Success stores the signature and
        // starts the upload; failure closes the progress dialog and reports through
        // publishVideoFail.
        mPublishSigListener = new PublishSigListener() {
            @Override
            public void onSuccess(String sig) {
                signature = sig;
                publishToTX();
            }

            @Override
            public void onFail(int errorCode) {
                if (mWorkLoadingProgress != null && mWorkLoadingProgress.isAdded()) {
                    mWorkLoadingProgress.dismiss();
                }
                publishVideoFail();
            }
        };
        // The listener is registered on the singleton VideoDataMgr, which delivers the result of
        // getPublishSig.
        VideoDataMgr.getInstance().setPublishSigListener(mPublishSigListener);
    }

    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter();
    }

    @Override
    protected void setListener() {
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watchers keep title and describe in step with the fields; validation and
                // both request maps read these values.
                title = s.toString();
                titleNum.setText(title.length() + "/50");
            }
        });
        desEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                describe = s.toString();
                desNum.setText(describe.length() + "/200");
            }
        });

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly; it opens the save, abandon or cancel dialog.
        showBack();
    }

    @OnClick({R.id.tv_publish_cancel, R.id.tv_publish_label, R.id.tv_publish_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_cancel:
                showBack();
                break;
            case R.id.tv_publish_label:
                // Labels are fetched only once; getLabelSuccess opens the picker, and later taps
                // reuse the cached list.
                if (allLabelBeans == null || allLabelBeans.isEmpty()) {
                    mPresenter.getLabel();
                } else {
                    showLabel();
                }
                break;
            case R.id.tv_publish_publish:
                // A title and at least one label are required before anything is sent.
                if (TextUtils.isEmpty(title)) {
                    UIUtils.showToast("您还没有填写标题");
                    return;
                }
                if (topics == null || topics.isEmpty()) {
                    UIUtils.showToast("您还没有选择标签");
                    return;
                }
                publishStatus = 1;
                showLoading("发布中……");
                // A re-edit sends the stored details straight to the presenter, while a new video
                // first needs a signature and an upload.
                if (isReedit) {
                    rePublishMyVideo();
                } else {
                    getPublishSig();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(RefreshLoginInfoEvent event) {
        mPresenter.getMyInfo();
    }

    @Override
    public void getLabelSuccess(List<ArticleLabelBean> labelArticleListBeans) {
        this.allLabelBeans = labelArticleListBeans;
        // On re-edit, each restored label is matched by labelId to its first index in the fetched
        // list, and restored labels with no match add nothing. For example, restored ids 7 and 9,
        // where only 9 appears (at index 2), give the set {2}.
        if (isReedit) {
            mSelectedSet = new HashSet<>();
            for (int i = 0; i < selectedLabelList.size(); i++) {
                for (int j = 0; j < labelArticleListBeans.size(); j++) {
                    if (selectedLabelList.get(i).labelId == labelArticleListBeans.get(j).labelId) {
                        mSelectedSet.add(j);
                        break;
                    }
                }
            }
        }
        showLabel();
    }


    @Override
    public void getLabelFail() {
        Toast.makeText(this, "网络错误，请点击重试", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void publishVideoSuccess() {
        dismissLoading();
        // A save closes the screen at once. A publish either shows a confirmation that leads to
        // MyVideoActivity or, when PublishManager holds a label, posts a sticky TopicPublishEvent
        // and closes.
        if (publishStatus == 3) {
            finish();
        } else {
            if (PublishManager.getLabel() == null) {
                SelectDialog.newInstance("发布成功\n请等待审核", "知道了", () -> closeActivity()).show(getSupportFragmentManager(), "publish");
            } else {
                EventBus.getDefault().postSticky(new TopicPublishEvent(true));
                finish();
            }
        }
    }

    private void closeActivity() {
        // The event is sticky, so a subscriber that registers later still receives the refresh
        // request.
        EventBus.getDefault().postSticky(new MainRefreshEvent(MainRefreshEvent.PUBLISH_CODE));
        // Any MyVideoActivity already on the stack is finished before goActivityAndFinish is
        // called with that class.
        if (ActivityUtils.isActivityExistsInStack(MyVideoActivity.class)) {
            ActivityUtils.finishActivity(MyVideoActivity.class);
        }
        goActivityAndFinish(MyVideoActivity.class);
    }

    @Override
    public void publishVideoFail() {
        dismissLoading();
        // The toast depends on the action that started the request; other status values show
        // nothing.
        if (publishStatus == 1) {
            UIUtils.showToast("发布失败请重试");
        } else if (publishStatus == 3) {
            UIUtils.showToast("保存失败请重试");
        }
    }

    @Override
    public void rePublishVideoSuccess() {
        dismissLoading();
        // Passes the edited fields and record id to MyVideoRefreshEvent subscribers before
        // closing.
        EventBus.getDefault().post(new MyVideoRefreshEvent(id, publishStatus, title, describe, selectedLabelList));
        finish();
    }

    @Override
    public void rePublishVideoFail() {
        dismissLoading();
        if (publishStatus == 1) {
            UIUtils.showToast("发布失败请重试");
        } else if (publishStatus == 3) {
            UIUtils.showToast("保存失败请重试");
        }
    }

    private void showLabel() {
        PublishLabelFragment publishLabelFragment =
                PublishLabelFragment.newInstance(allLabelBeans, mSelectedSet, mSelectedSet -> {
                    selectedLabelList.clear();
                    this.mSelectedSet = mSelectedSet;
                    for (Integer integer : this.mSelectedSet) {
                        selectedLabelList.add(allLabelBeans.get(integer));
                    }
                    setLabel();
                });
        publishLabelFragment.show(getSupportFragmentManager(), "publish_label");
    }


    private void setLabel() {
        // Rebuilds the display text and topics from selectedLabelList; for example, labels A (id
        // 7) and B (id 9) give "#A# #B# " and [7, 9].
        topics.clear();
        StringBuilder builder = new StringBuilder();
        for (ArticleLabelBean bean : selectedLabelList) {
            builder.append("#").append(bean.labelName).append("# ");
            topics.add(bean.labelId);
        }
        labelText.setText(builder.toString());
    }

    public void showBack() {
        BackFragment.newInstance(new BackFragment.SelectorListener() {

            @Override
            public void selectorSave() {
                // Saving follows the publish path with status 3, so the request differs only in
                // its status field and messages.
                publishStatus = 3;
                showLoading("保存中……");
                if (isReedit) {
                    rePublishMyVideo();
                } else {
                    getPublishSig();
                }
            }

            @Override
            public void selectorAbandon() {
                finish();
            }
        }).show(getSupportFragmentManager(), "publish_back");
    }

    /**
     * 从后台获取发布的签名
     */
    private void getPublishSig() {
        // Without a cached profile, loading is cleared and login opens instead, and the user must
        // press publish or save again.
        if (MyInfoManager.getMyInfo() == null) {
            dismissLoading();
            goActivity(LoginActivity.class);
            return;
        }
        // The progress dialog is created on first use and reused by later attempts.
        if (mWorkLoadingProgress == null) {
            mWorkLoadingProgress = VideoWorkProgressFragment.newInstance(publishStatus == 3 ? "保存中..." : "发布中...");
            mWorkLoadingProgress.setOnClickStopListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Stopping has an effect only after the publisher exists, which happens once
                    // the signature has arrived.
                    if (mTXugcPublish != null) {
                        mTXugcPublish.canclePublish();
                        mWorkLoadingProgress.setProgress(0);
                        mWorkLoadingProgress.dismiss();
                        dismissLoading();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        mWorkLoadingProgress.setProgress(0);
        mWorkLoadingProgress.show(getSupportFragmentManager(), "progress_dialog");
        // The result comes back through the mPublishSigListener registered in initView.
        VideoDataMgr.getInstance().getPublishSig();
    }

    private void publishToTX() {
        // A new publisher is created for each upload and kept so the stop button can cancel it.
        mTXugcPublish = new TXUGCPublish(getApplicationContext(), "customID");
        mTXugcPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                LogUtils.d(TAG, "onPublishProgress [" + uploadBytes + "/" + totalBytes + "]");
                // The percentage is computed in long arithmetic before the cast; for example, 512
                // of 2048 bytes gives 25.
                mWorkLoadingProgress.setProgress((int) (uploadBytes * 100 / totalBytes));
            }

            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                LogUtils.d(TAG, "onPublishComplete [" + result.retCode + "/" + (result.retCode == 0 ? result.videoURL : result.descMsg) + "]");
                if (mWorkLoadingProgress != null && mWorkLoadingProgress.isAdded()) {
                    mWorkLoadingProgress.dismiss();
                }
                // A retCode of zero passes the returned id, URLs and message to publishMyVideo;
                // any other code ends in publishVideoFail.
                if (result.retCode == 0) {
                    publishMyVideo(result);
                } else {
                    // Connection errors and other errors differ only in their log message; both
                    // report failure.
                    if (result.descMsg.contains("java.net.UnknownHostException") || result.descMsg.contains("java.net.ConnectException")) {
                        LogUtils.w(TAG, "网络连接断开，视频上传失败" + result.descMsg);
                    } else {
                        LogUtils.w(TAG, "发布失败，errCode = " + result.retCode + ", msg = " + result.descMsg);
                    }
                    publishVideoFail();
                }
            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = mVideoPath;
        param.coverPath = mCoverImagePath;
        // The current time in the file name makes it unique for each upload.
        param.fileName = "HK_VIDEO_" + System.currentTimeMillis();
        mTXugcPublish.publishVideo(param);
    }

    private void publishMyVideo(TXUGCPublishTypeDef.TXPublishResult result) {
        VideoInfoBean videoInfoBean = new VideoInfoBean();
        videoInfoBean.video_name = result.videoId;
        videoInfoBean.desc = result.descMsg;
        videoInfoBean.url = result.videoURL;
        videoInfoBean.video_width = mVideoWidth;
        videoInfoBean.video_height = mVideoHeight;
        // Integer division truncates; for example, a duration of 15500 becomes 15.
        videoInfoBean.video_length = (int) (mVideoDuration / 1000);
        Map<String, Object> map = new HashMap<>();
        map.put("pub_time", System.currentTimeMillis());
        map.put("creator", MyInfoManager.getMyInfo().authorName);
        map.put("title", title);
        map.put("summary", describe);
        // The cover is sent as a one-element JSON array string; for example, c.jpg gives
        // ["c.jpg"].
        map.put("cover", "[\"" + result.coverURL + "\"]");
        String video = GsonUtils.parseString(videoInfoBean);
        map.put("content", video);
        map.put("video_length", mVideoDuration / 1000);
        map.put("media_id", LoginManager.getMyMediaId());
        // A label held by PublishManager is appended to a copy, so topics keeps only the picked
        // ids; for example, [7, 9] plus 12 gives [7, 9, 12].
        if (PublishManager.getLabel() != null) {
            List<Long> allTopics = new ArrayList<>(topics);
            allTopics.add(PublishManager.getLabel().labelId);
            map.put("topic", allTopics);
        } else {
            map.put("topic", topics);
        }
        map.put("status", publishStatus);
        map.put("sourceType", 5);
        map.put("contentType", 2);
        // The uploaded video's id serves as both video_name and videoTaskId.
        map.put("videoTaskId", result.videoId);
        mPresenter.publishVideo(map);
    }

    private void rePublishMyVideo() {
        // Builds the same map from intent values instead of an upload result. It uses the local
        // cover path, adds the record id and does not add PublishManager's label.
        VideoInfoBean videoInfoBean = new VideoInfoBean();
        videoInfoBean.video_name = videoName;
        videoInfoBean.desc = videoDes;
        videoInfoBean.url = mVideoPath;
        videoInfoBean.video_width = mVideoWidth;
        videoInfoBean.video_height = mVideoHeight;
        videoInfoBean.video_length = (int) (mVideoDuration / 1000);

        Map<String, Object> map = new HashMap<>();

        map.put("pub_time", System.currentTimeMillis());
        // An empty creator is sent when no profile is cached.
        map.put("creator", MyInfoManager.getMyInfo() == null ? "" : MyInfoManager.getMyInfo().authorName);
        map.put("title", title);
        map.put("summary", describe);
        map.put("cover", "[\"" + mCoverImagePath + "\"]");
        String video = GsonUtils.parseString(videoInfoBean);
        map.put("content", video);
        map.put("video_length", mVideoDuration / 1000);
        map.put("media_id", LoginManager.getMyMediaId());
        map.put("topic", topics);
        map.put("status", publishStatus);
        map.put("sourceType", 5);
        map.put("contentType", 2);
        map.put("videoTaskId", videoTaskId);
        map.put("id", id);
        mPresenter.rePublishVideo(map);
    }

}
