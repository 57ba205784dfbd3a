package com.quamevio.sdk.api.models;

/**
 * Plain result of a call: the status code and the error text, if any.
 */
public class RMRResponse {

    private String code;
    private String error;

    public RMRResponse() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
