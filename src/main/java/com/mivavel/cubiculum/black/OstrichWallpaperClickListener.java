/*
 * Selects the ostrich wallpaper on a tap. Every tap stores the ostrich IDs in Asset_Selection and
 * sets that wallpaper as the background of ll. The counter i6 tells a first tap from a second: a
 * first tap highlights tile six, clears the other counters and shows a toast, and a second tap in
 * a row moves the pager to page 1.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

// The listener for 6th wallpaper
class OstrichWallpaperClickListener implements View.OnClickListener {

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
	 * view6 is the tile this listener highlights, and the other seven are reset to the basic
	 * block.
	 */
	OstrichWallpaperClickListener( Asset_Selection.DummySectionFragment fragment, ImageView view1,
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
		// Starts at 0 or 1, so the test below sees 1 on a fresh tap and 2 on a repeat.
		Asset_Selection.DummySectionFragment.i6++;
		Asset_Selection.tvw.setText( R.string.ost );
		// The selection number 0 is stored as it stands, next to the drawable and name IDs.
		Asset_Selection.wallpaperSelection = 0;
		Asset_Selection.wallpaperSmallID = R.drawable.ostrich_small;
		Asset_Selection.wNameID = R.string.ost;
		Asset_Selection.wallpaperID = R.drawable.ostrich_wallpaper;
		Asset_Selection.ll.setBackgroundResource( R.drawable.ostrich_wallpaper );

		// A second tap on the already selected wallpaper moves on to the next page
		if ( Asset_Selection.DummySectionFragment.i6 > 1 )
		{
			Asset_Selection.mViewPager.setCurrentItem( 1, true );
			// Cleared after advancing, so the next tap on this tile selects it again without
			// leaving the page.
			Asset_Selection.DummySectionFragment.i6 = 0;
		}
		else
		{
			this.view1.setBackgroundResource( R.drawable.basic_block );
			this.view2.setBackgroundResource( R.drawable.basic_block );
			this.view3.setBackgroundResource( R.drawable.basic_block );
			this.view4.setBackgroundResource( R.drawable.basic_block );
			this.view5.setBackgroundResource( R.drawable.basic_block );
			this.view6.setBackgroundResource( R.drawable.active_block );
			this.view7.setBackgroundResource( R.drawable.basic_block );
			this.view8.setBackgroundResource( R.drawable.basic_block );
			// i6 is the only counter left out, which keeps a tap on another tile from completing
			// this tile's double tap.
			Asset_Selection.DummySectionFragment.i8 = 0;
			Asset_Selection.DummySectionFragment.i7 = 0;
			Asset_Selection.DummySectionFragment.i1 = 0;
			Asset_Selection.DummySectionFragment.i5 = 0;
			Asset_Selection.DummySectionFragment.i4 = 0;
			Asset_Selection.DummySectionFragment.i3 = 0;
			Asset_Selection.DummySectionFragment.i2 = 0;
			Toast.makeText( this.fragment.getActivity().getApplicationContext(), R.string.confirm_msg, Toast.LENGTH_LONG )
			        .show();
		}
	}
}
