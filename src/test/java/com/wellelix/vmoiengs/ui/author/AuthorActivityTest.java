/*
 * Robolectric tests for the author page, reached either by tapping the author on an article or
 * through authorIntent. They check the author header, the follow button against the stub server's
 * follow records, and three AuthorVideoFragment tabs that list the same author's videos in
 * different orders with paging. Helpers read each tab's RecyclerView and adapter data out of the
 * fragment's view.
 */
package com.wellelix.vmoiengs.ui.author;

import static com.wellelix.vmoiengs.ui.article.ArticleInfoActivityTest.articleIntent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.AuthorArticleBean;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.author.video.AuthorVideoAdapter;
import com.wellelix.vmoiengs.ui.author.video.AuthorVideoFragment;
import com.wellelix.vmoiengs.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

public class AuthorActivityTest extends AppTestBase {

    /** The intent the article page and the lists build: extra author_id, a long. */
    public static Intent authorIntent(long id) {
        // The id is put as a long, and the author page reads it back that way.
        return new Intent(RuntimeEnvironment.getApplication(), AuthorActivity.class).putExtra("author_id", id);
    }

    /** Opens the article and taps its author. */
    private AuthorActivity fromArticle(String articleId) {
        // The author page is reached through the real tap on the article's author block, so the
        // intent under test is the one the article screen builds.
        ArticleInfoActivity a = launch(ArticleInfoActivity.class, articleIntent(articleId));
        waitUntil("the article", () -> text(a, R.id.tv_author_info_name).length() > 0);
        click(a.findViewById(R.id.ll_author_info));
        AuthorActivity author = startedFrom(a, AuthorActivity.class);
        waitUntil("the author", () -> text(author, R.id.tv_author_name).length() > 0);
        return author;
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.rv_author_video);
    }

    private static List<AuthorArticleBean> videos(Fragment f) {
        return ((AuthorVideoAdapter) list(f).getAdapter()).getData();
    }

    /**
     * Joins the first four article ids of a tab with spaces. The tab must already hold at least
     * four videos.
     */
    private static String firstIds(Fragment f) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 4; i++) out.append(videos(f).get(i).articleId).append(' ');
        return out.toString().trim();
    }

    @Test
    public void authorPageShowsTheAuthorAndThreeOrdersPaged() {
        // 12 more videos make two pages; they are the newest, with few likes and views.
        for (int i = 0; i < 12; i++) {
            State.Article x = new State.Article();
            x.id = 9000 + i;
            x.by = 20001;
            x.title = "新视频" + i;
            x.time = 1800000000000L + i;
            server.state().articles.add(x);
        }
        signIn();
        AuthorActivity author = fromArticle("1001");
        assertEquals("城市快讯", text(author, R.id.tv_author_name));
        // The header shows 18 videos, 2 fans and 1 follow, and the relation reads mutual because
        // each side follows the other.
        assertEquals("18 2 1", text(author, R.id.tv_author_video_num) + " " + text(author, R.id.tv_author_fans)
                + " " + text(author, R.id.tv_author_follow));
        assertEquals("互相关注", text(author, R.id.tv_author_relation));
        SlidingTabLayout tabs = author.findViewById(R.id.stl_author_tabs);
        assertEquals("推荐 最新 最热", tabs.getTitleView(0).getText() + " " + tabs.getTitleView(1).getText()
                + " " + tabs.getTitleView(2).getText());

        // The fragment manager may hold other fragments, so only the AuthorVideoFragment
        // instances, the three tabs, are collected.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : author.getSupportFragmentManager().getFragments()) {
            if (f instanceof AuthorVideoFragment) pages.add(f);
        }
        assertEquals(3, pages.size());
        // Each tab must finish its own first page of 10 before its order can be compared.
        for (Fragment f : pages) waitUntil("a first page", () -> videos(f).size() == 10);
        // Recommended by likes, newest by time, hottest by views.
        assertEquals("1001 1005 1021 1010", firstIds(pages.get(0)));
        // The newest tab starts with the added videos in reverse id order, because their times
        // rise with the id.
        assertEquals("9011 9010 9009 9008", firstIds(pages.get(1)));
        assertEquals("1001 1005 1010 1021", firstIds(pages.get(2)));
        // The top video in the hottest tab shows its views in the formatted unit string, not as a
        // raw number.
        assertEquals("5.2万", text(row(list(pages.get(2)), 0), R.id.tv_video_pv));

        click(tabs.getTitleView(1));
        // Binding the newest tab's last row loads page 2, which brings the tab to all 18 videos.
        row(list(pages.get(1)), list(pages.get(1)).getAdapter().getItemCount() - 1);
        waitUntil("page 2", () -> videos(pages.get(1)).size() == 18);
        // A video opens its article.
        click(row(list(pages.get(1)), 0));
        // Tapping a video starts the article screen, passing the article id as a string extra.
        assertEquals("9011", shadowOf(author).getNextStartedActivity().getStringExtra("article_id"));
    }

    @Test
    public void followAndUnfollowShowTheRelation() {
        signIn();
        AuthorActivity author = fromArticle("1003");
        // Article 1003's author starts with 0 fans and no relation to user 10001.
        assertEquals("+关注 0", text(author, R.id.tv_author_relation) + " " + text(author, R.id.tv_author_fans));
        click(author.findViewById(R.id.tv_author_relation));
        // 美食日记 already follows me, so we become mutual.
        waitUntil("the follow", () -> text(author, R.id.tv_author_relation).equals("互相关注"));
        assertEquals("关注成功", lastToast());
        assertEquals("1", text(author, R.id.tv_author_fans));
        assertEquals(2, server.state().relation(10001, 20003));
        click(author.findViewById(R.id.tv_author_relation));
        waitUntil("the unfollow", () -> text(author, R.id.tv_author_relation).equals("+关注"));
        assertEquals("取消关注成功", lastToast());
        assertEquals("0", text(author, R.id.tv_author_fans));
        assertEquals(1, server.state().relation(10001, 20003));
    }

    @Test
    public void signedOutFollowGoesToLogin() {
        AuthorActivity author = fromArticle("1003");
        click(author.findViewById(R.id.tv_author_relation));
        assertEquals(LoginActivity.class.getName(), shadowOf(author).getNextStartedActivity().getComponent().getClassName());
        // The count still matches the seed's follow records, so the signed-out tap sent nothing.
        assertEquals(7, server.state().follows.size());
    }
}
