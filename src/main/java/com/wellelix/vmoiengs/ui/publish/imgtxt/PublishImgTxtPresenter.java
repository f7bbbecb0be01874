/*
 * Runs the image-text publish flow for the view: uploading the chosen images in turn, then posting
 * the publish request, and reporting each outcome through the view callbacks. updateImageFile
 * recurses by index and writes each returned URL into that entry's netUrl. A later call from index
 * 0 then skips the entries already uploaded. The chain stops at the first failed upload, and the
 * view gets the same list back once the last index is reached.
 */
package com.wellelix.vmoiengs.ui.publish.imgtxt;

import android.text.TextUtils;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.ImgBean;
import com.wellelix.vmoiengs.bean.UpdateFileBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;
import java.util.Map;

class PublishImgTxtPresenter extends BasePresenter<PublishImgTxtView> {

    // Uploads the images one after another, skipping those that already have a net URL
    public void updateImageFile(final List<ImgBean> filesPath, final int position) {
        // position must be a valid index, so an empty list throws here; an entry whose netUrl is
        // null or empty is uploaded, and any other entry is skipped.
        if (TextUtils.isEmpty(filesPath.get(position).netUrl))
            RequestDataManager.updateImageFile(new File(filesPath.get(position).getPath()), mView, new OkGoJsonCallback<BaseResponse<UpdateFileBean>>() {
                @Override
                public void dataSuccess(Response<BaseResponse<UpdateFileBean>> response) {
                    // The URL is stored in the caller's list in place, and that list is what
                    // updateFileSuccess later receives.
                    filesPath.get(position).netUrl = response.body().data.url;
                    // With three images started at 0, this is true only at index 2, which ends the
                    // chain; smaller indices move on to the next image.
                    if (position == filesPath.size() - 1)
                        mView.updateFileSuccess(filesPath);
                    else
                        updateImageFile(filesPath, position + 1);
                }

                @Override
                public void dataError(Response<BaseResponse<UpdateFileBean>> response) {
                    mView.updateFileFail();
                }
            });
        else if (position == filesPath.size() - 1) {
            mView.updateFileSuccess(filesPath);
        } else {
            updateImageFile(filesPath, position + 1);
        }
    }

    public void publishImgTxt(Map<String, Object> map) {
        RequestDataManager.publishImgTxt(map, mView, new OkGoJsonCallback<BaseResponse<List<String>>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<List<String>>> response) {
                mView.publishVideoSuccess();
            }

            @Override
            public void dataError(Response<BaseResponse<List<String>>> response) {
                mView.publishVideoFail();
            }
        });
    }
}
