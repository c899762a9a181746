package com.mivavel.cubiculum.black;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mivavel.cubiculum.black.service.IMService;
import com.mivavel.cubiculum.black.utils.C;

import java.io.UnsupportedEncodingException;

/**
 * The launcher. On the app's very first start it opens the look picker, whose Update button
 * comes back here; from then on it logs the user in through IMService and opens Swipe.
 */
public class UserAuthentication extends Activity {
	private EditText usernameText;
	private EditText passwordText;
	private IAppManager imService;
	private Handler handler = new Handler();

	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			imService = ((IMService.IMBinder) service).getService();
		}

		public void onServiceDisconnected(ComponentName className) {
			imService = null;
			Toast.makeText(UserAuthentication.this, R.string.local_service_stopped,
					Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences prefs = getSharedPreferences(C.APPCONSTANTS.SHARED_PREF_NAME,
				MODE_PRIVATE);
		if (!prefs.contains(C.KEYS.KEY_FIRSTRUN)) {
			prefs.edit().putBoolean(C.KEYS.KEY_FIRSTRUN, false).commit();
			Intent intent = new Intent(this, Asset_Selection.class);
			intent.putExtra("type", "non");
			startActivity(intent);
			finish();
			return;
		}

		setContentView(R.layout.activity_user_authentication);
		usernameText = (EditText) findViewById(R.id.userName);
		passwordText = (EditText) findViewById(R.id.password);
		Button loginButton = (Button) findViewById(R.id.loginButton);
		// Started as well as bound, so the service stays logged in after this screen closes.
		startService(new Intent(this, IMService.class));
		bindService(new Intent(this, IMService.class), mConnection, Context.BIND_AUTO_CREATE);

		loginButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final String username = usernameText.getText().toString();
				final String password = passwordText.getText().toString();
				if (username.length() == 0 || password.length() == 0) {
					Toast.makeText(UserAuthentication.this,
							R.string.fill_both_username_and_password, Toast.LENGTH_LONG).show();
					return;
				}
				if (imService == null) {
					Toast.makeText(UserAuthentication.this, R.string.not_connected_to_service,
							Toast.LENGTH_LONG).show();
					return;
				}
				// The server is asked off the UI thread; the answer comes back through handler.
				new Thread() {
					public void run() {
						String result = null;
						try {
							result = imService.authenticateUser(username, password);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						final boolean accepted = result != null
								&& !result.equals(IMService.AUTHENTICATION_FAILED);
						handler.post(new Runnable() {
							public void run() {
								if (accepted) {
									startActivity(new Intent(UserAuthentication.this, Swipe.class));
									finish();
								} else {
									Toast.makeText(UserAuthentication.this,
											R.string.make_sure_username_and_password_correct,
											Toast.LENGTH_LONG).show();
								}
							}
						});
					}
				}.start();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the log-in form binds the service; the first start leaves before it.
		if (usernameText != null) {
			unbindService(mConnection);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.user_authentication, menu);
		return true;
	}
}
