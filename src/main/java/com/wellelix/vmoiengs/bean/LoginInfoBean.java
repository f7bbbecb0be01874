/*
 * Mirrors the login response with field names used verbatim as JSON keys, so every field here must
 * keep its exact name.
 */
package com.wellelix.vmoiengs.bean;

import java.io.Serializable;

public class LoginInfoBean implements Serializable{

    private static final long serialVersionUID = -6615726844388873754L;
    public long user_status;
    public String uid;
    public boolean is_first_login;
    public String media_id;
    public String access_token;
    public String refresh_token;
}
