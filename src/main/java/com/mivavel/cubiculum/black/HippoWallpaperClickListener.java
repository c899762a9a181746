/*
 * Handles a tap on the hippo wallpaper tile by writing the hippo drawable and name IDs into
 * Asset_Selection's static fields and showing that wallpaper behind Asset_Selection.ll. The static
 * counter i5 splits taps in two: a first tap highlights the fifth tile, clears the other wallpaper
 * counters and shows a toast, while a second tap in a row slides the pager to page 1.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

// The listener for 5th wallpaper
class HippoWallpaperClickListener implements View.OnClickListener {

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
	 * The eight tiles are passed in so one tap can repaint them all; view5 is the one this
	 * listener marks active.
	 */
	HippoWallpaperClickListener( Asset_Selection.DummySectionFragment fragment, ImageView view1,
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
		// Counted before the test below: from 0, the first tap gives 1 and takes the else branch,
		// and the next gives 2 and advances.
		Asset_Selection.DummySectionFragment.i5++;
		Asset_Selection.tvw.setText( R.string.hippo );
		Asset_Selection.wallpaperSelection = 1;
		Asset_Selection.wallpaperSmallID = R.drawable.hippo_small;
		Asset_Selection.wNameID = R.string.hippo;
		Asset_Selection.wallpaperID = R.drawable.hippo_wallpaper;
		Asset_Selection.ll.setBackgroundResource( R.drawable.hippo_wallpaper );

		// A second tap on the already selected wallpaper moves on to the next page
		if ( Asset_Selection.DummySectionFragment.i5 > 1 )
		{
			Asset_Selection.mViewPager.setCurrentItem( 1, true );
			// Reset so a later tap on this tile starts over as a first tap.
			Asset_Selection.DummySectionFragment.i5 = 0;
		}
		else
		{
			this.view1.setBackgroundResource( R.drawable.basic_block );
			this.view2.setBackgroundResource( R.drawable.basic_block );
			this.view3.setBackgroundResource( R.drawable.basic_block );
			this.view4.setBackgroundResource( R.drawable.basic_block );
			this.view5.setBackgroundResource( R.drawable.active_block );
			this.view6.setBackgroundResource( R.drawable.basic_block );
			this.view7.setBackgroundResource( R.drawable.basic_block );
			this.view8.setBackgroundResource( R.drawable.basic_block );
			// Every counter but i5 is cleared, so a double tap only counts when both taps land on
			// this tile; a tap on any other tile clears i5 in the same way.
			Asset_Selection.DummySectionFragment.i8 = 0;
			Asset_Selection.DummySectionFragment.i7 = 0;
			Asset_Selection.DummySectionFragment.i6 = 0;
			Asset_Selection.DummySectionFragment.i1 = 0;
			Asset_Selection.DummySectionFragment.i4 = 0;
			Asset_Selection.DummySectionFragment.i3 = 0;
			Asset_Selection.DummySectionFragment.i2 = 0;
			Toast.makeText( this.fragment.getActivity().getApplicationContext(), R.string.confirm_msg, Toast.LENGTH_LONG )
			        .show();
		}
	}
}
