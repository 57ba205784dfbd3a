/*
 * Bundles the five values of a downgrade request: user id, subscription level, pay source, pay
 * date and month count. The constructor sets all five at once and setters can change them later.
 * Its fields and constructor order match PostUpgradeUser exactly; only the type differs.
 */
package com.quamevio.sdk.api.models.post;

public class PostDowngradeUser {
    private int user_id;
    private int sub_level;
    private String pay_source;
    private String pay_date;
    private int months;

    /**
     * Values go straight into the fields with no checks, so a null pay_source or pay_date, or a
     * zero or negative months, is kept as given.
     */
    public PostDowngradeUser(int user_id, int sub_level, String pay_source, String pay_date, int months) {
        this.user_id = user_id;
        this.sub_level = sub_level;
        this.pay_source = pay_source;
        this.pay_date = pay_date;
        this.months = months;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getSub_level() {
        return sub_level;
    }

    public void setSub_level(int sub_level) {
        this.sub_level = sub_level;
    }

    public String getPay_source() {
        return pay_source;
    }

    public void setPay_source(String pay_source) {
        this.pay_source = pay_source;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }
}
