/*
 * Applies the eighth tint on a first click and pages on a repeated one, counted by the static k3
 * on DummySectionFragment. Each click stores the tint's string, color, id, small drawable tint5
 * and selection index 6 in Asset_Selection's static fields, and recolors tvt, tvw and tvs. A first
 * click marks tintButton3 active, zeroes the other k counters and shows a confirmation toast. A
 * second consecutive click moves mViewPager to item 3.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * Holds the fragment and all eight tint buttons so one click can repaint the whole row.
 */
class TintEighthClickListener implements View.OnClickListener {
    final Asset_Selection.DummySectionFragment fragment;
    private final ImageButton tintButton1;
    private final ImageButton tintButton2;
    private final ImageButton tintButton3;
    private final ImageButton tintButton4;
    private final ImageButton tintButton5;
    private final ImageButton tintButton6;
    private final ImageButton tintButton7;
    private final ImageButton tintButton8;

    /**
     * The buttons are positional: onClick highlights whatever is passed as tintButton3, so callers
     * must keep the order.
     */
    TintEighthClickListener(Asset_Selection.DummySectionFragment fragment, ImageButton tintButton1, ImageButton tintButton2,
                            ImageButton tintButton3, ImageButton tintButton4, ImageButton tintButton5,
                            ImageButton tintButton6, ImageButton tintButton7, ImageButton tintButton8) {
        this.fragment = fragment;
        this.tintButton1 = tintButton1;
        this.tintButton2 = tintButton2;
        this.tintButton3 = tintButton3;
        this.tintButton4 = tintButton4;
        this.tintButton5 = tintButton5;
        this.tintButton6 = tintButton6;
        this.tintButton7 = tintButton7;
        this.tintButton8 = tintButton8;
    }

    @Override
    public void onClick(View v) {
        // Incremented before the test. From 0, the first click gives 1 and highlights, and the
        // second gives 2 and pages.
        Asset_Selection.DummySectionFragment.k3++;
        Asset_Selection.tvt.setText(R.string.tint8th);
        Asset_Selection.tColorID = R.color.tint8th;
        Asset_Selection.tintID = R.id.tint8th;
        Asset_Selection.tNameID = R.string.tint8th;
        Asset_Selection.tintSmallID = R.drawable.tint5;
        // Written on every click, so the selection stays 6 even when this click only pages.
        Asset_Selection.tintSelection = 6;
        // Reads the tColorID assigned just above, so these three lookups must stay after that
        // assignment.
        Asset_Selection.tvt.setTextColor(fragment.getResources().getColor(Asset_Selection.tColorID));
        Asset_Selection.tvw.setTextColor(fragment.getResources().getColor(Asset_Selection.tColorID));
        Asset_Selection.tvs.setTextColor(fragment.getResources().getColor(Asset_Selection.tColorID));
        if (Asset_Selection.DummySectionFragment.k3 > 1) {
            Asset_Selection.mViewPager.setCurrentItem(3, true);
            // Back to 0, so a third click begins a new cycle instead of paging again.
            Asset_Selection.DummySectionFragment.k3 = 0;
        } else {
            // Every button is set, so a highlight left by another tint is cleared.
            tintButton1.setBackgroundResource(R.drawable.basic_block);
            tintButton2.setBackgroundResource(R.drawable.basic_block);
            tintButton3.setBackgroundResource(R.drawable.active_block);
            tintButton4.setBackgroundResource(R.drawable.basic_block);
            tintButton5.setBackgroundResource(R.drawable.basic_block);
            tintButton6.setBackgroundResource(R.drawable.basic_block);
            tintButton7.setBackgroundResource(R.drawable.basic_block);
            tintButton8.setBackgroundResource(R.drawable.basic_block);
            // reset the click counters of the other tints
            Asset_Selection.DummySectionFragment.k8 = 0;
            Asset_Selection.DummySectionFragment.k7 = 0;
            Asset_Selection.DummySectionFragment.k6 = 0;
            Asset_Selection.DummySectionFragment.k5 = 0;
            Asset_Selection.DummySectionFragment.k4 = 0;
            Asset_Selection.DummySectionFragment.k1 = 0;
            // k3 is left at 1, so the next click on this tint reaches the paging branch.
            Asset_Selection.DummySectionFragment.k2 = 0;
            // The fragment must be attached to an activity. A detached fragment
            // gives null here.
            Toast.makeText(fragment.getActivity().getApplicationContext(),
                    R.string.confirm_msg, Toast.LENGTH_LONG)
                    .show();
        }
    }
}
