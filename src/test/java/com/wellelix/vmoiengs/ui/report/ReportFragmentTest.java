/*
 * Drives the report dialog on an article screen against the stub server. Each test signs in, opens
 * article 1001, waits for its comments, then taps a report control and finds the dialog by its tag
 * once its reason list is filled. The first test checks that confirming with nothing chosen is
 * refused and records nothing, and that the chosen reasons reach the server's report list with
 * type, reason text, source id and user id. The second test checks that the signed-in user's own
 * comment has no report button.
 */
package com.wellelix.vmoiengs.ui.report;

import static com.wellelix.vmoiengs.ui.article.ArticleInfoActivityTest.articleIntent;
import static com.wellelix.vmoiengs.ui.article.ArticleInfoActivityTest.comments;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ReportFragmentTest extends AppTestBase {

    /**
     * Blocks until the comment list has data, so the rows that the tests tap exist before they are
     * used.
     */
    private ArticleInfoActivity open(String id) {
        ArticleInfoActivity a = launch(ArticleInfoActivity.class, articleIntent(id));
        waitUntil("the comments", () -> comments(a).getData().size() > 0);
        return a;
    }

    /**
     * Waits for the reason adapter to hold exactly the given count: five for an article, four for
     * a comment.
     */
    private static ReportFragment shown(ArticleInfoActivity a, String tag, int reasons) {
        ReportFragment f = (ReportFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        waitUntil("the reasons", () -> f.mRecyclerView.getAdapter().getItemCount() == reasons);
        return f;
    }

    @Test
    public void reportAnArticleWithChosenReasons() {
        signIn();
        ArticleInfoActivity a = open("1001");
        click(a.findViewById(R.id.tv_article_report));
        ReportFragment f = shown(a, "article_report", 5);
        // Nothing chosen: refused, nothing sent.
        click(f.getView().findViewById(R.id.tv_report_ok));
        assertEquals("请选择举报原因", lastToast());
        assertTrue(server.state().reports.isEmpty());
        // Row 3 is tapped twice and ends unchosen, so only rows 0 and 2 are sent; they arrive
        // joined by a comma in row order.
        for (int i : new int[]{0, 2, 3, 3}) click(row(f.mRecyclerView, i));
        click(f.getView().findViewById(R.id.tv_report_report));
        waitUntil("the report", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> report = server.state().reports.get(0);
        // Type 1 marks an article report and type 2 a comment report, with the article or comment
        // id as source_id.
        assertEquals("1 低俗色情,违法犯罪 1001 u10001",
                report.get("type") + " " + report.get("reason") + " " + report.get("source_id") + " " + report.get("user_id"));
        // After a successful report the fragment has removed itself.
        assertFalse(f.isAdded());
    }

    @Test
    public void reportAComment() {
        signIn();
        ArticleInfoActivity a = open("1001");
        RecyclerView rv = a.findViewById(R.id.rv_comments);
        // My own comment (7003, row 2) has no report button; 7005 (row 0) has.
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.iv_comment_report).getVisibility());
        click(row(rv, 0).findViewById(R.id.iv_comment_report));
        ReportFragment f = shown(a, "comment_report", 4);
        click(row(f.mRecyclerView, 1));
        click(f.getView().findViewById(R.id.tv_report_ok));
        waitUntil("the report", () -> server.state().reports.size() == 1);
        Map<String, String> report = server.state().reports.get(0);
        assertEquals("2 垃圾广告 7005", report.get("type") + " " + report.get("reason") + " " + report.get("source_id"));
    }
}
