/*
 * Holds a status number and a list of updated mix strings. The list stays null until
 * setUpdated_mixes supplies one.
 */
package com.quamevio.sdk.api.models.get;

import java.util.List;

public class MixChecksum {


    private int status;

    private List<String> updated_mixes = null;

    public MixChecksum(){
    }

    public List<String> getUpdatedMixes() {
        return updated_mixes;
    }

    public void setUpdated_mixes(List<String> updated_mixes) {
        this.updated_mixes = updated_mixes;
    }



}
