/*
 * Handles a click on the glass wallpaper choice in two steps, counted by the static counter i2 on
 * DummySectionFragment. Every click writes the glass name, drawables and selection index 6 into
 * Asset_Selection's static fields and sets ll's background. A first click then marks
 * wallpaperView2 active, zeroes the other i counters and shows a confirmation toast. A second
 * click in a row instead moves mViewPager to item 1.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

class GlassWallpaperClickListener implements View.OnClickListener {
    /**
     * Used only to reach the activity's application context for the toast.
     */
    final Asset_Selection.DummySectionFragment fragment;
    private final ImageView wallpaperView1;
    private final ImageView wallpaperView2;
    private final ImageView wallpaperView3;
    private final ImageView wallpaperView4;
    private final ImageView wallpaperView5;
    private final ImageView wallpaperView6;
    private final ImageView wallpaperView7;
    private final ImageView wallpaperView8;

    /**
     * The views are taken by position: onClick highlights whatever is passed as wallpaperView2, so
     * callers must keep this order.
     */
    GlassWallpaperClickListener(Asset_Selection.DummySectionFragment fragment, ImageView wallpaperView1, ImageView wallpaperView2,
                                ImageView wallpaperView3, ImageView wallpaperView4, ImageView wallpaperView5,
                                ImageView wallpaperView6, ImageView wallpaperView7, ImageView wallpaperView8) {
        this.fragment = fragment;
        this.wallpaperView1 = wallpaperView1;
        this.wallpaperView2 = wallpaperView2;
        this.wallpaperView3 = wallpaperView3;
        this.wallpaperView4 = wallpaperView4;
        this.wallpaperView5 = wallpaperView5;
        this.wallpaperView6 = wallpaperView6;
        this.wallpaperView7 = wallpaperView7;
        this.wallpaperView8 = wallpaperView8;
    }

    @Override
    public void onClick(View v) {
        // The counter is incremented before the test. Starting from 0, the first click yields 1
        // and takes the else branch, and the next click yields 2 and pages.
        Asset_Selection.DummySectionFragment.i2++;
        Asset_Selection.tvw.setText(R.string.glass);
        Asset_Selection.wNameID = R.string.glass;
        Asset_Selection.wallpaperSmallID = R.drawable.glass1_small;
        Asset_Selection.wallpaperID = R.drawable.glass1_wallpaper;
        // These fields are written on both branches, so they describe glass even when the click
        // only pages.
        Asset_Selection.wallpaperSelection = 6;
        Asset_Selection.ll.setBackgroundResource(R.drawable.glass1_wallpaper);
        if (Asset_Selection.DummySectionFragment.i2 > 1) {
            Asset_Selection.mViewPager.setCurrentItem(1, true);
            // Reset to 0, so a third click starts a new cycle and highlights again instead of
            // paging.
            Asset_Selection.DummySectionFragment.i2 = 0;
        } else {
            // All eight views are set, not just the chosen one, so a highlight left by another
            // choice is cleared.
            wallpaperView1.setBackgroundResource(R.drawable.basic_block);
            wallpaperView2.setBackgroundResource(R.drawable.active_block);
            wallpaperView3.setBackgroundResource(R.drawable.basic_block);
            wallpaperView4.setBackgroundResource(R.drawable.basic_block);
            wallpaperView5.setBackgroundResource(R.drawable.basic_block);
            wallpaperView6.setBackgroundResource(R.drawable.basic_block);
            wallpaperView7.setBackgroundResource(R.drawable.basic_block);
            wallpaperView8.setBackgroundResource(R.drawable.basic_block);
            // reset the click counters of the other wallpapers
            Asset_Selection.DummySectionFragment.i8 = 0;
            Asset_Selection.DummySectionFragment.i7 = 0;
            Asset_Selection.DummySectionFragment.i6 = 0;
            Asset_Selection.DummySectionFragment.i5 = 0;
            Asset_Selection.DummySectionFragment.i4 = 0;
            Asset_Selection.DummySectionFragment.i3 = 0;
            // i2 is not zeroed here and stays at 1, so the next click on glass reaches the paging
            // branch.
            Asset_Selection.DummySectionFragment.i1 = 0;
            // The fragment must be attached to an activity. A detached fragment
            // gives null here.
            Toast.makeText(fragment.getActivity().getApplicationContext(),
                    R.string.confirm_msg, Toast.LENGTH_LONG)
                    .show();
        }
    }
}
