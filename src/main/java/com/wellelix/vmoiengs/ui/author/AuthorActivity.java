/*
 * Shows an author's profile page: a collapsing header with avatar, counts and a follow button sits
 * above three video tabs, each an AuthorVideoFragment for the author id taken from the intent.
 * initView builds the tabs and registers on the default EventBus. initData asks AuthorPresenter
 * for the profile, and the presenter answers through the AuthorView callbacks, which fill the
 * header and keep mAuthorInfo. Until that profile arrives, mAuthorInfo is null: the share,
 * follow-list and fans clicks do nothing, and the follow click can only send a logged-out user to
 * login. Bus events then patch the cached counts and relation in place, and a login change makes
 * the page fetch my info and reload the profile.
 */
package com.wellelix.vmoiengs.ui.author;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.wellelix.vmoiengs.AppManager;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.view.BaseActivity;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;
import com.wellelix.vmoiengs.bean.ShareBean;
import com.wellelix.vmoiengs.event.RefreshArticleNumEvent;
import com.wellelix.vmoiengs.event.RefreshLoginInfoEvent;
import com.wellelix.vmoiengs.event.RefreshRelationEvent;
import com.wellelix.vmoiengs.ui.author.video.AuthorVideoFragment;
import com.wellelix.vmoiengs.ui.fans.FansActivity;
import com.wellelix.vmoiengs.ui.follow.FollowActivity;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.more.MoreFragment;
import com.wellelix.vmoiengs.utils.GlideUtils;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.wellelix.vmoiengs.widget.MyFontTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作者页，传递视频的作者id
 */
