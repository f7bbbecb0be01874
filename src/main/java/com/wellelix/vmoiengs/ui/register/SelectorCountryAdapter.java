/*
 * Renders the flat country list built by RegisterPresenter, choosing a header layout or a country
 * layout for each item by its view type.
 */
package com.wellelix.vmoiengs.ui.register;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.BaseDataBean;
import com.wellelix.vmoiengs.bean.CountryBean;

import java.util.List;

public class SelectorCountryAdapter extends BaseMultiItemQuickAdapter<CountryBean, BaseViewHolder> {
    public SelectorCountryAdapter(List<CountryBean> data) {
        super(data);
        // 638: letter header, 639: country entry
        addItemType(BaseDataBean.TYPE_LETTER, R.layout.item_country_letter);
        addItemType(BaseDataBean.TYPE_CODE, R.layout.item_country_code);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryBean item) {
        switch (helper.getItemViewType()) {
            case BaseDataBean.TYPE_LETTER :
                helper.setText(R.id.tv_country_letter, item.countryLetter);
                break;
            case BaseDataBean.TYPE_CODE:
                helper.setText(R.id.tv_country_name, item.countryName);
                // The code is shown with a plus prefix, so a code of 86 displays as +86. The
                // stored value keeps no prefix.
                helper.setText(R.id.tv_country_code, "+" + item.countryCode);
                break;
        }
    }
}
