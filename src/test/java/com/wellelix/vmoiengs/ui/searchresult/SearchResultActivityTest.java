/*
 * Checks the five-tab search result screen against what the stub server holds for a word. matches
 * rebuilds the expected titles for each tab from the server state. waitForTabs then polls every
 * tab until its bound titles equal that set, or until it shows its empty text when no title
 * matches. Because each poll scrolls through the rows and onto the load-more footer, the polling
 * also pulls in later pages, so every list ends up fully paged. Other tests cover searching again
 * from the result box, opening each kind of result, following an author, and a recreated screen.
 */
package com.wellelix.vmoiengs.ui.searchresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.SearchHistoryBean;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.liveinfo.LiveInfoActivity;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.search.SearchActivity;
import com.wellelix.vmoiengs.ui.search.SearchHistoryManager;
import com.wellelix.vmoiengs.ui.subject.SubjectActivity;
import com.wellelix.vmoiengs.ui.topicinfo.TopicInfoActivity;
import com.wellelix.vmoiengs.utils.UIUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import stubserver.State;

public class SearchResultActivityTest extends AppTestBase {
    /**
     * The two arrays pair up by tab index: the list view id and the title view id for videos,
     * lives, authors, topics and subjects, in tab order.
     */
    private static final int[] LISTS = {R.id.rv_search_video, R.id.rv_search_live, R.id.rv_search_author, R.id.rv_topic, R.id.rv_subject};
    private static final int[] TITLES = {R.id.tv_article_title, R.id.tv_live_title, R.id.tv_author_name, R.id.tv_topic_title, R.id.tv_project_title};
    /**
     * ME is the signed-in user and FOOD the author whose follow relation is checked; both are user
     * ids.
     */
    private static final long ME = 10001, FOOD = 20003;

