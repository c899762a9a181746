/*
 * Holds one static flag; setting null makes getProfileView throw when it unboxes the value.
 */
package com.mivavel.cubiculum.black;

public class ProfileController {
	private static Boolean profileView = false;

	public static void setProfileView(Boolean view) {
		profileView = view;
	}

	public static boolean getProfileView() {
		return profileView;
	}
}
