/*
 * Three request kinds, with ordinal() 0 for GET, 1 for POST and 2 for DOWNLOAD.
 */
package com.calrolix.ffb.libhttpclient.enums;

public enum RequestMethod {
    GET,POST,DOWNLOAD;

    private RequestMethod() {
    }
}
