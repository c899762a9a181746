/*
 * Handles a click on the first wallpaper slot by setting the elephant caption, writing 3 to
 * Swipe.wallpaperSelection and using the elephant image as the background of
 * Swipe.linearLayoutContainer. It uses its own i counters on Swipe.AssetSelectionFragmentWallpaper
 * and leaves the skull listeners' j counters alone. A first click highlights slot 1. A repeat
 * click resets i1 and scrolls the pager to page 1.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageButton;

//Elephant wallpaper
class WallpaperSlot1Listener implements View.OnClickListener
{

    private final ImageButton slotButton1;
    private final ImageButton slotButton2;
    private final ImageButton slotButton3;
    private final ImageButton slotButton4;
    private final ImageButton slotButton5;
    private final ImageButton slotButton6;
    private final ImageButton slotButton7;
    private final ImageButton slotButton8;

    WallpaperSlot1Listener(Swipe.AssetSelectionFragmentWallpaper fragment, ImageButton button1, ImageButton button2, ImageButton button3, ImageButton button4, ImageButton button5, ImageButton button6, ImageButton button7, ImageButton button8)
    {
        slotButton1 = button1;
        slotButton2 = button2;
        slotButton3 = button3;
        slotButton4 = button4;
        slotButton5 = button5;
        slotButton6 = button6;
        slotButton7 = button7;
        slotButton8 = button8;
    }

    @Override
    public void onClick(View v)
    {
        // Starting from 0, the first click makes i1 equal 1, and a repeat makes it 2, which passes
        // the > 1 check.
        Swipe.AssetSelectionFragmentWallpaper.i1++;
        Swipe.tvw.setText(R.string.ele);
        Swipe.wallpaperSelection = 3;
        // Unlike the skull listeners, this listener starts no animation. The background changes
        // immediately on every click, before the branch.
        Swipe.linearLayoutContainer.setBackgroundResource(R.drawable.elephant_wallpaper);
        if (Swipe.AssetSelectionFragmentWallpaper.i1 > 1)
        {
            Swipe.AssetSelectionFragmentWallpaper.i1 = 0;
            Swipe.mViewPager.setCurrentItem(1,true);
        }
        else
        {
            // The first button is set active and the other seven basic, so only the elephant slot
            // shows as chosen.
            this.slotButton1.setBackgroundResource(R.drawable.active_block);
            this.slotButton2.setBackgroundResource(R.drawable.basic_block);
            this.slotButton3.setBackgroundResource(R.drawable.basic_block);
            this.slotButton4.setBackgroundResource(R.drawable.basic_block);
            this.slotButton5.setBackgroundResource(R.drawable.basic_block);
            this.slotButton6.setBackgroundResource(R.drawable.basic_block);
            this.slotButton7.setBackgroundResource(R.drawable.basic_block);
            this.slotButton8.setBackgroundResource(R.drawable.basic_block);
            // Zeroing i2 to i8 while i1 stays at 1 means a following click on this slot moves the
            // pager, and a click on another slot counts as a first click there.
            Swipe.AssetSelectionFragmentWallpaper.i8 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i7 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i6 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i5 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i4 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i3 = 0;
            Swipe.AssetSelectionFragmentWallpaper.i2 = 0;
        }
    }
}
