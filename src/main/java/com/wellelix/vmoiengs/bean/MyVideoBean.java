/*
 * Maps one entry of a video list from JSON. It combines article fields with snake_case alternates,
 * a nested AuthorInfoBean read from mediaInfo, label beans read from topicInfo, and an ExtBean
 * holding video_task_id. It always reports TYPE_MY_VIDEO.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyVideoBean extends BaseDataBean {


    private static final long serialVersionUID = -2505233261330228283L;

    public ExtBean ext;
    @SerializedName(alternate = {"mediaInfo"},value = "authorInfo")
    public AuthorInfoBean authorInfo;
    @SerializedName(alternate = {"content"},value = "videoContent")
    public String videoContent;
    /**
     * status becomes articleState, an int code that this class does not interpret.
     */
    @SerializedName(alternate = {"status"},value = "articleState")
    public int articleState;
    @SerializedName(alternate = {"mid"},value = "articleId")
    public String articleId;
    @SerializedName(alternate = {"title"},value = "articleTitle")
    public String articleTitle;
    @SerializedName(alternate = {"cover"},value = "articleCover")
    public String articleCover;
    @SerializedName(alternate = {"topicInfo"},value = "articleLabelList")
    public List<ArticleLabelBean> articleLabelList;
    /**
     * The JSON keys for this field are summary or contentTxt, while videoContent above takes
     * content.
     */
    @SerializedName(alternate = {"summary"},value = "contentTxt")
    public String articleDescribe;

    /**
     * Has no annotation, so only the key id fills it; it is separate from articleId, which is read
     * from mid.
     */
    public long id;


    /**
     * Starts false and is serialized along with the rest of the bean.
     */
    public boolean isSelected = false;

    @Override
    public int getItemType() {
        return TYPE_MY_VIDEO;
    }


    public static class ExtBean implements Serializable {
        private static final long serialVersionUID = -1984638383505987716L;
        public String video_task_id;
    }
}
