package com.obtazo.pbu.Main;

/**
 * Both endpoints are fixed plain-HTTP hosts; the server setting read by url() can point them at
 * another server.
 */
public class Constants {
    //URL to our upload file
    public static final String UPLOAD_URL = url("http://203.0.113.10/api/DB/UploadFile");

    //URL to get Images
    public static final String IMAGES_URL = url("http://192.168.94.1/AndroidImageUpload/getImages.php");

    //Every request address goes through here: when the system property pbu.server is set
    //(e.g. http://127.0.0.1:8080), it replaces the address's scheme, host and port
    public static String url(String address) {
        String server = System.getProperty("pbu.server");
        return server == null ? address : address.replaceFirst("^[a-zA-Z]+://[^/]+", server);
    }
}
