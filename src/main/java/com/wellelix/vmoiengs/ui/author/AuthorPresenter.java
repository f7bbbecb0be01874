/*
 * Runs the author page's network calls through RequestDataManager and reports each result to the
 * AuthorView held as mView. Profile loads and follow toggles report back on both success and
 * failure. The my-info refresh calls back only when a profile is returned whose status is neither
 * 4 nor 2.
 */
package com.wellelix.vmoiengs.ui.author;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.my.MyInfoManager;
import com.lzy.okgo.model.Response;

class AuthorPresenter extends BasePresenter<AuthorView>{

    public void loadAuthorInfo(long authorId) {
        RequestDataManager.loadAuthorInfo(authorId, mView, new OkGoJsonCallback<BaseResponse<AuthorInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<AuthorInfoBean>> response) {
                      // Passes the data through as it is, even when null; the view handles a null
                      // profile.
                      mView.loadAuthorInfoSuccess(response.body().data);
            }

            @Override
            public void dataError(Response<BaseResponse<AuthorInfoBean>> response) {
                mView.loadAuthorFail();
            }
        });
    }

    /**
     * 关注作者
     */
    public void followAuthor(final long authorId, final int followType) {
        RequestDataManager.followAuthor(authorId,followType,mView, new OkGoJsonCallback<BaseResponse<Integer>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<Integer>> response) {
               // Reports the integer the server returned as the new follow type, while the failure
               // path below echoes the requested followType.
               mView.followSuccess(authorId,response.body().data);
            }

            @Override
            public void dataError(Response<BaseResponse<Integer>> response) {
                mView.followFail(authorId,followType);
            }
        });
    }

    /**
     * 重新获取一次自己的数据
     */
    public void getMyInfo() {
        // Without login info, no request is made and the view gets no callback.
        if(LoginManager.getLoginInfo()==null)
            return;
        RequestDataManager.getMyInfo(LoginManager.getMyMediaId(),mView , new OkGoJsonCallback<BaseResponse<AuthorInfoBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<AuthorInfoBean>> response) {
                if(response.body().data !=null) {
                    MyInfoManager.setMyInfo(response.body().data);
                    // Status 4 or 2 clears both the login and the cached info just stored, and the
                    // view is not told. Any other status makes the view reload the author.
                    if(response.body().data.status == 4 || response.body().data.status == 2){
                        LoginManager.setLoginInfo(null);
                        MyInfoManager.setMyInfo(null);
                    }else{
                        mView.getMyInfoSuccess();
                    }
                }
            }

            @Override
            public void dataError(Response<BaseResponse<AuthorInfoBean>> response) {

            }
        });
    }
}
