/*
 * Handles taps on the seventh of eight tint buttons using a two-tap scheme, counted in the static
 * k7 on Swipe.AssetSelectionFragmentWallpaper. Every tap stores the tint6th label and color in
 * Swipe's shared fields and sets Swipe.tintSelection to 2. A first tap highlights this button, and
 * a second tap in a row refreshes the pager adapter and scrolls to page 1.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageButton;

class TintSlot7Listener implements View.OnClickListener {

    private final ImageButton tintButton1;
    private final ImageButton tintButton2;
    private final ImageButton tintButton3;
    private final ImageButton tintButton4;
    private final ImageButton tintButton5;
    private final ImageButton tintButton6;
    private final ImageButton tintButton7;
    private final ImageButton tintButton8;
    /**
     * Only its Resources are used, to turn Swipe.textColorID into a color.
     */
    final Swipe.AssetSelectionFragmentWallpaper wallpaperFragment;

    TintSlot7Listener(Swipe.AssetSelectionFragmentWallpaper wallpaperFragment, ImageButton tintButton1, ImageButton tintButton2, ImageButton tintButton3, ImageButton tintButton4, ImageButton tintButton5, ImageButton tintButton6, ImageButton tintButton7, ImageButton tintButton8) {
        this.wallpaperFragment = wallpaperFragment;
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
        // Counts consecutive taps. From 0, a first tap gives 1 and takes the highlight branch. A
        // second tap gives 2, passes the test below and is reset to 0, so a third tap highlights
        // again.
        Swipe.AssetSelectionFragmentWallpaper.k7 += 1;
        Swipe.tvt.setText(R.string.tint6th);
        Swipe.textColorID = R.color.tint6th;
        Swipe.tintSelection = 2;
        // Reads Swipe.textColorID, so it has to come after that field is set. It runs on both
        // taps, so the label is updated before any page switch.
        Swipe.tvt.setTextColor(wallpaperFragment.getResources().getColor(Swipe.textColorID));
        if (Swipe.AssetSelectionFragmentWallpaper.k7 > 1) {
            Swipe.AssetSelectionFragmentWallpaper.k7 = 0;
            // Finally, data has changed, notify the pager
            Swipe.mSectionsPagerAdapter.notifyDataSetChanged();
            Swipe.mViewPager.setCurrentItem(1, true);
        } else {
            // All eight backgrounds are rewritten because this listener does not track which
            // button was active before.
            tintButton1.setBackgroundResource(R.drawable.basic_block);
            tintButton2.setBackgroundResource(R.drawable.basic_block);
            tintButton3.setBackgroundResource(R.drawable.basic_block);
            tintButton4.setBackgroundResource(R.drawable.basic_block);
            tintButton5.setBackgroundResource(R.drawable.basic_block);
            tintButton6.setBackgroundResource(R.drawable.basic_block);
            tintButton7.setBackgroundResource(R.drawable.active_block);
            tintButton8.setBackgroundResource(R.drawable.basic_block);
            // Zeroing the other seven counters means a later tap on any of those slots counts as a
            // first tap there, not a second.
            Swipe.AssetSelectionFragmentWallpaper.k8 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k1 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k6 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k5 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k4 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k3 = 0;
            Swipe.AssetSelectionFragmentWallpaper.k2 = 0;
        }
    }
}
