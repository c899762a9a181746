/*
 * Handles taps on the eighth of eight wallpaper buttons through a two-tap cycle, counted in the
 * static i8 on Swipe.AssetSelectionFragmentWallpaper. Each tap puts the stone label on Swipe.tvw,
 * stores 5 in Swipe.wallpaperSelection and gives Swipe.linearLayoutContainer the stone drawable.
 * The first tap marks this button active, and a second consecutive tap moves the pager to page 1.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageButton;

class WallpaperSlot8Listener implements View.OnClickListener {

    private final ImageButton wallpaperButton1;
    private final ImageButton wallpaperButton2;
    private final ImageButton wallpaperButton3;
    private final ImageButton wallpaperButton4;
    private final ImageButton wallpaperButton5;
    private final ImageButton wallpaperButton6;
    private final ImageButton wallpaperButton7;
    private final ImageButton wallpaperButton8;
    final Swipe.AssetSelectionFragmentWallpaper wallpaperFragment;

    WallpaperSlot8Listener(Swipe.AssetSelectionFragmentWallpaper wallpaperFragment, ImageButton wallpaperButton1, ImageButton wallpaperButton2, ImageButton wallpaperButton3, ImageButton wallpaperButton4, ImageButton wallpaperButton5, ImageButton wallpaperButton6, ImageButton wallpaperButton7, ImageButton wallpaperButton8) {
        this.wallpaperFragment = wallpaperFragment;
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
        // From 0, a first tap makes i8 equal 1 and highlights the button. The second makes it 2,
        // passes the test and resets to 0, so the third tap highlights again.
        Swipe.AssetSelectionFragmentWallpaper.i8 += 1;
        Swipe.tvw.setText(R.string.stone);
        // Because these run before the branch, the selection and background apply on both taps,
        // not only on the one that switches pages.
        Swipe.wallpaperSelection = 5;
        Swipe.linearLayoutContainer.setBackgroundResource(R.drawable.stone_wallpaper);
        if (Swipe.AssetSelectionFragmentWallpaper.i8 > 1) {
            Swipe.AssetSelectionFragmentWallpaper.i8 = 0;
            // Changes the page only. The pager adapter is not notified on this path.
            Swipe.mViewPager.setCurrentItem(1, true);
        } else {
            // All eight backgrounds are rewritten since no record of the previous highlight is
            // kept.
            wallpaperButton1.setBackgroundResource(R.drawable.basic_block);
            wallpaperButton2.setBackgroundResource(R.drawable.basic_block);
            wallpaperButton3.setBackgroundResource(R.drawable.basic_block);
            wallpaperButton4.setBackgroundResource(R.drawable.basic_block);
            wallpaperButton5.setBackgroundResource(R.drawable.basic_block);
            wallpaperButton6.setBackgroundResource(R.drawable.basic_block);
            wallpaperButton7.setBackgroundResource(R.drawable.basic_block);
            wallpaperButton8.setBackgroundResource(R.drawable.active_block);
            // Clearing the seven other counters makes a return to any of those slots begin again
            // from a first tap.
            Swipe.AssetSelectionFragmentWallpaper.i1 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i7 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i6 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i5 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i4 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i3 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i2 = 0;
        }
    }
}
