/*
 * Handles a click on the eighth button of the skull row. It swaps the image in Swipe.ibs and the
 * text in Swipe.tvs, plays the fade and slide animations, and writes 7 to Swipe.skullSelection.
 * All of this state is static, in Swipe and Swipe.AssetSelectionFragmentWallpaper, so j8 keeps its
 * value from one click to the next. The first click highlights this button and zeroes j1 to j7. A
 * repeat click, with no other slot clicked in between, scrolls the ViewPager to page 1.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

class SkullSlot8Listener implements View.OnClickListener {
    private final ImageButton skullButton1;
    private final ImageButton skullButton2;
    private final ImageButton skullButton3;
    private final ImageButton skullButton4;
    private final ImageButton skullButton5;
    private final ImageButton skullButton6;
    private final ImageButton skullButton7;
    private final ImageButton skullButton8;
    private final Animation fadeOut;
    private final RelativeLayout skullContainer;
    private final Animation animationToRight;
    private final Animation fadeIn;
    private final Animation animationToLeft;
    final Swipe.AssetSelectionFragmentWallpaper fragment;

    /**
     * All arguments after the fragment come in runs of the same type, so callers must keep this
     * exact order: fragment, fadeOut, container, animationToRight, fadeIn, animationToLeft, then
     * buttons 1 to 8. Swapped buttons would compile and silently highlight the wrong slot.
     */
    SkullSlot8Listener(Swipe.AssetSelectionFragmentWallpaper fragment, Animation fadeOut, RelativeLayout skullContainer,
                            Animation animationToRight, Animation fadeIn,
                            Animation animationToLeft, ImageButton skullButton1, ImageButton skullButton2,
                            ImageButton skullButton3, ImageButton skullButton4, ImageButton skullButton5,
                            ImageButton skullButton6, ImageButton skullButton7, ImageButton skullButton8) {
        this.fragment = fragment;
        this.fadeOut = fadeOut;
        this.skullContainer = skullContainer;
        this.animationToRight = animationToRight;
        this.fadeIn = fadeIn;
        this.animationToLeft = animationToLeft;
        this.skullButton1 = skullButton1;
        this.skullButton2 = skullButton2;
        this.skullButton3 = skullButton3;
        this.skullButton4 = skullButton4;
        this.skullButton5 = skullButton5;
        this.skullButton6 = skullButton6;
        this.skullButton7 = skullButton7;
        this.skullButton8 = skullButton8;
    }

    @Override
    public void onClick(View v) {
        // Trace from 0: the first click makes j8 1 and takes the else branch. The second click
        // makes it 2, so it goes back to 0 and the pager moves. If another listener zeroes j8
        // between the two clicks, the count starts over.
        Swipe.AssetSelectionFragmentWallpaper.j8++;
        Swipe.ibs.startAnimation(fadeOut);
        skullContainer.startAnimation(animationToRight);
        Swipe.ibs.setImageResource(R.drawable.stone2_big);
        Swipe.ibs.startAnimation(fadeIn);
        Swipe.tvs.setText(R.string.stoneS);
        skullContainer.startAnimation(animationToLeft);
        // This runs before the branch, so the image, the text and skullSelection change on the
        // first click and on the repeat click alike.
        Swipe.skullSelection = 7;
        // A second click on the same button moves on to the next page
        if (Swipe.AssetSelectionFragmentWallpaper.j8 > 1) {
            Swipe.AssetSelectionFragmentWallpaper.j8 = 0;
            Swipe.mViewPager.setCurrentItem(1, true);
        } else {
            skullButton1.setBackgroundResource(R.drawable.basic_block);
            skullButton2.setBackgroundResource(R.drawable.basic_block);
            skullButton3.setBackgroundResource(R.drawable.basic_block);
            skullButton4.setBackgroundResource(R.drawable.basic_block);
            skullButton5.setBackgroundResource(R.drawable.basic_block);
            skullButton6.setBackgroundResource(R.drawable.basic_block);
            skullButton7.setBackgroundResource(R.drawable.basic_block);
            // This button is the one set to active_block, and the other seven go back to
            // basic_block. The repeat branch leaves every background as it is.
            skullButton8.setBackgroundResource(R.drawable.active_block);
            // Every value from j1 to j7 is zeroed, but j8 stays at 1, so the next click on this
            // button is the one that changes page.
            Swipe.AssetSelectionFragmentWallpaper.j1 = 0;
            Swipe.AssetSelectionFragmentWallpaper.j7 = 0;
            Swipe.AssetSelectionFragmentWallpaper.j6 = 0;
            Swipe.AssetSelectionFragmentWallpaper.j5 = 0;
            Swipe.AssetSelectionFragmentWallpaper.j4 = 0;
            Swipe.AssetSelectionFragmentWallpaper.j3 = 0;
            Swipe.AssetSelectionFragmentWallpaper.j2 = 0;
        }
    }
}
