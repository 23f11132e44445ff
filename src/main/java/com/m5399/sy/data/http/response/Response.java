package com.m5399.sy.data.http.response;

/**
 * The server's envelope: code 1 is success, data the payload, msg the message otherwise.
 */
public class Response<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
