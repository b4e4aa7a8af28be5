/*
 * Holds one mobile number; PreForgotPasswordApi fills it to hand the number to SendOtpApi.
 */
package com.obtazo.pbu.InterFace;

public class AllCommonMethods {
    private String mobileNumber;

    public AllCommonMethods() {
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
