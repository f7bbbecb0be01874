/*
 * Screen for writing a text post with up to nine images under one topic. selectList holds the
 * picker's LocalMedia and selectImgList holds the same items as ImgBean, at matching indexes.
 * Picker results, sticky events and deletions rewrite both lists, then refresh the adapter.
 * Sending publishes at once when no image is chosen; otherwise the presenter uploads the images
 * first and publishing follows updateFileSuccess. Failures turn the send button back on, and
 * success shows a dialog that closes the screen.
 */
package com.wellelix.vmoiengs.ui.publish.imgtxt;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.ImgBean;
import com.wellelix.vmoiengs.ui.common.SelectDialog;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.my.MyInfoManager;
import com.wellelix.vmoiengs.utils.GsonUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.FullyGridLayoutManager;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description：发布文章
 */
public class PublishImgTxtActivity extends BaseActivity<PublishImgTxtPresenter> implements PublishImgTxtView {
    @BindView(R.id.et_publish_img_txt)
    EditText editView;
    @BindView(R.id.rv_publish_img_txt)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_publish_img_txt_send)
    MyFontTextView sendBtn;

    /**
     * Intent extra holding the topic id; a missing extra leaves topicId at 0.
     */
    public static final String TOPIC_INFO = "topic_info";

    /**
     * Index i here and in selectImgList describe the same image; the delete handler and showBigImg
     * both rely on that.
     */
    private List<LocalMedia> selectList;
    private List<ImgBean> selectImgList;
    private ImgTxtAdapter mAdapter;

    private long topicId;

    @OnClick({R.id.tv_publish_img_txt_back, R.id.tv_publish_img_txt_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Leaves at once when there is no text and no image, and otherwise asks for
            // confirmation first; onBackPressed applies the same rule.
            case R.id.tv_publish_img_txt_back:
                UIUtils.hideKeyboard(editView);
                if (TextUtils.isEmpty(editView.getText().toString()) && UIUtils.listIsEmpty(selectList)) {
                    finish();
                } else {
                    SelectDialog.newInstance("确定放弃发布内容么？", "取消",
                            "确认", null, new SelectDialog.DialogRightOnClickListener() {
                                @Override
                                public void rightClick() {
                                    finish();
                                }
                            }).show(getSupportFragmentManager(), "publish_txt_img");
                }
                break;
            case R.id.tv_publish_img_txt_send:
                UIUtils.hideKeyboard(editView);
                // A post needs text or at least one image; either one is enough.
                if (TextUtils.isEmpty(editView.getText().toString()) && UIUtils.listIsEmpty(selectList)) {
                    UIUtils.showToast("内容不能为空");
                    return;
                }
                showLoading("发表中...");
                // Stays disabled until a failure callback turns it back on, so a second tap cannot
                // start another send; after success it stays disabled.
                sendBtn.setClickable(false);
                if (UIUtils.listIsEmpty(selectList)) {
                    publishImgTxt();
                } else {
                    // Upload starts at index 0, and publishing happens only in updateFileSuccess.
                    mPresenter.updateImageFile(selectImgList, 0);
                }
                break;
        }
    }

    @Override
    protected PublishImgTxtPresenter createPresenter() {
        return new PublishImgTxtPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_publish_img_txt;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; registering delivers any pending sticky
        // EventEntity to eventBus.
        EventBus.getDefault().register(this);
        editView.setTypeface(AppManager.typeface35);
        selectList = new ArrayList<>();
        selectImgList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // Puts a 4 dp gap between cells in the three-column grid, converted with the system
        // density, for example 12 px at density 3.0.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int) (4 * Resources.getSystem().getDisplayMetrics().density), false));
        mAdapter = new ImgTxtAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The add slot is the item with an empty path; tapping it opens the picker, and
                // tapping an image opens the preview at that index.
                if (TextUtils.isEmpty(((ImgBean) mAdapter.getData().get(position)).getPath())) {
                    //添加图片
                    addImg();
                } else {
                    //查看大图
                    showBigImg(position);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_img_txt_delete:
                        // Removing the same position from both lists keeps them aligned; the add
                        // slot is always last, so image positions match list indexes.
                        selectList.remove(position);
                        selectImgList.remove(position);
                        mAdapter.refresh(selectImgList);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        topicId = getIntent().getLongExtra(TOPIC_INFO, 0);
        // Shows only the add slot before any image is picked.
        mAdapter.refresh(null);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBus(EventEntity event) {
        // 清除黏性事件
        EventBus.getDefault().removeStickyEvent(event);
        // Only this event code is handled; it replaces both lists with the event's media, in
        // order.
        switch (event.what) {
            case 2771:
                List<LocalMedia> medias = event.medias;
                selectList.clear();
                selectImgList.clear();
                for (LocalMedia media : medias) {
                    selectList.add(media);
                    // Converts LocalMedia to ImgBean by serialising it with GsonUtils and parsing
                    // the result back as ImgBean.
                    selectImgList.add(GsonUtils.parse(GsonUtils.parseString(media), ImgBean.class));
                }
                mAdapter.refresh(selectImgList);
                break;
        }
    }

    /**
     * Opens the picker for images only, capped at 9 to match the adapter's grid, with the current
     * selection preselected; the result comes back to onActivityResult under request code 188.
     */
    private void addImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(9)
                .minSelectNum(0)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(188);
    }

    private void showBigImg(int position) {
        // The position fits selectList because only image cells, never the trailing add slot, lead
        // here.
        PictureSelector.create(this).themeStyle(R.style.picture_default_style)
                .openExternalPreview(position, selectList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches forResult(188) in addImg; a cancelled pick leaves both lists as they
                // were.
                case 188:
                    // 图片选择结果回调
                    selectList.clear();
                    selectImgList.clear();
                    // selectList becomes the returned list, and selectImgList is rebuilt from it
                    // in the same order.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        selectImgList.add(GsonUtils.parse(GsonUtils.parseString(media), ImgBean.class));
                    }
                    mAdapter.refresh(selectImgList);
                    break;
            }
        }
    }

    /**
     * Builds the request map: topic is a one-element list holding topicId, cover is the list of
     * each ImgBean's netUrl in list order serialised by GsonUtils, and summary is the current
     * text.
     */
    private void publishImgTxt() {
        List<Long> topList = new ArrayList<>();
        topList.add(topicId);
        List<String> coverList = new ArrayList<>();
        for (ImgBean imgEntity : selectImgList) {
            coverList.add(imgEntity.netUrl);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pub_time", System.currentTimeMillis());
        map.put("creator", MyInfoManager.getMyInfo().authorName);
        map.put("summary", editView.getText().toString());
        map.put("cover", GsonUtils.parseString(coverList));
        map.put("topic", topList);
        map.put("media_id", LoginManager.getMyMediaId());
        map.put("status", 1);
        map.put("sourceType", 5);
        map.put("contentType", 1);
        mPresenter.publishImgTxt(map);
    }

    @Override
    public void updateFileSuccess(List<ImgBean> imgList) {
        // Publishing reads the urls from selectImgList.
        publishImgTxt();
    }

    @Override
    public void updateFileFail() {
        // Hides loading and restores the send button so the user can retry.
        dismissLoading();
        sendBtn.setClickable(true);
        UIUtils.showToast("发表失败，请重试");
    }

    @Override
    public void publishVideoSuccess() {
        // Send stays disabled, and the screen finishes when the dialog's button is tapped.
        dismissLoading();
        SelectDialog.newInstance("发布成功\n请等待审核", "知道了",
                new SelectDialog.DialogMiddleOnClickListener() {
                    @Override
                    public void middleClick() {
                        finish();
                    }
                }).show(getSupportFragmentManager(), "publish");
    }

    @Override
    public void publishVideoFail() {
        dismissLoading();
        sendBtn.setClickable(true);
        UIUtils.showToast("发表失败，请重试");
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling: the screen closes at once only when there is no text
        // and no image, and otherwise only after confirmation.
        UIUtils.hideKeyboard(editView);
        if (TextUtils.isEmpty(editView.getText().toString()) && UIUtils.listIsEmpty(selectList)) {
            finish();
        } else {
            SelectDialog.newInstance("确认放弃发布内容么？", "取消",
                    "确认", null, new SelectDialog.DialogRightOnClickListener() {
                        @Override
                        public void rightClick() {
                            finish();
                        }
                    }).show(getSupportFragmentManager(), "publish_txt_img");
        }
    }
}
