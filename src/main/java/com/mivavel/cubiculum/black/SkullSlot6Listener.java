/*
 * Handles a click on the sixth skull slot by showing the ostrich skull image and caption,
 * animating the skull container and setting Swipe.skullSelection to 6. Like the sibling slot
 * listeners, it relies on static fields of Swipe and Swipe.AssetSelectionFragmentWallpaper,
 * including the shared j counters. The first click highlights slot 6 and zeroes the other
 * counters. A following click on the same slot resets j6 and scrolls the pager to page 1.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

//Ostrich skull
class SkullSlot6Listener implements View.OnClickListener
{

    private final Animation fadeOut;
    private final RelativeLayout skullContainer;
    private final Animation animationToRight;
    private final Animation fadeIn;
    private final Animation animationToLeft;
    /**
     * The eight buttons form the slot row, and field order matches constructor argument order. The
     * sixth button is the one highlighted by this listener.
     */
    private final ImageButton skullSlotButton1;
    private final ImageButton skullSlotButton2;
    private final ImageButton skullSlotButton3;
    private final ImageButton skullSlotButton4;
    private final ImageButton skullSlotButton5;
    private final ImageButton skullSlotButton6;
    private final ImageButton skullSlotButton7;
    private final ImageButton skullSlotButton8;

    SkullSlot6Listener(Swipe.AssetSelectionFragmentWallpaper fragment, Animation fadeOutAnimation, RelativeLayout container, Animation toRightAnimation, Animation fadeInAnimation, Animation toLeftAnimation, ImageButton button1, ImageButton button2, ImageButton button3, ImageButton button4, ImageButton button5, ImageButton button6, ImageButton button7, ImageButton button8)
    {
        fadeOut = fadeOutAnimation;
        skullContainer = container;
        animationToRight = toRightAnimation;
        fadeIn = fadeInAnimation;
        animationToLeft = toLeftAnimation;
        skullSlotButton1 = button1;
        skullSlotButton2 = button2;
        skullSlotButton3 = button3;
        skullSlotButton4 = button4;
        skullSlotButton5 = button5;
        skullSlotButton6 = button6;
        skullSlotButton7 = button7;
        skullSlotButton8 = button8;
    }

    @Override
    public void onClick(View v)
    {
        // Worked case: starting from j6 = 0, a click yields 1, which highlights the slot. A second
        // click yields 2, so the first branch resets j6 and switches pages.
        Swipe.AssetSelectionFragmentWallpaper.j6++;
        Swipe.ibs.startAnimation(this.fadeOut);
        this.skullContainer.startAnimation(this.animationToRight);
        Swipe.ibs.setImageResource(R.drawable.ostrich_big);
        Swipe.ibs.startAnimation(this.fadeIn);
        Swipe.tvs.setText(R.string.ostS);
        this.skullContainer.startAnimation(this.animationToLeft);
        // The value 6 is stored on every click, so it remains set even when the click moves the
        // pager.
        Swipe.skullSelection = 6;
        if (Swipe.AssetSelectionFragmentWallpaper.j6 > 1)
        {
            Swipe.AssetSelectionFragmentWallpaper.j6 = 0;
            Swipe.mViewPager.setCurrentItem(1,true);
        }
        else
        {
            this.skullSlotButton1.setBackgroundResource(R.drawable.basic_block);
            this.skullSlotButton2.setBackgroundResource(R.drawable.basic_block);
            this.skullSlotButton3.setBackgroundResource(R.drawable.basic_block);
            this.skullSlotButton4.setBackgroundResource(R.drawable.basic_block);
            this.skullSlotButton5.setBackgroundResource(R.drawable.basic_block);
            // This is the only button set to active_block. The rest become basic_block so earlier
            // highlights are cleared.
            this.skullSlotButton6.setBackgroundResource(R.drawable.active_block);
            this.skullSlotButton7.setBackgroundResource(R.drawable.basic_block);
            this.skullSlotButton8.setBackgroundResource(R.drawable.basic_block);
            // Clearing the other seven counters means pressing a different slot next always starts
            // that slot fresh at a first click.
            Swipe.AssetSelectionFragmentWallpaper.j1 = 0;
            Swipe.AssetSelectionFragmentWallpaper.j7 = 0;
            Swipe.AssetSelectionFragmentWallpaper.j8 = 0;
            Swipe.AssetSelectionFragmentWallpaper.j5 = 0;
            Swipe.AssetSelectionFragmentWallpaper.j4 = 0;
            Swipe.AssetSelectionFragmentWallpaper.j3 = 0;
            Swipe.AssetSelectionFragmentWallpaper.j2 = 0;
        }
    }
}
