/*
 * Holds one mix id string, null until setMix_id runs.
 */
package com.quamevio.sdk.api.models.get;

public class Recommendations {

    private String mix_id;

    public Recommendations(){
    }

    public String getMix_id() {
        return mix_id;
    }

    public void setMix_id(String mix_id) {
        this.mix_id = mix_id;
    }

}
