/*
 * Builds and sends the app's HTTP calls to its content backend through OkGo, using static methods
 * that each target one endpoint and keep no state of their own. Most methods start from a URL
 * constant built from the configurable server base, a service and version segment and the APP_ID
 * segment. They then add query parameters or a JSON body, attach the caller's tag and pass a typed
 * callback to execute, which runs the request asynchronously. Caller identity comes from shared
 * static state: a device guid from FireDataManager, and ids and tokens from LoginManager, which
 * most methods add only when login info is present. Nothing here reads a response; parsing and
 * handling are left to the callback the caller supplies.
 */
package com.wellelix.vmoiengs.net;

import android.text.TextUtils;

import com.wellelix.vmoiengs.bean.AreaBean;
import com.wellelix.vmoiengs.bean.ArticleInfoResponse;
import com.wellelix.vmoiengs.bean.ArticleLabelBean;
import com.wellelix.vmoiengs.bean.AuthorArticleBean;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;
import com.wellelix.vmoiengs.bean.BaseListResponse;
import com.wellelix.vmoiengs.bean.BaseResponse;
import com.wellelix.vmoiengs.bean.ChannelBean;
import com.wellelix.vmoiengs.bean.CheckVersionResponse;
import com.wellelix.vmoiengs.bean.CommentListBean;
import com.wellelix.vmoiengs.bean.ConfigBean;
import com.wellelix.vmoiengs.bean.CountriesResponse;
import com.wellelix.vmoiengs.bean.FansResponse;
import com.wellelix.vmoiengs.bean.FeedBean;
import com.wellelix.vmoiengs.bean.FollowResponse;
import com.wellelix.vmoiengs.bean.LabelArticleBean;
import com.wellelix.vmoiengs.bean.LiveBean;
import com.wellelix.vmoiengs.bean.LiveBoxInfoBean;
import com.wellelix.vmoiengs.bean.LiveBoxResponse;
import com.wellelix.vmoiengs.bean.LiveInfoBean;
import com.wellelix.vmoiengs.bean.LiveStateBean;
import com.wellelix.vmoiengs.bean.LoginInfoBean;
import com.wellelix.vmoiengs.bean.MsgCommentBean;
import com.wellelix.vmoiengs.bean.MsgLikeBean;
import com.wellelix.vmoiengs.bean.MsgSysResponse;
import com.wellelix.vmoiengs.bean.MyCollectBean;
import com.wellelix.vmoiengs.bean.MyFollowResponse;
import com.wellelix.vmoiengs.bean.MyHistoryBean;
import com.wellelix.vmoiengs.bean.MyVideoBean;
import com.wellelix.vmoiengs.bean.MyVideoResponse;
import com.wellelix.vmoiengs.bean.NewSysMagBean;
import com.wellelix.vmoiengs.bean.RecommendBean;
import com.wellelix.vmoiengs.bean.RedPacketHistoryBean;
import com.wellelix.vmoiengs.bean.RedPacketResponse;
import com.wellelix.vmoiengs.bean.ReportBean;
import com.wellelix.vmoiengs.bean.SearchArticleResponse;
import com.wellelix.vmoiengs.bean.SearchAuthorResponse;
import com.wellelix.vmoiengs.bean.SearchBean;
import com.wellelix.vmoiengs.bean.SearchLiveResponse;
import com.wellelix.vmoiengs.bean.SplashBean;
import com.wellelix.vmoiengs.bean.SubjectBean;
import com.wellelix.vmoiengs.bean.TopicBean;
import com.wellelix.vmoiengs.bean.UpdateFileBean;
import com.wellelix.vmoiengs.bean.WXInfoBean;
import com.wellelix.vmoiengs.bean.WalletInfoBean;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.my.MyInfoManager;
import com.wellelix.vmoiengs.utils.FireDataManager;
import com.wellelix.vmoiengs.utils.GsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only constants and static methods, so there is nothing to construct or initialise. Every
 * method returns as soon as the request is queued, and results reach the caller only through the
 * callback.
 */
public class RequestDataManager {
    /**
     * Reads the JVM system property server.url and falls back to the built-in default when it is
     * unset. Because this is a static final read once at class load, setting the property
     * afterwards changes none of the URLs below.
     */
    private static final String TEST_SERVER_URL = System.getProperty("server.url", "http://video-api.example");
    /**
     * Carries its own leading slash and sits between a service's version segment and the resource
     * path, e.g. base + "/rec/v1" + APP_ID + "/time". Editing it changes nearly every endpoint at
     * once.
     */
    private static final String APP_ID = "/APP_ID_PLACEHOLDER";
    /**
     * All endpoint strings are concatenated once at class load into complete URLs. Only the
     * upload, signature and version-check URLs further down leave out the APP_ID segment.
     */
    private static final String API_SPLASH = TEST_SERVER_URL + "/start/v1" + APP_ID + "/start/link";
    private static final String API_CHANNEL = TEST_SERVER_URL + "/config/v1" + APP_ID;
    private static final String API_OPERATE_LIST = TEST_SERVER_URL + "/rec/v1" + APP_ID + "/operate";
    private static final String API_FEED_LIST = TEST_SERVER_URL + "/rec/v1" + APP_ID + "/time";
    private static final String API_LIVE_LIST = TEST_SERVER_URL + "/rec/v1" + APP_ID + "/live";
    private static final String API_AUTHOR_ARTICLE_LIST = TEST_SERVER_URL + "/rec/v1" + APP_ID + "/media";
    private static final String API_LABEL_ARTICLE_LIST = TEST_SERVER_URL + "/rec/v1" + APP_ID + "/topic";
    private static final String API_TOPIC_LIST = TEST_SERVER_URL + "/topic/v1" + APP_ID + "/topic/list";
    private static final String API_SUBJECT_LIST = TEST_SERVER_URL + "/subject/v2" + APP_ID + "/list";
    private static final String API_SEARCH_VIDEO_LIST = TEST_SERVER_URL + "/content/v1" + APP_ID + "/video/find";
    private static final String API_SEARCH_LIVE_LIST = TEST_SERVER_URL + "/content/v1" + APP_ID + "/live/management/list";
    private static final String API_SEARCH_AUTHOR_LIST = TEST_SERVER_URL + "/media/v1" + APP_ID + "/media/info/name";
    /**
     * Public share bases end in an open query parameter so the caller appends the id directly,
     * e.g. API_SHARE_VIDEO + "123" ends in "videodetails?mid=123".
     */
    public static final String API_SHARE_VIDEO = TEST_SERVER_URL + "/view/h5/v1" + APP_ID + "/videodetails?mid=";
    public static final String API_SHARE_LIVE = TEST_SERVER_URL + "/view/h5/v1" + APP_ID + "/livedetails?mid=";
    public static final String API_SHARE_SUBJECT = TEST_SERVER_URL + "/view/h5/v1" + APP_ID + "/subject?subject_id=";
    public static final String API_SHARE_USER = TEST_SERVER_URL + "/view/h5/v1" + APP_ID + "/personalpage?followed_media_id=";
    private static final String API_AUTHOR_INFO = TEST_SERVER_URL + "/media/v1" + APP_ID + "/media/info/id";
    /**
     * Holds the same path as API_FOLLOW_LIST, so loadMyFollow and loadFollow reach one endpoint
     * and differ only in the response type their callbacks parse.
     */
    private static final String API_MY_FOLLOW_LIST = TEST_SERVER_URL + "/media/v2" + APP_ID + "/media/get/follow";
    private static final String API_FOLLOW_LIST = TEST_SERVER_URL + "/media/v2" + APP_ID + "/media/get/follow";
    private static final String API_FANS_LIST = TEST_SERVER_URL + "/media/v1" + APP_ID + "/media/find/fans";
    /**
     * Ends with a slash because getArticleInfo appends the article id as the final path segment.
     */
    private static final String API_ARTICLE_INFO_URL = TEST_SERVER_URL + "/view/v2" + APP_ID + "/article/";
    private static final String API_LIVE_INFO = TEST_SERVER_URL + "/content/v1" + APP_ID + "/live/management/detail";
    private static final String API_LIVE_BOX_INFO = TEST_SERVER_URL + "/live-telecast/v1" + APP_ID + "/live_telecast";
    private static final String API_LIVE_STATE = TEST_SERVER_URL + "/rec/v1" + APP_ID + "/update";
    private static final String API_LIVE_BOX_HISTORY = TEST_SERVER_URL + "/live-telecast/v1" + APP_ID + "/history_msg";
    private static final String API_TOPIC_INFO = TEST_SERVER_URL + "/topic/v1" + APP_ID + "/topic/detail";
    private static final String API_SYS_MSG_LIST = TEST_SERVER_URL + "/notice/v1" + APP_ID + "/notice/get_news";
    private static final String API_COMMENT_MSG_LIST = TEST_SERVER_URL + "/comment/v1" + APP_ID + "/query/list";
    private static final String API_LIKE_MSG_LIST = TEST_SERVER_URL + "/updown/v2" + APP_ID + "/upme";

