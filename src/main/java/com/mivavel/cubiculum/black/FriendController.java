package com.mivavel.cubiculum.black;

/**
 * The friend whose chat is open, or null when no chat is. IMService notifies only for messages
 * from anyone else.
 */
public class FriendController {
	private static String activeFriend = null;

	public static void setActiveFriend(String friend) {
		activeFriend = friend;
	}

	public static String getActiveFriend() {
		return activeFriend;
	}
}
