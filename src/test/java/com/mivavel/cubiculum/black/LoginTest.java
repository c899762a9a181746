/*
 * Runs the log-in screen and IMService against the stub chat server. One test follows the
 * first-run redirect to the look picker, and another the refusals for an empty field and a wrong
 * password. The third is a full exchange: alice logs in and sends two messages, then bob logs in
 * on the same device and gets them stored, broadcast and notified. Server answers arrive on other
 * threads, hence waitUntil wherever a toast or a finished screen is awaited.
 */
package com.mivavel.cubiculum.black;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import com.mivavel.cubiculum.black.service.IMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /**
     * Clicks log in and returns at once, since a server check answers later; callers wait for its
     * effect themselves.
     */
    private UserAuthentication logIn(String user, String pass) throws Exception {
        UserAuthentication screen = Robolectric.setupActivity(UserAuthentication.class);
        idle();
        ((EditText) screen.findViewById(R.id.userName)).setText(user);
        ((EditText) screen.findViewById(R.id.password)).setText(pass);
        screen.findViewById(R.id.loginButton).performClick();
        return screen;
    }

    @Test
    public void firstStartOpensTheLookPickerAndTheNextTheLoginForm() {
        service();
        // Without pastFirstRun the first start sends the user to the look picker with type "non"
        // and finishes itself.
        UserAuthentication first = Robolectric.setupActivity(UserAuthentication.class);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(Asset_Selection.class.getName(), next.getComponent().getClassName());
        assertEquals("non", next.getStringExtra("type"));
        assertTrue(first.isFinishing());

        // The first start has recorded the first run, so a second start shows the form and starts
        // nothing.
        UserAuthentication second = Robolectric.setupActivity(UserAuthentication.class);
        assertNotNull(second.findViewById(R.id.loginButton));
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldAndAWrongPasswordAreRefused() throws Exception {
        service();
        pastFirstRun();
        // An empty password is refused on the spot, so its toast is there without waiting.
        logIn("alice", "");
        assertEquals(app.getString(R.string.fill_both_username_and_password),
                ShadowToast.getTextOfLatestToast());

        final UserAuthentication screen = logIn("alice", "wrong");
        final String refused = app.getString(R.string.make_sure_username_and_password_correct);
        // A wrong password needs the server's answer, so the toast is awaited; afterwards no
        // screen is started and the service holds no user name.
        waitUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(IMService.USERNAME);
    }

    @Test
    public void aMessageOneUserSendsReachesTheOther() throws Exception {
        IMService alices = service();
        pastFirstRun();
        final UserAuthentication screen = logIn("alice", "alice-pass");
        // A correct log-in finishes the screen and opens Swipe, and the service then holds the
        // user name and mobile number the server gave.
        waitUntil(() -> screen.isFinishing());
        assertEquals(Swipe.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("alice", alices.getUsername());
        assertEquals("5550101", alices.getUserMobile());

        assertNotNull(alices.sendMessage("alice", "bob", "hello bob", "", 0));
        assertNotNull(alices.sendMessage("alice", "bob", "are you there", "", 0));
        // Sent messages are stored locally at once in the alice-bob chat.
        Cursor sent = new LocalStorageHandler(app).get("alice", "bob");
        assertEquals(2, sent.getCount());

        // Bob logs in on this device with another chat open.
        IMService bobs = service();
        // Bob has carol's chat open, so the messages from alice must be notified.
        FriendController.setActiveFriend("carol");
        // Logging in fetches what alice sent: the chat grows to 4 rows, her two sent copies plus
        // the two received by bob, the last with sender alice in column 2 and flag 0, unread.
        assertNotNull(bobs.authenticateUser("bob", "bob-pass"));

        Cursor stored = new LocalStorageHandler(app).get("alice", "bob");
        assertEquals(4, stored.getCount());
        stored.moveToLast();
        assertEquals("alice", stored.getString(2));
        assertEquals("are you there", stored.getString(3));
        assertEquals(0, stored.getInt(6));

        // Each received message is broadcast with the Take_Message action, so the last broadcast
        // carries the latest one.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent last = broadcasts.get(broadcasts.size() - 1);
        assertEquals("Take_Message", last.getAction());
        assertEquals("alice", last.getStringExtra(MessageInfo.USERID));
        assertEquals("are you there", last.getStringExtra(MessageInfo.MESSAGETEXT));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification's id is the hash of sender plus text, so each message gets its own, and
        // tapping it opens Messaging with that sender and text.
        Notification shown = shadowOf(nm).getNotification(("alice" + "hello bob").hashCode());
        assertNotNull(shown);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Messaging.class.getName(), opens.getComponent().getClassName());
        assertEquals("alice", opens.getStringExtra("username"));
        assertEquals("hello bob", opens.getStringExtra("text"));

        assertNotNull(shadowOf(nm).getNotification(("alice" + "are you there").hashCode()));

        // A message from the friend whose chat is open is stored, not notified.
        FriendController.setActiveFriend("alice");
        MessageInfo open = new MessageInfo();
        open.userid = "alice";
        open.messagetext = "see you";
        bobs.messageReceived(new MessageInfo[] {open});
        // The count goes from 4 to 5, and no notification exists under that message's id.
        assertEquals(5, new LocalStorageHandler(app).get("alice", "bob").getCount());
        assertNull(shadowOf(nm).getNotification(("alice" + "see you").hashCode()));
    }
}
