/*
 * Abstract ArrayAdapter that carries a public text-colour id. Because the field is public, callers
 * can change it directly as well as through the setter.
 */
package com.mivavel.cubiculum.black;

import android.content.Context;
import android.widget.ArrayAdapter;

public abstract class TintAdapter extends ArrayAdapter {

	public int textColorID;

	public TintAdapter(final Context context, final int textViewResourceId) {
		// Passes only the context and resource id, so the adapter starts with no items.
		super(context, textViewResourceId);
	}

	public int getTextColorID() {
		return this.textColorID;
	}

	public void setTextColorID(final int ID) {
		this.textColorID = ID;
	}

}
