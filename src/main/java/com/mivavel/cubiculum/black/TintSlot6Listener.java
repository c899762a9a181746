/*
 * Handles a click on the sixth tint button. It shows the tint4th text and colour in Swipe.tvt and
 * stores 3 in Swipe.tintSelection. The static k6 is incremented on each click. When it goes past
 * 1, it is reset, the adapter is notified and the ViewPager scrolls to page 1. On a first click,
 * the sixth button alone gets active_block, and k1 to k5, k7 and k8 are zeroed so those slots
 * start counting again.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageButton;

class TintSlot6Listener implements View.OnClickListener {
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
     * After the fragment, the eight buttons must be given in row order. Swapped buttons would
     * highlight the wrong slot.
     */
    TintSlot6Listener(Swipe.AssetSelectionFragmentWallpaper fragment, ImageButton tintButton1,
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
        Swipe.AssetSelectionFragmentWallpaper.k6++;
        Swipe.tvt.setText(R.string.tint4th);
        // The next line reads textColorID to look up the colour, so this assignment must come
        // first.
        Swipe.textColorID = R.color.tint4th;
        // The value 3 is what this slot leaves in the shared Swipe.tintSelection.
        Swipe.tintSelection = 3;
        Swipe.tvt.setTextColor(fragment.getResources().getColor(Swipe.textColorID));
        // A second click on the same button moves on to the next page
        if (Swipe.AssetSelectionFragmentWallpaper.k6 > 1) {
            Swipe.AssetSelectionFragmentWallpaper.k6 = 0;
            // The notification runs only on the repeat click, so the pager checks its pages again
            // before it moves to index 1.
            Swipe.mSectionsPagerAdapter.notifyDataSetChanged();
            Swipe.mViewPager.setCurrentItem(1, true);
        } else {
            tintButton1.setBackgroundResource(R.drawable.basic_block);
            tintButton2.setBackgroundResource(R.drawable.basic_block);
            tintButton3.setBackgroundResource(R.drawable.basic_block);
            tintButton4.setBackgroundResource(R.drawable.basic_block);
            tintButton5.setBackgroundResource(R.drawable.basic_block);
            tintButton6.setBackgroundResource(R.drawable.active_block);
            tintButton7.setBackgroundResource(R.drawable.basic_block);
            tintButton8.setBackgroundResource(R.drawable.basic_block);
            // The other seven values are zeroed and k6 stays at 1. For example, clicking slot 6,
            // then slot 1, then slot 6 again needs one more click on slot 6 to change page.
            Swipe.AssetSelectionFragmentWallpaper.k8 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k7 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k1 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k5 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k4 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k3 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k2 = 0;
        }
    }
}
