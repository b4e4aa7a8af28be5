/*
 * Mutable bean grouping a user name and an integer tpin with login status, profile, registration
 * status, id, contact and city values, each reached through a getter and setter.
 */
package com.obtazo.pbu.InterFace;

public class LoginValidation {
    private String p_user_name;
    /**
     * Held as an int, so a leading zero is lost: 0789 is stored as 789. This matches the int tpin
     * in OnLoginValidationListener's success callback.
     */
    private int p_tpin;
    private String p_login_status;
    private String p_login_profile;
    private String p_pending_reg_status;
    /**
     * The user id is a String here, while ChangePassword and NewPassword hold it as an int.
     */
    private String p_user_id;
    /**
     * A long, because ten-digit numbers exceed int's maximum of 2147483647; 9876543210, for
     * example, fits only in a long. Leading zeros or a plus sign cannot be kept.
     */
    private long p_mob_num;
    private String p_email_id;
    /**
     * The admin user id is a separate String next to p_user_id, and the bean neither checks nor
     * links the two.
     */
    private String p_admin_user_id;
    private String p_city;

    /**
     * Leaves the strings null, the tpin 0 and the mobile number 0L.
     */
    public LoginValidation() {
    }

    /**
     * Ten arguments, which follow the field declaration order one-to-one.
     */
    public LoginValidation(String p_user_name, int p_tpin, String p_login_status, String p_login_profile, String p_pending_reg_status, String p_user_id, long p_mob_num, String p_email_id, String p_admin_user_id, String p_city) {
        this.p_user_name = p_user_name;
        this.p_tpin = p_tpin;
        this.p_login_status = p_login_status;
        this.p_login_profile = p_login_profile;
        this.p_pending_reg_status = p_pending_reg_status;
        this.p_user_id = p_user_id;
        this.p_mob_num = p_mob_num;
        this.p_email_id = p_email_id;
        this.p_admin_user_id = p_admin_user_id;
        this.p_city = p_city;
    }

    public String getP_user_name() {
        return p_user_name;
    }

    public void setP_user_name(String p_user_name) {
        this.p_user_name = p_user_name;
    }

    public int getP_tpin() {
        return p_tpin;
    }

    public void setP_tpin(int p_tpin) {
        this.p_tpin = p_tpin;
    }

    public String getP_login_status() {
        return p_login_status;
    }

    public void setP_login_status(String p_login_status) {
        this.p_login_status = p_login_status;
    }

    public String getP_login_profile() {
        return p_login_profile;
    }

    public void setP_login_profile(String p_login_profile) {
        this.p_login_profile = p_login_profile;
    }

    public String getP_pending_reg_status() {
        return p_pending_reg_status;
    }

    public void setP_pending_reg_status(String p_pending_reg_status) {
        this.p_pending_reg_status = p_pending_reg_status;
    }

    public String getP_user_id() {
        return p_user_id;
    }

    public void setP_user_id(String p_user_id) {
        this.p_user_id = p_user_id;
    }

    public long getP_mob_num() {
        return p_mob_num;
    }

    public void setP_mob_num(long p_mob_num) {
        this.p_mob_num = p_mob_num;
    }

    public String getP_email_id() {
        return p_email_id;
    }

    public void setP_email_id(String p_email_id) {
        this.p_email_id = p_email_id;
    }

    public String getP_admin_user_id() {
        return p_admin_user_id;
    }

    public void setP_admin_user_id(String p_admin_user_id) {
        this.p_admin_user_id = p_admin_user_id;
    }

    public String getP_city() {
        return p_city;
    }

    public void setP_city(String p_city) {
        this.p_city = p_city;
    }
}
