/*
 * Generic reply envelope; each entity subclass fixes T to its data shape, so Gson can fill data.
 */
package com.miritra.wangdianda.network.entity;

/**
 * The server's envelope: code 200 is success, otherwise msg tells why.
 */
public class BaseEntity<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        // Any other code counts as failure, including 0 when the field is missing.
        return code == 200;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
