/*
 * Stand-in for the socialsdk's signed-in user: the platform's access token and the user's icon.
 */
package um.lugq.socialsdk;

public class SocialUser {
    public String access_token;
    private final String iconurl;

    public SocialUser(String accessToken, String iconurl) {
        this.access_token = accessToken;
        this.iconurl = iconurl;
    }

    public String getIconurl() {
        return iconurl;
    }
}
