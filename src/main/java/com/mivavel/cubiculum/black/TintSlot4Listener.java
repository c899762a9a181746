/*
 * Handles a click on the fourth tint button. It shows the tint5th text and colour in Swipe.tvt and
 * stores 1 in Swipe.tintSelection. The static k4 is incremented on each click. When it goes past
 * 1, it is reset, the pager adapter is notified and the ViewPager scrolls to page 1. On a first
 * click, the fourth button gets the active background, the rest get the basic one, and k1 to k3
 * and k5 to k8 are zeroed.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageButton;

class TintSlot4Listener implements View.OnClickListener {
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
     * Button arguments are matched by position, so callers must keep the fragment first and then
     * buttons 1 to 8.
     */
    TintSlot4Listener(Swipe.AssetSelectionFragmentWallpaper fragment, ImageButton tintButton1,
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
        Swipe.AssetSelectionFragmentWallpaper.k4++;
        Swipe.tvt.setText(R.string.tint5th);
        // Setting textColorID before setTextColor matters because the next line resolves the
        // colour from this field.
        Swipe.textColorID = R.color.tint5th;
        // The value 1 is stored for this slot, so it does not follow the slot's position in the
        // row.
        Swipe.tintSelection = 1;
        Swipe.tvt.setTextColor(fragment.getResources().getColor(Swipe.textColorID));
        // A second click on the same button moves on to the next page
        if (Swipe.AssetSelectionFragmentWallpaper.k4 > 1) {
            Swipe.AssetSelectionFragmentWallpaper.k4 = 0;
            // The refresh comes before setCurrentItem, so the pager checks its pages again before
            // it moves.
            Swipe.mSectionsPagerAdapter.notifyDataSetChanged();
            Swipe.mViewPager.setCurrentItem(1, true);
        } else {
            tintButton1.setBackgroundResource(R.drawable.basic_block);
            tintButton2.setBackgroundResource(R.drawable.basic_block);
            tintButton3.setBackgroundResource(R.drawable.basic_block);
            tintButton4.setBackgroundResource(R.drawable.active_block);
            tintButton5.setBackgroundResource(R.drawable.basic_block);
            tintButton6.setBackgroundResource(R.drawable.basic_block);
            tintButton7.setBackgroundResource(R.drawable.basic_block);
            tintButton8.setBackgroundResource(R.drawable.basic_block);
            // Only k4 keeps its value. The other seven are zeroed, so this click cancels any
            // half-finished double click on another slot.
            Swipe.AssetSelectionFragmentWallpaper.k8 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k7 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k6 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k5 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k1 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k3 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k2 = 0;
        }
    }
}
