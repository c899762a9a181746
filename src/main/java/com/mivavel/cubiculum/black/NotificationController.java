/*
 * Keeps notification state in static fields for the whole process: an alive flag and two parallel
 * lists. add puts a user and a message at the same index, and remove clears both lists.
 */
package com.mivavel.cubiculum.black;

import java.util.ArrayList;

public class NotificationController {
	private static boolean alive = false;
	private static ArrayList<String> Users = new ArrayList<String>();
	private static ArrayList<String> Msgs = new ArrayList<String>();

	public static void setAlive(boolean isAlive) {
		alive = isAlive;
	}

	public static boolean getState() {
		return alive;
	}

	public static void add(String user, String msg) {
		Users.add(user);
		Msgs.add(msg);
	}

	public static void remove() {
		Users.clear();
		Msgs.clear();
	}

	/**
	 * Returns the stored list itself, so a caller's changes alter the shared state.
	 */
	public static ArrayList<String> usersName() {
		return Users;
	}

	public static ArrayList<String> Messages() {
		return Msgs;
	}
}
