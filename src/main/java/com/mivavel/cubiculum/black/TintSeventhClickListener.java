/*
 * Handles a tap on the eighth tint button, which shows the seventh tint. Each tap stores the tint
 * color, view ID, name and small drawable in Asset_Selection and colors the three labels tvt, tvw
 * and tvs with the tint. The static counter k8 then decides: a first tap highlights button8,
 * clears the other tint counters and shows a toast, and a second tap in a row moves the pager to
 * page 3. This mirrors the wallpaper listeners, but uses the k counters, so wallpaper and tint
 * taps never reset each other.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

// The click listener for 7th tint
class TintSeventhClickListener implements View.OnClickListener {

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
	 * button8 is the one marked active on a first tap.
	 */
	TintSeventhClickListener( Asset_Selection.DummySectionFragment fragment, ImageButton button1,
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
		// Counted first: from 0 a tap gives 1, which selects, and a repeat gives 2, which
		// advances.
		Asset_Selection.DummySectionFragment.k8++;
		Asset_Selection.tvt.setText( R.string.tint7th );
		Asset_Selection.tColorID = R.color.tint7th;
		Asset_Selection.tintID = R.id.tint7th;
		Asset_Selection.tNameID = R.string.tint7th;
		Asset_Selection.tintSmallID= R.drawable.tint8;
		// Selection number 7 is stored as it stands.
		Asset_Selection.tintSelection = 7;

		// The color is looked up through the fragment's resources on every tap; tvw is the label
		// the wallpaper listeners fill with the wallpaper name, so the tint colors that label too.
		Asset_Selection.tvt.setTextColor( this.fragment.getResources().getColor( Asset_Selection.tColorID ) );
		Asset_Selection.tvw.setTextColor( this.fragment.getResources().getColor( Asset_Selection.tColorID ) );
		Asset_Selection.tvs.setTextColor( this.fragment.getResources().getColor( Asset_Selection.tColorID ) );

		// A second tap on the already selected tint moves on to the next page
		if ( Asset_Selection.DummySectionFragment.k8 > 1 )
		{
			// Page 3 with smooth scrolling; the label colors above have already changed by this
			// point.
			Asset_Selection.mViewPager.setCurrentItem( 3, true );
			// Reset so the next tap on this button counts as a first tap.
			Asset_Selection.DummySectionFragment.k8 = 0;
		}
		else
		{
			this.button1.setBackgroundResource( R.drawable.basic_block );
			this.button2.setBackgroundResource( R.drawable.basic_block );
			this.button3.setBackgroundResource( R.drawable.basic_block );
			this.button4.setBackgroundResource( R.drawable.basic_block );
			this.button5.setBackgroundResource( R.drawable.basic_block );
			this.button6.setBackgroundResource( R.drawable.basic_block );
			this.button7.setBackgroundResource( R.drawable.basic_block );
			this.button8.setBackgroundResource( R.drawable.active_block );
			// All tint counters except k8 are cleared, so only two taps in a row on this button
			// advance.
			Asset_Selection.DummySectionFragment.k1 = 0;
			Asset_Selection.DummySectionFragment.k7 = 0;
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
