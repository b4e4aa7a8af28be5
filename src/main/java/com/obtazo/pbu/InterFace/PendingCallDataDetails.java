/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.obtazo.pbu.InterFace;

public class PendingCallDataDetails {

}
