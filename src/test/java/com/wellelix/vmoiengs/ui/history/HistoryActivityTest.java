/*
 * Tests the viewing-history screen reached from the mine tab. open() adds three marks for ME to
 * the server's history before signing in, then waits for six rows, three of them from the seed.
 * Rows are grouped by day: the first row of a day shows a header with a today label or a date, and
 * later rows of that day hide it. In edit mode, clicking rows selects them, and delete asks in a
 * my_history dialog before the server removes them. A refused deletion keeps the rows both on
 * screen and on the server.
 */
package com.wellelix.vmoiengs.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.MyHistoryBean;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.my.MineTestBase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.State;

public class HistoryActivityTest extends MineTestBase {
    private HistoryActivity screen;
    private RecyclerView list;

    /** Watched today (1002), then three days ago at noon (1003) and 11:00 (1004), then 1001, 1005, 1007 of the seed. */
    private long open() {
        // Noon three days ago puts 1003 and 1004 (noon minus 3600000 ms, one hour earlier) on one
        // day that is not today, in that order.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -3);
        day.set(Calendar.HOUR_OF_DAY, 12);
        long noon = day.getTimeInMillis();
        List<State.Mark> history = server.state().history;
        history.add(new State.Mark(ME, 1002, System.currentTimeMillis()));
        history.add(new State.Mark(ME, 1003, noon));
        history.add(new State.Mark(ME, 1004, noon - 3600000));
        signIn();
        screen = open(mineTab(), R.id.tv_my_history, HistoryActivity.class);
        list = screen.findViewById(R.id.rv_history);
        // Six rows: the three marks added here plus three from the seed.
        waitUntil("the history", () -> data().size() == 6);
        return noon;
    }

    private List<MyHistoryBean> data() {
        return ((HistoryAdapter) list.getAdapter()).getData();
    }

    private View header(int pos) {
        return row(list, pos, R.id.tv_history_time);
    }

    @Test
    public void groupedByDaySelectAndDeleteThenOpenAnArticle() {
        long noon = open();
        assertEquals("今天", ((TextView) header(0)).getText().toString());
        assertEquals(View.VISIBLE, header(1).getVisibility());
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date(noon)),
                ((TextView) header(1)).getText().toString());
        // Row 2 (1004) shares the day of 1003, so its header is hidden, while row 3 starts a new
        // day.
        assertEquals(View.GONE, header(2).getVisibility());
        assertEquals(View.VISIBLE, header(3).getVisibility());
        click(screen.findViewById(R.id.tv_history_edit));
        // In edit mode these clicks select rows 0 and 2, that is 1002 and 1004.
        click(row(list, 0, 0));
        click(row(list, 2, 0));
        click(screen.findViewById(R.id.tv_history_delete));
        click(inDialog(screen, "my_history", R.id.tv_dialog_right));
        waitUntil("the deletion", () -> data().size() == 4);
        assertEquals("删除成功", lastToast());
        State st = server.state();
        assertNull(st.mark(st.history, ME, 1002));
        assertNull(st.mark(st.history, ME, 1004));
        assertNotNull(st.mark(st.history, ME, 1003));
        // The day of 1003 now heads the list.
        assertEquals(View.VISIBLE, header(0).getVisibility());
        click(row(list, 0, 0));
        ArticleInfoActivity article = startedFrom(screen, ArticleInfoActivity.class);
        assertEquals("1003", article.getIntent().getStringExtra("article_id"));
    }

    @Test
    public void deleteNeedsASelectionAndARefusedOneKeepsTheRows() {
        open();
        click(screen.findViewById(R.id.tv_history_edit));
        click(screen.findViewById(R.id.tv_history_delete));
        // With nothing selected, delete opens no dialog, so there is no confirm button to find.
        assertNull(inDialog(screen, "my_history", R.id.tv_dialog_right));
        click(row(list, 1, 0));
        // Signed out meanwhile: the server refuses the deletion.
        LoginManager.setLoginInfo(null);
        click(screen.findViewById(R.id.tv_history_delete));
        click(inDialog(screen, "my_history", R.id.tv_dialog_right));
        waitUntil("the refusal", () -> "删除失败".equals(lastToast()));
        // Six rows remain on screen and six marks for ME on the server, since the refused request
        // removed nothing.
        assertEquals(6, data().size());
        assertEquals(6, server.state().history.stream().filter(m -> m.who == ME).count());
    }
}
