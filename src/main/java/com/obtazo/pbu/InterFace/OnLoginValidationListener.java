/*
 * Callback pair that reports a login check as an int tpin or a failure message.
 */
package com.obtazo.pbu.InterFace;

public interface OnLoginValidationListener {


    void onLoginValidationSuccessResponse(int tpin);
    void onLoginValidationFailureResponse(String message);
}
