package com.obtazo.pbu.Main;

/**
 * Both endpoints are fixed plain-HTTP hosts, so moving to another server means editing these
 * strings.
 */
public class Constants {
    //URL to our upload file
    public static final String UPLOAD_URL = "http://203.0.113.10/api/DB/UploadFile";

    //URL to get Images
    public static final String IMAGES_URL = "http://192.168.94.1/AndroidImageUpload/getImages.php";
}
