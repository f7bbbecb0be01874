/*
 * Shows a timed launch screen with server-supplied content and then opens MainActivity. initData
 * asks SplashPresenter for the content, and the answer comes back through loadSuccess or loadFail.
 * On usable content, loadSuccess starts a countdown that relabels the skip button and posts
 * MyThread to run intoMain after stayTime seconds. It then shows either an image banner or a
 * looping video. The skip button, the end of the delay, a video error and a tap on linked content
 * each go through stopThings, which cancels the pending post, releases the player and cancels the
 * timer before the activity finishes.
 */
package com.wellelix.vmoiengs.ui.splash;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.SplashBean;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.main.MainActivity;
import com.wellelix.vmoiengs.ui.web.WebViewActivity;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyFontTextView;

import java.io.IOException;
import java.util.Arrays;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {
    @BindView(R.id.iv_bg)
    ImageView bgImageView;
    @BindView(R.id.banner_splash)
    BGABanner banner;
    @BindView(R.id.vv_splash)
    SurfaceView surfaceView;
    @BindView(R.id.tv_splash_video)
    TextView videoBtn;
    @BindView(R.id.tv_jump)
    MyFontTextView jumpBtn;

    /**
     * Null until showVideo creates it, and set back to null by stopThings, so the surface callback
     * and repeated stopThings calls can tell that it is already released.
     */
    private MediaPlayer player;
    /**
     * Stays null when loadSuccess rejects the content, so stopThings checks it before cancelling.
     */
    private CountDownTimer mTimer;
    /**
     * Created in initView and needed by loadSuccess and stopThings, so initView must run before
     * either of them.
     */
    private Handler mHandler;
    /**
     * Kept as one instance so that removeCallbacks in stopThings can cancel exactly the runnable
     * that loadSuccess posted.
     */
    private MyThread myThread;

    @Override
    protected int getRootView() {
        return R.layout.activity_splash;
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mHandler = new Handler();
        myThread = new MyThread();
    }


    @Override
    protected void setListener() {
        // Returning true consumes every touch on the video surface; taps on the video act only
        // through videoBtn.
        surfaceView.setOnTouchListener((v, event) -> true);
    }

    @Override
    protected void initData() {
        mPresenter.loadSplash();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //让启屏过程中无法返回
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mHandler.removeCallbacks(myThread);
    }

    @OnClick({R.id.tv_jump})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_jump:
                intoMain();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadSuccess(SplashBean splashBean) {
        // A null bean, content types 2 or 3, or an empty content list all skip the splash at once.
        // This check also guarantees that the list is non-empty for the division in showBanner and
        // for get(0) in showVideo.
        if (splashBean == null || splashBean.contentType == 2 || splashBean.contentType == 3 || UIUtils.listIsEmpty(splashBean.contentBeanList)) {
            loadFail();
            return;
        }

        // The total time is stayTime seconds with one-second ticks. For example, stayTime 5 gives
        // 5000 ms, and a tick at 4999 ms shows "4s跳过" because of the integer division.
        mTimer = new CountDownTimer(splashBean.stayTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                jumpBtn.setText((millisUntilFinished / 1000) + "s" + "跳过");
            }

            @Override
            public void onFinish() {
                // Only the label changes here; leaving the screen is done by the handler post, not
                // by the timer.
                jumpBtn.setText("跳过");

            }
        };

        mTimer.start();
        // This uses the same delay as the timer, so the countdown reaches zero at about the time
        // MyThread calls intoMain.
        mHandler.postDelayed(myThread, splashBean.stayTime * 1000);

        bgImageView.setVisibility(View.GONE);

        // Any other content type, such as 0, still hides the background and leaves through
        // MyThread after stayTime, with nothing shown in between.
        if (splashBean.contentType == 1) {
            showBanner(splashBean);
        } else if (splashBean.contentType == 4) {
            showVideo(splashBean);
        }
    }

    @Override
    public void loadFail() {
        intoMain();
    }

    /**
     * The adapter loads each item's contentUrl into its page with Glide. Pages advance only by
     * autoplay because user scrolling is turned off, and a single page neither autoplays nor shows
     * an indicator.
     */
    private void showBanner(SplashBean splashBean) {
        banner.setVisibility(View.VISIBLE);
        banner.setIsNeedShowIndicatorOnOnlyOnePage(false);
        banner.setAdapter((BGABanner.Adapter<ImageView, SplashBean.ContentBean>)
                (banner, itemView, contentBean, position) -> {
                    if (contentBean != null) {
                        Glide.with(this).load(contentBean.contentUrl).into(itemView);
                    }
                });

        if (splashBean.contentBeanList.size() == 1) {
            banner.setAutoPlayAble(false);
        }
        banner.setAllowUserScrollable(false);

        banner.setDelegate((banner, itemView, model, position) -> {
            if (model != null) {
                splashClick((SplashBean.ContentBean) model);
            }
        });
        // Splits the stay time evenly across the pages. For example, stayTime 6 with 3 images
        // gives 6000 / 3 = 2000 ms per page.
        banner.setAutoPlayInterval(1000 * splashBean.stayTime / splashBean.contentBeanList.size());
        // The second argument is a list of nulls with the same length as the data, one entry per
        // page.
        banner.setData(splashBean.contentBeanList, Arrays.asList(new String[splashBean.contentBeanList.size()]));
    }


    /**
     * A Runnable, not a thread. It runs on the main looper through mHandler.postDelayed.
     */
    private class MyThread implements Runnable {
        @Override
        public void run() {
            intoMain();
        }
    }

    /**
     * Plays the first content item as a looping video. If setDataSource throws, the error is only
     * printed and the pending MyThread post still ends the splash after stayTime.
     */
    private void showVideo(SplashBean bean) {
        surfaceView.setVisibility(View.VISIBLE);
        videoBtn.setVisibility(View.VISIBLE);
        videoBtn.setOnClickListener(v -> {
            if (!UIUtils.listIsEmpty(bean.contentBeanList)) {
                splashClick(bean.contentBeanList.get(0));
            }
        });
        player = new MediaPlayer();
        player.setLooping(true);
        try {
            player.setDataSource(bean.contentBeanList.get(0).contentUrl);
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // The player may already have been released by stopThings before the surface
                    // is created.
                    if (player != null) {
                        player.setDisplay(holder);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {

                }
            });
            player.setOnPreparedListener(mp -> {
                int videoWidth = mp.getVideoWidth(); // 获取 媒体 资源 的 宽 高
                int videoHeight = mp.getVideoHeight();
                //取得当前屏幕分辨率参数 
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // This computes the width at which the video fills the screen height, split
                // between the left and right margins. For example, on a 1080x1920 screen with
                // 1920x1080 video, 1920*1920/1080 = 3413 and (1080-3413)/2 = -1166. The negative
                // margins widen the surface past both edges. A 1080x1920 video gives margins of 0.
                int textureSpaceLeft = (dm.widthPixels - (dm.heightPixels * videoWidth / videoHeight)) / 2;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(textureSpaceLeft, 0, textureSpaceLeft, 0);
                surfaceView.setLayoutParams(params);

                mp.start();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                intoMain();
                return true;
            });
            // Returns at once; playback starts only in the prepared listener, and failures go to
            // the error listener.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the pending post first so that MyThread cannot call intoMain a second time after
     * another exit path has run. Each step is guarded, so repeated calls do no harm.
     */
    private void stopThings() {
        mHandler.removeCallbacks(myThread);
        if (player != null) {
            player.release();
            player = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    //跳过或倒计时结束后进入MainActivity
    private void intoMain() {
        stopThings();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    //根据链接类型跳转
    private void splashClick(SplashBean.ContentBean modelBean) {
        // Link type 3 opens an article and type 2 opens a web page, each stacked on MainActivity
        // so that going back from it lands in the main screen. Any other link type does nothing
        // and the splash keeps running. Type 3 requires linkArticle to be non-null.
        if (modelBean.linkType == 3) { //文章详情
            stopThings();

            Intent intentHome = new Intent(this, MainActivity.class);
            Intent intentArticle = new Intent(this, ArticleInfoActivity.class);
            intentArticle.putExtra("article_id", modelBean.linkArticle.articleId);

            startActivities(new Intent[]{intentHome, intentArticle});
            finish();
        } else if (modelBean.linkType == 2) {
            stopThings();

            Intent intentHome = new Intent(this, MainActivity.class);
            Intent intentWebView = new Intent(this, WebViewActivity.class);
            intentWebView.putExtra("web_url", modelBean.linkContent);

            startActivities(new Intent[]{intentHome, intentWebView});
            finish();
        }
    }
}
