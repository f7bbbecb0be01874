/*
 * Sends one multipart POST with the signature, the video and an optional cover, and turns the JSON
 * answer into a TXPublishResult. Progress from writeTo and the result from complete are both
 * posted to the main looper, so the listener is called on the main thread. setListener must be
 * called before publishVideo, since the posted calls read listener without a null check, and
 * canclePublish cancels the last call started.
 */
package com.wellelix.vmoiengs.ui.publish.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.wellelix.vmoiengs.net.RequestDataManager;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Uploads a video and its cover with the server's signature to the video store, reporting the
 * progress and the result on the main thread.
 */
public class TXUGCPublish {
    /**
     * Result code for transport failures and for answers that cannot be read.
     */
    private static final int ERROR_UPLOAD = 1001;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    /**
     * The last call started, kept so that canclePublish can cancel it.
     */
    private Call call;

    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 0 at once; the outcome arrives only through onPublishComplete.
     */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        File video = new File(param.videoPath);
        // The video part is sent as fileName plus ".mp4", so "clip" is uploaded as "clip.mp4".
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature)
                .addFormDataPart("video", param.fileName + ".mp4", progressBody(video));
        // A null or empty coverPath sends no cover part.
        if (!TextUtils.isEmpty(param.coverPath)) {
            File cover = new File(param.coverPath);
            body.addFormDataPart("cover", cover.getName(), RequestBody.create(MediaType.parse("image/jpeg"), cover));
        }
        Request request = new Request.Builder().url(RequestDataManager.API_VIDEO_UPLOAD).post(body.build()).build();
        // Uses OkGo's shared OkHttpClient, so its settings apply to this upload too.
        call = OkGo.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call reports nothing, so cancelling produces no completion.
                if (!call.isCanceled()) {
                    complete(ERROR_UPLOAD, e.toString(), null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reads the whole body as one JSON object, expecting code, msg and data.
                    JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    if (answer.get("code").getAsInt() == 0) {
                        complete(0, "", answer.getAsJsonObject("data"));
                    } else {
                        // A nonzero server code is passed on as retCode, with msg as descMsg.
                        complete(answer.get("code").getAsInt(), answer.get("msg").getAsString(), null);
                    }
                } catch (RuntimeException e) {
                    // Any parsing failure lands here, including a missing field read inside
                    // complete, and reports ERROR_UPLOAD with the HTTP status, such as "HTTP 500
                    // ...".
                    complete(ERROR_UPLOAD, "HTTP " + response.code() + " " + e, null);
                }
            }
        });
        return 0;
    }

    public void canclePublish() {
        if (call != null) {
            call.cancel();
        }
    }

    private void complete(int retCode, String descMsg, JsonObject data) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = retCode;
        result.descMsg = descMsg;
        // The ids and URLs are filled only on success and otherwise stay null.
        if (data != null) {
            result.videoId = data.get("video_id").getAsString();
            result.videoURL = data.get("video_url").getAsString();
            result.coverURL = data.get("cover_url").getAsString();
        }
        // The result is built on the network thread and delivered on the main thread.
        handler.post(() -> listener.onPublishComplete(result));
    }

    /**
     * The video part, reporting how many bytes have gone out.
     */
    private RequestBody progressBody(final File file) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("video/mp4");
            }

            @Override
            public long contentLength() {
                // The declared length lets OkHttp give the part a fixed size.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long sent = 0;
                try (Source source = Okio.source(file)) {
                    long read;
                    // Reads up to 8192 bytes straight into the sink's buffer and flushes them
                    // before reporting. With full reads, a 20000-byte file reports 8192, 16384 and
                    // 20000 out of 20000.
                    while ((read = source.read(sink.buffer(), 8192)) != -1) {
                        sink.flush();
                        sent += read;
                        // Copy of sent for the lambda, which needs a final value.
                        final long uploaded = sent;
                        handler.post(() -> listener.onPublishProgress(uploaded, total));
                    }
                }
            }
        };
    }
}
