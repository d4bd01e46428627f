/*
 * Shows the videos of a YouTube playlist in listview_main, or, when offline, a dialog offering
 * WiFi, mobile data or exit. onCreate checks for an active connected network before it builds any
 * view. Connected, it starts DownloadJSON and loads the banner ad. The task reads the playlist
 * into the shared arraylist in the background, then creates ListViewAdapter2 over it on the UI
 * thread and hides the spinner. The WiFi and 3G/2G buttons both relaunch this activity after five
 * seconds so the check repeats.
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

import com.nornetec.livecricket.bangldesh.Fragment.ListViewAdapter2;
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

public class Live_2 extends Activity {
	// Declare Variables
	JSONObject jsonobject;
	JSONArray jsonarray;
	ListView listview;
	ListViewAdapter2 adapter2;
	EditText editsearch;
	/**
	 * Shared between the worker thread, which fills it, and onPostExecute, which passes it to the
	 * adapter. A new list is made on each download.
	 */
	ArrayList<HashMap<String, String>> arraylist;
	/**
	 * The values of imgURL, VIDEO_ID and TITLE match the map keys url, videoId and title used when
	 * parsing.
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
		// With no active network getActiveNetworkInfo returns null, so that test short-circuits
		// before isConnected. Only the dialog is shown, and no layout is set.
		if (nInfo != null && nInfo.isConnected()) {
			Toast.makeText(Live_2.this, "You are Connected to the Internet",Toast.LENGTH_LONG).show();
			// Get the view from listview_main.xml
			setContentView(R.layout.listview_main);
		// This lookup has to precede execute, because onPreExecute runs right away on this thread
		// and makes the spinner visible.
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
			// Not cancelable, so back does not close it. Only WiFi, 3G/2G or Exit end it.
			new AlertDialog.Builder(this)
	       
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle("Your DATA Connection is Currently Unreachable" )
	        .setMessage("Connect your WiFi or 2G/3G DATA Connection")
	                .setPositiveButton("WiFi ", new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int which) {
	                
	                	try{
	                        // The delay gives WiFi five seconds to come up. Then a new Live_2
	                        // starts and this one finishes, which reruns the connectivity check.
	                        new Handler().postDelayed(new Runnable(){
	                            @Override
	                            public void run() {
	                            	Intent mainIntent = new Intent(Live_2.this,Live_2.class);
	                                Live_2.this.startActivity(mainIntent);
	                                Live_2.this.finish();
	                            }

	                        }, 5000);
	                	
	                        // Runs right after the relaunch is queued. The toast tells the user
	                        // about the wait.
	                        wifiManager.setWifiEnabled(true);
	                		Toast.makeText(Live_2.this, "WiFi Enabling in 5sec Please Wait",Toast.LENGTH_LONG).show();
	                    }catch(Exception e){
	                        throw new RuntimeException(e);
	                    }
	                }

	            })

	    .setNegativeButton("3G/2G ", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	// Queued before the settings screen opens, so the relaunch fires even while the
	        	// user is still in settings.
	        	new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                    	Intent mainIntent = new Intent(Live_2.this,Live_2.class);
                        Live_2.this.startActivity(mainIntent);
                        Live_2.this.finish();
                    }

                }, 5000);
	              // Starts the system data roaming settings screen.
	              Intent settingsIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
	        	Toast.makeText(Live_2.this, "Your DATA Connection is NOW Connected" ,Toast.LENGTH_LONG).show();
	        	startActivity(settingsIntent);
	        }

	    })

	    .setNeutralButton("Exit", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	Toast.makeText(Live_2.this, "To use this Application you have to Connected to the Internet" ,Toast.LENGTH_LONG).show();
	        	// Finishes only this activity.
	        	finish();
	        }
	    }).setCancelable(false)
	    .show();
		}
	}

	@Override
	public void onBackPressed() {

		// Back always goes to a fresh MainActivity and finishes this screen instead of returning
		// to the previous one.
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
		 * Runs off the UI thread, so it does no view work and only builds arraylist for
		 * onPostExecute.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			// Create an array to populate the data
			arraylist = new ArrayList<HashMap<String, String>>();

			// Retrieve JSON Objects from the given URL address
			jsonobject = JSONfunctions
					.getJSONfromURL("https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLO0eogKj203UjU6Dx1ugOsAYxJjR8l_fW&key=YOUR_API_KEY");

			// The catch is outside the loop, so a missing key ends parsing at that item. Items
			// parsed before it stay in the list and are shown.
			try {
				// Locate the array name in JSON

				JSONArray jsonarray = jsonobject.getJSONArray("items");

				// From each playlist item the loop reads snippet.title,
				// snippet.thumbnails.high.url and snippet.resourceId.videoId. With maxResults=50
				// in the request, at most 50 rows come back per call.
				for (int i = 0; i < jsonarray.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					// jsonobject now holds the current item and no longer the full response.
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
		 * UI-thread step after the download. It binds arraylist as filled, even if it is empty.
		 */
		@Override
		protected void onPostExecute(Void args) {

			// Locate the listview in listview_main.xml
			listview = findViewById(R.id.listview);

			// Pass the results into ListViewAdapter2.java
			adapter2 = new ListViewAdapter2(Live_2.this, arraylist);

			// Set the adapter to the ListView
			listview.setAdapter(adapter2);

			// Close the progressbar
			spinner.setVisibility(View.GONE);
			
		}

	}

}
