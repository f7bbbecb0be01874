/*
 * Loads live items page by page and turns them into adapter rows for LiveView. Each response
 * supplies a time cursor that is kept for the next load-more. Each item is marked as a large or
 * small card. A title row is inserted before the first small card that follows a large one or that
 * starts a refresh.
 */
package com.wellelix.vmoiengs.ui.live;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.LiveBean;
import com.wellelix.vmoiengs.bean.LiveContentBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

class LivePresenter extends BasePresenter<LiveView> {

    /**
     * Paging cursor taken from the last response and sent with the next request; a refresh resets
     * it to null.
     */
    private LiveBean.TimeParamBean timeParamBean;
    private boolean isPriorBig = false;     //上一项是否为大图，决定是否需要插入标题

    /**
     * A refresh clears the cursor and sets isPriorBig, so the list opens with a title row if its
     * first item is small. A load-more keeps both, so a page that begins with small items after a
     * page ending in a large card also gets a title.
     */
    public void loadArticle(boolean loadType) {
        if (!loadType) {
            timeParamBean = null;
            isPriorBig = true;
        }

        RequestDataManager.loadLive(timeParamBean, loadType, mView, new OkGoJsonCallback<BaseResponse<LiveBean>>() {
            @Override
            public void dataError(Response<BaseResponse<LiveBean>> response) {
                mView.loadLiveListFail(loadType);
            }

            @Override
            public void dataSuccess(Response<BaseResponse<LiveBean>> response) {
                if (response.body().data == null) {
                    mView.loadLiveListFail(loadType);
                } else {
                    timeParamBean = response.body().data.timeParamBean;
                    List<LiveContentBean> beanList = new ArrayList<>();
                    List<LiveContentBean> bodyBeanList = response.body().data.contentBeanList;
                    for (int i = 0; i < bodyBeanList.size(); i++) {
                        // Example: items top, plain, plain, top, plain become BIG, TITLE, SMALL,
                        // SMALL, BIG, TITLE, SMALL.
                        if (bodyBeanList.get(i).topFlag == null || bodyBeanList.get(i).topFlag.isEmpty()
                                || !bodyBeanList.get(i).isTop()) {
                            //大图之后的首个小图前插入标题
                            if (isPriorBig) {
                                LiveContentBean titleBean = new LiveContentBean();
                                titleBean.uiType = BaseDataBean.TYPE_LIVE_TITLE;
                                beanList.add(titleBean);
                                isPriorBig = false;
                            }
                            bodyBeanList.get(i).uiType = BaseDataBean.TYPE_LIVE_SMALL;
                            beanList.add(bodyBeanList.get(i));
                        } else {
                            bodyBeanList.get(i).uiType = BaseDataBean.TYPE_LIVE_BIG;
                            beanList.add(bodyBeanList.get(i));
                            isPriorBig = true;
                        }
                    }
                    mView.loadLiveListSuccess(beanList, loadType);
                }
            }
        });
    }

}
