/*
 * Mutable bean holding a user id, a name, a mobile number, a tpin, and message and code strings,
 * each with a getter and setter.
 */
package com.obtazo.pbu.InterFace;

public class NewPassword {

    /**
     * An int user id, unlike the String ids in LoginValidation and PasswordReset.
     */
    private int p_user_id;
    private String p_user_name;
    /**
     * Stored as a long so that ten-digit values such as 9876543210, above int's limit of
     * 2147483647, still fit.
     */
    private long p_mobile;
    private int p_tpin;
    private String p_msg;
    private String p_code;

    /**
     * Leaves the numbers 0 and the strings null.
     */
    public NewPassword() {
    }

    /**
     * The arguments map onto the fields in declaration order.
     */
    public NewPassword(int p_user_id, String p_user_name, long p_mobile, int p_tpin, String p_msg, String p_code) {
        this.p_user_id = p_user_id;
        this.p_user_name = p_user_name;
        this.p_mobile = p_mobile;
        this.p_tpin = p_tpin;
        this.p_msg = p_msg;
        this.p_code = p_code;
    }

    public int getP_user_id() {
        return p_user_id;
    }

    public void setP_user_id(int p_user_id) {
        this.p_user_id = p_user_id;
    }

    public String getP_user_name() {
        return p_user_name;
    }

    public void setP_user_name(String p_user_name) {
        this.p_user_name = p_user_name;
    }

    public long getP_mobile() {
        return p_mobile;
    }

    public void setP_mobile(long p_mobile) {
        this.p_mobile = p_mobile;
    }

    public int getP_tpin() {
        return p_tpin;
    }

    public void setP_tpin(int p_tpin) {
        this.p_tpin = p_tpin;
    }

    public String getP_msg() {
        return p_msg;
    }

    public void setP_msg(String p_msg) {
        this.p_msg = p_msg;
    }

    public String getP_code() {
        return p_code;
    }

    public void setP_code(String p_code) {
        this.p_code = p_code;
    }
}
