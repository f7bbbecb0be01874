/*
 * Holds one url string and nothing else.
 */
package com.wellelix.vmoiengs.bean;

import java.io.Serializable;

public class UpdateFileBean implements Serializable {
    private static final long serialVersionUID = -105391815322799248L;
    public String url;
}
