/*
 * Shared constants: the app name used as dialog title, a debug flag, and a crash-report recipient.
 */
package com.meltaro.mehandidesigngallery.config;

public class Constants {

    public static final String APP_NAME = "Mehandi Design Gallery";
    public static final boolean DEBUG = true;
    public static final String CRASH_REPORT_EMAIL_ID = "crash-reports@example.com";
}
