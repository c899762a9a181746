/*
 * Shows eight image buttons and lets one be picked as a skull choice. Each pick stores an index
 * from 0 to 7 in skull_selection, opens Swipe and finishes this screen. The index is loaded from
 * the "chat_shared_pref" preferences when the screen is created. It is written back under
 * "skull_selection" in both onPause and onStop, so the value chosen by the last click is what
 * survives. The Tint and Wallpaper screens use the same preferences file under their own keys.
 */
package com.mivavel.cubiculum.black;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Profile_Skull extends Activity {
	private SharedPreferences sp;
	/**
	 * The current pick, 0–7, as assigned in onClick. It holds the stored value until a button is
	 * clicked, so leaving without a pick writes the old value back.
	 */
	int skull_selection;
	private TextView tv;
	private LinearLayout ll;
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	
        setContentView(R.layout.activity_profile__skull);
        sp=getSharedPreferences("chat_shared_pref", MODE_PRIVATE);
        // The fallback is the field's own value, which is 0 on a fresh instance, so a missing key
        // reads as 0.
        skull_selection=sp.getInt("skull_selection", skull_selection);

	    	// The variable numbers do not follow the stored indices; the real mapping is in the
	    	// switch in onClick.
	    	ImageButton b1=(ImageButton)findViewById(R.id.skullAmsterdam);
	    	ImageButton b3=(ImageButton)findViewById(R.id.skullColorred);
	    	ImageButton b2=(ImageButton)findViewById(R.id.skullCountryUSA);
	    	ImageButton b4=(ImageButton)findViewById(R.id.skullCrocBlue);
	    	ImageButton b7=(ImageButton)findViewById(R.id.skullOstrinch);
	    	ImageButton b5=(ImageButton)findViewById(R.id.skullStingray);
	    	ImageButton b6=(ImageButton)findViewById(R.id.skullStone);
	    	ImageButton b8=(ImageButton)findViewById(R.id.skullGold);
	     	// Each button gets its own listener instance, but every instance writes the same outer
	     	// field.
	     	b1.setOnClickListener(new skullClick());
	    	b3.setOnClickListener(new skullClick());
	    	b2.setOnClickListener(new skullClick());
	    	b4.setOnClickListener(new skullClick());
	    	b7.setOnClickListener(new skullClick());
	    	b5.setOnClickListener(new skullClick());
	    	b6.setOnClickListener(new skullClick());
	    	b8.setOnClickListener(new skullClick());
	    	tv=(TextView)findViewById(R.id.skull_name);
	    
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile__skull, menu);
        return true;
    }
    
    @Override
	    protected void onSaveInstanceState(Bundle outState) {
	    	super.onSaveInstanceState(outState);
	    	// Puts the index in the saved-state bundle under the same key used in preferences;
	    	// onCreate reads preferences, not this bundle.
	    	outState.putInt("skull_selection", skull_selection);
	    }
	    
	  @Override
		protected void onStop() {
		super.onStop();
		// commit writes synchronously, and its boolean result is ignored here.
		SharedPreferences.Editor ed=sp.edit();
		ed.putInt("skull_selection", skull_selection);
		ed.commit();
	}
		@Override
		protected void onPause() {
			super.onPause();
			// finish runs onPause before onStop, so the index set by a click is already persisted
			// here before onStop writes it again.
			SharedPreferences.Editor ed=sp.edit();
			ed.putInt("skull_selection", skull_selection);
			ed.commit();
		}
    
	  class skullClick implements View.OnClickListener{
	    	private Intent intent;
	       	@Override
			public void onClick(View v) {
				// Indices are Gold 0, Amsterdam 1, CountryUSA 2, Colorred 3, Stingray 4, CrocBlue
				// 5, Ostrinch 6, Stone 7. A view id not listed leaves the selection unchanged and
				// stays on this screen.
				switch(v.getId()){
				case R.id.skullGold:
					skull_selection=0;
    		    	// The index is set before finish, so the pause and stop writes triggered by
    		    	// finishing store the new value.
    		    	intent=new Intent(Profile_Skull.this, Swipe.class);
    	            startActivity(intent);
    				finish();

		            break;
				case R.id.skullAmsterdam:
					skull_selection=1;
    		    	intent=new Intent(Profile_Skull.this, Swipe.class);
    	            startActivity(intent);
    				finish();

		            break;
				case R.id.skullCountryUSA:
					skull_selection=2;
    		    	intent=new Intent(Profile_Skull.this, Swipe.class);
    	            startActivity(intent);
		    		finish();
		            break;
				case R.id.skullColorred:
					skull_selection=3;
    		    	intent=new Intent(Profile_Skull.this, Swipe.class);
    	            startActivity(intent);
		    		finish();
		            break;
				case R.id.skullStingray:
					skull_selection=4;
    		    	intent=new Intent(Profile_Skull.this, Swipe.class);
    	            startActivity(intent);
		    		finish();
		        break;
				case R.id.skullCrocBlue:
					skull_selection=5;
    		    	intent=new Intent(Profile_Skull.this, Swipe.class);
    	            startActivity(intent);
		    		finish();
		        break;	
		        
				case R.id.skullStone:
					// Stone is 7 and Ostrinch below is 6; case order does not follow the values.
					skull_selection=7;
    		    	intent=new Intent(Profile_Skull.this, Swipe.class);
    	            startActivity(intent);
		    		finish();
		        break;
		        
				case R.id.skullOstrinch:
					skull_selection=6;
    		    	intent=new Intent(Profile_Skull.this, Swipe.class);
    	            startActivity(intent);
		    		finish();
		        break;
				
			}
		
    }

    }

}
