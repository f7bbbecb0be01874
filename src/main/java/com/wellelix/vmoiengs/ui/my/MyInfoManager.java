/*
 * Caches the current user's AuthorInfoBean as JSON in SharedPreferences and reads it back.
 * setMyInfo also mirrors the profile into the SensorsData analytics user profile: a bean sets the
 * properties derived from it, while null clears the cache and unsets the same property names.
 * getMyInfo returns null when nothing, or an empty string, is stored.
 */
package com.wellelix.vmoiengs.ui.my;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.wellelix.vmoiengs.bean.AuthorInfoBean;
import com.wellelix.vmoiengs.utils.GsonUtils;
import com.wellelix.vmoiengs.utils.SCStatistics;
import com.wellelix.vmoiengs.utils.UIUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoManager {
    /**
     * Serves both as the SharedPreferences file name and as the key inside it.
     */
    private final static String MY_INFO = "my_info";

    public static AuthorInfoBean getMyInfo() {
        String str = SPUtils.getInstance(MY_INFO).getString(MY_INFO);
        if (TextUtils.isEmpty(str)) return null;
        return GsonUtils.parse(str, AuthorInfoBean.class);
    }

    public static void setMyInfo(AuthorInfoBean authorInfoBean) {
        if (authorInfoBean == null) {
            // An empty string is stored instead of removing the key; getMyInfo reads it as null.
            SPUtils.getInstance(MY_INFO).put(MY_INFO, "");
            // Every property the non-null branch can set is unset, so no values from the previous
            // account remain on the analytics profile.
            SensorsDataAPI.sharedInstance().profileUnset("nickname");
            SensorsDataAPI.sharedInstance().profileUnset("sex");
            SensorsDataAPI.sharedInstance().profileUnset("birthday");
            SensorsDataAPI.sharedInstance().profileUnset("year");
            SensorsDataAPI.sharedInstance().profileUnset("country");
            SensorsDataAPI.sharedInstance().profileUnset("province");
            SensorsDataAPI.sharedInstance().profileUnset("city");
            SensorsDataAPI.sharedInstance().profileUnset("email");
            SensorsDataAPI.sharedInstance().profileUnset("phone");
            SensorsDataAPI.sharedInstance().profileUnset("fannum");
            SensorsDataAPI.sharedInstance().profileUnset("registerTime");
        } else {
            // The cache is written before the analytics profile is built, so a failure below does
            // not affect the stored JSON.
            SPUtils.getInstance(MY_INFO).put(MY_INFO, GsonUtils.parseString(authorInfoBean));

            try {
                JSONObject profileJSONParams = new JSONObject();
                if (!TextUtils.isEmpty(authorInfoBean.authorName))
                    profileJSONParams.put("nickname", authorInfoBean.authorName);
                if (!TextUtils.isEmpty(authorInfoBean.authorSex))
                    profileJSONParams.put("sex", authorInfoBean.authorSex.equals("m") ? "男" : "女");
                if (authorInfoBean.authorBirth != null) {
                    profileJSONParams.put("birthday", UIUtils.getBirthTimeStr(authorInfoBean.authorBirth));
                    String birthDayStr = UIUtils.getBirthTimeStr(authorInfoBean.authorBirth);
                    // The year is taken only when the birth string splits into exactly three
                    // dash-separated parts; a value shaped Y-M-D gives year Y as an Integer.
                    if (!TextUtils.isEmpty(birthDayStr) && birthDayStr.contains("-")) {
                        String[] array = birthDayStr.split("-");
                        if (array.length == 3) {
                            profileJSONParams.put("year", Integer.valueOf(array[0]));
                        }
                    }
                }

                if (!TextUtils.isEmpty(authorInfoBean.authorArea)) {
                    // For "A | B", the separator becomes a space and the split gives ["A", "B"]:
                    // with A equal to 海外 only country B is set; otherwise the country is 中国, the
                    // province is A and the city is B.
                    if (authorInfoBean.authorArea.contains(" | ")) {
                        String areaStr = authorInfoBean.authorArea.replace(" | ", " ");
                        String[] array = areaStr.split(" ");
                        if (array[0].equals("海外")) {
                            profileJSONParams.put("country", array[1]);
                        } else {
                            profileJSONParams.put("country", "中国");
                            profileJSONParams.put("province", array[0]);
                            profileJSONParams.put("city", array[1]);
                        }
                    } else if (authorInfoBean.authorArea.contains(" ")) {
                        String[] array = authorInfoBean.authorArea.split(" ");
                        if (array[0].equals("海外")) {
                            profileJSONParams.put("country", array[1]);
                        } else {
                            profileJSONParams.put("country", "中国");
                            profileJSONParams.put("province", array[0]);
                            if (array.length>1) {
                                profileJSONParams.put("city", array[1]);
                            }
                        }
                    } else if (authorInfoBean.authorArea.contains("海外")) {
                        String areaStr = authorInfoBean.authorArea.replace("海外", "海外 ");
                        String[] array = areaStr.split(" ");
                        if (array.length > 1) {
                            profileJSONParams.put("country", array[1]);
                        }
                    } else if (authorInfoBean.authorArea.contains("内蒙古") || authorInfoBean.authorArea.contains("黑龙江")) {  // three-character province name
                        profileJSONParams.put("country", "中国");
                        String province = authorInfoBean.authorArea.substring(0, 3);
                        profileJSONParams.put("province", province);
                        String city = authorInfoBean.authorArea.substring(3);
                        profileJSONParams.put("city", city);
                    } else {   // two-character province name
                        profileJSONParams.put("country", "中国");
                        String province = authorInfoBean.authorArea.substring(0, 2);
                        profileJSONParams.put("province", province);
                        String city = authorInfoBean.authorArea.substring(2);
                        profileJSONParams.put("city", city);
                    }
                }
                if (!TextUtils.isEmpty(authorInfoBean.authorEmail))
                    profileJSONParams.put("email", authorInfoBean.authorEmail);
                if (!TextUtils.isEmpty(authorInfoBean.authorPhone))
                    profileJSONParams.put("phone", authorInfoBean.authorPhone);
                if (authorInfoBean.totalBean != null) {
                    profileJSONParams.put("fannum", authorInfoBean.totalBean.fansNum);
                }
                // Set on every non-null bean, unlike the optional fields above.
                profileJSONParams.put("registerTime", SCStatistics.getUTCTime(authorInfoBean.create_time));
                SensorsDataAPI.sharedInstance().profileSet(profileJSONParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
