/*
 * Lists entries read from a JSON feed, each with a name, an image, a url and an alternate url, or
 * asks the user to connect when no network is active. onCreate tests the connection first. Only on
 * success does it set listview_main, start DownloadJSON and load the banner. The task parses the
 * feed into the shared arraylist off the UI thread, then binds it to ListViewAdapter and hides the
 * spinner. The connect buttons in the dialog relaunch this screen after five seconds so the test
 * is repeated.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nornetec.livecricket.bangldesh.Fragment.ListViewAdapter;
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

public class Live_1 extends Activity {
	// Declare Variables
	JSONObject jsonobject;
	JSONArray jsonarray;
	ListView listview;
	ListViewAdapter adapter;
	/**
	 * One map per feed entry, rebuilt on each download by the worker thread and handed to the
	 * adapter on the UI thread.
	 */
	ArrayList<HashMap<String, String>> arraylist;
	/**
	 * The values of these four constants are the exact keys put into each map: alt_image, alt_url,
	 * name and url.
	 */
	public static String imgURL = "alt_image";
	public static String ALT_URL = "alt_url";
	public static String TITLE = "name";
	public static String URL = "url";
	private ProgressBar spinner;
	private InterstitialAd interstitial;
	private long lastPressedTime;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Check the Device for Internet Connection
		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		wifiManager.isWifiEnabled();
		ConnectivityManager cManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo nInfo = cManager.getActiveNetworkInfo();
		// A null NetworkInfo means no active network. It is checked first so isConnected is only
		// called on a real object.
		if (nInfo != null && nInfo.isConnected()) {
			// setContentView and the spinner lookup must come before execute, since onPreExecute
			// runs at once on this thread and shows the spinner.
			Toast.makeText(Live_1.this, "You are Connected to the Internet",Toast.LENGTH_LONG).show();
		setContentView(R.layout.listview_main);
		// Locate the ProgressBar in listview_main.xml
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
			// The dialog is not cancelable, so it stays until one of its three buttons is pressed.
			new AlertDialog.Builder(this)
	       
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle("Your DATA Connection is Currently Unreachable" )
	        .setMessage("Connect your WiFi or 2G/3G DATA Connection")
	                .setPositiveButton("WiFi ", new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int which) {
	                
	                	try{
	                        // Five seconds after the click a new Live_1 replaces this one, so
	                        // onCreate runs the network test again after WiFi is switched on.
	                        new Handler().postDelayed(new Runnable(){
	                            @Override
	                            public void run() {
	                            	Intent mainIntent = new Intent(Live_1.this,Live_1.class);
	                                Live_1.this.startActivity(mainIntent);
	                                Live_1.this.finish();
	                            }

	                        }, 5000);
	                	
	                        wifiManager.setWifiEnabled(true);
	                		Toast.makeText(Live_1.this, "WiFi Enabling in 5sec Please Wait",Toast.LENGTH_LONG).show();
	                    }catch(Exception e){
	                        throw new RuntimeException(e);
	                    }
	                }

	            })

	    .setNegativeButton("3G/2G ", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	// Scheduled before the settings screen is started, so the relaunch still happens
	        	// while the user is away in settings.
	        	new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                    	Intent mainIntent = new Intent(Live_1.this,Live_1.class);
                        Live_1.this.startActivity(mainIntent);
                        Live_1.this.finish();
                    }

                }, 5000);
	              // Leads the user to the system data roaming settings.
	              Intent settingsIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
	        	Toast.makeText(Live_1.this, "Your DATA Connection is NOW Connected" ,Toast.LENGTH_LONG).show();
	        	startActivity(settingsIntent);
	        }

	    })

	    .setNeutralButton("Exit", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	Toast.makeText(Live_1.this, "To use this Application you have to Connected to the Internet" ,Toast.LENGTH_LONG).show();
	        	finish();
	        }
	    }).setCancelable(false)
	    .show();
		}
	}
	@Override
	public void onBackPressed() {

		// Back starts MainActivity and finishes this screen, so returning does not come back here.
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
		 * Runs on a worker thread. It only fills arraylist, and views are touched later in
		 * onPostExecute.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			// Create an array to populate the data
			arraylist = new ArrayList<HashMap<String, String>>();

			// Retrieve JSON Objects from the given URL address
			jsonobject = JSONfunctions
					.getJSONfromURL("https://content.example/apk/items.json");

			// One try wraps the whole loop, so the first entry missing a field ends parsing.
			// Earlier entries remain in arraylist and are displayed.
			try {
				// Locate the array name in JSON

				JSONArray jsonarray = jsonobject.getJSONArray("items");

				for (int i = 0; i < jsonarray.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					jsonobject = jsonarray.getJSONObject(i);
					// Retrive JSON Objects

					map.put("name", jsonobject.getString("name"));
					// Every entry must carry all four string fields, or getString throws and
					// parsing stops at that entry.
					map.put("alt_image", jsonobject.getString("alt_image"));
					map.put("url", jsonobject.getString("url"));
					map.put("alt_url", jsonobject.getString("alt_url"));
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
		 * Called on the UI thread after doInBackground, and binds arraylist as it stands, possibly
		 * empty.
		 */
		@Override
		protected void onPostExecute(Void args) {
			// Locate the listview in listview_main.xml
			listview = findViewById(R.id.listview);
			// Pass the results into ListViewAdapter.java
			adapter = new ListViewAdapter(Live_1.this, arraylist);
			// Set the adapter to the ListView
			listview.setAdapter(adapter);
			// Close the progressbar
			spinner.setVisibility(View.GONE);
			
		}

	}

}
