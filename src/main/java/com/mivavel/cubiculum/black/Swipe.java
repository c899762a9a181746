/*
 * Runs a two-page pager: page 0 is a row each of wallpaper, skull and tint buttons, and page 1 is
 * the friend list. The slot listeners on page 0 write their choice into this class's static
 * fields, so onCreate must assign those views before any listener fires. onCreate restores the
 * three indices and binds to IMService. updateData stores the friend list and own picture
 * statically and refreshes the adapter that FriendListFragment creates. onPause saves the indices
 * back, and the menu screens reopen a fresh Swipe, which reads them again.
 */
package com.mivavel.cubiculum.black;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavel.cubiculum.black.service.IMService;
import com.mivavel.cubiculum.black.utils.C;
import com.mivavel.cubiculum.black.utils.Saved;

/**
 * The main screen. Page 0 picks the look (wallpaper, skull, tint) through the listener classes,
 * which reach this screen through its static fields; page 1 lists the friends that IMService
 * hands to updateData.
 */
public class Swipe extends FragmentActivity implements IUpdateData,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * The tables of Asset_Selection.onCreate's switches: a saved index 0 to 7 gives the
     * wallpaper, the big skull and the tint colour.
     */
    private static final int[] WALLPAPERS = {R.drawable.ostrich_wallpaper,
            R.drawable.hippo_wallpaper, R.drawable.stingray_wallpaper,
            R.drawable.elephant_wallpaper, R.drawable.reptile_wallpaper,
            R.drawable.stone_wallpaper, R.drawable.glass1_wallpaper, R.drawable.space0_wallpaper};
    /**
     * Index 7 gives stone2_big, matching SkullSlot8Listener, which shows that image and stores
     * skullSelection 7.
     */
    private static final int[] SKULLS = {R.drawable.gold_big, R.drawable.amsterdam_big,
            R.drawable.countryusa_big, R.drawable.colorred_big, R.drawable.stingraynatural_big,
            R.drawable.crocblue_big, R.drawable.ostrich_big, R.drawable.stone2_big};
    /**
     * TINTS is not in name order: index 1 gives tint5th and index 5 gives tint2nd.
     */
    private static final int[] TINTS = {R.color.tint1st, R.color.tint5th, R.color.tint6th,
            R.color.tint4th, R.color.tint3rd, R.color.tint2nd, R.color.tint8th, R.color.tint7th};
    /** The small skulls in SKULLS' order: the first start saves the small skull's id. */
    private static final int[] SMALL_SKULLS = {R.drawable.gold_small, R.drawable.amsterdam_small,
            R.drawable.countryusa_small, R.drawable.colorred_small,
            R.drawable.stingraynatural_small, R.drawable.crocblue_small,
            R.drawable.ostrich_small_skull, R.drawable.stone2_small};

    /**
     * Static, so the listener classes can reach these without a reference to the activity. They
     * hold the views of the most recent onCreate.
     */
    static SectionsPagerAdapter mSectionsPagerAdapter;
    static ViewPager mViewPager;
    static TextView tvw;
    static TextView tvs;
    static TextView tvt;
    static ImageButton ibs;
    static LinearLayout linearLayoutContainer;
    /**
     * These three are indices 0 to 7 into the tables above. Listeners overwrite them on a tap, and
     * onPause saves them.
     */
    static int wallpaperSelection;
    static int skullSelection;
    static int tintSelection;
    /**
     * A colour resource id taken from TINTS in onCreate. FriendListFragment passes it to each new
     * adapter.
     */
    static int textColorID;

    /** The last friend list and own picture (Base64) that the service handed on. */
    private static FriendInfo[] friends = new FriendInfo[0];
    /**
     * Empty until updateData runs. The menu_look branch turns a null value into an empty string.
     */
    private static String ownImage = "";

    /**
     * Null until FriendListFragment builds its view, which is why the update methods check it
     * first.
     */
    private FriendListAdapter friendListAdapter;
    private SharedPreferences prefs;
    private IAppManager imService;

    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast expects IMService to hand back its IMBinder, or it throws
            // ClassCastException. The friend request goes out only once the service is connected.
            imService = ((IMService.IMBinder) service).getService();
            imService.getOnlineFriends();
        }

        public void onServiceDisconnected(ComponentName className) {
            // Clearing the reference makes the menu_look branch send an empty mobile instead of
            // calling a lost service.
            imService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe);

        // The store that onPause writes the indices into.
        prefs = getSharedPreferences(C.APPCONSTANTS.SHARED_PREF_NAME, MODE_PRIVATE);
        // Until a saved index stands, the look picked on the first start (resource ids) shows.
        SharedPreferences firstRun = getSharedPreferences(Saved.APPCONSTANTS.SHARED_PREF_NAME,
                MODE_PRIVATE);
        // A saved index wins. Otherwise the first-run resource id is mapped to an index, so a
        // saved stone_wallpaper id gives 5, and an id that matches no entry gives 0.
        wallpaperSelection = prefs.getInt(C.KEYS.KEY_WALLPAPER_SELECTION,
                indexOf(WALLPAPERS, firstRun.getInt(Saved.KEYS.SELECTED_WALLPAPER, 0)));
        // The first start saved the small skull's id, so it is looked up in SMALL_SKULLS. The
        // index then picks the big image from SKULLS.
        skullSelection = prefs.getInt(C.KEYS.KEY_SKULL_SELECTION,
                indexOf(SMALL_SKULLS, firstRun.getInt(Saved.KEYS.SELECTED_SKULL, 0)));
        tintSelection = prefs.getInt(C.KEYS.KEY_TINT_SELECTION,
                indexOf(TINTS, firstRun.getInt(Saved.KEYS.SELECTED_TINT, 0)));
        // Each saved index must lie in 0 to 7, or this lookup and the two below throw
        // ArrayIndexOutOfBoundsException.
        textColorID = TINTS[tintSelection];

        linearLayoutContainer = (LinearLayout) findViewById(R.id.LinearLayout_mdContent);
        linearLayoutContainer.setBackgroundResource(WALLPAPERS[wallpaperSelection]);
        ibs = (ImageButton) findViewById(R.id.skullImg);
        ibs.setImageResource(SKULLS[skullSelection]);
        tvw = (TextView) findViewById(R.id.wall_name);
        tvs = (TextView) findViewById(R.id.skull_name);
        tvt = (TextView) findViewById(R.id.tint_name);
        // All three name labels take the tint's colour.
        tvw.setTextColor(getResources().getColor(textColorID));
        tvs.setTextColor(getResources().getColor(textColorID));
        tvt.setTextColor(getResources().getColor(textColorID));

        // The pager builds its fragments after this point, when the statics above are already set.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        NotificationUpdater.setUPD(this);
        // BIND_AUTO_CREATE starts the service if needed. The connection callback comes later, so
        // imService stays null for now.
        bindService(new Intent(this, IMService.class), mConnection, BIND_AUTO_CREATE);
    }

    /** The position of a resource id in a table, 0 where it stands in none. */
    private static int indexOf(int[] table, int id) {
        for (int i = 0; i < table.length; i++) {
            if (table[i] == id) {
                return i;
            }
        }
        return 0;
    }

    /** The look page's choices are saved as indices, the way the Profile_ screens save theirs. */
    @Override
    protected void onPause() {
        super.onPause();
        // commit writes synchronously, so the indices are stored by the time onPause returns,
        // including the pause caused by the finish() calls below.
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt(C.KEYS.KEY_WALLPAPER_SELECTION, wallpaperSelection);
        ed.putInt(C.KEYS.KEY_SKULL_SELECTION, skullSelection);
        ed.putInt(C.KEYS.KEY_TINT_SELECTION, tintSelection);
        ed.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in onCreate.
        unbindService(mConnection);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.swipe, menu);
        return true;
    }

    /** Each screen the menu opens comes back to a new Swipe, so this one finishes. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Items that match no case go to the superclass, and this activity is not finished.
        switch (item.getItemId()) {
            case R.id.menu_wallpaper:
                intent = new Intent(this, Profile_Wallpaper.class);
                break;
            case R.id.menu_skull:
                intent = new Intent(this, Profile_Skull.class);
                break;
            case R.id.menu_tint:
                intent = new Intent(this, Profile_Tint.class);
                break;
            case R.id.menu_look:
                // The picture travels through the static imageTransporter rather than as an extra.
                imageTransporter.ImageCode = ownImage == null ? "" : ownImage;
                intent = new Intent(this, Asset_Selection.class);
                intent.putExtra("type", "fromProfile");
                intent.putExtra("page", 0);
                // The current indices go along so Asset_Selection opens on the same look.
                intent.putExtra("wall", wallpaperSelection);
                intent.putExtra("skull", skullSelection);
                intent.putExtra("tint", tintSelection);
                intent.putExtra("userName", IMService.USERNAME);
                intent.putExtra("mob", imService == null ? "" : imService.getUserMobile());
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's only adapter is friendListAdapter, so position indexes its items directly.
        FriendInfo friend = friendListAdapter.getItem(position);
        Intent intent = new Intent(this, Messaging.class);
        intent.putExtra("username", friend.userName);
        intent.putExtra("IP", friend.ip);
        intent.putExtra("port", friend.port);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        FriendInfo friend = friendListAdapter.getItem(position);
        ProfileController.setProfileView(true);
        Intent intent = new Intent(this, FriendsProfiles.class);
        // checkString gates the decode, and a failing check sends an empty byte array. URL_SAFE
        // expects '-' and '_' in place of '+' and '/'.
        intent.putExtra("Image", friendListAdapter.checkString(friend.selfImageBig)
                ? Base64.decode(friend.selfImageBig, Base64.URL_SAFE | Base64.NO_WRAP) : new byte[0]);
        intent.putExtra("UNAME", friend.userName);
        intent.putExtra("Email", friend.mobile);
        startActivity(intent);
        finish();
        // Returning true consumes the long press, so onItemClick does not fire for it as well.
        return true;
    }

    /** Called on the service's thread. */
    @Override
    public void updateData(final FriendInfo[] friendList, FriendInfo[] friendReqs,
                           final String userLocalImage, String userLocalImageSmall, String name,
                           String status) {
        runOnUiThread(new Runnable() {
            public void run() {
                friends = friendList;
                ownImage = userLocalImage;
                if (friendListAdapter != null) {
                    friendListAdapter.setFriendList(friends);
                    friendListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /** The rows read their latest message from the store, so a redraw shows new ones. */
    @Override
    public void updateMSGData(MessageInfo[] messages) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (friendListAdapter != null) {
                    friendListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * This screen needs nothing from these callbacks.
     */
    @Override
    public void doUpdate() {
    }

    @Override
    public void doOffline() {
    }

    @Override
    public void updateMessages() {
    }

    @Override
    public void getMsg() {
    }

    @Override
    public void getFriends() {
    }

    @Override
    public void ping() {
    }

    /**
     * FragmentPagerAdapter keeps each page's fragment in the manager, so getItem runs only when no
     * fragment yet exists for a position.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the friends page. getCount limits positions to 0 and
            // 1.
            return position == 0 ? new AssetSelectionFragmentWallpaper() : new FriendListFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        /** The friends page is built anew on notifyDataSetChanged, so a new tint reaches it. */
        @Override
        public int getItemPosition(Object object) {
            // For the friends page, POSITION_NONE makes onCreateView run again on
            // notifyDataSetChanged, which builds a new adapter with the current textColorID.
            return object instanceof FriendListFragment ? POSITION_NONE : POSITION_UNCHANGED;
        }
    }

    /** Page 0: 8 wallpaper, 8 skull and 8 tint buttons, each with its slot's listener class. */
    public static class AssetSelectionFragmentWallpaper extends Fragment {

        /**
         * Static per-button tap counters shared by every instance, and they outlive the fragment's
         * view. SkullSlot8Listener raises j8, moves the pager when it passes 1, and zeroes the
         * other j counters on a first tap.
         */
        static int i1 = 0;
        static int i2 = 0;
        static int i3 = 0;
        static int i4 = 0;
        static int i5 = 0;
        static int i6 = 0;
        static int i7 = 0;
        static int i8 = 0;
        static int j1 = 0;
        static int j2 = 0;
        static int j3 = 0;
        static int j4 = 0;
        static int j5 = 0;
        static int j6 = 0;
        static int j7 = 0;
        static int j8 = 0;
        static int k1 = 0;
        static int k2 = 0;
        static int k3 = 0;
        static int k4 = 0;
        static int k5 = 0;
        static int k6 = 0;
        static int k7 = 0;
        static int k8 = 0;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.main_wall, container, false);
            // Array order sets the slot: w[0], the imageEle button, gets WallpaperSlot1Listener.
            // s[7], the skullStone button, gets SkullSlot8Listener, in line with SKULLS[7].
            ImageButton[] w = buttons(rootView, R.id.imageEle, R.id.imageGlass, R.id.imageReptile,
                    R.id.imageSpace, R.id.imageHippo, R.id.imageOstrich, R.id.imageStingray,
                    R.id.imageStone);
            ImageButton[] s = buttons(rootView, R.id.skullAmsterdam, R.id.skullColorred,
                    R.id.skullCountryUSA, R.id.skullCrocBlue, R.id.skullGold, R.id.skullOstrinch,
                    R.id.skullStingray, R.id.skullStone);
            ImageButton[] t = buttons(rootView, R.id.tint1st, R.id.tint2nd, R.id.tint3rd,
                    R.id.tint4th, R.id.tint5th, R.id.tint6th, R.id.tint7th, R.id.tint8th);

            // Each listener receives all eight buttons, so one tap can repaint the whole row.
            w[0].setOnClickListener(new WallpaperSlot1Listener(this, w[0], w[1], w[2], w[3], w[4], w[5], w[6], w[7]));
            w[1].setOnClickListener(new WallpaperSlot2Listener(this, w[0], w[1], w[2], w[3], w[4], w[5], w[6], w[7]));
            w[2].setOnClickListener(new WallpaperSlot3Listener(this, w[0], w[1], w[2], w[3], w[4], w[5], w[6], w[7]));
            w[3].setOnClickListener(new WallpaperSlot4Listener(this, w[0], w[1], w[2], w[3], w[4], w[5], w[6], w[7]));
            w[4].setOnClickListener(new WallpaperSlot5Listener(this, w[0], w[1], w[2], w[3], w[4], w[5], w[6], w[7]));
            w[5].setOnClickListener(new WallpaperSlot6Listener(this, w[0], w[1], w[2], w[3], w[4], w[5], w[6], w[7]));
            w[6].setOnClickListener(new WallpaperSlot7Listener(this, w[0], w[1], w[2], w[3], w[4], w[5], w[6], w[7]));
            w[7].setOnClickListener(new WallpaperSlot8Listener(this, w[0], w[1], w[2], w[3], w[4], w[5], w[6], w[7]));

            // One set of animations is shared by all eight skull listeners.
            Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
            Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
            Animation toRight = AnimationUtils.loadAnimation(getActivity(), R.anim.toright);
            Animation toLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.toleft);
            // This is searched in the activity's content, not in rootView, so it depends on the
            // setContentView call in Swipe.onCreate.
            RelativeLayout sc = (RelativeLayout) getActivity().findViewById(R.id.skull_container);
            s[0].setOnClickListener(new SkullSlot1Listener(this, fadeOut, sc, toRight, fadeIn, toLeft, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7]));
            s[1].setOnClickListener(new SkullSlot2Listener(this, fadeOut, sc, toRight, fadeIn, toLeft, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7]));
            s[2].setOnClickListener(new SkullSlot3Listener(this, fadeOut, sc, toRight, fadeIn, toLeft, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7]));
            s[3].setOnClickListener(new SkullSlot4Listener(this, fadeOut, sc, toRight, fadeIn, toLeft, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7]));
            s[4].setOnClickListener(new SkullSlot5Listener(this, fadeOut, sc, toRight, fadeIn, toLeft, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7]));
            s[5].setOnClickListener(new SkullSlot6Listener(this, fadeOut, sc, toRight, fadeIn, toLeft, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7]));
            s[6].setOnClickListener(new SkullSlot7Listener(this, fadeOut, sc, toRight, fadeIn, toLeft, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7]));
            s[7].setOnClickListener(new SkullSlot8Listener(this, fadeOut, sc, toRight, fadeIn, toLeft, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7]));

            t[0].setOnClickListener(new TintSlot1Listener(this, t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7]));
            t[1].setOnClickListener(new TintSlot2Listener(this, t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7]));
            t[2].setOnClickListener(new TintSlot3Listener(this, t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7]));
            t[3].setOnClickListener(new TintSlot4Listener(this, t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7]));
            t[4].setOnClickListener(new TintSlot5Listener(this, t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7]));
            t[5].setOnClickListener(new TintSlot6Listener(this, t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7]));
            t[6].setOnClickListener(new TintSlot7Listener(this, t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7]));
            t[7].setOnClickListener(new TintSlot8Listener(this, t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7]));
            return rootView;
        }

        /**
         * The result follows the order of ids. An id missing from the layout leaves a null entry,
         * and setting a listener on it throws.
         */
        private static ImageButton[] buttons(View rootView, int... ids) {
            ImageButton[] found = new ImageButton[ids.length];
            for (int i = 0; i < ids.length; i++) {
                found[i] = (ImageButton) rootView.findViewById(ids[i]);
            }
            return found;
        }
    }

    /** Page 1: the friends, in the colour of the chosen tint. */
    public static class FriendListFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // The cast requires that the host activity is a Swipe.
            Swipe swipe = (Swipe) getActivity();
            ListView list = (ListView) inflater.inflate(R.layout.activity_list_screen, container,
                    false);
            // This replaces the activity's adapter each time the view is built, and it is the one
            // updateData refreshes.
            swipe.friendListAdapter = new FriendListAdapter(swipe, textColorID);
            swipe.friendListAdapter.setFriendList(friends);
            list.setAdapter(swipe.friendListAdapter);
            // The activity itself handles both short and long taps on a friend.
            list.setOnItemClickListener(swipe);
            list.setOnItemLongClickListener(swipe);
            return list;
        }
    }
}
