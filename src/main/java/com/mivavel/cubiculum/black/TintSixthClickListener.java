/*
 * Handles a tap on the seventh tint button, which shows the sixth tint. Each tap writes the tint's
 * color, view ID, name and small drawable IDs into Asset_Selection and applies the color to the
 * text of tvt, tvw and tvs. The counter k7 tells the two cases apart: a first tap marks button7
 * active, resets the other k counters and shows a confirmation toast, while an immediate second
 * tap slides to page 3. The wallpaper counters are left untouched, so a tint choice keeps the
 * chosen wallpaper.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

// The click listener for 6th tint
class TintSixthClickListener implements View.OnClickListener {

	final Asset_Selection.DummySectionFragment fragment;

	private final ImageButton button1;

	private final ImageButton button2;

	private final ImageButton button3;

	private final ImageButton button4;

	private final ImageButton button5;

	private final ImageButton button6;

	private final ImageButton button7;

	private final ImageButton button8;

	/**
	 * All eight buttons are held so one tap can reset the whole row; button7 is the one
	 * highlighted.
	 */
	TintSixthClickListener( Asset_Selection.DummySectionFragment fragment, ImageButton button1,
	        ImageButton button2, ImageButton button3, ImageButton button4, ImageButton button5, ImageButton button6, ImageButton button7, ImageButton button8 )
	{
		this.fragment = fragment;
		this.button1 = button1;
		this.button2 = button2;
		this.button3 = button3;
		this.button4 = button4;
		this.button5 = button5;
		this.button6 = button6;
		this.button7 = button7;
		this.button8 = button8;
	}

	@Override
	public void onClick( View v )
	{
		// Trace: k7 goes from 0 to 1 on the first tap, so the else branch runs; the next tap gives
		// 2, which passes the > 1 test.
		Asset_Selection.DummySectionFragment.k7++;
		Asset_Selection.tvt.setText( R.string.tint6th );
		Asset_Selection.tColorID = R.color.tint6th;
		Asset_Selection.tintID = R.id.tint6th;
		Asset_Selection.tNameID = R.string.tint6th;
		Asset_Selection.tintSmallID = R.drawable.tint7;
		// Selection number 2 is kept as given, next to the small drawable ID.
		Asset_Selection.tintSelection = 2;

		// Runs on both branches, so the labels match the tint even when the tap moves the pager.
		Asset_Selection.tvt.setTextColor( this.fragment.getResources().getColor( Asset_Selection.tColorID ) );
		Asset_Selection.tvw.setTextColor( this.fragment.getResources().getColor( Asset_Selection.tColorID ) );
		Asset_Selection.tvs.setTextColor( this.fragment.getResources().getColor( Asset_Selection.tColorID ) );

		// A second tap on the already selected tint moves on to the next page
		if ( Asset_Selection.DummySectionFragment.k7 > 1 )
		{
			Asset_Selection.mViewPager.setCurrentItem( 3, true );
			// Cleared after advancing, so the cycle starts over.
			Asset_Selection.DummySectionFragment.k7 = 0;
		}
		else
		{
			this.button1.setBackgroundResource( R.drawable.basic_block );
			this.button2.setBackgroundResource( R.drawable.basic_block );
			this.button3.setBackgroundResource( R.drawable.basic_block );
			this.button4.setBackgroundResource( R.drawable.basic_block );
			this.button5.setBackgroundResource( R.drawable.basic_block );
			this.button6.setBackgroundResource( R.drawable.basic_block );
			this.button7.setBackgroundResource( R.drawable.active_block );
			this.button8.setBackgroundResource( R.drawable.basic_block );
			// k7 is the only counter kept, so a tap on another tint button breaks this button's
			// double tap.
			Asset_Selection.DummySectionFragment.k8 = 0;
			Asset_Selection.DummySectionFragment.k1 = 0;
			Asset_Selection.DummySectionFragment.k6 = 0;
			Asset_Selection.DummySectionFragment.k5 = 0;
			Asset_Selection.DummySectionFragment.k4 = 0;
			Asset_Selection.DummySectionFragment.k3 = 0;
			Asset_Selection.DummySectionFragment.k2 = 0;
			Toast.makeText( this.fragment.getActivity().getApplicationContext(), R.string.confirm_msg, Toast.LENGTH_LONG )
			        .show();
		}

	}
}
