/*
 * Exercises the text-and-images post screen against the stub server. image() writes real PNG files
 * into the cache, and pick() answers the gallery intent with them as one ClipData. stored() looks
 * up the bytes the server kept for an uploaded url, so the tests can compare them with the picked
 * files. The first test reaches the screen from a topic page and checks the new post appears
 * there. The second deletes a picked file to make one upload fail, then checks what the retry
 * sends. newest() assumes the server appends each new article at the end of its list.
 */
package com.wellelix.vmoiengs.ui.publish.imgtxt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.publish.PublishTestBase;
import com.wellelix.vmoiengs.ui.topicinfo.TopicInfoActivity;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

public class PublishImgTxtActivityTest extends PublishTestBase {

    /**
     * Height stays 60 and only width varies, so each image encodes to different PNG bytes and the
     * byte comparisons can tell the uploads apart.
     */
    private static File image(String name, int width) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return file(name, png.toByteArray());
    }

    /** Taps the add slot (the grid's last cell) and answers the gallery with these images. */
    private static void pick(PublishImgTxtActivity post, File... images) {
        RecyclerView grid = post.findViewById(R.id.rv_publish_img_txt);
        // The add slot is the grid's last cell, so its position is item count minus one.
        click(row(grid, grid.getAdapter().getItemCount() - 1));
        Intent gallery = shadowOf(post).getNextStartedActivityForResult().intent;
        // The first image starts the ClipData and each further one is added as an item, so the
        // screen receives every pick in one multi-select result; at least one image must be
        // passed.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(images[0]));
        for (int i = 1; i < images.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(images[i])));
        Intent answer = new Intent();
        answer.setClipData(clip);
        shadowOf(post).receiveResult(gallery, Activity.RESULT_OK, answer);
        // Lets the main looper run the result handling before the caller inspects the grid.
        idle();
    }

    private static byte[] stored(String url) {
        // Server file keys are the path after the server's base url, so that prefix is cut off
        // before the lookup.
        return server.state().files.get(url.substring(server.url().length()));
    }

    private static State.Article newest() {
        return server.state().articles.get(server.state().articles.size() - 1);
    }

    @Test
    public void postsTextAndImagesToATopic() throws Exception {
        signIn();
        // The topic JSON carries its status as a nested JSON string with topicJoinStatus 1; the
        // join button then opens the selector, whose tv_select_3_1 option opens the post screen.
        TopicInfoActivity info = launch(TopicInfoActivity.class, new Intent().putExtra(TopicInfoActivity.TOPIC_INFO,
                "{\"topicId\":201,\"topicTitle\":\"早餐打卡\",\"statusBean\":\"{\\\"topicJoinStatus\\\":1}\"}"));
        RecyclerView posts = info.findViewById(R.id.rv_topic_article);
        List<?> rows = ((BaseQuickAdapter<?, ?>) posts.getAdapter()).getData();
        waitUntil("the topic's posts", () -> rows.size() == 2);
        click(info.findViewById(R.id.tv_topic_join));
        click(dialogView(info, "selector_record").findViewById(R.id.tv_select_3_1));
        PublishImgTxtActivity post = startedFrom(info, PublishImgTxtActivity.class);

        // Sending with no text only toasts; nothing reaches the server yet.
        click(post.findViewById(R.id.tv_publish_img_txt_send));
        assertEquals("内容不能为空", lastToast());
        ((EditText) post.findViewById(R.id.et_publish_img_txt)).setText("我的早餐");
        File first = image("a.png", 80), second = image("b.png", 90);
        pick(post, first, second);
        // Two picked images plus the add slot make three cells.
        assertEquals(3, post.<RecyclerView>findViewById(R.id.rv_publish_img_txt).getAdapter().getItemCount());
        click(post.findViewById(R.id.tv_publish_img_txt_send));
        waitUntil("the post", () -> post.getSupportFragmentManager().findFragmentByTag("publish") != null);

        State.Article a = newest();
        // Type 1, the typed text as summary, the topic id 201 as the only tag and status 1; the
        // two covers then match the picked files byte for byte, in pick order.
        assertEquals(Arrays.asList(1, "我的早餐", Arrays.asList(201L), 1), Arrays.asList(a.type, a.summary, a.tags, a.status));
        assertEquals(2, a.covers.size());
        assertArrayEquals(Files.readAllBytes(first.toPath()), stored(a.covers.get(0)));
        assertArrayEquals(Files.readAllBytes(second.toPath()), stored(a.covers.get(1)));
        // The middle button of the success dialog closes the post screen.
        click(dialogView(post, "publish").findViewById(R.id.tv_dialog_middle));
        assertTrue(post.isFinishing());

        // Switching the topic to time order reloads its posts, and the new post comes first of
        // three.
        click(info.findViewById(R.id.tv_topic_order_time));
        waitUntil("the new post", () -> rows.size() == 3);
        assertEquals("我的早餐", text(row(posts, 0), R.id.expandable_text));
    }

    /**
     * Picks three images, removes the third and checks that the back dialog's left button keeps
     * the screen open. Deleting b.png's file makes the first send fail. Exactly one file, a.png,
     * is stored, no article is added and the send button is clickable again. After the file is
     * restored, the second send succeeds and the article's second cover holds b.png's bytes.
     */
    @Test
    public void failedUploadIsRetriedFromTheImageThatFailed() throws Exception {
        signIn();
        PublishImgTxtActivity post = launch(PublishImgTxtActivity.class, new Intent().putExtra("topic_info", 202L));
        File first = image("a.png", 80), second = image("b.png", 90), third = image("c.png", 100);
        pick(post, first, second, third);
        RecyclerView grid = post.findViewById(R.id.rv_publish_img_txt);
        click(row(grid, 2).findViewById(R.id.iv_img_txt_delete));
        // With one of three images removed the grid still has three cells: two images and the add
        // slot.
        assertEquals(3, grid.getAdapter().getItemCount());
        post.onBackPressed();
        click(dialogView(post, "publish_txt_img").findViewById(R.id.tv_dialog_left));
        assertFalse(post.isFinishing());

        byte[] bytes = Files.readAllBytes(second.toPath());
        // The bytes are kept first so the same file can be written back before the retry.
        second.delete();
        int articles = server.state().articles.size();
        click(post.findViewById(R.id.tv_publish_img_txt_send));
        waitUntil("the failure", () -> "发表失败，请重试".equals(lastToast()));
        assertEquals(1, server.state().files.size());
        assertEquals(articles, server.state().articles.size());
        assertTrue(post.findViewById(R.id.tv_publish_img_txt_send).isClickable());

        // Writes b.png back under the same name in the cache directory, so the retry can read the
        // path it already holds.
        file("b.png", bytes);
        click(post.findViewById(R.id.tv_publish_img_txt_send));
        waitUntil("the post", () -> post.getSupportFragmentManager().findFragmentByTag("publish") != null);
        // Only the image that failed went up again.
        assertEquals(2, server.state().files.size());
        assertEquals(Arrays.asList(202L), newest().tags);
        assertArrayEquals(bytes, stored(newest().covers.get(1)));
    }
}
