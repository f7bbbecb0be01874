/*
 * Shares an article or an author page through the Umeng social SDK as a web link card. share takes
 * the title, cover, description and URL from the article when the bean has one, and from the
 * author otherwise. It passes them to buildShareUmWeb to build the card, then sends the card to
 * the chosen platform with a listener whose callbacks do nothing.
 */
package com.wellelix.vmoiengs.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.ShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享管理器
 */
public class ShareManager {
    public static void share(Activity context, SHARE_MEDIA shareMedia, ShareBean shareBean) {
        // Each field comes from the article when it is non-null; otherwise the author is read, so
        // a bean with neither set throws NullPointerException here.
        UMWeb web = buildShareUmWeb(context, shareMedia, R.drawable.ic_about,
                shareBean.article != null ? shareBean.article.articleTitle : shareBean.author.authorName,
                shareBean.article != null ? shareBean.article.articleCover : shareBean.author.authorAvatar,
                shareBean.article != null ? shareBean.article.articleDescribe : shareBean.author.authorDescription,
                shareBean.article != null ? shareBean.article.articleUrl : shareBean.author.authorUrl);
        new ShareAction(context)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    private static UMWeb buildShareUmWeb(Context context, SHARE_MEDIA shareMedia, int defaultShareThumbRes, String title, String thumb, String description, String url) {
        UMWeb web = new UMWeb(url);
        // A non-empty thumb is loaded as an image URL; a null or empty one falls back to the given
        // drawable, so the card always gets a thumbnail.
        if (!TextUtils.isEmpty(thumb)) {
            web.setThumb(new UMImage(context, thumb));
        } else {
            web.setThumb(new UMImage(context, defaultShareThumbRes));
        }

        // The title is set only when it has text; otherwise the UMWeb keeps whatever title it
        // starts with.
        if (!TextUtils.isEmpty(title)) web.setTitle(title);

        // For Sina Weibo the description is set even when it is null or empty; every other
        // platform gets it only when it has text.
        if (shareMedia == SHARE_MEDIA.SINA) {
            web.setDescription(description);
        } else {
            if (!TextUtils.isEmpty(description)) web.setDescription(description);
        }
        return web;
    }
}
