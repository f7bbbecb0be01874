/*
 * A report option with type, name and id, plus an isCheck selection flag that starts false.
 */
package com.wellelix.vmoiengs.bean;

public class ReportBean extends BaseDataBean {

    private static final long serialVersionUID = 7994457026592701334L;
    public int type;
    public String name;
    public int id;
    public boolean isCheck = false;

    @Override
    public int getItemType() {
        return TYPE_REPORT;
    }
}
