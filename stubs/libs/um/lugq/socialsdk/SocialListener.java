/*
 * Stand-in for the socialsdk sign-in wrapper's listener (not served), written from the app's calls.
 */
package um.lugq.socialsdk;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface SocialListener {
    void onSuccess(SocialUser user, SHARE_MEDIA platform);

    void onFail(String errorMsg);
}
