/*
 * One row in a country picker, built locally rather than by Gson.
 */
package com.wellelix.vmoiengs.bean;

/**
 * 国家
 */
public class CountryBean extends BaseDataBean{

    private static final long serialVersionUID = -7613656080305048409L;
    public String countryName;//名字
    public String countryCode;//区号
    public String countryLetter;//字母

    /**
     * Builds a dialing-code row: it sets name and code and selects TYPE_CODE, leaving
     * countryLetter null.
     */
    public CountryBean(String countryName, String countryCode) {
        this.countryName = countryName;
        this.countryCode = countryCode;
        uiType = TYPE_CODE;
    }

    /**
     * Builds a letter-header row with only countryLetter set and TYPE_LETTER selected.
     */
    public CountryBean(String countryLetter) {
        this.countryLetter = countryLetter;
        uiType = TYPE_LETTER;
    }

    @Override
    public int getItemType() {
        return uiType;
    }
}
