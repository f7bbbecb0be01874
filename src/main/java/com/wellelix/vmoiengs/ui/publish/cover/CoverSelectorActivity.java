/*
 * Lets the user pick one video frame as the cover, crop it and hand it to the publish screen.
 * initData starts getCover, which fetches frames one at a time, fills the strip only at the end
 * and preselects the first frame. The crop button writes the selected bitmap to a JPEG in the
 * background and opens the system crop on it. On RESULT_OK the video extras and the cropped path
 * go to PublishActivity.
 */
package com.wellelix.vmoiengs.ui.publish.cover;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.CoverBean;
import com.wellelix.vmoiengs.ui.publish.video.PublishActivity;
import com.wellelix.vmoiengs.utils.PictureUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CoverSelectorActivity extends BaseActivity {
    public static final int CROP_IMAGE_REQUEST_CODE = 2111;
    @BindView(R.id.iv_cover_big)
    ImageView ivCoverBig;
    @BindView(R.id.rv_cover_horizontal)
    RecyclerView recyclerView;

    private int mVideoSource;
    private String mVideoPath;
    private long mVideoDuration;
    private int mVideoWidth, mVideoHeight;

    private List<CoverBean> coverBeanList;
    private CoverHorizontalAdapter mAdapter;

    /**
     * Directory that holds the crop output; cropImage creates it if it is absent before launching
     * the crop.
     */
    private String filePath;
    /**
     * Fixed once per activity instance, with a timestamp in the file name; the crop writes here
     * and its path becomes the cover path sent on.
     */
    private Uri imageUri;

    /**
     * Step between frame times, a tenth of the duration; set in initData before the first getCover
     * call.
     */
    private long intervalTime;
    /**
     * Frame shown large; null until a frame loads or is tapped, and the crop button does nothing
     * while it is null.
     */
    private CoverBean selectorCoverBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        showLoading();
        filePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName();
        imageUri = Uri.parse("file://" + filePath + "/" + "temp" + System.currentTimeMillis() + ".jpeg");
        // Defaults apply when the caller omits an extra: type 4, width 360, height 640, duration
        // 0; startPreviewActivity forwards all of them unchanged.
        mVideoSource = getIntent().getIntExtra("type", 4);
        mVideoPath = getIntent().getStringExtra("path");
        mVideoDuration = getIntent().getLongExtra("duration", 0);
        mVideoWidth = getIntent().getIntExtra("width", 360);
        mVideoHeight = getIntent().getIntExtra("height", 640);

        coverBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CoverHorizontalAdapter(null);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectorCoverBean = mAdapter.getData().get(position);
                ivCoverBig.setImageBitmap(selectorCoverBean.bitmap);
            }
        });
    }

    @Override
    protected void initData() {
        // Integer division: a duration of 10000 gives an interval of 1000, while any duration
        // under 10 gives 0, so only the frame at time 0 is fetched.
        intervalTime = mVideoDuration / 10;
        getCover(0);
    }

    /**
     * Extracts one frame on a background thread, then in onPostExecute either starts the next call
     * or finishes, so calls run strictly one after another. With duration 10000 it requests 0,
     * 1000, …, 10000 and also 11000, because time equal to the duration still passes the check.
     */
    public void getCover(long time) {
        AsyncTask<Void, String, Bitmap> getCoverAsyncTask = new AsyncTask<Void, String, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... args) {
                // A missing file makes every step return null, so the chain still runs to the end
                // and finishes with an empty list.
                if (!new File(mVideoPath).exists()) {
                    return null;
                }
                return PictureUtil.getNetVideoBitmap(mVideoPath, time);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Null frames are skipped, so the strip can hold fewer items than steps requested.
                if (bitmap != null) {
                    CoverBean coverBean = new CoverBean();
                    coverBean.videoPath = mVideoPath;
                    coverBean.bitmap = bitmap;
                    coverBeanList.add(coverBean);
                }
                if (time <= mVideoDuration && intervalTime > 0) {
                    getCover(time + intervalTime);
                } else {
                    // Frames gathered in coverBeanList reach the adapter once, after the last
                    // step, which also ends the loading started in initView.
                    mAdapter.addData(coverBeanList);
                    mAdapter.notifyDataSetChanged();
                    // Preselects the first frame so the crop button works without a tap; with no
                    // frames the selection stays null.
                    if (!mAdapter.getData().isEmpty()) {
                        selectorCoverBean = mAdapter.getData().get(0);
                        ivCoverBig.setImageBitmap(selectorCoverBean.bitmap);
                    }
                    dismissLoading();
                }
            }
        };
        getCoverAsyncTask.execute();
    }

    /**
     * Writes the bitmap as a quality-100 thumbnail.jpeg in a directory under external storage
     * built from txrtmp and mVideoPath. Write errors are only printed. The crop starts only when
     * the file exists afterwards.
     */
    private void createThumbFile(final Bitmap bitmap) {
        AsyncTask<Void, String, Uri> createTask = new AsyncTask<Void, String, Uri>() {

            @Override
            protected Uri doInBackground(Void... params) {
                if (bitmap == null) {
                    return null;
                }
                String vcName = mVideoPath;
                if (vcName.lastIndexOf(".") != -1)
                    vcName = vcName.substring(0, vcName.lastIndexOf("."));
                String dir = Environment.getExternalStorageDirectory() + File.separator + "txrtmp" + File.separator + mVideoPath;
                File fileDir = new File(dir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                File vcImageFile = new File(fileDir, "thumbnail.jpeg");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(vcImageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                } catch (IOException e) {
                    e.printStackTrace();

                }
                Uri uri = null;
                if (vcImageFile.exists()) {
                    uri = Uri.fromFile(vcImageFile);
                }
                return uri;
            }

            @Override
            protected void onPostExecute(Uri uri) {
                if (uri != null)
                    cropImage(uri);
            }
        };
        createTask.execute();
    }

    // 裁剪图片
    private void cropImage(Uri uri) {
        // Makes sure the directory of imageUri exists so the crop activity can write its output
        // there.
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Asks the system crop activity, through extras, for a 16:9 crop scaled to a 640 by 360
        // JPEG written to imageUri; with return-data false the result is read from that file, not
        // from the returned Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 宽高比例 16：9
        intent.putExtra("aspectX", 640);
        intent.putExtra("aspectY", 360);

        // 输出图片的宽高大小
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 360);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // 输出的图片uri为imageUri
        intent.putExtra("output", imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_IMAGE_REQUEST_CODE);
    }

    /**
     * Sends on the five video extras this screen received plus coverpath, then finishes so going
     * back from the publish screen does not return here.
     */
    private void startPreviewActivity(String coverPath) {
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("type", mVideoSource);
        intent.putExtra("path", mVideoPath);
        intent.putExtra("duration", mVideoDuration);
        intent.putExtra("width", mVideoWidth);
        intent.putExtra("height", mVideoHeight);
        intent.putExtra("coverpath", coverPath);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CROP_IMAGE_REQUEST_CODE:
                // A cancelled crop keeps the user on this screen with the selection unchanged.
                if (RESULT_OK == resultCode) {
                    startPreviewActivity(imageUri.getPath());
                }
                break;
        }
    }

    @OnClick({R.id.tv_cover_cancel, R.id.tv_cover_crop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cover_cancel:
                finish();
                break;
            case R.id.tv_cover_crop:
                if (selectorCoverBean != null)
                    createThumbFile(selectorCoverBean.bitmap);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_cover_selector;
    }
}
