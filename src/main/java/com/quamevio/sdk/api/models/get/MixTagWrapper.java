/*
 * Wraps a list of MixTag objects. The list starts empty rather than null, though setTags can
 * replace it with any list, including null.
 */
package com.quamevio.sdk.api.models.get;

import com.google.gson.annotations.SerializedName;
import com.quamevio.sdk.models.MixTag;

import java.util.ArrayList;
import java.util.List;

public class MixTagWrapper {

    public MixTagWrapper(){

    }

    @SerializedName("")
    private List<MixTag> tags = new ArrayList<MixTag>();

    public List<MixTag> getTags() {
        return tags;
    }

    public void setTags(List<MixTag> tags) {
        this.tags = tags;
    }

}
