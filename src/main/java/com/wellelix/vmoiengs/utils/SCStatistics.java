/*
 * Sends analytics events through SensorsDataAPI.sharedInstance(): each method fills a JSONObject
 * of properties and calls track with a fixed event name. The video methods for play, end, like,
 * share and favorite take an ArticleInfoBean and return at once when it is null. They share one
 * layout: ID and title, label names and channels as JSON arrays, publish time formatted by
 * getUTCTime, and author ID, name and type as strings. A JSONException is printed and that event
 * is not sent.
 */
package com.wellelix.vmoiengs.utils;

import android.text.TextUtils;

import com.wellelix.vmoiengs.bean.ArticleInfoBean;
import com.wellelix.vmoiengs.bean.ArticleLabelBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SCStatistics {
    public static final String SA_SERVER_URL = "https://stats.example/sa?project=default";



    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss.SSS" in UTC, so 0 becomes "1970-01-01
     * 00:00:00.000" and 90061001 becomes "1970-01-02 01:01:01.001". A new formatter per call
     * avoids sharing SimpleDateFormat, which is not thread-safe, and Locale.US keeps the digits
     * ASCII.
     */
    public static String getUTCTime(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(new Date(time));
    }

    /**
     * 登录按钮被点击
     */
    public static void loginTrack() {
        // loginClick carries no custom properties, so nothing here can throw a JSONException.
        SensorsDataAPI.sharedInstance().track("loginClick");

    }

    /**
     * 搜索行为追踪
     */
    public static void searchTrack(String searchType, String word, boolean hasResult, boolean isHistoryWordUsed, boolean isRecommendWordUsed) {
        try {
            // On Android's JSONObject, putting a null value removes the key, so a null searchType
            // or word leaves that property out instead of sending null; the three booleans are
            // always present.
            JSONObject properties = new JSONObject();
            properties.put("searchType", searchType);
            properties.put("keyword", word);
            properties.put("hasResult", hasResult);
            properties.put("isHistoryWordUsed", isHistoryWordUsed);
            properties.put("isRecommendWordUsed", isRecommendWordUsed);
            SensorsDataAPI.sharedInstance().track("search", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索结果点击追踪
     */
    public static void searchResultTrack(String searchType, String keyWord, long clickNumber, String contentId, String contentName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("searchType", searchType);
            properties.put("keyword", keyWord);
            // click_number is sent as a long; the content fields use snake_case names while the
            // search fields above use camelCase.
            properties.put("click_number", clickNumber);
            properties.put("content_id", contentId);
            properties.put("content_name", contentName);
            SensorsDataAPI.sharedInstance().track("searchResult", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 频道点击追踪
     */
    public static void channelClickTrack(String channelId, String channelName) {
        try {
            JSONObject properties = new JSONObject();
            JSONArray channelIds = new JSONArray();
            // channelID is always an array: one element for a non-empty channelId, or empty for
            // null or empty input, which matches the shape of the channel list in the video
            // events.
            if (!TextUtils.isEmpty(channelId)) {
                channelIds.put(channelId);
            }
            properties.put("channelID", channelIds);
            properties.put("channelName", channelName);
            SensorsDataAPI.sharedInstance().track("channelClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * tab点击
     */
    public static void tabClickTrack(String tabName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("tabName", tabName);
            SensorsDataAPI.sharedInstance().track("tabClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频开始播放
     */
    public static void videoPlayTrack(ArticleInfoBean infoBean) {
        // A null bean sends nothing, and the caller gets no sign that the event was skipped.
        if(infoBean==null){
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("videoID", infoBean.articleId);
            properties.put("videoTitle", infoBean.articleTitle);

            JSONArray tags = new JSONArray();
            // A null label list gives an empty videoTag array; otherwise each label adds its
            // labelName in list order.
            if (null != infoBean.getArticleLabels()) {
                for (ArticleLabelBean label : infoBean.getArticleLabels()) {
                    tags.put(label.labelName);
                }
            }
            // videoTag is sent even when empty, so the key is always present in videoPlay.
            properties.put("videoTag", tags);

            JSONArray channels = new JSONArray();
            // Channels are copied one by one into a JSONArray, and a null list gives an empty
            // array.
            if (null != infoBean.getArticleChannel()) {
                for (String channel : infoBean.getArticleChannel()) {
                    channels.put(channel);
                }
            }

            properties.put("channelID", channels);
            properties.put("videoTime", infoBean.videoLength);
            properties.put("playTimes", infoBean.pvNum);
            // getUTCTime reads publishTime as epoch milliseconds, so a value of 0 is sent as
            // "1970-01-01 00:00:00.000".
            properties.put("publishTime", getUTCTime(infoBean.publishTime));
            // authorId and authorType become strings through +"". Without authorInfo, all three
            // media fields are empty strings rather than absent.
            properties.put("mediaId", infoBean.authorInfo!=null?infoBean.authorInfo.authorId+"":"");
            properties.put("mediaName",infoBean.authorInfo!=null? infoBean.authorInfo.authorName:"");
            properties.put("mediaType",infoBean.authorInfo!=null? infoBean.authorInfo.authorType+"":"");

            SensorsDataAPI.sharedInstance().track("videoPlay", properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频结束播放
     */
    public static void videoEndTrack(ArticleInfoBean infoBean, long playDuration, int playCompletionTimes) {
        // Same null check and property layout as videoPlayTrack, plus the two playback figures
        // supplied by the caller.
        if(infoBean==null){
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("videoID", infoBean.articleId);
            properties.put("videoTitle", infoBean.articleTitle);
            JSONArray tags = new JSONArray();
            if (null != infoBean.getArticleLabels()) {
                for (ArticleLabelBean label : infoBean.getArticleLabels()) {
                    tags.put(label.labelName);
                }
            }
            properties.put("videoTag", tags);
            JSONArray channels = new JSONArray();
            if (null != infoBean.getArticleChannel()) {
                for (String channel : infoBean.getArticleChannel()) {
                    channels.put(channel);
                }
            }

            properties.put("channelID", channels);
            properties.put("videoTime", infoBean.videoLength);
            // playDuration and playCompletionTimes are sent as given, with no unit conversion or
            // range check.
            properties.put("playDuration", playDuration);
            properties.put("playCompletionTimes", playCompletionTimes);
            properties.put("playTimes", infoBean.pvNum);
            properties.put("publishTime", getUTCTime(infoBean.publishTime));
            properties.put("mediaId", infoBean.authorInfo!=null?infoBean.authorInfo.authorId+"":"");
            properties.put("mediaName",infoBean.authorInfo!=null? infoBean.authorInfo.authorName:"");
            properties.put("mediaType",infoBean.authorInfo!=null? infoBean.authorInfo.authorType+"":"");
            SensorsDataAPI.sharedInstance().track("videoEnd", properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞事件追踪
     */
    public static void likeTrack(String type, ArticleInfoBean infoBean) {
        if(infoBean==null){
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            // type is sent as operationType, and unlike the play events there is no videoTime or
            // playTimes.
            properties.put("operationType", type);
            properties.put("videoID", infoBean.articleId);
            properties.put("videoTitle", infoBean.articleTitle);
            JSONArray tags = new JSONArray();
            if (null != infoBean.getArticleLabels()) {
                for (ArticleLabelBean label : infoBean.getArticleLabels()) {
                    tags.put(label.labelName);
                }
            }
            properties.put("videoTag", tags);

            JSONArray channels = new JSONArray();
            if (null != infoBean.getArticleChannel()) {
                for (String channel : infoBean.getArticleChannel()) {
                    channels.put(channel);
                }
            }

            properties.put("channelID", channels);
            properties.put("publishTime", getUTCTime(infoBean.publishTime));
            properties.put("mediaId", infoBean.authorInfo!=null?infoBean.authorInfo.authorId+"":"");
            properties.put("mediaName",infoBean.authorInfo!=null? infoBean.authorInfo.authorName:"");
            properties.put("mediaType",infoBean.authorInfo!=null? infoBean.authorInfo.authorType+"":"");
            // The event name "like" is the same for every operationType value.
            SensorsDataAPI.sharedInstance().track("like", properties);

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * 分享事件追踪
     */
    public static void shareTrack(String type, ArticleInfoBean infoBean) {
        if(infoBean==null){
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            // type is sent as shareWay; the other properties match likeTrack.
            properties.put("shareWay", type);
            properties.put("videoID", infoBean.articleId);
            properties.put("videoTitle", infoBean.articleTitle);
            JSONArray tags = new JSONArray();
            if (null != infoBean.getArticleLabels()) {
                for (ArticleLabelBean label : infoBean.getArticleLabels()) {
                    tags.put(label.labelName);
                }
            }
            properties.put("videoTag", tags);
            JSONArray channels = new JSONArray();
            if (null != infoBean.getArticleChannel()) {
                for (String channel : infoBean.getArticleChannel()) {
                    channels.put(channel);
                }
            }

            properties.put("channelID", channels);
            properties.put("publishTime", getUTCTime(infoBean.publishTime));
            properties.put("mediaId", infoBean.authorInfo!=null?infoBean.authorInfo.authorId+"":"");
            properties.put("mediaName",infoBean.authorInfo!=null? infoBean.authorInfo.authorName:"");
            properties.put("mediaType",infoBean.authorInfo!=null? infoBean.authorInfo.authorType+"":"");
            SensorsDataAPI.sharedInstance().track("share", properties);

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * 收藏事件追踪
     */
    public static void favoriteTrack(ArticleInfoBean infoBean) {
        // Favorite events carry no type or operation field, and a null bean sends nothing.
        if(infoBean==null){
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("videoID", infoBean.articleId);
            properties.put("videoTitle", infoBean.articleTitle);
            JSONArray tags = new JSONArray();
            if (null != infoBean.getArticleLabels()) {
                for (ArticleLabelBean label : infoBean.getArticleLabels()) {
                    tags.put(label.labelName);
                }
            }
            properties.put("videoTag", tags);
            JSONArray channels = new JSONArray();
            if (null != infoBean.getArticleChannel()) {
                for (String channel : infoBean.getArticleChannel()) {
                    channels.put(channel);
                }
            }
            properties.put("channelID", channels);
            properties.put("publishTime", getUTCTime(infoBean.publishTime));
            properties.put("mediaId",infoBean.authorInfo!=null? infoBean.authorInfo.authorId+"":"");
            properties.put("mediaName", infoBean.authorInfo!=null?infoBean.authorInfo.authorName:"");
            properties.put("mediaType",infoBean.authorInfo!=null? infoBean.authorInfo.authorType+"":"");
            SensorsDataAPI.sharedInstance().track("favorite", properties);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * 话题详情浏览
     */
    public static void topicDetailsVeiwTrack(String articleId, String title, String peoples) {
        try {
            JSONObject properties = new JSONObject();
            // The topic ID, name and participant count all arrive as strings and are put as given,
            // so a null argument drops that key from the event.
            properties.put("topicID", articleId);
            properties.put("topicName", title);
            properties.put("topicParticipants", peoples);
            SensorsDataAPI.sharedInstance().track("topicDetailsVeiw", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
