/*
 * Holds num and last_time; the static LAST_TIME repeats that field's name and is never serialized.
 */
package com.wellelix.vmoiengs.bean;

import java.io.Serializable;

public class NewSysMagBean implements Serializable {

    public static final String LAST_TIME = "last_time";
    private static final long serialVersionUID = 5163375371674633121L;
    public int num;
    public long last_time;
}
