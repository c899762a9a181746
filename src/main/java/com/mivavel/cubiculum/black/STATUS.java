/*
 * Six status constants; their ordinals run from ONLINE 0 to UNAPPROVED 5.
 */
package com.mivavel.cubiculum.black;

public enum STATUS {
	ONLINE,
	OFFLINE,
	BUSY,
	INVISIBLE,
	AWAY,
	UNAPPROVED;
}
