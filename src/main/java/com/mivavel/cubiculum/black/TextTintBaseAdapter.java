/*
 * Abstract BaseAdapter that adds a public text-colour id with a getter and setter.
 */
package com.mivavel.cubiculum.black;

import android.widget.BaseAdapter;

public abstract class TextTintBaseAdapter extends BaseAdapter {
	public int textColorID;

	public int getTextColorID() {
		return textColorID;
	}

	public void setTextColorID(final int ID) {
		this.textColorID = ID;
	}

}
