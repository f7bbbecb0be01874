/*
 * Maps one letter group of countries from JSON: the group letter and the countries under it.
 */
package com.wellelix.vmoiengs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 国家
 */
public class CountriesResponse implements Serializable {

    private static final long serialVersionUID = -6175935521752131668L;
    /**
     * Read from "letter" or "capital".
     */
    @SerializedName(value = "letter", alternate = {"capital"})
    public String letter;

    @SerializedName(value = "countryList", alternate = {"countries"})
    public List<CountriesBean> countryList;

    public static class CountriesBean implements Serializable{
        private static final long serialVersionUID = -6011627991879379040L;
        /**
         * Read from "phone_code", so it holds the dialing code, not an ISO country code.
         */
        @SerializedName(value = "countryCode", alternate = {"phone_code"})
        public String countryCode;

        @SerializedName(value = "chineseName", alternate = {"chinese_name"})
        public String chineseName;
    }
}
