/*
 * Process-wide static connection flag, starting true until code clears it.
 */
package com.mivavel.cubiculum.black;

public class UserConnection {
	public static boolean connected=true;
}
