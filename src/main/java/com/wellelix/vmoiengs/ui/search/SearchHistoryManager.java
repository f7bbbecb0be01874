/*
 * Keeps recent searches as one serialized list under the search_history key, in a preference file
 * of the same name. Every call rereads and rewrites the whole list. add puts a query at the front,
 * drops an older entry with the same name and keeps at most LIMIT_SIZE entries; delete removes an
 * entry by name; deleteAll stores an empty string. Entries are matched only by historyName.
 */
package com.wellelix.vmoiengs.ui.search;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.wellelix.vmoiengs.bean.SearchHistoryBean;
import com.wellelix.vmoiengs.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryManager {
    private static final String SEARCH_HISTORY = "search_history";
    /**
     * Cap on stored entries: adding a ninth distinct query drops the oldest one, at index 8.
     */
    private static final int LIMIT_SIZE = 8;


    public static List<SearchHistoryBean> getAll() {
        String historyData = SPUtils.getInstance(SEARCH_HISTORY).getString(SEARCH_HISTORY);
        if (TextUtils.isEmpty(historyData)) {
            // Returns null, not an empty list, when nothing or an empty string is stored, as after
            // deleteAll.
            return null;
        } else {
            List<SearchHistoryBean> list = GsonUtils.parse(historyData, new TypeToken<List<SearchHistoryBean>>() {
            }.getType());
            return list;
        }
    }

    public static void add(SearchHistoryBean data) {
        String historyData = SPUtils.getInstance(SEARCH_HISTORY).getString(SEARCH_HISTORY);
        List<SearchHistoryBean> list;
        if (!TextUtils.isEmpty(historyData)) {
            list = GsonUtils.parse(historyData, new TypeToken<List<SearchHistoryBean>>() {
            }.getType());
            if (list == null) {
                // If the stored text does not parse into a list, nothing is written and the new
                // query is not recorded.
                return;
            }
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                // Only the first entry with the same name is removed: adding b to [a, b, c] gives
                // [b, a, c], with no duplicate.
                if (list.get(i).historyName.equals(data.historyName)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                list.remove(index);
            }
        } else {
            list = new ArrayList<>();
        }
        list.add(0, data);
        // Each call adds one entry, so removing a single index is enough when the stored list was
        // within the cap: 8 entries plus a new one make 9, and index 8 is removed.
        if (list.size() > LIMIT_SIZE) {
            list.remove(LIMIT_SIZE);
        }
        SPUtils.getInstance(SEARCH_HISTORY).put(SEARCH_HISTORY, GsonUtils.parseString(list));
    }

    public static void delete(SearchHistoryBean data) {
        String historyData = SPUtils.getInstance(SEARCH_HISTORY).getString(SEARCH_HISTORY);
        List<SearchHistoryBean> list;
        if (!TextUtils.isEmpty(historyData)) {
            list = GsonUtils.parse(historyData, new TypeToken<List<SearchHistoryBean>>() {
            }.getType());
            if (list == null) {
                return;
            }
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).historyName.equals(data.historyName)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                list.remove(index);
            }
        } else {
            // When nothing is stored, an empty list is written back, so storage then holds a
            // serialized empty list rather than an empty string.
            list = new ArrayList<>();
        }
        SPUtils.getInstance(SEARCH_HISTORY).put(SEARCH_HISTORY, GsonUtils.parseString(list));
    }

    public static void deleteAll() {
        // An empty string makes getAll return null and makes add start a new list.
        SPUtils.getInstance(SEARCH_HISTORY).put(SEARCH_HISTORY, "");
    }

}
