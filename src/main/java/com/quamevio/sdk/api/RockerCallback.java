/*
 * Delivers either a typed result or the Throwable that ended the call.
 */
package com.quamevio.sdk.api;

public interface RockerCallback <T> {
    void onSuccess(T result);
    void onError(Throwable e);
}
