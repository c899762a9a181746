package com.mivavel.cubiculum.black;

/**
 * Static holder for user and pass, both null until assigned, shared process-wide.
 */
public class UserController{
	public static String user, pass;
}
