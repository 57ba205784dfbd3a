/*
 * Carries a single DJ id string, null until set, plus a map of extra named values.
 */
package com.quamevio.sdk.api.models.get.ExisitingDjsResponse;

import java.util.HashMap;
import java.util.Map;

public class ExistingDjsResponse {

    private String dj_id;

    public String getDjId() {
        return dj_id;
    }

    public void setDjId(String dj_id) {
        this.dj_id = dj_id;
    }

    /**
     * Starts empty and is never null. A repeated name in setAdditionalProperty replaces the old
     * value, and the getter returns this live map.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

}
