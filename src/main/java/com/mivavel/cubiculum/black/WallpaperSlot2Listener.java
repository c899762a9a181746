/*
 * Handles a click on the second wallpaper button. It sets Swipe.tvw to the glass text, stores 6 in
 * Swipe.wallpaperSelection and sets glass1_wallpaper as the background of
 * Swipe.linearLayoutContainer. The static i2 is incremented on each click. When it goes past 1, it
 * is reset and the ViewPager scrolls to page 1; unlike the tint listeners, there is no adapter
 * refresh first. On a first click, this button is highlighted and i1 and i3 to i8 are zeroed.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageButton;

class WallpaperSlot2Listener implements View.OnClickListener {
    private final ImageButton wallpaperButton1;
    private final ImageButton wallpaperButton2;
    private final ImageButton wallpaperButton3;
    private final ImageButton wallpaperButton4;
    private final ImageButton wallpaperButton5;
    private final ImageButton wallpaperButton6;
    private final ImageButton wallpaperButton7;
    private final ImageButton wallpaperButton8;
    final Swipe.AssetSelectionFragmentWallpaper fragment;

    /**
     * The fragment comes first, then the eight buttons in row order. Swapped buttons compile
     * without error but highlight the wrong slot.
     */
    WallpaperSlot2Listener(Swipe.AssetSelectionFragmentWallpaper fragment, ImageButton wallpaperButton1,
                                ImageButton wallpaperButton2, ImageButton wallpaperButton3,
                                ImageButton wallpaperButton4, ImageButton wallpaperButton5,
                                ImageButton wallpaperButton6, ImageButton wallpaperButton7,
                                ImageButton wallpaperButton8) {
        this.fragment = fragment;
        this.wallpaperButton1 = wallpaperButton1;
        this.wallpaperButton2 = wallpaperButton2;
        this.wallpaperButton3 = wallpaperButton3;
        this.wallpaperButton4 = wallpaperButton4;
        this.wallpaperButton5 = wallpaperButton5;
        this.wallpaperButton6 = wallpaperButton6;
        this.wallpaperButton7 = wallpaperButton7;
        this.wallpaperButton8 = wallpaperButton8;
    }

    @Override
    public void onClick(View v) {
        // Trace from 0: the first click makes i2 1, so the else branch highlights the button. The
        // second click makes it 2, so i2 is reset and the pager moves to index 1.
        Swipe.AssetSelectionFragmentWallpaper.i2++;
        Swipe.tvw.setText(R.string.glass);
        // The value 6 is stored for this slot, so wallpaperSelection does not follow the button's
        // position in the row.
        Swipe.wallpaperSelection = 6;
        // The background is applied before the branch, so the wallpaper changes on both the first
        // and the repeat click.
        Swipe.linearLayoutContainer.setBackgroundResource(R.drawable.glass1_wallpaper);
        // A second click on the same button moves on to the next page
        if (Swipe.AssetSelectionFragmentWallpaper.i2 > 1) {
            Swipe.AssetSelectionFragmentWallpaper.i2 = 0;
            // setCurrentItem with true scrolls smoothly to index 1. The button backgrounds are
            // left as the first click set them.
            Swipe.mViewPager.setCurrentItem(1, true);
        } else {
            wallpaperButton1.setBackgroundResource(R.drawable.basic_block);
            // Only this button gets active_block, and the other seven go back to basic_block.
            wallpaperButton2.setBackgroundResource(R.drawable.active_block);
            wallpaperButton3.setBackgroundResource(R.drawable.basic_block);
            wallpaperButton4.setBackgroundResource(R.drawable.basic_block);
            wallpaperButton5.setBackgroundResource(R.drawable.basic_block);
            wallpaperButton6.setBackgroundResource(R.drawable.basic_block);
            wallpaperButton7.setBackgroundResource(R.drawable.basic_block);
            wallpaperButton8.setBackgroundResource(R.drawable.basic_block);
            // Every value except i2 is zeroed, so after another wallpaper slot is chosen this one
            // again needs two clicks to change page.
            Swipe.AssetSelectionFragmentWallpaper.i8 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i7 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i6 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i5 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i4 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i3 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i1 = 0;
        }
    }
}
