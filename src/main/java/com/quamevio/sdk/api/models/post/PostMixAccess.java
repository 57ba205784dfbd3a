/*
 * Pairs a user id with a mix id, both set by the constructor and changeable through setters.
 */
package com.quamevio.sdk.api.models.post;

public class PostMixAccess {
    private int user_id;
    private int mix_id;



    /**
     * No checks are made; any int, including zero or a negative id, is stored.
     */
    public PostMixAccess(int user_id, int mix_id) {
        this.user_id = user_id;
        this.mix_id = mix_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getMix_id() {
        return mix_id;
    }

    public void setMix_id(int mix_id) {
        this.mix_id = mix_id;
    }
}
