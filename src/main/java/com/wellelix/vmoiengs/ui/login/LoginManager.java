/*
 * Keeps the logged-in user as a JSON string in a preferences file named login_info, under a key
 * with the same name, and parses it again on every read.
 */
package com.wellelix.vmoiengs.ui.login;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.wellelix.vmoiengs.bean.LoginInfoBean;
import com.wellelix.vmoiengs.utils.DataFilteringUtils;
import com.wellelix.vmoiengs.utils.GsonUtils;

/**
 * 用户信息管理类
 */
public class LoginManager {

    private static String LOGIN_INFO = "login_info";
    /**
     * 获取用户信息
     */
    public static LoginInfoBean getLoginInfo() {
        // The empty string written by setLoginInfo(null) reads back as null, which means no one is
        // logged in.
        String userInfoStr = SPUtils.getInstance(LOGIN_INFO).getString(LOGIN_INFO);
        if (TextUtils.isEmpty(userInfoStr)) return null;
        return GsonUtils.parse(userInfoStr, LoginInfoBean.class);
    }

    /**
     * 设置用户信息
     * 传null表示清空用户信息
     *
     * @param user
     */
    public static void setLoginInfo(LoginInfoBean user) {
        if (user == null) {
            SPUtils.getInstance(LOGIN_INFO).put(LOGIN_INFO, "");
        } else {
            SPUtils.getInstance(LOGIN_INFO).put(LOGIN_INFO, GsonUtils.parseString(user));
        }
    }

    /**
     * Returns 0 when no user is stored. Otherwise it converts media_id with str2long, and the
     * stored JSON is parsed twice.
     */
    public static long getMyMediaId(){
        if(getLoginInfo()==null)return 0;
        return DataFilteringUtils.str2long(getLoginInfo().media_id);
    }
}
