/*
 * Robolectric tests for the home channel feed in the recommended tab. The feed starts with the
 * recommend blocks whose ui types RECOMMEND lists, followed by a time feed that the server pages
 * by refresh and load cursors. openFeed stores the tab's RecyclerView in the list field, and later
 * helpers read that field, so each test calls openFeed before using them. Taps are checked through
 * the next activity started from the main screen, and follow actions are checked against the stub
 * server's relation records.
 */
package com.wellelix.vmoiengs.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.ChannelContentBean;
import com.wellelix.vmoiengs.bean.OperateAuthorBean;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.home.HomeTestBase;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.main.MainActivity;
import com.wellelix.vmoiengs.ui.subject.SubjectActivity;
import com.wellelix.vmoiengs.ui.topicinfo.TopicInfoActivity;
import com.wellelix.vmoiengs.ui.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

public class ChannelFragmentTest extends HomeTestBase {
    /** The 推荐 channel's recommend rows as the seed gives them, then its time feed (all 600). */
    private static final List<Integer> RECOMMEND = Arrays.asList(601, 603, 600, 607, 606, 602, 608, 602, 604, 605, 609, 605, 605, 602);

    private RecyclerView list;

    private List<ChannelContentBean> rows() {
        return ((ChannelContentAdapter) list.getAdapter()).getData();
    }

    private void openFeed() {
        openHome();
        ChannelFragment page = openTab("推荐");
        list = page.getView().findViewById(R.id.rv_channel);
        // Waiting for more rows than the recommend blocks hold means at least one time-feed row
        // has arrived.
        waitUntil("the time feed", () -> rows().size() > RECOMMEND.size());
    }

    private List<String> feedIds() {
        List<String> ids = new ArrayList<>();
        for (ChannelContentBean row : rows().subList(RECOMMEND.size(), rows().size())) ids.add(row.articleId);
        return ids;
    }

    private String title(long id) {
        return server.state().article(id).title;
    }

    /** What the tap opened from the main screen, checked by class and one string extra. */
    private Intent opened(Class<?> screen, String key, String value) {
        // Takes and consumes the next started intent. When nothing was started, the class
        // comparison against null fails with a clear message.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        // The extra is compared through String.valueOf so a long extra such as author_id can be
        // checked as a string.
        if (key != null) assertEquals(value, String.valueOf(next.getExtras().get(key)));
        return next;
    }

    @Test
    public void channelShowsRecommendBlocksThenTimeFeed() {
        openFeed();
        List<Integer> types = new ArrayList<>();
        for (ChannelContentBean row : rows()) types.add(row.uiType);
        assertEquals(RECOMMEND, types.subList(0, RECOMMEND.size()));
        // The pinned video leads the feed, then the channel's newest videos, a page of ten.
        assertEquals(Arrays.asList("1001", "1005", "1006", "1007", "1008", "1010", "1013", "1014", "1015", "1016", "1017"), feedIds());
        // One entry per row from row 0. Each string must appear in that row's joined texts, with
        // "|" between fields, and a null entry means the row shows no text at all.
        String[] shown = {"今日推荐", title(1005), title(1007), title(1008) + "|" + server.state().user(20004).name + "|",
                title(1013), "热门作者", "城市快讯|每日资讯，一手掌握|", "话题与专题", "热议|早餐打卡进行中|", null, "专题|夏日美食专题|",
                null, null, "推荐更多", title(1001)};
        for (int i = 0; i < shown.length; i++) {
            String texts = texts(row(list, i));
            assertTrue(i + ": " + texts, shown[i] == null ? texts.isEmpty() : texts.contains(shown[i]));
        }
    }

    @Test
    public void pullRefreshAndLoadMorePageByTheServersCursors() {
        openFeed();
        State.Article newer = new State.Article();
        newer.id = 1099;
        newer.by = 20001;
        newer.title = "刚刚发布";
        // The current time is later than any seed article, so the new video falls inside the
        // refresh cursor.
        newer.time = System.currentTimeMillis();
        server.state().articles.add(newer);
        // Dragging down from near the top of the list's parent triggers the pull refresh.
        touch((View) list.getParent(), 20, 400);
        waitUntil("the refreshed feed", () -> feedIds().contains("1099"));
        // Only what is newer than the refresh cursor came, and the old pinned row gave way to the new one.
        assertEquals(Arrays.asList("1001", "1099", "1005", "1006"), feedIds().subList(0, 4));
        // One new row is added, making 12, and the pinned 1001 stays first.
        assertEquals(12, feedIds().size());
        assertEquals("今日推荐", texts(row(list, 0)).replace("|", ""));
        // Pushing up at the end loads what is older than the load cursor.
        row(list, rows().size() - 1);
        touch((View) list.getParent(), 400, 20);
        waitUntil("the next page", () -> feedIds().size() > 12);
        // Indices 11 to 17 show the page that continues after 1017, up to 1101, which is also the
        // last row shown.
        assertEquals(Arrays.asList("1017", "1018", "1019", "1020", "1021", "1201", "1101"), feedIds().subList(11, 18));
        assertTrue(texts(row(list, rows().size() - 1)).contains(title(1101)));
    }