    /** Types the word into the search screen and opens the results as the keyboard's search key does. */
    private SearchResultActivity open(String word) {
        SearchActivity search = launch(SearchActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for every tab to settle before returning, so callers can read rows at once.
        SearchResultActivity result = startedFrom(search, SearchResultActivity.class);
        waitForTabs(result, word);
        return result;
    }

    /**
     * typed is what goes into the box; word is what the tabs should then show, which differs from
     * typed when it is padded or blank.
     */
    private static void searchAgain(SearchResultActivity result, String typed, String word) {
        EditText box = result.findViewById(R.id.et_search_result);
        box.setText(typed);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForTabs(result, word);
    }

    private static RecyclerView list(SearchResultActivity result, int tab) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so the tab
        // index is the pager position.
        Fragment f = result.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_search_result + ":" + tab);
        return f.getView().findViewById(LISTS[tab]);
    }

    private static List<?> data(SearchResultActivity result, int tab) {
        // The adapter's data list holds only the loaded items, not the load-more footer.
        return ((BaseQuickAdapter<?, ?>) list(result, tab).getAdapter()).getData();
    }

    private static String emptyText(RecyclerView rv) {
        View first = rv.getChildAt(0);
        // The empty view sits in the frame the adapter shows in place of the rows.
        while (first instanceof ViewGroup && ((ViewGroup) first).getChildCount() > 0) first = ((ViewGroup) first).getChildAt(0);
        // A leaf that is not a TextView gives "", so the empty-text check fails and the wait goes
        // on.
        return first instanceof TextView ? ((TextView) first).getText().toString() : "";
    }

    /**
     * Waits until every tab shows what the server holds for the word: its titles row by row, each
     * scrolled into view (so a list pages as a user scrolls it), or its empty view when none match.
     */
    private static void waitForTabs(SearchResultActivity result, String word) {
        List<Set<String>> expected = matches(word);
        for (int i = 0; i < LISTS.length; i++) {
            // Copied into an effectively final variable for the lambda.
            int tab = i;
            // shown returns null while rows are changing, which never equals a set, so the wait
            // simply polls again.
            waitUntil("tab " + tab + " to show " + expected.get(tab), () -> expected.get(tab).equals(shown(result, tab))
                    && (!expected.get(tab).isEmpty() || "暂无内容".equals(emptyText(list(result, tab)))));
        }
    }

    private static Set<String> shown(SearchResultActivity result, int tab) {
        RecyclerView rv = list(result, tab);
        Set<String> out = new HashSet<>();
        // The loop is bounded by the data size rather than the adapter's item count, so the footer
        // row is never read as a title.
        for (int i = 0; i < data(result, tab).size(); i++) {
            View row = rowOrNull(rv, i);
            // A page that arrives while scrolling changes the rows under us: look again later.
            TextView title = row == null ? null : row.findViewById(TITLES[tab]);
            // A row that is not bound yet makes the whole snapshot void.
            if (title == null) return null;
            out.add(title.getText().toString());
        }
        // The last row is the load-more footer: showing it asks for the next page.
        rowOrNull(rv, rv.getAdapter().getItemCount() - 1);
        return out;
    }

    private static View rowOrNull(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        idle();
        // Scrolling only requests a layout; idle lets it run, and the holder is null if the
        // position still was not laid out.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /** What the server holds for the word, tab by tab (videos by title, author or label). */
    private static List<Set<String>> matches(String word) {
        State st = server.state();
        // A video counts only when it is type 2 and status 1 and its title, its author's name or
        // the label of one of its tags contains the word.
        Set<String> videos = st.articles.stream().filter(a -> a.type == 2 && a.status == 1 && (a.title.contains(word)
                || st.user(a.by).name.contains(word) || a.tags.stream().anyMatch(t -> label(st, t).contains(word))))
                .map(a -> a.title).collect(Collectors.toSet());
        // The other tabs match on name or title alone, with no type or status filter.
        return Arrays.asList(videos,
                st.lives.stream().map(l -> l.title).filter(t -> t.contains(word)).collect(Collectors.toSet()),
                st.users.stream().map(u -> u.name).filter(t -> t.contains(word)).collect(Collectors.toSet()),
                st.topics.stream().map(t -> t.name).filter(t -> t.contains(word)).collect(Collectors.toSet()),
                st.subjects.stream().map(s -> s.name).filter(t -> t.contains(word)).collect(Collectors.toSet()));
    }

    private static String label(State st, long id) {
        // A tag id is looked up among labels first, then among topics. An unknown id gives "",
        // which matches no non-empty word.
        for (State.Label l : st.tags) if (l.id == id) return l.name;
        return st.topic(id) == null ? "" : st.topic(id).name;
    }

    @Test
    public void searchListsEveryKindAndANewWordRefreshesEveryTab() {
        SearchResultActivity result = open("美食");
        SlidingTabLayout tabs = result.findViewById(R.id.stl_search_result);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < LISTS.length; i++) titles.add(tabs.getTitleView(i).getText().toString());
        assertEquals(Arrays.asList("视频", "直播", "作者", "话题", "专题"), titles);
        // Compares counts only; waitForTabs already checked the titles.
        assertEquals(matches("美食").get(0).size(), data(result, 0).size());

        // The padded word is searched trimmed, and the history lists the newest word first.
        searchAgain(result, " 旅行 ", "旅行");
        assertEquals("我的旅行日记", text(row(list(result, 3), 0), R.id.tv_topic_title));
        List<SearchHistoryBean> history = SearchHistoryManager.getAll();
        assertEquals(Arrays.asList("旅行", "美食"), history.stream().map(h -> h.historyName).collect(Collectors.toList()));
    }

    @Test
    public void everyTabPagesThroughAllMatches() {
        State st = server.state();
        // Twelve items of each kind share the word 夜跑, enough to need a second page in every list.
        for (int i = 1; i <= 12; i++) {
            State.Article a = new State.Article();
            a.id = 7000 + i;
            a.by = 20001;
            a.time = i;
            a.title = "夜跑视频" + i;
            st.articles.add(a);
            State.Live l = new State.Live();
            l.id = 7100 + i;
            l.by = 20001;
            l.status = 4;
            l.title = "夜跑直播" + i;
            st.lives.add(l);
            State.User u = new State.User();
            u.mediaId = 7200 + i;
            u.name = "夜跑者" + i;
            st.users.add(u);
            State.Topic t = new State.Topic();
            t.id = 7300 + i;
            t.name = "夜跑话题" + i;
            st.topics.add(t);
            State.Subject s = new State.Subject();
            s.id = 7400 + i;
            s.name = "夜跑专题" + i;
            st.subjects.add(s);
        }
        SearchResultActivity result = open("夜跑");
        // Twelve rows, each once: the second page followed the first, whatever number a list starts at.
        for (int tab = 0; tab < LISTS.length; tab++) assertEquals(12, data(result, tab).size());
    }

    @Test
    public void blankWordChangesNothingAndAWordWithoutMatchesEmptiesEveryTab() {
        SearchResultActivity result = open("美食");
        // A blank word is neither searched nor kept.
        searchAgain(result, "   ", "美食");
        assertEquals(matches("美食").get(0).size(), data(result, 0).size());
        assertEquals(1, SearchHistoryManager.getAll().size());

        // A word with no match empties every tab but is still saved to the history.
        searchAgain(result, "无此内容", "无此内容");
        for (int tab = 0; tab < LISTS.length; tab++) assertTrue(data(result, tab).isEmpty());
        assertEquals(Arrays.asList("无此内容", "美食"), SearchHistoryManager.getAll().stream().map(h -> h.historyName).collect(Collectors.toList()));
    }

    private static void showTab(SearchResultActivity result, int tab) {
        click(((SlidingTabLayout) result.findViewById(R.id.stl_search_result)).getTitleView(tab));
    }

    /** Taps the first row of the tab and launches what it started. */
    private <T extends Activity> T openFirst(SearchResultActivity result, int tab, Class<T> screen) {
        // The tab is switched first so that its page is the one in front when the row is tapped.
        showTab(result, tab);
        click(row(list(result, tab), 0));
        return startedFrom(result, screen);
    }

    @Test
    public void resultsOpenTheVideoLiveAuthorTopicAndSubject() {
        // Live 5004 gets a title containing 旅行 so it appears in the live tab; every view count
        // starts at 100, so one opening should make it 101.
        server.state().live(5004).title = "旅行直播：雨中古镇";
        server.state().articles.forEach(a -> a.pv = 100);
        SearchResultActivity result = open("旅行");

        String video = text(row(list(result, 0), 0), R.id.tv_article_title);
        ArticleInfoActivity article = openFirst(result, 0, ArticleInfoActivity.class);
        TextView articleTitle = article.findViewById(R.id.tv_article_info_title);
        waitUntil("the video", () -> video.equals(articleTitle.getText().toString()));
        // Opening the video adds one view on the server, and the result row then shows the new
        // count.
        assertEquals(101, server.state().articles.stream().filter(a -> a.title.equals(video)).findFirst().get().pv);
        assertEquals("101", text(row(list(result, 0), 0), R.id.tv_article_pv));

        LiveInfoActivity live = openFirst(result, 1, LiveInfoActivity.class);
        assertEquals("5004", live.getIntent().getStringExtra("live_id"));
        waitUntil("the live room", () -> {
            TextView title = live.findViewById(R.id.tv_live_title);
            return title != null && "旅行直播：雨中古镇".equals(title.getText().toString());
        });

        AuthorActivity author = openFirst(result, 2, AuthorActivity.class);
        TextView authorName = author.findViewById(R.id.tv_author_name);
        waitUntil("the author", () -> "旅行者小鱼".equals(authorName.getText().toString()));

        TopicInfoActivity topic = openFirst(result, 3, TopicInfoActivity.class);
        TextView topicTitle = topic.findViewById(R.id.tv_topic_title);
        waitUntil("the topic", () -> "我的旅行日记".equals(topicTitle.getText().toString()));

        SubjectActivity subject = openFirst(result, 4, SubjectActivity.class);
        ViewGroup web = subject.findViewById(R.id.web_view);
        // The subject page loads in a WebView placed as the first child of web_view, with the
        // subject id in its query.
        assertTrue(shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl().endsWith("subject?subject_id=303"));
    }

    private static ImageView relationIcon(SearchResultActivity result) {
        return row(list(result, 2), 0).findViewById(R.id.iv_author_relation);
    }

    private static int icon(ImageView view) {
        // The resource id the drawable came from, compared with the icon that
        // UIUtils.getAuthorFollow picks for a relation value.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String fans(SearchResultActivity result) {
        return text(row(list(result, 2), 0), R.id.tv_fan_num);
    }

    @Test
    public void followAndUnfollowAnAuthorFromTheAuthorTab() {
        SearchResultActivity result = open("美食日记");
        showTab(result, 2);
        // Signed out, the follow icon opens login instead, and the server relation stays 1.
        click(relationIcon(result));
        startedFrom(result, LoginActivity.class);
        assertEquals(1, server.state().relation(ME, FOOD));

        signIn();
        // After signing in, searching again rebuilds the author row for the signed-in user.
        searchAgain(result, "美食日记", "美食日记");
        // The server refuses a follow of an author it no longer has: the tab says so and keeps the icon.
        State.User food = server.state().user(FOOD);
        // With the author removed, the server refuses the follow; the author is added back
        // afterwards for the real follow.
        server.state().users.remove(food);
        click(relationIcon(result));
        waitUntil("the refusal", () -> "关注失败".equals(lastToast()));
        assertEquals(UIUtils.getAuthorFollow(FOOD, 1), icon(relationIcon(result)));
        server.state().users.add(food);
        click(relationIcon(result));
        waitUntil("the follow", () -> "关注成功".equals(lastToast()));
        assertEquals(2, server.state().relation(ME, FOOD));
        assertEquals(UIUtils.getAuthorFollow(FOOD, 2), icon(relationIcon(result)));
        // Going from relation 1 to 2 raises the shown fan count to 1, and unfollowing brings it
        // back to 0.
        assertEquals("1", fans(result));

        click(relationIcon(result));
        // Tapping a followed author asks for confirmation in a dialog tagged "search_follow"
        // before it unfollows.
        DialogFragment dialog = (DialogFragment) result.getSupportFragmentManager().findFragmentByTag("search_follow");
        assertEquals("确定不再关注 “美食日记” 吗？", text(dialog.getView(), R.id.tv_dialog_title));
        click(dialog.getView().findViewById(R.id.tv_dialog_right));
        waitUntil("the unfollow", () -> "取消关注成功".equals(lastToast()));
        assertEquals(1, server.state().relation(ME, FOOD));
        assertEquals(UIUtils.getAuthorFollow(FOOD, 1), icon(relationIcon(result)));
        assertEquals("0", fans(result));
    }

    @Test
    public void aRecreatedScreenStillOpensATopic() {
        Intent intent = new Intent().putExtra("searchName", "旅行");
        ActivityController<SearchResultActivity> controller = launchController(SearchResultActivity.class, intent);
        // recreate stands for a configuration change on a screen opened with the word in its
        // intent.
        SearchResultActivity result = controller.recreate().get();
        // The restored tabs have lost their word and show nothing: a search from the box fills them.
        searchAgain(result, "旅行", "旅行");
        TopicInfoActivity topic = openFirst(result, 3, TopicInfoActivity.class);
        // The topic travels as a string extra that contains its name.
        assertTrue(topic.getIntent().getStringExtra("topic_info").contains("我的旅行日记"));
    }
}
