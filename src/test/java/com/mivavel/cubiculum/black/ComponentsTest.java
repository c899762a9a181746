/*
 * Exercises the app's parts that need no server: the database-backed LocalStorageHandler, the chat
 * and friend list adapters, and the swipe detector. The store tests read cursor columns by
 * position through column(), so they fix column order as well as content. The adapter tests build
 * rows with getView on a throwaway parent and check which drawables, texts and styles each row
 * gets. The swipe test feeds the detector raw down and up events and reads back the direction it
 * chose.
 */
package com.mivavel.cubiculum.black;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /**
     * JUnit makes a new test instance for each test, so this initializer gives every test its own
     * handler.
     */
    private final LocalStorageHandler store = new LocalStorageHandler(RuntimeEnvironment.getApplication());

    /**
     * Moves to the row and leaves the cursor there, which lets a caller read further columns of
     * that same row.
     */
    private static String column(Cursor cursor, int row, int column) {
        cursor.moveToPosition(row);
        return cursor.getString(column);
    }

    @Test
    public void theStoreKeepsAChatInOrderAndItsNewFlagPerDirection() {
        // The third argument is the text that column 3 returns, and the fifth is the id that
        // setDelivery and getDelivery look it up by.
        store.insert("ann", "ben", "1", "t", "m1", "0", 0);
        store.insert("ann", "cat", "other", "t", "m2", "0", 0);
        store.insert("ben", "ann", "2", "t", "m3", "0", 0);
        // A chat holds both directions between the two users in insert order and leaves out the
        // ann-cat message, so the count is 2.
        Cursor chat = store.get("ann", "ben");
        assertEquals(2, chat.getCount());
        assertEquals("1", column(chat, 0, 3));
        assertEquals("2", column(chat, 1, 3));

        // The latest message of the chat comes back with its text in column 0 and its flag in
        // column 1, still 0 as inserted.
        Cursor recent = store.getRecentMsg("ann", "ben");
        assertEquals("2", column(recent, 0, 0));
        assertEquals(0, recent.getInt(1));
        // Only messages from ben to ann get the flag: the recent one now reads 1, while ann's own
        // first message keeps 0 in column 6.
        store.updateNewMsg("ben", "ann");
        assertEquals("1", column(store.getRecentMsg("ann", "ben"), 0, 1));
        assertEquals("0", column(store.get("ann", "ben"), 0, 6));

        // Delivery is marked per message id, so m3 keeps 0.
        store.setDelivery("m1");
        assertEquals("1", column(store.getDelivery("m1"), 0, 5));
        assertEquals("0", column(store.getDelivery("m3"), 0, 5));

        // The test expects 1 from the first call and 0 once the chat is gone, while the ann-cat
        // chat is left untouched.
        assertEquals(1, store.deleteChat("ann", "ben"));
        assertEquals(0, store.deleteChat("ann", "ben"));
        assertEquals(1, store.get("ann", "cat").getCount());
    }

    @Test
    public void theStoreKeepsOwnDetailsContactsFriendsAndQueues() {
        store.inserOwnDetails("Ann A", "ann", "pw", "img1", "5550101", "code1");
        store.inserOwnDetails("Second", "ann2", "pw2", "img2", "5550109", "code2");
        // Only the first own-details row takes the new image: it reads img3 while the second keeps
        // img2, and the other getters below read from that first row too.
        store.updateOwnImage("img3");
        assertEquals("img3", column(store.getOwnDetails(), 0, 0));
        assertEquals("img2", column(store.getOwnDetails(), 1, 0));
        assertEquals("code1", column(store.getOwnDetails(), 0, 2));
        assertEquals("ann", column(store.getOwnUsername(), 0, 0));
        assertEquals("pw", column(store.getOwnUserPass(), 0, 1));
        assertEquals("Ann A", column(store.getOwnName(), 0, 0));
        assertEquals("code1", column(store.getOwnCubicode(), 0, 0));

        store.insertContactDetails("Ben", "ben", "+1 555 0102", "c2", "k2");
        store.insertContactDetails("Cat", "cat", "0700", "c3", "k3");
        // findNumber matches part of a stored number, so 555 finds "+1 555 0102" while 999 finds
        // nothing.
        assertEquals("+1 555 0102", column(store.findNumber("555"), 0, 0));
        assertEquals(0, store.findNumber("999").getCount());
        assertEquals("Cat", column(store.getContactsDetails(), 1, 0));

        store.insertFriendsDetail("Ben", "img", "555", "c2", "ben", "1", "2", "3", "4", "p", "k2");
        Cursor friends = store.getFriends();
        assertEquals(1, friends.getCount());
        // The friends cursor is read by column name rather than by position.
        assertEquals("ben", column(friends, 0, friends.getColumnIndex("USERNAME")));

        // The same request is stored twice, and deleteRequest removes both copies, which leaves
        // only cat@x and a count of 1.
        store.insertFriendRequest("ben@x");
        store.insertFriendRequest("ben@x");
        store.insertFriendRequest("cat@x");
        store.deleteRequest("ben@x");
        assertEquals("cat@x", column(store.getPendingRequest(), 0, 1));
        assertEquals(1, store.getPendingRequest().getCount());
        // Pending deliveries are removed by their id, which column 2 holds.
        store.insertPendingDelivery("ben@x", "d1");
        store.insertPendingDelivery("cat@x", "d2");
        store.deleteDelivery("d1");
        assertEquals("d2", column(store.getPendingDelivery(), 0, 2));
        assertEquals(1, store.getPendingDelivery().getCount());

        // An upgrade makes the messages table anew and keeps the other tables' rows.
        store.insert("ann", "ben", "old", "t", "m1", "0", 0);
        // The old message is inserted just before this call, so a count of 0 afterwards can only
        // come from the upgrade.
        store.onUpgrade(store.getWritableDatabase(), 1, 2);
        assertEquals(0, store.get("ann", "ben").getCount());
        assertEquals("Ann A", column(store.getOwnName(), 0, 0));
        assertEquals(1, store.getFriends().getCount());
    }

    @Test
    public void chatRowsTellOwnFromFriendsMessages() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Four parallel lists give sender, text, time and status for each row; "ann" is the own
        // user and the last argument the text colour.
        ChatListAdapter adapter = new ChatListAdapter(activity,
                new ArrayList<>(Arrays.asList("ann", "ben", "ann")),
                new ArrayList<>(Arrays.asList("hi", "yo", "ok")),
                new ArrayList<>(Arrays.asList("1:00", "1:01", "1:02")),
                new ArrayList<>(Arrays.asList("1", "", "0")), "ann", R.color.tint4th);
        FrameLayout parent = new FrameLayout(activity);
        View own = adapter.getView(0, null, parent);
        View friend = adapter.getView(1, null, parent);
        View delivered = adapter.getView(2, null, parent);
        // Own rows show "Me" as the name plus a status icon: status "1" gives the read icon and
        // "0" the delivered one.
        assertEquals("Me", ((TextView) own.findViewById(R.id.name)).getText().toString());
        assertEquals(R.drawable.icon_message_read, AppTest.resId((ImageView) own.findViewById(R.id.readIcon)));
        assertEquals(R.drawable.icon_message_delivered, AppTest.resId((ImageView) delivered.findViewById(R.id.readIcon)));
        assertEquals("ben", ((TextView) friend.findViewById(R.id.name)).getText().toString());
        // A friend's row has no readIcon view at all, so own and friend rows differ in layout, not
        // just in content.
        assertNull(friend.findViewById(R.id.readIcon));
        TextView text = friend.findViewById(R.id.firstLine);
        assertEquals("yo", text.getText().toString());
        // Message text in a friend's row takes the colour passed to the adapter.
        assertEquals(activity.getResources().getColor(R.color.tint4th), text.getCurrentTextColor());
    }

    private static FriendInfo friend(String name, int count, STATUS status, String picture) {
        FriendInfo friend = new FriendInfo();
        friend.userName = name;
        friend.count = count;
        friend.status = status;
        friend.selfImageSmall = picture;
        return friend;
    }

    @Test
    public void friendRowsSortByCountAndShowStatusPictureAndNoMessage() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The rows are expected to show messages stored for UserController.user, so that user and
        // two messages are set up first: an unread one from c and a read one to d.
        UserController.user = "me";
        store.insert("c", "me", "unread", "t", "m1", "0", 0);
        store.insert("me", "d", "read", "t", "m2", "0", 1);
        FriendListAdapter adapter = new FriendListAdapter(activity, R.color.tint1st);
        // Counts 1, 3, 1, 2 sort to b (3), d (2), a (1), c (1): highest count first, and a stays
        // ahead of c on the tie, as in the input.
        adapter.setFriendList(new FriendInfo[] {friend("a", 1, STATUS.BUSY, "QU=I"),
                friend("b", 3, STATUS.ONLINE, ""), friend("c", 1, STATUS.OFFLINE, "ab?d"),
                friend("d", 2, STATUS.AWAY, "")});
        assertEquals("b d a c", adapter.getItem(0).userName + " " + adapter.getItem(1).userName
                + " " + adapter.getItem(2).userName + " " + adapter.getItem(3).userName);
        FrameLayout parent = new FrameLayout(activity);
        View online = adapter.getView(0, null, parent);
        assertEquals(R.drawable.icon_message_read, AppTest.resId((ImageView) online.findViewById(R.id.statusU)));
        // Row 2 is a, BUSY with picture QU=I; it shows the offline icon, the default picture and
        // "..." because no message with a is stored.
        View busy = adapter.getView(2, null, parent);
        assertEquals(R.drawable.icon_offline, AppTest.resId((ImageView) busy.findViewById(R.id.statusU)));
        assertEquals(R.drawable.defaultprofile, AppTest.resId((ImageView) busy.findViewById(R.id.icon)));
        assertEquals("...", ((TextView) busy.findViewById(R.id.recentMsg)).getText().toString());
        // The adapter's private cursor is read by reflection to check that getView closes it after
        // use.
        Field cursor = FriendListAdapter.class.getDeclaredField("cursor");
        cursor.setAccessible(true);
        assertTrue(((Cursor) cursor.get(adapter)).isClosed());

        // A row that showed an unread message, reused for a read one, loses the unread style.
        View row = adapter.getView(3, null, parent);
        // Row 3 is c, whose stored message is unread, so it gets bold text on the press
        // background.
        assertEquals(Typeface.BOLD, ((TextView) row.findViewById(R.id.recentMsg)).getTypeface().getStyle());
        assertEquals(R.drawable.press, AppTest.backgroundId(row.findViewById(R.id.friendLayout)));
        // Passing the same view back as convertView for d, whose message is read, must clear the
        // bold style and the background, or the unread look would carry over to the reused row.
        adapter.getView(1, row, parent);
        TextView read = row.findViewById(R.id.recentMsg);
        assertEquals("read", read.getText().toString());
        // The typeface may be null once reset, so the check allows either null or not bold.
        assertFalse(read.getTypeface() != null && read.getTypeface().isBold());
        assertNull(row.findViewById(R.id.friendLayout).getBackground());

        // The cases cover plain and '='-ended four-character strings, '-' and '_', empty input, a
        // '=' before the end, a '?' and a length of five.
        assertTrue(adapter.checkString("QUJD"));
        assertTrue(adapter.checkString("QUI="));
        assertTrue(adapter.checkString("-_9z"));
        assertFalse(adapter.checkString(""));
        assertFalse(adapter.checkString("QU=I"));
        assertFalse(adapter.checkString("ab?d"));
        assertFalse(adapter.checkString("QUJDQ"));
    }

    private static SwipeDetector.Action swipe(SwipeDetector detector, float x1, float y1, float x2, float y2) {
        // A down then an up event make one gesture; the detector is fed with no view.
        detector.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        detector.onTouch(null, MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, x2, y2, 0));
        return detector.getAction();
    }

    @Test
    public void swipesAreToldByDirectionHorizontalFirst() {
        SwipeDetector detector = new SwipeDetector();
        // A move of 150 along one axis counts as a swipe in each of the four directions.
        assertEquals(SwipeDetector.Action.LR, swipe(detector, 50, 0, 200, 0));
        assertEquals(SwipeDetector.Action.RL, swipe(detector, 200, 0, 50, 0));
        assertEquals(SwipeDetector.Action.TB, swipe(detector, 0, 50, 0, 200));
        assertEquals(SwipeDetector.Action.BT, swipe(detector, 0, 200, 0, 50));
        // With 150 across and 300 down the result is LR, so horizontal movement is checked before
        // vertical.
        assertEquals(SwipeDetector.Action.LR, swipe(detector, 0, 0, 150, 300));
        // A move of 100 along each axis is too short for a swipe either way.
        assertEquals(SwipeDetector.Action.None, swipe(detector, 0, 0, 100, 100));
        swipe(detector, 50, 0, 200, 0);
        // A new ACTION_DOWN clears the earlier swipe, so swipeDetected is false until the next
        // release.
        detector.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(detector.swipeDetected());
    }
}
