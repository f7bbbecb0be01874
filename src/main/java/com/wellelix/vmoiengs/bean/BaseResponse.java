package com.wellelix.vmoiengs.bean;

import java.io.Serializable;

/**
 * 基础返回: the server's envelope. code 0 is success; any other code carries the text in msg.
 */
public class BaseResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;
    public int code;
    public String msg;
    public T data;
}
