/*
 * Shows eight image buttons for choosing a tint. A click maps the button to an index from 0 to 7,
 * opens Swipe and closes this screen. The index is read from "chat_shared_pref" on creation and
 * written back under "tint_selection" on pause and on stop. Because finishing triggers those
 * callbacks, the clicked value is saved before the screen is destroyed.
 */
package com.mivavel.cubiculum.black;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class Profile_Tint extends Activity {
	private SharedPreferences sp;
	/**
	 * Starts at the stored index on every launch. Leaving without a pick therefore writes it back
	 * unchanged.
	 */
	private int Tint_selection;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile__tint);
        sp=getSharedPreferences("chat_shared_pref", MODE_PRIVATE);
        // The key is lower-case "tint_selection" even though the field is capitalised; the writes
        // use the same lower-case key. The fallback is 0 for a new instance.
        Tint_selection=sp.getInt("tint_selection", Tint_selection);

        // Button order tint1st..tint8th is not the stored order; for example, tint2nd stores 5 and
        // tint4th stores 1.
        ImageButton b1=(ImageButton)findViewById(R.id.tint1st);
    	ImageButton b2=(ImageButton)findViewById(R.id.tint2nd);
    	ImageButton b3=(ImageButton)findViewById(R.id.tint3rd);
    	ImageButton b4=(ImageButton)findViewById(R.id.tint4th);
    	ImageButton b5=(ImageButton)findViewById(R.id.tint5th);
    	ImageButton b6=(ImageButton)findViewById(R.id.tint6th);
    	ImageButton b7=(ImageButton)findViewById(R.id.tint7th);
    	ImageButton b8=(ImageButton)findViewById(R.id.tint8th);
    	// Separate listener instances share only the outer Tint_selection field.
    	b1.setOnClickListener(new tintClick());
    	b2.setOnClickListener(new tintClick());
    	b3.setOnClickListener(new tintClick());
    	b4.setOnClickListener(new tintClick());
    	b5.setOnClickListener(new tintClick());
    	b6.setOnClickListener(new tintClick());
    	b7.setOnClickListener(new tintClick());
    	b8.setOnClickListener(new tintClick());
    	
    	
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile__tint, menu);
        return true;
    }

    @Override
	    protected void onSaveInstanceState(Bundle outState) {
	    	super.onSaveInstanceState(outState);
	    	// The bundle copy uses the same key, but onCreate restores from preferences only.
	    	outState.putInt("tint_selection", Tint_selection);
	    }
	    
	  @Override
		protected void onStop() {
		super.onStop();
		SharedPreferences.Editor ed=sp.edit();
		// commit blocks until written; its result is not checked.
		ed.putInt("tint_selection", Tint_selection);
		ed.commit();
	}
		@Override
		protected void onPause() {
			super.onPause();
			SharedPreferences.Editor ed=sp.edit();
			// finish leads to onPause and then onStop, so both save the value set by the click.
			ed.putInt("tint_selection", Tint_selection);
			ed.commit();
		}
    
	  class tintClick implements View.OnClickListener{
	    	private Intent intent;
	       	@Override
			public void onClick(View v) {
				// Mapping: 1st→0, 2nd→5, 3rd→6, 4th→1, 5th→4, 6th→3, 7th→2, 8th→7. Any other id
				// changes nothing and does not navigate.
				switch(v.getId()){
				case R.id.tint1st:
					// Assigned before finish so the following pause write persists it.
					Tint_selection=0;
    		    	intent=new Intent(Profile_Tint.this, Swipe.class);
    	            startActivity(intent);
    				finish();

		            break;
				case R.id.tint2nd:
					Tint_selection=5;
    		    	intent=new Intent(Profile_Tint.this, Swipe.class);
    	            startActivity(intent);
		    		finish();
		            break;
				case R.id.tint3rd:
					Tint_selection=6;
    		    	intent=new Intent(Profile_Tint.this, Swipe.class);
    	            startActivity(intent);
		    		finish();
		        break;
				case R.id.tint4th:
					Tint_selection=1;
    		    	intent=new Intent(Profile_Tint.this, Swipe.class);
    	            startActivity(intent);
		    		finish();
		        break;	
				case R.id.tint5th:
					Tint_selection=4;
    		    	intent=new Intent(Profile_Tint.this, Swipe.class);
    	            startActivity(intent);
		    		finish();
		        break;
				case R.id.tint6th:
					Tint_selection=3;
    		    	intent=new Intent(Profile_Tint.this, Swipe.class);
    	            startActivity(intent);
		    		finish();
		        break;
				case R.id.tint7th:
					Tint_selection=2;
    		    	intent=new Intent(Profile_Tint.this, Swipe.class);
    	            startActivity(intent);
		    		finish();
		        break;
				case R.id.tint8th:
					Tint_selection=7;
    		    	intent=new Intent(Profile_Tint.this, Swipe.class);
    	            startActivity(intent);
		    		finish();
		        break;
				
			}
		
    }

    }
}
