/*
 * A list-item video player built on JzvdStd. It binds extra overlay views: play count, like, share
 * and comment buttons, live join count and duration. It picks start-button icons by player state
 * and reports each show or hide of the bottom controls to an optional VisibleListener. Going
 * fullscreen builds a second instance of the same runtime class over the activity's content view,
 * moves the shared texture view into it and copies the overlay state across. That copy stays in
 * jzvd2, so setLikeSelected can update both players, and thumbnail taps go to an
 * OutsideClickListener instead of the base click handling.
 */
package com.wellelix.vmoiengs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.wellelix.vmoiengs.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Constructor;
import java.util.Timer;

public class ListJzvdStd extends JzvdStd
{
    public LinearLayout bottomProgress;     //视频播放器底部的SeekBar
    public MyFontTextView pvNumTv;         //视频播放器右下角的play数
    public LinearLayout operationLayout;    //视频操作栏,直播时不展示
    public LinearLayout liveJoinNumLayout;    //直播界面的加入人数
    public MyFontTextView liveJoinNumTextView;    //直播界面的加入人数
    public ImageView videoLikeBtn, videoShareBtn, videoCommentBtn;    //视频点赞,分享,评论按钮
    /**
     * Shown with the bottom controls only while the live join-count layout is not visible; see
     * setAllControlsVisiblity.
     */
    public LinearLayout videoLengthLayout;

    public ListJzvdStd(Context context)
    {
        super(context);
    }

    public ListJzvdStd(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void init(Context context)
    {
        // The lookups below rely on the views that super.init sets up, so it must run first; an id
        // missing from the layout leaves its field null, and later setVisibility calls on it fail.
        super.init(context);

        bottomProgress = findViewById(R.id.layout_bottom_progress);
        pvNumTv = findViewById(R.id.tv_video_pv_num);
        operationLayout = findViewById(R.id.ll_video_operation);
        liveJoinNumLayout = findViewById(R.id.ll_live_join_num);
        liveJoinNumTextView = findViewById(R.id.tv_live_join_num);
        videoLikeBtn = findViewById(R.id.iv_video_like);
        videoShareBtn = findViewById(R.id.iv_video_share);
        videoCommentBtn = findViewById(R.id.iv_video_comment);
        videoLengthLayout = findViewById(R.id.ll_video_length);
    }

    @Override
    public void updateStartImage()
    {
        // Replaces the base icon choice. State 3 shows the pause icon, and state 6 shows the
        // replay icon plus the replay text. State 7 hides the button, and any other state keeps
        // the button's current visibility and only swaps in the play icon.
        if (currentState == 3)
        {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.ic_play_pause);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState == 7)
        {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState == 6)
        {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.ic_play_replay);
            replayTextView.setVisibility(VISIBLE);
        } else
        {
            startButton.setImageResource(R.drawable.ic_play_play);
            replayTextView.setVisibility(INVISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        // Thumbnail taps never reach super.onClick, so the base handling for the thumbnail does
        // not run; the outside listener handles them instead, if one is set. The analytics helper
        // records the click either way.
        if (v.getId() == R.id.thumb)
        {
            if (outsideClickListener != null)
                outsideClickListener.outsideClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else
        {
            super.onClick(v);
        }
    }

    //设置所有控件的可见性
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout)
    {
        // Base visibility is applied first, and the extra views below are then adjusted on top of
        // it.
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro,
                thumbImg, bottomPro, retryLayout);
        if (bottomCon == View.VISIBLE)
        {
            // Duration and live join count are never shown together here: with the join-count
            // layout VISIBLE the duration becomes INVISIBLE, otherwise VISIBLE.
            videoLengthLayout.setVisibility(liveJoinNumLayout.getVisibility() == VISIBLE ?
                    INVISIBLE : VISIBLE);
            // The listener is told after the views change; it stays null until setVisibleListener
            // is called, hence the check.
            if (null != mListener)
                mListener.visible();
        } else
        {
            videoLengthLayout.setVisibility(INVISIBLE);
            if (null != mListener)
                mListener.gone();
        }
    }

    @Override
    public void dissmissControlView()
    {
        // States 0, 6 and 7 keep the controls on screen. In any other state, post queues the
        // hiding on the view's UI thread, so this method may be called from any thread.
        if (currentState != 0
                && currentState != 7
                && currentState != 6)
        {
            post(() ->
            {
                operationLayout.setVisibility(INVISIBLE);
                bottomContainer.setVisibility(INVISIBLE);
                topContainer.setVisibility(INVISIBLE);
                startButton.setVisibility(INVISIBLE);
                videoLengthLayout.setVisibility(INVISIBLE);
                if (clarityPopWindow != null)
                    clarityPopWindow.dismiss();
                if (currentScreen != SCREEN_WINDOW_TINY)
                {
                    // The thin bottom progress bar takes the place of the hidden controls, except
                    // in the tiny window.
                    bottomProgressBar.setVisibility(VISIBLE);
                }
                if (null != mListener)
                    mListener.gone();
            });
        }
    }

