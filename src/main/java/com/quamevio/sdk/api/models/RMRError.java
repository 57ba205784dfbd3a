package com.quamevio.sdk.api.models;

/**
 * Error body of a failed call, as in {"code": 401, "error": "..."}.
 */
public class RMRError {

    private int code;
    private String error;

    public RMRError() {
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "RMRError{code=" + code + ", error='" + error + "'}";
    }
}
