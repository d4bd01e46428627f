/*
 * Shows the videos of one YouTube playlist as a list, or, with no network, a dialog that asks the
 * user to get online. onCreate checks the active network first. Only when it is connected does it
 * set the layout, start DownloadJSON and load the banner ad. DownloadJSON fills the shared
 * arraylist field on a background thread, then on the UI thread gives it to ListViewAdapter3 and
 * hides the spinner. Each dialog button that tries to connect reopens this screen after five
 * seconds, so the check runs again from the top.
 */
package com.nornetec.livecricket.bangldesh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nornetec.livecricket.bangldesh.Fragment.ListViewAdapter3;
import com.nornetec.livecricket.bangldesh.Youtube.JSONfunctions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Highlights extends Activity {
	// Declare Variables
	JSONObject jsonobject;
	JSONArray jsonarray;
	ListView listview;
	ListViewAdapter3 adapter;
	EditText editsearch;
	/**
	 * Written by doInBackground on the worker thread and read by onPostExecute on the UI thread.
	 * Each download replaces it with a new list holding one map per playlist entry.
	 */
	ArrayList<HashMap<String, String>> arraylist;
	/**
	 * The values of imgURL, VIDEO_ID and TITLE equal the map keys that doInBackground writes, so a
	 * row's fields can be looked up through these constants.
	 */
	public static String imgURL = "url";
	public static String VIDEO_ID = "videoId";
	public static String TITLE = "title";
	private ProgressBar spinner;
	private long lastPressedTime;
	private AdView mAdView;
	private InterstitialAd interstitial;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Check the Device for Internet Connection
				WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				wifiManager.isWifiEnabled();
				ConnectivityManager cManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
				NetworkInfo nInfo = cManager.getActiveNetworkInfo();
				// getActiveNetworkInfo gives null when no network is active, which is why null is
				// tested before isConnected. A failed test shows the dialog and never sets a
				// layout.
				if (nInfo != null && nInfo.isConnected()) {
					// Order matters below: the layout must be set before spinner is found, and
					// spinner before execute, because onPreExecute runs at once on this thread and
					// uses it.
					Toast.makeText(Highlights.this, "You are Connected to the Internet",Toast.LENGTH_LONG).show();
		// Get the view from listview_main2.xml
		setContentView(R.layout.listview_main2);
		// Locate the ProgressBar in listview_main2.xml
		spinner = findViewById(R.id.progressBar1);
		// Execute DownloadJSON AsyncTask
		
		new DownloadJSON().execute();
		
		// ############### Setup the Banner ###########
		// Look up the AdView as a resource and load a request.
		mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		
		AdView mAdView = findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("")
				.build();
		mAdView.loadAd(adRequest);

		}else{
			// Because of setCancelable(false) below, back cannot close this dialog, and the user
			// must pick WiFi, 3G/2G or Exit.
			new AlertDialog.Builder(this)
	       
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle("Your DATA Connection is Currently Unreachable" )
	        .setMessage("Connect your WiFi or 2G/3G DATA Connection")
	                .setPositiveButton("WiFi ", new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int which) {
	                
	                	try{
	                        // After 5000 ms a new Highlights is started and this one is finished,
	                        // so onCreate checks the network again once WiFi has had time to come
	                        // up.
	                        new Handler().postDelayed(new Runnable(){
	                            @Override
	                            public void run() {
	                            	Intent mainIntent = new Intent(Highlights.this,Highlights.class);
	                                Highlights.this.startActivity(mainIntent);
	                                Highlights.this.finish();
	                            }

	                        }, 5000);
	                	
	                        wifiManager.setWifiEnabled(true);
	                		Toast.makeText(Highlights.this, "WiFi Enabling in 5sec Please Wait",Toast.LENGTH_LONG).show();
	                    }catch(Exception e){
	                        throw new RuntimeException(e);
	                    }
	                }

	            })

	    .setNegativeButton("3G/2G ", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	// This is the same five-second relaunch as the WiFi button. It is scheduled before
	        	// the settings screen opens, so it fires while the user is still there.
	        	new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                    	Intent mainIntent = new Intent(Highlights.this,Highlights.class);
                        Highlights.this.startActivity(mainIntent);
                        Highlights.this.finish();
                    }

                }, 5000);
	              // Opens the system data roaming settings screen.
	              Intent settingsIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
	        	Toast.makeText(Highlights.this, "Your DATA Connection is NOW Connected" ,Toast.LENGTH_LONG).show();
	        	startActivity(settingsIntent);
	        }

	    })

	    .setNeutralButton("Exit", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	Toast.makeText(Highlights.this, "To use this Application you have to Connected to the Internet" ,Toast.LENGTH_LONG).show();
	        	finish();
	        }
	    }).setCancelable(false)
	    .show();
		}
	}
	
	@Override
	public void onBackPressed() {

		// Back always starts MainActivity anew, and this screen is finished rather than kept on
		// the stack.
		Intent intent = new Intent(this,MainActivity.class);
		finish();
		startActivity(intent);
		
	}


	// DownloadJSON AsyncTask
	private class DownloadJSON extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Show ProgressBar before we begin to fetch the data
			spinner.setVisibility(View.VISIBLE);
		}

		/**
		 * Runs off the UI thread and touches no views. It only builds arraylist, which
		 * onPostExecute reads after it returns.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			// Create an array to populate the data
			arraylist = new ArrayList<HashMap<String, String>>();

			// Retrieve JSON Objects from the given URL address
			jsonobject = JSONfunctions
					.getJSONfromURL("https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLO0eogKj203VcCx5fQRJqY-M1yyTIDga9&key=YOUR_API_KEY");

			// The catch is outside the loop, so a missing field in one entry stops parsing there.
			// Entries added before it stay in the list and are still shown.
			try {
				// Locate the array name in JSON

				JSONArray jsonarray = jsonobject.getJSONArray("items");

				// Each item of the playlistItems response holds a snippet, from which the loop
				// takes the title, the high thumbnail url and resourceId.videoId. The request sets
				// maxResults=50, so one call gives at most 50 rows.
				for (int i = 0; i < jsonarray.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					// jsonobject is reused for the current item, so after the loop it no longer
					// holds the whole response.
					jsonobject = jsonarray.getJSONObject(i);

					JSONObject jsonObjSnippet = jsonobject
							.getJSONObject("snippet");

					// Retrive Title
					 map.put("title", jsonObjSnippet.getString("title"));

					// Retrieve URL
					JSONObject jsonObjthumbnails = jsonObjSnippet
							.getJSONObject("thumbnails");

					JSONObject jsonObjHigh = jsonObjthumbnails
							.getJSONObject("high");

					map.put("url", jsonObjHigh.getString("url"));

					JSONObject jsonObjresourceId = jsonObjSnippet
							.getJSONObject("resourceId");

					// Retrieve video ID
					map.put("videoId", jsonObjresourceId.getString("videoId"));

					// Set the JSON Objects into the array
					arraylist.add(map);
				}

			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Runs on the UI thread once doInBackground has returned, and binds whatever arraylist
		 * holds, even an empty list.
		 */
		@Override
		protected void onPostExecute(Void args) {

			// Locate the listview in listview_main2.xml
			listview = findViewById(R.id.listview2);
			
			// Pass the results into ListViewAdapter3.java
			adapter = new ListViewAdapter3(Highlights.this, arraylist);
			// Set the adapter to the ListView
			listview.setAdapter(adapter);

			// Close the progressbar
			spinner.setVisibility(View.GONE);
		
		}

	}

}
