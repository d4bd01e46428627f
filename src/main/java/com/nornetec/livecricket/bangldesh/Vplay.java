/*
 * Plays the stream whose url arrives in the intent extra "url", using the veg media player view
 * from activity_vplay. onCreate shows a progress dialog, copies the url into a new
 * MediaPlayerConfig and opens the player with this activity as callback. Status dismisses the
 * dialog once the player reports play success or failure. onDestroy closes the player.
 */
package com.nornetec.livecricket.bangldesh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.nio.ByteBuffer;

import veg.mediaplayer.sdk.MediaPlayer;
import veg.mediaplayer.sdk.MediaPlayerConfig;

public class Vplay extends Activity implements MediaPlayer.MediaPlayerCallback {

	
	MediaPlayer mediaPlayer; 
	
	ProgressDialog progressDialog;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vplay);
      	
    	mediaPlayer = findViewById(R.id.view);
    	// Puts the player's surface above the window, so the video draws over other views.
    	mediaPlayer.getSurfaceView().setZOrderOnTop(true);
    	
    	progressDialog = new ProgressDialog(this);
    	progressDialog.setMessage("Please Wait....");
    	progressDialog.show();
    	
    	// The url comes only from the intent extras, under the key "url".
    	String url = getIntent().getExtras().getString("url").toString();
    	 
    	
    	
    	if (mediaPlayer != null)
		{
			mediaPlayer.getConfig().setConnectionUrl(url);
			
			// With an empty url Open is not called, so no Status callback arrives to dismiss the
			// progress dialog.
			if (!mediaPlayer.getConfig().getConnectionUrl().isEmpty())
			{
				// create media configuration for media player
				MediaPlayerConfig mediaPlayerConfig = new MediaPlayerConfig();

				mediaPlayerConfig.setConnectionUrl(mediaPlayer.getConfig().getConnectionUrl());
				mediaPlayerConfig.setConnectionNetworkProtocol(-1);	// default protocol
				mediaPlayerConfig.setConnectionDetectionTime(1000);	// 1sec
				mediaPlayerConfig.setConnectionBufferingTime(500);	// 500ms
				mediaPlayerConfig.setDecodingType(1);
				mediaPlayerConfig.setRendererType(1);
				mediaPlayerConfig.setSynchroEnable(1);
				mediaPlayerConfig.setSynchroNeedDropVideoFrames(1);
				mediaPlayerConfig.setDataReceiveTimeout(3000);
				mediaPlayerConfig.setEnableColorVideo(1);
				mediaPlayerConfig.setNumberOfCPUCores(0); // default number of CPU's cores
				
				mediaPlayer.Open(mediaPlayerConfig, this);
			}
		}
    }
	@Override
	public void onBackPressed() {

		Intent intent = new Intent(this,Live_1.class);
		
		startActivity(intent);
		// Finishes the player screen after starting Live_1.
		finish();
	};

	@Override
	protected void onDestroy() {
		// Closes the stream when the player screen goes, by back or otherwise.
		mediaPlayer.Close();
		super.onDestroy();
	}

	@Override
	public int Status(int playerNotifyCode) {
		// Notify codes arrive as ints and are matched against the ordinals of PlayerNotifyCodes.
		// Other codes leave the dialog as it is.
		if (playerNotifyCode == MediaPlayer.PlayerNotifyCodes.PLP_PLAY_SUCCESSFUL.ordinal() )
		{
			progressDialog.dismiss();
		}
		else if(playerNotifyCode == MediaPlayer.PlayerNotifyCodes.PLP_PLAY_FAILED.ordinal())
		{
			progressDialog.dismiss();
			Toast.makeText(this, "Can not Play this Video", Toast.LENGTH_LONG).show();
		}
		
	
		return 0;
	}

	@Override
	public int OnReceiveData(ByteBuffer buffer, int size, long timestamp) {
		
		// Received frame data is ignored.
		return 0;
	}
}
