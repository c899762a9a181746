/*
 * Selects the reptile wallpaper when its tile is tapped. Each tap records the reptile drawable,
 * small drawable and name IDs in Asset_Selection and sets the wallpaper as the background of ll.
 * Through the static counter i3, a first tap marks tile three active, zeroes the seven other
 * counters and shows a toast, while a second tap in a row goes to pager page 1.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

// The listener for the 3rd wallpaper
class ReptileWallpaperClickListener implements View.OnClickListener {

	final Asset_Selection.DummySectionFragment fragment;

	private final ImageView view1;

	private final ImageView view2;

	private final ImageView view3;

	private final ImageView view4;

	private final ImageView view5;

	private final ImageView view6;

	private final ImageView view7;

	private final ImageView view8;

	/**
	 * view3 receives active_block on a first tap, and the other seven views get basic_block.
	 */
	ReptileWallpaperClickListener( Asset_Selection.DummySectionFragment fragment, ImageView view1,
	        ImageView view2, ImageView view3, ImageView view4, ImageView view5, ImageView view6, ImageView view7, ImageView view8 )
	{
		this.fragment = fragment;
		this.view1 = view1;
		this.view2 = view2;
		this.view3 = view3;
		this.view4 = view4;
		this.view5 = view5;
		this.view6 = view6;
		this.view7 = view7;
		this.view8 = view8;
	}

	@Override
	public void onClick( View v )
	{
		// Worked trace: i3 is 0, so a tap makes it 1 and takes the else branch; a second tap makes
		// it 2, which passes the > 1 test.
		Asset_Selection.DummySectionFragment.i3++;
		Asset_Selection.tvw.setText( R.string.rept );
		Asset_Selection.wallpaperSelection = 4;
		Asset_Selection.wallpaperSmallID = R.drawable.reptile_small;
		Asset_Selection.wNameID = R.string.rept;
		Asset_Selection.wallpaperID = R.drawable.reptile_wallpaper;
		Asset_Selection.ll.setBackgroundResource( R.drawable.reptile_wallpaper );

		// A second tap on the already selected wallpaper moves on to the next page
		if ( Asset_Selection.DummySectionFragment.i3 > 1 )
		{
			Asset_Selection.mViewPager.setCurrentItem( 1, true );
			// Set back to 0 so that the next visit starts a fresh cycle.
			Asset_Selection.DummySectionFragment.i3 = 0;
		}
		else
		{
			this.view1.setBackgroundResource( R.drawable.basic_block );
			this.view2.setBackgroundResource( R.drawable.basic_block );
			this.view3.setBackgroundResource( R.drawable.active_block );
			this.view4.setBackgroundResource( R.drawable.basic_block );
			this.view5.setBackgroundResource( R.drawable.basic_block );
			this.view6.setBackgroundResource( R.drawable.basic_block );
			this.view7.setBackgroundResource( R.drawable.basic_block );
			this.view8.setBackgroundResource( R.drawable.basic_block );
			// Leaves only i3 untouched; the other listeners clear i3 in turn, so only two taps in
			// a row on this tile advance the pager.
			Asset_Selection.DummySectionFragment.i8 = 0;
			Asset_Selection.DummySectionFragment.i7 = 0;
			Asset_Selection.DummySectionFragment.i6 = 0;
			Asset_Selection.DummySectionFragment.i5 = 0;
			Asset_Selection.DummySectionFragment.i4 = 0;
			Asset_Selection.DummySectionFragment.i1 = 0;
			Asset_Selection.DummySectionFragment.i2 = 0;
			Toast.makeText( this.fragment.getActivity().getApplicationContext(), R.string.confirm_msg, Toast.LENGTH_LONG )
			        .show();
		}
	}
}
