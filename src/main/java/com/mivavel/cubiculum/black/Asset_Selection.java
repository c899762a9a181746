/*
 * An activity where the user picks a wallpaper, a skull and a tint on the first three pages of a
 * four-page ViewPager, and the fourth page shows a profile summary with name, mobile, a picture
 * decoded from a Base64 string and an update button. The "type" extra sets the mode: "fromProfile"
 * restores the page and three selection indices from extras and saves indices to chat_shared_pref,
 * while "non" saves resource IDs to selected_asset. The activity and its nested fragment share the
 * current choice and the page-4 views through static fields. onPageScrolled switches the layered
 * preview containers by page and fills page 4 from those fields. While the activity lives it stays
 * bound to IMService and keeps the service object in imService.
 */
package com.mivavel.cubiculum.black;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mivavel.cubiculum.black.service.IMService;

import java.util.Locale;

/**
 * Call order matters: onCreate reads extras, builds the preview and binds last; onPause and onStop
 * persist the choice; onDestroy unbinds the connection made in onCreate.
 */
public class Asset_Selection extends FragmentActivity {

    /**
     * Built in onCreate with the support fragment manager and supplies the four pages.
     */
    SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * Big skull preview image; onCreate sets it to the large drawable of the chosen skull.
     */
    public static ImageButton ibs;
    /**
     * wallView, skullView and tintView are the thumbnail buttons on page 4, assigned when that
     * page inflates and filled from the *SmallID fields by onPageScrolled at position 3.
     */
    public static ImageButton wallView;
    public static ImageButton skullView;
    public static ImageButton tintView;

    /**
     * Page 4 text fields: uName receives userName and email receives the "mob" extra when page 4
     * is reached.
     */
    public static EditText uName;
    public static EditText email;
    public static ImageButton updtBtn;
    public static ImageView profilePic;

    /**
     * Bound in onCreate with BIND_AUTO_CREATE and released in onDestroy; the framework calls these
     * methods on the main thread.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast assumes the binder is an IMService.IMBinder; any other binder type throws
            // ClassCastException here.
            imService = ((IMService.IMBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Readers of imService must allow for null: it is null before any connection and again
            // after a disconnect.
            imService = null;
            Toast.makeText(Asset_Selection.this, R.string.local_service_stopped,
                    Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Decoded once in onCreate; when the bytes are not an image it is null and page 4 gets a
     * BitmapDrawable with no bitmap.
     */
    private Bitmap profileBitmap;
    /**
     * Points to selected_asset in "non" mode or chat_shared_pref in "fromProfile" mode; for any
     * other type it stays null and every save method skips both branches, so nothing is written.
     */
    private SharedPreferences selectionPrefs;
    /**
     * Mode from the "type" extra; each lifecycle method calls equals on it, so a missing extra
     * throws NullPointerException in onCreate.
     */
    static String type;
    /**
     * Resource IDs of the current choice. The *SmallID values feed the page-4 thumbnails;
     * wallpaperID, skullSmallID and tColorID are the values "non" mode saves.
     */
    static int wallpaperID, skullID, tintID, skullSmallID, wallpaperSmallID,
            tintSmallID, tColorID, wNameID, sNameID, tNameID;
    public static SeekBar sb;
    public static TextView tvs1;
    public static TextView tvw1;
    public static TextView tvw2;
    /**
     * Page to open in "fromProfile" mode; stays 0 otherwise.
     */
    private int currentPage;
    public static TextView tvs;
    public static TextView tvw;
    public static TextView tvt;

    static ViewPager mViewPager;
    static LinearLayout ll;
    /**
     * Indices 0 to 7 into the switches in onCreate. Being static they keep their values across
     * instances in one process, so "non" mode, which never reads them from extras, starts from
     * what the last instance left, 0 on first use.
     */
    static int wallpaperSelection = 0;
    static int skullSelection = 0;
    static int tintSelection = 0;

    /**
     * Stacked preview layers whose visibility onPageScrolled sets.
     */
    private RelativeLayout mainContainer;
    private RelativeLayout skullContainer;
    private RelativeLayout tintContainer;

    /**
     * Values from the launch intent shown on page 4; image holds the Base64 profile picture.
     */
    private String userName;
    private String mobile;
    private String image;

