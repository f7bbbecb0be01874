/*
 * Checks that tapping a row of content type 6 in the 推荐 feed opens WebViewActivity on the stub
 * server's page, and that its back button finishes it.
 */
package com.wellelix.vmoiengs.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.ChannelContentBean;
import com.wellelix.vmoiengs.ui.channel.ChannelContentAdapter;
import com.wellelix.vmoiengs.ui.channel.ChannelFragment;
import com.wellelix.vmoiengs.ui.home.HomeTestBase;

import org.junit.Test;

import java.util.List;

public class WebViewActivityTest extends HomeTestBase {

    @Test
    public void aLinkedImageOpensItsPageAndBackClosesIt() {
        openHome();
        RecyclerView list = ((ChannelFragment) openTab("推荐")).getView().findViewById(R.id.rv_channel);
        waitUntil("the feed", () -> list.getAdapter().getItemCount() > 14);
        List<ChannelContentBean> rows = ((ChannelContentAdapter) list.getAdapter()).getData();
        int link = 0;
        while (rows.get(link).contentType != 6) link++;
        click(row(list, link));
        WebViewActivity web = startedFrom(main, WebViewActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        // The expected address is built from the stub server's own url, so it holds wherever the
        // server runs.
        assertEquals(server.url() + "/media/event.html", shadowOf(view).getLastLoadedUrl());
        click(web.findViewById(R.id.iv_web_view_back));
        assertTrue(web.isFinishing());
    }
}
