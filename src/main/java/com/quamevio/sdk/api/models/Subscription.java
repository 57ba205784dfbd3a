package com.quamevio.sdk.api.models;

/**
 * Plain data holder for a subscription record. Every field, including dates, prices, counts and
 * the active flag, stays a String, so callers parse and validate values themselves. Field names
 * use snake_case, likely matching the JSON keys a name-based mapper relies on, so renaming a field
 * can silently leave it unset. No field is checked or defaulted: any value missing from the source
 * stays null, and getters return whatever was set, unchanged.
 */
public class Subscription {

        /**
         * Each field is read and written only through its matching getter and setter below; none
         * of them converts, trims or checks the value.
         */
        private String id;
        private String userid;
        private String subscription_id;
        private String start_date;
        private String expire_date;
        private String last_payment;
        private String payment_type;
        private String sub_months;
        private String price;
        private String payment_reference;
        private String download_credits;
        private String prepaid_months;
        private String active;
        private String exp_action;
        private String authnet_prof_id;
        private String authnet_pay_id;
        private String itunes_receipt;
        private String itunes_receipt_id;
        private String googleplay_receipt_id;

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The userid
     */
    public String getUserid() {
        return userid;
    }

    /**
     *
     * @param userid
     * The userid
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     *
     * @return
     * The subscriptionId
     */
    public String getSubscription_id() {
        return subscription_id;
    }

    /**
     *
     * @param subscription_id
     * The subscription_id
     */
    public void setSubscription_id(String subscription_id) {
        this.subscription_id = subscription_id;
    }

    /**
     *
     * @return
     * The startDate
     */
    public String getStart_date() {
        return start_date;
    }

    /**
     *
     * @param start_date
     * The start_date
     */
    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    /**
     *
     * @return
     * The expireDate
     */
    public String getExpire_date() {
        return expire_date;
    }

    /**
     *
     * @param expire_date
     * The expire_date
     */
    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    /**
     *
     * @return
     * The lastPayment
     */
    public String getLast_payment() {
        return last_payment;
    }

    /**
     *
     * @param last_payment
     * The last_payment
     */
    public void setLast_payment(String last_payment) {
        this.last_payment = last_payment;
    }

    /**
     *
     * @return
     * The paymentType
     */
    public String getPayment_type() {
        return payment_type;
    }

    /**
     *
     * @param payment_type
     * The payment_type
     */
    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    /**
     *
     * @return
     * The subMonths
     */
    public String getSub_months() {
        return sub_months;
    }

    /**
     *
     * @param sub_months
     * The sub_months
     */
    public void setSub_months(String sub_months) {
        this.sub_months = sub_months;
    }

    /**
     *
     * @return
     * The price
     */
    public String getPrice() {
        return price;
    }

    /**
     *
     * @param price
     * The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     *
     * @return
     * The paymentReference
     */
    public String getPayment_reference() {
        return payment_reference;
    }

    /**
     *
     * @param payment_reference
     * The payment_reference
     */
    public void setPayment_reference(String payment_reference) {
        this.payment_reference = payment_reference;
    }

    /**
     *
     * @return
     * The downloadCredits
     */
    public String getDownload_credits() {
        return download_credits;
    }

    /**
     *
     * @param download_credits
     * The download_credits
     */
    public void setDownload_credits(String download_credits) {
        this.download_credits = download_credits;
    }

    /**
     *
     * @return
     * The prepaidMonths
     */
    public String getPrepaid_months() {
        return prepaid_months;
    }

    /**
     *
     * @param prepaid_months
     * The prepaid_months
     */
    public void setPrepaid_months(String prepaid_months) {
        this.prepaid_months = prepaid_months;
    }

    /**
     *
     * @return
     * The active
     */
    public String getActive() {
        return active;
    }

    /**
     *
     * @param active
     * The active
     */
    public void setActive(String active) {
        this.active = active;
    }

    /**
     *
     * @return
     * The expAction
     */
    public String getExp_action() {
        return exp_action;
    }

    /**
     *
     * @param exp_action
     * The exp_action
     */
    public void setExp_action(String exp_action) {
        this.exp_action = exp_action;
    }

    /**
     *
     * @return
     * The authnetProfId
     */
    public String getAuthnet_prof_id() {
        return authnet_prof_id;
    }

    /**
     *
     * @param authnet_prof_id
     * The authnet_prof_id
     */
    public void setAuthnet_prof_id(String authnet_prof_id) {
        this.authnet_prof_id = authnet_prof_id;
    }

    /**
     *
     * @return
     * The authnetPayId
     */
    public String getAuthnet_pay_id() {
        return authnet_pay_id;
    }

    /**
     *
     * @param authnet_pay_id
     * The authnet_pay_id
     */
    public void setAuthnet_pay_id(String authnet_pay_id) {
        this.authnet_pay_id = authnet_pay_id;
    }

    /**
     *
     * @return
     * The itunesReceipt
     */
    public String getItunes_receipt() {
        return itunes_receipt;
    }

    /**
     *
     * @param itunes_receipt
     * The itunes_receipt
     */
    public void setItunes_receipt(String itunes_receipt) {
        this.itunes_receipt = itunes_receipt;
    }

    /**
     * The receipt id getters and setters follow the same pattern as the rest and add no
     * processing.
     */
    public String getItunes_receipt_id() {
        return itunes_receipt_id;
    }

    public void setItunes_receipt_id(String itunes_receipt_id) {
        this.itunes_receipt_id = itunes_receipt_id;
    }

    public String getGoogleplay_receipt_id() {
        return googleplay_receipt_id;
    }

    public void setGoogleplay_receipt_id(String googleplay_receipt_id) {
        this.googleplay_receipt_id = googleplay_receipt_id;
    }
}