public class AuthorActivity extends BaseActivity<AuthorPresenter> implements AuthorView {
    /**
     * Intent extra key, read as a long in initView; when the extra is absent the id falls back to
     * 0.
     */
    public static final String AUTHOR_ID = "author_id";
    @BindView(R.id.abl_author)
    AppBarLayout appBarLayout;
    @BindView(R.id.ctl_author)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tb_author)
    Toolbar mToolbar;
    @BindView(R.id.iv_author_back)
    ImageView backBtn;
    @BindView(R.id.iv_author_share)
    ImageView shareBtn;
    @BindView(R.id.rl_head_author_info)
    RelativeLayout headInfoLayout;
    @BindView(R.id.iv_author_bg)
    ImageView authorBg;
    @BindView(R.id.iv_avatar)
    ImageView authorAvatar;
    @BindView(R.id.iv_avatar_tag)
    ImageView authorAvatarTag;
    @BindView(R.id.tv_author_relation)
    MyFontTextView authorRelationBtn;//关注或取消关注
    @BindView(R.id.tv_author_name)
    MyFontTextView authorName;
    @BindView(R.id.tv_author_video_num)
    MyFontTextView authorVideoNum;
    @BindView(R.id.tv_author_pv_num)
    MyFontTextView authorPVNum;
    @BindView(R.id.tv_author_describe)
    MyFontTextView authorDescribe;
    @BindView(R.id.tv_author_follow)
    MyFontTextView authorFollowNum;//关注数
    @BindView(R.id.tv_author_fans)
    MyFontTextView authorFansNum;//粉丝数
    @BindView(R.id.stl_author_tabs)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_author)
    ViewPager mViewPager;

    /**
     * Tab titles, index-aligned with mFragments; both updateTabText and the adapter index into
     * this list.
     */
    private final List<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private AuthorPagerAdapter mAdapter;

    //传递进来的作者id
    private long authorId;
    /**
     * Null until loadAuthorInfoSuccess receives a body, and every handler that reads it checks for
     * null first. The event handlers change its counts in place rather than reloading.
     */
    private AuthorInfoBean mAuthorInfo;//作者个人信息
    /**
     * Pixel height of the system status bar, filled in onResume and used by the collapse check; it
     * stays 0 until onResume has run.
     */
    private int statusBarHeight = 0;

    @OnClick({R.id.iv_author_back,R.id.iv_author_share,R.id.tv_author_relation,R.id.tv_author_follow,R.id.tv_author_fans})
    public void click(View view){
          // One handler serves the five views wired to click, and the switch picks the action by
          // view id.
          switch (view.getId()){
              case R.id.iv_author_back:
                  finish();
                  break;
              case R.id.iv_author_share:
                  if(mAuthorInfo == null)
                      return;
                  MoreFragment.newInstance(
                          new ShareBean(false,0,mAuthorInfo.authorId+"",mAuthorInfo.authorName,
                                  mAuthorInfo.authorAvatar,
                                  mAuthorInfo.authorDescribe,
                                  "http://video.example/view/h5/v1/HKBBTVSSK/personalpage?followed_media_id="+mAuthorInfo.authorId
                                  ,null)).setOnlyShare(true).show(getSupportFragmentManager(), "author_share");

                  break;
              case R.id.tv_author_relation://关注或取消关注
                  // Login is checked before the profile, so a logged-out user is sent to
                  // LoginActivity even while the profile is still loading.
                  if(LoginManager.getLoginInfo() == null){
                      goActivity(LoginActivity.class);
                      return;
                  }
                  if(mAuthorInfo == null)
                      return;
                  // Requests the toggled relation: relationType 1 sends 0, and any other value
                  // sends 1. The header is not changed here; it updates when the
                  // RefreshRelationEvent posted by followSuccess comes back through
                  // refreshRelation.
                  mPresenter.followAuthor(mAuthorInfo.authorId,mAuthorInfo.relationType == 1?0:1);
                  break;
              case R.id.tv_author_follow:
                  if(mAuthorInfo == null)
                      return;
                  Intent followIntent = new Intent(this,FollowActivity.class);
                  followIntent.putExtra("follow_media_id",mAuthorInfo.authorId);
                  startActivity(followIntent);
                  break;
              case R.id.tv_author_fans:
                  if(mAuthorInfo == null)
                      return;
                  Intent intent = new Intent(this,FansActivity.class);
                  intent.putExtra("fans_media_id",mAuthorInfo.authorId);
                  startActivity(intent);
                  break;
          }
    }

    @Override
    protected AuthorPresenter createPresenter() {
        return new AuthorPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_author;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // Read before the fragments below are built, because each of them receives this id as a
        // string.
        authorId = getIntent().getLongExtra(AUTHOR_ID, 0);
        mTitles.add("推荐");
        mTitles.add("最新");
        mTitles.add("最热");
        // The three fragments differ only in the last argument, 1, 2 and 3, which follows the tab
        // order 推荐, 最新, 最热.
        mFragments.add(AuthorVideoFragment.newInstance(this,authorId+"", 1));
        mFragments.add(AuthorVideoFragment.newInstance(this,authorId+"",2));
        mFragments.add(AuthorVideoFragment.newInstance(this,authorId+"",3));
        mAdapter = new AuthorPagerAdapter(getSupportFragmentManager());
        // With three pages, a limit of 3 keeps every tab's fragment alive while another tab is
        // shown.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // setCurrentItem(0) on a pager already at page 0 does not call onPageSelected, so the
        // first tab's bold typeface is applied here directly.
        updateTabText(0);

    }

    @Override
    protected void setListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset: 0 when fully open and negative as it
                // collapses. Equality holds only at full collapse. With a 600 px collapsing
                // layout, a 150 px toolbar and a 60 px status bar, that is i == -390, which
                // switches to a white bar with black icons. Offsets between the two ends change
                // nothing, so the last colour scheme stays.
                if(statusBarHeight+mToolbar.getHeight() - collapsingToolbarLayout.getHeight() == i){
                    mToolbar.setBackgroundColor(Color.WHITE);
                    backBtn.setImageResource(R.drawable.ic_back_black);
                    shareBtn.setImageResource(R.drawable.ic_share_black);
                }
                if(i == 0){
                    //完全打开
                    mToolbar.setBackgroundColor(Color.TRANSPARENT);
                    backBtn.setImageResource(R.drawable.ic_back_white);
                    shareBtn.setImageResource(R.drawable.ic_share_white);
                }

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-applies the tab typefaces whenever the selected page changes, whether by
                // swipe or by tapping a tab.
                updateTabText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
     mPresenter.loadAuthorInfo(authorId);
    }

    /**
     * 顶部tab字体粗细
     */
    private void updateTabText(int position) {
        // Gives typeface55 to the selected tab and typeface35 to all others; the loop covers every
        // title so the previously selected tab is reset.
        int size = mTitles.size();
        for (int i = 0; i < size; i++) {
            TextView tabTitle = tabLayout.getTitleView(i);
            if (i == position) {
                tabTitle.setTypeface(AppManager.typeface55);
            } else {
                tabTitle.setTypeface(AppManager.typeface35);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Looks up the platform's status_bar_height dimension by name and converts it to pixels
        // each time the activity resumes.
        int resourceId = getResources().getIdentifier("status_bar_height","dimen","android");
        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing the register call in initView, so the bus
        // stops delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Serves the prebuilt fragments and titles by position. The page count comes from mFragments,
     * so mTitles must be at least as long.
     */
    private class AuthorPagerAdapter extends FragmentPagerAdapter {
        public AuthorPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void loadAuthorInfoSuccess(AuthorInfoBean authorInfo) {
        // Stored before the null check, so a null body leaves mAuthorInfo null and the click
        // handlers inert.
        mAuthorInfo = authorInfo;
        if(mAuthorInfo ==null)
            return;
        // The same avatar URL fills both the header background and the round avatar.
        GlideUtils.load(this,mAuthorInfo.authorAvatar,authorBg);
        GlideUtils.loadRound(this,mAuthorInfo.authorAvatar,authorAvatar);
        authorAvatarTag.setImageResource(UIUtils.getAuthorTag(mAuthorInfo.authorType));
        // The relation text is set before the own-page check below. That check hides the button
        // with GONE, and nothing in this activity makes it visible again on a later reload.
        authorRelationBtn.setText(UIUtils.getFollowRelation(mAuthorInfo.relationType));
        //设置为自己的主页，不显示关注按钮
        if(mAuthorInfo.authorId == LoginManager.getMyMediaId())
            authorRelationBtn.setVisibility(View.GONE);
        authorName.setText(mAuthorInfo.authorName);
        authorName.setTypeface(AppManager.typeface85);
        // All four counts are read from totalBean and formatted through UIUtils.getPvNum.
        authorVideoNum.setText(UIUtils.getPvNum(mAuthorInfo.totalBean.videoNum));
        authorPVNum.setText(UIUtils.getPvNum(mAuthorInfo.totalBean.pvNum));
        authorDescribe.setText(mAuthorInfo.authorDescribe);
        // The description text is set first, then the view is hidden when the text is null or
        // empty; as with the relation button, it is not shown again afterwards.
        if(TextUtils.isEmpty(mAuthorInfo.authorDescribe))
            authorDescribe.setVisibility(View.GONE);
        authorFansNum.setText(UIUtils.getPvNum(mAuthorInfo.totalBean.fansNum));
        authorFollowNum.setText(UIUtils.getPvNum(mAuthorInfo.totalBean.followNum));
    }

    @Override
    public void loadAuthorFail() {
        // Only the relation button is disabled; the other click targets already return while
        // mAuthorInfo is null.
        authorRelationBtn.setClickable(false);
    }

    @Override
    public void followSuccess(long authorId, int followType) {
        // Posts to the bus rather than updating the header directly, so this activity's own
        // refreshRelation and any other subscriber apply the change the same way. followType here
        // is the value the server returned.
        EventBus.getDefault().post(new RefreshRelationEvent(authorId,followType));
        UIUtils.showToast(followType==1?"取消关注成功":"关注成功");
    }

    @Override
    public void followFail(long authorId, int followType) {
        // followType is the requested value, passed back unchanged from AuthorPresenter.
        UIUtils.showToast(followType==1?"取消关注失败":"关注失败");
    }

    /**
     * 成功刷新我的信息后重新加载作者数据
     */
    @Override
    public void getMyInfoSuccess() {
        // Reloading the profile refreshes relationType and the counts as seen by the newly
        // logged-in user.
        mPresenter.loadAuthorInfo(authorId);
    }


    /**
     * 关注事件
     */
    @Subscribe
    public void refreshRelation(RefreshRelationEvent relationEvent){
        // Events that arrive before the profile has loaded are dropped.
        if(mAuthorInfo ==null)
            return;
       //当前作者的关注态度改变了
       if(relationEvent!=null && relationEvent.authorId == mAuthorInfo.authorId){
           // Example: with fansNum 10, an event with relationType 0 sets the relation and shows
           // 11, while an event with relationType 1 would show 9. Each event shifts the count by
           // one, so a repeated event shifts it again.
           mAuthorInfo.relationType = relationEvent.relationType;
           authorRelationBtn.setText(UIUtils.getFollowRelation(mAuthorInfo.relationType));
           if(mAuthorInfo.relationType!=1){
               mAuthorInfo.totalBean.fansNum+=1;
           }else{
               mAuthorInfo.totalBean.fansNum-=1;
           }
           authorFansNum.setText(UIUtils.getPvNum(mAuthorInfo.totalBean.fansNum));
       }
       // Runs independently of the block above. On my own page, a relation change toward any
       // author shifts my follow count by one, using the same rule: 1 decrements and anything else
       // increments.
       if(relationEvent!=null && LoginManager.getLoginInfo() !=null && LoginManager.getMyMediaId() == mAuthorInfo.authorId) {
           if (relationEvent.relationType != 1) {
               mAuthorInfo.totalBean.followNum += 1;
           } else {
               mAuthorInfo.totalBean.followNum -= 1;
           }
           authorFollowNum.setText(UIUtils.getPvNum(mAuthorInfo.totalBean.followNum));
       }
    }

    /**
     * 我的登录信息改变,我的关注信息改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(RefreshLoginInfoEvent loginInfoEvent){
        // Runs on the main thread. The presenter skips the request when no one is logged in, and a
        // successful fetch comes back through getMyInfoSuccess to reload this author.
        mPresenter.getMyInfo();
    }

    /**
     * 视频播放量改变了
     */
    @Subscribe
    public void refreshVideoPVNum(RefreshArticleNumEvent event){
        // Each matching event adds exactly one to the displayed play count without asking the
        // server.
        if(mAuthorInfo != null && event.authorId == mAuthorInfo.authorId) {
            mAuthorInfo.totalBean.pvNum += 1;
            authorPVNum.setText(UIUtils.getPvNum(mAuthorInfo.totalBean.pvNum));
        }
    }

}
