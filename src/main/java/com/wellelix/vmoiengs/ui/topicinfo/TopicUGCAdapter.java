/*
 * Renders the topic's user article feed as a multi-type list with three layouts: a video card, a
 * text card with an image grid, and a text card with one large image. Every type binds the same
 * author header, expandable description, like counter and report button; avatar, name, like and
 * report taps are registered as child clicks for the hosting screen to handle. A partial rebind
 * with a payload refreshes only the like counter and its selected state. Image taps open a
 * full-screen preview built from the item's cover URLs.
 */
package com.wellelix.vmoiengs.ui.topicinfo;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.ImgBean;
import com.wellelix.vmoiengs.bean.LabelArticleBean;
import com.wellelix.vmoiengs.utils.DataFilteringUtils;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.ExpandableTextView;
import com.wellelix.vmoiengs.widget.ListJzvdStd;
import com.wellelix.vmoiengs.widget.MyJzvdStd;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TopicUGCAdapter extends BaseMultiItemQuickAdapter<LabelArticleBean, BaseViewHolder> {
    private AppCompatActivity activity;

    /**
     * Expanded or collapsed state of each description, keyed by layout position, so a recycled row
     * shows the state its item had before.
     */
    private final SparseBooleanArray mCollapsedStatus;

    public TopicUGCAdapter(AppCompatActivity activity, List<LabelArticleBean> data) {
        super(data);
        this.activity = activity;
        // 614: video, 615: image grid with text, 616: single image with text
        addItemType(BaseDataBean.TYPE_LABEL_ARTICLE, R.layout.item_topic_ugc);
        addItemType(BaseDataBean.TYPE_LABEL_IMG_TXT, R.layout.item_topic_ugc_img_txt);
        addItemType(BaseDataBean.TYPE_LABEL_ONE_IMG_TXT, R.layout.item_topic_ugc_one_img_txt);
        mCollapsedStatus = new SparseBooleanArray();
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelArticleBean item) {
        // The view type picks the branch that matches the layout registered in the constructor; an
        // unregistered type binds nothing.
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_LABEL_ARTICLE:
                GlideUtils.loadRound(mContext, item.authorAvatar, helper.getView(R.id.iv_ugc_avatar));
                // Child clicks registered this way go to the adapter's item-child-click listener,
                // not to the row's own click.
                helper.addOnClickListener(R.id.iv_ugc_avatar);
                helper.setImageResource(R.id.iv_ugc_avatar_tag, UIUtils.getAuthorTag(item.authorType));
                helper.setText(R.id.tv_ugc_name, item.authorName);
                ((TextView) helper.getView(R.id.tv_ugc_name)).setTypeface(AppManager.typeface85);
                helper.addOnClickListener(R.id.tv_ugc_name);
                helper.setText(R.id.tv_ugc_time, UIUtils.getPublishTime(item.publishTime));
                ((ExpandableTextView) helper.getView(R.id.tv_ugc_describe)).setText(item.articleDescribe,
                        mCollapsedStatus, helper.getLayoutPosition());
                ((ExpandableTextView) helper.getView(R.id.tv_ugc_describe)).setTypeface(AppManager.typeface35);
                ListJzvdStd player = helper.getView(R.id.ugc_player);
                // This is a static field, so binding any video row sets it for every list player.
                ListJzvdStd.NORMAL_ORIENTATION = 1;
                String videoUrl = item.videoUrl;
                // When the player's overlay shows, the duration label is hidden, and it is shown
                // again when the overlay goes. Both paths set the static fullscreen orientation
                // from the video size. For example, 720x1280 gives 1 because the width is less
                // than the height, while 1920x1080 or a square video gives 0.
                player.setVisibleListener(new ListJzvdStd.VisibleListener() {
                    @Override
                    public void visible() {
                        helper.getView(R.id.tv_video_time).setVisibility(View.INVISIBLE);
                        if (DataFilteringUtils.str2int(item.videoWidth) < DataFilteringUtils.str2int(item.videoHeight)) {
                            MyJzvdStd.FULLSCREEN_ORIENTATION = 1;
                        } else {
                            MyJzvdStd.FULLSCREEN_ORIENTATION = 0;
                        }
                    }

                    @Override
                    public void gone() {
                        helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                        if (DataFilteringUtils.str2int(item.videoWidth) < DataFilteringUtils.str2int(item.videoHeight)) {
                            MyJzvdStd.FULLSCREEN_ORIENTATION = 1;
                        } else {
                            MyJzvdStd.FULLSCREEN_ORIENTATION = 0;
                        }
                    }
                });
                // A tap outside the player's controls is forwarded to the row, so it behaves like
                // a tap on the card.
                player.setOutsideClickListener(() -> helper.itemView.performClick());
                // String.valueOf always yields a non-null string for setUp; a null URL becomes the
                // text "null".
                player.setUp(String.valueOf(videoUrl), "", Jzvd.SCREEN_WINDOW_LIST);
                GlideUtils.loadCover(mContext, item.coverList, player.thumbImageView, 4);
                helper.setText(R.id.tv_video_time, UIUtils.getVideoLength(item.videoLength));
                helper.setText(R.id.tv_ugc_like_num, UIUtils.getPvNum(item.likeNum));
                helper.getView(R.id.tv_ugc_like_num).setSelected(item.isLike);
                helper.addOnClickListener(R.id.tv_ugc_like_num);
                helper.addOnClickListener(R.id.iv_ugc_report);
                break;
            case BaseDataBean.TYPE_LABEL_IMG_TXT:
                GlideUtils.loadRound(mContext, item.authorAvatar, helper.getView(R.id.iv_ugc_avatar));
                helper.addOnClickListener(R.id.iv_ugc_avatar);
                helper.setImageResource(R.id.iv_ugc_avatar_tag, UIUtils.getAuthorTag(item.authorType));
                helper.setText(R.id.tv_ugc_name, item.authorName);
                ((TextView) helper.getView(R.id.tv_ugc_name)).setTypeface(AppManager.typeface85);
                helper.addOnClickListener(R.id.tv_ugc_name);
                helper.setText(R.id.tv_ugc_time, UIUtils.getPublishTime(item.publishTime));
                ((ExpandableTextView) helper.getView(R.id.tv_ugc_describe)).setText(item.articleDescribe,
                        mCollapsedStatus, helper.getLayoutPosition());
                ((ExpandableTextView) helper.getView(R.id.tv_ugc_describe)).setTypeface(AppManager.typeface35);
                // setGone with false hides the grid when there are no images; true shows it before
                // it is filled.
                if (UIUtils.listIsEmpty(item.coverList)) {
                    helper.setGone(R.id.rv_ugc_imgs, false);
                } else {
                    helper.setGone(R.id.rv_ugc_imgs, true);
                    // Two parallel lists are built from the same URLs in the same order, so a grid
                    // position is also the right start index in the preview list.
                    List<ImgBean> imgBeans = new ArrayList<>();
                    List<LocalMedia> localMediaList = new ArrayList<>();

                    for (String url : item.coverList) {
                        ImgBean imgBean = new ImgBean();
                        imgBean.setPath(url);
                        imgBeans.add(imgBean);

                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(url);
                        localMediaList.add(localMedia);
                    }
                    RecyclerView ugcImgRcy = helper.getView(R.id.rv_ugc_imgs);

                    // A fresh grid adapter is made on every bind, so a recycled row never shows
                    // the previous item's images.
                    ImgAdapter imgAdapter = new ImgAdapter(ugcImgRcy, imgBeans);
                    imgAdapter.setOnItemClickListener((adapter1, view, position) ->
                            showBigImg(activity, position, localMediaList));
                    ugcImgRcy.setLayoutManager(new GridLayoutManager(mContext, 3));
                    // Existing decorations are removed first because a recycled RecyclerView keeps
                    // them, and adding another on each bind would stack the spacing. The 4 dp gap
                    // uses the system density, for example 4 × 3.0 = 12 px.
                    ugcImgRcy = removeAllItemDecoration(ugcImgRcy);
                    ugcImgRcy.addItemDecoration(new GridSpacingItemDecoration(3,
                            (int) (4 * Resources.getSystem().getDisplayMetrics().density), false));
                    ((SimpleItemAnimator) ugcImgRcy.getItemAnimator()).setSupportsChangeAnimations(false);
                    ugcImgRcy.setAdapter(imgAdapter);
                }
                helper.setText(R.id.tv_ugc_like_num, UIUtils.getPvNum(item.likeNum));
                helper.getView(R.id.tv_ugc_like_num).setSelected(item.isLike);
                helper.addOnClickListener(R.id.tv_ugc_like_num);
                helper.addOnClickListener(R.id.iv_ugc_report);
                break;
            case BaseDataBean.TYPE_LABEL_ONE_IMG_TXT:
                GlideUtils.loadRound(mContext, item.authorAvatar, helper.getView(R.id.iv_ugc_avatar));
                helper.addOnClickListener(R.id.iv_ugc_avatar);
                helper.setImageResource(R.id.iv_ugc_avatar_tag, UIUtils.getAuthorTag(item.authorType));
                helper.setText(R.id.tv_ugc_name, item.authorName);
                ((TextView) helper.getView(R.id.tv_ugc_name)).setTypeface(AppManager.typeface85);
                helper.addOnClickListener(R.id.tv_ugc_name);
                helper.setText(R.id.tv_ugc_time, UIUtils.getPublishTime(item.publishTime));
                ((ExpandableTextView) helper.getView(R.id.tv_ugc_describe)).setText(item.articleDescribe,
                        mCollapsedStatus, helper.getLayoutPosition());
                ((ExpandableTextView) helper.getView(R.id.tv_ugc_describe)).setTypeface(AppManager.typeface35);
                // This layout shows only the first URL, so it requires coverList to have at least
                // one entry.
                GlideUtils.loadOneImg(mContext, item.coverList.get(0), helper.getView(R.id.iv_ugc_imgs), 4);
                List<LocalMedia> localMediaList1 = new ArrayList<>();
                for (String url : item.coverList) {
                    LocalMedia localMedia1 = new LocalMedia();
                    localMedia1.setPath(url);
                    localMediaList1.add(localMedia1);
                }
                // The preview always opens at index 0 but includes every URL, so the user can
                // swipe to the rest.
                helper.getView(R.id.iv_ugc_imgs).setOnClickListener(view -> showBigImg(activity, 0, localMediaList1));
                helper.setText(R.id.tv_ugc_like_num, UIUtils.getPvNum(item.likeNum));
                helper.getView(R.id.tv_ugc_like_num).setSelected(item.isLike);
                helper.addOnClickListener(R.id.tv_ugc_like_num);
                helper.addOnClickListener(R.id.iv_ugc_report);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind; any payload triggers only the like refresh. The
        // adapter position is shifted by the header count, so with one header, position 3 reads
        // item index 2.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            LabelArticleBean data = getItem(position - getHeaderLayoutCount());
            // A position with no item behind it is skipped instead of binding fields from null.
            if (data == null) {
                return;
            }
            holder.setText(R.id.tv_ugc_like_num, UIUtils.getPvNum(data.likeNum));
            holder.getView(R.id.tv_ugc_like_num).setSelected(data.isLike);
        }
    }

    @Override
    public void addData(@NonNull Collection<? extends LabelArticleBean> newData) {
        super.addData(newData);
    }


    /**
     * Removes the decoration at index 0 and recurses until none are left, so the recursion depth
     * equals the decoration count and an empty list returns at once.
     */
    private RecyclerView removeAllItemDecoration(RecyclerView recyclerView) {
        if (recyclerView.getItemDecorationCount() == 0) {
            return recyclerView;
        } else {
            recyclerView.removeItemDecorationAt(0);
            return removeAllItemDecoration(recyclerView);
        }
    }


    /**
     * Opens the picture selector's full-screen preview at the given index over the given list,
     * using the default picture theme.
     */
    private void showBigImg(AppCompatActivity activity1, int position, List<LocalMedia> imgs) {
        PictureSelector.create(activity1)
                .themeStyle(R.style.picture_default_style) // xml设置主题
                .openExternalPreview(position, imgs);
    }


}
