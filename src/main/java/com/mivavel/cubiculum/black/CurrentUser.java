/*
 * Holds one global, mutable string, empty at start, reachable through a static field.
 */
package com.mivavel.cubiculum.black;

public class CurrentUser
{
    public static String CurrentUser = "";
}
