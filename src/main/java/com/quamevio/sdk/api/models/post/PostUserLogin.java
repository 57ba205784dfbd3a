/*
 * Holds the seven values of a login result as Strings: user id, username, device id, mix access,
 * credits, user token and token expiration. The constructor sets them all at once, and each can be
 * changed afterwards through its setter. Nothing is parsed or validated, so numbers and times stay
 * as text.
 */
package com.quamevio.sdk.api.models.post;

public class PostUserLogin {


    private String user_id;
    private String username;
    private String device_id;
    private String mix_access;
    private String credits;
    /**
     * Stored and returned unchanged; this class does nothing to keep the token's value private.
     */
    private String user_token;
    /**
     * Kept as text and never compared against the clock here, so deciding whether the token has
     * expired is left to the caller.
     */
    private String token_expiration;

    /**
     * All seven parameters are Strings, so swapping two arguments still compiles; the order must
     * stay user_id, username, device_id, mix_access, credits, user_token, token_expiration.
     */
    public PostUserLogin(String user_id, String username, String device_id, String mix_access, String credits, String user_token, String token_expiration) {
        this.user_id = user_id;
        this.username = username;
        this.device_id = device_id;
        this.mix_access = mix_access;
        this.credits = credits;
        this.user_token = user_token;
        this.token_expiration = token_expiration;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getMix_access() {
        return mix_access;
    }

    public void setMix_access(String mix_access) {
        this.mix_access = mix_access;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getToken_expiration() {
        return token_expiration;
    }

    public void setToken_expiration(String token_expiration) {
        this.token_expiration = token_expiration;
    }



}
