/*
 * Stores chat messages, the OWN, FRIENDS and HAVECUBI tables, and two queues of pending friend
 * requests and pending deliveries in one SQLite file. SQLiteOpenHelper calls onCreate to build all
 * six tables the first time the file is opened, and onUpgrade when DATABASE_VERSION rises. Each
 * method opens the writable database itself. The insert methods catch and log SQLite errors and
 * return nothing. The query methods return an open Cursor, and the caller must close it.
 */
package com.mivavel.cubiculum.black;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * After the first getWritableDatabase call the helper keeps its open database and hands the same
 * one back each time; close() shuts it, and the next call opens it again.
 */
public class LocalStorageHandler extends SQLiteOpenHelper {
	public static final String MESSAGE_RECEIVER = "receiver";
	public static final String MESSAGE_SENDER = "sender";
	private static final String MESSAGE_MESSAGE = "message";
	private static final String MESSAGE_TIME = "time";
	private static final String MESSAGE_DELIVERY = "delivery";
	private static final String MESSAGE_NEW = "message_new";
	private static final String MESSAGE_ID = "message_id";
	private static final String _ID = "_id";
	private static final String DATABASE_NAME = "cubiBlack.db";
	private static final String TABLE_NAME_MESSAGES = "cubiculum_messages";
	/**
	 * When this number is raised, SQLiteOpenHelper calls onUpgrade on devices that already have
	 * the file.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TAG = LocalStorageHandler.class.getSimpleName();
	/**
	 * Because _id is AUTOINCREMENT, each new message gets a higher row id, so ORDER BY _id in the
	 * queries below is insertion order. message_id is a separate string id, used by setDelivery
	 * and getDelivery.
	 */
	private static final String TABLE_MESSAGE_CREATE = "CREATE TABLE "
			+ TABLE_NAME_MESSAGES + " (" + _ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + MESSAGE_RECEIVER
			+ " VARCHAR(25), " + MESSAGE_SENDER + " VARCHAR(25), "
			+ MESSAGE_MESSAGE + " VARCHAR(255), " + MESSAGE_TIME
			+ " VARCHAR(255), " + MESSAGE_DELIVERY + " INTEGER, "
			+ MESSAGE_NEW + " INTEGER, " + MESSAGE_ID + " VARCHAR(255));";
	private static final String TABLE_MESSAGE_DROP = "DROP TABLE IF EXISTS "
			+ TABLE_NAME_MESSAGES;
	/**
	 * updateOwnImage relies on the first row inserted here getting _id 1.
	 */
	private static final String TABLE_OWN_CREATE = "CREATE TABLE OWN (_id INTEGER PRIMARY KEY AUTOINCREMENT, NAME VARCHAR(25), USERNAME VARCHAR(25), PASS VARCHAR(255), IMAGE VARCHAR(255), TELEPHONE VARCHAR(25), CUBICODE VARCHAR(25));";
	private static final String TABLE_FRIENDS_CREATE = "CREATE TABLE FRIENDS (_id INTEGER PRIMARY KEY AUTOINCREMENT, NAME VARCHAR(25),IMAGE VARCHAR(255),NUMBER VARCHAR(25),CUBICODE VARCHAR(25),USERNAME VARCHAR(25),SKULL VARCHAR(25),WALL VARCHAR(25),TINT VARCHAR(25),RANK VARCHAR(25),PATH VARCHAR(25),USERKEY VARCHAR(25));";
	private static final String TABLE_CUBIINSTALL_CREATE = "CREATE TABLE HAVECUBI (_id INTEGER PRIMARY KEY AUTOINCREMENT, NAME VARCHAR(25),NUMBER VARCHAR(25),CUBICODE VARCHAR(25),USERNAME VARCHAR(25),USERKEY VARCHAR(25));";
	private static final String TABLE_CUBINOTIFYF_CREATE = "CREATE TABLE PENDINGREQUEST (_id INTEGER PRIMARY KEY AUTOINCREMENT, JID VARCHAR(25));";
	private static final String TABLE_CUBINOTIFYD_CREATE = "CREATE TABLE PENDINGDELIVERY(_id INTEGER PRIMARY KEY AUTOINCREMENT, JID VARCHAR(25),DELIVERYID VARCHAR(25));";

