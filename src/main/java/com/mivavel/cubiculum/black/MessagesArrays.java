/*
 * Four app-wide static string lists; nothing here keeps them the same length, so callers must.
 */
package com.mivavel.cubiculum.black;

import java.util.ArrayList;

public class MessagesArrays {
	public static ArrayList<String> name = new ArrayList<String>();
	public static ArrayList<String> messages = new ArrayList<String>();
	public static ArrayList<String> time = new ArrayList<String>();
	public static ArrayList<String> deliver = new ArrayList<String>();
}
