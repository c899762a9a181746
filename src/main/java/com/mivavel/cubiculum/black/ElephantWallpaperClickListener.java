package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Tap handler for the elephant wallpaper tile. It holds all eight tiles so that one tap can
 * repaint the whole row.
 */
class ElephantWallpaperClickListener implements View.OnClickListener {
    final Asset_Selection.DummySectionFragment this$0;
    private final ImageView val$block1;
    private final ImageView val$block2;
    private final ImageView val$block3;
    private final ImageView val$block4;
    private final ImageView val$block5;
    private final ImageView val$block6;
    private final ImageView val$block7;
    private final ImageView val$block8;

    ElephantWallpaperClickListener(Asset_Selection.DummySectionFragment this$0, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8) {
        this.this$0 = this$0;
        this.val$block1 = imageView;
        this.val$block2 = imageView2;
        this.val$block3 = imageView3;
        this.val$block4 = imageView4;
        this.val$block5 = imageView5;
        this.val$block6 = imageView6;
        this.val$block7 = imageView7;
        this.val$block8 = imageView8;
    }

    /**
     * The first tap selects the elephant and highlights tile 1. A second tap in a row moves the
     * pager on instead.
     */
    @Override
    public void onClick(View v) {
        // i1 stays at 1 after a first tap, so the next tap on this tile takes the branch below.
        Asset_Selection.DummySectionFragment.i1++;
        // The selection is written before the branch, so the tap that moves the pager on also
        // leaves the elephant chosen.
        Asset_Selection.tvw.setText(R.string.ele);
        Asset_Selection.wallpaperSmallID = R.drawable.elephant_small;
        Asset_Selection.wNameID = R.string.ele;
        Asset_Selection.wallpaperID = R.drawable.elephant_wallpaper;
        Asset_Selection.wallpaperSelection = 3;
        Asset_Selection.ll.setBackgroundResource(R.drawable.elephant_wallpaper);
        // A second tap on the same item moves on to the next page
        if (Asset_Selection.DummySectionFragment.i1 > 1) {
            // This jumps to pager page 1 with a smooth scroll and clears i1 so counting restarts.
            // The early return skips the repaint and the toast.
            Asset_Selection.mViewPager.setCurrentItem(1, true);
            Asset_Selection.DummySectionFragment.i1 = 0;
            return;
        }
        // Only tile 1 gets active_block, and the other seven go back to basic_block.
        this.val$block1.setBackgroundResource(R.drawable.active_block);
        this.val$block2.setBackgroundResource(R.drawable.basic_block);
        this.val$block3.setBackgroundResource(R.drawable.basic_block);
        this.val$block4.setBackgroundResource(R.drawable.basic_block);
        this.val$block5.setBackgroundResource(R.drawable.basic_block);
        this.val$block6.setBackgroundResource(R.drawable.basic_block);
        this.val$block7.setBackgroundResource(R.drawable.basic_block);
        this.val$block8.setBackgroundResource(R.drawable.basic_block);
        // Zeroing the other counters makes a later tap on another tile count as that tile's first
        // tap.
        Asset_Selection.DummySectionFragment.i8 = 0;
        Asset_Selection.DummySectionFragment.i7 = 0;
        Asset_Selection.DummySectionFragment.i6 = 0;
        Asset_Selection.DummySectionFragment.i5 = 0;
        Asset_Selection.DummySectionFragment.i4 = 0;
        Asset_Selection.DummySectionFragment.i3 = 0;
        Asset_Selection.DummySectionFragment.i2 = 0;
        // Duration 1 is Toast.LENGTH_LONG. The fragment must be attached to an Asset_Selection,
        // otherwise this line throws.
        Toast.makeText(((Asset_Selection) this.this$0.getActivity()).getApplicationContext(), R.string.confirm_msg, 1).show();
    }
}
