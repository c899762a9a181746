/*
 * Screen that shows a friend's picture, name and a second text line, all read from the launching
 * Intent's extras "Image", "UNAME" and "Email". The image bytes are decoded as a whole, so the
 * intent must carry that extra. The close button clears the profile-view flag through
 * ProfileController, opens Swipe with a push animation and finishes this screen.
 */
package com.mivavel.cubiculum.black;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class FriendsProfiles extends Activity {
	
	private static IAppManager imService = null;	
	private Bitmap profileImage;
	private ImageView friendImage;
	private TextView friendName;
	private TextView friendNumber;
	private Button profileClose;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.friends_profiles, menu);
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_friends_profiles);

		// The extras bundle and its "Image" byte array are read with no checks, so the launcher
		// must always supply them.
		Bundle extras = getIntent().getExtras();

		byte[] decodedByte = extras.getByteArray("Image");
		profileImage = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);

		friendImage = (ImageView) findViewById(R.id.FrndImage);
		friendName = (TextView) findViewById(R.id.FrndName);
		// This view shows the "Email" extra.
		friendNumber = (TextView) findViewById(R.id.FrndEmail);
		profileClose = (Button) findViewById(R.id.profileClose);

		friendImage.setImageBitmap(profileImage);
		friendName.setText(extras.getString("UNAME"));
		friendNumber.setText(extras.getString("Email"));

		profileClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is cleared before Swipe starts, so Swipe sees profile view off.
				ProfileController.setProfileView(false);
				Intent i = new Intent(FriendsProfiles.this, Swipe.class);
				FriendsProfiles.this.startActivity(i);
				// Called right after startActivity so the custom push animation replaces the
				// default transition.
				FriendsProfiles.this.overridePendingTransition(R.anim.push_in, R.anim.push_out);
				// Finishing removes this screen from the back stack, so Back from Swipe does not
				// return here.
				FriendsProfiles.this.finish();
			}
		});
	}
}
