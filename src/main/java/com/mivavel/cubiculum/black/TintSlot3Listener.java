/*
 * Handles a click on the third tint button. It shows the tint8th text and colour in Swipe.tvt and
 * stores 6 in Swipe.tintSelection, so neither the resource name nor the stored value matches the
 * slot number. The static k3 is incremented on each click. A value above 1 means a repeat click:
 * k3 is reset, the adapter is refreshed and the ViewPager scrolls to page 1. Otherwise the third
 * button is highlighted and the other seven values are zeroed.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageButton;

class TintSlot3Listener implements View.OnClickListener {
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
     * The eight buttons must arrive in row order after the fragment. Button 3 is the one this
     * listener highlights.
     */
    TintSlot3Listener(Swipe.AssetSelectionFragmentWallpaper fragment, ImageButton tintButton1,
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
        Swipe.AssetSelectionFragmentWallpaper.k3++;
        Swipe.tvt.setText(R.string.tint8th);
        // textColorID is read back on the next line, so it must be set first. The text and colour
        // both come from the tint8th resources.
        Swipe.textColorID = R.color.tint8th;
        // The value 6 is what other code reads from Swipe.tintSelection for this slot.
        Swipe.tintSelection = 6;
        Swipe.tvt.setTextColor(fragment.getResources().getColor(Swipe.textColorID));
        // A second click on the same button moves on to the next page
        if (Swipe.AssetSelectionFragmentWallpaper.k3 > 1) {
            Swipe.AssetSelectionFragmentWallpaper.k3 = 0;
            // The adapter is notified before the scroll, so the pager checks its items again
            // first.
            Swipe.mSectionsPagerAdapter.notifyDataSetChanged();
            Swipe.mViewPager.setCurrentItem(1, true);
        } else {
            tintButton1.setBackgroundResource(R.drawable.basic_block);
            tintButton2.setBackgroundResource(R.drawable.basic_block);
            tintButton3.setBackgroundResource(R.drawable.active_block);
            tintButton4.setBackgroundResource(R.drawable.basic_block);
            tintButton5.setBackgroundResource(R.drawable.basic_block);
            tintButton6.setBackgroundResource(R.drawable.basic_block);
            tintButton7.setBackgroundResource(R.drawable.basic_block);
            tintButton8.setBackgroundResource(R.drawable.basic_block);
            // k3 is left at 1 and the other seven are zeroed. A switch away and back therefore
            // begins a new count of one.
            Swipe.AssetSelectionFragmentWallpaper.k8 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k7 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k6 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k5 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k4 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k1 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k2 = 0;
        }
    }
}
