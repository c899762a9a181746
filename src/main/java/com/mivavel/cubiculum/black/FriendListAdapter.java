/*
 * Shows friends as list rows ordered by descending count, each with name, an online or offline
 * icon, a Base64-decoded small image or a default one, the latest stored message and a time.
 * setFriendList must run before the list calls getCount, because friends starts out null. Each
 * getView queries LocalStorageHandler for the friend's messages, styles the row from the returned
 * cursor, then closes both the cursor and the store before returning. A message whose flag column
 * is 0 gets bold white marquee text on a highlighted background; other messages use the inherited
 * text colour.
 */
package com.mivavel.cubiculum.black;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FriendListAdapter extends TextTintBaseAdapter
{
    /**
     * The online icon reuses the message-read drawable.
     */
    private Bitmap mOnlineIcon;
    private Bitmap mOfflineIcon;
    private Activity context;
    private Bitmap noImage;
    private LayoutInflater mInflater;
    private FriendInfo[] friends = null;
    private Bitmap decodedIcon;
    private LocalStorageHandler localStore;
    private Cursor cursor;

    public FriendListAdapter(Activity context, int textColorID)
    {
        super();
        this.context = context;
        this.textColorID = textColorID;
        mInflater = LayoutInflater.from(context);
        localStore = new LocalStorageHandler(context);
        mOnlineIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon_message_read);
        mOfflineIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon_offline);
        noImage = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.defaultprofile);
    }

    /**
     * Sorts the given array in place and keeps that same array, so the caller's array is reordered
     * too.
     */
    public void setFriendList(FriendInfo[] friends)
    {
        sortArray(friends);
    }

    /**
     * Bubble sort, descending by count; it swaps only when strictly smaller, so equal counts keep
     * their order. Example [2,5,5,1]: the first pass swaps 2 past each 5 to give [5,5,2,1], and
     * later passes change nothing. Arrays of length 0 or 1 skip both loops.
     */
    private void sortArray(FriendInfo[] array)
    {
        for (outerIndex = 0; outerIndex < array.length - 1; outerIndex++)
        {
            for (innerIndex = 0; innerIndex < array.length - outerIndex - 1; innerIndex++)
            {
                if (array[innerIndex].count < array[innerIndex + 1].count)
                {
                    swap = array[innerIndex];
                    array[innerIndex] = array[innerIndex + 1];
                    array[innerIndex + 1] = swap;
                }
            }
        }
        friends = array;
    }
    /**
     * Scratch variables of sortArray, kept as instance fields.
     */
    int outerIndex, innerIndex;
    FriendInfo swap;

    @Override
    public int getCount()
    {
        return this.friends.length;
    }

    @Override
    public FriendInfo getItem(int position)
    {
        return this.friends[position];
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.activity_friend_list, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.profPic = (ImageView) convertView.findViewById(R.id.statusU);
            holder.msg = (TextView) convertView.findViewById(R.id.recentMsg);
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.friendLayout);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.time = (TextView) convertView.findViewById(R.id.textView_chat_time);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text.setText(friends[position].userName);
        // Only STATUS.ONLINE gets the online icon; any other status, null included, gets the
        // offline one.
        holder.profPic.setImageBitmap((friends[position].status == STATUS.ONLINE) ? mOnlineIcon : mOfflineIcon);
        // Decoding happens only when the string matches checkString, so malformed or empty text
        // falls back to the default image.
        if (checkString(friends[position].selfImageSmall))
        {
            byte[] decodedByte = Base64.decode(friends[position].selfImageSmall, Base64.URL_SAFE | Base64.NO_WRAP);
            decodedIcon = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
            holder.icon.setImageBitmap(decodedIcon);
        }
        else
        {
            holder.icon.setImageBitmap(noImage);
        }
        // Messages are looked up with the stored user and this friend's name, one query for every
        // row bound.
        cursor = localStore.getRecentMsg(UserController.user, friends[position].userName);
        // A recycled row may still carry an unread message's style.
        holder.msg.setTypeface(null, Typeface.NORMAL);
        holder.rl.setBackgroundResource(0);

        // The loop visits every cursor row and each overwrites the text and style, so the last
        // row's values are what shows; noOfScorer can never reach the count before isAfterLast
        // ends the loop.
        if (cursor.getCount() > 0)
        {
            int noOfScorer = 0;
            for (cursor.moveToFirst(); !cursor.isAfterLast() && noOfScorer < cursor.getCount(); cursor.moveToNext())
            {
                noOfScorer++;
                holder.msg.setText(cursor.getString(0));
                // Column 0 holds the message text and column 1 a flag; 0 selects the highlighted
                // style.
                if (cursor.getInt(1) == 0)
                {
                    holder.msg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    holder.msg.setSelected(true);
                    holder.msg.setTypeface(null, Typeface.BOLD);
                    holder.msg.setMarqueeRepeatLimit(5);
                    holder.rl.setBackgroundResource(R.drawable.press);
                    holder.msg.setTextColor(Color.WHITE);
                }
                else
                {
                    holder.msg.setTextColor(context.getResources().getColor( getTextColorID()));
                }
            }
        }
        else
        {
            // With no stored messages the row shows a placeholder.
            holder.msg.setText("...");
        }
        holder.time.setText(friends[position].time);

        // Both are closed on every bind, so the next getView opens a fresh query.
        cursor.close();
        localStore.close();
        return convertView;
    }

    /**
     * Accepts only whole groups of four URL-safe Base64 characters, the last of which may end in =
     * or ==. "QUJD" and "QUI=" match; "QU" and the empty string do not, because at least one final
     * group is required.
     */
    boolean checkString(String str)
    {
        Pattern p = Pattern.compile("^([A-Za-z0-9_-]{4})*([A-Za-z0-9_-]{4}|[A-Za-z0-9_-]{3}=|[A-Za-z0-9_-]{2}==)$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Caches each friend row's child views in the row's tag.
     */
    class ViewHolder
    {
        TextView text;
        TextView msg;
        TextView time;
        ImageView profPic;
        RelativeLayout rl;
        ImageView icon;
    }
}