    @Test
    public void aRecreatedHomeScreenStillShowsTheChannelFeed() {
        // A controller is used so that recreate can rebuild MainActivity. The test then checks
        // that the restored pager's feed reloads past the recommend rows.
        ActivityController<MainActivity> controller = launchController(MainActivity.class, new Intent());
        main = controller.get();
        waitUntil("the channel tabs", () -> pager().getAdapter() != null);
        main = controller.recreate().get();
        waitUntil("the restored channel tabs", () -> pager().getAdapter() != null);
        RecyclerView restored = pager().findViewById(R.id.rv_channel);
        waitUntil("the restored feed", () -> restored.getAdapter() != null && restored.getAdapter().getItemCount() > RECOMMEND.size());
    }

    @Test
    public void tappingRowsOpensWhatTheyLink() {
        openFeed();
        // Rows 2, 3 and 10 are single blocks, and each child view opens its own target, as the
        // clicks on the avatar and the second item show.
        click(row(list, 2));
        opened(ArticleInfoActivity.class, "article_id", "1007");
        click(row(list, 2).findViewById(R.id.iv_avatar));
        opened(AuthorActivity.class, "author_id", "20003");
        click(row(list, 3).findViewById(R.id.ll_channel_two_1));
        opened(ArticleInfoActivity.class, "article_id", "1010");
        click(row(list, 10));
        opened(SubjectActivity.class, "subject_id", "301");
        // A plain image links nowhere (the linked image: WebViewActivityTest).
        click(row(list, 12));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The banner's pages: an article, and (swiped to the last) a web page.
        ViewPager banner = row(list, 1).findViewById(R.id.channel_banner_view);
        click(banner.getChildAt(0).findViewById(R.id.iv_banner_cover));
        opened(ArticleInfoActivity.class, "article_id", "1005");
        // The banner is moved to item 2 and idled so its pages are laid out. The test then clicks
        // the page whose text carries the event title, because child order need not match item
        // order.
        banner.setCurrentItem(2);
        idle();
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (texts(banner.getChildAt(i)).contains("夏日活动报名中")) click(banner.getChildAt(i).findViewById(R.id.iv_banner_cover));
        }
        opened(WebViewActivity.class, "web_url", server.url() + "/media/event.html");
        View roll = row(list, 8).findViewById(R.id.tv_channel_title_roll);
        click(roll);
        opened(ArticleInfoActivity.class, "article_id", "1003");
        // The rolling title moves to its next item every 3000 ms, and each item links differently:
        // an article, then a web page, then nothing.
        advance(3000);
        click(roll);
        opened(WebViewActivity.class, "web_url", server.url() + "/media/rules.html");
        advance(3000);
        click(roll);
        assertNull("link_type 1 opened something", shadowOf(main).getNextStartedActivity());
        // The topic image asks the server for the topic first.
        click(row(list, 9));
        // The topic opens only after a server lookup, so the test waits for a started activity and
        // then checks the topic JSON in its extra.
        waitUntil("the topic", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(opened(TopicInfoActivity.class, null, null).getStringExtra("topic_info").contains("早餐打卡"));
        // With the topics cleared on the server, the lookup fails with a toast and nothing is
        // started.
        server.state().topics.clear();
        click(row(list, 9));
        waitUntil("the failure", () -> "信息获取失败，请重试".equals(lastToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void followAnAuthorFromTheAuthorsRow() {
        signIn();
        openFeed();
        RecyclerView authors = row(list, 6).findViewById(R.id.rv_channel_horizontal);
        // The fourth author in the horizontal authors row is 20004, with no relation to the
        // signed-in user before the tap.
        OperateAuthorBean author = rowAuthor(authors, 3);
        assertEquals(20004, author.authorId);
        assertEquals(0, author.authorRelation);
        click(row(authors, 3).findViewById(R.id.iv_vip_follow));
        waitUntil("the follow", () -> "关注成功".equals(lastToast()));
        // The server relation and the bound bean's authorRelation are both checked, so both the
        // stored state and the in-memory state are covered.
        assertEquals(0, server.state().relation(10001, 20004));
        assertEquals(1, author.authorRelation);
        click(row(authors, 3).findViewById(R.id.iv_vip_follow));
        waitUntil("the unfollow", () -> "取消关注成功".equals(lastToast()));
        assertEquals(1, server.state().relation(10001, 20004));
        assertEquals(0, author.authorRelation);
    }

    @Test
    public void followSignedOutAsksToSignIn() {
        openFeed();
        RecyclerView authors = row(list, 6).findViewById(R.id.rv_channel_horizontal);
        click(row(authors, 3).findViewById(R.id.iv_vip_follow));
        opened(LoginActivity.class, null, null);
        // Settling lets any pending work finish before the server relation is checked, so the
        // assertion covers a late request too.
        settle();
        assertEquals(1, server.state().relation(10001, 20004));
    }

    private static OperateAuthorBean rowAuthor(RecyclerView authors, int i) {
        return ((ChannelHorizontalAdapter) authors.getAdapter()).getData().get(i);
    }
}
