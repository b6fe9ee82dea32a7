package com.jalnovel.appNYB2.http;

/**
 * Server settings read by NetUtils. SHOPBASEURL is the prefix of every "index.php?s=/..." call and
 * must end with "/". The fields are plain statics so a run can point them at another server.
 */
public class Config {
    public static String SHOPBASEURL = "http://localhost:8080/";
    public static String BASEURL = "http://localhost:8080/";
    /**
     * The 16-character AES key of the transport (AES/ECB/PKCS5Padding), shared with the server.
     */
    public static String AES_KEY = "appNYB2AesKey016";
}
