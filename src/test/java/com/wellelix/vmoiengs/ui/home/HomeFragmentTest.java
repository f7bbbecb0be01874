/*
 * Checks the home page's tab row as built from the server's channel list. Titles are read by
 * calling getTitleView with rising indexes until it returns null. The expected order has a topic
 * tab first and a subject tab third, and with a single server channel the subject tab comes last.
 * Tabs are opened through openTab, which touches the title and returns the fragment of the page it
 * lands on.
 */
package com.wellelix.vmoiengs.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.channel.ChannelFragment;
import com.wellelix.vmoiengs.ui.search.SearchActivity;
import com.wellelix.vmoiengs.ui.subject.SubjectFragment;
import com.wellelix.vmoiengs.ui.topic.TopicFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragmentTest extends HomeTestBase {

    @Test
    public void channelTabsFromTheServerWithTopicAndSubjectTabs() {
        openHome();
        SlidingTabLayout tabs = main.findViewById(R.id.stl_home);
        List<String> titles = new ArrayList<>();
        for (int i = 0; tabs.getTitleView(i) != null; i++) titles.add(tabs.getTitleView(i).getText().toString());
        assertEquals(Arrays.asList("话题", "推荐", "科技", "专题", "美食", "旅行"), titles);
        // It opens on the first server channel, its title larger than the others.
        assertEquals(1, pager().getCurrentItem());
        assertEquals(16f, tabs.getTitleView(1).getTextSize(), 0.1f);
        assertEquals(12f, tabs.getTitleView(4).getTextSize(), 0.1f);
        assertTrue(openTab("话题") instanceof TopicFragment);
        assertTrue(openTab("专题") instanceof SubjectFragment);
        ChannelFragment food = openTab("美食");
        // Once the food tab at index 4 is open its title is 16, so the size follows the current
        // page.
        assertEquals(16f, tabs.getTitleView(4).getTextSize(), 0.1f);
        RecyclerView list = food.getView().findViewById(R.id.rv_channel);
        waitUntil("the food channel", () -> texts(list).contains(server.state().article(1003).title));
        assertTrue(texts(list).contains("美食精选"));
        click(main.findViewById(R.id.iv_home_search));
        startedFrom(main, SearchActivity.class);
    }

    @Test
    public void aSingleServerChannelStillGetsTheTopicAndSubjectTabs() {
        // Clears every channel after index 0 before the app starts, leaving one.
        server.state().channels.subList(1, server.state().channels.size()).clear();
        openHome();
        SlidingTabLayout tabs = main.findViewById(R.id.stl_home);
        List<String> titles = new ArrayList<>();
        for (int i = 0; tabs.getTitleView(i) != null; i++) titles.add(tabs.getTitleView(i).getText().toString());
        assertEquals(Arrays.asList("话题", "推荐", "专题"), titles);
    }
}
