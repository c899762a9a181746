/*
 * Records the stone wallpaper as the current choice by writing shared static fields on
 * Asset_Selection and painting the shared layout ll, counting clicks in the static i8 counter. A
 * first click highlights the eighth view, dims the other seven, zeroes the counters i1 to i7 and
 * shows a confirmation toast. A second consecutive click moves the pager to page 1 instead. The
 * fields and the layout background are set on every click, including the one that swipes.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

class StoneWallpaperClickListener implements View.OnClickListener
{
    /**
     * The eight option views; iv8 is the one this handler marks active.
     */
    private final ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8;
    final Asset_Selection.DummySectionFragment fragment;

    StoneWallpaperClickListener(Asset_Selection.DummySectionFragment fragment, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, ImageView iv6, ImageView iv7, ImageView iv8)
    {
        this.fragment = fragment;
        this.iv1 = iv1; this.iv2 = iv2; this.iv3 = iv3;
        this.iv4 = iv4; this.iv5 = iv5; this.iv6 = iv6;
        this.iv7 = iv7; this.iv8 = iv8;
    }

    @Override
    public void onClick(View v)
    {
        // i8 counts clicks on this option since its last reset. Clicking it zeroes i1 to i7, so a
        // partial count on another option is lost.
        Asset_Selection.DummySectionFragment.i8++;

        Asset_Selection.tvw.setText(R.string.stone);
        Asset_Selection.wallpaperSmallID = R.drawable.stone_small;

        Asset_Selection.wNameID = R.string.stone;
        Asset_Selection.wallpaperID = R.drawable.stone_wallpaper;
        Asset_Selection.wallpaperSelection = 5;

        //Set the layout background
        Asset_Selection.ll.setBackgroundResource(R.drawable.stone_wallpaper);

        // Example: i8 goes from 0 to 1 on the first click and takes the else branch; the second
        // click makes it 2, swipes and resets it to 0, so a third click acts as a first click
        // again.
        if(Asset_Selection.DummySectionFragment.i8 > 1)
        {
            //Swipe automatically
            Asset_Selection.mViewPager.setCurrentItem(1, true);
            Asset_Selection.DummySectionFragment.i8 = 0;
        }
        else
        {
            iv1.setBackgroundResource(R.drawable.basic_block);
            iv2.setBackgroundResource(R.drawable.basic_block);
            iv3.setBackgroundResource(R.drawable.basic_block);
            iv4.setBackgroundResource(R.drawable.basic_block);
            iv5.setBackgroundResource(R.drawable.basic_block);
            iv6.setBackgroundResource(R.drawable.basic_block);
            iv7.setBackgroundResource(R.drawable.basic_block);

            // Only iv8 gets active_block, so a single highlight remains.
            iv8.setBackgroundResource(R.drawable.active_block);

            //Reset the spare values
            Asset_Selection.DummySectionFragment.i1 = 0;
            Asset_Selection.DummySectionFragment.i7 = 0;
            Asset_Selection.DummySectionFragment.i6 = 0;
            Asset_Selection.DummySectionFragment.i5 = 0;
            Asset_Selection.DummySectionFragment.i4 = 0;
            Asset_Selection.DummySectionFragment.i3 = 0;
            Asset_Selection.DummySectionFragment.i2 = 0;

            Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.confirm_msg, Toast.LENGTH_LONG).show();
        }
    }
}
