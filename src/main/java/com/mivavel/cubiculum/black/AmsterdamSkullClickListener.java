/*
 * Records the Amsterdam skull as the current skull choice by writing shared static fields on
 * Asset_Selection, and counts clicks in the static j1 counter. A first click highlights the first
 * of eight buttons, dims the rest, zeroes the counters j2 to j8 and shows a confirmation toast. A
 * second consecutive click skips that and moves the pager to page 2 instead. The selection fields
 * are written on every click, including the one that swipes.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

class AmsterdamSkullClickListener implements View.OnClickListener
{
    /**
     * The eight option buttons; ib1 is the one this handler marks active.
     */
    private final  ImageButton ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8;
    final Asset_Selection.DummySectionFragment fragment;

    AmsterdamSkullClickListener(Asset_Selection.DummySectionFragment fragment, ImageButton ib1, ImageButton ib2, ImageButton ib3, ImageButton ib4, ImageButton ib5, ImageButton ib6, ImageButton ib7, ImageButton ib8)
    {
        this.fragment = fragment;
        this.ib1 = ib1; this.ib2 = ib2; this.ib3 = ib3;
        this.ib4 = ib4; this.ib5 = ib5; this.ib6 = ib6;
        this.ib7 = ib7; this.ib8 = ib8;
    }
    @Override
    public void onClick(View v)
    {
        // j1 counts clicks on this option since its last reset. Clicking this option zeroes j2 to
        // j8, so any partial count on another option is lost.
        Asset_Selection.DummySectionFragment.j1++;

        Asset_Selection.ibs.setImageResource(R.drawable.amsterdam_big);

        Asset_Selection.tvs.setText(R.string.ams);
        Asset_Selection.skullSmallID = R.drawable.amsterdam_small;

        Asset_Selection.skullID = R.drawable.amsterdam_big;
        Asset_Selection.sNameID = R.string.ams;
        Asset_Selection.skullSelection = 1;

        // Example: j1 starts at 0, the first click makes it 1 and takes the else branch; the
        // second makes it 2, swipes and resets to 0, so a third click acts as a first click again.
        if(Asset_Selection.DummySectionFragment.j1 > 1)
        {
            //Swipe automatically
            Asset_Selection.mViewPager.setCurrentItem(2, true);
            Asset_Selection.DummySectionFragment.j1 = 0;
        }
        else
        {
            // Only ib1 gets active_block; every other button is repainted basic so a single
            // highlight remains.
            ib1.setBackgroundResource(R.drawable.active_block);
            ib2.setBackgroundResource(R.drawable.basic_block);
            ib3.setBackgroundResource(R.drawable.basic_block);
            ib4.setBackgroundResource(R.drawable.basic_block);
            ib5.setBackgroundResource(R.drawable.basic_block);
            ib6.setBackgroundResource(R.drawable.basic_block);
            ib7.setBackgroundResource(R.drawable.basic_block);
            ib8.setBackgroundResource(R.drawable.basic_block);

            //Reset the spare values
            Asset_Selection.DummySectionFragment.j8 = 0;
            Asset_Selection.DummySectionFragment.j7 = 0;
            Asset_Selection.DummySectionFragment.j6 = 0;
            Asset_Selection.DummySectionFragment.j5 = 0;
            Asset_Selection.DummySectionFragment.j4 = 0;
            Asset_Selection.DummySectionFragment.j3 = 0;
            Asset_Selection.DummySectionFragment.j2 = 0;

            Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.confirm_msg, Toast.LENGTH_LONG).show();
        }
    }
}
