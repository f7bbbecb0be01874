/*
 * Fetches channel data through RequestDataManager and hands each result to the ChannelView held in
 * mView, with every callback reporting to one success or fail view method. Recommended content is
 * reshaped by operateDataTransform into one display list of section headers and typed items,
 * closed by a trailing header. Feed paging state lives in timeParamBean: each successful feed
 * response replaces it and the next feed request sends it, so feed calls depend on earlier
 * responses. Follow and topic requests pass server data through without reshaping.
 */
package com.wellelix.vmoiengs.ui.channel;

import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.ChannelBean;
import com.wellelix.vmoiengs.bean.ChannelContentBean;
import com.wellelix.vmoiengs.bean.FeedBean;
import com.wellelix.vmoiengs.bean.OperateAuthorBean;
import com.wellelix.vmoiengs.bean.RecommendBean;
import com.wellelix.vmoiengs.bean.TopicBean;
import com.wellelix.vmoiengs.net.OkGoJsonCallback;
import com.wellelix.vmoiengs.net.RequestDataManager;
import com.wellelix.vmoiengs.utils.LogUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 *  ChannelPresenter 频道数据请求类
 */

class ChannelPresenter extends BasePresenter<ChannelView> {

    /**
     * Cursor from the most recent successful feed response. It is null until the first success, is
     * never cleared here, and goes out with every later loadArticle request.
     */
    private FeedBean.TimeParamBean timeParamBean;


    public void loadRecommend(ChannelBean channelBean) {

        RequestDataManager.loadRecommend(channelBean, mView, new OkGoJsonCallback<BaseResponse<RecommendBean>>() {
            @Override
            public void dataError(Response<BaseResponse<RecommendBean>> response) {
               mView.loadRecommendFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<RecommendBean>> response) {
                // A body with no data or no operate lists counts as failure, so
                // operateDataTransform can assume both are present.
                if(response.body().data == null || response.body().data.operateListBeanList == null){
                    mView.loadRecommendFail();
                }else {
                    mView.loadRecommendSuccess(operateDataTransform(response.body().data));
                }
            }
        });

    }

    /**
     * Flattens grouped recommend data into one list: for each group, a header item followed by
     * that group's own beans, with uiType set on them in place. For example, groups of 3 and 2
     * items give 1+3+1+2 = 7 entries, plus the closing header for 8. Beans whose type, or required
     * list, matches no branch keep whatever uiType they already had and are still added.
     */
    private List<ChannelContentBean> operateDataTransform(RecommendBean recommendBean) {

        List<ChannelContentBean> contentBeanList = new ArrayList<>();
        List<RecommendBean.OperateListBean> operateListBeanList = recommendBean.operateListBeanList;
        for (int i = 0, size = operateListBeanList.size(); i < size; i++) {
            ChannelContentBean channelContentBean = new ChannelContentBean();
            //添加标题
            channelContentBean.title = operateListBeanList.get(i).operateListTitle;

            // Only the first group's header gets TYPE_TITLE_ONE; every later header uses
            // TYPE_TITLE_TWO.
            channelContentBean.uiType = i == 0 ? BaseDataBean.TYPE_TITLE_ONE : BaseDataBean.TYPE_TITLE_TWO;
            contentBeanList.add(channelContentBean);
            //按内容类型和样式设置展示类型
            for (ChannelContentBean bean : operateListBeanList.get(i).channelContentBeanList) {

                // contentType 1 is split further on styleType; a styleType outside 1 to 4 leaves
                // uiType unchanged.
                if(bean.contentType == 1){

                    if(bean.styleType == 1){
                        bean.uiType = BaseDataBean.TYPE_HK_VIDEO;
                    }else if(bean.styleType == 2 || bean.styleType == 3){

                        bean.uiType = BaseDataBean.TYPE_TWO_IMG;
                    }else if(bean.styleType == 4){
                        bean.uiType = BaseDataBean.TYPE_SMALL_IMG;
                    }
                }else if(bean.contentType == 4 && bean.authorList != null && !bean.authorList.isEmpty()){
                    bean.uiType = BaseDataBean.TYPE_HORIZONTAL;

                    // Each author entry inside also gets TYPE_HORIZONTAL, not only the containing
                    // bean.
                    for (OperateAuthorBean article :bean.authorList) {

                        article.uiType = BaseDataBean.TYPE_HORIZONTAL;
                    }
                }else if(bean.contentType == 5 && bean.bannerList != null && !bean.bannerList.isEmpty()){

                    bean.uiType = BaseDataBean.TYPE_BANNER;
                }else if(bean.contentType == 2 || bean.contentType == 6 || bean.contentType == 7){
                    bean.uiType = BaseDataBean.TYPE_ONLY_IMG;
                }else if(bean.contentType == 8 && bean.wordList != null && !bean.wordList.isEmpty()){
                    bean.uiType = BaseDataBean.TYPE_TITLE_ROLL;
                    // The group's tag is copied from the group onto each rolling-word bean.
                    bean.wordListTag = operateListBeanList.get(i).operateListTag;
                }else if(bean.contentType == 3){
                    bean.uiType = BaseDataBean.TYPE_PROJECT;
                }
            }
            // All beans are appended after their header, typed or not, in the group's original
            // order.
            contentBeanList.addAll(operateListBeanList.get(i).channelContentBeanList);
        }
        // The closing header is added only when something was produced, so with no groups the
        // result stays empty.
        if(!contentBeanList.isEmpty()){
            ChannelContentBean channelContentBean = new ChannelContentBean();
            //添加标题
            channelContentBean.title = "推荐更多";

            channelContentBean.uiType = BaseDataBean.TYPE_TITLE_TWO;
            contentBeanList.add(channelContentBean);
        }

        return contentBeanList;
    }

