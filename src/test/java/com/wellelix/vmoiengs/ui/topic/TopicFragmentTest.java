/*
 * Checks the 话题 tab: paging through topics until the server returns an empty page, opening a
 * topic's detail screen, and a refresh that finds no topics left. Paging is driven by reaching the
 * last row, and progress is awaited on the adapter's data list as answers arrive.
 */
package com.wellelix.vmoiengs.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.TopicBean;
import com.wellelix.vmoiengs.ui.home.HomeTestBase;
import com.wellelix.vmoiengs.ui.topicinfo.TopicInfoActivity;

import org.junit.Test;

import java.util.List;

import stubserver.State;

public class TopicFragmentTest extends HomeTestBase {

    @Test
    public void topicListPagesAndOpensATopic() {
        // Ids 211 to 219 and names 话题1 to 话题9; 12 topics are expected in all, so three come from
        // the server's starting state.
        for (int i = 1; i <= 9; i++) {
            State.Topic t = new State.Topic();
            t.id = 210 + i;
            t.name = "话题" + i;
            server.state().topics.add(t);
        }
        openHome();
        RecyclerView list = ((TopicFragment) openTab("话题")).getView().findViewById(R.id.rv_topic);
        List<TopicBean> topics = ((TopicAdapter) list.getAdapter()).getData();
        waitUntil("the first page", () -> topics.size() >= 10);
        assertEquals("早餐打卡|3人参与|", texts(row(list, 0)));
        row(list, list.getAdapter().getItemCount() - 1);
        waitUntil("the second page", () -> topics.size() == 12);
        assertEquals("话题9", topics.get(11).topicTitle);
        // An empty third page ends the list.
        row(list, list.getAdapter().getItemCount() - 1);
        settle();
        assertEquals(12, topics.size());
        // Index 12 is one past the 12 topics, the footer row saying there is no more.
        assertTrue(texts(row(list, 12)).contains("没有更多了"));
        click(row(list, 1));
        TopicInfoActivity info = startedFrom(main, TopicInfoActivity.class);
        assertEquals("我的旅行日记", texts(info.findViewById(R.id.tv_topic_title)).replace("|", ""));
    }

    @Test
    public void refreshWithNoTopicsLeftShowsTheEmptyView() {
        openHome();
        TopicFragment page = openTab("话题");
        RecyclerView list = page.getView().findViewById(R.id.rv_topic);
        waitUntil("the topics", () -> list.getAdapter().getItemCount() >= 3);
        // Cleared only after the first load, so only the refresh made by the touch on the list's
        // parent sees the empty answer.
        server.state().topics.clear();
        touch((View) list.getParent(), 20, 400);
        waitUntil("the empty view", () -> ((TopicAdapter) list.getAdapter()).getData().isEmpty());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("暂无内容|", texts(row(list, 0)));
    }
}
