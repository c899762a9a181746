/*
 * Handles a tap on the elephant wallpaper entry. It stores the wallpaper drawable, small preview,
 * name and selection index 3 in static fields of Asset_Selection, and repaints ll with the
 * wallpaper at once. Taps are counted in i1. A first tap marks the first of eight blocks active,
 * zeroes i2 to i8 and shows a toast. A repeat tap moves the pager to page 1 instead.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * The blocks are plain ImageViews, repainted together on a first tap; the fragment only supplies
 * the toast's context.
 */
class ElephantWallpaperClickListener implements View.OnClickListener {
    final Asset_Selection.DummySectionFragment fragment;
    private final ImageView block1;
    private final ImageView block2;
    private final ImageView block3;
    private final ImageView block4;
    private final ImageView block5;
    private final ImageView block6;
    private final ImageView block7;
    private final ImageView block8;

    ElephantWallpaperClickListener(Asset_Selection.DummySectionFragment fragment, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8) {
        this.fragment = fragment;
        this.block1 = imageView;
        this.block2 = imageView2;
        this.block3 = imageView3;
        this.block4 = imageView4;
        this.block5 = imageView5;
        this.block6 = imageView6;
        this.block7 = imageView7;
        this.block8 = imageView8;
    }

    @Override
    public void onClick(View v) {
        // From 0, the first tap makes i1 1 and the check below fails. A second tap before any
        // other entry is picked makes it 2 and leaves the page.
        Asset_Selection.DummySectionFragment.i1++;
        Asset_Selection.tvw.setText(R.string.ele);
        Asset_Selection.wallpaperSmallID = R.drawable.elephant_small;
        Asset_Selection.wNameID = R.string.ele;
        Asset_Selection.wallpaperID = R.drawable.elephant_wallpaper;
        Asset_Selection.wallpaperSelection = 3;
        // ll is repainted before the tap check, so the background shows this wallpaper on both the
        // first and the repeat tap.
        Asset_Selection.ll.setBackgroundResource(R.drawable.elephant_wallpaper);
        // A second tap on the same item moves on to the next page
        if (Asset_Selection.DummySectionFragment.i1 > 1) {
            Asset_Selection.mViewPager.setCurrentItem(1, true);
            // i1 must be cleared here because the return skips the reset block, or it would stay
            // above 1.
            Asset_Selection.DummySectionFragment.i1 = 0;
            return;
        }
        // The first block is the only one set to active_block, which clears any highlight left by
        // an earlier pick.
        this.block1.setBackgroundResource(R.drawable.active_block);
        this.block2.setBackgroundResource(R.drawable.basic_block);
        this.block3.setBackgroundResource(R.drawable.basic_block);
        this.block4.setBackgroundResource(R.drawable.basic_block);
        this.block5.setBackgroundResource(R.drawable.basic_block);
        this.block6.setBackgroundResource(R.drawable.basic_block);
        this.block7.setBackgroundResource(R.drawable.basic_block);
        this.block8.setBackgroundResource(R.drawable.basic_block);
        // All seven other counters drop to 0, so the next tap on another entry counts as its
        // first.
        Asset_Selection.DummySectionFragment.i8 = 0;
        Asset_Selection.DummySectionFragment.i7 = 0;
        Asset_Selection.DummySectionFragment.i6 = 0;
        Asset_Selection.DummySectionFragment.i5 = 0;
        Asset_Selection.DummySectionFragment.i4 = 0;
        Asset_Selection.DummySectionFragment.i3 = 0;
        Asset_Selection.DummySectionFragment.i2 = 0;
        // The fragment must be attached,
        // otherwise this line throws.
        Toast.makeText(this.fragment.getActivity().getApplicationContext(), R.string.confirm_msg, Toast.LENGTH_LONG).show();
    }
}
