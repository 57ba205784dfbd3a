/*
 * Carries one user's account and subscription record as plain fields. Every field is a String
 * except reg_source, so any dates, counts or flags arrive as raw text and stay unparsed here.
 * Names outside the fixed fields can be kept through setAdditionalProperty, which fills a map that
 * getAdditionalProperties exposes. There is no constructor with arguments, so an instance starts
 * with every field null and an empty map, and setters fill it in any order.
 */
package com.quamevio.sdk.api.models.get.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class UserInfoResponse {
    private String user_token;
    private String user_id;
    private String username;
    private String first_name;
    private String last_name;
    private String email;
    /**
     * No date parsing happens in this class; whatever text is set is stored and returned
     * unchanged, and ordering or comparing dates needs the caller to parse them first.
     */
    private String register_date;
    private String last_visit_date;
    /**
     * The field name starts with a capital G, unlike its neighbours; setGender can assign it
     * without this because its parameter, gender, differs only in case.
     */
    private String Gender;
    private String RMRUpdate;
    /**
     * Kept as text, so any arithmetic needs a parse by the caller, and that parse can fail on null
     * or on text that is not a number.
     */
    private String credit;
    private String ufname;
    /**
     * The only field typed Object, so its runtime type depends on whatever set it, and a caller
     * must check that type before casting.
     */
    private Object reg_source;
    private String subscription_id;
    /**
     * Stored as text rather than a boolean; this class gives it no meaning, so the caller decides
     * which values count as active.
     */
    private String subscription_active;
    private String payment_type;
    private String expire_date;
    /**
     * Like prepaid_months below, a month count kept as a String; nothing here checks that it is a
     * number or relates the two counts.
     */
    private String sub_months;
    private String prepaid_months;
    private String start_date;
    private String mix_access;
    private String subscription_downloads;
    private String cohorts;
    private String has_recommendations;
    /**
     * Holds names that have no field of their own; it starts empty and keeps its
     * insertion-independent HashMap order, so iteration order is not stable.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public String getLast_visit_date() {
        return last_visit_date;
    }

    public void setLast_visit_date(String last_visit_date) {
        this.last_visit_date = last_visit_date;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getRMRUpdate() {
        return RMRUpdate;
    }

    public void setRMRUpdate(String RMRUpdate) {
        this.RMRUpdate = RMRUpdate;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getUfname() {
        return ufname;
    }

    public void setUfname(String ufname) {
        this.ufname = ufname;
    }

    /**
     * Returns whatever object was stored, or null if setReg_source was never called.
     */
    public Object getReg_source() {
        return reg_source;
    }

    public void setReg_source(Object reg_source) {
        this.reg_source = reg_source;
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public void setSubscription_id(String subscription_id) {
        this.subscription_id = subscription_id;
    }

    public String getSubscription_active() {
        return subscription_active;
    }

    public void setSubscription_active(String subscription_active) {
        this.subscription_active = subscription_active;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getSub_months() {
        return sub_months;
    }

    public void setSub_months(String sub_months) {
        this.sub_months = sub_months;
    }

    public String getPrepaid_months() {
        return prepaid_months;
    }

    public void setPrepaid_months(String prepaid_months) {
        this.prepaid_months = prepaid_months;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getMix_access() {
        return mix_access;
    }

    public void setMix_access(String mix_access) {
        this.mix_access = mix_access;
    }

    public String getSubscription_downloads() {
        return subscription_downloads;
    }

    public void setSubscription_downloads(String subscription_downloads) {
        this.subscription_downloads = subscription_downloads;
    }

    public String getCohorts() {
        return cohorts;
    }

    public void setCohorts(String cohorts) {
        this.cohorts = cohorts;
    }

    public String getHas_recommendations() {
        return has_recommendations;
    }

    public void setHas_recommendations(String has_recommendations) {
        this.has_recommendations = has_recommendations;
    }

    /**
     * Returns the live map, not a copy, so changes made through the result show up in later calls.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * HashMap.put replaces an earlier value under the same name, so the last call for a name wins;
     * a null name is also accepted.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
