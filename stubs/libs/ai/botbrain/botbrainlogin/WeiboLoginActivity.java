/*
 * Stand-in for the Weibo sign-in activity (not served). There is no Weibo app here, so it answers
 * at once, as after a sign-in, with result 1502 and the account of the stand-in's settings: the
 * system properties weibo.uid and weibo.token, so that the stub server can know the same account.
 */
package ai.botbrain.botbrainlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WeiboLoginActivity extends Activity {
    private static final int RESULT_SIGNED_IN = 1502;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_SIGNED_IN, new Intent()
                .putExtra("weibo_uid", System.getProperty("weibo.uid", "weibo-uid"))
                .putExtra("weibo_token", System.getProperty("weibo.token", "weibo-token")));
        finish();
    }
}