    /**
     * Requests one feed page for the channel. loadType is logged, passed to the request and handed
     * back unchanged to whichever view callback fires.
     */
    public void loadArticle(ChannelBean channelBean, boolean loadType) {

        LogUtils.d("loadType=="+loadType + "     channelId==="+channelBean.channelId);
        RequestDataManager.loadFeedArticle(channelBean.channelId + "", timeParamBean,loadType, mView, new OkGoJsonCallback<BaseResponse<FeedBean>>() {
            @Override
            public void dataError(Response<BaseResponse<FeedBean>> response) {
                mView.loadArticleListFail(loadType);

            }

            @Override
            public void dataSuccess(Response<BaseResponse<FeedBean>> response) {
                if(response.body().data == null){
                    mView.loadArticleListFail(loadType);
                }else {
                    // Stored before the view is notified, so a follow-up loadArticle triggered
                    // from the callback already sends the new cursor.
                    timeParamBean = response.body().data.timeParamBean;

                    // The list is passed on as received and may be null.
                    List<ChannelContentBean> articleBeanList = response.body().data.contentBeanList;
                    mView.loadArticleListSuccess(articleBeanList,loadType);
                }
            }
        });

    }

    public void followAuthor(long authorId, int followType) {

        RequestDataManager.followAuthor(authorId,followType,mView, new OkGoJsonCallback<BaseResponse<Integer>>() {
            @Override
            public void dataError(Response<BaseResponse<Integer>> response) {
                mView.followFail(authorId,followType);
            }

            @Override
            public void dataSuccess(Response<BaseResponse<Integer>> response) {
                // On success, the server's returned integer, not the requested followType, is
                // passed as followSuccess's followType argument. On failure, the requested
                // followType is echoed back.
                mView.followSuccess(authorId,response.body().data);
            }
        });
    }

    public void loadTopicInfo(long topicId) {

        RequestDataManager.loadTopicInfo(topicId,mView, new OkGoJsonCallback<BaseResponse<TopicBean>>() {
            @Override
            public void dataError(Response<BaseResponse<TopicBean>> response) {
                mView.loadTopicInfoFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<TopicBean>> response) {
                // data is passed through without a null check, unlike in loadRecommend.
                mView.loadTopicInfoSuccess(response.body().data);
            }
        });
    }
}
