/*
 * Drives the look picker on its two entry paths and checks where each choice ends up. On the
 * new-user path (type "non") a wallpaper, skull and tint are picked page by page. Update then goes
 * to the log-in screen, and the choices are kept as resource ids in the Saved preference store,
 * which Swipe then reads. On the profile path the screen opens on a given page with the choices
 * passed as numbers. Update returns to Swipe, and the choices are kept as numbers in the C store.
 * Each test calls service() first so the screens have an IMService to bind, and reads the screen's
 * static views directly.
 */
package com.mivavel.cubiculum.black;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.mivavel.cubiculum.black.utils.C;
import com.mivavel.cubiculum.black.utils.Saved;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AssetSelectionTest extends AppTest {

    /** Lets the pager's smooth scroll to the summary page run, as a drawn frame would. */
    private static void showSummary() {
        // Idling the looper for a second runs the pager's queued scroll work, and computeScroll
        // then does the step a drawn frame would, so the summary views are settled before they are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Asset_Selection.mViewPager.computeScroll();
    }

    /** One tap chooses, names, marks and toasts; a second tap in a row turns the page. */
    private void pick(Asset_Selection screen, int id, String name, int page) {
        View slot = screen.findViewById(id);
        // Resetting first makes sure the toast read below is the one this tap raised, not one left
        // from an earlier pick.
        ShadowToast.reset();
        slot.performClick();
        // The chosen name may land in any of the three text views, so they are joined and searched
        // together.
        assertTrue((Asset_Selection.tvw.getText() + " " + Asset_Selection.tvs.getText() + " "
                + Asset_Selection.tvt.getText()).contains(name));
        assertEquals(R.drawable.active_block, backgroundId(slot));
        assertEquals(app.getString(R.string.confirm_msg), ShadowToast.getTextOfLatestToast());
        // Tapping the same slot a second time turns the page; callers expect 1, 2 and 3 after the
        // wallpaper, skull and tint picks.
        slot.performClick();
        idle();
        assertEquals(page, Asset_Selection.mViewPager.getCurrentItem());
    }

    @Test
    public void aNewUserPicksALookUpdateGoesToTheLoginAndSwipeShowsIt() {
        service();
        Intent start = new Intent(app, Asset_Selection.class).putExtra("type", "non");
        ActivityController<Asset_Selection> controller =
                Robolectric.buildActivity(Asset_Selection.class, start).setup();
        Asset_Selection screen = controller.get();
        idle();
        pick(screen, R.id.imageHippo, "Hippo", 1);
        // Choosing the hippo leaves the other slots, such as the elephant, on the plain block
        // background.
        assertEquals(R.drawable.basic_block, backgroundId(screen.findViewById(R.id.imageEle)));
        pick(screen, R.id.skullStingray, "Stingray Natural", 2);
        // The slot with id tint3rd is expected to read "Tint 8", to show tint5 on the summary and
        // to save the tint8th colour.
        pick(screen, R.id.tint3rd, "Tint 8", 3);

        showSummary();
        assertEquals(R.drawable.hippo_small, resId(Asset_Selection.wallView));
        assertEquals(R.drawable.stingraynatural_small, resId(Asset_Selection.skullView));
        assertEquals(R.drawable.tint5, resId(Asset_Selection.tintView));

        screen.findViewById(R.id.UpdateButton).performClick();
        idle();
        assertEquals(UserAuthentication.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Pausing is what writes the choices; on this path they go to the Saved store as drawable
        // and colour resource ids.
        controller.pause();
        SharedPreferences saved = app.getSharedPreferences(Saved.APPCONSTANTS.SHARED_PREF_NAME,
                Context.MODE_PRIVATE);
        assertEquals(R.drawable.hippo_wallpaper, saved.getInt(Saved.KEYS.SELECTED_WALLPAPER, 0));
        assertEquals(R.drawable.stingraynatural_small, saved.getInt(Saved.KEYS.SELECTED_SKULL, 0));
        assertEquals(R.color.tint8th, saved.getInt(Saved.KEYS.SELECTED_TINT, 0));

        Robolectric.setupActivity(Swipe.class);
        assertEquals(R.drawable.hippo_wallpaper, backgroundId(Swipe.linearLayoutContainer));
        // Swipe shows the big drawable of the skull that was saved as its small one.
        assertEquals(R.drawable.stingraynatural_big, resId(Swipe.ibs));
        assertEquals(app.getResources().getColor(R.color.tint8th), Swipe.tvw.getCurrentTextColor());

        // Opened again, it shows that look and keeps it when left without a tap.
        Robolectric.buildActivity(Asset_Selection.class, start).setup().pause();
        assertEquals(R.drawable.hippo_wallpaper, backgroundId(Asset_Selection.ll));
        assertEquals(R.drawable.hippo_wallpaper, saved.getInt(Saved.KEYS.SELECTED_WALLPAPER, 0));
        assertEquals(R.color.tint8th, saved.getInt(Saved.KEYS.SELECTED_TINT, 0));
    }

    @Test
    public void fromTheProfileItOpensOnThePageWithTheChoicesAndUpdateGoesToSwipe() {
        service();
        Intent start = new Intent(app, Asset_Selection.class).putExtra("type", "fromProfile")
                .putExtra("page", 2).putExtra("wall", 6).putExtra("skull", 3).putExtra("tint", 4);
        ActivityController<Asset_Selection> controller =
                Robolectric.buildActivity(Asset_Selection.class, start).setup();
        Asset_Selection screen = controller.get();
        idle();
        // The intent's numbers choose the page and the starting look: wall 6 gives glass1, skull 3
        // the red skull and tint 4 the tint3rd colour.
        assertEquals(2, Asset_Selection.mViewPager.getCurrentItem());
        assertEquals(R.drawable.glass1_wallpaper, backgroundId(Asset_Selection.ll));
        assertEquals(R.drawable.colorred_big, resId(Asset_Selection.ibs));
        assertEquals(app.getResources().getColor(R.color.tint3rd), Asset_Selection.tvw.getCurrentTextColor());

        // Only the tint changes here; the slot with id tint8th is labelled "Tint 7".
        pick(screen, R.id.tint8th, "Tint 7", 3);
        showSummary();
        screen.findViewById(R.id.UpdateButton).performClick();
        idle();
        assertEquals(Swipe.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // On this path pausing writes numbers to the C store, not resource ids, and -1 as the
        // default makes a missing key fail: wall and skull keep 6 and 3 from the intent, and the
        // new tint is 7.
        controller.pause();
        SharedPreferences saved = app.getSharedPreferences(C.APPCONSTANTS.SHARED_PREF_NAME,
                Context.MODE_PRIVATE);
        assertEquals(6, saved.getInt(C.KEYS.KEY_WALLPAPER_SELECTION, -1));
        assertEquals(3, saved.getInt(C.KEYS.KEY_SKULL_SELECTION, -1));
        assertEquals(7, saved.getInt(C.KEYS.KEY_TINT_SELECTION, -1));

        Robolectric.setupActivity(Swipe.class);
        // Swipe turns the saved tint number 7 into the tint7th colour.
        assertEquals(app.getResources().getColor(R.color.tint7th), Swipe.tvw.getCurrentTextColor());
        assertEquals(R.drawable.colorred_big, resId(Swipe.ibs));
    }
}
