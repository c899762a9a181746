/*
 * Keeps one global, mutable list of strings reachable through a static field.
 */
package com.mivavel.cubiculum.black;

import java.util.ArrayList;

public class FriendsDetails {
	
	public static ArrayList<String> Name = new ArrayList<String>();
		
}