    /**
     * Builds a fullscreen copy of this player on top of the activity content. Any earlier copy
     * with jz_fullscreen_id is removed, and the shared texture view is detached from this player.
     * A new instance of this runtime class is then made through its one-argument constructor, so a
     * subclass gets a copy of its own type. The copy receives the data source, state, texture view
     * and overlay state, and this player resets to its normal state. A failure inside the try
     * block is only printed, and views already changed stay as they are.
     */
    @Override
    public void startWindowFullscreen()
    {
        Log.i("JZVD", "startWindowFullscreen  [" + this.hashCode() + "] ");
        hideSupportActionBar(getContext());
        ViewGroup vp = (JZUtils.scanForActivity(getContext()))
                .findViewById(Window.ID_ANDROID_CONTENT);
        // Removing a leftover copy first keeps at most one view with this id in the content view.
        final View old = vp.findViewById(R.id.jz_fullscreen_id);
        if (old != null)
        {
            vp.removeView(old);
        }
        // A view can have only one parent, so the texture view must leave this container before
        // the copy's addTextureView attaches it.
        textureViewContainer.removeView(JZMediaManager.textureView);
        try
        {
            // getConstructor needs a public (Context) constructor on the runtime class; without
            // one it throws, and control goes to the catch block.
            Constructor<ListJzvdStd> constructor = (Constructor<ListJzvdStd>) ListJzvdStd.this.getClass()
                    .getConstructor(Context.class);
            jzvd2 = constructor.newInstance(getContext());
            jzvd2.setId(R.id.jz_fullscreen_id);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            vp.addView(jzvd2, lp);
            jzvd2.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            jzvd2.setUp(jzDataSource, SCREEN_WINDOW_FULLSCREEN);
            jzvd2.setState(currentState);
            jzvd2.addTextureView();
            // Overlay visibility and text are copied one by one; views not listed here keep the
            // copy's own defaults.
            jzvd2.bottomProgress.setVisibility(bottomProgress.getVisibility());
            jzvd2.pvNumTv.setVisibility(pvNumTv.getVisibility());
            jzvd2.pvNumTv.setText(pvNumTv.getText());
            jzvd2.operationLayout.setVisibility(operationLayout.getVisibility());
            jzvd2.liveJoinNumLayout.setVisibility(liveJoinNumLayout.getVisibility());
            jzvd2.liveJoinNumTextView.setText(liveJoinNumTextView.getText());
            // The copy's own jzvd2 is still null, so this changes only the copy's like button.
            jzvd2.setLikeSelected(videoLikeBtn.isSelected());

            //视频播放器的显示与隐藏监听
            jzvd2.setVisibleListener(new VisibleListener()
            {
                @Override
                public void visible()
                {
                }

                @Override
                public void gone()
                {
                }
            });

            // JzvdMgr records the copy as the second floor before this player is reset to normal
            // while the copy shows the video.
            JzvdMgr.setSecondFloor(jzvd2);
            JZUtils.setRequestedOrientation(getContext(), FULLSCREEN_ORIENTATION);
            onStateNormal();
            // Buffered progress carries over to the copy's bar, then its progress timer starts and
            // its controls are hidden at once.
            jzvd2.progressBar.setSecondaryProgress(progressBar.getSecondaryProgress());
            jzvd2.startProgressTimer();
            jzvd2.dissmissControlView();
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void startDismissControlViewTimer()
    {
        // Any pending auto-hide is cancelled first, so each call restarts the countdown at 5000 ms
        // instead of stacking timers.
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 5000);
    }

    //视频初始化设置
    @Override
    public void setUp(JZDataSource jzDataSource, int screen)
    {
        super.setUp(jzDataSource, screen);
        // After the base setUp sets currentScreen, fullscreen gets the shrink icon and normal or
        // list mode gets the enlarge icon; any other screen keeps its current icon.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN)
        {
            fullscreenButton.setImageResource(R.drawable.ic_video_small);
        } else if (currentScreen == SCREEN_WINDOW_NORMAL
                || currentScreen == SCREEN_WINDOW_LIST)
        {
            fullscreenButton.setImageResource(R.drawable.ic_video_big);
        }
    }

    //设置点击状态
    public void setLikeSelected(boolean like)
    {
        // Keeps the like button of this player and of its fullscreen copy in step; the copy is
        // updated only once startWindowFullscreen has created it.
        videoLikeBtn.setSelected(like);
        if (null != jzvd2)
            jzvd2.videoLikeBtn.setSelected(like);
    }

    //视频播放器的显示与隐藏监听
    private VisibleListener mListener;

    public void setVisibleListener(VisibleListener listener)
    {
        // Replaces any earlier listener; null turns the callbacks off, because every caller checks
        // for it.
        mListener = listener;
    }

    //点击封面图的监听
    private OutsideClickListener outsideClickListener;

    public void setOutsideClickListener(OutsideClickListener listener)
    {
        // Null turns thumbnail handling off; onClick checks for it before calling.
        outsideClickListener = listener;
    }

    //视频播放器的显示与隐藏监听接口
    public interface VisibleListener
    {
        /**
         * visible() follows a show of the bottom controls; gone() follows a hide or a dismiss.
         */
        void visible();

        void gone();
    }

    //点击封面图的监听接口
    public interface OutsideClickListener
    {
        /**
         * Called for a tap on the thumbnail view, before the click is tracked.
         */
        void outsideClick();
    }

    /**
     * Fullscreen copy made by startWindowFullscreen; null until the first switch, then the latest
     * copy.
     */
    private ListJzvdStd jzvd2;
}
