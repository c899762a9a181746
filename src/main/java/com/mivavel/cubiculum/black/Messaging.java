/*
 * Shows one chat screen. On create it loads the stored history in both directions with the friend
 * named in the launch extras, updates the message_new flag on that friend's rows, and shows a
 * message handed over from a notification. Sending goes through the bound IMService on a
 * background thread, and any failure dialog is posted back to the UI thread. While resumed, the
 * activity is bound to the service, listens for "Take_Message" broadcasts and records the friend
 * as active in FriendController; onPause undoes all three.
 */
package com.mivavel.cubiculum.black;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mivavel.cubiculum.black.service.IMService;

import java.io.UnsupportedEncodingException;

public class Messaging extends Activity {
	private static final int MESSAGE_CANNOT_BE_SENT = 0;
	private EditText messageHistoryText;
	private EditText messageText;
	private Button sendMessageButton;
	/**
	 * This is null until onServiceConnected runs and again after the service disconnects; the send
	 * handler checks it before use.
	 */
	private IAppManager imService;
	public String username;
	private LocalStorageHandler localstoragehandler;
	private FriendInfo friend = new FriendInfo();
	private Cursor dbCursor;
	private MessageReceiver messageReceiver = new MessageReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_box);
		messageHistoryText = (EditText) findViewById(R.id.chatting);
		messageText = (EditText) findViewById(R.id.message);
		sendMessageButton = (Button) findViewById(R.id.sendMessageButton);

		messageText.requestFocus();

		Bundle extras = getIntent().getExtras();

		// The launching intent must carry extras, because getExtras() returns null otherwise and
		// this line throws.
		friend.userName = extras.getString("username");
		friend.ip = extras.getString("IP");
		friend.port = extras.getString("port");
		String msg = extras.getString("text");
		setTitle("Messaging with " + friend.userName);
		localstoragehandler = new LocalStorageHandler(this);
		// Loads messages in both directions between the friend and IMService.USERNAME, oldest
		// first.
		dbCursor = localstoragehandler.get(friend.userName,
				IMService.USERNAME);
		if (dbCursor.getCount() > 0) {

			// The counter caps the loop at getCount() rows, as a second guard beside isAfterLast.
			int noOfScorer = 0;
			dbCursor.moveToFirst();
			while (dbCursor.isAfterLast() == false
					&& noOfScorer < dbCursor.getCount()) {
				noOfScorer = noOfScorer + 1;
				// In table order the columns are _id, receiver, sender, message, so indexes 2 and
				// 3 are the sender and the text, and each entry shows who wrote it.
				appendToMessageHistory(dbCursor.getString(2),
						dbCursor.getString(3));
				System.out.println(dbCursor.getString(2)
						+ ","
						+ dbCursor.getString(3));
				dbCursor.moveToNext();
			}
		}

		// The friend's messages to the user count as read once the chat is open.
		localstoragehandler.updateNewMsg(friend.userName, IMService.USERNAME);
		// The history is already copied into the text view, so the database connection is released
		// here.
		localstoragehandler.close();
		// User clicked message notification, show the message
		if (msg != null) {
			appendToMessageHistory(friend.userName, msg);
			// remove notification for this user
			NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// The cancel removes a notification only if it was posted with this same id, the hash
			// code of the friend name joined to the text.
			nm.cancel((friend.userName + msg).hashCode());
		}

		// Send button has been pressed
		sendMessageButton.setOnClickListener(new View.OnClickListener() {
			// Holds the typed text between the click and the background thread reading it.
			CharSequence message;
			// This Handler is created during onCreate on the UI thread, so Runnables posted to it
			// run there, where showDialog must be called.
			Handler handler = new Handler();

			public void onClick(View arg0) {
				message = messageText.getText();

				// Empty input, or a service that is not bound yet, makes the click do nothing.
				if (message.length() > 0 && imService != null) {

					// Show the message locally and clear the input field
					appendToMessageHistory(imService.getUsername(),
							message.toString());
					messageText.setText("");

					// sendMessage runs off the UI thread; a null return counts as failure and
					// shows the MESSAGE_CANNOT_BE_SENT dialog.
					Thread thread = new Thread() {
						public void run() {
							try {
								if (imService.sendMessage(
										imService.getUsername(),
										friend.userName, message.toString(), "",
										0) == null) {
									handler.post(new Runnable() {
										public void run() {
											showDialog(MESSAGE_CANNOT_BE_SENT);
										}
									});
								}
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
					};
					thread.start();
				}

			}
		});

		messageText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;

				// Returning true keeps the newline out of the field. For a key that reports both
				// down and up events this fires twice; the first send clears the field, so the
				// second finds it empty and sends nothing.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					sendMessageButton.performClick();
					handled = true;
				}

				return handled;
			}
		});
	}

	/**
	 * Any id other than MESSAGE_CANNOT_BE_SENT leaves message at -1 and returns null. The OK
	 * button's empty listener only lets the dialog close.
	 */
	protected Dialog onCreateDialog(int id) {

		int message = -1;

		switch (id) {
		case MESSAGE_CANNOT_BE_SENT:
			message = R.string.message_cannot_be_sent;
			break;
		}

		if (message == -1) {

			return null;
		} else {

			return new AlertDialog.Builder(Messaging.this).setMessage(message)
					.setPositiveButton(R.string.OK,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		unregisterReceiver(messageReceiver);
		unbindService(mConnection);
		FriendController.setActiveFriend(null);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// BIND_AUTO_CREATE starts the service if it is not running. imService is set later, in
		// onServiceConnected, so a click right after resume can still find it null.
		bindService(new Intent(Messaging.this, IMService.class), mConnection,
				Context.BIND_AUTO_CREATE);

		IntentFilter filter = new IntentFilter();
		filter.addAction("Take_Message");
		// Only senders that hold the app's own signature permission reach the receiver.
		registerReceiver(messageReceiver, filter, Manifest.permission.C2D_MESSAGE, null);

		// This is cleared again in onPause, so only the chat on screen is marked active.
		FriendController.setActiveFriend(friend.userName);
	}

	private ServiceConnection mConnection = new ServiceConnection() {

		// Called when the connection with the service is established
		public void onServiceConnected(ComponentName className, IBinder service) {

			// Because we have bound to an explicit
			// service that is running in our own process, we can
			// cast its IBinder to a concrete class and directly access it.
			imService = ((IMService.IMBinder) service).getService();
		}

		// Called when the connection with the service disconnects unexpectedly
		public void onServiceDisconnected(ComponentName className) {

			// Setting it to null makes the send button ignore clicks until the service is bound
			// again.
			imService = null;
			Toast.makeText(Messaging.this, R.string.local_service_stopped,
					Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Entries with a null name or text are skipped; for example, ("user1", "hi") appends
	 * "user1:\nhi\n".
	 */
	public void appendToMessageHistory(String username, String message) {
		if (username != null && message != null) {

			messageHistoryText.append(username + ":\n");
			messageHistoryText.append(message + "\n");
		}
	}

	/**
	 * Registered in onResume with a null scheduler, so onReceive runs on the UI thread and can
	 * update views directly.
	 */
	public class MessageReceiver extends BroadcastReceiver {

		public void onReceive(Context context, Intent intent) {
			Bundle extra = intent.getExtras();
			String username = extra.getString(MessageInfo.USERID);
			String message = extra.getString(MessageInfo.MESSAGETEXT);
			// If there is a message and a user
			if (username != null && message != null) {
				if (friend.userName.equals(username)) {
					appendToMessageHistory(username, message);
				} else {
					// Messages from other senders appear only as a toast of at most 15 characters;
					// a 20-character text shows its first 15.
					if (message.length() > 15)
						message = message.substring(0, 15);
					Toast.makeText(
							Messaging.this,
							"" + username + " says '" + message + "'",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The helper was already closed in onCreate; close() does nothing when no database is
		// open.
		if (localstoragehandler != null) {
			localstoragehandler.close();
		}
		// The history cursor is closed only here, so it stays open for the life of the activity.
		if (dbCursor != null) {
			dbCursor.close();
		}
	}
}
