/*
 * Drives the 专题 tab of the home screen against the stub server and checks its list through the
 * adapter's data and the text of its rows. The first test adds subjects so the list needs a second
 * page, then follows a row into its web page, through the page's script bridge, and back out. The
 * second test empties the server's subjects and expects the placeholder row.
 */
package com.wellelix.vmoiengs.ui.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.SubjectBean;
import com.wellelix.vmoiengs.ui.home.HomeTestBase;
import com.wellelix.vmoiengs.utils.JsInterface;

import org.junit.Test;

import java.util.List;

import stubserver.State;

public class SubjectFragmentTest extends HomeTestBase {

    @Test
    public void subjectListPagesAndASubjectOpensItsPage() {
        // The nine added subjects get ids 311 to 319 and names 专题1 to 专题9; since 12 rows are
        // expected in all below, three subjects come from the server's starting state.
        for (int i = 1; i <= 9; i++) {
            State.Subject s = new State.Subject();
            s.id = 310 + i;
            s.name = "专题" + i;
            server.state().subjects.add(s);
        }
        openHome();
        RecyclerView list = ((SubjectFragment) openTab("专题")).getView().findViewById(R.id.rv_subject);
        List<SubjectBean> subjects = ((SubjectAdapter) list.getAdapter()).getData();
        waitUntil("the first page", () -> subjects.size() >= 10);
        assertEquals("夏日美食专题|", texts(row(list, 0)));
        // Reaching the last row asks for the next page, which brings the remaining subjects and
        // puts 专题9, the last one added, at index 11.
        row(list, list.getAdapter().getItemCount() - 1);
        waitUntil("the second page", () -> subjects.size() == 12);
        assertEquals("专题9|", texts(row(list, 11)));
        click(row(list, 1));
        SubjectActivity page = startedFrom(main, SubjectActivity.class);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_view)).getChildAt(0);
        // Row 1 is subject 302, so the page address carries that id.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/subject?subject_id=302"));
        // The page's script opens an article through the bridge.
        ((JsInterface) shadowOf(web).getJavascriptInterface("android")).intoArticle("1001");
        assertEquals("1001", shadowOf(page).getNextStartedActivity().getStringExtra("article_id"));
        click(page.findViewById(R.id.iv_subject_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void noSubjectsShowsTheEmptyView() {
        server.state().subjects.clear();
        openHome();
        RecyclerView list = ((SubjectFragment) openTab("专题")).getView().findViewById(R.id.rv_subject);
        settle();
        // The adapter still reports one row with no data: the empty placeholder.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("暂无内容|", texts(row(list, 0)));
    }
}
