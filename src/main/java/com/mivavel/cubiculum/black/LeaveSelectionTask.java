/*
 * Leaves the selection screen: depending on Asset_Selection.type it opens the authentication
 * screen or the Swipe screen, then finishes the activity that hosts the fragment.
 */
package com.mivavel.cubiculum.black;

import android.content.Intent;

class LeaveSelectionTask implements Runnable {

	final UpdateButtonClickListener listener;

	private Intent intent;

	LeaveSelectionTask( UpdateButtonClickListener listener )
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		// type must be non-null here, because equals is called on it.
		if ( Asset_Selection.type.equals( "non" ) )
		{
			this.intent = new Intent( this.listener.fragment.getActivity(), UserAuthentication.class );
			this.listener.fragment.startActivity( this.intent );
		}

		if ( Asset_Selection.type.equals( "fromProfile" ) )
		{
			this.intent = new Intent( this.listener.fragment.getActivity(), Swipe.class );
			this.listener.fragment.startActivity( this.intent );
			this.listener.fragment.getActivity().overridePendingTransition( R.anim.push_r_in, R.anim.push_r_out );
		}

		// Runs for every type value, so an unmatched type just closes the screen.
		this.listener.fragment.getActivity().finish();
	}
}