    /**
     * Endpoints for checking unread system, comment and like messages, used by getNewSysMsg,
     * getNewCommentMsg and getNewLikeMsg respectively.
     */
    private static final String API_NEW_SYS_MSG = TEST_SERVER_URL + "/notice/v1" + APP_ID + "/notice/hav_news";
    private static final String API_NEW_COMMENT_MSG = TEST_SERVER_URL + "/comment/v1" + APP_ID + "/cancel";
    private static final String API_NEW_LIKE_MSG = TEST_SERVER_URL + "/updown/v2" + APP_ID + "/cancel/point/up";

    /**
     * Behaviour endpoints for follow, like, collect, comment and share actions; the methods using
     * them send their fields as GET query parameters rather than a body.
     */
    private static final String API_FOLLOW_OPERATION = TEST_SERVER_URL + "/behavior/v1" + APP_ID + "/submedia";
    private static final String API_COMMENT_LIKE = TEST_SERVER_URL + "/behavior/v1" + APP_ID + "/upcomment";
    private static final String API_ARTICLE_LIKE = TEST_SERVER_URL + "/behavior/v2" + APP_ID + "/up";
    private static final String API_ARTICLE_COLLECT = TEST_SERVER_URL + "/behavior/v2" + APP_ID + "/collect";
    private static final String API_ARTICLE_COMMENT = TEST_SERVER_URL + "/behavior/v3" + APP_ID + "/comment";
    private static final String API_ARTICLE_COMMENT_LIST = TEST_SERVER_URL + "/comment/v1" + APP_ID + "/list";
    private static final String API_ARTICLE_SHARE = TEST_SERVER_URL + "/behavior/v2" + APP_ID + "/share";
    private static final String API_FEEDBACK = TEST_SERVER_URL + "/media/v1" + APP_ID + "/feedback";

    //举报 start
    private static final String API_REPORT_REPORT = TEST_SERVER_URL + "/prosecute/v2" + APP_ID + "/info/insert";
    private static final String API_REPORT_TYPE = TEST_SERVER_URL + "/prosecute/v2" + APP_ID + "/set/find/type";
    /**
     * One fixed cache key, so every getHomeChannel call reads and writes the same single cached
     * channel response.
     */
    private static final String CACHE_KEY_CHANNEL = "cache_key_channel";
    // 登录
    private static final String API_COUNTRY_CODE = TEST_SERVER_URL + "/auth/v1" + APP_ID + "/get/code";
    private static final String API_REQUEST_VERIFY_CODE = TEST_SERVER_URL + "/auth/v1" + APP_ID + "/captcha";
    private static final String API_CHECK_VERIFY_CODE = TEST_SERVER_URL + "/auth/v1" + APP_ID + "/verify";
    private static final String API_REGISTER = TEST_SERVER_URL + "/auth/v2" + APP_ID + "/register";
    private static final String API_LOGIN = TEST_SERVER_URL + "/auth/v2" + APP_ID + "/login";
    private static final String API_LOGOUT = TEST_SERVER_URL + "/auth/v1" + APP_ID + "/logout";
    private static final String API_RESET_PWD = TEST_SERVER_URL + "/auth/v1" + APP_ID + "/retrievePwd";
    private static final String API_MODIFY = TEST_SERVER_URL + "/auth/v1" + APP_ID + "/modify";
    private static final String API_REFRESH_TOKEN = TEST_SERVER_URL + "/auth/v1" + APP_ID + "/token/refresh";
    private static final String API_AREA = TEST_SERVER_URL + "/auth/v1" + APP_ID + "/get/area";
    // 微信登录
    private static final String API_WX_INFO = TEST_SERVER_URL + "/auth/v2" + APP_ID + "/wechat/authorize";
    private static final String API_UPDATE_INFO = TEST_SERVER_URL + "/media/v1" + APP_ID + "/media/info/update";
    private static final String API_MY_VIDEO_LIST = TEST_SERVER_URL + "/content/v1" + APP_ID + "/video/find/me";
    private static final String API_MY_VIDEO_DELETE = TEST_SERVER_URL + "/content/v1" + APP_ID + "/del";
    private static final String API_HISTORY_LIST = TEST_SERVER_URL + "/content/v2" + APP_ID + "/click/list";
    private static final String API_HISTORY_DELETE = TEST_SERVER_URL + "/content/v1" + APP_ID + "/content/delete/2";
    // 收藏列表
    private static final String API_COLLECT_LIST = TEST_SERVER_URL + "/content/v2" + APP_ID + "/collect/list";
    private static final String API_COLLECT_DELETE = TEST_SERVER_URL + "/content/v1" + APP_ID + "/content/delete/1";

    /**
     * Each value is the literal field name sent in query strings or JSON bodies. Editing one
     * constant renames that field on every request that uses it.
     */
    private static final String KEY_ACTION = "action";
    private static final String KEY_MOBILE = "mobile";
    public static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_VERIFY_CODE = "verify_code";
    private static final String KEY_GUID = "guid";
    public static final String KEY_MEDIA_ID = "media_id";
    private static final String KEY_COLUMN_ID = "column_id";
    private static final String KEY_FOLLOWED_MEDIA_ID = "followed_media_id";
    private static final String KEY_SOURCE_ID = "source_id";
    private static final String KEY_TARGET_MEDIA_ID = "target_media_id";
    public static final String KEY_UTM_SOURCE = "utm_source";
    private static final String KEY_IID = "iid";
    private static final String KEY_PAGE_SIZE = "page_size";
    private static final String KEY_DT = "dt";
    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_CT = "ct";
    private static final String KEY_PLT = "plt";
    private static final String KEY_REFRESH_CURSOR = "refresh_cursor";
    private static final String KEY_LOAD_CURSOR = "load_cursor";
    private static final String KEY_MID = "mid";
    private static final String KEY_REASON = "reason";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_COVER = "cover";
    private static final String KEY_NAME = "name";
    private static final String KEY_DESCRIBE = "describe";
    public static final String KEY_ICON = "icon";
    private static final String KEY_SEX = "sex";
    public static final String KEY_EMAIL = "email";
    private static final String KEY_PAGE = "page";
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_PWD = "pwd";
    public static final String KEY_STATUS = "status";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_CREATOR = "creator";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TOPIC = "topic";
    public static final String KEY_VIDEO_LENGTH = "video_length";
    public static final String KEY_VIDEO_TASK_ID = "videoTaskId";
    public static final String KEY_PUB_TIME = "pub_time";
    private static final String KEY_ORDER = "order";
    private static final String KEY_PARENT_ID = "parent_id";
    private static final String KEY_UID = "uid";
    private static final String KEY_ST = "st";
    private static final String KEY_PN = "pn";
    private static final String KEY_PL = "pl";
    //签名
    public static final String API_SIGNATURE = TEST_SERVER_URL + "/upload/v1/tencent/transcode/signature?osKey=" + "APP_ID_PLACEHOLDER";
    // 上传视频文件
    public static final String API_VIDEO_UPLOAD = TEST_SERVER_URL + "/vod/v1/upload";
    // 上传图片
    private static final String API_UPDATE_IMG_FILE = TEST_SERVER_URL + "/upload/v1" + APP_ID + "/local/stream/image/single";
    // 获取标签列表
    private static final String API_PUBLISH_LABEL = TEST_SERVER_URL + "/topic/v1" + APP_ID + "/tag/get";
    // 上传视频
    private static final String API_PUBLISH_VIDEO = TEST_SERVER_URL + "/content/v1" + APP_ID + "/video/put";
    // 上传文章
    private static final String API_PUBLISH_IMG_TXT = TEST_SERVER_URL + "/content/v1" + APP_ID + "/content/puts";
    // 钱包信息
    public static final String API_WALLET_INFO = TEST_SERVER_URL + "/pay/v1" + APP_ID + "/pay/account/info";
    // 是否可提现
    public static final String API_CHECK_DRAWINGS_ABLE = TEST_SERVER_URL + "/pay/v1" + APP_ID + "/pay/account/check-withdraw";
    // 红包列表
    public static final String API_RED_PACKET = TEST_SERVER_URL + "/pay/v1" + APP_ID + "/pay/redpackets/list";
    // 红包领取
    public static final String API_GET_RED_PACKET = TEST_SERVER_URL + "/pay/v1" + APP_ID + "/pay/redpackets/accept";
    // 红包提现历史
    public static final String API_RED_PACKET_HISTORY = TEST_SERVER_URL + "/pay/v1" + APP_ID + "/pay/account/withdraw-list";
    // 提现
    public static final String API_DRAWINGS = TEST_SERVER_URL + "/pay/v1" + APP_ID + "/pay/account/withdraw";
    // 版本检测
    private static final String API_CHECK_VERSION = TEST_SERVER_URL + "/hk-service-self/productVersion/verifyLastVersion";

