/*
 * A video player built on JzvdStd with a mute toggle, like, share and comment buttons, play-count,
 * live join-count and duration overlays. It reports two player state changes to a
 * StatusVideoListener. Fullscreen mode builds a second instance of the same runtime class over the
 * activity content, moves the shared texture view into it and copies the overlay state. The copy's
 * mute, like, share and comment buttons act on this player's buttons, so handlers set on the
 * inline player also serve fullscreen. The copy is kept in jzvd2, exposed through getJzvd2, and
 * the mute choice is applied to the shared media interface after the switch.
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

public class MyJzvdStd extends JzvdStd
{
    public LinearLayout bottomProgress;          //视频播放器底部的SeekBar
    public MyFontTextView pvNumTextView;            //视频播放器右下角的play数
    public LinearLayout operationLayout;         //视频操作栏,直播时不展示
    public LinearLayout liveJoinNumLayout;       //直播界面的加入人数
    public MyFontTextView liveJoinNumTextView;          //直播界面的加入人数
    public ImageView videoVoiceBtn, videoLikeBtn, videoShareBtn, videoCommentBtn; //视频静音,点赞,分享,评论按钮
    public LinearLayout videoLengthLayout;    //视频时间显示

    public MyJzvdStd(Context context)
    {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void init(Context context)
    {
        // The lookups rely on the views that super.init sets up, so it must run first; a missing
        // id leaves its field null, and later calls on it fail.
        super.init(context);
        bottomProgress = findViewById(R.id.layout_bottom_progress);       //包括底下的进度条
        pvNumTextView = findViewById(R.id.tv_video_pv_num);                 //观看人数
        operationLayout = findViewById(R.id.ll_video_operation);       //底部操作栏
        liveJoinNumLayout = findViewById(R.id.ll_live_join_num);      //直播加入数量
        liveJoinNumTextView = findViewById(R.id.tv_live_join_num);               //直播加入数量
        videoVoiceBtn = findViewById(R.id.iv_video_voice);             //静音设置
        videoLikeBtn = findViewById(R.id.iv_video_like);              //点赞
        videoShareBtn = findViewById(R.id.iv_video_share);            //分享
        videoCommentBtn = findViewById(R.id.iv_video_comment);        //评论
        videoLengthLayout = findViewById(R.id.ll_video_length);       //视频时间显示

        // The voice button starts selected, and selected means sound on: startWindowFullscreen
        // sets volume 1 when it is selected and 0 when it is not.
        videoVoiceBtn.setSelected(true);
    }

    @Override
    public void updateStartImage()
    {
        // State 3 shows the pause icon and state 6 the replay icon plus replay text. State 7 hides
        // the button, and any other state keeps its visibility and swaps in the play icon.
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

    //设置所有控件的可见性
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout)
    {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro,
                thumbImg, bottomPro, retryLayout);
        // Here the operation bar follows the bottom controls, and the duration shows only while
        // the live join-count layout is not VISIBLE.
        if (bottomCon == View.VISIBLE)
        {
            operationLayout.setVisibility(VISIBLE);
            videoLengthLayout.setVisibility(liveJoinNumLayout.getVisibility() == VISIBLE ?
                    INVISIBLE : VISIBLE);
            if (null != mListener)
                mListener.visible();
        } else
        {
            operationLayout.setVisibility(INVISIBLE);
            videoLengthLayout.setVisibility(INVISIBLE);
            if (null != mListener)
                mListener.gone();
        }
    }

    @Override
    public void dissmissControlView()
    {
        // States 0, 6 and 7 keep the controls up; otherwise post runs the hiding on the view's UI
        // thread, whichever thread called this.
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
                    // The thin progress bar replaces the hidden controls, except in the tiny
                    // window.
                    bottomProgressBar.setVisibility(VISIBLE);
                }
                if (null != mListener)
                    mListener.gone();
            });
        }
    }

    /**
     * Same flow as the list player: remove any old copy, detach the texture view, build a new
     * instance of this class by reflection, then mount it and copy state over. This version also
     * wires the copy's mute, like, share and comment buttons back to this player. Failures inside
     * the try block are only printed.
     */
    @Override
    public void startWindowFullscreen()
    {
        Log.i("JZVD", "startWindowFullscreen  [" + this.hashCode() + "] ");
        hideSupportActionBar(getContext());
        ViewGroup vp = (JZUtils.scanForActivity(getContext()))
                .findViewById(Window.ID_ANDROID_CONTENT);
        final View old = vp.findViewById(R.id.jz_fullscreen_id);
        if (old != null)
        {
            vp.removeView(old);
        }
        // A view can have only one parent, so the texture view leaves this container before the
        // copy's addTextureView takes it.
        textureViewContainer.removeView(JZMediaManager.textureView);
        try
        {
            // A runtime class without a public (Context) constructor throws here, and the rest of
            // the setup is skipped through the catch block.
            Constructor<MyJzvdStd> constructor = (Constructor<MyJzvdStd>) MyJzvdStd.this.getClass()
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
            jzvd2.bottomProgress.setVisibility(bottomProgress.getVisibility());
            jzvd2.pvNumTextView.setVisibility(pvNumTextView.getVisibility());
            jzvd2.pvNumTextView.setText(pvNumTextView.getText());
            jzvd2.operationLayout.setVisibility(operationLayout.getVisibility());
            jzvd2.liveJoinNumLayout.setVisibility(liveJoinNumLayout.getVisibility());
            jzvd2.liveJoinNumTextView.setText(liveJoinNumTextView.getText());
            // The mute state is copied; the copy's button then gets its own handler that flips
            // both buttons together.
            jzvd2.videoVoiceBtn.setSelected(videoVoiceBtn.isSelected());
            jzvd2.videoVoiceBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view)
                {
                    // The branch reads the state before the tap: a selected button makes both
                    // buttons unselected and sets volume 0 on both channels, while an unselected
                    // one makes both selected with volume 1.
                    if (view.isSelected())
                    {
                        videoVoiceBtn.setSelected(false);
                        jzvd2.videoVoiceBtn.setSelected(false);
                        JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
                    } else
                    {
                        videoVoiceBtn.setSelected(true);
                        jzvd2.videoVoiceBtn.setSelected(true);
                        JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            jzvd2.setLikeSelected(videoLikeBtn.isSelected());
            // The copy's like tap replays a tap on this player's like button so that button's own
            // handler runs, then makes the copy's button unclickable so later taps in fullscreen
            // are not forwarded.
            jzvd2.videoLikeBtn.setOnClickListener(view ->
            {
                videoLikeBtn.performClick();
                jzvd2.videoLikeBtn.setClickable(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            // Share and comment are forwarded to this player's buttons first; then the copy's
            // fullscreen button is pressed, as if the user had tapped it.
            jzvd2.videoShareBtn.setOnClickListener(view ->
            {
                videoShareBtn.performClick();
                jzvd2.fullscreenButton.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            jzvd2.videoCommentBtn.setOnClickListener(view ->
            {
                videoCommentBtn.performClick();
                jzvd2.fullscreenButton.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            //视频播放器的显示与隐藏监听
            jzvd2.setVisibleListener(new VisibleListener()
            {
                @Override
                public void visible()
                {
                    jzvd2.operationLayout.setVisibility(VISIBLE);
                }

                @Override
                public void gone()
                {
                    jzvd2.operationLayout.setVisibility(GONE);
                }
            });

            // JzvdMgr records the copy as the second floor, orientation switches, and this player
            // resets while the copy shows the video.
            JzvdMgr.setSecondFloor(jzvd2);
            JZUtils.setRequestedOrientation(getContext(), FULLSCREEN_ORIENTATION);
            onStateNormal();
            // Buffered progress carries over, then the copy's progress timer starts and its
            // controls are hidden at once.
            jzvd2.progressBar.setSecondaryProgress(progressBar.getSecondaryProgress());
            jzvd2.startProgressTimer();
            jzvd2.dissmissControlView();
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // This runs even when the try block failed: volume is 1 if this player's voice button is
        // selected and 0 otherwise, so the mute choice carries into fullscreen.
        if (videoVoiceBtn.isSelected())
            JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
        else
            JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
    }

    //播放器视频状态回调
    @Override
    public void onStatePlaying()
    {
        super.onStatePlaying();
        // -1 is sent after the base playing-state handling; together with -2 below, these are the
        // only two codes this class sends.
        if (null != statusVideoListener)
            statusVideoListener.videoStatusListener(-1);
    }

    @Override
    public void onStateAutoComplete()
    {
        super.onStateAutoComplete();

        // -2 is sent only after the base auto-complete handling has run.
        if (null != statusVideoListener)
            statusVideoListener.videoStatusListener(-2);
    }

    @Override
    public void startDismissControlViewTimer()
    {
        // Cancelling first makes each call restart the 5000 ms countdown instead of adding a
        // second timer.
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
        // The icon follows currentScreen as set by the base setUp: shrink icon in fullscreen,
        // enlarge icon in normal or list mode, unchanged otherwise.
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
        // Updates this like button and, once a fullscreen copy exists, the copy's button too.
        videoLikeBtn.setSelected(like);
        if (null != jzvd2)
            jzvd2.videoLikeBtn.setSelected(like);
    }

    //视频播放器的显示与隐藏监听
    private VisibleListener mListener;

    public void setVisibleListener(VisibleListener listener)
    {
        // Null turns the callbacks off, since setAllControlsVisiblity and dissmissControlView both
        // check for it.
        mListener = listener;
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


    private StatusVideoListener statusVideoListener;

    public void setStatusVideoListener(StatusVideoListener statusVideoListener)
    {
        // Null turns status reporting off; both state callbacks check for it.
        this.statusVideoListener = statusVideoListener;
    }

    public interface StatusVideoListener
    {
        /**
         * Receives -1 after the playing-state callback and -2 after the auto-complete callback.
         */
        void videoStatusListener(long videoStatus);
    }


    public MyJzvdStd getJzvd2()
    {
        // Null until startWindowFullscreen has built a copy; afterwards, the most recent copy.
        return jzvd2;
    }

    /**
     * Set by startWindowFullscreen and read by setLikeSelected and the copy's button handlers.
     */
    private MyJzvdStd jzvd2;
}
