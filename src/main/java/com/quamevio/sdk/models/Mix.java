/*
 * Holds one mix's metadata plus its tags and track listing, and converts it between several forms:
 * a database Cursor row, an API MixInternal object, an Android Parcel, outgoing JSON and
 * ContentValues. The Cursor constructor and getContentValues share column names, so a mix written
 * with getContentValues reads back through the Cursor constructor, though tags and tracks are not
 * part of that row. Most string getters turn null into an empty string. Equality and hashing rest
 * on the id alone, so two Mix objects with the same id count as the same mix in sets and maps.
 */
package com.quamevio.sdk.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quamevio.sdk.api.models.get.MixInfo.MixInternal;
import com.quamevio.sdk.api.models.get.MixInfo.MixTagInternal;
import com.quamevio.sdk.api.models.get.MixInfo.MixTrackInternal;
import com.quamevio.sdk.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class Mix implements Parcelable {
    private int id;
    private String title;
    private String mp3File;
    private String aacFile;
    private String art;
    private int djId;
    private String bpm;
    private String bpmClass;
    private int length;
    private String lengthClass;
    private String description;
    private boolean explicit;
    private double rating;
    private int downloads;
    private int numVotes;
    private long technicalLength;
    /**
     * Left null when the Cursor row has no genres; getGenre then hands out a new empty list.
     */
    private List<String> genre;
    /**
     * Start empty so a mix built from a Cursor, which never fills these lists, still has usable
     * ones.
     */
    private ArrayList<MixTag> tagList = new ArrayList<>();
    private ArrayList<MixTrack> trackListing = new ArrayList<>();


    /**
     * Rebuilds a Mix from a Parcel through the Parcel constructor, as the Parcelable contract
     * requires.
     */
    public static final Creator<Mix> CREATOR = new Creator<Mix>() {

        @Override
        public Mix createFromParcel(Parcel source) {
            return new Mix(source);
        }

        @Override
        public Mix[] newArray(int size) {
            return new Mix[size];
        }
    };


    /**
     * Every column named here must exist, because getColumnIndexOrThrow throws
     * IllegalArgumentException for a missing one and only CursorIndexOutOfBoundsException is
     * caught; if the cursor is not on a valid row, the first read throws that exception.
     */
    public Mix(Cursor c) {
        try {
            setId(c.getInt(c.getColumnIndexOrThrow("mix_id")));
            // Doubled single quotes collapse to one, e.g. stored "Rock ''n'' Roll" becomes "Rock
            // 'n' Roll"; the description gets the same treatment.
            setTitle(c.getString(c.getColumnIndexOrThrow("mix_title"))
                    .replace("''", "'"));
            setMp3File(c.getString(c.getColumnIndexOrThrow("mix_file")));
            setAacFile(c.getString(c.getColumnIndexOrThrow("mix_stream_file")));
            setArt(c.getString(c.getColumnIndexOrThrow("mix_art")));

            String genre = c.getString(c.getColumnIndexOrThrow("mix_genres"));
            // A null or blank column leaves genre null. Otherwise the regex also trims spaces
            // around each comma: "House , Deep,Techno" gives [House, Deep, Techno], in a
            // fixed-size list from Arrays.asList.
            if (genre != null && !genre.trim().equals("")) {
                setGenre(Arrays.asList(genre.split("\\s*,\\s*")));
            }

            setDjId(c.getInt(c.getColumnIndexOrThrow("mix_dj_id")));
            // Upper-case TO becomes lower-case, e.g. "120 TO 128" reads as "120 to 128".
            setBpm(c.getString(c.getColumnIndexOrThrow("mix_bpm"))
                    .replace("TO", "to"));
            setBpmClass(c.getString(c.getColumnIndexOrThrow("mix_bpm_class")));
            setLength(c.getInt(c.getColumnIndexOrThrow("mix_length")));
            setLengthClass(c.getString(c.getColumnIndexOrThrow("mix_length_class")));
            // The column already holds seconds, so the long overload stores it as is.
            setTechnicalLength(c.getLong(c.getColumnIndexOrThrow("technical_mix_length")));

            setDescription(c.getString(c.getColumnIndexOrThrow("mix_description"))
                    .replace("''", "'"));

            int explicit = c.getInt(c.getColumnIndexOrThrow("explicitlyrics"));
            // Only the value 1 marks the mix explicit; 0 or any other number does not.
            setExplicit(explicit == 1);

            setDownloads(c.getInt(c.getColumnIndexOrThrow("mix_downloads")));
            setRating(c.getDouble(c.getColumnIndexOrThrow("mix_rating")));
            setNumVotes(c.getInt(c.getColumnIndexOrThrow("number_votes")));

        } catch (CursorIndexOutOfBoundsException ioob) {
            // The exception is swallowed, so every field not yet set keeps its default and a
            // partly filled Mix is returned.
            ioob.printStackTrace();
        }
    }


    /**
     * The three lists are created first because readFromParcel fills existing lists with
     * readStringList and readTypedList instead of assigning new ones.
     */
    public Mix(Parcel in) {
        genre = new ArrayList<>();
        tagList = new ArrayList<>();
        trackListing = new ArrayList<>();
        this.readFromParcel(in);
    }


    /**
     * Numeric text fields that fail StringUtil.isNumeric fall back to 0 instead of throwing
     * NumberFormatException.
     */
    public Mix(MixInternal mix) {
        // The id is set before the tag and track loops below, which copy it into every child; a
        // non-numeric id leaves 0 on the mix and on all children.
        if(StringUtil.isNumeric(mix.getMix_id())){
            setId(Integer.parseInt(mix.getMix_id()));
        }
        setTitle(mix.getMix_title());
        setMp3File(mix.getMix_file());
        setAacFile(mix.getMix_stream_file());
        // Art becomes the base URL from the quamevio.art_url system property, or the built-in
        // default, followed by the large-art path from the API.
        setArt(System.getProperty("quamevio.art_url", "https://cdn.mixart.example/") + mix.getLargeMixArt());
        if(StringUtil.isNumeric(mix.getMix_dj_id())) {
            setDjId(Integer.parseInt(mix.getMix_dj_id()));
        }
        setBpm(mix.getMix_bpm());
        setBpmClass(mix.getMix_bpm_class());
        setLength(StringUtil.isNumeric(mix.getMix_length()) ? Integer.parseInt(mix.getMix_length()) : 0);
        setLengthClass(mix.getMix_length_class());
        setDescription(mix.getMix_description());
        // Only the exact string "False" clears the flag; "True", "false" or any other text sets
        // it.
        setExplicit(!mix.getExplicitlyrics().equals("False"));
        setNumVotes(StringUtil.isNumeric(mix.getNumber_votes()) ? Integer.parseInt(mix.getNumber_votes()) : 0);
        setRating(StringUtil.isNumeric(mix.getMix_rating()) ? Double.parseDouble(mix.getMix_rating()) : 0.0);
        // The string overload converts "H:MM:SS" text to seconds.
        setTechnicalLength(mix.getTechnical_mix_length());
        setDownloads(StringUtil.isNumeric(mix.getMix_downloads()) ? Integer.parseInt(mix.getMix_downloads()) : 0);

        // Unlike the Cursor path, an empty genre string is not filtered and yields a one-element
        // list holding an empty string.
        setGenre(Arrays.asList(mix.getMix_genres().split("\\s*,\\s*")));

        // Fresh lists replace the field initializers' ones, and each child gets this mix's id,
        // which its own getContentValues writes as mix_id.
        tagList = new ArrayList<>();
        for (MixTagInternal tag : mix.getUser_tags()) {
            MixTag tmp = new MixTag(tag);
            tmp.setMixId(getId());
            tagList.add(tmp);
        }

        trackListing = new ArrayList<>();
        for (MixTrackInternal track : mix.getMix_tracklisting()) {
            MixTrack tmp = new MixTrack(track);
            tmp.setMixId(getId());
            trackListing.add(tmp);
        }
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getTitle() {
        // Null reads as an empty string, as in the other string getters except getLengthClass.
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getMp3File() {
        return mp3File != null ? mp3File : "";
    }

    public void setMp3File(String mp3) {
        this.mp3File = mp3;
    }


    public String getAacFile() {
        return aacFile != null ? aacFile : "";
    }

    public void setAacFile(String aac) {
        this.aacFile = aac;
    }


    public String getArt() {
        return art != null ? art : "";
    }

    public void setArt(String art) {
        this.art = art;
    }


    public int getDjId() {
        return djId;
    }

    public void setDjId(int dj) {
        this.djId = dj;
    }


    public String getBpm() {
        return bpm != null ? bpm : "";
    }

    public void setBpm(String bpm) {
        this.bpm = bpm;
    }


    public String getBpmClass() {
        return bpmClass != null ? bpmClass : "";
    }

    public void setBpmClass(String bpmClass) {
        this.bpmClass = bpmClass;
    }


    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }


    public String getLengthClass() {
        // Unlike most string getters, this may return null.
        return lengthClass;
    }

    public void setLengthClass(String lengthClass) {
        this.lengthClass = lengthClass;
    }


    public String getDescription() {
        return description != null ? description : "";
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public boolean isExplicit() {
        return explicit;
    }

    public void setExplicit(boolean explicit) {
        this.explicit = explicit;
    }


    public int getNumVotes() {
        return numVotes;
    }

    public void setNumVotes(int numVotes) {
        this.numVotes = numVotes;
    }


    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }


    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }


    public List<String> getGenre() {
        // A null field is not replaced; each call returns a new empty list, so items added to that
        // list are lost.
        return genre != null ? genre : new ArrayList<String>();
    }

    public void setGenre(List<String> genre) {
        this.genre = genre;
    }


    public long getTechnicalLength() {
        return technicalLength;
    }

    /**
     * Parses "H:MM:SS" into total seconds, e.g. "01:02:03" gives 3600 + 120 + 3 = 3723. Null or
     * empty text leaves the current value untouched; otherwise the text must hold three
     * colon-separated numbers, or the indexing or parseLong throws.
     */
    public void setTechnicalLength(String technicalLength) {
        if (technicalLength != null && !technicalLength.isEmpty()) {
            String[] split = technicalLength.split(":");

            long time = (Long.parseLong(split[0])*60*60) + (Long.parseLong(split[1])*60) + Long.parseLong(split[2]);
            this.technicalLength = time;
        }
    }


    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object obj) {
        // Mixes are equal when their ids match, whatever their other fields; hashCode returns the
        // id so hashed collections agree with this.
        boolean equals = false;
        if(obj instanceof Mix) {
            if (this.getId() == ((Mix) obj).getId()) {
                equals = true;
            }
        }
        return equals;
    }

    @Override
    public int hashCode() {
        return getId();
    }

    public void setTechnicalLength(long technicalLength) {
        this.technicalLength = technicalLength;
    }


    public void setMixTags(ArrayList<MixTag> tags) {
        // Stores the given list itself, so later changes to it show through getMixTags.
        this.tagList = tags;
    }

    public ArrayList<MixTag> getMixTags() {
        // Returns the live list when set, so callers that modify it change this mix.
        return tagList != null ? tagList : new ArrayList<MixTag>();
    }


    public void setTrackListing(ArrayList<MixTrack> tracks) {
        this.trackListing = tracks;
    }

    public ArrayList<MixTrack> getTrackListing() {
        return trackListing != null ? trackListing : new ArrayList<MixTrack>();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match readFromParcel exactly, since a Parcel holds values without
        // names.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(mp3File);
        dest.writeString(aacFile);
        dest.writeString(art);
        dest.writeInt(djId);
        dest.writeString(bpm);
        dest.writeString(bpmClass);
        dest.writeInt(length);
        dest.writeString(lengthClass);
        dest.writeString(description);
        dest.writeByte((byte) (explicit ? 1 : 0));
        dest.writeDouble(rating);
        dest.writeInt(downloads);
        dest.writeInt(numVotes);
        dest.writeLong(technicalLength);
        // Null lists are written as empty ones through the getters, so a parcelled copy never has
        // null lists.
        dest.writeStringList(new ArrayList<>(getGenre()));
        // Each tag and track writes itself through its own writeToParcel; readFromParcel reads
        // them back with their CREATORs.
        dest.writeTypedList(getMixTags());
        dest.writeTypedList(getTrackListing());
    }

    /**
     * Reads in write order and fills genre, tagList and trackListing in place, so these must be
     * non-null lists that can grow.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        mp3File = in.readString();
        aacFile = in.readString();
        art = in.readString();
        djId = in.readInt();
        bpm = in.readString();
        bpmClass = in.readString();
        length = in.readInt();
        lengthClass = in.readString();
        description = in.readString();
        explicit = in.readByte() != 0x00;
        rating = in.readDouble();
        downloads = in.readInt();
        numVotes = in.readInt();
        technicalLength = in.readLong();
        in.readStringList(genre);
        in.readTypedList(tagList, MixTag.CREATOR);
        in.readTypedList(trackListing, MixTrack.CREATOR);
    }


    /**
     * Keys here differ from the database columns, e.g. mix_mp3_file here versus mix_file in
     * getContentValues.
     */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("mix_id", getId());
            json.put("mix_title", getTitle());
            json.put("mix_mp3_file", getMp3File());
            json.put("mix_aac_file", getAacFile());
            json.put("mix_art", getArt());
            json.put("mix_dj_id", getDjId());
            json.put("mix_bpm", getBpm());
            json.put("mix_bpm_class", getBpmClass());
            json.put("mix_length", getLength());
            json.put("mix_length_class", getLengthClass());
            json.put("description", getDescription());
            json.put("explicit", isExplicit());
            json.put("rating", getRating());
            json.put("downloads", getDownloads());
            json.put("numVotes", getNumVotes());
            json.put("technical_length", getTechnicalLength());

            // The lists go in as JSON arrays; tags and tracks as objects of their fields.
            json.putOpt("genres", new JSONArray(getGenre()));

            // Gson writes the list as JSON text using the Java field names, e.g. mixId, tag,
            // tagType, weight, and JSONArray parses that text back.
            json.putOpt("tags", new JSONArray(new Gson().toJson(getMixTags())));

            json.putOpt("tracks", new JSONArray(new Gson().toJson(getTrackListing())));
        } catch (JSONException jse) {
            // The keys added before the failure stay, and the partial object is returned.
            jse.printStackTrace();
        }
        return json;
    }

    /**
     * Keys match the columns the Cursor constructor reads, so a stored mix reads back through that
     * constructor.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        values.put("mix_id", getId());
        values.put("mix_title", getTitle());
        values.put("mix_art", getArt());
        values.put("mix_file", getMp3File());
        values.put("mix_stream_file", getAacFile());
        values.put("mix_dj_id", getDjId());
        values.put("mix_bpm", getBpm());
        values.put("mix_bpm_class", getBpmClass());
        values.put("mix_length", getLength());
        values.put("mix_length_class", getLengthClass());
        values.put("mix_description", getDescription());
        // Stored as 1 or 0, matching the Cursor constructor's test for 1.
        values.put("explicitlyrics", isExplicit() ? 1 : 0);
        values.put("mix_rating", getRating());
        values.put("mix_downloads", getDownloads());
        values.put("number_votes", getNumVotes());
        // Seconds are stored as a number and read back with getLong; genres below are joined with
        // plain commas, which the Cursor constructor splits again.
        values.put("technical_mix_length", getTechnicalLength());

        //TODO - Store TagList and TrackList
        values.put("mix_genres", TextUtils.join(",", getGenre()));

        return values;
    }
}
