package com.norlevel.malinewspaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class SplashScreen extends Activity{
	private static final int STOPSPLASH = 0;
	private static final long SPLASHTIME = 6000;
	private static boolean testFirstSplashtime = false;
	public String Url_test;
	protected ProgressDialog myProgressDialog;
	public SplashScreen() {
	}
	
	
	@Override 
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.class_splash_screen);
		// Msg de transmition au sous handler
		Message msg = new Message();
		msg.what = STOPSPLASH;
		 
		if (!testFirstSplashtime) {
			// Posts STOPSPLASH to run after SPLASHTIME, so the splash stays up six seconds (6000
			// ms). The static flag outlives this activity and stays true for the rest of the
			// process.
			splashHandler.sendMessageDelayed(msg, SPLASHTIME);
			testFirstSplashtime = true;
		} else
			splashHandler.sendMessageDelayed(msg, SPLASHTIME);
		
	}

	//Handler intern 
	private Handler splashHandler = new Handler() 
	{
		public void handleMessage(Message msg) 
		{
			switch (msg.what) {
			case STOPSPLASH:
				{
					try{
						// REDURECTION
					Intent intent = new Intent(SplashScreen.this, NewsPaper_Activity.class);
					SplashScreen.this.startActivity(intent);
				
					}catch(Exception e){
						// Any exception from starting the next screen is caught and shown as a
						// long toast.
						Toast.makeText(getApplicationContext(), "Erreur de Connexion Inrernet", Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
			// le parent gère les autres msgs.
			super.handleMessage(msg);
			}
	};
	@Override
	protected void onStop() {

		super.onStop();
		// Finishing once the next screen covers this one keeps the splash out of the back stack,
		// so Back never returns to it. Back or Home during the splash stops it too: the pending
		// STOPSPLASH is dropped, so the home screen does not open afterwards.
		finish();
		splashHandler.removeMessages(STOPSPLASH);
	}
	
	
}
