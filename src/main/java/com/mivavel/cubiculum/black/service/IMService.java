/*
 * Logs the user in at the chat server through SocketOperator and then sends the same log-in
 * request again on a Timer every UPDATE_INTERVAL ms, so each poll is simply another log-in. Every
 * accepted answer goes to handleServerAnswer, which parses the XML, hands the friend list to the
 * IUpdateData from NotificationUpdater and passes any messages to messageReceived. messageReceived
 * stores each message, broadcasts it inside the app and posts a notification unless its sender is
 * the active friend. The credentials live in UserController and are set only by a successful
 * authenticateUser, so askServer does nothing until that has happened. Polling runs on the Timer's
 * thread and one-off refreshes on a new thread, so the parsing code never runs on the UI thread.
 */
package com.mivavel.cubiculum.black.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Xml;

import com.mivavel.cubiculum.black.FriendController;
import com.mivavel.cubiculum.black.FriendInfo;
import com.mivavel.cubiculum.black.IAppManager;
import com.mivavel.cubiculum.black.ISocketOperator;
import com.mivavel.cubiculum.black.IUpdateData;
import com.mivavel.cubiculum.black.LocalStorageHandler;
import com.mivavel.cubiculum.black.MessageController;
import com.mivavel.cubiculum.black.MessageInfo;
import com.mivavel.cubiculum.black.Messaging;
import com.mivavel.cubiculum.black.NotificationUpdater;
import com.mivavel.cubiculum.black.R;
import com.mivavel.cubiculum.black.STATUS;
import com.mivavel.cubiculum.black.UserController;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The chat service. It logs the user in at the chat server, then asks the server again every
 * UPDATE_INTERVAL ms, handing the friends to the registered IUpdateData and new messages to
 * messageReceived. Activities bind it and cast the binder to IMBinder.
 */
public class IMService extends Service implements IAppManager {
	/**
	 * Static, so every binder and thread sees one value. It is null until a log-in succeeds, and
	 * it is used as the receiver of stored incoming messages.
	 */
	public static String USERNAME;
	/** The server's answer to a refused log-in or send. */
	public static final String AUTHENTICATION_FAILED = "0";
	/**
	 * Action of the broadcast sent for each received message; setPackage keeps it inside this app.
	 */
	public static final String TAKE_MESSAGE = "Take_Message";
	/**
	 * Used as both the first delay and the period, so the first poll comes 2000 ms after log-in.
	 */
	private static final long UPDATE_INTERVAL = 2000;
	/**
	 * The channel is created in onCreate on API 26 and later, and builders there must name it.
	 */
	private static final String CHANNEL_ID = "messages";

	/**
	 * Every bind gets this same binder, and getService returns the running instance, which
	 * UserAuthentication casts and calls directly.
	 */
	private final IBinder mBinder = new IMBinder();
	private final ISocketOperator socketOperator = new SocketOperator();
	private LocalStorageHandler localstoragehandler;
	private NotificationManager mNM;
	/**
	 * Null until the first successful log-in, and replaced on each later one.
	 */
	private Timer timer;
	private String userMobile = "";
	private String userImage = "";

	public class IMBinder extends Binder {
		public IMService getService() {
			return IMService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		localstoragehandler = new LocalStorageHandler(this);
		mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Channels exist only from API 26. Creating one again with the same id on a later start
		// does not duplicate it.
		if (Build.VERSION.SDK_INT >= 26) {
			mNM.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onDestroy() {
		// The service can be destroyed without ever having logged in, which leaves timer null.
		if (timer != null) {
			timer.cancel();
		}
		localstoragehandler.close();
		super.onDestroy();
	}

	private String authenticationParams(String user, String pass)
			throws UnsupportedEncodingException {
		// URL encoding keeps a '&' or '=' in the input from splitting the form. For example, "a&b"
		// is sent as "a%26b".
		return "action=authenticateUser&username=" + URLEncoder.encode(user, "UTF-8")
				+ "&password=" + URLEncoder.encode(pass, "UTF-8");
	}

	/**
	 * Returns the server's answer: AUTHENTICATION_FAILED on a refusal, null when the server
	 * can't be reached.
	 */
	public String authenticateUser(String user, String pass)
			throws UnsupportedEncodingException {
		String result = socketOperator.sendHttpRequest(authenticationParams(user, pass));
		// A null result (unreachable) and "0" (refused) both leave the stored credentials and
		// timer untouched, and the raw result goes back to the caller.
		if (result != null && !result.equals(AUTHENTICATION_FAILED)) {
			USERNAME = user;
			UserController.user = user;
			UserController.pass = pass;
			// The first answer is used at once, so friends show up without waiting for the first
			// poll.
			handleServerAnswer(result);
			// Cancelling the earlier timer keeps repeated log-ins from stacking several polling
			// timers.
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					askServer();
				}
			}, UPDATE_INTERVAL, UPDATE_INTERVAL);
		}
		return result;
	}

