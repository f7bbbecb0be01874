/*
 * Field names match the JSON keys content_status and online_count directly, so renaming either
 * field breaks parsing.
 */
package com.wellelix.vmoiengs.bean;

import java.io.Serializable;

public class LiveStateBean implements Serializable {

    private static final long serialVersionUID = 8618143427154347082L;
    public int content_status;
    public long online_count;


}
