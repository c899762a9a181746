/*
 * Selects the stingray wallpaper on a tap. Each tap copies its IDs into Asset_Selection's static
 * fields and paints the wallpaper behind ll. Using the static counter i7, a first tap highlights
 * tile seven, clears the other counters and shows a toast, and a repeat tap moves the pager to
 * page 1.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

// The listener for 7th wallpaper
class StingrayWallpaperClickListener implements View.OnClickListener {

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
	 * view7 is the tile marked active; the rest show basic_block after a first tap.
	 */
	StingrayWallpaperClickListener( Asset_Selection.DummySectionFragment fragment, ImageView view1,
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
		// From 0, a tap leaves 1 and only updates the selection; a following tap leaves 2 and
		// moves to the next page.
		Asset_Selection.DummySectionFragment.i7++;
		Asset_Selection.tvw.setText( R.string.sting );
		// Selection number 2 is kept as given, together with the stingray drawable and name IDs.
		Asset_Selection.wallpaperSelection = 2;
		Asset_Selection.wallpaperSmallID = R.drawable.stingray_small;
		Asset_Selection.wNameID = R.string.sting;
		Asset_Selection.wallpaperID = R.drawable.stingray_wallpaper;
		Asset_Selection.ll.setBackgroundResource( R.drawable.stingray_wallpaper );

		// A second tap on the already selected wallpaper moves on to the next page
		if ( Asset_Selection.DummySectionFragment.i7 > 1 )
		{
			Asset_Selection.mViewPager.setCurrentItem( 1, true );
			// Cleared so a later tap here counts as a first tap.
			Asset_Selection.DummySectionFragment.i7 = 0;
		}
		else
		{
			this.view1.setBackgroundResource( R.drawable.basic_block );
			this.view2.setBackgroundResource( R.drawable.basic_block );
			this.view3.setBackgroundResource( R.drawable.basic_block );
			this.view4.setBackgroundResource( R.drawable.basic_block );
			this.view5.setBackgroundResource( R.drawable.basic_block );
			this.view6.setBackgroundResource( R.drawable.basic_block );
			this.view7.setBackgroundResource( R.drawable.active_block );
			this.view8.setBackgroundResource( R.drawable.basic_block );
			// Clears each counter except i7, so taps on different tiles never add up to a double
			// tap.
			Asset_Selection.DummySectionFragment.i8 = 0;
			Asset_Selection.DummySectionFragment.i1 = 0;
			Asset_Selection.DummySectionFragment.i6 = 0;
			Asset_Selection.DummySectionFragment.i5 = 0;
			Asset_Selection.DummySectionFragment.i4 = 0;
			Asset_Selection.DummySectionFragment.i3 = 0;
			Asset_Selection.DummySectionFragment.i2 = 0;
			Toast.makeText( this.fragment.getActivity().getApplicationContext(), R.string.confirm_msg, Toast.LENGTH_LONG )
			        .show();
		}
	}
}
