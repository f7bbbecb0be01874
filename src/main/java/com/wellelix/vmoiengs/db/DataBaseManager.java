/*
 * Removes all HistoryVideo rows by loading the full list into memory and deleting each model in
 * turn; an empty table does nothing.
 */
package com.wellelix.vmoiengs.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class DataBaseManager {

    /**
     * 清除所有历史视频记录
     */
    public static void deleteAllData() {
        List<HistoryVideo> historyVideoListNew = SQLite.select().from(HistoryVideo.class).queryList();
        for (HistoryVideo content : historyVideoListNew) {
            content.delete();
        }
    }
}
