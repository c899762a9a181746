/*
 * Handles a tap on the stingraynatural skull entry. It writes that skull's big and small images,
 * name and selection index 4 into static fields of Asset_Selection, and increments j7. When j7 is
 * still 1 after the increment, it highlights the seventh of eight buttons, zeroes the other
 * counters and shows a toast. When it exceeds 1, it moves the pager to page 2 and resets j7.
 */
package com.mivavel.cubiculum.black;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * Besides the fragment, which is used only for the toast, the eight buttons are kept to be
 * repainted on a first tap.
 */
class StingrayNaturalSkullClickListener implements View.OnClickListener {
    final Asset_Selection.DummySectionFragment fragment;
    private final ImageButton button1;
    private final ImageButton button2;
    private final ImageButton button3;
    private final ImageButton button4;
    private final ImageButton button5;
    private final ImageButton button6;
    private final ImageButton button7;
    private final ImageButton button8;

    StingrayNaturalSkullClickListener(Asset_Selection.DummySectionFragment fragment, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, ImageButton imageButton4, ImageButton imageButton5, ImageButton imageButton6, ImageButton imageButton7, ImageButton imageButton8) {
        this.fragment = fragment;
        this.button1 = imageButton;
        this.button2 = imageButton2;
        this.button3 = imageButton3;
        this.button4 = imageButton4;
        this.button5 = imageButton5;
        this.button6 = imageButton6;
        this.button7 = imageButton7;
        this.button8 = imageButton8;
    }

    @Override
    public void onClick(View v) {
        // Example: j7 at 0 becomes 1, so the check fails and the highlight runs. A second straight
        // tap makes it 2, so the pager turns.
        Asset_Selection.DummySectionFragment.j7++;
        Asset_Selection.ibs.setImageResource(R.drawable.stingraynatural_big);
        Asset_Selection.tvs.setText(R.string.stingNat);
        Asset_Selection.skullSmallID = R.drawable.stingraynatural_small;
        Asset_Selection.skullID = R.drawable.stingraynatural_big;
        Asset_Selection.sNameID = R.string.stingNat;
        // These writes come before the branch, so the page-switching tap also leaves index 4 and
        // this skull's IDs stored.
        Asset_Selection.skullSelection = 4;
        // A second tap on the same item moves on to the next page
        if (Asset_Selection.DummySectionFragment.j7 > 1) {
            Asset_Selection.mViewPager.setCurrentItem(2, true);
            // j7 is zeroed before returning because the reset block below does not run on this
            // path.
            Asset_Selection.DummySectionFragment.j7 = 0;
            return;
        }
        this.button1.setBackgroundResource(R.drawable.basic_block);
        this.button2.setBackgroundResource(R.drawable.basic_block);
        this.button3.setBackgroundResource(R.drawable.basic_block);
        this.button4.setBackgroundResource(R.drawable.basic_block);
        this.button5.setBackgroundResource(R.drawable.basic_block);
        this.button6.setBackgroundResource(R.drawable.basic_block);
        // The seventh button is marked with active_block, and every other button gets basic_block,
        // so one highlight shows.
        this.button7.setBackgroundResource(R.drawable.active_block);
        this.button8.setBackgroundResource(R.drawable.basic_block);
        // j7 is not in this list, and the other seven counters go to 0 so none carries a pending
        // first tap.
        Asset_Selection.DummySectionFragment.j1 = 0;
        Asset_Selection.DummySectionFragment.j8 = 0;
        Asset_Selection.DummySectionFragment.j6 = 0;
        Asset_Selection.DummySectionFragment.j5 = 0;
        Asset_Selection.DummySectionFragment.j4 = 0;
        Asset_Selection.DummySectionFragment.j3 = 0;
        Asset_Selection.DummySectionFragment.j2 = 0;
        // The fragment must be attached here,
        // or this line throws.
        Toast.makeText(this.fragment.getActivity().getApplicationContext(), R.string.confirm_msg, Toast.LENGTH_LONG).show();
    }
}
