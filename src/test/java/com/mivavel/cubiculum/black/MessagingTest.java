/*
 * Drives the Messaging and friend-profile screens with a logged-in IMService and the stub server.
 * chatWith opens a chat with a friend, optionally with text as a notification passes it. history
 * reads the transcript field, where each message is the sender's name and the text on separate
 * lines. The tests cover how stored history is shown and marked read, and how sending works and
 * fails. They also check how incoming messages are split between the open chat and toasts, and how
 * a profile is shown and closed.
 */
package com.mivavel.cubiculum.black;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavel.cubiculum.black.service.IMService;
import com.mivavel.cubiculum.black.service.SocketOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest extends AppTest {

    /**
     * IP and port get fixed values; text stays null unless the chat is opened the way a
     * notification would open it.
     */
    private Messaging chatWith(String friend, String text) {
        Intent start = new Intent(app, Messaging.class).putExtra("username", friend)
                .putExtra("IP", "127.0.0.1").putExtra("port", "0").putExtra("text", text);
        Messaging chat = Robolectric.buildActivity(Messaging.class, start).setup().get();
        idle();
        return chat;
    }

    private static String history(Messaging chat) {
        return ((EditText) chat.findViewById(R.id.chatting)).getText().toString();
    }

    private IMService aliceLoggedIn() throws Exception {
        IMService alices = service();
        // Logging in through the service also fetches any messages waiting on the server for
        // alice.
        alices.authenticateUser("alice", "alice-pass");
        return alices;
    }

    @Test
    public void theChatShowsBothDirectionsOldestFirstAndMarksThemRead() throws Exception {
        // Bob's message reaches the server before alice logs in, so it lands in her store during
        // authentication; her reply is stored when sent.
        send("bob", "bob-pass", "alice", "one");
        IMService alices = aliceLoggedIn();
        alices.sendMessage("alice", "bob", "two", "", 0);

        Messaging chat = chatWith("bob", null);
        assertEquals("Messaging with bob", chat.getTitle().toString());
        // Oldest first: bob's earlier message, then alice's reply.
        assertEquals("bob:\none\nalice:\ntwo\n", history(chat));
        Cursor rows = new LocalStorageHandler(app).get("bob", "alice");
        rows.moveToFirst();
        // Opening the chat marks bob's message to alice as read, so column 6 becomes 1.
        assertEquals(1, rows.getInt(6));
    }

    @Test
    public void typedMessagesAreShownClearedAndReachTheFriend() throws Exception {
        aliceLoggedIn();
        Messaging chat = chatWith("bob", null);
        EditText field = chat.findViewById(R.id.message);
        // With the field empty, a tap sends nothing and the transcript stays empty.
        chat.findViewById(R.id.sendMessageButton).performClick();
        assertEquals("", history(chat));

        field.setText("first");
        chat.findViewById(R.id.sendMessageButton).performClick();
        assertEquals("", field.getText().toString());
        field.setText("second");
        // The Enter key sends just as the button does, and each send clears the field.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("alice:\nfirst\nalice:\nsecond\n", history(chat));

        // Sending to the server runs on another thread, so the test waits for both rows before
        // asking the server.
        waitUntil(() -> new LocalStorageHandler(app).get("alice", "bob").getCount() == 2);
        // A raw log-in as bob returns his waiting messages; an index above 0 shows "first" is
        // present, and comparing indexes shows it comes before "second".
        String bobsInbox = new SocketOperator().sendHttpRequest(
                "action=authenticateUser&username=bob&password=bob-pass");
        assertTrue(bobsInbox, bobsInbox.indexOf("text=\"first\"") < bobsInbox.indexOf("text=\"second\""));
        assertTrue(bobsInbox.indexOf("text=\"first\"") > 0);
    }

    @Test
    public void aSendTheServerCantTakeShowsTheFailureDialog() throws Exception {
        aliceLoggedIn();
        Messaging chat = chatWith("bob", null);
        // Pointing the server setting at port 1 after the chat is open makes the next send fail,
        // and the dialog appears from another thread.
        System.setProperty(SocketOperator.SERVER_SETTING, "http://127.0.0.1:1/");
        ((EditText) chat.findViewById(R.id.message)).setText("lost");
        chat.findViewById(R.id.sendMessageButton).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.message_cannot_be_sent),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void messagesFromTheFriendAreAppendedAndOthersToasted() throws Exception {
        IMService alices = aliceLoggedIn();
        Messaging chat = chatWith("bob", null);
        MessageInfo fromBob = new MessageInfo();
        fromBob.userid = "bob";
        fromBob.messagetext = "hello";
        MessageInfo fromCarol = new MessageInfo();
        fromCarol.userid = "carol";
        fromCarol.messagetext = "0123456789abcdefghij";
        // Bob's message goes into the open chat, while carol's is toasted as her name and the
        // first 15 characters of the text in quotes.
        alices.messageReceived(new MessageInfo[] {fromBob, fromCarol});
        idle();
        assertEquals("bob:\nhello\n", history(chat));
        assertEquals("carol says '0123456789abcde'", ShadowToast.getTextOfLatestToast());

        // Another installed app's broadcast of the same action doesn't reach the chat.
        PackageInfo otherApp = new PackageInfo();
        otherApp.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(otherApp);
        // Sent from another installed package's context with the same action and extras, this
        // broadcast must leave the transcript unchanged.
        app.createPackageContext(otherApp.packageName, 0).sendBroadcast(new Intent(IMService.TAKE_MESSAGE)
                .putExtra(MessageInfo.USERID, "bob").putExtra(MessageInfo.MESSAGETEXT, "spoofed"));
        idle();
        assertEquals("bob:\nhello\n", history(chat));
    }

    @Test
    public void openedFromTheNotificationItShowsTheTextAndCancelsIt() throws Exception {
        IMService alices = aliceLoggedIn();
        MessageInfo message = new MessageInfo();
        message.userid = "bob";
        message.messagetext = "ping";
        // Received with no chat open, the message raises a notification whose id is the hash of
        // sender plus text.
        alices.messageReceived(new MessageInfo[] {message});
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = ("bob" + "ping").hashCode();
        assertNotNull(shadowOf(nm).getNotification(id));

        // Opening the chat with that text, as the notification does, shows it at the end and
        // cancels the notification.
        Messaging chat = chatWith("bob", "ping");
        assertTrue(history(chat).endsWith("bob:\nping\n"));
        assertNull(shadowOf(nm).getNotification(id));
    }

    @Test
    public void aFriendsProfileShowsThePictureNameAndMobileAndCloses() {
        String picture = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEElEQVR42mNg2HMFOxpaEgDeAmQBH35B1wAAAABJRU5ErkJggg==";
        // The profile flag is set as when a friend's profile is open, so closing can be seen to
        // reset it.
        ProfileController.setProfileView(true);
        Intent start = new Intent(app, FriendsProfiles.class)
                .putExtra("Image", Base64.decode(picture, Base64.URL_SAFE | Base64.NO_WRAP))
                .putExtra("UNAME", "bob").putExtra("Email", "5550102");
        FriendsProfiles profile = Robolectric.buildActivity(FriendsProfiles.class, start).setup().get();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) profile.findViewById(R.id.FrndImage)).getDrawable();
        // The intent carries the picture as decoded bytes, and the screen is expected to build an
        // 8-pixel-wide bitmap from them.
        assertEquals(8, shown.getBitmap().getWidth());
        assertEquals("bob", ((TextView) profile.findViewById(R.id.FrndName)).getText().toString());
        assertEquals("5550102", ((TextView) profile.findViewById(R.id.FrndEmail)).getText().toString());

        // Close clears the profile flag, returns to Swipe and finishes the screen.
        profile.findViewById(R.id.profileClose).performClick();
        assertFalse(ProfileController.getProfileView());
        assertEquals(Swipe.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }
}
