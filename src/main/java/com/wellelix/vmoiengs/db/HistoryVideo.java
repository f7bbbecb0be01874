/*
 * Holds one stored video record as a DBFlow model, where each annotated field is a column of the
 * HistoryVideo table. HistoryVideo_Table reads the public fields directly but uses the getters and
 * setters for the four private ones.
 */
package com.wellelix.vmoiengs.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDatabase.class)
public class HistoryVideo extends BaseModel{

    /**
     * The id is the sole primary key, and the adapter's update, delete and exists queries all
     * match rows on it alone.
     */
    @PrimaryKey
    @Column
    public String id;

    @Column
    public String title;

    @Column
    public String VideoPic;

    @Column
    public long time;

    @Column
    public String view_url;

    @Column
    public int videoWidth;

    @Column
    public int videoHeight;

    @Column
    public String view_count;

    /**
     * Private columns must keep their public accessors, since the table adapter reads and writes
     * them only through these.
     */
    @Column
    private String stream_url;

    @Column
    private String source_name;

    @Column
    private String summary;

    @Column
    private String source_icon;

    public String getSource_icon() {
        return source_icon;
    }

    public void setSource_icon(String source_icon) {
        this.source_icon = source_icon;
    }

    public String getStream_url() {
        return stream_url;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
