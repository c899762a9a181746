/*
 * Handles a click on the first tint button. It sets the text and colour of Swipe.tvt, stores
 * R.color.tint1st in Swipe.textColorID and stores 0 in Swipe.tintSelection. On the first click it
 * highlights this button. On a repeat click it refreshes the pager adapter and scrolls to page 1.
 * The repeat is detected through the static k1, which other tint listeners, such as
 * TintSlot2Listener, reset to 0 when their own slot is chosen.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageButton;

class TintSlot1Listener implements View.OnClickListener {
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
     * Buttons 1 to 8 must be passed in row order. The fragment is used only to look up colour
     * resources.
     */
    TintSlot1Listener(Swipe.AssetSelectionFragmentWallpaper fragment, ImageButton tintButton1, ImageButton tintButton2,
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
        Swipe.AssetSelectionFragmentWallpaper.k1++;
        Swipe.tvt.setText(R.string.tint1st);
        // textColorID must be set before the next line, which reads it back and turns it into a
        // colour value through the fragment's Resources.
        Swipe.textColorID = R.color.tint1st;
        Swipe.tintSelection = 0;
        Swipe.tvt.setTextColor(fragment.getResources().getColor(Swipe.textColorID));
        // A second click on the same button moves on to the next page
        if (Swipe.AssetSelectionFragmentWallpaper.k1 > 1) {
            Swipe.AssetSelectionFragmentWallpaper.k1 = 0;
            // The adapter is notified before setCurrentItem, so the ViewPager checks its pages
            // again before it scrolls to index 1.
            Swipe.mSectionsPagerAdapter.notifyDataSetChanged();
            Swipe.mViewPager.setCurrentItem(1, true);
        } else {
            // Only the first button gets active_block. The repeat branch above leaves the
            // backgrounds unchanged.
            tintButton1.setBackgroundResource(R.drawable.active_block);
            tintButton2.setBackgroundResource(R.drawable.basic_block);
            tintButton3.setBackgroundResource(R.drawable.basic_block);
            tintButton4.setBackgroundResource(R.drawable.basic_block);
            tintButton5.setBackgroundResource(R.drawable.basic_block);
            tintButton6.setBackgroundResource(R.drawable.basic_block);
            tintButton7.setBackgroundResource(R.drawable.basic_block);
            tintButton8.setBackgroundResource(R.drawable.basic_block);
            // The other seven values are zeroed and k1 stays at 1. For example, clicking slot 1,
            // then slot 2, then slot 1 again leaves k1 at 1 and does not change page.
            Swipe.AssetSelectionFragmentWallpaper.k8 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k7 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k6 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k5 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k4 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k3 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k2 = 0;
        }
    }
}
