/*
 * Represents an account and builds it from either a local database row or a user-info API
 * response, then writes it back as ContentValues for the same table. Both constructors turn a
 * stored list of ids into an ordered set of favorites and keep only numeric entries. Unset fields
 * fall back to defaults: userId and subscriptionMonths are -1, subscriptionLevel is 1, and the
 * string getters return "" for null, which is what getContentValues stores. The user token is set
 * only from the API response; it is neither read from nor written to the row.
 */
package com.quamevio.sdk.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.quamevio.sdk.api.models.get.UserInfo.UserInfoResponse;
import com.quamevio.sdk.utils.RMRUtils;
import com.quamevio.sdk.utils.StringUtil;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class User {

    private String  email,firstName,lastName,userToken,username;
    private long    expireDate,
                    lastVisitDate,
                    registerDate,
                    subscriptionStartDate;
    /**
     * Level 1 is the default, and isPremium treats only level 2 as premium.
     */
    private int     userId = -1,
                    subscriptionLevel = 1,
                    subscriptionMonths = -1;
    private Set<Integer> favorites;

    public User(int userId){
        setUserId(userId);
    }

    public User(Cursor cursor){
        setUserId(cursor.getInt(cursor.getColumnIndexOrThrow("user_id")));
        setUsername(cursor.getString(cursor.getColumnIndexOrThrow("username")));
        setFirstName(cursor.getString(cursor.getColumnIndexOrThrow("first_name")));
        setLastName(cursor.getString(cursor.getColumnIndexOrThrow("last_name")));
        setEmail(cursor.getString(cursor.getColumnIndexOrThrow("email")));
        setRegisterDate(cursor.getLong(cursor.getColumnIndexOrThrow("register_date")));
        setLastVisitDate(cursor.getLong(cursor.getColumnIndexOrThrow("last_visit_date")));
        setSubscriptionLevel(cursor.getInt(cursor.getColumnIndexOrThrow("subscription_id")));
        setExpireDate(cursor.getLong(cursor.getColumnIndexOrThrow("expire_date")));
        setSubMonths(cursor.getInt(cursor.getColumnIndexOrThrow("sub_months")));
        setSubscriptionStartDate(cursor.getLong(cursor.getColumnIndexOrThrow("start_date")));

        // A null or blank column leaves favorites null, so getFavorites returns an empty set.
        String downloads = cursor.getString(cursor.getColumnIndexOrThrow("subscription_downloads"));
        if(downloads != null && !downloads.trim().equals("")){
            String[] downloadsArray = StringUtil.parseStringIntoArray(downloads);
            // LinkedHashSet keeps the stored order and drops repeated ids. Entries failing
            // isNumeric are skipped rather than passed to parseInt, where they would throw.
            favorites = new LinkedHashSet<Integer>(downloadsArray.length);
            for(String id : downloadsArray){
                if(StringUtil.isNumeric(id))
                    favorites.add(Integer.parseInt(id));
            }
        }
    }

    public User(UserInfoResponse response){

        // A non-numeric id leaves userId at its default of -1.
        if(StringUtil.isNumeric(response.getUser_id()))
            setUserId(Integer.parseInt(response.getUser_id()));

        setUsername(response.getUsername());
        setFirstName(response.getFirst_name());
        setLastName(response.getLast_name());
        setEmail(response.getEmail());

        String[] downloads = StringUtil.parseStringIntoArray(response.getSubscription_downloads());
        // Unlike the Cursor path, this path always creates favorites, even when the list is empty.
        favorites = new LinkedHashSet<Integer>();
        for(String id : downloads){
            if(StringUtil.isNumeric(id))
                favorites.add(Integer.parseInt(id));
        }

        // The four dates are parsed in order inside one try, so an IllegalArgumentException from
        // one skips the rest and leaves those dates at 0. Register and visit dates use RMRUtils'
        // default pattern; expiry and start use yyyy-MM-dd.
        try{
            setRegisterDate(RMRUtils.parseDateStringToMillis(response.getRegister_date(), null));
            setLastVisitDate(RMRUtils.parseDateStringToMillis(response.getLast_visit_date(), null));
            setExpireDate(RMRUtils.parseDateStringToMillis(response.getExpire_date(), "yyyy-MM-dd"));
            setSubscriptionStartDate(RMRUtils.parseDateStringToMillis(response.getStart_date(), "yyyy-MM-dd"));
        }catch(IllegalArgumentException ex){
            ex.printStackTrace();
        }

        setUserToken(response.getUser_token());

        // A non-numeric subscription id or month count keeps the defaults of 1 and -1.
        if(StringUtil.isNumeric(response.getSubscription_id()))
            setSubscriptionLevel(Integer.parseInt(response.getSubscription_id()));
        if(StringUtil.isNumeric(response.getSub_months()))
            setSubMonths(Integer.parseInt(response.getSub_months()));
    }

    // Getters and setters

    public int getUserId() {
        return userId;
    }
    
    public void setUserId(int userId) {
        this.userId = userId;
    }
    
    public String getUsername() {
        return username != null ? username : "";
    }
    
    public void setUsername(String username) {
        this.username = username;
    }
    
    public String getFirstName() {
        return firstName != null ? firstName : "";
    }
    
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
    
    public String getLastName() {
        return lastName != null ? lastName : "";
    }
    
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
    
    public String getEmail() {
        return email != null ? email : "";
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    
    public long getRegisterDate() {
        return registerDate;
    }
    
    public void setRegisterDate(long registerDate) {
        this.registerDate = registerDate;
    }
    
    public long getLastVisitDate() {
        return lastVisitDate;
    }
    
    public void setLastVisitDate(long lastVisitDate) {
        this.lastVisitDate = lastVisitDate;
    }
    
    public boolean isPremium() {
        // Compares against the level read from subscription_id or from the API's subscription id.
        return getSubscriptionLevel() == 2;
    }

    public int getSubscriptionLevel(){
        return this.subscriptionLevel;
    }

    public void setSubscriptionLevel(int level){
        this.subscriptionLevel = level;    
    }
    
    public long getExpireDate() {
        return expireDate;
    }
    
    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public int getSubMonths(){
        return subscriptionMonths;
    }

    public void setSubMonths(int months){
        this.subscriptionMonths = months;
    }
    
    public long getSubscriptionStartDate() {
        return subscriptionStartDate;
    }
    
    public void setSubscriptionStartDate(long subscriptionStartDate) {
        this.subscriptionStartDate = subscriptionStartDate;
    }

    public Set<Integer> getFavorites() {
        // The empty fallback is a new HashSet on each call and is not stored, so adding to it
        // leaves this user unchanged; setFavorites is needed to keep changes.
        return favorites != null ? favorites : new HashSet<Integer>();
    }

    public void setFavorites(Set<Integer> downloads){
        this.favorites = downloads;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken){
        this.userToken = userToken;
    }

    public ContentValues getContentValues(){
        ContentValues cv = new ContentValues();
        cv.put("user_id", getUserId());
        cv.put("username", getUsername());
        cv.put("first_name", getFirstName());
        cv.put("last_name", getLastName());
        cv.put("email", getEmail());
        cv.put("register_date", getRegisterDate());
        cv.put("last_visit_date", getLastVisitDate());
        cv.put("subscription_id", getSubscriptionLevel());
        cv.put("expire_date", getExpireDate());
        cv.put("sub_months", getSubMonths());
        cv.put("start_date", getSubscriptionStartDate());
        // Favorites are stored as one comma-joined string in subscription_downloads, which the
        // Cursor constructor reads back through StringUtil.parseStringIntoArray.
        cv.put("subscription_downloads", TextUtils.join(",", getFavorites()));
        // Every row written this way is marked logged in.
        cv.put("is_logged_in", true);
        return cv;
    }
}
