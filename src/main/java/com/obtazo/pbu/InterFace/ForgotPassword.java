/*
 * Mutable bean carrying the values of a forgot-password exchange, all strings except the integer
 * current tpin, each behind a getter and setter.
 */
package com.obtazo.pbu.InterFace;

public class ForgotPassword {
    private String p_user_name;
    private String p_forgot_pwd_id;
    /**
     * Unlike most fields, forgot_pwd_type and fgt_pwd_status have no p_ prefix, and their accessor
     * names follow the field names as written.
     */
    private String forgot_pwd_type;
    /**
     * The user id is a String here but an int in ChangePassword and NewPassword, so values moved
     * between these beans need conversion.
     */
    private String p_user_id;
    /**
     * An int, so a leading zero is dropped: 0042 is stored as 42.
     */
    private int p_crnt_tpin;
    private String p_email;
    private String fgt_pwd_status;

    /**
     * Leaves all strings null and the tpin 0.
     */
    public ForgotPassword() {
    }

    /**
     * The arguments follow the field declaration order one-to-one.
     */
    public ForgotPassword(String p_user_name, String p_forgot_pwd_id, String forgot_pwd_type, String p_user_id, int p_crnt_tpin, String p_email, String fgt_pwd_status) {
        this.p_user_name = p_user_name;
        this.p_forgot_pwd_id = p_forgot_pwd_id;
        this.forgot_pwd_type = forgot_pwd_type;
        this.p_user_id = p_user_id;
        this.p_crnt_tpin = p_crnt_tpin;
        this.p_email = p_email;
        this.fgt_pwd_status = fgt_pwd_status;
    }

    public String getP_user_name() {
        return p_user_name;
    }

    public void setP_user_name(String p_user_name) {
        this.p_user_name = p_user_name;
    }

    public String getP_forgot_pwd_id() {
        return p_forgot_pwd_id;
    }

    public void setP_forgot_pwd_id(String p_forgot_pwd_id) {
        this.p_forgot_pwd_id = p_forgot_pwd_id;
    }

    public String getForgot_pwd_type() {
        return forgot_pwd_type;
    }

    public void setForgot_pwd_type(String forgot_pwd_type) {
        this.forgot_pwd_type = forgot_pwd_type;
    }

    public String getP_user_id() {
        return p_user_id;
    }

    public void setP_user_id(String p_user_id) {
        this.p_user_id = p_user_id;
    }

    public int getP_crnt_tpin() {
        return p_crnt_tpin;
    }

    public void setP_crnt_tpin(int p_crnt_tpin) {
        this.p_crnt_tpin = p_crnt_tpin;
    }

    public String getP_email() {
        return p_email;
    }

    public void setP_email(String p_email) {
        this.p_email = p_email;
    }

    public String getFgt_pwd_status() {
        return fgt_pwd_status;
    }

    public void setFgt_pwd_status(String fgt_pwd_status) {
        this.fgt_pwd_status = fgt_pwd_status;
    }
}
