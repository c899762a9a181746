/*
 * Contract for something that can be refreshed with a single string.
 */
package com.mivavel.cubiculum.black;

public interface UpdateableFragment {
	public void update(final String str); 
}
