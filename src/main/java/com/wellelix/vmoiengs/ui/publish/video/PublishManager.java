/*
 * Persists one publish label as JSON in its own shared preferences file, under a key that has the
 * same name as the file. setLabel(null) writes an empty string, and getLabel turns an empty or
 * absent value back into null, so null survives a save and load.
 */
package com.wellelix.vmoiengs.ui.publish.video;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.wellelix.vmoiengs.bean.ArticleLabelBean;
import com.wellelix.vmoiengs.utils.GsonUtils;

public class PublishManager {

    private final static String LABEL_INFO = "label_info";

    /**
     * 获取发表的标签
     *
     * @return 新标签
     */
    public static ArticleLabelBean getLabel() {
        // A missing key reads as an empty string, which the check below turns into null.
        String s = SPUtils.getInstance(LABEL_INFO).getString(LABEL_INFO);
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        return GsonUtils.parse(s, ArticleLabelBean.class);
    }

    /**
     * 设置标签
     *
     * @param labelBean 新标签
     */
    public static void setLabel(ArticleLabelBean labelBean) {
        if (labelBean == null) {
            // An empty value is stored instead of removing the key; getLabel still returns null
            // for it.
            SPUtils.getInstance(LABEL_INFO).put(LABEL_INFO, "");
            return;
        }
        SPUtils.getInstance(LABEL_INFO).put(LABEL_INFO, GsonUtils.parseString(labelBean));

    }
}
