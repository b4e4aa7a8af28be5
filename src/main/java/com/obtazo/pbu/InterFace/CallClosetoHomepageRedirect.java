/*
 * Declares one callback method that takes no arguments and returns nothing, for implementers to
 * provide.
 */
package com.obtazo.pbu.InterFace;

public interface CallClosetoHomepageRedirect {
    public void callCloseApitoHomepageRedirect();
}
