/*
 * Lets one of eight wallpaper images be chosen. Each image is an ImageView with a click listener
 * rather than a button. A click stores an index 0–7, sets the caption text view and the layout
 * background to the matching string and drawable, then opens Swipe and finishes. The index comes
 * from "chat_shared_pref" on creation and is saved under "wallpaper_selection" in onPause and
 * onStop. Because finish triggers both callbacks, the clicked value is what gets stored. Tint and
 * Skull share this preferences file under other keys.
 */
package com.mivavel.cubiculum.black;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Profile_Wallpaper extends Activity {
	private SharedPreferences sp;
	/**
	 * The chosen index, 0–7. It holds the stored value until a click changes it.
	 */
	int wallpaper_selection;
	private TextView tv;
	private LinearLayout ll;
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile__wallpaper);
        sp=getSharedPreferences("chat_shared_pref", MODE_PRIVATE);
        // A fresh instance has the field at 0, so a missing key yields 0.
        wallpaper_selection=sp.getInt("wallpaper_selection", wallpaper_selection);

    // Variable numbering follows the layout, not the stored index; for example, b1 (imageEle)
    // stores 3.
    ImageView b1=(ImageView)findViewById(R.id.imageEle);
    	ImageView b2=(ImageView)findViewById(R.id.imageGlass);
    	ImageView b3=(ImageView)findViewById(R.id.imageReptile);
    	ImageView b4=(ImageView)findViewById(R.id.imageSpace);
    	ImageView b5=(ImageView)findViewById(R.id.imageStone);
    	ImageView b6=(ImageView)findViewById(R.id.imageHippo);
    	ImageView b7=(ImageView)findViewById(R.id.imageStingray);
    	ImageView b8=(ImageView)findViewById(R.id.imageOstrich);
    	// Setting a click listener also makes each ImageView clickable.
    	b1.setOnClickListener(new wallpaperClick());
    	b2.setOnClickListener(new wallpaperClick());
    	b3.setOnClickListener(new wallpaperClick());
    	b4.setOnClickListener(new wallpaperClick());
    	b5.setOnClickListener(new wallpaperClick());
    	b6.setOnClickListener(new wallpaperClick());
    	b7.setOnClickListener(new wallpaperClick());
    	b8.setOnClickListener(new wallpaperClick());
    	// These views must be looked up here, before any click, because every click case writes to
    	// both.
    	tv=(TextView)findViewById(R.id.wall_name);
    	ll=(LinearLayout)findViewById(R.id.LinearLayout_mdContent1);
    	
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile__wallpaper, menu);
        return true;
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// Saved to the bundle under the preference key; restoring in onCreate uses preferences
    	// only.
    	outState.putInt("wallpaper_selection", wallpaper_selection);
    }
    
  @Override
	protected void onStop() {
	super.onStop();
	SharedPreferences.Editor ed=sp.edit();
	// The synchronous commit result is ignored.
	ed.putInt("wallpaper_selection", wallpaper_selection);
	ed.commit();
}
	@Override
	protected void onPause() {
		super.onPause();
		SharedPreferences.Editor ed=sp.edit();
		// Runs first when finish is called, so the new index is stored here.
		ed.putInt("wallpaper_selection", wallpaper_selection);
		ed.commit();
	}
    
  class wallpaperClick implements View.OnClickListener{
    	private Intent intent;
       	@Override
		public void onClick(View v) {
			// Mapping: Ostrich 0, Hippo 1, Stingray 2, Ele 3, Reptile 4, Stone 5, Glass 6, Space
			// 7. An unlisted id does nothing.
			switch(v.getId()){
			case R.id.imageOstrich:
				wallpaper_selection=0;
				// The caption and background change just before finish, so they show only until
				// this screen closes.
				tv.setText(R.string.ost);
				ll.setBackgroundResource(R.drawable.ostrich_wallpaper);
		    	intent=new Intent(Profile_Wallpaper.this, Swipe.class);
	            startActivity(intent);
				finish();
	            break;
			case R.id.imageHippo:
				wallpaper_selection=1;
				tv.setText(R.string.hippo);
		    	ll.setBackgroundResource(R.drawable.hippo_wallpaper);		    	
		    	intent=new Intent(Profile_Wallpaper.this, Swipe.class);
	            startActivity(intent);
	    		finish();
	            break;
			case R.id.imageStingray:
				wallpaper_selection=2;
				tv.setText(R.string.sting);
		    	ll.setBackgroundResource(R.drawable.stingray_wallpaper);		    	
		    	intent=new Intent(Profile_Wallpaper.this, Swipe.class);
	            startActivity(intent);
	    		finish();
	        break;
			case R.id.imageEle:
				wallpaper_selection=3;
				tv.setText(R.string.ele);
		    	ll.setBackgroundResource(R.drawable.elephant_wallpaper);		    	
		    	intent=new Intent(Profile_Wallpaper.this, Swipe.class);
	            startActivity(intent);
	    		finish();
	        break;	
			case R.id.imageReptile:
				wallpaper_selection=4;
				tv.setText(R.string.rept);
		    	ll.setBackgroundResource(R.drawable.reptile_wallpaper);		    	
		    	intent=new Intent(Profile_Wallpaper.this, Swipe.class);
	            startActivity(intent);
	    		finish();
	        break;
			case R.id.imageStone:
				wallpaper_selection=5;
				tv.setText(R.string.stone);
		    	ll.setBackgroundResource(R.drawable.stone_wallpaper);		    	
		    	intent=new Intent(Profile_Wallpaper.this, Swipe.class);
	            startActivity(intent);
	    		finish();
	        break;
			case R.id.imageGlass:
				wallpaper_selection=6;
				tv.setText(R.string.glass);
		    	ll.setBackgroundResource(R.drawable.glass1_wallpaper);		    	
		    	intent=new Intent(Profile_Wallpaper.this, Swipe.class);
	            startActivity(intent);
	    		finish();
	        break;
			case R.id.imageSpace:
				wallpaper_selection=7;
				tv.setText(R.string.space);
		    	ll.setBackgroundResource(R.drawable.space0_wallpaper);		    	
		    	intent=new Intent(Profile_Wallpaper.this, Swipe.class);
	            startActivity(intent);
	    		finish();
	        break;
			
		}
	
}

}



}
