package com.mivavel.cubiculum.black;

/**
 * Carries the user's own picture to Asset_Selection: Base64 with the flags URL_SAFE | NO_WRAP
 * (10), which its onCreate decodes. Empty means no picture.
 */
public class imageTransporter {
	public static String ImageCode = "";
}