	public LocalStorageHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This runs only when the file does not exist yet. SQLiteOpenHelper wraps it in a
		// transaction, so if one statement fails, none of the tables are kept.
		db.execSQL(TABLE_MESSAGE_CREATE);
		db.execSQL(TABLE_OWN_CREATE);
		db.execSQL(TABLE_FRIENDS_CREATE);
		db.execSQL(TABLE_CUBIINSTALL_CREATE);
		db.execSQL(TABLE_CUBINOTIFYF_CREATE);
		db.execSQL(TABLE_CUBINOTIFYD_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// this method is called when database upgrade is required
		// Only the messages table is made anew; the other tables keep their rows.
		db.execSQL(TABLE_MESSAGE_DROP);
		db.execSQL(TABLE_MESSAGE_CREATE);
	}

	/**
	 * Adds one message row. delivery is a String put into an INTEGER column, so SQLite's type
	 * affinity stores numeric text such as "0" as the integer 0. If the insert fails or
	 * getWritableDatabase throws, rowId stays -1 and only the debug log shows it.
	 */
	public void insert(String sender, String receiver, String message,
			String time, String msgID, String delivery, int newMSG) {
		long rowId = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(MESSAGE_RECEIVER, receiver);
			values.put(MESSAGE_SENDER, sender);
			values.put(MESSAGE_MESSAGE, message);
			values.put(MESSAGE_TIME, time);
			values.put(MESSAGE_DELIVERY, delivery);
			values.put(MESSAGE_NEW, newMSG);
			values.put(MESSAGE_ID, msgID);
			// insert row
			rowId = db.insert(TABLE_NAME_MESSAGES, null, values);
		} catch (SQLiteException e) {
			Log.e(TAG, "insert()", e);
		} finally {
			Log.d(TAG, "insert(): rowId=" + rowId);
		}
	}

	/**
	 * There is no unique constraint, so the same JID can be queued more than once; deleteRequest
	 * then removes every copy.
	 */
	public void insertFriendRequest(String JID) {
		long rowId = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("JID", JID);
			// insert row
			rowId = db.insert("PENDINGREQUEST", null, values);
		} catch (SQLiteException e) {
			Log.e(TAG, "insert()", e);
		} finally {
			Log.d(TAG, "insert(): rowId=" + rowId);
		}
	}

	/**
	 * Rows are keyed only by DELIVERYID for removal, so deleteDelivery drops every queued row that
	 * shares that id.
	 */
	public void insertPendingDelivery(String JID, String MessageID) {
		long rowId = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("JID", JID);
			values.put("DELIVERYID", MessageID);
			// insert row
			rowId = db.insert("PENDINGDELIVERY", null, values);
		} catch (SQLiteException e) {
			Log.e(TAG, "insert()", e);
		} finally {
			Log.d(TAG, "insert(): rowId=" + rowId);
		}
	}

	/**
	 * AND binds tighter than OR, so this returns both directions of the conversation, (sender a,
	 * receiver b) or (sender b, receiver a), oldest first. LIKE compares whole values and ignores
	 * ASCII letter case, and % or _ inside a name act as wildcards. String.valueOf turns a null
	 * name into the text "null".
	 */
	public Cursor get(String sender, String receiver) {
		SQLiteDatabase db = this.getWritableDatabase();
		String SELECT_QUERY = "SELECT * FROM " + TABLE_NAME_MESSAGES
				+ " WHERE sender LIKE ? AND receiver LIKE ?"
				+ " OR sender LIKE ? AND receiver LIKE ? ORDER BY _id ASC ";
		return db.rawQuery(SELECT_QUERY, new String[] {
				String.valueOf(sender), String.valueOf(receiver),
				String.valueOf(receiver), String.valueOf(sender) });
	}

	/**
	 * Returns every queued delivery row with columns _id, JID, DELIVERYID.
	 */
	public Cursor getPendingDelivery() {
		SQLiteDatabase db = this.getWritableDatabase();
		String SELECT_QUERY = "SELECT * FROM PENDINGDELIVERY";
		return db.rawQuery(SELECT_QUERY, null);
	}

	public Cursor getPendingRequest() {
		SQLiteDatabase db = this.getWritableDatabase();
		String SELECT_QUERY = "SELECT * FROM PENDINGREQUEST";
		return db.rawQuery(SELECT_QUERY, null);
	}

	public void deleteDelivery(String id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("PENDINGDELIVERY", "DELIVERYID=?",
				new String[] { String.valueOf(id) });
	}

	public void deleteRequest(String id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("PENDINGREQUEST", "JID=?",
				new String[] { String.valueOf(id) });
	}

	/**
	 * Sets delivery to 1 on every message row with this message_id; the text "1" is stored as an
	 * integer through column affinity. An id that matches no row changes nothing.
	 */
	public void setDelivery(String MsgID) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(MESSAGE_DELIVERY, "1");
		db.update(TABLE_NAME_MESSAGES, values, MESSAGE_ID + "=?",
				new String[] { String.valueOf(MsgID) });
	}

	public Cursor getDelivery(String msgID) {
		SQLiteDatabase db = this.getWritableDatabase();
		String SELECT_QUERY = "SELECT * FROM " + TABLE_NAME_MESSAGES
				+ " WHERE message_id = ? ORDER BY _id ASC";
		return db.rawQuery(SELECT_QUERY,
				new String[] { String.valueOf(msgID) });
	}

	/**
	 * Uses the same two-way filter as get, but newest first with LIMIT 1. The cursor holds at most
	 * one row: message at index 0 and message_new at index 1.
	 */
	public Cursor getRecentMsg(String sender, String receiver) {
		SQLiteDatabase db = this.getWritableDatabase();
		String SELECT_QUERY = "SELECT message,message_new FROM "
				+ TABLE_NAME_MESSAGES
				+ " WHERE sender LIKE ? AND receiver LIKE ?"
				+ " OR sender LIKE ? AND receiver LIKE ?"
				+ " ORDER BY _id DESC Limit 1";
		return db.rawQuery(SELECT_QUERY, new String[] {
				String.valueOf(sender), String.valueOf(receiver),
				String.valueOf(receiver), String.valueOf(sender) });
	}

	/**
	 * Deletes both directions of the conversation and reduces the deleted-row count to a flag. For
	 * example, 7 rows deleted returns 1, and no rows deleted returns 0.
	 */
	public int deleteChat(String myName, String friendName) {
		SQLiteDatabase db = this.getWritableDatabase();
		return db.delete(TABLE_NAME_MESSAGES,
				"sender LIKE ? AND receiver LIKE ? OR sender LIKE ? AND receiver LIKE ?",
				new String[] { String.valueOf(myName),
						String.valueOf(friendName),
						String.valueOf(friendName),
						String.valueOf(myName) }) > 0 ? 1
				: 0;

	}

	/**
	 * Only the sender-to-receiver direction is changed, and only rows where message_new is 0. The
	 * INTEGER column's affinity turns the text '0' into a number before comparing, so it matches a
	 * stored 0. Rows already at 1 stay as they are.
	 */
	public void updateNewMsg(String sender, String receiver) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(MESSAGE_NEW, 1);
		db.update(TABLE_NAME_MESSAGES, values,
				"message_new='0' AND sender LIKE ? AND receiver LIKE ?",
				new String[] { String.valueOf(sender),
						String.valueOf(receiver) });
	}

	/**
	 * Each call appends a new OWN row rather than replacing the earlier one, so the getOwn queries
	 * return every row ever inserted.
	 */
	public void inserOwnDetails(String name, String UserName, String pass,
			String imageText, String Telephone, String Cubicode) {
		long rowId = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("NAME", name);
			values.put("USERNAME", UserName);
			values.put("PASS", pass);
			values.put("IMAGE", imageText);
			values.put("TELEPHONE", Telephone);
			values.put("CUBICODE", Cubicode);
			// insert row
			rowId = db.insert("OWN", null, values);
		} catch (SQLiteException e) {
			Log.e(TAG, "insert()", e);
		} finally {
			Log.d(TAG, "insert(): rowId=" + rowId);
		}
	}

	/**
	 * Columns come back in select order: IMAGE at 0, NAME at 1, CUBICODE at 2.
	 */
	public Cursor getOwnDetails() {
		SQLiteDatabase db = this.getWritableDatabase();
		String SELECT_QUERY = "SELECT IMAGE,NAME,CUBICODE FROM OWN";
		return db.rawQuery(SELECT_QUERY, null);
	}

	public Cursor getOwnUsername() {
		SQLiteDatabase db = this.getWritableDatabase();
		String SELECT_QUERY = "SELECT USERNAME FROM OWN";
		return db.rawQuery(SELECT_QUERY, null);
	}

	/**
	 * USERNAME is column 0 and PASS is column 1.
	 */
	public Cursor getOwnUserPass() {
		SQLiteDatabase db = this.getWritableDatabase();
		String SELECT_QUERY = "SELECT USERNAME,PASS FROM OWN";
		return db.rawQuery(SELECT_QUERY, null);
	}

	public Cursor getOwnName() {
		SQLiteDatabase db = this.getWritableDatabase();
		String SELECT_QUERY = "SELECT NAME FROM OWN";
		return db.rawQuery(SELECT_QUERY, null);
	}

	public Cursor getOwnCubicode() {
		SQLiteDatabase db = this.getWritableDatabase();
		String SELECT_QUERY = "SELECT CUBICODE FROM OWN";
		return db.rawQuery(SELECT_QUERY, null);
	}

	/**
	 * Only the row with _id 1 changes; with AUTOINCREMENT that is the first row ever inserted into
	 * OWN. If that row does not exist, nothing is updated.
	 */
	public void updateOwnImage(String imageEncodedSelf) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("IMAGE", imageEncodedSelf);
		db.update("OWN", values, "_id =1", null);
	}

	/**
	 * The Telephone argument is stored in the NUMBER column, which findNumber searches.
	 */
	public void insertContactDetails(String name, String UserName,
			String Telephone, String Cubicode, String Userkey) {
		long rowId = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("NAME", name);
			values.put("NUMBER", Telephone);
			values.put("CUBICODE", Cubicode);
			values.put("USERNAME", UserName);
			values.put("USERKEY", Userkey);
			// insert row
			rowId = db.insert("HAVECUBI", null, values);
		} catch (SQLiteException e) {
			Log.e(TAG, "insert()", e);
		} finally {
			Log.d(TAG, "insert(): rowId=" + rowId);
		}
	}

	/**
	 * The number is wrapped in %, so it matches any stored NUMBER that contains it; for example,
	 * "1234" finds "+991234".
	 */
	public Cursor findNumber(String number) {
		SQLiteDatabase db = this.getWritableDatabase();
		String SELECT_QUERY = "SELECT NUMBER FROM HAVECUBI WHERE NUMBER LIKE ?";
		return db.rawQuery(SELECT_QUERY, new String[] { "%" + number + "%" });
	}

	public Cursor getContactsDetails() {
		SQLiteDatabase db = this.getWritableDatabase();
		String SELECT_QUERY = "SELECT NAME,CUBICODE FROM HAVECUBI";
		return db.rawQuery(SELECT_QUERY, null);
	}

	/**
	 * Telephone goes into NUMBER; each call adds a new row, even when the same friend is already
	 * stored.
	 */
	public void insertFriendsDetail(String name, String image,
			String Telephone, String Cubicode, String UserName, String skull,
			String wall, String tint, String rank, String path, String userkey) {
		long rowId = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("NAME", name);
			values.put("IMAGE", image);
			values.put("NUMBER", Telephone);
			values.put("CUBICODE", Cubicode);
			values.put("USERNAME", UserName);
			values.put("SKULL", skull);
			values.put("WALL", wall);
			values.put("TINT", tint);
			values.put("RANK", rank);
			values.put("PATH", path);
			values.put("USERKEY", userkey);
			// insert row
			rowId = db.insert("FRIENDS", null, values);
		} catch (SQLiteException e) {
			Log.e(TAG, "insert()", e);
		} finally {
			Log.d(TAG, "insert(): rowId=" + rowId);
		}
	}

	/**
	 * Returns all columns in table order, with _id at index 0.
	 */
	public Cursor getFriends() {
		SQLiteDatabase db = this.getWritableDatabase();
		String SELECT_QUERY = "SELECT * FROM FRIENDS";
		return db.rawQuery(SELECT_QUERY, null);
	}
}
