/*
 * Holds one shared IUpdateData in a static field, with a setter and a getter.
 */
package com.mivavel.cubiculum.black;

public class NotificationUpdater {
	public static IUpdateData haveFriends;

	public static void setUPD(IUpdateData update) {
		haveFriends = update;
	}

	public static IUpdateData getUPD() {
		return haveFriends;
	}
}
