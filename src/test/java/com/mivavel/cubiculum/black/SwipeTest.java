/*
 * Drives the Swipe activity under Robolectric, with users logged in through IMService or
 * SocketOperator. It covers the friends list with its taps and long presses, the options menu, the
 * look page's wallpaper, skull and tint choices, and the picks made on the Profile_ screens.
 * Assertions read static fields of Swipe, such as mViewPager, tvw, tvs, tvt, ibs and
 * linearLayoutContainer, instead of the activity instance. They therefore see whatever the most
 * recently set-up Swipe put there.
 */
package com.mivavel.cubiculum.black;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavel.cubiculum.black.service.IMService;
import com.mivavel.cubiculum.black.service.SocketOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SwipeTest extends AppTest {

    /** The friends page once the service's answer, asked for on another thread, has arrived. */
    private static ListView friendList() throws Exception {
        // Waits until the list inside the pager holds two rows, which for alice here are bob and
        // carol, before handing the list back.
        waitUntil(() -> ((ListView) Swipe.mViewPager.findViewById(R.id.listView1)).getCount() == 2);
        return (ListView) Swipe.mViewPager.findViewById(R.id.listView1);
    }

    /**
     * Builds a fresh row from the adapter with no view to recycle, so the row reflects the
     * adapter's current data and not what is laid out on screen.
     */
    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void afterLoginTheFriendsShowSortedWithStatusPictureAndLatestMessage() throws Exception {
        // bob is online and wrote twice; carol never asked and wrote once, then alice answered.
        new SocketOperator().sendHttpRequest("action=authenticateUser&username=bob&password=bob-pass");
        send("bob", "bob-pass", "alice", "one");
        send("bob", "bob-pass", "alice", "two");
        send("carol", "carol-pass", "alice", "hi");
        IMService alices = service();
        alices.authenticateUser("alice", "alice-pass");
        // Alice answers carol after logging in, so carol's latest message is alice's own "hello"
        // in the plain text colour. Bob's latest message, "two", is his and is expected in bold.
        alices.sendMessage("alice", "carol", "hello", "", 0);

        Swipe swipe = Robolectric.setupActivity(Swipe.class);
        ListView list = friendList();
        assertEquals(2, list.getAdapter().getCount());
        View bob = row(list, 0);
        View carol = row(list, 1);
        assertEquals("bob", ((TextView) bob.findViewById(R.id.text)).getText().toString());
        assertEquals("carol", ((TextView) carol.findViewById(R.id.text)).getText().toString());
        assertEquals(R.drawable.icon_message_read, resId((ImageView) bob.findViewById(R.id.statusU)));
        assertEquals(R.drawable.icon_offline, resId((ImageView) carol.findViewById(R.id.statusU)));
        // Bob's row must show a picture other than the default, while carol's row shows the
        // default profile picture.
        assertNotEquals(R.drawable.defaultprofile, resId((ImageView) bob.findViewById(R.id.icon)));
        assertEquals(R.drawable.defaultprofile, resId((ImageView) carol.findViewById(R.id.icon)));
        TextView bobsLatest = bob.findViewById(R.id.recentMsg);
        TextView carolsLatest = carol.findViewById(R.id.recentMsg);
        assertEquals("two", bobsLatest.getText().toString());
        assertEquals(Typeface.BOLD, bobsLatest.getTypeface().getStyle());
        assertEquals("hello", carolsLatest.getText().toString());
        assertEquals(app.getResources().getColor(Swipe.textColorID), carolsLatest.getCurrentTextColor());

        // A tap on row 0 must start Messaging with bob's name as the username extra.
        list.performItemClick(bob, 0, 0);
        Intent chat = shadowOf(swipe).getNextStartedActivity();
        assertEquals(Messaging.class.getName(), chat.getComponent().getClassName());
        assertEquals("bob", chat.getStringExtra("username"));

        // Calls the long-press handler directly with carol's row at position 1. It must open
        // FriendsProfiles with her name, her mobile, an empty picture array and the
        // ProfileController flag set.
        list.getOnItemLongClickListener().onItemLongClick(list, carol, 1, 0);
        Intent profile = shadowOf(swipe).getNextStartedActivity();
        assertEquals(FriendsProfiles.class.getName(), profile.getComponent().getClassName());
        assertEquals("carol", profile.getStringExtra("UNAME"));
        assertEquals("5550103", profile.getStringExtra("Email"));
        assertEquals(0, profile.getByteArrayExtra("Image").length);
        assertTrue(ProfileController.getProfileView());
    }

    @Test
    public void theMenuOpensTheLookPickerWithTheUsersData() throws Exception {
        service().authenticateUser("alice", "alice-pass");
        Swipe swipe = Robolectric.setupActivity(Swipe.class);
        friendList();
        // Fires the look item as if chosen from the options menu. The started Asset_Selection must
        // carry alice's name and mobile, plus Swipe's current wallpaper under "wall", where -1
        // would mean the extra is missing.
        shadowOf(swipe).clickMenuItem(R.id.menu_look);
        Intent look = shadowOf(swipe).getNextStartedActivity();
        assertEquals(Asset_Selection.class.getName(), look.getComponent().getClassName());
        assertEquals("fromProfile", look.getStringExtra("type"));
        assertEquals("alice", look.getStringExtra("userName"));
        assertEquals("5550101", look.getStringExtra("mob"));
        assertEquals(Swipe.wallpaperSelection, look.getIntExtra("wall", -1));
        // The Base64 form of any PNG begins with these characters, so the picture handed over is a
        // Base64-encoded PNG.
        assertTrue(imageTransporter.ImageCode.startsWith("iVBOR"));

        // A second Swipe is set up without waiting for friends, and its tint menu item must open
        // Profile_Tint.
        Swipe again = Robolectric.setupActivity(Swipe.class);
        shadowOf(again).clickMenuItem(R.id.menu_tint);
        assertEquals(Profile_Tint.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLookPageChoicesShowMoveOnRecolourAndStay() throws Exception {
        IMService alices = service();
        alices.authenticateUser("alice", "alice-pass");
        // Alice writes to bob, so bob's latest message is her own and later shows in the chosen
        // tint colour.
        alices.sendMessage("alice", "bob", "read me", "", 0);
        ActivityController<Swipe> controller = Robolectric.buildActivity(Swipe.class).setup();
        friendList();
        View page = Swipe.mViewPager;

        // Tapping a choice once selects it: the label changes, the choice gets the active
        // background, the others keep the basic one, and the wallpaper preview changes. Tapping it
        // again moves the pager to page 1 once idle() has run.
        View glass = page.findViewById(R.id.imageGlass);
        glass.performClick();
        assertEquals("Glass", Swipe.tvw.getText().toString());
        assertEquals(R.drawable.active_block, backgroundId(glass));
        assertEquals(R.drawable.basic_block, backgroundId(page.findViewById(R.id.imageEle)));
        assertEquals(R.drawable.glass1_wallpaper, backgroundId(Swipe.linearLayoutContainer));
        glass.performClick();
        idle();
        assertEquals(1, Swipe.mViewPager.getCurrentItem());

        // Returns to the look page without animation, so the skull choices can be clicked right
        // away.
        Swipe.mViewPager.setCurrentItem(0, false);
        page.findViewById(R.id.skullGold).performClick();
        assertEquals("Gold", Swipe.tvs.getText().toString());
        assertEquals(R.drawable.gold_big, resId(Swipe.ibs));
        // A second skull tap replaces the first pick. Amsterdam, not Gold, is what must survive
        // the restart below.
        page.findViewById(R.id.skullAmsterdam).performClick();
        assertEquals("Amsterdam", Swipe.tvs.getText().toString());
        assertEquals(R.drawable.active_block, backgroundId(page.findViewById(R.id.skullAmsterdam)));

        View tint = page.findViewById(R.id.tint7th);
        tint.performClick();
        assertEquals("Tint 6", Swipe.tvt.getText().toString());
        assertEquals(R.drawable.active_block, backgroundId(tint));
        // The second tap on the tint moves to the friends page, where bob's latest message must
        // now use the tint6th colour.
        tint.performClick();
        idle();
        assertEquals(1, Swipe.mViewPager.getCurrentItem());
        int tint6th = app.getResources().getColor(R.color.tint6th);
        View bob = row((ListView) Swipe.mViewPager.findViewById(R.id.listView1), 0);
        assertEquals(tint6th, ((TextView) bob.findViewById(R.id.recentMsg)).getCurrentTextColor());

        // Destroys this Swipe and sets up a new one. The glass wallpaper, the Amsterdam skull and
        // the tint must all come back, so these picks outlive the activity.
        controller.pause().stop().destroy();
        Robolectric.setupActivity(Swipe.class);
        assertEquals(R.drawable.glass1_wallpaper, backgroundId(Swipe.linearLayoutContainer));
        assertEquals(R.drawable.amsterdam_big, resId(Swipe.ibs));
        assertEquals(tint6th, Swipe.tvt.getCurrentTextColor());
    }

    @Test
    public void eachProfileScreensPickComesBackInSwipe() {
        // No user is logged in here, because only the stored look picks are checked.
        service();
        ActivityController<Profile_Wallpaper> wallpaper =
                Robolectric.buildActivity(Profile_Wallpaper.class).setup();
        // Picking a wallpaper must start Swipe at once; the skull and tint picks below are only
        // checked through the final Swipe.
        wallpaper.get().findViewById(R.id.imageHippo).performClick();
        assertEquals(Swipe.class.getName(),
                shadowOf(wallpaper.get()).getNextStartedActivity().getComponent().getClassName());
        wallpaper.pause().stop().destroy();

        ActivityController<Profile_Skull> skull = Robolectric.buildActivity(Profile_Skull.class).setup();
        skull.get().findViewById(R.id.skullCrocBlue).performClick();
        skull.pause().stop().destroy();

        ActivityController<Profile_Tint> tint = Robolectric.buildActivity(Profile_Tint.class).setup();
        tint.get().findViewById(R.id.tint2nd).performClick();
        tint.pause().stop().destroy();

        // Left without a pick, each screen keeps the stored one.
        Robolectric.buildActivity(Profile_Wallpaper.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(Profile_Skull.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(Profile_Tint.class).setup().pause().stop().destroy();

        // The final Swipe must show all three picks; the tint is read from the text colour of tvw.
        Robolectric.setupActivity(Swipe.class);
        assertEquals(R.drawable.hippo_wallpaper, backgroundId(Swipe.linearLayoutContainer));
        assertEquals(R.drawable.crocblue_big, resId(Swipe.ibs));
        assertEquals(app.getResources().getColor(R.color.tint2nd), Swipe.tvw.getCurrentTextColor());
    }
}
