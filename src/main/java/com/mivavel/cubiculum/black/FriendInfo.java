/*
 * Mutable record of one friend's values, with no behaviour, plus string constants that serve as
 * key names. The first group of constants is final; the later group is static but not final, so
 * any code can reassign them.
 */
package com.mivavel.cubiculum.black;

public class FriendInfo
{
    public String userName;
    public String ip;
    public String port;
    public STATUS status;
    public String userKey;
    public String mobile;
    public String time;
    /**
     * FriendListAdapter sorts rows by this value, highest first.
     */
    public int count;
    public String selfU;

    public String selfImageBig;
    public String selfImageSmall;

    public static final String FRIEND_LIST = "friendList";
    public static final String USERNAME = "username";
    public static final String USERMOBILE = "userMobile";
    public static final String USER_KEY = "userKey";
    public static final String IP = "IP";
    public static final String PORT = "port";
    public static final String SELFU = "SELFU";
    public static final String MESSAGE = "message";
    public static final String STATUS = "status";
    public static final String USERNAMES = "userName";
    public static final String USERIMAGEBIG = "userImageBig";
    public static final String USERIMAGESMALL = "userImageSmall";
    /**
     * These keys are not final, so a reassignment anywhere changes them for all readers.
     */
    public static String TIME = "time";
    public static String UNAPPROVED_FRIEND = "unApproved";
    public static String WALL = "wall";
    public static String SKULL = "skull";
    public static String TINT = "tint";
    public static String RANK = "rank";
    public static String NUMBER = "userNumber";
    public static String CODE = "code";
    public static String COUNT = "count";
    public String expire,code, number, wall, skull, tint, rank;
}
