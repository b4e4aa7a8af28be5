/*
 * Carries the four string values of a forgot-password request: user name, user id, mobile number
 * and e-mail id. Values enter through the four-argument constructor or the setters and leave
 * through the getters unchanged. Nothing is checked, so empty or null values pass through as
 * given. The empty constructor leaves every field null.
 */
package com.obtazo.pbu.InterFace;

public class PreForgotPassword {
    private String p_user_name;
    private String p_user_id;
    private String p_mob_num;
    private String p_email_id;


    public PreForgotPassword(){

    }

    public PreForgotPassword(String p_user_name, String p_user_id, String p_mob_num, String p_email_id) {
        this.p_user_name = p_user_name;
        this.p_user_id = p_user_id;
        this.p_mob_num = p_mob_num;
        this.p_email_id = p_email_id;
    }

    public String getP_user_name() {
        return p_user_name;
    }

    public void setP_user_name(String p_user_name) {
        this.p_user_name = p_user_name;
    }

    public String getP_user_id() {
        return p_user_id;
    }

    public void setP_user_id(String p_user_id) {
        this.p_user_id = p_user_id;
    }

    public String getP_mob_num() {
        return p_mob_num;
    }

    public void setP_mob_num(String p_mob_num) {
        this.p_mob_num = p_mob_num;
    }

    public String getP_email_id() {
        return p_email_id;
    }

    public void setP_email_id(String p_email_id) {
        this.p_email_id = p_email_id;
    }
}
