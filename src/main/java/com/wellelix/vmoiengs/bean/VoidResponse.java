/*
 * A reply with only code and msg; toLzyResponse copies both into a new BaseResponse, and these are
 * the only fields that method sets.
 */
package com.wellelix.vmoiengs.bean;

import java.io.Serializable;

public class VoidResponse implements Serializable {

    private static final long serialVersionUID = -7668657894270601806L;
    public int code;
    public String msg;

    public BaseResponse toLzyResponse() {
        BaseResponse response = new BaseResponse();
        response.code = code;
        response.msg = msg;
        return response;
    }
}