    /**
     * Platform value sent as plt on most requests, and also placed in the JSON bodies of register,
     * resetPwd, login and getWXInfo.
     */
    private static final String VALUE_ANDROID = "android";

    /**
     * Sends the caller's screen width and height as query parameters. The tag lets OkGo cancel
     * this request along with any others sharing the same tag.
     */
    public static void loadSplash(int width, int height, Object tag, OkGoJsonCallback<BaseResponse<SplashBean>> callback) {
        OkGo.<BaseResponse<SplashBean>>get(API_SPLASH)
                .params("width", width)
                .params("height", height)
                .tag(tag)
                .execute(callback);
    }

    /**
     * REQUEST_FAILED_READ_CACHE makes OkGo try the network first and use the entry under
     * CACHE_KEY_CHANNEL only when the request fails. cacheTime is 1000 * 60 * 60 = 3,600,000 ms,
     * so a cached copy older than one hour is not used as the fallback.
     */
    public static void getHomeChannel(Object tag, OkGoJsonCallback<BaseResponse<ConfigBean>> callback) {
        OkGo.<BaseResponse<ConfigBean>>get(API_CHANNEL)
                .cacheKey(CACHE_KEY_CHANNEL)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(1000 * 60 * 60)
                .tag(tag)
                .execute(callback);
    }

