/*
 * Carries a single mix id string, null until set, with accessors that keep the underscore
 * spelling, plus a map of extra named values.
 */
package com.quamevio.sdk.api.models.get.ExistingMixIds;

import java.util.HashMap;
import java.util.Map;

public class ExistingMixIdsResponse {


    private String mix_id;

    public String getMix_id() {
        return mix_id;
    }

    public void setMix_id(String mix_id) {
        this.mix_id = mix_id;
    }

    /**
     * Starts empty and is never null. The getter returns this live map, so edits by callers change
     * this object.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

}
