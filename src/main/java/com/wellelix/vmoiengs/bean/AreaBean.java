/*
 * Describes one first-level region row, holding its second-level names and a selection flag; the
 * constructor sets only the first-level name, so the list of names starts null until filled, and
 * the row type is fixed at TYPE_AREA.
 */
package com.wellelix.vmoiengs.bean;

import java.util.List;

/**
 * 地区
 */
public class AreaBean extends BaseDataBean{

    private static final long serialVersionUID = -8489897966944488907L;
    public boolean isSelected = false;
    public String first_level_name;//省份
    public List<String> second_level_names;//城市

    public AreaBean(String first_level_name) {
        this.first_level_name = first_level_name;
    }

    @Override
    public int getItemType() {
        return TYPE_AREA;
    }
}
