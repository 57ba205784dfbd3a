/*
 * Holds one user tag of a mix, its type and weight, together with the id of the mix it belongs to.
 * It is built from an API MixTagInternal, a Parcel or a database row, and written back as a Parcel
 * or as ContentValues whose keys match the columns the Cursor constructor reads.
 */
package com.quamevio.sdk.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.quamevio.sdk.api.models.get.MixInfo.MixTagInternal;
import com.quamevio.sdk.utils.StringUtil;

public class MixTag implements Parcelable {
    private int mixId;
    private String tag;
    private String tagType;
    private int weight;

    public static final Creator<MixTag> CREATOR = new Creator<MixTag>() {
        public MixTag createFromParcel(Parcel source) {
            return new MixTag(source);
        }

        public MixTag[] newArray(int size) {
            return new MixTag[size];
        }
    };

    /**
     * mixId stays 0 here; the Mix constructor sets it afterwards. A weight that fails
     * StringUtil.isNumeric leaves 0.
     */
    public MixTag(MixTagInternal tag) {
        this.setTag(tag.getTag());
        this.setTagType(tag.getTag_type());
        if(StringUtil.isNumeric(tag.getWeight())) {
            this.setWeight(Integer.parseInt(tag.getWeight()));
        }
    }

    /**
     * Reads mixId, tag, tagType and weight in the order writeToParcel writes them.
     */
    protected MixTag(Parcel in) {
        this.mixId = in.readInt();
        this.tag = in.readString();
        this.tagType = in.readString();
        this.weight = in.readInt();
    }


    public MixTag(Cursor c) {
        this.setMixId(c.getInt(c.getColumnIndexOrThrow("mix_id")));
        this.setTag(c.getString(c.getColumnIndexOrThrow("tag")));
        this.setTagType(c.getString(c.getColumnIndexOrThrow("tag_type")));
        this.setWeight(c.getInt(c.getColumnIndexOrThrow("weight")));
    }


    public String getTag() {
        // May return null; there is no empty-string fallback as in Mix.
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public String getTagType() {
        return this.tagType;
    }

    public void setTagType(String type) {
        this.tagType = type;
    }


    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mixId);
        dest.writeString(getTag());
        dest.writeString(getTagType());
        dest.writeInt(getWeight());
    }


    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // mix_id links this row to its mix, since Mix.getContentValues does not store tags.
        values.put("mix_id", getMixId());
        values.put("tag", getTag());
        values.put("tag_type", getTagType());
        values.put("weight", getWeight());

        return values;
    }

    public int getMixId() {
        return mixId;
    }

    public void setMixId(int id) {
        this.mixId = id;
    }
}
