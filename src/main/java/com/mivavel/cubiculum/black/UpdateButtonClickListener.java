/*
 * Handles a tap on the update button by posting a LeaveSelectionTask to the given Handler, so the
 * screen exit runs after onClick returns.
 */
package com.mivavel.cubiculum.black;

import android.os.Handler;
import android.view.View;

// The click listener that leaves the selection screen
class UpdateButtonClickListener implements View.OnClickListener {

	/**
	 * LeaveSelectionTask reads this field to start activities and to finish the host.
	 */
	final Asset_Selection.DummySectionFragment fragment;

	private final Handler handler;

	private String result = "";

	UpdateButtonClickListener( Asset_Selection.DummySectionFragment fragment, Handler handler )
	{
		this.fragment = fragment;
		this.handler = handler;
	}

	@Override
	public void onClick( View v )
	{

		this.handler.post( new LeaveSelectionTask( this ) );
	}
}
