/*
 * Binds a conversation, held in four parallel lists of sender names, messages, times and delivery
 * flags, to list rows. A row whose sender equals own is view type 0 and uses the own-message
 * layout with a status icon; other rows are type 1 and use the contact layout without one. All
 * lists are read at the same position while getCount uses only the size of names, so the other
 * lists must be at least that long. updateData swaps in new lists and icons. Message text colour
 * comes from textColorID, a field inherited from TextTintBaseAdapter.
 */
package com.mivavel.cubiculum.black;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ChatListAdapter extends TextTintBaseAdapter
{
    /**
     * Caches a row's child views in the row's tag so findViewById runs only when a row is
     * inflated; readIcon stays null in contact rows.
     */
    static class ViewHolder
    {
        public TextView name;
        public ImageView image;
        public TextView message;
        public TextView time;
        public ImageView readIcon;
    }

    private Context context;
    /**
     * Parallel lists indexed by the same position; deliver is read only for own rows, where "1"
     * selects the read icon.
     */
    private ArrayList<String> names, messages, time, deliver;
    private Bitmap mReadIcon;
    private Bitmap mDeliveredIcon;
    private String own;

    public ChatListAdapter(Context context, ArrayList<String> names,
                           ArrayList<String> messages, ArrayList<String> time,
                           ArrayList<String> delivery, String own, int textColorID)
    {
        super();
        this.context = context;
        this.names = names;
        this.messages = messages;
        this.time = time;
        this.deliver = delivery;
        this.own = own;
        this.textColorID = textColorID;
        // Icons are decoded once here and reused for every row instead of being decoded per bind.
        mReadIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon_message_read);
        mDeliveredIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon_message_delivered);
    }

    /**
     * Replaces every field the constructor sets and decodes the icons again; nothing here calls
     * notifyDataSetChanged, so the caller must trigger the redraw.
     */
    public void updateData(Context context, ArrayList<String> names,
                           ArrayList<String> messages, ArrayList<String> time,
                           ArrayList<String> delivery, String own, int textColorID)
    {
        this.context = context;
        this.names = names;
        this.messages = messages;
        this.time = time;
        this.deliver = delivery;
        this.own = own;
        this.textColorID = textColorID;
        mReadIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon_message_read);
        mDeliveredIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon_message_delivered);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View rowView = convertView;
        ViewHolder viewHolder;
        // A recycled row is handed back only for the same view type, because getViewTypeCount
        // returns 2, so an own row's holder always has readIcon set.
        if (rowView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            if (getItemViewType(position) == 0)
            { // own message
                rowView = inflater.inflate(R.layout.list_item_chat_message_own, null);
            }
            else
            { // friend's message
                rowView = inflater.inflate(R.layout.list_item_chat_message_contact, null);
            }

            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) rowView.findViewById(R.id.name);
            viewHolder.message = (TextView) rowView.findViewById(R.id.firstLine);
            viewHolder.time = (TextView) rowView.findViewById(R.id.textView_chat_time);

            if(getItemViewType(position) == 0)
                viewHolder.readIcon = (ImageView) rowView.findViewById(R.id.readIcon);

            rowView.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) rowView.getTag();
        String name = names.get(position);
        String message = messages.get(position);
        String today = time.get(position);
        // Contact rows keep this placeholder, since their delivery entry is never read.
        String done = " ";

        if (getItemViewType(position) == 0)
        {
            done = deliver.get(position);
        }
        // Colour is reapplied on every bind because a recycled row keeps whatever colour it had
        // before.
        holder.message.setTextColor(context.getResources().getColor(getTextColorID()));
        if (name.equals(own))
        {
            holder.name.setText("Me");
        }
        else
        {
            holder.name.setText(name);
        }
        holder.message.setText(message);
        holder.time.setText(today);
        if (getItemViewType(position) == 0)
        {
            // Only the exact string "1" shows the read icon; any other value shows the delivered
            // icon.
            if (done.equals("1"))
            {
                holder.readIcon.setImageBitmap(mReadIcon);
            }
            else
            {
                holder.readIcon.setImageBitmap(mDeliveredIcon);
            }
        }
        return rowView;
    }

    @Override
    public int getCount()
    {
        return names.size();
    }

    @Override
    public Object getItem(int position)
    {
        return names.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Two types keep own and contact layouts apart when rows are recycled.
     */
    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // An exact, case-sensitive match against own makes the row type 0; everything else is 1.
        if (names.get(position).equals(own))
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }
}
