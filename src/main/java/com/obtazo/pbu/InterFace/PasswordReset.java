/*
 * Mutable bean holding a String user id, current and new int tpin values and a reset status; it
 * matches ChangePassword except for the type of the id.
 */
package com.obtazo.pbu.InterFace;

public class PasswordReset {

    private String p_user_id;
    /**
     * Ints, so a tpin of 0456 is held as 456.
     */
    private int p_crnt_tpin;
    private int p_new_tpin;
    private String password_rest_status;


    /**
     * The arguments map onto the fields in declaration order; the no-argument constructor below
     * leaves the ints 0 and the strings null.
     */
    public PasswordReset(String p_user_id, int p_crnt_tpin, int p_new_tpin, String password_rest_status) {
        this.p_user_id = p_user_id;
        this.p_crnt_tpin = p_crnt_tpin;
        this.p_new_tpin = p_new_tpin;
        this.password_rest_status = password_rest_status;
    }

    public PasswordReset() {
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

    public int getP_new_tpin() {
        return p_new_tpin;
    }

    public void setP_new_tpin(int p_new_tpin) {
        this.p_new_tpin = p_new_tpin;
    }

    public String getPassword_rest_status() {
        return password_rest_status;
    }

    public void setPassword_rest_status(String password_rest_status) {
        this.password_rest_status = password_rest_status;
    }
}
