/*
 * Holds the write-only activation payload; ActiveService serializes it with Gson, keyed by field
 * name, e.g. cid, imei, date, vscode, token in the test.
 */
package com.pridafen.app.core.bean;

public class ActiveBean {
    private String cid;
    private String imei;
    private String date;
    private int vscode;
    private String token;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setVscode(int vscode) {
        this.vscode = vscode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
