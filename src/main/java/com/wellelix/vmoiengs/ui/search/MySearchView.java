/*
 * Callbacks for the hot-search request: success brings a hint for the search box and the list of
 * hot words, and failure carries nothing.
 */
package com.wellelix.vmoiengs.ui.search;

import com.wellelix.vmoiengs.base.view.BaseView;

import java.util.List;

interface MySearchView extends BaseView {
    void loadSearchHotTagSuccess(String hint, List<String> result);

    void loadSearchHotTagFail();

}
