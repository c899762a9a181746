/*
 * Handles a click on the second tint button. It sets the text and colour of Swipe.tvt from the
 * tint2nd resources and stores 5 in Swipe.tintSelection, so the stored value is not the slot
 * number. The static k2 is incremented on each click. When it goes past 1, it is reset, the pager
 * adapter is told its data changed and the ViewPager scrolls to page 1. Otherwise this button is
 * highlighted, and k1 and k3 to k8 are zeroed so the other slots start their counts again.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageButton;

class TintSlot2Listener implements View.OnClickListener {
    private final ImageButton tintButton1;
    private final ImageButton tintButton2;
    private final ImageButton tintButton3;
    private final ImageButton tintButton4;
    private final ImageButton tintButton5;
    private final ImageButton tintButton6;
    private final ImageButton tintButton7;
    private final ImageButton tintButton8;
    final Swipe.AssetSelectionFragmentWallpaper fragment;

    /**
     * Callers must pass the fragment first and then buttons 1 to 8 in row order. The eight buttons
     * share a type, so an order mistake is not caught when compiling.
     */
    TintSlot2Listener(Swipe.AssetSelectionFragmentWallpaper fragment, ImageButton tintButton1,
                            ImageButton tintButton2, ImageButton tintButton3, ImageButton tintButton4,
                            ImageButton tintButton5, ImageButton tintButton6, ImageButton tintButton7,
                            ImageButton tintButton8) {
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
        Swipe.AssetSelectionFragmentWallpaper.k2++;
        Swipe.tvt.setText(R.string.tint2nd);
        // This assignment must come before setTextColor below, which reads textColorID back to get
        // the colour.
        Swipe.textColorID = R.color.tint2nd;
        // The value 5 is shared through Swipe.tintSelection, and code elsewhere reads it as this
        // slot's choice.
        Swipe.tintSelection = 5;
        Swipe.tvt.setTextColor(fragment.getResources().getColor(Swipe.textColorID));
        // A second click on the same button moves on to the next page
        if (Swipe.AssetSelectionFragmentWallpaper.k2 > 1) {
            Swipe.AssetSelectionFragmentWallpaper.k2 = 0;
            // This refresh runs only on the repeat click, before the scroll, so the pager checks
            // its pages again first.
            Swipe.mSectionsPagerAdapter.notifyDataSetChanged();
            Swipe.mViewPager.setCurrentItem(1, true);
        } else {
            tintButton1.setBackgroundResource(R.drawable.basic_block);
            tintButton2.setBackgroundResource(R.drawable.active_block);
            tintButton3.setBackgroundResource(R.drawable.basic_block);
            tintButton4.setBackgroundResource(R.drawable.basic_block);
            tintButton5.setBackgroundResource(R.drawable.basic_block);
            tintButton6.setBackgroundResource(R.drawable.basic_block);
            tintButton7.setBackgroundResource(R.drawable.basic_block);
            tintButton8.setBackgroundResource(R.drawable.basic_block);
            // Zeroing every value except k2 means that after another slot is clicked, this slot
            // needs two clicks again to change page.
            Swipe.AssetSelectionFragmentWallpaper.k8 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k7 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k6 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k5 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k4 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k3 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k1 = 0;
        }
    }
}
