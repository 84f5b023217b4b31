/*
 * Three priority levels; ordinal() runs from 0 for HIGH to 2 for LOW.
 */
package com.calrolix.ffb.libhttpclient.enums;

public enum Priorities {
    HIGH, NORMAL, LOW;

    private Priorities() {
    }
}
