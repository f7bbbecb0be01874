/*
 * Generic wrapper for a list response, read from the JSON key "items".
 */
package com.wellelix.vmoiengs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 基础列表返回
 */
public class BaseListResponse<T> implements Serializable {

    private static final long serialVersionUID = 2040555493801321207L;
    public List<T> items;
}
