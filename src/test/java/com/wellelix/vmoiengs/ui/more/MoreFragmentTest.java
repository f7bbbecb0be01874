/*
 * Tests the more sheet that opens from a video on a tag page, and the share-only sheet that opens
 * from an article page. `tagPage()` opens the tag page and keeps the first video's server article
 * in `art`. Then `sheet()` taps that video's more button and returns the fragment once its article
 * request has answered. The sheet closes after an action, so a test calls `sheet()` again to see
 * the state it loads afresh. Results are checked on the server's records: share counts, like and
 * collect marks, and what a signed-out tap leaves unchanged.
 */
package com.wellelix.vmoiengs.ui.more;

import static com.wellelix.vmoiengs.ui.article.ArticleInfoActivityTest.articleIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.ArticleLabelBean;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.label.LabelArticleActivity;
import com.wellelix.vmoiengs.ui.label.LabelArticleAdapter;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.report.ReportFragment;
import com.wellelix.vmoiengs.utils.GsonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

public class MoreFragmentTest extends AppTestBase {
    /**
     * Both fields are set by `tagPage()` and read by `sheet()` and the assertions, so each test
     * calls `tagPage()` first.
     */
    private LabelArticleActivity label;
    private State.Article art;

    /** The tag page, opened with the intent the article page builds; its first video's sheet is used. */
    private void tagPage() {
        ArticleLabelBean tag = new ArticleLabelBean();
        tag.labelId = 105;
        tag.labelName = "生活";
        label = launch(LabelArticleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LabelArticleActivity.class).putExtra("label_info", GsonUtils.parseString(tag)));
        RecyclerView rv = label.findViewById(R.id.rv_label_video);
        waitUntil("the videos", () -> rv.getAdapter().getItemCount() > 1);
        // The adapter holds article ids as strings, so the first one is parsed to look up the
        // matching server article.
        art = server.state().article(Long.parseLong(((LabelArticleAdapter) rv.getAdapter()).getData().get(0).articleId));
    }

    /** Taps the first video's more button; waits until the sheet's article request has answered. */
    private MoreFragment sheet() {
        click(row(label.findViewById(R.id.rv_label_video), 0).findViewById(R.id.iv_article_more));
        MoreFragment f = (MoreFragment) label.getSupportFragmentManager().findFragmentByTag("more");
        waitUntil("the sheet", () -> f.getView() != null);
        // `settle()` lets the sheet's article request answer, so the like and collect buttons show
        // the server's state before they are tapped.
        settle();
        return f;
    }

    @Test
    public void shareThroughTheSheetIsRecordedOnTheServer() {
        tagPage();
        // The count is read before sharing, so the first share should leave it at `shares + 1` and
        // the second at `shares + 2`.
        long shares = art.shares;
        MoreFragment f = sheet();
        click(f.getView().findViewById(R.id.tv_wx));
        assertEquals("您的设备没有安装微信，请先安装", lastToast());
        installApp("com.tencent.mm");
        click(f.getView().findViewById(R.id.tv_wx));
        // A share is done when the server count has gone up and the sheet has closed itself.
        waitUntil("the share", () -> art.shares == shares + 1 && !f.isAdded());

        // The article page's share button opens the share-only sheet and counts the share.
        ArticleInfoActivity a = launch(ArticleInfoActivity.class, articleIntent(String.valueOf(art.id)));
        waitUntil("the article", () -> text(a, R.id.tv_article_share_num).length() > 0);
        click(a.findViewById(R.id.tv_article_share_num));
        MoreFragment only = (MoreFragment) a.getSupportFragmentManager().findFragmentByTag("article_share");
        // The share-only sheet opened from the article page hides the operation row.
        assertEquals(View.GONE, only.operationLayout.getVisibility());
        click(only.getView().findViewById(R.id.tv_friend));
        waitUntil("the share", () -> art.shares == shares + 2);
        // The article page shows the new count, two above the starting value.
        assertEquals(String.valueOf(shares + 2), text(a, R.id.tv_article_share_num));
    }

    @Test
    public void likeCollectCommentAndReportFromTheSheet() {
        signIn();
        tagPage();
        State st = server.state();
        click(sheet().likeBtn);
        waitUntil("the like", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(st.mark(st.ups, 10001, art.id));
        // The sheet is opened again because the last one closed, and the fresh one must show the
        // like as selected.
        MoreFragment f = sheet();
        assertTrue(f.likeBtn.isSelected());
        click(f.collectBtn);
        waitUntil("the collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(st.mark(st.collects, 10001, art.id));
        f = sheet();
        assertTrue(f.collectBtn.isSelected());

        // Comment opens the article with its comment box open.
        click(f.getView().findViewById(R.id.tv_comment));
        Intent next = shadowOf(label).getNextStartedActivity();
        // The comment button passes the article id as a string extra, and the launched page opens
        // with its comment box visible.
        assertEquals(String.valueOf(art.id), next.getStringExtra("article_id"));
        ArticleInfoActivity a = launch(ArticleInfoActivity.class, next);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_comment_edit).getVisibility());

        click(sheet().getView().findViewById(R.id.tv_report));
        // Report opens a `ReportFragment` under the "article_report" tag.
        assertTrue(label.getSupportFragmentManager().findFragmentByTag("article_report") instanceof ReportFragment);
    }

    @Test
    public void signedOutTheSheetSendsToLogin() {
        tagPage();
        MoreFragment f = sheet();
        click(f.likeBtn);
        // Signed out, the like button opens the login screen and closes the sheet, and the server
        // gets no like mark for the article.
        assertEquals(LoginActivity.class.getName(), shadowOf(label).getNextStartedActivity().getComponent().getClassName());
        assertFalse(f.isAdded());
        assertTrue(server.state().ups.stream().noneMatch(m -> m.id == art.id));
    }
}
