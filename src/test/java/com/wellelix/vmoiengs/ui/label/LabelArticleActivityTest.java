/*
 * Tests the tag page. openTag launches an article, waits for its tag views, runs a hook, taps the
 * first tag and waits for the label list to load. The first test checks the title, paging from 10
 * rows to 11, that every listed article carries tag 105 on the server, and where a row and its
 * avatar lead. The second changes every article with tag 104 before the tap, so the list comes
 * back empty and shows its empty view.
 */
package com.wellelix.vmoiengs.ui.label;

import static com.wellelix.vmoiengs.ui.article.ArticleInfoActivityTest.articleIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.LabelArticleBean;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;

import org.junit.Test;

import java.util.List;

public class LabelArticleActivityTest extends AppTestBase {

    /** Opens the article and taps its first tag; meanwhile runs before the tap. */
    private LabelArticleActivity openTag(String articleId, Runnable meanwhile) {
        ArticleInfoActivity a = launch(ArticleInfoActivity.class, articleIntent(articleId));
        ViewGroup tags = a.findViewById(R.id.fl_article_tag);
        waitUntil("the tags", () -> tags.getChildCount() > 0);
        // The hook runs after the article has loaded but before the tap, so its server changes
        // reach only the tag list request.
        meanwhile.run();
        click(tags.getChildAt(0));
        LabelArticleActivity label = startedFrom(a, LabelArticleActivity.class);
        // Waits on adapter items rather than data because in the empty case the only item is the
        // empty view.
        waitUntil("the videos", () -> label.mRecyclerView.getAdapter().getItemCount() > 0);
        return label;
    }

    @Test
    public void aTagOpensItsVideosPaged() {
        LabelArticleActivity label = openTag("1001", () -> { });
        assertEquals("#生活#", text(label, R.id.tv_label_title));
        List<LabelArticleBean> data = ((LabelArticleAdapter) label.mRecyclerView.getAdapter()).getData();
        assertEquals(10, data.size());
        row(label.mRecyclerView, label.mRecyclerView.getAdapter().getItemCount() - 1);
        // Bringing the last row into view asks for the second page, which adds one row.
        waitUntil("page 2", () -> data.size() == 11);
        for (LabelArticleBean b : data) {
            assertTrue(server.state().article(Long.parseLong(b.articleId)).tags.contains(105L));
        }
        // A row opens its article, the avatar its author.
        click(row(label.mRecyclerView, 1));
        Intent next = shadowOf(label).getNextStartedActivity();
        assertEquals(ArticleInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(data.get(1).articleId, next.getStringExtra("article_id"));
        click(row(label.mRecyclerView, 1).findViewById(R.id.iv_avatar));
        next = shadowOf(label).getNextStartedActivity();
        assertEquals(AuthorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Long.parseLong(data.get(1).authorId), next.getLongExtra("author_id", 0));
    }

    @Test
    public void aTagWhoseVideosWereTakenDownShowsTheEmptyView() {
        LabelArticleActivity label = openTag("1006", () -> server.state().articles.stream()
                .filter(x -> x.tags.contains(104L)).forEach(x -> x.status = 4));
        assertEquals("#科技#", text(label, R.id.tv_label_title));
        assertEquals(0, ((LabelArticleAdapter) label.mRecyclerView.getAdapter()).getData().size());
        // The data is empty, yet row 0 exists: it is the empty view, and its first child holds the
        // placeholder text.
        assertEquals("暂无内容", ((TextView) ((ViewGroup) row(label.mRecyclerView, 0)).getChildAt(0)).getText().toString());
    }
}
