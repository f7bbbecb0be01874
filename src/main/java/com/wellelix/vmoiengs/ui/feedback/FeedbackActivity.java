/*
 * Collects feedback text, an optional phone number and an optional picked image, and submits them
 * through FeedbackPresenter. Picking an image stores only its local path. On submit, a cached
 * server URL is sent directly; otherwise a stored path is uploaded first, and updateFileSuccess
 * then sends the feedback with the returned URL. The presenter reports back through the four
 * FeedbackView callbacks, which make the submit button clickable again on failure or close the
 * screen on success.
 */
package com.wellelix.vmoiengs.ui.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.PhoneUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.utils.bar.MyBar;
import com.wellelix.vmoiengs.widget.MyFontTextView;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView {

    @BindView(R.id.tv_feedback_upload)
    MyFontTextView feedbackBtn;
    @BindView(R.id.et_feedback_txt)
    EditText feedbackTxtEdit;
    @BindView(R.id.et_feedback_phone)
    EditText feedbackPhoneEdit;
    @BindView(R.id.iv_feedback_img)
    ImageView ivFeedbackImg;
    /**
     * Request code matched in onActivityResult to recognise the result of the gallery pick.
     */
    public static final int IMAGE_REQUEST_CODE = 3001;
    /**
     * Server URL of the uploaded image. Only updateFileSuccess sets it, a new pick clears it, and
     * later submits reuse it.
     */
    private String imgUrl;
    /**
     * Local file path of the picked image, resolved from its content URI and kept until another
     * pick replaces it.
     */
    private String imgPath;

    @OnClick({R.id.ic_feedback_back, R.id.iv_feedback_img, R.id.tv_feedback_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_feedback_back:
                finish();
                break;
            case R.id.iv_feedback_img:
                // Opens a picker over external image media; setDataAndType repeats the URI and
                // limits the request to image MIME types.
                Intent ipt = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ipt.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(ipt, IMAGE_REQUEST_CODE);
                break;
            case R.id.tv_feedback_upload:
                // Empty text blocks submission with a toast, while the phone number is never
                // checked and may be sent empty.
                if (TextUtils.isEmpty(feedbackTxtEdit.getText().toString())) {
                    UIUtils.showToastLong("请输入您要反馈的内容");
                } else {
                    //上传反馈信息
                    if (!TextUtils.isEmpty(imgUrl)) {//有图片的地址直接上传
                        mPresenter.feedback(feedbackTxtEdit.getText().toString(), feedbackPhoneEdit.getText().toString(), imgUrl);
                    } else if (!TextUtils.isEmpty(imgPath)) {//有图片但是没上传的先上传图片再上传反馈信息
                        // In this branch the button stays unclickable for the whole
                        // upload-then-submit chain, until updateFileFail or feedbackFail makes it
                        // clickable again or feedbackSuccess closes the screen.
                        feedbackBtn.setClickable(false);
                        mPresenter.updateImageFile(imgPath);
                    } else {
                        mPresenter.feedback(feedbackTxtEdit.getText().toString(), feedbackPhoneEdit.getText().toString(), null);
                    }
                }
                break;
        }
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void preLoad() {
        MyBar.setStatusBarLightMode(this, 0xFFF7F7F7);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves imgPath and the preview unchanged.
        if (requestCode == IMAGE_REQUEST_CODE && Activity.RESULT_OK == resultCode) {
            // The preview loads from the content URI itself, while the later upload uses the file
            // path resolved below.
            GlideUtils.load(mContext, data.getData().toString(), ivFeedbackImg);
            //拿到图片文件路径
            imgPath = PhoneUtils.getFilePathFromUri(this, data.getData());
            imgUrl = null;
        }
    }

    @Override
    public void updateFileSuccess(String imgUrl) {
        // Caching the URL means that if the feedback request then fails, a retry skips the upload
        // and sends the same URL.
        this.imgUrl = imgUrl;
        mPresenter.feedback(feedbackTxtEdit.getText().toString(), feedbackPhoneEdit.getText().toString(), this.imgUrl);
    }

    @Override
    public void updateFileFail() {
        feedbackBtn.setClickable(true);
        UIUtils.showToast("提交失败，请重试");
    }

    @Override
    public void feedbackSuccess() {
        UIUtils.showToastLong("提交成功，感谢您的关注");
        finish();
    }

    @Override
    public void feedbackFail() {
        // Makes the button clickable again in case the upload chain disabled it; a direct submit
        // never disabled it, so then nothing changes.
        feedbackBtn.setClickable(true);
        UIUtils.showToast("提交失败，请重试");
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_feed_back;
    }
}