	/** Asks the server, off the caller's thread, for the friends' status and new messages. */
	public void getOnlineFriends() {
		// sendHttpRequest blocks on the network, so the request runs on its own thread and this
		// method returns at once.
		new Thread() {
			public void run() {
				askServer();
			}
		}.start();
	}

	/** Hands the friends' status and the new messages that the server gives on. */
	private void askServer() {
		if (UserController.user == null) {
			return;
		}
		try {
			// handleServerAnswer returns early on null or "0", so a failed poll changes nothing.
			handleServerAnswer(socketOperator.sendHttpRequest(
					authenticationParams(UserController.user, UserController.pass)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the server's XML: the user's own SELFU element, then friend and message elements
	 * whose attributes are named by FriendInfo's and MessageInfo's constants.
	 */
	private void handleServerAnswer(String answer) {
		if (answer == null || answer.equals(AUTHENTICATION_FAILED)) {
			return;
		}
		ArrayList<FriendInfo> friends = new ArrayList<FriendInfo>();
		ArrayList<MessageInfo> messages = new ArrayList<MessageInfo>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(answer));
			// The pull parser reports nested elements as a flat stream of events, so every start
			// tag at any depth is seen once.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
					event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals(FriendInfo.SELFU)) {
					// A later SELFU element overwrites an earlier one. An absent attribute yields
					// null, not an empty string.
					userMobile = parser.getAttributeValue(null, FriendInfo.USERMOBILE);
					userImage = parser.getAttributeValue(null, FriendInfo.USERIMAGEBIG);
				} else if (parser.getName().equals("friend")) {
					FriendInfo friend = new FriendInfo();
					friend.userName = parser.getAttributeValue(null, FriendInfo.USERNAME);
					// A status name unknown to STATUS, or a count that isn't a number, throws an
					// unchecked exception that the catch blocks below do not handle.
					friend.status = STATUS.valueOf(parser.getAttributeValue(null, FriendInfo.STATUS));
					friend.mobile = parser.getAttributeValue(null, FriendInfo.USERMOBILE);
					friend.time = parser.getAttributeValue(null, FriendInfo.TIME);
					friend.count = Integer.parseInt(parser.getAttributeValue(null, FriendInfo.COUNT));
					friend.selfImageSmall = parser.getAttributeValue(null, FriendInfo.USERIMAGESMALL);
					friend.selfImageBig = parser.getAttributeValue(null, FriendInfo.USERIMAGEBIG);
					friend.ip = parser.getAttributeValue(null, FriendInfo.IP);
					friend.port = parser.getAttributeValue(null, FriendInfo.PORT);
					friends.add(friend);
				} else if (parser.getName().equals(FriendInfo.MESSAGE)) {
					MessageInfo message = new MessageInfo();
					message.userid = parser.getAttributeValue(null, MessageInfo.USERID);
					message.messagetext = parser.getAttributeValue(null, MessageInfo.MESSAGETEXT);
					message.sendt = parser.getAttributeValue(null, MessageInfo.SENDT);
					message.msgID = parser.getAttributeValue(null, MessageInfo.MSGID);
					messages.add(message);
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// The listener is called even when the friend list is empty. The second array is always
		// empty, and userImage is passed twice.
		IUpdateData update = NotificationUpdater.getUPD();
		if (update != null) {
			update.updateData(friends.toArray(new FriendInfo[0]), new FriendInfo[0], userImage,
					userImage, USERNAME, "");
		}
		// Only a batch with at least one message reaches messageReceived.
		if (!messages.isEmpty()) {
			messageReceived(messages.toArray(new MessageInfo[0]));
		}
	}

	/** Returns the message's id at the server, or null when it could not be sent. */
	public String sendMessage(String username, String friend, String message, String type,
			int sendId) throws UnsupportedEncodingException {
		// The password comes from the credentials stored at log-in, so this needs a successful
		// authenticateUser first.
		String result = socketOperator.sendHttpRequest("action=sendMessage&username="
				+ URLEncoder.encode(username, "UTF-8") + "&password="
				+ URLEncoder.encode(UserController.pass, "UTF-8") + "&to="
				+ URLEncoder.encode(friend, "UTF-8") + "&message="
				+ URLEncoder.encode(message, "UTF-8"));
		if (result == null || result.equals(AUTHENTICATION_FAILED)) {
			return null;
		}
		// Stored with the current time in ms as the send time and the server's answer as the id.
		// The last argument is 1 here and 0 for received messages.
		localstoragehandler.insert(username, friend, message,
				String.valueOf(System.currentTimeMillis()), result, "0", 1);
		return result;
	}

	public void messageReceived(MessageInfo[] messages) {
		// The whole batch reaches MessageController before any message is stored or broadcast.
		MessageController.setMessagesInfo(messages);
		for (MessageInfo message : messages) {
			localstoragehandler.insert(message.userid, USERNAME, message.messagetext,
					message.sendt, message.msgID, "0", 0);
			Intent intent = new Intent(TAKE_MESSAGE);
			intent.setPackage(getPackageName());
			intent.putExtra(MessageInfo.USERID, message.userid);
			intent.putExtra(MessageInfo.MESSAGETEXT, message.messagetext);
			sendBroadcast(intent);
			// A message from the friend whose chat is open gets a broadcast but no notification.
			if (!message.userid.equals(FriendController.getActiveFriend())) {
				showNotification(message.userid, message.messagetext);
			}
		}
		// After the loop, the listener gets the whole batch at once, not one call per message.
		IUpdateData update = NotificationUpdater.getUPD();
		if (update != null) {
			update.updateMSGData(messages);
		}
	}

	/** The id is the one Messaging cancels when it shows the message. */
	private void showNotification(String username, String msg) {
		Intent intent = new Intent(this, Messaging.class);
		intent.putExtra("username", username);
		intent.putExtra("text", msg);
		// The same sender and text always give the same id, so a repeated identical message
		// replaces its notification. Serving as the request code, it keeps FLAG_UPDATE_CURRENT
		// from overwriting the extras of another sender's pending intent.
		int id = (username + msg).hashCode();
		// From API 31 a PendingIntent must state its mutability, and this one is never changed
		// after creation.
		PendingIntent contentIntent = PendingIntent.getActivity(this, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder = Build.VERSION.SDK_INT >= 26
				? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
		mNM.notify(id, builder.setSmallIcon(R.drawable.notification_icon)
				.setContentTitle(username).setContentText(msg)
				.setContentIntent(contentIntent).setAutoCancel(true).build());
	}

	public String getUsername() {
		return USERNAME;
	}

	/**
	 * Empty until an answer with a SELFU element arrives, and null if that element lacks the
	 * attribute.
	 */
	public String getUserMobile() {
		return userMobile;
	}

	public void setUserName(String userName) {
	}

	public void setUserImage() {
	}

	public void sendMessage(String receiver, String message, String id) {
	}

	public boolean isNetworkConnected() {
		return false;
	}

	public void offline() {
	}

	public void online() {
	}

	public void loginNow() {
	}

	public void updateGPSID(String id) {
	}

	public String signUpUser(String mobile, String password, String echo, String echoPass,
			String email, String pass, String answer, String question) {
		return null;
	}

	public String fetchContactDetails(String mobile) {
		return null;
	}

	public String addNewFriendRequest(String name) {
		return null;
	}

	public String sendFriendsReqsResponse(String user, String req) {
		return null;
	}

	public String removeFriend(String username, String friendname) {
		return null;
	}

	public void sendDeliveryReport(String report, String id) {
	}

	public void exit() {
	}

	public void doBroadcast() {
	}

	public void sendChatState(String user, String status) {
	}

	public void uploadPic(String user, String uint8ToString) {
	}

	public void updateOwnImage(String string) {
	}

	public String getUserName() {
		return null;
	}

	public Bitmap getUserImage() {
		return null;
	}

	public boolean isUserAuthenticated() {
		return false;
	}

	public String getUserKey() {
		return null;
	}

	public void logOffNow() {
	}

	public String getLastRawFriendList() {
		return null;
	}

	public void sendStatusMsg(String putMSG_U, String user) {
	}

	public void setNillArrays() {
	}

	public String updateProfile(String fullname, String mobileu, String statusU, String picU,
			String unameU, String email, String namechange, String birthday) {
		return null;
	}

	public void getPendingMsg() {
	}

	public boolean isConnected() {
		return false;
	}

	public void sendResponse(String friend, String msg) {
	}
}