    /**
     * channelBean must be non-null because its channelId is read while the request is built. A
     * logged-out user is identified to the server only by guid and plt.
     */
    public static void loadRecommend(ChannelBean channelBean, Object tag, OkGoJsonCallback<BaseResponse<RecommendBean>> callback) {
        GetRequest<BaseResponse<RecommendBean>> request =
                OkGo.<BaseResponse<RecommendBean>>get(API_OPERATE_LIST)
                        .params(KEY_COLUMN_ID, channelBean.channelId)
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_GUID, FireDataManager.getGuid());
        // Identity parameters are appended only when login info exists; otherwise the request is
        // otherwise identical, just without media_id and uid.
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * Picks one of three paging modes from isLoadMore and paramBean and sets action, cursors and
     * widen to match. ct is fixed at 10 for every mode.
     */
    public static void loadFeedArticle(String columnId, FeedBean.TimeParamBean paramBean, boolean isLoadMore, Object tag, OkGoJsonCallback<BaseResponse<FeedBean>> callback) {
        GetRequest<BaseResponse<FeedBean>> request =
                OkGo.<BaseResponse<FeedBean>>get(API_FEED_LIST)
                        .params(KEY_COLUMN_ID, columnId)
                        .params(KEY_CT, 10)
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_GUID, FireDataManager.getGuid());

        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
        }
        // Load-more needs the cursors the previous response supplied. With isLoadMore true but
        // paramBean null, the request goes out with no action, cursor or widen parameter at all.
        if (isLoadMore) {
            //上拉加载时
            if (paramBean != null) {
                // Load-more sends action 3 with both cursors and, unlike the two refresh modes, no
                // widen parameter.
                request.params(KEY_ACTION, 3);
                request.params(KEY_REFRESH_CURSOR, paramBean.refreshCursor);
                request.params(KEY_LOAD_CURSOR, paramBean.loadCursor);
            }
        } else {
            // No cursor yet means a first load: action 1 and widen 1 with no cursors. For example,
            // isLoadMore=false and paramBean=null adds action=1&widen=1.
            if (paramBean == null) {
                //刷新时
                request.params(KEY_ACTION, 1);
                request.params("widen", 1);
            } else {
                //下拉刷新时
                request.params(KEY_ACTION, 2);
                // Pull-to-refresh sends action 2 together with both cursors from the last
                // response, and widen 1 just like the first load.
                request.params(KEY_REFRESH_CURSOR, paramBean.refreshCursor);
                request.params(KEY_LOAD_CURSOR, paramBean.loadCursor);
                request.params("widen", 1);
            }
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * Uses the same three-mode paging as loadFeedArticle, but adds an id_cursor and sends action
     * and ct as strings. widen is 1 only for the first load and 0 for both modes that carry
     * cursors.
     */
    public static void loadLive(LiveBean.TimeParamBean paramBean, boolean isLoadMore, Object tag, OkGoJsonCallback<BaseResponse<LiveBean>> callback) {
        GetRequest<BaseResponse<LiveBean>> request =
                OkGo.<BaseResponse<LiveBean>>get(API_LIVE_LIST)
                        .params(KEY_GUID, FireDataManager.getGuid())
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_CT, "10");

        // Only uid is added here when logged in; this list request never sends media_id.
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
        }

        if (isLoadMore) {
            //上拉加载时
            if (paramBean != null) {
                // Load-more sends action "3" with the refresh, load and id cursors and widen 0.
                // Nothing in this branch is sent when paramBean is null.
                request.params(KEY_ACTION, "3");
                request.params("refresh_cursor", paramBean.refreshCursor);
                request.params("load_cursor", paramBean.loadCursor);
                request.params("id_cursor", paramBean.idCursor);
                request.params("widen", 0);
            }

        } else {
            // A null paramBean means no cursors exist yet, so the request carries action "1" and
            // widen 1 only.
            if (paramBean == null) {
                //刷新时
                request.params(KEY_ACTION, "1");
                request.params("widen", 1);
            } else {
                //下拉刷新时
                request.params(KEY_ACTION, "2");
                // Pull-to-refresh sends action "2" with all three cursors and widen 0, the same
                // cursor set as load-more.
                request.params("refresh_cursor", paramBean.refreshCursor);
                request.params("load_cursor", paramBean.loadCursor);
                request.params("id_cursor", paramBean.idCursor);
                request.params("widen", 0);
            }
        }

        request.tag(tag)
                .execute(callback);
    }

    /**
     * The author being viewed is sent as third_media_id, while media_id holds the logged-in user's
     * id read from the login info's media_id field. order, st and ct are passed through unchanged.
     */
    public static void loadAuthorArticle(String mediaId, int order, int st, int ct, Object tag, OkGoJsonCallback<BaseResponse<BaseListResponse<AuthorArticleBean>>> callback) {
        GetRequest<BaseResponse<BaseListResponse<AuthorArticleBean>>> request =
                OkGo.<BaseResponse<BaseListResponse<AuthorArticleBean>>>get(API_AUTHOR_ARTICLE_LIST)
                        .params("third_media_id", mediaId)
                        .params(KEY_ORDER, order)
                        .params(KEY_CT, ct)
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_GUID, FireDataManager.getGuid())
                        .params(KEY_ST, st);

        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getLoginInfo().media_id);
        }

        request.tag(tag)
                .execute(callback);
    }

    /**
     * labelId is sent as topic_id, and type is passed through as given. st and ct are forwarded
     * unchanged for paging, and login ids come from the login info fields rather than
     * getMyMediaId().
     */
    public static void loadLabelVideo(long labelId, int st, int ct, int type, Object tag, OkGoJsonCallback<BaseResponse<BaseListResponse<LabelArticleBean>>> callback) {
        GetRequest<BaseResponse<BaseListResponse<LabelArticleBean>>> request =
                OkGo.<BaseResponse<BaseListResponse<LabelArticleBean>>>get(API_LABEL_ARTICLE_LIST)
                        .params("topic_id", labelId)
                        .params(KEY_CT, ct)
                        .params(KEY_ST, st)
                        .params("type", type)
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_GUID, FireDataManager.getGuid());

        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getLoginInfo().media_id);
        }

        request.tag(tag)
                .execute(callback);
    }

    /**
     * Pages topics with pn and pl passed through unchanged. It shares API_TOPIC_LIST with
     * loadSearchTopic, which builds the same request plus a keyword.
     */
    public static void loadTopic(int pn, int pl, Object tag, OkGoJsonCallback<BaseResponse<List<TopicBean>>> callback) {
        GetRequest<BaseResponse<List<TopicBean>>> request =
                OkGo.<BaseResponse<List<TopicBean>>>get(API_TOPIC_LIST)
                        .params(KEY_PL, pl)
                        .params(KEY_PN, pn)
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_GUID, FireDataManager.getGuid());

        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getLoginInfo().media_id);
        }

        request.tag(tag)
                .execute(callback);
    }

    /**
     * Builds the same request as loadTopic with an added keyword parameter and parses the same
     * list of TopicBean.
     */
    public static void loadSearchTopic(String keyWords, int pn, int pl, Object tag, OkGoJsonCallback<BaseResponse<List<TopicBean>>> callback) {
        GetRequest<BaseResponse<List<TopicBean>>> request =
                OkGo.<BaseResponse<List<TopicBean>>>get(API_TOPIC_LIST)
                        .params("keyword", keyWords)
                        .params(KEY_PL, pl)
                        .params(KEY_PN, pn)
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_GUID, FireDataManager.getGuid());

        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getLoginInfo().media_id);
        }

        request.tag(tag)
                .execute(callback);
    }

    /**
     * Pages subjects by pn and pl. loadSearchSubject hits the same endpoint and differs only by
     * adding keyword.
     */
    public static void loadSubject(int pn, int pl, Object tag, OkGoJsonCallback<BaseResponse<List<SubjectBean>>> callback) {
        GetRequest<BaseResponse<List<SubjectBean>>> request =
                OkGo.<BaseResponse<List<SubjectBean>>>get(API_SUBJECT_LIST)
                        .params(KEY_PL, pl)
                        .params(KEY_PN, pn)
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_GUID, FireDataManager.getGuid());

        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getLoginInfo().media_id);
        }

        request.tag(tag)
                .execute(callback);
    }

    /**
     * Differs from loadSubject only by the keyword parameter; the paging, guid, plt and login
     * parameters are the same.
     */
    public static void loadSearchSubject(String keyWords, int pn, int pl, Object tag, OkGoJsonCallback<BaseResponse<List<SubjectBean>>> callback) {
        GetRequest<BaseResponse<List<SubjectBean>>> request =
                OkGo.<BaseResponse<List<SubjectBean>>>get(API_SUBJECT_LIST)
                        .params("keyword", keyWords)
                        .params(KEY_PL, pl)
                        .params(KEY_PN, pn)
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_GUID, FireDataManager.getGuid());

        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getLoginInfo().media_id);
        }

        request.tag(tag)
                .execute(callback);
    }


    /**
     * Posts a JSON body instead of query parameters. The body holds contentType "2" and status "1"
     * as strings, the caller's pageNum, a fixed pageSize of 10, and like, which holds a SearchBean
     * built from keyWords. No guid or login fields are sent.
     */
    public static void loadSearchVideo(String keyWords, int pageNum, Object tag, OkGoJsonCallback<BaseResponse<SearchArticleResponse>> callback) {

        // A HashMap gives no fixed key order, so the order of fields in the serialised body can
        // vary; only names and values carry meaning.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("contentType", "2");
        bodyMap.put("status", "1");
        bodyMap.put("pageNum", pageNum);
        bodyMap.put("pageSize", 10);
        bodyMap.put("like", new SearchBean(keyWords));
        PostRequest<BaseResponse<SearchArticleResponse>> request =
                OkGo.<BaseResponse<SearchArticleResponse>>post(API_SEARCH_VIDEO_LIST)
                        .upJson(GsonUtils.parseString(bodyMap));
        request.tag(tag)
                .execute(callback);
    }

    /**
     * Sends the fixed filter values content_status "9" and keywordType 0 with the keyword and page
     * pn. pl is fixed at 10, and no guid, platform or login parameters are added.
     */
    public static void loadSearchLive(String keyWords, int pn, Object tag, OkGoJsonCallback<BaseResponse<SearchLiveResponse>> callback) {
        GetRequest<BaseResponse<SearchLiveResponse>> request =
                OkGo.<BaseResponse<SearchLiveResponse>>get(API_SEARCH_LIVE_LIST)
                        .params("content_status", "9")
                        .params("keywordType", 0)
                        .params("keyword", keyWords)
                        .params("pn", pn)
                        .params("pl", 10);
        request.tag(tag)
                .execute(callback);
    }


    /**
     * Searches authors by media_name, with page_current from the caller and page_size fixed at 10.
     * media_id is the only identity sent, and only when logged in.
     */
    public static void loadSearchAuthor(String keyWords, int pageCurrent, Object tag, OkGoJsonCallback<BaseResponse<SearchAuthorResponse>> callback) {
        GetRequest<BaseResponse<SearchAuthorResponse>> request =
                OkGo.<BaseResponse<SearchAuthorResponse>>get(API_SEARCH_AUTHOR_LIST)
                        .params("media_name", keyWords)
                        .params("page_current", pageCurrent)
                        .params("page_size", 10);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }


    /**
     * articleId is concatenated as-is onto API_ARTICLE_INFO_URL to form the final path segment. dt
     * is the current time in milliseconds, formatContent is the string "true", and app_id repeats
     * APP_ID's text without its leading slash.
     */
    public static void getArticleInfo(String articleId, Object tag, OkGoJsonCallback<BaseResponse<ArticleInfoResponse>> callback) {
        GetRequest<BaseResponse<ArticleInfoResponse>> request =
                OkGo.<BaseResponse<ArticleInfoResponse>>get(API_ARTICLE_INFO_URL + articleId)
                        .params(KEY_DT, System.currentTimeMillis())
                        .params(KEY_APP_ID, "APP_ID_PLACEHOLDER")
                        .params("formatContent", "true")
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_GUID, FireDataManager.getGuid());
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
        }
        request.tag(tag)
                .execute(callback);

    }

    /**
     * The live id is sent as mid and is the only required parameter; media_id and uid are added
     * when logged in.
     */
    public static void getLiveInfo(String liveId, Object tag, OkGoJsonCallback<BaseResponse<LiveInfoBean>> callback) {
        GetRequest<BaseResponse<LiveInfoBean>> request =
                OkGo.<BaseResponse<LiveInfoBean>>get(API_LIVE_INFO)
                        .params(KEY_MID, liveId);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
        }
        request.tag(tag)
                .execute(callback);

    }

    /**
     * Sends only mid, with no guid, platform or login parameters.
     */
    public static void getLiveBoxInfo(String liveId, Object tag, OkGoJsonCallback<BaseResponse<LiveBoxInfoBean>> callback) {
        GetRequest<BaseResponse<LiveBoxInfoBean>> request =
                OkGo.<BaseResponse<LiveBoxInfoBean>>get(API_LIVE_BOX_INFO)
                        .params(KEY_MID, liveId);
        request.tag(tag)
                .execute(callback);

    }

    /**
     * Sends only plt, guid and mid in a GET; login state is not included, and the new state
     * arrives in the callback's LiveStateBean.
     */
    public static void updateLiveState(String liveId, Object tag, OkGoJsonCallback<BaseResponse<LiveStateBean>> callback) {
        GetRequest<BaseResponse<LiveStateBean>> request =
                OkGo.<BaseResponse<LiveStateBean>>get(API_LIVE_STATE)
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_GUID, FireDataManager.getGuid())
                        .params(KEY_MID, liveId);
        request.tag(tag)
                .execute(callback);

    }

    /**
     * Sends mid together with the caller's minCreateTime, passed unchanged as min_create_time, and
     * no other parameters.
     */
    public static void loadLiveBoxHistory(String liveId, long minCreateTime, Object tag, OkGoJsonCallback<BaseResponse<LiveBoxResponse>> callback) {
        GetRequest<BaseResponse<LiveBoxResponse>> request =
                OkGo.<BaseResponse<LiveBoxResponse>>get(API_LIVE_BOX_HISTORY)
                        .params(KEY_MID, liveId)
                        .params("min_create_time", minCreateTime);
        request.tag(tag)
                .execute(callback);
    }

    /**
     * The topic is addressed by id; media_id and uid are appended for logged-in users.
     */
    public static void loadTopicInfo(long topicId, Object tag, OkGoJsonCallback<BaseResponse<TopicBean>> callback) {
        GetRequest<BaseResponse<TopicBean>> request =
                OkGo.<BaseResponse<TopicBean>>get(API_TOPIC_INFO)
                        .params(KEY_ID, topicId);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
        }
        request.tag(tag)
                .execute(callback);

    }

    /**
     * iid carries the article id and page carries pageNum, with page_size fixed at 10. Only
     * media_id, not uid, is added when logged in.
     */
    public static void loadComment(String articleId, int pageNum, Object tag, OkGoJsonCallback<BaseResponse<CommentListBean>> callback) {
        GetRequest<BaseResponse<CommentListBean>> request =
                OkGo.<BaseResponse<CommentListBean>>get(API_ARTICLE_COMMENT_LIST)
                        .params("iid", articleId)
                        .params("page", pageNum)
                        .params("page_size", 10);

        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }


    /**
     * doType is sent as type and selects the follow action, and target_media_id names the author.
     * is_sync is fixed at 1, dt stamps the current milliseconds, and the result arrives as a
     * BaseResponse<Integer>.
     */
    public static void followAuthor(long authorId, int doType, Object tag, OkGoJsonCallback<BaseResponse<Integer>> callback) {
        GetRequest<BaseResponse<Integer>> request =
                OkGo.<BaseResponse<Integer>>get(API_FOLLOW_OPERATION)
                        .params(KEY_GUID, FireDataManager.getGuid())
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_DT, System.currentTimeMillis())
                        .params(KEY_TYPE, doType)
                        .params(KEY_TARGET_MEDIA_ID, authorId)
                        .params("is_sync", 1);

        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * Uses the same parameter set as articleLike, sent to the collect endpoint: doType as type,
     * contentType as content_type and utmSource as utm_source, plus guid, iid, dt and is_sync 1.
     */
    public static void articleCollect(int doType, int contentType, String articleId, String utmSource, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        GetRequest<BaseResponse> request =
                OkGo.<BaseResponse>get(API_ARTICLE_COLLECT)
                        .params(KEY_GUID, FireDataManager.getGuid())
                        .params(KEY_IID, articleId)
                        .params(KEY_DT, System.currentTimeMillis())
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_TYPE, doType)
                        .params(KEY_UTM_SOURCE, utmSource)
                        .params("content_type", contentType)
                        .params("is_sync", 1);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }


    /**
     * share_id is built by appending the current milliseconds to the guid, e.g. guid "abc" at time
     * 12345 gives "abc12345". shareType goes out as share_type, and is_sync is fixed at 1.
     */
    public static void articleShare(int shareType, int contentType, String articleId, String utmSource, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        GetRequest<BaseResponse> request =
                OkGo.<BaseResponse>get(API_ARTICLE_SHARE)
                        .params(KEY_GUID, FireDataManager.getGuid())
                        .params(KEY_IID, articleId)
                        .params(KEY_DT, System.currentTimeMillis())
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params("share_type", shareType)
                        .params(KEY_UTM_SOURCE, utmSource)
                        .params("share_id", FireDataManager.getGuid() + System.currentTimeMillis())
                        .params("content_type", contentType)
                        .params("is_sync", 1);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }


    /**
     * Posts a top-level comment, so type is fixed at 0 and no parent_id is sent. The comment text
     * travels as the content query parameter, and the callback receives a BaseResponse<Long>.
     */
    public static void articleComment(int contentType, String articleId, String utmSource, String content, Object tag, OkGoJsonCallback<BaseResponse<Long>> callback) {
        GetRequest<BaseResponse<Long>> request =
                OkGo.<BaseResponse<Long>>get(API_ARTICLE_COMMENT)
                        .params(KEY_GUID, FireDataManager.getGuid())
                        .params(KEY_TYPE, 0)
                        .params(KEY_IID, articleId)
                        .params(KEY_DT, System.currentTimeMillis())
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_CONTENT, content)
                        .params("is_sync", 1)
                        .params(KEY_UTM_SOURCE, utmSource)
                        .params("content_type", contentType);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }


    /**
     * Identical to articleComment except for parent_id, which ties the new comment to the comment
     * given by parentId. Both methods call API_ARTICLE_COMMENT.
     */
    public static void commentReply(long parentId, int contentType, String articleId, String utmSource, String content, Object tag, OkGoJsonCallback<BaseResponse<Long>> callback) {
        GetRequest<BaseResponse<Long>> request =
                OkGo.<BaseResponse<Long>>get(API_ARTICLE_COMMENT)
                        .params(KEY_GUID, FireDataManager.getGuid())
                        .params(KEY_TYPE, 0)
                        .params(KEY_IID, articleId)
                        .params(KEY_DT, System.currentTimeMillis())
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_CONTENT, content)
                        .params("is_sync", 1)
                        .params(KEY_UTM_SOURCE, utmSource)
                        .params(KEY_PARENT_ID, parentId)
                        .params("content_type", contentType);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }


    /**
     * doType is sent as type to the like endpoint, alongside iid, content_type, utm_source, dt and
     * is_sync 1.
     */
    public static void articleLike(int doType, int contentType, String articleId, String utmSource, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        GetRequest<BaseResponse> request =
                OkGo.<BaseResponse>get(API_ARTICLE_LIKE)
                        .params(KEY_GUID, FireDataManager.getGuid())
                        .params(KEY_IID, articleId)
                        .params(KEY_DT, System.currentTimeMillis())
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_TYPE, doType)
                        .params(KEY_UTM_SOURCE, utmSource)
                        .params("content_type", contentType)
                        .params("is_sync", 1);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }


    /**
     * Targets a comment through comment_id instead of iid, and sends no content_type.
     */
    public static void commentLike(int doType, long commentId, String utmSource, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        GetRequest<BaseResponse> request =
                OkGo.<BaseResponse>get(API_COMMENT_LIKE)
                        .params(KEY_GUID, FireDataManager.getGuid())
                        .params("comment_id", commentId)
                        .params(KEY_DT, System.currentTimeMillis())
                        .params(KEY_PLT, VALUE_ANDROID)
                        .params(KEY_TYPE, doType)
                        .params(KEY_UTM_SOURCE, utmSource)
                        .params("is_sync", 1);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * reportType is sent as type, and the response lists the ReportBean entries available for that
     * type.
     */
    public static void getReportType(int reportType, Object tag, OkGoJsonCallback<BaseResponse<List<ReportBean>>> callback) {
        OkGo.<BaseResponse<List<ReportBean>>>get(API_REPORT_TYPE)
                .params(KEY_TYPE, reportType)
                .tag(tag)
                .execute(callback);
    }

    /**
     * Posts type, reason and source_id as JSON. The login uid is sent under user_id rather than
     * uid, and it is left out when logged out.
     */
    public static void sendReport(int reportType, String reportReason, String articleId, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put(KEY_TYPE, reportType);
        bodyMap.put(KEY_REASON, reportReason);
        bodyMap.put(KEY_SOURCE_ID, articleId);
        if (LoginManager.getLoginInfo() != null) {
            bodyMap.put("user_id", LoginManager.getLoginInfo().uid);
        }
        PostRequest<BaseResponse> request =
                OkGo.<BaseResponse>post(API_REPORT_REPORT)
                        .upJson(GsonUtils.parseString(bodyMap));
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 获取国家区号
     *
     * @param tag
     * @param callback
     */
    public static void getCountry(Object tag, OkGoJsonCallback<BaseResponse<List<CountriesResponse>>> callback) {
        // Takes no parameters; the country list is parsed as a plain List of CountriesResponse.
        OkGo.<BaseResponse<List<CountriesResponse>>>get(API_COUNTRY_CODE)
                .tag(tag)
                .execute(callback);
    }

    /**
     * 请求验证码
     *
     * @param mobile
     * @param countryCode
     * @param type
     * @param tag
     * @param callback
     */
    public static void requestVerifyCode(String mobile, String countryCode, String type, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        // Every value, including the caller's type string, goes out as a GET query parameter,
        // together with plt and guid.
        OkGo.<BaseResponse>get(API_REQUEST_VERIFY_CODE)
                .params(KEY_MOBILE, mobile)
                .params(KEY_COUNTRY_CODE, countryCode)
                .params(KEY_TYPE, type)
                .params(KEY_PLT, VALUE_ANDROID)
                .params(KEY_GUID, FireDataManager.getGuid())
                .tag(tag)
                .execute(callback);
    }

    /**
     * 验证手机号
     *
     * @param mobile
     * @param countryCode
     * @param type
     * @param tag
     * @param callback
     */
    public static void checkVerifyCode(String mobile, String countryCode, String type, String verifyCode, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        // Carries the same mobile, country_code, type, plt and guid fields as requestVerifyCode,
        // plus verify_code.
        OkGo.<BaseResponse>get(API_CHECK_VERIFY_CODE)
                .params(KEY_MOBILE, mobile)
                .params(KEY_COUNTRY_CODE, countryCode)
                .params(KEY_TYPE, type)
                .params(KEY_VERIFY_CODE, verifyCode)
                .params(KEY_PLT, VALUE_ANDROID)
                .params(KEY_GUID, FireDataManager.getGuid())
                .tag(tag)
                .execute(callback);
    }

    /**
     * 注册
     *
     * @param mobile
     * @param countryCode
     * @param pwd
     * @param tag
     * @param callback
     */
    public static void register(String mobile, String countryCode, String pwd,
                                Object tag,
                                OkGoJsonCallback<BaseResponse<LoginInfoBean>> callback) {

        // Registration is a JSON POST. type is fixed at the string "1", pwd is sent exactly as
        // given, and guid with plt identifies the device.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put(KEY_GUID, FireDataManager.getGuid());
        bodyMap.put(KEY_PLT, VALUE_ANDROID);
        bodyMap.put(KEY_TYPE, "1");
        bodyMap.put(KEY_MOBILE, mobile);
        bodyMap.put(KEY_COUNTRY_CODE, countryCode);
        bodyMap.put(KEY_PWD, pwd);
        PostRequest<BaseResponse<LoginInfoBean>> request =
                OkGo.<BaseResponse<LoginInfoBean>>post(API_REGISTER)
                        .upJson(GsonUtils.parseString(bodyMap));
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 重置密码
     *
     * @param mobile
     * @param countryCode
     * @param pwd
     * @param verifyCode
     * @param tag
     * @param callback
     */
    public static void resetPwd(String mobile, String countryCode, String pwd,
                                String verifyCode, Object tag, OkGoJsonCallback<BaseResponse<LoginInfoBean>> callback) {

        // uid and media_id are added only when login info exists, so the body for a logged-out
        // user holds just guid, plt, mobile, pwd, country_code and verify_code.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put(KEY_GUID, FireDataManager.getGuid());
        bodyMap.put(KEY_PLT, VALUE_ANDROID);
        if (LoginManager.getLoginInfo() != null) {
            bodyMap.put(KEY_UID, LoginManager.getLoginInfo().uid);
            bodyMap.put(KEY_MEDIA_ID, LoginManager.getLoginInfo().media_id);
        }
        bodyMap.put(KEY_MOBILE, mobile);
        bodyMap.put(KEY_PWD, pwd);
        bodyMap.put(KEY_COUNTRY_CODE, countryCode);
        bodyMap.put(KEY_VERIFY_CODE, verifyCode);
        PostRequest<BaseResponse<LoginInfoBean>> request = OkGo.<BaseResponse<LoginInfoBean>>post(API_RESET_PWD)
                .upJson(GsonUtils.parseString(bodyMap));
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 修改密码
     *
     * @param pwd
     * @param tag
     * @param callback
     */
    public static void modify(String pwd,
                              Object tag, OkGoJsonCallback<BaseResponse> callback) {

        // access_token and uid come from the login info; when logged out, the map holds only pwd.
        Map<String, Object> bodyMap = new HashMap<>();
        if (LoginManager.getLoginInfo() != null) {
            bodyMap.put(KEY_ACCESS_TOKEN, LoginManager.getLoginInfo().access_token);
            bodyMap.put(KEY_UID, LoginManager.getLoginInfo().uid);
        }
        bodyMap.put(KEY_PWD, pwd);
        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(API_MODIFY)
                .upJson(GsonUtils.parseString(bodyMap));
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 登录
     *
     * @param paramsMap
     * @param tag
     * @param callback
     */
    public static void login(Map<String, Object> paramsMap,
                             Object tag, OkGoJsonCallback<BaseResponse<LoginInfoBean>> callback) {
        // Writes guid and plt into the caller's own map, so that map is changed after the call and
        // any guid or plt entry it already had is overwritten. paramsMap must therefore be
        // non-null and mutable.
        paramsMap.put(KEY_GUID, FireDataManager.getGuid());
        paramsMap.put(KEY_PLT, VALUE_ANDROID);
        PostRequest<BaseResponse<LoginInfoBean>> request = OkGo.<BaseResponse<LoginInfoBean>>post(API_LOGIN)
                .upJson(GsonUtils.parseString(paramsMap));
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 退出登录
     *
     * @param tag
     * @param callback
     */
    public static void logout(Object tag, OkGoJsonCallback<BaseResponse> callback) {
        // Fills access_token and uid from the login info. When logged out, the map handed to
        // GsonUtils.parseString is empty.
        Map<String, Object> bodyMap = new HashMap<>();
        if (LoginManager.getLoginInfo() != null) {
            bodyMap.put(KEY_ACCESS_TOKEN, LoginManager.getLoginInfo().access_token);
            bodyMap.put(KEY_UID, LoginManager.getLoginInfo().uid);
        }
        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(API_LOGOUT)
                .upJson(GsonUtils.parseString(bodyMap));
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 刷新token
     *
     * @param paramsMap
     * @param tag
     * @param callback
     */
    public static void refreshToken(Map<String, Object> paramsMap,
                                    Object tag, OkGoJsonCallback<BaseResponse<LoginInfoBean>> callback) {
        // Serialises the caller's map exactly as given; unlike login, it adds no guid or plt.
        PostRequest<BaseResponse<LoginInfoBean>> request = OkGo.<BaseResponse<LoginInfoBean>>post(API_REFRESH_TOKEN)
                .upJson(GsonUtils.parseString(paramsMap));
        request.tag(tag)
                .execute(callback);
    }

    /**
     * Takes no parameters and parses the result as a List of AreaBean.
     */
    public static void getArea(Object tag, OkGoJsonCallback<BaseResponse<List<AreaBean>>> callback) {
        OkGo.<BaseResponse<List<AreaBean>>>get(API_AREA)
                .tag(tag)
                .execute(callback);
    }

    /**
     * 取作者信息
     *
     * @param authorId
     * @param tag
     * @param callback
     */
    public static void loadAuthorInfo(long authorId, Object tag, OkGoJsonCallback<BaseResponse<AuthorInfoBean>> callback) {
        // The author is identified by followed_media_id, and the viewer's media_id is added when
        // logged in. getMyInfo uses the same endpoint.
        GetRequest<BaseResponse<AuthorInfoBean>> request = OkGo.<BaseResponse<AuthorInfoBean>>get(API_AUTHOR_INFO)
                .params(KEY_FOLLOWED_MEDIA_ID, authorId);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 取登录用户信息
     *
     * @param userId
     * @param tag
     * @param callback
     */
    public static void getMyInfo(long userId, Object tag, OkGoJsonCallback<BaseResponse<AuthorInfoBean>> callback) {
        // Sends userId as both media_id and followed_media_id, so the profile is requested as seen
        // by its own owner, and no login check is made.
        OkGo.<BaseResponse<AuthorInfoBean>>get(API_AUTHOR_INFO)
                .params(KEY_MEDIA_ID, userId)
                .params(KEY_FOLLOWED_MEDIA_ID, userId)
                .tag(tag)
                .execute(callback);
    }

    public static void getNearby(OkGoJsonCallback<BaseResponse<Object>> callback) {
        OkGo.<BaseResponse<Object>>get("http://192.168.11.101:7300/mock/5cc2ab003c79b53397808a4d/cc")
                .execute(callback);
    }

    /**
     * 登录用户信息修改提交
     *
     * @param myInfoBean
     * @param tag
     * @param callback
     */
    public static void updateMyInfo(AuthorInfoBean myInfoBean, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        // Maps AuthorInfoBean fields to server names: authorId to media_id, authorAvatar to icon,
        // authorArea to address and totalBean to ext. birth is put only when authorBirth is
        // non-null, while every other field is put even when its value is null.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put(KEY_MEDIA_ID, myInfoBean.authorId);
        bodyMap.put(KEY_ICON, myInfoBean.authorAvatar);
        bodyMap.put(KEY_NAME, myInfoBean.authorName);
        bodyMap.put(KEY_SEX, myInfoBean.authorSex);
        if (myInfoBean.authorBirth != null) {
            bodyMap.put("birth", myInfoBean.authorBirth);
        }
        bodyMap.put(KEY_DESCRIBE, myInfoBean.authorDescribe);
        bodyMap.put(KEY_ADDRESS, myInfoBean.authorArea);
        bodyMap.put(KEY_EMAIL, myInfoBean.authorEmail);
        bodyMap.put("ext", myInfoBean.totalBean);
        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(API_UPDATE_INFO)
                .upJson(GsonUtils.parseString(bodyMap));
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 取我的关注用户列表
     *
     * @param pageCurrent
     * @param tag
     * @param callback
     */
    public static void loadMyFollow(long mediaId, int pageCurrent, Object tag, OkGoJsonCallback<BaseResponse<MyFollowResponse>> callback) {
        // mediaId chooses whose follow list is fetched and is sent as media_id, while
        // third_media_id carries the logged-in user's id. Paging uses pn with pl fixed at 10.
        GetRequest<BaseResponse<MyFollowResponse>> request = OkGo.<BaseResponse<MyFollowResponse>>get(API_MY_FOLLOW_LIST)
                .params(KEY_PN, pageCurrent)
                .params(KEY_PL, 10)
                .params(KEY_MEDIA_ID, mediaId);
        if (LoginManager.getLoginInfo() != null) {
            request.params("third_media_id", LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 取用户关注列表
     *
     * @param pageCurrent
     * @param tag
     * @param callback
     */
    public static void loadFollow(long mediaId, int pageCurrent, Object tag, OkGoJsonCallback<BaseResponse<FollowResponse>> callback) {
        // Builds the same request as loadMyFollow against the same path; only the parsed type,
        // FollowResponse, differs.
        GetRequest<BaseResponse<FollowResponse>> request = OkGo.<BaseResponse<FollowResponse>>get(API_FOLLOW_LIST)
                .params(KEY_PN, pageCurrent)
                .params(KEY_PL, 10)
                .params(KEY_MEDIA_ID, mediaId);
        if (LoginManager.getLoginInfo() != null) {
            request.params("third_media_id", LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 取粉丝列表
     *
     * @param pageCurrent
     * @param tag
     * @param callback
     */
    public static void loadFans(long mediaId, int pageCurrent, Object tag, OkGoJsonCallback<BaseResponse<FansResponse>> callback) {
        // Pages with page_num and page_size rather than pn and pl, with the size fixed at 10.
        // third_media_id is the logged-in user's id.
        GetRequest<BaseResponse<FansResponse>> request = OkGo.<BaseResponse<FansResponse>>get(API_FANS_LIST)
                .params("page_num", pageCurrent)
                .params("page_size", 10)
                .params(KEY_MEDIA_ID, mediaId);
        if (LoginManager.getLoginInfo() != null) {
            request.params("third_media_id", LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 我的收藏列表
     *
     * @param pageCurrent
     * @param tag
     * @param callback
     */
    public static void loadCollect(int pageCurrent, Object tag, OkGoJsonCallback<BaseResponse<BaseListResponse<MyCollectBean>>> callback) {
        // Pages collections by pn with pl fixed at 10. With no login info, the request carries no
        // user identity at all.
        GetRequest<BaseResponse<BaseListResponse<MyCollectBean>>> request = OkGo.<BaseResponse<BaseListResponse<MyCollectBean>>>get(API_COLLECT_LIST)
                .params(KEY_PN, pageCurrent)
                .params(KEY_PL, 10);

        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }
    /**
     * mid names the collected entry to remove, with uid and media_id added when logged in. The
     * endpoint path ends in /1, while deleteHistory uses the matching path ending in /2.
     */
    public static void deleteCollect(String mid, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        GetRequest<BaseResponse> request = OkGo.<BaseResponse>get(API_COLLECT_DELETE)
                .params(KEY_MID, mid);

        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 浏览历史列表
     *
     * @param pageCurrent
     * @param tag
     * @param callback
     */
    public static void loadHistory(int pageCurrent, Object tag, OkGoJsonCallback<BaseResponse<List<MyHistoryBean>>> callback) {
        // content_type is fixed at 111 and pl at 10, with pn from the caller.
        GetRequest<BaseResponse<List<MyHistoryBean>>> request = OkGo.<BaseResponse<List<MyHistoryBean>>>get(API_HISTORY_LIST)
                .params("content_type", 111)
                .params(KEY_PN, pageCurrent)
                .params(KEY_PL, 10);

        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }
    /**
     * Mirrors deleteCollect parameter for parameter but calls API_HISTORY_DELETE.
     */
    public static void deleteHistory(String mid, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        GetRequest<BaseResponse> request = OkGo.<BaseResponse>get(API_HISTORY_DELETE)
                .params(KEY_MID, mid);

        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 取我的视频列表
     *
     * @param pageCurrent
     * @param tag
     * @param callback
     */
    public static void loadMyVideo(int pageCurrent, Object tag, OkGoJsonCallback<BaseResponse<MyVideoResponse>> callback) {
        // status is one comma-separated string, "1,3,5,6,9", rather than repeated parameters.
        // Paging uses page_num, with page_size fixed at 10.
        GetRequest<BaseResponse<MyVideoResponse>> request = OkGo.<BaseResponse<MyVideoResponse>>get(API_MY_VIDEO_LIST)
                .params("page_num", pageCurrent)
                .params("page_size", 10)
                .params(KEY_STATUS, "1,3,5,6,9");
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }


    /**
     * 删除我的视频
     *
     * @param list
     * @param tag
     * @param callback
     */
    public static void deleteMyVideo(List<MyVideoBean> list, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        // Collects each bean's articleId into mids in list order, e.g. two beans with ids "a" and
        // "b" give mids ["a","b"]. An empty list posts an empty mids list, and a null list throws
        // here before any request is made.
        List<String> mIdList = new ArrayList<>();
        for (MyVideoBean videoBean : list) {
            mIdList.add(videoBean.articleId);
        }
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("mids", mIdList);
        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(API_MY_VIDEO_DELETE)
                .upJson(GsonUtils.parseString(bodyMap));
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 是否有新消息
     * @param lastNewsTime
     * @param tag
     * @param callback
     */
    public static void getNewSysMsg(long lastNewsTime,Object tag, OkGoJsonCallback<BaseResponse<NewSysMagBean>> callback) {
        // news_time carries lastNewsTime. media_id is always sent, taken straight from
        // LoginManager.getMyMediaId() with no login-info check around it.
        OkGo.<BaseResponse<NewSysMagBean>>get(API_NEW_SYS_MSG)
                .params("news_time", lastNewsTime)
                .params(KEY_MEDIA_ID, LoginManager.getMyMediaId())
                .tag(tag)
                .execute(callback);
    }
    /**
     * 是否有新评论消息
     * @param tag
     * @param callback
     */
    public static void getNewCommentMsg(Object tag, OkGoJsonCallback<BaseResponse> callback) {
        // A GET whose only parameter is media_id, added when logged in; the callback receives an
        // untyped BaseResponse.
        GetRequest<BaseResponse> request = OkGo.<BaseResponse>get(API_NEW_COMMENT_MSG);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }
    /**
     * 是否有新点赞消息
     * @param tag
     * @param callback
     */
    public static void getNewLikeMsg(Object tag, OkGoJsonCallback<BaseResponse> callback) {
        // A POST whose media_id is set with params, which OkGo sends as a form body rather than
        // the JSON body the upJson methods here produce.
        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(API_NEW_LIKE_MSG);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }
    /**
     * 系统消息列表
     *
     * @param pageCurrent
     * @param tag
     * @param callback
     */
    public static void loadSysMsg(int pageCurrent, Object tag, OkGoJsonCallback<BaseResponse<MsgSysResponse>> callback) {
        // Sends the login uid under user_id, alongside media_id, and pages with pn and pl fixed at
        // 10.
        GetRequest<BaseResponse<MsgSysResponse>> request = OkGo.<BaseResponse<MsgSysResponse>>get(API_SYS_MSG_LIST)
                .params(KEY_PN, pageCurrent)
                .params(KEY_PL, 10);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
            request.params("user_id", LoginManager.getLoginInfo().uid);
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 评论消息列表
     *
     * @param pageCurrent
     * @param tag
     * @param callback
     */
    public static void loadCommentMsg(int pageCurrent, Object tag, OkGoJsonCallback<BaseResponse<List<MsgCommentBean>>> callback) {
        // type is fixed at 2 for this list, and paging uses pn with pl 10.
        GetRequest<BaseResponse<List<MsgCommentBean>>> request = OkGo.<BaseResponse<List<MsgCommentBean>>>get(API_COMMENT_MSG_LIST)
                .params("type", 2)
                .params(KEY_PN, pageCurrent)
                .params(KEY_PL, 10);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 点赞消息列表
     *
     * @param pageCurrent
     * @param tag
     * @param callback
     */
    public static void loadLikeMsg(int pageCurrent, Object tag, OkGoJsonCallback<BaseResponse<List<MsgLikeBean>>> callback) {
        // Only media_id identifies the user here; paging uses pn with pl fixed at 10.
        GetRequest<BaseResponse<List<MsgLikeBean>>> request = OkGo.<BaseResponse<List<MsgLikeBean>>>get(API_LIKE_MSG_LIST)
                .params(KEY_PN, pageCurrent)
                .params(KEY_PL, 10);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 获取上传文件链接
     */
    public static void updateImageFile(File file, Object tag, OkGoJsonCallback<BaseResponse<UpdateFileBean>> callback) {
        // Adding a File through params makes OkGo send a multipart body whose part is named file.
        // The tag is set while the request is built, before execute.
        PostRequest<BaseResponse<UpdateFileBean>> request = OkGo.<BaseResponse<UpdateFileBean>>post(API_UPDATE_IMG_FILE)
                .params("file", file)
                .tag(tag);
        request.execute(callback);
    }

    /**
     * 意见反馈
     *
     * @param content
     * @param contact
     * @param imgUrl
     * @param tag
     * @param callback
     */
    public static void feedback(String content, String contact, String imgUrl, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        // content is always sent, and the optional fields are added only when their values are
        // present.
        GetRequest<BaseResponse> request = OkGo.<BaseResponse>get(API_FEEDBACK)
                .params("content", content);

        // imgs is built by hand as a one-element JSON array string, e.g. imgUrl "a.png" gives
        // ["a.png"]. TextUtils.isEmpty skips both imgs and contact when the value is null or
        // empty.
        if (!TextUtils.isEmpty(imgUrl)) {
            request.params("imgs", "[\"" + imgUrl + "\"]");
        }
        if (!TextUtils.isEmpty(contact)) {
            request.params("contact", contact);
        }
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
            request.params(KEY_MEDIA_ID, LoginManager.getMyMediaId());
        }
        // MyInfoManager is checked separately from LoginManager, so name can be sent or left out
        // regardless of whether uid and media_id are present.
        if (MyInfoManager.getMyInfo() != null) {
            request.params(KEY_NAME, MyInfoManager.getMyInfo().authorName);
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * 获取发布标签
     *
     * @param tag
     * @param callback
     */
    public static void getPublishLabel(Object tag, OkGoJsonCallback<BaseResponse<List<ArticleLabelBean>>> callback) {
        // Takes no parameters; the labels available for publishing come back as a List of
        // ArticleLabelBean.
        GetRequest<BaseResponse<List<ArticleLabelBean>>> request = OkGo.<BaseResponse<List<ArticleLabelBean>>>get(API_PUBLISH_LABEL)
                .tag(tag);
        request.execute(callback);
    }

    /**
     * 添加视频文章
     *
     * @param bodyMap
     * @param tag
     * @param callback
     */
    public static void publishVideo(Map<String, Object> bodyMap, Object tag, OkGoJsonCallback<BaseResponse<List<String>>> callback) {
        // Serialises the map into one JSON object and wraps it in square brackets so the body is a
        // one-element array, e.g. {"k":1} becomes [{"k":1}]. No guid, platform or login fields are
        // added to the map.
        String jsonString = GsonUtils.parseString(bodyMap);
        // 请求体为 JSON 数组
        jsonString = "[" + jsonString + "]";
        PostRequest<BaseResponse<List<String>>> request = OkGo.<BaseResponse<List<String>>>post(API_PUBLISH_VIDEO)
                .upJson(jsonString)
                .tag(tag);
        request.execute(callback);
    }

    /**
     * 添加图文文章
     *
     * @param bodyMap
     * @param tag
     * @param callback
     */
    public static void publishImgTxt(Map<String, Object> bodyMap, Object tag, OkGoJsonCallback<BaseResponse<List<String>>> callback) {
        // Uses the same array wrapping as publishVideo but posts to the image-and-text endpoint;
        // the callback receives a List of String.
        String jsonString = GsonUtils.parseString(bodyMap);
        // 请求体为 JSON 数组
        jsonString = "[" + jsonString + "]";
        PostRequest<BaseResponse<List<String>>> request = OkGo.<BaseResponse<List<String>>>post(API_PUBLISH_IMG_TXT)
                .upJson(jsonString)
                .tag(tag);
        request.execute(callback);
    }

    /**
     * uid is the only parameter, so with no login info the request goes out with no parameters at
     * all.
     */
    public static void getWalletInfo(Object tag, OkGoJsonCallback<BaseResponse<WalletInfoBean>> callback) {
        GetRequest<BaseResponse<WalletInfoBean>> request = OkGo.<BaseResponse<WalletInfoBean>>get(API_WALLET_INFO);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * The answer arrives as a BaseResponse<Boolean>, and uid is the only parameter.
     */
    public static void checkDrawingsAble(Object tag, OkGoJsonCallback<BaseResponse<Boolean>> callback) {
        GetRequest<BaseResponse<Boolean>> request = OkGo.<BaseResponse<Boolean>>get(API_CHECK_DRAWINGS_ABLE);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
        }
        request.tag(tag)
                .execute(callback);
    }

    public static void loadRedPacket(int pn, int pl, Object tag, OkGoJsonCallback<BaseResponse<RedPacketResponse>> callback) {
        GetRequest<BaseResponse<RedPacketResponse>> request = OkGo.<BaseResponse<RedPacketResponse>>get(API_RED_PACKET)
                .params(KEY_PL, pl)
                .params(KEY_PN, pn)
                .params(KEY_PLT, VALUE_ANDROID);
        // isCount=true is added only when pn == 0, so only the first page asks for a count. For
        // example, pn 0 sends pl, pn, plt and isCount, while pn 1 sends the same fields without
        // isCount.
        if (pn == 0) {
            request.params("isCount", true);
        }
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * packetId is sent under the name num, and the result is parsed as the same RedPacketResponse
     * type the list uses.
     */
    public static void getRedPacket(String packetId, Object tag, OkGoJsonCallback<BaseResponse<RedPacketResponse>> callback) {
        GetRequest<BaseResponse<RedPacketResponse>> request = OkGo.<BaseResponse<RedPacketResponse>>get(API_GET_RED_PACKET)
                .params("num", packetId);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * The page length is fixed at 20, unlike the 10 used by most other lists in this class.
     */
    public static void loadRedPacketHistory(int pn, Object tag, OkGoJsonCallback<BaseResponse<List<RedPacketHistoryBean>>> callback) {
        GetRequest<BaseResponse<List<RedPacketHistoryBean>>> request = OkGo.<BaseResponse<List<RedPacketHistoryBean>>>get(API_RED_PACKET_HISTORY)
                .params(KEY_PN, pn)
                .params(KEY_PL, 20);
        if (LoginManager.getLoginInfo() != null) {
            request.params(KEY_UID, LoginManager.getLoginInfo().uid);
        }
        request.tag(tag)
                .execute(callback);
    }

    /**
     * Posts the WeChat code as wechat_code together with plt; no guid or login fields are added.
     */
    public static void getWXInfo(String wxCode, Object tag, OkGoJsonCallback<BaseResponse<WXInfoBean>> callback) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("wechat_code", wxCode);
        bodyMap.put(KEY_PLT, VALUE_ANDROID);
        PostRequest<BaseResponse<WXInfoBean>> request = OkGo.<BaseResponse<WXInfoBean>>post(API_WX_INFO)
                .upJson(GsonUtils.parseString(bodyMap));
        request.tag(tag)
                .execute(callback);
    }

    /**
     * money is sent unchanged as amount, in whatever unit the caller uses. openid, nickName and
     * icon describe the payee, type is fixed at 0, and uid is added only when logged in. The
     * result is parsed as a WXInfoBean.
     */
    public static void drawingsMoney(long money, String wxOpenId, String nickname, String icon, Object tag, OkGoJsonCallback<BaseResponse<WXInfoBean>> callback) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("amount", money);
        bodyMap.put("openid", wxOpenId);
        bodyMap.put("nickName", nickname);
        bodyMap.put(KEY_ICON, icon);
        bodyMap.put(KEY_TYPE, 0);

        if (LoginManager.getLoginInfo() != null) {
            bodyMap.put("uid", LoginManager.getLoginInfo().uid);
        }
        PostRequest<BaseResponse<WXInfoBean>> request = OkGo.<BaseResponse<WXInfoBean>>post(API_DRAWINGS)
                .upJson(GsonUtils.parseString(bodyMap));
        request.tag(tag)
                .execute(callback);
    }

    /**
     * Posts productCode 200002 along with the caller's versionName and versionCode. It is the only
     * call here that takes an OkGoVersionCallback and parses its response as CheckVersionResponse
     * directly, without the BaseResponse wrapper.
     */
    public static void checkVersion(String versionName, int versionCode, Object tag, OkGoVersionCallback<CheckVersionResponse> callback) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("productCode", 200002);
        bodyMap.put("versionName", versionName);
        bodyMap.put("versionCode", versionCode);
        PostRequest<CheckVersionResponse> request = OkGo.<CheckVersionResponse>post(API_CHECK_VERSION)
                .upJson(GsonUtils.parseString(bodyMap));
        request.tag(tag)
                .execute(callback);
    }


}
