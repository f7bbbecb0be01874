/*
 * Base for list rows used with multi-type list adapters: getItemType returns uiType, which picks
 * the layout for each row. The int constants are the shared view-type keys, and subclasses either
 * override getItemType with a fixed constant or, as CountryBean does, set uiType in a constructor.
 * An instance that changes neither is shown as TYPE_HK_VIDEO.
 */
package com.wellelix.vmoiengs.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 基础数据类
 */
public class BaseDataBean implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = -4902883310271256689L;
    /**
     * Each constant is used as an adapter view-type key, so values must stay distinct; the values
     * given here do not repeat, nor do they clash with ImgBean's 641.
     */
    public static final int TYPE_HK_VIDEO = 600;//HK视频Item
    public static final int TYPE_TITLE_ONE = 601;//单独标题
    public static final int TYPE_TITLE_TWO = 602;//上一个视频，下一个按钮
    public static final int TYPE_BANNER = 603;//广告标题
    public static final int TYPE_TITLE_ROLL = 604;//带轮播的标题
    public static final int TYPE_ONLY_IMG = 605;//单图Item
    public static final int TYPE_SMALL_IMG = 606;//前端图文列表
    public static final int TYPE_TWO_IMG = 607;//前端图文列表
    public static final int TYPE_HORIZONTAL = 608;//四个小频道和分割线
    public static final int TYPE_PROJECT = 609;//最新项目
    public static final int TYPE_LIVE_TITLE = 611;//直播标题
    public static final int TYPE_LIVE_SMALL = 613;//直播Item
    /**
     * Uses 6121, outside the 600 to 661 range the other constants use, yet still distinct from all
     * of them.
     */
    public static final int TYPE_LIVE_BIG = 6121;//直播Item
    public static final int TYPE_LABEL_ARTICLE = 614;//标签页文章
    public static final int TYPE_LABEL_IMG_TXT = 615;//标签页图文
    public static final int TYPE_LABEL_ONE_IMG_TXT = 616;//标签页单图文
    public static final int TYPE_PROJECT_LIST = 617;//项目列表
    public static final int TYPE_TOPIC = 618;//专题
    public static final int TYPE_AUTHOR_ARTICLE = 619;//作者文章
    public static final int TYPE_SEARCH_HISTORY = 620;//搜索历史
    public static final int TYPE_SEARCH_ARTICLE = 621;//搜索文章
    public static final int TYPE_SEARCH_LIVE = 622;//搜索直播
    public static final int TYPE_SEARCH_AUTHOR = 623;//搜索作者
    public static final int TYPE_MSG_SYS = 626;//系统消息
    public static final int TYPE_MSG_COMMENT = 627;//评论消息
    public static final int TYPE_MSG_LIKE = 628;//点赞消息
    public static final int TYPE_FOLLOW = 631;//关注
    public static final int TYPE_FANS = 632;//粉丝
    public static final int TYPE_COLLECT = 633;//视频收藏
    public static final int TYPE_HISTORY = 634;//浏览历史
    public static final int TYPE_MY_VIDEO = 635;//我的视频
    public static final int TYPE_REPORT = 636;//举报
    public static final int TYPE_AREA = 637;//获取区域
    public static final int TYPE_LETTER = 638;//字母
    public static final int TYPE_CODE = 639;//区号
    public static final int TYPE_COVER = 661;//封面

    /**
     * Declared apart from the ordered block above, with value 630, which falls between
     * TYPE_MSG_LIKE (628) and TYPE_FOLLOW (631).
     */
    public static final int TYPE_ARTICLE_COMMENT = 630;//评论和回复
    public static final int TYPE_LIVE_BOX = 653;//直播盲盒
    public static final int TYPE_RED_PACKET = 651;
    public static final int TYPE_RED_PACKET_HISTORY = 652;
    /**
     * A mutable row type: callers or subclass constructors can reassign it to switch layouts, and
     * it is also serialized with the bean.
     */
    public int uiType = TYPE_HK_VIDEO;

    /**
     * Subclasses that override this ignore uiType, so assigning uiType on them has no effect on
     * the layout.
     */
    @Override
    public int getItemType() {
        return uiType;
    }
}
