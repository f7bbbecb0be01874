/*
 * Stand-in for the socialsdk's SocialSdkManager (a QQ sign-in wrapper, not served). There is no QQ
 * app here, so sign-in answers at once with the account of the stand-in's settings: the system
 * properties qq.token and qq.icon, so that the stub server can know the same account.
 */
package um.lugq.socialsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocialSdkManager {
    public static void loginQQ(Activity activity, SocialListener listener) {
        SocialUser user = new SocialUser(System.getProperty("qq.token", "qq-token"),
                System.getProperty("qq.icon", "http://avatar.example/qq.png"));
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(user, SHARE_MEDIA.QQ));
    }
}
