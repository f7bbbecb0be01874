/*
 * Opens a topic's detail screen from the 话题 tab, as a user would, and checks its header, its PGC
 * banner, its posts in both orders, liking and unliking a post, and what a signed-out user and a
 * closed topic get. openTopic fills the info and posts fields that the other helpers and the
 * assertions read. The server's State gives both the expected texts and the place to check what
 * each action changed.
 */
package com.wellelix.vmoiengs.ui.topicinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.LabelArticleBean;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.home.HomeTestBase;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.topic.TopicFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

public class TopicInfoActivityTest extends HomeTestBase {
    /**
     * Set by openTopic; each test calls it before using info, posts, postIds or likeOf.
     */
    private TopicInfoActivity info;
    private RecyclerView posts;

    /** Opens the topic at this place of the 话题 tab, as the user taps it. */
    private void openTopic(int place) {
        openHome();
        RecyclerView topics = ((TopicFragment) openTab("话题")).getView().findViewById(R.id.rv_topic);
        // Waits until the row at place exists before tapping it; settle at the end lets the topic
        // screen's own requests finish.
        waitUntil("the topics", () -> topics.getAdapter().getItemCount() > place);
        click(row(topics, place));
        info = startedFrom(main, TopicInfoActivity.class);
        posts = info.findViewById(R.id.rv_topic_article);
        settle();
    }

    private List<String> postIds() {
        List<String> ids = new ArrayList<>();
        // Ids in adapter order, so the order assertions compare against the list as shown.
        for (LabelArticleBean post : ((TopicUGCAdapter) posts.getAdapter()).getData()) ids.add(post.articleId);
        return ids;
    }

    private View likeOf(int i) {
        return row(posts, i).findViewById(R.id.tv_ugc_like_num);
    }

    @Test
    public void topicShowsItsPgcBannerAndPostsByTimeAndByViews() {
        openTopic(0);
        assertEquals("早餐打卡|", texts(info.findViewById(R.id.tv_topic_title)));
        assertEquals("3人参与|", texts(info.findViewById(R.id.tv_topic_join_num)));
        ViewPager banner = info.findViewById(R.id.topic_banner_view);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getAdapter().getCount());
        assertTrue(texts(banner).contains(server.state().article(1303).title));
        assertEquals(Arrays.asList("1301", "1302"), postIds());
        String first = texts(row(posts, 0));
        // The first post's row must show its author's name and its summary, both looked up in the
        // server state.
        assertTrue(first, first.contains(server.state().user(server.state().article(1301).by).name + "|"));
        assertTrue(first, first.contains(server.state().article(1301).summary + "|"));
        // Ordering by views puts 1302 ahead of 1301, the reverse of the order by time.
        click(info.findViewById(R.id.tv_topic_order_pv));
        waitUntil("the most viewed first", () -> postIds().get(0).equals("1302"));
        assertEquals(Arrays.asList("1302", "1301"), postIds());
        assertTrue(info.findViewById(R.id.tv_topic_order_pv).isSelected());
        click(banner.getChildAt(0));
        assertEquals("1303", startedFrom(info, ArticleInfoActivity.class).getIntent().getStringExtra("article_id"));
    }

    @Test
    public void likeAPostAndTakeItBack() throws InterruptedException {
        signIn();
        openTopic(0);
        State.Article post = server.state().article(1301);
        // Read before the tap so the server count can be checked as ups + 1 after the like and
        // back to ups after the unlike.
        long ups = post.ups;
        assertEquals(String.valueOf(ups), texts(likeOf(0)).replace("|", ""));
        click(likeOf(0));
        waitUntil("the like", () -> "点赞成功".equals(lastToast()));
        assertEquals(ups + 1, post.ups);
        assertEquals(String.valueOf(ups + 1), texts(likeOf(0)).replace("|", ""));
        assertTrue(likeOf(0).isSelected());
        // Taps within a second (wall clock) of the last one are dropped.
        Thread.sleep(1000);
        click(likeOf(0));
        waitUntil("the unlike", () -> "取消点赞成功".equals(lastToast()));
        assertEquals(ups, post.ups);
        // No like mark is left for user 10001 on article 1301 once the like is taken back.
        assertNull(server.state().mark(server.state().ups, 10001, 1301));
    }

    @Test
    public void signedOutLikeAsksToSignInAndAClosedTopicRefusesToJoin() {
        // Place 2 is the closed topic: no banner, no posts, and joining is refused with a toast.
        openTopic(2);
        // The closed topic has no posts yet.
        assertEquals(View.GONE, info.findViewById(R.id.topic_banner_view).getVisibility());
        assertTrue(postIds().isEmpty());
        click(info.findViewById(R.id.tv_topic_join));
        assertEquals("当前话题暂时不可参与", lastToast());
        // The closed topic's screen is finished before topic 0 is opened the same way.
        info.finish();
        openTopic(0);
        click(likeOf(0));
        startedFrom(info, LoginActivity.class);
        settle();
        // Without sign-in the like tap leads to LoginActivity and leaves no like mark on the
        // server.
        assertNull(server.state().mark(server.state().ups, 10001, 1301));
    }
}
