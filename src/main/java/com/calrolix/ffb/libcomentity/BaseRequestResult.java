/*
 * Base HTTP result holding a success flag plus an error code and description; subclasses such as
 * BReqRowHttpResult add the payload.
 */
package com.calrolix.ffb.libcomentity;

import java.io.Serializable;

/**
 * 自定义结果Http请求数据.
 */
public class BaseRequestResult implements Serializable {

    public static final long serialVersionUID = -2623915635475012716L;
    /**
     * Defaults mark the result as failed with empty error text, so an object never filled in reads
     * as unsuccessful.
     */
    public boolean success = false;
    public String errorCode = "";
    public String errorDescribe = "";

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescribe() {
        return errorDescribe;
    }

    public boolean isSuccess() {
        return success;
    }


    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescribe(String errorDescribe) {
        this.errorDescribe = errorDescribe;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    /**
     * Prints the flag bare and both error strings in single quotes, in declaration order.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BaseRequestResult{");
        sb.append("success=").append(success);
        sb.append(", errorCode='").append(errorCode).append('\'');
        sb.append(", errorDescribe='").append(errorDescribe).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
