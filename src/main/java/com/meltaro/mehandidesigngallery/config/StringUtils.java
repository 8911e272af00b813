/*
 * Bundle key names; IS_SHOWING_FAVORITES is written and read with the value "TRUE".
 */
package com.meltaro.mehandidesigngallery.config;

public class StringUtils {

	public static final String EXTRA_IMAGE_INDEX = "IMAGE_INDEX";
	public static final String EXTRA_SELECTED_CONTACT = "SELECTED_CONTACT";
	public static final String EXTRA_IS_SHOWING_FAVORITES = "IS_SHOWING_FAVORITES";
}
