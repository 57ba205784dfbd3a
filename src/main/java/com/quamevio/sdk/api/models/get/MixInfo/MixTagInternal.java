package com.quamevio.sdk.api.models.get.MixInfo;

/**
 * One tag of a mix as the API sends it; the weight comes as text.
 */
public class MixTagInternal {

    private String tag;
    private String tag_type;
    private String weight;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
