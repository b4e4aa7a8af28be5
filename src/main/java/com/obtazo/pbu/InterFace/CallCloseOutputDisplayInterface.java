/*
 * Callback through which a call-close result hands back a message and a title.
 */
package com.obtazo.pbu.InterFace;

public interface CallCloseOutputDisplayInterface {
     void onSuccessCallCloseResponse(String message,String title);
}