    /** The IM app manager. */
    private static IAppManager imService;

    protected static final String SERVER_RES_RES_PROFILE_UPDATE_SUCCESFULL = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset__selection);
        Log.e("Running","Binder");

        // getExtras returns null when the intent has no extras, and the next line then throws, so
        // callers must always pass "type".
        Bundle extras = getIntent().getExtras();
        type = extras.getString("type");
        userName = extras.getString("userName");
        mobile = extras.getString("mob");
        image = imageTransporter.ImageCode;

        // Bundle.getInt yields 0 for a missing key, so an absent "page" opens the wallpaper page
        // and absent indices select case 0 in each switch.
        if (type.equals("fromProfile")) {
            currentPage = extras.getInt("page");
            wallpaperSelection = extras.getInt("wall");
            skullSelection = extras.getInt("skull");
            tintSelection = extras.getInt("tint");
        }

        // With Base64.URL_SAFE the string must use the URL-safe
        // alphabet. Malformed input throws IllegalArgumentException here. Bytes that are not an
        // image make decodeByteArray return null.
        byte[] decodedByte = Base64.decode(image, Base64.URL_SAFE | Base64.NO_WRAP);
        profileBitmap = BitmapFactory
                .decodeByteArray(decodedByte, 0, decodedByte.length);

        // The two modes use separate preference files and, as onPause shows, store different kinds
        // of values under the same keys.
        if (type.equals("non")) {
            selectionPrefs = getSharedPreferences("selected_asset",
                    MODE_PRIVATE);
        }
        if (type.equals("fromProfile")) {
            selectionPrefs = getSharedPreferences("chat_shared_pref",
                    MODE_PRIVATE);
        }

        // These defaults apply until the user taps something. skullSmallID, tintSmallID,
        // wallpaperSmallID, tColorID and wallpaperID are overwritten by the switches below; the
        // others change only through the click handlers.
        tColorID = R.color.tint1st;
        skullID = R.drawable.amsterdam_big;
        wallpaperSmallID = R.drawable.ostrich_small;
        skullSmallID = R.drawable.amsterdam_small;
        tintSmallID = R.drawable.tint1;
        wNameID = R.string.ost;
        sNameID = R.string.ams;
        tNameID = R.string.tint1st;
        mSectionsPagerAdapter = new SectionsPagerAdapter(
                getSupportFragmentManager());
        // Preview area whose background is the wallpaper; the ostrich background set here is
        // replaced by the wallpaper switch near the end of onCreate.
        ll = (LinearLayout) findViewById(R.id.LinearLayout_mdContentU);
        ll.setBackgroundResource(R.drawable.ostrich_wallpaper);

        tvw = (TextView) findViewById(R.id.wall_name);

        tvs = (TextView) findViewById(R.id.skull_name);
        tvt = (TextView) findViewById(R.id.tint_name);

        ibs = (ImageButton) findViewById(R.id.skullImg);

        // Looked up before the pager listener is attached, since that listener uses them as soon
        // as any scroll is reported.
        tintContainer = (RelativeLayout) findViewById(R.id.tint_container);
        skullContainer = (RelativeLayout) findViewById(R.id.skull_container);
        mainContainer = (RelativeLayout) findViewById(R.id.main_container);
        // The wallpaper switch below sets this value to the wallpaper shown, as a tap does.
        wallpaperID = R.drawable.ostrich_wallpaper;

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Visibility is driven from onPageScrolled, as onPageSelected is empty, so it changes
        // during a drag as well as on arrival.
        mViewPager
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrolled(int position,
                                               float positionOffset, int positionOffsetPixels) {
                        // Layers build up with the page: 0 shows only the main container, 1 adds
                        // the skull layer, 2 adds the tint layer, so the preview stacks wallpaper,
                        // then skull, then tint.
                        if (position == 0) {
                            mainContainer.setVisibility(View.VISIBLE);
                            tintContainer.setVisibility(View.INVISIBLE);
                            skullContainer.setVisibility(View.INVISIBLE);
                        }
                        if (position == 1) {
                            mainContainer.setVisibility(View.VISIBLE);
                            tintContainer.setVisibility(View.INVISIBLE);
                            skullContainer.setVisibility(View.VISIBLE);
                        }
                        if (position == 2) {
                            mainContainer.setVisibility(View.VISIBLE);
                            skullContainer.setVisibility(View.VISIBLE);
                            tintContainer.setVisibility(View.VISIBLE);
                        }

                        // position is the page at the left edge, so this branch runs only once
                        // page 4 fills the screen; a drag from page 3 still reports 2. It writes
                        // to the static views page 4's fragment assigned, so that view must
                        // already exist.
                        if (position == 3) {
                            mainContainer.setVisibility(View.GONE);
                            uName.setText(userName);
                            email.setText(mobile);
                            wallView.setImageResource(wallpaperSmallID);
                            skullView.setImageResource(skullSmallID);
                            tintView.setImageResource(tintSmallID);
                            // A new drawable is made on every callback at this position, each from
                            // the bitmap decoded in onCreate.
                            Drawable d = new BitmapDrawable(getResources(),
                                    profileBitmap);
                            profilePic.setBackground(d);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

        // Smooth-scrolls to the saved page; "non" mode always starts on page 0.
        if (type.equals("fromProfile")) {

            mViewPager.setCurrentItem(currentPage, true);
        }

        if (type.equals("non")) {

            mViewPager.setCurrentItem(0, true);
        }

        // Both variables are reused by all three switches: small and big skull, then tint
        // thumbnail and colour, then wallpaper thumbnail and background.
        int backgroundDrawableID;
        int id;
        // Example: skullSelection 3 stores colorred_small in skullSmallID and shows colorred_big
        // in the preview; any value outside 0 to 7 falls back to gold, the same as 0.
        switch (skullSelection) {
            case 0:
                backgroundDrawableID = R.drawable.gold_small;
                id = R.drawable.gold_big;
                break;
            case 1:
                backgroundDrawableID = R.drawable.amsterdam_small;
                id = R.drawable.amsterdam_big;
                break;
            case 2:
                backgroundDrawableID = R.drawable.countryusa_small;
                id = R.drawable.countryusa_big;
                break;
            case 3:
                backgroundDrawableID = R.drawable.colorred_small;
                id = R.drawable.colorred_big;
                break;
            case 4:
                backgroundDrawableID = R.drawable.stingraynatural_small;
                id = R.drawable.stingraynatural_big;
                break;
            case 5:
                backgroundDrawableID = R.drawable.crocblue_small;
                id = R.drawable.crocblue_big;
                break;
            case 6:
                backgroundDrawableID = R.drawable.ostrich_small_skull;
                id = R.drawable.ostrich_big;
                break;
            case 7:
                backgroundDrawableID = R.drawable.stone2_small;
                id = R.drawable.stone2_big;
                break;

            default:
                backgroundDrawableID = R.drawable.gold_small;
                id = R.drawable.gold_big;
                break;
        }
        skullSmallID = backgroundDrawableID;
        ibs.setImageResource(id);

        // Index and name do not line up: 1 gives the tint6 thumbnail with colour tint5th, and 6
        // gives tint5 with tint8th. The thumbnail goes to tintSmallID, the colour to tColorID.
        switch (tintSelection) {
            case 0:
                backgroundDrawableID = R.drawable.tint1;
                id = R.color.tint1st;
                break;
            case 1:
                backgroundDrawableID = R.drawable.tint6;
                id = R.color.tint5th;
                break;
            case 2:
                backgroundDrawableID = R.drawable.tint7;
                id = R.color.tint6th;
                break;
            case 3:
                backgroundDrawableID = R.drawable.tint4;
                id = R.color.tint4th;
                break;
            case 4:
                backgroundDrawableID = R.drawable.tint3;
                id = R.color.tint3rd;
                break;
            case 5:
                backgroundDrawableID = R.drawable.tint2;
                id = R.color.tint2nd;
                break;
            case 6:
                backgroundDrawableID = R.drawable.tint5;
                id = R.color.tint8th;
                break;
            case 7:
                backgroundDrawableID = R.drawable.tint8;
                id = R.color.tint7th;
                break;

            default:
                backgroundDrawableID = R.drawable.tint1;
                break;
        }
        tintSmallID = backgroundDrawableID;
        tColorID = id;

        // getColor turns the colour resource into an ARGB int, applied alike to the three name
        // labels.
        tvt.setTextColor(getResources().getColor(id));
        tvw.setTextColor(getResources().getColor(id));
        tvs.setTextColor(getResources().getColor(id));

        // The thumbnail ID, wallpaperID and the on-screen background change here. wallpaperID and
        // tColorID are the values "non" mode saves, so leaving without a tap keeps the look shown.
        // An out-of-range value shows the ostrich background with the wallpaper_1 thumbnail.
        switch (wallpaperSelection) {
            // Example: wallpaperSelection 3 gives the elephant_small thumbnail and the
            // elephant_wallpaper background.
            case 0:
                backgroundDrawableID = R.drawable.ostrich_small;
                id = R.drawable.ostrich_wallpaper;
                break;
            case 1:
                backgroundDrawableID = R.drawable.hippo_small;
                id = R.drawable.hippo_wallpaper;
                break;
            case 2:
                backgroundDrawableID = R.drawable.stingray_small;
                id = R.drawable.stingray_wallpaper;
                break;
            case 3:
                backgroundDrawableID = R.drawable.elephant_small;
                id = R.drawable.elephant_wallpaper;
                break;
            case 4:
                backgroundDrawableID = R.drawable.reptile_small;
                id = R.drawable.reptile_wallpaper;
                break;
            case 5:
                backgroundDrawableID = R.drawable.stone_small;
                id = R.drawable.stone_wallpaper;
                break;
            case 6:
                backgroundDrawableID = R.drawable.glass1_small;
                id = R.drawable.glass1_wallpaper;
                break;
            case 7:
                backgroundDrawableID = R.drawable.space0_small;
                id = R.drawable.space0_wallpaper;
                break;
            default:
                backgroundDrawableID = R.drawable.wallpaper_1;
                id = R.drawable.ostrich_wallpaper;
                break;
        }
        wallpaperSmallID = backgroundDrawableID;
        wallpaperID = id;
        ll.setBackgroundResource(id);
        // Bound after the UI is built; onDestroy makes the matching unbindService call, so the two
        // must stay paired.
        bindService(new Intent(this, IMService.class), mConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding from onCreate; a normal unbind does not trigger
        // onServiceDisconnected, so no toast appears here.
        unbindService(mConnection);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the asset__selection menu; returning true lets it be shown.
        getMenuInflater().inflate(R.menu.asset__selection, menu);
        return true;
    }

    /**
     * A FragmentPagerAdapter calls getItem once per position and keeps that fragment, though its
     * view may be destroyed and rebuilt through onCreateView, which then reassigns the static view
     * fields.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 become section numbers 1 to 4, stored under two keys; onCreateView
            // reads only "agrs".
            Fragment fragment = new DummySectionFragment();
            Bundle args = new Bundle();
            args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
            args.putInt("agrs", position + 1);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // Four pages: wallpaper, skull, tint and profile.
            return 4;
        }

        /**
         * Titles are upper-cased in the default locale; only the first three pages have one, and
         * position 3 returns null.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    return getString(R.string.title_section1).toUpperCase(l);
                case 1:
                    return getString(R.string.title_section2).toUpperCase(l);
                case 2:
                    return getString(R.string.title_section3).toUpperCase(l);
            }
            return null;
        }
    }

    /**
     * One fragment class serves all four pages, choosing layout and listeners from the section
     * number in its arguments; it is static so the framework can recreate it with its no-argument
     * constructor.
     */
    public static class DummySectionFragment extends Fragment {

        public static final String ARG_SECTION_NUMBER = "section_number";

        private static final String ARG_OBJECT = "agrs";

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

        /**
         * Holds the last inflated view; a section number outside 1 to 4 returns whatever this
         * instance held before, null on first call.
         */
        View rootView;

        @Override
        public View onCreateView(final LayoutInflater inflater,
                                 final ViewGroup container, Bundle savedInstanceState) {

            Bundle args = getArguments();
            // Section number 1 to 4, set by getItem.
            int sectionNumber = args.getInt(ARG_OBJECT);

            // Wallpaper page: eight tiles, each with its own listener, and each listener receives
            // all eight so it can reset the others.
            if (sectionNumber == 1) {
                rootView = inflater.inflate(R.layout.wallpaper_selection,
                        container, false);
                final ImageView iv1 = (ImageView) rootView
                        .findViewById(R.id.imageEle);
                final ImageView iv2 = (ImageView) rootView
                        .findViewById(R.id.imageGlass);
                final ImageView iv3 = (ImageView) rootView
                        .findViewById(R.id.imageReptile);
                final ImageView iv4 = (ImageView) rootView
                        .findViewById(R.id.imageSpace);
                final ImageView iv5 = (ImageView) rootView
                        .findViewById(R.id.imageHippo);
                final ImageView iv6 = (ImageView) rootView
                        .findViewById(R.id.imageOstrich);
                final ImageView iv7 = (ImageView) rootView
                        .findViewById(R.id.imageStingray);
                final ImageView iv8 = (ImageView) rootView
                        .findViewById(R.id.imageStone);

                // Each listener marks the tapped slot with active_block, the other seven with
                // basic_block; a second tap in a row moves on to the next page.
                iv1.setOnClickListener(new ElephantWallpaperClickListener(this, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8));
                iv2.setOnClickListener(new GlassWallpaperClickListener(this, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8));
                iv3.setOnClickListener(new ReptileWallpaperClickListener(this, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8));
                iv4.setOnClickListener(new SpaceWallpaperClickListener(this, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8));
                iv5.setOnClickListener(new HippoWallpaperClickListener(this, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8));
                iv6.setOnClickListener(new OstrichWallpaperClickListener(this, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8));
                iv7.setOnClickListener(new StingrayWallpaperClickListener(this, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8));
                iv8.setOnClickListener(new StoneWallpaperClickListener(this, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8));
            }

            // Skull page, built the same way as the wallpaper page with eight buttons.
            if (sectionNumber == 2) {
                rootView = inflater.inflate(R.layout.skull_selection,
                        container, false);
                final ImageButton ib1 = (ImageButton) rootView
                        .findViewById(R.id.skullAmsterdam);
                final ImageButton ib2 = (ImageButton) rootView
                        .findViewById(R.id.skullColorred);
                final ImageButton ib3 = (ImageButton) rootView
                        .findViewById(R.id.skullCountryUSA);
                final ImageButton ib4 = (ImageButton) rootView
                        .findViewById(R.id.skullCrocBlue);
                final ImageButton ib5 = (ImageButton) rootView
                        .findViewById(R.id.skullGold);
                final ImageButton ib6 = (ImageButton) rootView
                        .findViewById(R.id.skullOstrinch);
                final ImageButton ib7 = (ImageButton) rootView
                        .findViewById(R.id.skullStingray);
                final ImageButton ib8 = (ImageButton) rootView
                        .findViewById(R.id.skullStone);

                ib1.setOnClickListener(new AmsterdamSkullClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
                ib2.setOnClickListener(new ColorRedSkullClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
                ib3.setOnClickListener(new CountryUsaSkullClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
                ib4.setOnClickListener(new CrocBlueSkullClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
                ib5.setOnClickListener(new GoldSkullClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
                ib6.setOnClickListener(new OstrichSkullClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
                ib7.setOnClickListener(new StingrayNaturalSkullClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
                ib8.setOnClickListener(new StoneSkullClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
            }

            // A tint tap also recolours the three name labels at once.
            if (sectionNumber == 3) {
                rootView = inflater.inflate(R.layout.tint_selection, container,
                        false);

                final ImageButton ib1 = (ImageButton) rootView
                        .findViewById(R.id.tint1st);

                final ImageButton ib2 = (ImageButton) rootView
                        .findViewById(R.id.tint2nd);
                final ImageButton ib3 = (ImageButton) rootView
                        .findViewById(R.id.tint3rd);
                final ImageButton ib4 = (ImageButton) rootView
                        .findViewById(R.id.tint4th);
                final ImageButton ib5 = (ImageButton) rootView
                        .findViewById(R.id.tint5th);
                final ImageButton ib6 = (ImageButton) rootView
                        .findViewById(R.id.tint6th);
                final ImageButton ib7 = (ImageButton) rootView
                        .findViewById(R.id.tint7th);
                final ImageButton ib8 = (ImageButton) rootView
                        .findViewById(R.id.tint8th);

                // Listener-to-button pairing is fixed here by order, not by ID: button tint3rd
                // gets TintEighthClickListener and tint5th gets TintThirdClickListener.
                ib1.setOnClickListener(new TintFirstClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
                ib2.setOnClickListener(new TintSecondClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
                ib3.setOnClickListener(new TintEighthClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
                ib4.setOnClickListener(new TintFifthClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
                ib5.setOnClickListener(new TintThirdClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
                ib6.setOnClickListener(new TintFourthClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
                ib7.setOnClickListener(new TintSixthClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
                ib8.setOnClickListener(new TintSeventhClickListener(this, ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8));
            }

            // Profile page: assigns the static fields that onPageScrolled fills at position 3, so
            // each inflation points them at the newest view.
            if (sectionNumber == 4) {
                rootView = inflater.inflate(R.layout.profile_asset, container,
                        false);
                // Created in onCreateView, which runs on the main thread, so it posts work to that
                // thread; it goes to the update listener.
                final Handler handler = new Handler();
                wallView = (ImageButton) rootView
                        .findViewById(R.id.ImageButton2);
                skullView = (ImageButton) rootView
                        .findViewById(R.id.ImageButton1);
                tintView = (ImageButton) rootView
                        .findViewById(R.id.ImageButton4);

                uName = (EditText) rootView.findViewById(R.id.uName);
                email = (EditText) rootView.findViewById(R.id.emailName);
                profilePic = (ImageView) rootView
                        .findViewById(R.id.profilePic);

                updtBtn = (ImageButton) rootView
                        .findViewById(R.id.UpdateButton);
                // The update listener receives this fragment and the handler.
                updtBtn.setOnClickListener(new UpdateButtonClickListener(this, handler));

            }
            return rootView;
        }

    }

    /**
     * Puts the same keys and values into the state bundle that onPause writes to preferences.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (type.equals("fromProfile")) {

            outState.putInt("wallpaper_selection", wallpaperSelection);
            outState.putInt("skull_selection", skullSelection);
            outState.putInt("tint_selection", tintSelection);
            Log.e("wall", wallpaperSelection + "");
        }

        if (type.equals("non")) {

            outState.putInt("wallpaper_selection", wallpaperID);
            outState.putInt("skull_selection", skullSmallID);
            outState.putInt("tint_selection", tColorID);

        }

    }

    /**
     * Runs after onPause and commits the same values again.
     */
    @Override
    protected void onStop() {

        super.onStop();

        if (type.equals("fromProfile")) {

            SharedPreferences.Editor ed = selectionPrefs.edit();
            ed.putInt("wallpaper_selection", wallpaperSelection);
            ed.putInt("skull_selection", skullSelection);
            ed.putInt("tint_selection", tintSelection);
            ed.commit();
            Log.e("wall", wallpaperSelection + "");

        }

        if (type.equals("non")) {

            SharedPreferences.Editor ed = selectionPrefs.edit();
            ed.putInt("wallpaper_selection", wallpaperID);
            ed.putInt("skull_selection", skullSmallID);
            ed.putInt("tint_selection", tColorID);
            ed.commit();

        }

    }

    /**
     * Saving on pause means leaving the screen in any way stores the current choice; commit writes
     * synchronously on the main thread.
     */
    @Override
    protected void onPause() {

        super.onPause();

        // "fromProfile" stores indices: wallpaper 3 is saved as 3.
        if (type.equals("fromProfile")) {
            SharedPreferences.Editor ed = selectionPrefs.edit();
            ed.putInt("wallpaper_selection", wallpaperSelection);
            ed.putInt("skull_selection", skullSelection);
            ed.putInt("tint_selection", tintSelection);
            ed.commit();
            Log.e("wall", wallpaperSelection + "");

        }

        // "non" stores resource IDs under the same keys: wallpaper 3 is saved as the ID of
        // elephant_wallpaper, the skull as its small drawable ID and the tint as its colour ID, so
        // readers of selected_asset must treat them as IDs.
        if (type.equals("non")) {
            SharedPreferences.Editor ed = selectionPrefs.edit();
            ed.putInt("wallpaper_selection", wallpaperID);
            ed.putInt("skull_selection", skullSmallID);
            ed.putInt("tint_selection", tColorID);
            ed.commit();

        }

    }

    /**
     * Adds nothing on resume; stored choices are not reloaded here.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
