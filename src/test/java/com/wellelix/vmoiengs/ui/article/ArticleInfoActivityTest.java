/*
 * Robolectric tests for the article detail screen, run against the stub server, whose State both
 * seeds the articles and records every like, collect, comment, follow and view the screen sends.
 * Each test launches ArticleInfoActivity with the intent articleIntent builds. It waits on visible
 * text or adapter sizes instead of fixed delays, acts through clicks, and then checks the views
 * and the server State together. The public static helpers are shared: AuthorActivityTest imports
 * articleIntent to open an article the same way the lists do.
 */
package com.wellelix.vmoiengs.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.common.ArticleCommentAdapter;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.utils.UIUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.State;

public class ArticleInfoActivityTest extends AppTestBase {

    /** The intent the feed and the other lists build: extra article_id. */
    public static Intent articleIntent(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), ArticleInfoActivity.class)
                .putExtra(ArticleInfoActivity.ARTICLE_ID, id);
    }

    /**
     * Reads the comment list through the RecyclerView's adapter, cast to ArticleCommentAdapter, so
     * tests can check the bound data and not only the rendered rows.
     */
    public static ArticleCommentAdapter comments(ArticleInfoActivity a) {
        return (ArticleCommentAdapter) a.mRecyclerView.getAdapter();
    }

    /**
     * Waits until both the title and at least one comment are present, so it only suits articles
     * that have comments and are allowed to open. The comments-closed and missing-article cases
     * launch directly and wait on their own condition.
     */
    private ArticleInfoActivity open(String id) {
        ArticleInfoActivity a = launch(ArticleInfoActivity.class, articleIntent(id));
        waitUntil("the article", () -> text(a, R.id.tv_article_info_title).length() > 0);
        waitUntil("the comments", () -> comments(a).getItemCount() > 0);
        return a;
    }

    /**
     * Reads one view's text inside the comment row at the given adapter position, looking it up by
     * view id.
     */
    private static String rowText(ArticleInfoActivity a, int position, int id) {
        return text(row(a.mRecyclerView, position), id);
    }

    @Test
    public void showsTheArticleTheServerHoldsAndPlaysItsVideo() {
        // On Wi-Fi the video starts by itself.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        // The Wi-Fi network info is set before signing in and launching, so it is already active
        // when the screen loads the video. The PREPARING assertion below depends on that.
        signIn();
        ArticleInfoActivity a = open("1001");
        // Values that the seed defines, such as summary, time, pv and url, are read back from the
        // server State, so the test does not hard-code them.
        State.Article art = server.state().article(1001);
        assertEquals("城市夜景延时摄影", text(a, R.id.tv_article_info_title));
        assertEquals(art.summary, text(a, R.id.tv_article_info_describe));
        assertEquals(UIUtils.getPublishTimeAll(art.time), text(a, R.id.tv_article_info_time));
        assertEquals("生活", ((TextView) a.tagLayout.getChildAt(0)).getText().toString());
        // The four counters are joined into one string so a single assertion checks likes,
        // collects, shares and comments in order: 1820, 364, 182 and 3.
        assertEquals("1820 364 182 3", text(a, R.id.tv_article_like_num) + " " + text(a, R.id.tv_article_collect_num)
                + " " + text(a, R.id.tv_article_share_num) + " " + text(a, R.id.tv_article_comment_num));
        assertEquals("城市快讯", text(a, R.id.tv_author_info_name));
        assertEquals(UIUtils.getPvNum(art.pv), a.jzVideo.pvNumTextView.getText().toString());
        // PREPARING means playback was started without a tap, and the media manager's current URL
        // confirms it is this article's video.
        assertEquals(Jzvd.CURRENT_STATE_PREPARING, a.jzVideo.currentState);
        assertEquals(art.url, JZMediaManager.getCurrentUrl().toString());
        // Comments newest first, a reply with the comment it answers.
        assertEquals("在哪拍的？", comments(a).getData().get(0).commentContent);
        // Row 1 is a reply, and its second content view shows the text of the comment it answers.
        assertEquals("夜景太美了", rowText(a, 1, R.id.tv_comment_content_2));
        // Opening the article while signed in records a history mark for user 10001 on article
        // 1001.
        assertNotNull(server.state().mark(server.state().history, 10001, 1001));
    }

    @Test
    public void likeAndCollectToggleCountsIconsAndServerMarks() {
        signIn();
        ArticleInfoActivity a = open("1006");
        State st = server.state();
        // Article 1006 starts at 640 likes, so one like is expected to show 641 on screen and in
        // the server's ups count.
        click(a.articleLikeNumBtn);
        waitUntil("the like", () -> a.articleLikeNumBtn.isSelected());
        assertEquals("641", text(a, R.id.tv_article_like_num));
        // The player's like button mirrors the article's like button, so both share one like
        // state.
        assertTrue(a.jzVideo.videoLikeBtn.isSelected());
        assertEquals(641, st.article(1006).ups);
        assertNotNull(st.mark(st.ups, 10001, 1006));
        // The player's own like button undoes it.
        click(a.jzVideo.videoLikeBtn);
        // The unlike goes through the player button but is awaited on the article button, which
        // proves the two stay in step in both directions.
        waitUntil("the unlike", () -> !a.articleLikeNumBtn.isSelected());
        assertEquals("640", text(a, R.id.tv_article_like_num));
        assertNull(st.mark(st.ups, 10001, 1006));

        // Collect follows the same pattern from 128 favors: 129 after collecting, back to 128
        // after uncollecting, and the server's collect mark is added and then removed.
        click(a.articleCollectNumBtn);
        waitUntil("the collect", () -> a.articleCollectNumBtn.isSelected());
        assertEquals("129", text(a, R.id.tv_article_collect_num));
        assertNotNull(st.mark(st.collects, 10001, 1006));
        click(a.articleCollectNumBtn);
        waitUntil("the uncollect", () -> !a.articleCollectNumBtn.isSelected());
        assertEquals("128", text(a, R.id.tv_article_collect_num));
        assertEquals(128, st.article(1006).favors);
        assertNull(st.mark(st.collects, 10001, 1006));
    }

    @Test
    public void signedOutLikeAndCollectGoToLogin() {
        // No signIn here, so both taps must route to LoginActivity instead of reaching the server.
        ArticleInfoActivity a = open("1006");
        click(a.articleLikeNumBtn);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.articleCollectNumBtn);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The server counts stay at their seed values, 640 ups and 128 favors, which proves
        // neither tap was sent.
        assertEquals(640, server.state().article(1006).ups);
        assertEquals(128, server.state().article(1006).favors);
    }

    @Test
    public void commentsPageAndANewCommentGoesOnTopWithTheServersId() {
        State st = server.state();
        // Twelve extra comments on 1001 by author 20002, with distinct ascending times, push the
        // total past one page.
        for (int i = 0; i < 12; i++) addComment(8000 + i, 1001, 20002, 1600000000000L + i, "旧评论" + i);
        signIn();
        ArticleInfoActivity a = open("1001");
        // The first page holds 10 comments while the counter shows all 15, the 3 seed comments
        // plus the 12 added.
        assertEquals(10, comments(a).getData().size());
        assertEquals("15", text(a, R.id.tv_article_comment_num));
        // Binding the last row triggers the next page, which brings the remaining 5 and makes 15
        // loaded.
        row(a.mRecyclerView, comments(a).getItemCount() - 1);
        waitUntil("page 2", () -> comments(a).getData().size() == 15);
        // Index 14 is the oldest, the first added comment, because the list runs newest first.
        assertEquals("旧评论0", comments(a).getData().get(14).commentContent);

        // An empty comment is refused before anything is sent.
        click(a.articleCommentNumBtn);
        assertEquals(View.VISIBLE, a.commentEditLayout.getVisibility());
        // Whitespace-only input counts as empty and is refused with a toast.
        a.commentEdit.setText("   ");
        click(a.commentEditOkBtn);
        assertEquals("评论内容不能为空", lastToast());
        // The store still holds 19 comments, the 12 added plus 7 from the seed across all
        // articles, so nothing was posted.
        assertEquals(19, st.comments.size());

        a.commentEdit.setText("好看");
        click(a.commentEditOkBtn);
        waitUntil("the comment", () -> comments(a).getData().size() == 16);
        // The new comment is appended at index 19 of the server list, and its server-assigned id
        // must match the id of the row placed on top.
        State.Comment sent = st.comments.get(19);
        assertEquals("好看 10001", sent.content + " " + sent.by);
        assertEquals(sent.id, comments(a).getData().get(0).commentId);
        assertEquals("好看", rowText(a, 0, R.id.tv_comment_content_1));
        assertEquals("16", text(a, R.id.tv_article_comment_num));
        // A successful send hides the edit box again and raises the counter from 15 to 16.
        assertEquals(View.GONE, a.commentEditLayout.getVisibility());
    }

    @Test
    public void replyGoesOnTopLinkedToItsCommentAndACommentCanBeLiked() {
        signIn();
        ArticleInfoActivity a = open("1001");
        State st = server.state();
        // Row 0 is 7005 by 旅行者小鱼; its name opens that author.
        click(row(a.mRecyclerView, 0).findViewById(R.id.tv_comment_name_1));
        // The author id travels as a long extra, so it is read with getLongExtra and a default of
        // 0.
        assertEquals(20004, shadowOf(a).getNextStartedActivity().getLongExtra("author_id", 0));
        click(row(a.mRecyclerView, 0).findViewById(R.id.iv_comment_reply));
        // Tapping reply on a row addresses the edit box to that comment's author, prefixed with an
        // at sign.
        assertEquals("@旅行者小鱼", text(a, R.id.tv_article_comment_title));
        click(a.commentEditOkBtn);
        // An empty reply gets its own toast, different from the one for an empty comment.
        assertEquals("回复内容不能为空", lastToast());
        a.commentEdit.setText("在江边");
        click(a.commentEditOkBtn);
        // Article 1001 has 3 seed comments, so the reply makes 4 loaded items.
        waitUntil("the reply", () -> comments(a).getData().size() == 4);
        State.Comment sent = st.comments.get(st.comments.size() - 1);
        assertEquals(7005, sent.parent);
        assertEquals(sent.id, comments(a).getData().get(0).commentId);
        assertEquals("在江边", rowText(a, 0, R.id.tv_comment_content_1));
        // The reply row's second name view shows the author of the comment it answers.
        assertEquals("旅行者小鱼", rowText(a, 0, R.id.tv_comment_name_2));

        // Like 7005 (now row 1), then undo.
        click(row(a.mRecyclerView, 1).findViewById(R.id.tv_comment_like_num));
        waitUntil("the comment like", () -> comments(a).getData().get(1).isUp);
        assertTrue(row(a.mRecyclerView, 1).findViewById(R.id.tv_comment_like_num).isSelected());
        // The like count goes from none to "1", and the like view is selected.
        assertEquals("1", rowText(a, 1, R.id.tv_comment_like_num));
        assertNotNull(st.mark(st.commentUps, 10001, 7005));
        click(row(a.mRecyclerView, 1).findViewById(R.id.tv_comment_like_num));
        waitUntil("the comment unlike", () -> !comments(a).getData().get(1).isUp);
        assertNull(st.mark(st.commentUps, 10001, 7005));
    }

    @Test
    public void followTheAuthorFromTheArticle() {
        signIn();
        ArticleInfoActivity a = open("1006");
        // The drawable's source resource id shows the follow state: ic_follow_ed while following,
        // ic_follow_ing after an unfollow.
        assertEquals(R.drawable.ic_follow_ed, shadowOf(a.authorInfoRelationBtn.getDrawable()).getCreatedFromResId());
        click(a.authorInfoRelationBtn);
        waitUntil("the unfollow", () -> shadowOf(a.authorInfoRelationBtn.getDrawable()).getCreatedFromResId() == R.drawable.ic_follow_ing);
        assertEquals("取消关注成功", lastToast());
        // After the unfollow the server reports relation 1 for this pair, and after the re-follow
        // it reports 0.
        assertEquals(1, server.state().relation(10001, 20002));
        click(a.authorInfoRelationBtn);
        waitUntil("the follow", () -> shadowOf(a.authorInfoRelationBtn.getDrawable()).getCreatedFromResId() == R.drawable.ic_follow_ed);
        assertEquals(0, server.state().relation(10001, 20002));
    }

    @Test
    public void statusAndCommentRulesAndAMissingArticle() {
        // Someone else's video under review closes at once.
        signIn("13800000002", "654321");
        ArticleInfoActivity other = launch(ArticleInfoActivity.class, articleIntent("1103"));
        waitUntil("the close", other::isFinishing);
        assertEquals("该内容已被作者删除", lastToast());
        // My own draft opens but takes no comment and no share.
        signIn();
        // Draft 1102 belongs to the default account, so it opens, but comment and share are both
        // refused with their own toasts.
        ArticleInfoActivity draft = open("1102");
        click(draft.articleCommentNumBtn);
        assertEquals("此内容是草稿不能发表评论", lastToast());
        assertEquals(View.GONE, draft.commentEditLayout.getVisibility());
        click(draft.articleShareNumBtn);
        assertEquals("此内容当前状态不能分享", lastToast());
        // Comments closed: no list, and the box says so.
        server.state().article(1005).commentType = 0;
        ArticleInfoActivity closed = launch(ArticleInfoActivity.class, articleIntent("1005"));
        waitUntil("the article", () -> text(closed, R.id.tv_article_info_title).length() > 0);
        assertEquals(View.GONE, closed.mRefreshLayout.getVisibility());
        click(closed.articleCommentNumBtn);
        // With comments closed, the comment button shows a fragment tagged "select1" instead of
        // the edit box.
        assertNotNull(closed.getSupportFragmentManager().findFragmentByTag("select1"));
        // A missing article shows the retry view.
        ArticleInfoActivity missing = launch(ArticleInfoActivity.class, articleIntent("9999"));
        // An unknown id keeps the activity alive and shows the retry view, unlike the under-review
        // case, which finishes.
        waitUntil("the error view", () -> missing.netErrorLayout.getVisibility() == View.VISIBLE);
        assertFalse(missing.isFinishing());
    }
}
