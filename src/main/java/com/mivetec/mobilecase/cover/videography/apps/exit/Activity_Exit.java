/*
 * Shows an exit screen that, when the device is online, posts this app's package name to a server,
 * parses the JSON list of apps it returns, shuffles that list and shows it as a grid of cards that
 * open the Play Store. LoadAppsTask fills allApps and shuffledApps off the main thread, then sends
 * the handler message 1, or 99 if it throws. The handler attaches ExitAppAdapter to the grid only
 * for message 1 with a non-empty shuffledApps. The yes button leads to a thank-you dialog, shown
 * after the interstitial closes if one is loaded and at once otherwise; the no button returns to
 * MainActivity.
 */
package com.mivetec.mobilecase.cover.videography.apps.exit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.exit.AppCatalog.AppEntry;
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Activity_Exit extends Activity {
	
	/**
	 * Requested in onCreate; its onAdClosed callback is what builds and shows the thank-you dialog
	 * once the ad is dismissed.
	 */
	InterstitialAd interstitialAd;

	/**
	 * Raw body of the server reply, written by LoadAppsTask and then parsed as JSON.
	 */
	String response;
	String packageName;
	/**
	 * Rebuilt on each path that leads to the thank-you dialog; the exit view's listener dismisses
	 * it through this field.
	 */
	Dialog exitDialog;
	GridView gridView;
	/**
	 * Panel holding the yes, no and rate buttons; the back key and the offline alert act on it
	 * only while it is GONE.
	 */
	LinearLayout exitLayout;
	private TextView noButton;
	private TextView yesButton;
	private TextView rateButton;
	String url = "https://www.apps-host.example/PhotographyAndVideographyApps/PhotographyExit/photographyexit.php";
	/**
	 * Each parsed entry except this app's own listing, in server order; the same list object is
	 * also handed to AppEntry.setFeaturedApps.
	 */
	ArrayList<AppEntry> allApps = new ArrayList<AppEntry>();
	/**
	 * allApps in random order, rebuilt by LoadAppsTask and read by the handler to fill the grid.
	 */
	ArrayList<AppEntry> shuffledApps = new ArrayList<AppEntry>();
	/**
	 * Indexes into allApps already drawn, so that each entry lands in shuffledApps exactly once.
	 */
	ArrayList<Integer> shuffledIndexes;
	/**
	 * Shared by ExitAppAdapter.getView, which reassigns it for every row before binding that row.
	 */
	ViewHolder holder;
	Context context;

	@Override
	public void onBackPressed() {
		// Back never closes this screen; it only slides the exit panel into view if it is hidden,
		// and does nothing once the panel is visible.
		if (exitLayout.getVisibility() == View.GONE) {
			exitLayout.setVisibility(View.VISIBLE);
			exitLayout.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.anim_bottom_slide));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.videography_exit);

		// Requested at startup so it may be ready by the time yes is tapped; the yes listener
		// checks isLoaded before showing it.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.Intrestial));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdClosed() {
				// The layout must contain the banner, message, feedback and exit views looked up
				// below; setCancelable(false) leaves those views as the only ways out of the
				// dialog.
				exitDialog = new Dialog(Activity_Exit.this);
				exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				exitDialog.setContentView(R.layout.videography_thanks_dialog);
				exitDialog.setCancelable(false);

				AdView mAdView = (AdView) exitDialog
						.findViewById(R.id.google_ad_banner);

				// Request for Ads
				AdRequest adRequest = new AdRequest.Builder().build();

				// Load ads into Banner Ads
				mAdView.loadAd(adRequest);

				TextView exitTxt = (TextView) exitDialog
						.findViewById(R.id.exit_msg);
				// The text is "For using " followed by the app_name string.
				exitTxt.setText("For using " + getString(R.string.app_name));
				TextView feedback = (TextView) exitDialog
						.findViewById(R.id.send_feedback);

				feedback.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens this app's own Play Store page; if no activity handles market
						// URIs, the catch shows a toast instead.
						Uri uri = Uri.parse("market://details?id="
								+ getPackageName());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(goToMarket);
						} catch (ActivityNotFoundException e) {

							Toast.makeText(Activity_Exit.this,
									"You don't have Google Play installed",
									Toast.LENGTH_LONG).show();

						}
					}
				});
				TextView moreApp = (TextView) exitDialog
						.findViewById(R.id.exit_dialog);
				moreApp.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View paramView) {

						// Sends the task to the background and then ends the whole process rather
						// than only this activity.
						moveTaskToBack(true);
						android.os.Process.killProcess(android.os.Process
								.myPid());
						System.exit(0);
						finish();
						exitDialog.dismiss();
					}
				});

				exitDialog.show();

			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();

		// Load ads into Interstitial Ads
		interstitialAd.loadAd(adRequest);
		context = this;

		exitLayout = (LinearLayout) findViewById(R.id.exit_lay);
		yesButton = (TextView) findViewById(R.id.btnYes);
		yesButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				// Both branches end on the same thank-you dialog: with a loaded ad it is built
				// later by onAdClosed, otherwise it is built here at once.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					exitDialog = new Dialog(Activity_Exit.this);
					exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					exitDialog
							.setContentView(R.layout.videography_thanks_dialog);
					exitDialog.setCancelable(false);

					AdView mAdView = (AdView) exitDialog
							.findViewById(R.id.google_ad_banner);

					// Request for Ads
					AdRequest adRequest = new AdRequest.Builder().build();

					// Load ads into Banner Ads
					mAdView.loadAd(adRequest);

					TextView exitTxt = (TextView) exitDialog
							.findViewById(R.id.exit_msg);
					exitTxt.setText("For using " + getString(R.string.app_name));
					TextView feedback = (TextView) exitDialog
							.findViewById(R.id.send_feedback);

					feedback.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Uri uri = Uri.parse("market://details?id="
									+ getPackageName());
							Intent goToMarket = new Intent(Intent.ACTION_VIEW,
									uri);
							try {
								startActivity(goToMarket);
							} catch (ActivityNotFoundException e) {

								Toast.makeText(Activity_Exit.this,
										"You don't have Google Play installed",
										Toast.LENGTH_LONG).show();

							}
						}
					});
					TextView moreApp = (TextView) exitDialog
							.findViewById(R.id.exit_dialog);
					moreApp.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View paramView) {

							moveTaskToBack(true);
							android.os.Process.killProcess(android.os.Process
									.myPid());
							System.exit(0);
							finish();
							exitDialog.dismiss();
						}
					});

					exitDialog.show();
				}
			}
		});

		noButton = (TextView) findViewById(R.id.btnNo);
		noButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				// Starts MainActivity and finishes this screen so it does not stay in the back
				// stack.
				startActivity(new Intent(Activity_Exit.this, MainActivity.class));
				finish();
			}
		});

		rateButton = (TextView) findViewById(R.id.btnRate);
		rateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				// Same Play Store link and toast fallback as the feedback view in the thank-you
				// dialog.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {

					Toast.makeText(Activity_Exit.this,
							"You don't have Google Play installed",
							Toast.LENGTH_LONG).show();

				}
			}
		});

		boolean netConnected;
		// getActiveNetworkInfo gives null when no network is active, so the null check comes
		// first; online counts only when all four checks pass.
		ConnectivityManager connection = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connection.getActiveNetworkInfo();
		if (activeNetwork != null
				&& activeNetwork.isConnectedOrConnecting()
				&& connection.getActiveNetworkInfo().isAvailable()
				&& connection.getActiveNetworkInfo().isConnected()) {
			netConnected = true;
		} else {
			netConnected = false;
		}

		if (netConnected) {
			// The app list is fetched only when online; offline, the alert below reveals the exit
			// panel instead and the grid stays empty.
			new LoadAppsTask().execute();
		} else {
			final AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setTitle("Alert !");
			dialog.setMessage("Please Connect Internet !!!!");
			dialog.setCancelable(false);
			// Tapping OK shows the exit panel with the same slide animation as the back key.
			dialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {

					if (exitLayout.getVisibility() == View.GONE) {
						exitLayout.setVisibility(View.VISIBLE);
						exitLayout.setAnimation(AnimationUtils.loadAnimation(
								Activity_Exit.this, R.anim.anim_bottom_slide));
					}
					dialog.dismiss();
				}
			});

			dialog.show();
		}
	}

	/**
	 * Fetches, parses and shuffles the app list off the main thread; the results reach the UI only
	 * through handler messages, not through onPostExecute.
	 */
	final class LoadAppsTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// An empty url skips the request, leaving allApps unchanged before the shuffle.
				if (!url.equals("")) {
					DefaultHttpClient httpClient = new DefaultHttpClient();

					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
							.permitAll().build();
					StrictMode.setThreadPolicy(policy);
					HttpPost httpPost = new HttpPost(url);
					try {

						ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
								3);
						// The only form field posted is this app's package name, sent as
						// packagename.
						nameValuePairs.add(new BasicNameValuePair(
								"packagename",
								context.getPackageName()));

						httpPost.setEntity(new UrlEncodedFormEntity(
								nameValuePairs));
						try {
							HttpResponse nameValuePairsResponse = httpClient
									.execute(httpPost);
							HttpEntity entity = nameValuePairsResponse
									.getEntity();
							// If the request throws, the error is dropped and response keeps its
							// earlier value, which is still parsed below.
							response = EntityUtils.toString(entity);
						} catch (Exception e) {
						}

						JSONObject jobj = new JSONObject(response);

						// Expects an object whose data array holds entries with AppName, PkgName
						// and AppIcon; a missing key throws JSONException, which ends the loop and
						// keeps the entries already added.
						JSONArray jsonArray = jobj.getJSONArray("data");

						for (int mj = 0; mj < jsonArray.length(); mj++) {
							JSONObject jsonObj = jsonArray.getJSONObject(mj);

							String appName = jsonObj.getString("AppName");
							String PkgName = jsonObj.getString("PkgName");
							String AppIcon = jsonObj.getString("AppIcon");

							packageName = getApplicationContext().getPackageName()
									.trim();

							// Filters out this app's own listing so it never lists itself; for
							// example, three entries with one matching the package add two to
							// allApps.
							if (!(PkgName.equals(packageName))) {
								AppEntry featuredApp = new AppEntry();
								featuredApp.appName = appName;
								featuredApp.packageName = PkgName;
								featuredApp.iconUrl = AppIcon;

								allApps.add(featuredApp);
								AppEntry.setFeaturedApps(allApps);

							}

						}
					} catch (JSONException | IOException e) {
					}
				}

				// Draws random indexes until every index of allApps has been taken once, and a
				// repeated draw loops again without counting; with 4 apps, draws 2, 2, 0, 3, 1
				// give the order 2, 0, 3, 1 in shuffledApps.
				if (allApps.size() > 0) {
					Random r = new Random();

					shuffledApps = new ArrayList<AppCatalog.AppEntry>(
							allApps.size());
					shuffledIndexes = new ArrayList<Integer>(allApps.size());

					int totalshow = allApps.size();
					int count = 0;
					while (count < totalshow) {

						int randomIndex = r.nextInt(allApps.size());
						if (!shuffledIndexes.contains(randomIndex)) {
							shuffledIndexes.add(randomIndex);

						} else if (shuffledIndexes.contains(randomIndex)) {
							shuffledIndexes.contains(randomIndex);
							continue;
						}

						AppEntry randomApps = allApps.get(randomIndex);

						shuffledApps.add(randomApps);
						count++;
					}
				}
				// The handler was created with the activity on the main thread, so it touches the
				// views there; message 99 from the catch is ignored by handleMessage.
				handler.sendMessage(handler.obtainMessage(1));
			} catch (Exception e) {
				handler.sendMessage(handler.obtainMessage(99));

			}

			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Only message 1 is acted on, and the grid is set up only when at least one app
			// survived the filter.
			if (msg.what == 1) {
				if (shuffledApps.size() > 0) {
					if (shuffledApps.size() >= 0) {
						gridView = (GridView) findViewById(R.id.gridview_exit);
						ExitAppAdapter adapter = new ExitAppAdapter(
								Activity_Exit.this, shuffledApps);
						gridView.setAdapter(adapter);

					}
				}
			}
		};
	};

	/**
	 * Binds each AppEntry to a card showing its icon and name; tapping a card asks before opening
	 * that app in the Play Store.
	 */
	final class ExitAppAdapter extends ArrayAdapter<AppEntry> {

		Context context;
		int layoutRes = R.layout.videography_front_item;
		ArrayList<AppEntry> apps = new ArrayList<AppEntry>();

		public ExitAppAdapter(Context context, ArrayList<AppEntry> apps) {
			super(context, R.layout.videography_front_item, apps);
			this.context = context;
			this.apps = apps;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new row is inflated and its views stored in a ViewHolder tag,
			// and a reused row takes its holder back from that tag.
			if (convertView == null) {
				LayoutInflater li = ((Activity) context).getLayoutInflater();
				convertView = li.inflate(layoutRes, parent, false);
				holder = new ViewHolder();

				holder.icon = (ImageView) convertView.findViewById(R.id.bottom_icon);
				holder.name = (TextView) convertView.findViewById(R.id.bottom_name);
				holder.card = (CardView) convertView.findViewById(R.id.card_view);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			AppEntry app = apps.get(position);
			// Load the app icon, centre-cropped, with icon128 as its placeholder
			Glide.with(Activity_Exit.this).load(app.iconUrl).centerCrop().placeholder(R.drawable.icon128).into(holder.icon);
			holder.name.setText(app.appName);
			// Marks the name selected, which a marquee-ellipsized TextView needs before it scrolls
			// a long name.
			holder.name.setSelected(true);

			holder.card.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					new AlertDialog.Builder(Activity_Exit.this,
							R.style.CustomDialogTheme)
							.setTitle(apps.get(position).appName)
							.setMessage(
									"Do you want to open "
											+ apps.get(position).appName
											+ " in Google Play Store?")
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog,
												int which) {

											// Tries the Play Store app by market URI first, and if
											// no activity handles it, opens the web page for the
											// same package.
											try {
												startActivity(new Intent(
														Intent.ACTION_VIEW,
														Uri.parse("market://details?id="
																+ apps.get(position).packageName)));
											} catch (ActivityNotFoundException anfe) {
												startActivity(new Intent(
														Intent.ACTION_VIEW,
														Uri.parse("https://play.google.com/store/apps/details?id="
																+ apps.get(position).packageName)));
												dialog.dismiss();
											}

										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();

										}
									}).show();

				}
			});

			return convertView;
		}
	}

	/**
	 * Caches the three child views of one grid row so getView does not repeat findViewById on
	 * reused rows.
	 */
	static final class ViewHolder {

		CardView card;
		ImageView icon;
		TextView name;
	}
}
