/*
 * Shows a saved collage and offers ways to share it, set it as wallpaper or delete it. onCreate
 * reads the file path from the intent extra "final_image_path" and decodes it. It then builds the
 * share grid: installedApps narrows six preferred app names to those matching the label of an
 * activity that accepts an image send, and the matching activities are inserted ahead of a "More"
 * entry that stays last. A Handler polls PromoAppRegistry.apps once a second and fills the promo
 * RecyclerView once the list exists and the device was online at start. The options menu and the
 * delete dialog both act on imagePath and finalBitmap, which onCreate sets.
 */
package com.daltevo.photocollage.activities;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.daltevo.photocollage.R;
import com.daltevo.photocollage.promo.PromoAppRegistry;
import com.daltevo.photocollage.classes.ConnectionDetector;
import com.daltevo.photocollage.listeners.ItemClickCallback;
import com.daltevo.photocollage.listeners.RecyclerItemClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FinalScreenActivity extends AppCompatActivity {

	/**
	 * Display size in pixels from the default display's metrics, filled in onCreate. The wallpaper
	 * bitmap and the share icons are sized from these values.
	 */
	int screenHeight;

	int screenWidth;

	/**
	 * Copies of the screen size, used by the delete dialog width and the promo grid cells.
	 */
	int contentHeight;

	int contentWidth;

	String imagePath;
	RelativeLayout imageLayout;

	/**
	 * Full-resolution decode of imagePath. It stays null when the file cannot be decoded, which
	 * the wallpaper action checks.
	 */
	Bitmap finalBitmap;
	ImageView savedImage;
	TextView shareToAppsText;
	Context context;
	/**
	 * Preferred share app names. installedApps replaces them with the lowercased labels it found,
	 * so index i lines up with shareIcons.get(i).
	 */
	List<String> shareAppNames = new ArrayList<>();
	/**
	 * Entries shown in the share grid. "More" is added first and later entries are inserted before
	 * the last slot, so "More" stays last, which the cell click handler relies on.
	 */
	ArrayList<ShareTarget> shareTargets = new ArrayList<>();
	List<String> installedAppNames;
	List<Drawable> shareIcons = new ArrayList<>();
	Toolbar toolbar;
	private Dialog deleteDialog;
	GridView shareGrid;
	RecyclerView appGrid;
	TextView moreAppsText;
	AppGridAdapter appAdapter;
	Handler handler = new Handler();
	/**
	 * Counts consecutive polls that found no promo list.
	 */
	public int adCountdown = 0;
	ConnectionDetector connectionDetector;
	/**
	 * Connectivity is checked once in onCreate and not refreshed later.
	 */
	boolean isOnline;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.share_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.setWallpaper:
			// A collage that could not be read gives no wallpaper.
			if (finalBitmap == null) {
				Toast.makeText(context, "Image not found", Toast.LENGTH_SHORT).show();
				break;
			}

			WallpaperManager myWallpaperManager = WallpaperManager
					.getInstance(getApplicationContext());
			try {

				// Scales the collage to the screen size less 10 px per axis, ignoring the
				// collage's own aspect ratio; a 1080x1920 display gives a 1070x1910 bitmap.
				Bitmap bmap = Bitmap.createScaledBitmap(
						finalBitmap, screenWidth - 10,
						screenHeight - 10, true);

				myWallpaperManager.setBitmap(bmap);
				Toast.makeText(context,
						"Updated wallpaper successfully", Toast.LENGTH_SHORT)
						.show();
			} catch (IOException e) {
				// A failed wallpaper write is only logged, and no toast is shown.
				e.printStackTrace();
				Log.i("Erorr", "--->" + e.getMessage());
			}
			break;
		case R.id.delete:
			showDeleteDialog();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_final_screen);
		connectionDetector = new ConnectionDetector(this);
		// Checked once. Both the banner ad and the promo grid depend on this value.
		isOnline = connectionDetector.isConnectingToInternet();
		if (isOnline) {
			loadShareBannerAd();
		}
		imageLayout = (RelativeLayout) findViewById(R.id.image_layout);
		savedImage = (ImageView) findViewById(R.id.saved_image);
		shareToAppsText = (TextView) findViewById(R.id.share_to_apps_text);
		context = this;
		shareGrid = (GridView) findViewById(R.id.share_grid);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		SpannableStringBuilder title = new SpannableStringBuilder(
				getResources().getString(R.string.share));

		getSupportActionBar().setTitle(title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 3;
		Bundle bundle = getIntent().getExtras();
		// The launching intent must supply the saved file path under this key.
		imagePath = bundle.getString("final_image_path");

		// Decoded at full size. A missing or unreadable file yields null and leaves the preview
		// empty.
		finalBitmap = BitmapFactory.decodeFile(imagePath);

		if (finalBitmap != null) {
			savedImage.setImageBitmap(finalBitmap);
		}
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;// window size width
		screenHeight = metrics.heightPixels;// size height
		contentWidth = screenWidth;
		contentHeight = screenHeight;
		appGrid = (RecyclerView) findViewById(R.id.appgrid);
		appGrid.setHasFixedSize(true);
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
				2, StaggeredGridLayoutManager.VERTICAL);
		appGrid.setLayoutManager(layoutManager);
		moreAppsText = (TextView) findViewById(R.id.moreappstext);
		if (isOnline) {
			moreAppsText.setText("More Apps [AD]:-");
			appGrid.setVisibility(View.VISIBLE);
		}
		// Starts the one-second poll for the promo app list. onDestroy removes it.
		handler.postDelayed(adPollRunnable, 1000);
		if (PromoAppRegistry.apps != null) {
			Log.e("apps", "" + PromoAppRegistry.apps.size() + "********");
		}

		// The preview is 1/2.5 of the screen height and 1/2.1 of the width; 1920 gives 768 px and
		// 1080 gives 514 px.
		savedImage.getLayoutParams().height = (int) (context.getResources()
				.getDisplayMetrics().heightPixels / 2.5);
		savedImage.getLayoutParams().width = (int) (context.getResources()
				.getDisplayMetrics().widthPixels / 2.1);

		if (finalBitmap != null) {
			savedImage.setImageBitmap(finalBitmap);
		}

		// "More" goes in first so that later inserts at size() - 1 land in front of it.
		ShareTarget shareTarget = new ShareTarget();
		shareTarget.setAppName("More");
		shareTarget.setIcon(getResources().getDrawable(R.drawable.share_all));
		shareTargets.add(shareTarget);

		shareAppNames.add("Pinterest");
		shareAppNames.add("Facebook");
		shareAppNames.add("LinkedIn");
		shareAppNames.add("WhatsApp");
		shareAppNames.add("Instagram");
		shareAppNames.add("Gmail");

		// This intent is used only to ask the package manager which activities accept an image
		// send. It is never started, so the stream it carries is never sent.
		final Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);

		Uri imageUri = Uri.parse("android.resource://"
				+ getApplicationContext().getPackageName() + "/drawable/"
				+ "nscrollimage1");
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

		List<ResolveInfo> resInfo = getPackageManager()
				.queryIntentActivities(shareIntent, 0);

		// Must run before the loop below, because it rewrites shareAppNames and fills shareIcons,
		// which the loop indexes in parallel.
		installedApps(shareIntent);
		// Insert matching installed apps before the trailing "More" entry, at most six of them
		for (int i = 0; i < shareAppNames.size(); i++) {
			for (ResolveInfo resolveInfo : resInfo) {
				String name = resolveInfo.activityInfo.loadLabel(
						getPackageManager()).toString().toLowerCase();
				// Matches on a label prefix, so a label with extra words after the preferred name
				// also matches. The icon comes from the exact-match list that installedApps built.
				if (name.startsWith(shareAppNames.get(i).toLowerCase())) {

					ShareTarget shareTarget1 = new ShareTarget();
					shareTarget1.setAppName(resolveInfo.activityInfo.loadLabel(getPackageManager()).toString());
					shareTarget1.setPackName(resolveInfo.activityInfo.packageName);
					shareTarget1.setIcon(shareIcons.get(i));
					// Inserting at size() - 1 keeps "More" at the end; with one app found the list
					// becomes [that app, More].
					shareTargets.add(shareTargets.size() - 1, shareTarget1);

				}
			}
			// Checked only after a whole name has been processed, so one name with several
			// matching activities can push the count past six.
			if (shareTargets.size() - 1 >= 6) {
				break;
			}
		}
		ShareAdapter adapter = new ShareAdapter(getApplicationContext(), shareTargets);
		shareGrid.setAdapter(adapter);

		appGrid.addOnItemTouchListener(new RecyclerItemClickListener(this, appGrid, new ItemClickCallback() {
			@Override
			public void onClick(View view, int position) {
				if (PromoAppRegistry.apps != null) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(PromoAppRegistry.apps.get(position).getAppUrl())));
					} catch (ActivityNotFoundException f) {
						String url = PromoAppRegistry.apps.get(position).getAppUrl();
						// The text after the last '=' is taken as the package id and appended to a
						// Play Store web URL; "...details?id=com.example.game" gives
						// com.example.game. With no '=' in the URL, lastIndexOf gives -1, so the
						// whole URL is appended.
						String app = url.substring(
								PromoAppRegistry.apps.get(position).getAppUrl().lastIndexOf('=') + 1);
						Log.e("TAG", app);
						String url1 = "https://play.google.com/store/apps/details?id=";
						url1 += app;

						launchUrlIfResolvable(FinalScreenActivity.this, url1);

					}
				}
			}

			@Override
			public void onLongClick(View view, int position) {

			}
		}));

	}

	/**
	 * Starts the view intent only when some activity resolves it. With no handler the tap does
	 * nothing instead of throwing.
	 */
	private void launchUrlIfResolvable(FinalScreenActivity context, String url) {
		Uri uri = Uri.parse(url);

		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);

		}

	}

	/**
	 * Holder for one share grid cell. packName stays null for the "More" entry.
	 */
	public class ShareTarget {
		String appName;
		String packName;
		Drawable icon;

		public String getAppName() {
			return appName;
		}

		public Drawable getIcon() {
			return icon;
		}

		public String getPackName() {
			return packName;
		}

		public void setAppName(String appName) {
			this.appName = appName;
		}

		public void setIcon(Drawable icon) {
			this.icon = icon;
		}

		public void setPackName(String packName) {
			this.packName = packName;
		}
	}

	/**
	 * Grid adapter over the share targets. It keeps the list reference it is given, so it reads
	 * the activity's shareTargets directly.
	 */
	public class ShareAdapter extends BaseAdapter {

		Context context;
		ArrayList<ShareTarget> shareTargets;
		LayoutInflater inflater;

		public ShareAdapter(Context context, ArrayList<ShareTarget> shareTargets) {
			this.context = context;

			this.shareTargets = shareTargets;
			inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return shareTargets.size();
		}

		@Override
		public Object getItem(int position) {
			return shareTargets.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
				public View getView(final int position, View convertView, ViewGroup parent) {
					ShareViewHolder shareViewHolder = new ShareViewHolder();
					convertView = inflater.inflate(R.layout.item_layout, null);

					shareViewHolder.iconView = (ImageView) convertView.findViewById(R.id.shareicon);
					shareViewHolder.nameView = (TextView) convertView.findViewById(R.id.appnametv);

					shareViewHolder.iconView.getLayoutParams().height = screenWidth / 7;
					shareViewHolder.iconView.getLayoutParams().width = screenWidth / 7;

					shareViewHolder.iconView.setImageDrawable(shareTargets.get(position).getIcon());
					shareViewHolder.nameView.setText(shareTargets.get(position).getAppName());

					// for pinterest
					if (shareTargets.get(position).getAppName().equalsIgnoreCase("Pinterest")) {
						shareViewHolder.nameView.setTextColor(Color.parseColor("#e72638"));

						// for facebook
					} else if (shareTargets.get(position).getAppName().equalsIgnoreCase("Facebook")) {
						shareViewHolder.nameView.setTextColor(Color.parseColor("#5d84c2"));

					} else if (shareTargets.get(position).getAppName().equalsIgnoreCase("LinkedIn")) {
						shareViewHolder.nameView.setTextColor(Color.parseColor("#47c3ee"));

					} else if (shareTargets.get(position).getAppName().equalsIgnoreCase("WhatsApp")) {
						shareViewHolder.nameView.setTextColor(Color.parseColor("#20b384"));

					} else if (shareTargets.get(position).getAppName().equalsIgnoreCase("Instagram")) {
						shareViewHolder.nameView.setTextColor(Color.parseColor("#7b482c"));
					} else if (shareTargets.get(position).getAppName().equalsIgnoreCase("Gmail")) {
						shareViewHolder.nameView.setTextColor(Color.parseColor("#e84c5f"));
					} else {
						// Any other label, including "More", gets grey text.
						shareViewHolder.nameView.setTextColor(Color.parseColor("#a9a8a8"));
					}

					// The shared text links to this app's own store page, built from its package
					// name.
					final String link = "https://play.google.com/store/apps/details?id=" + getPackageName();

					shareViewHolder.iconView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							Intent shareIntent = null;
							// The last entry ("More") opens the generic chooser
							if (position == shareTargets.size() - 1) {
								shareIntent = new Intent(Intent.ACTION_SEND);
								shareIntent.setType("image/*");

								Uri uri;
								uri = Uri.parse("file://" + imagePath);

								shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
								String shareText = "Try this app : " + link;
								shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

							} else {
								shareIntent = new Intent(Intent.ACTION_SEND);
								shareIntent.setType("image/*");

								Uri uri;
								uri = Uri.parse("file://" + imagePath);

								shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

								String shareText = "Try this app : " + link;
								shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

								// Restricting the intent to the chosen package limits the chooser
								// to that app's activities.
								shareIntent.setPackage(shareTargets.get(position).getPackName());

							}

							if (shareIntent == null)
								return;

							// Both branches go through a chooser whose title carries the cell's
							// label.
							startActivity(Intent.createChooser(shareIntent, "share image using "
									+ shareTargets.get(position).getAppName()));
						}
					});
					return convertView;
				}

		class ShareViewHolder {

			TextView nameView;
			ImageView iconView;
		}
	}

	/**
	 * Delete confirmation. Width is contentWidth / 1.2, e.g. 1080 gives 900 px. Height follows
	 * the content.
	 */
	private void showDeleteDialog() {

		deleteDialog = new Dialog(FinalScreenActivity.this);

		deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		deleteDialog.setContentView(R.layout.dialog_title);
		deleteDialog.getWindow().setLayout((int) (contentWidth / 1.2), WindowManager.LayoutParams.WRAP_CONTENT);
		deleteDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_round);
		deleteDialog.show();

		// Back presses and outside taps do not close the dialog; only its two buttons do.
		deleteDialog.setCancelable(false);
		((TextView) deleteDialog.findViewById(R.id.txt_title)).setText("Do you want to delete?");
		Button cancel = (Button) deleteDialog.findViewById(R.id.btn_cancel);
		cancel.setText("No");
		Button exit = (Button) deleteDialog.findViewById(R.id.btn_exit);
		exit.setText("Yes");
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Yes deletes the file and asks the media scanner to rescan its path so media
				// listings can reflect the removal. It then passes the path to
				// Albums_Activity.update and closes both the dialog and this screen.
				File delFile = new File(imagePath);
				delFile.delete();
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						Uri.fromFile(delFile)));
				Albums_Activity.update(imagePath, true);

				deleteDialog.dismiss();
				finish();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				deleteDialog.cancel();
			}
		});
	}

	/**
	 * Shows the banner row, sets the spacer to 5 dp and adds a new AdView loaded with a default
	 * request. Any exception, such as a missing view, is swallowed so the screen still opens.
	 */
	private void loadShareBannerAd() {
		try {
			LinearLayout banner = (LinearLayout) findViewById(R.id.banner_lay_shareLayout);
			banner.setVisibility(View.VISIBLE);
			RelativeLayout space = (RelativeLayout) findViewById(R.id.share_space);
			ViewGroup.LayoutParams params = space.getLayoutParams();
			params.height = (int) (SplashActivity.dpToPx(5));
			AdView adView = new AdView(FinalScreenActivity.this);
			adView.setAdSize(AdSize.a);
			adView.setAdUnitId(getResources().getString(R.string.banner_ad_id));
			FrameLayout parent = (FrameLayout) findViewById(R.id.bannerShare);
			parent.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}
	}

	// Keeps only the preferred share apps that are installed, collecting their icons
	public void installedApps(Intent shareIntent) {
		installedAppNames = new ArrayList<>();
		List<ResolveInfo> resInfo = getPackageManager()
				.queryIntentActivities(shareIntent, 0);

		for (ResolveInfo resolveInfo : resInfo) {
			String name = resolveInfo.activityInfo.loadLabel(
					getPackageManager()).toString().toLowerCase();
			for (String nameShareApp : shareAppNames) {
				// Matches labels exactly, ignoring case, so an app whose label only starts with a
				// preferred name is dropped here. A label found on several activities is added
				// once per activity, which keeps names and icons paired.
				if (nameShareApp.equalsIgnoreCase(name)) {
					installedAppNames.add(name);
					Drawable icon = resolveInfo.loadIcon(getPackageManager());
					shareIcons.add(icon);
				}
			}

			Log.e("Size ", " Size ===" + resInfo.size() + "    name  " + name);
		}
		// Replaces the preferred list in place. If nothing matches, the list becomes empty,
		// onCreate adds no targets and only "More" is shown.
		shareAppNames.clear();
		shareAppNames.addAll(installedAppNames);
	}

	// Polling ends with the screen.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(adPollRunnable);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.dismiss();
		}

	}

	// Polls every second until the promo app list is loaded, giving up after 25 tries
	private final Runnable adPollRunnable = new Runnable() {
		@Override
		public void run() {
			if (PromoAppRegistry.apps!= null) {
				// If the list exists but the device was offline at start, nothing is shown and no
				// repost is made, so polling stops.
				if (isOnline) {
					appAdapter = new AppGridAdapter();
					appGrid.setAdapter(appAdapter);
					appGrid.setVisibility(View.VISIBLE);
					moreAppsText.setText("More Apps [AD]:-");
					handler.removeCallbacks(adPollRunnable);
				}

			} else {
				adCountdown = adCountdown + 1;
				// At 25 misses in a row the counter returns to zero and the promo grid is hidden.
				if (adCountdown == 25) {
					adCountdown = 0;
					appGrid.setVisibility(View.GONE);
					handler.removeCallbacks(adPollRunnable);
				}
				handler.postDelayed(adPollRunnable, 1000);
			}
		}
	};

	/**
	 * Binds PromoAppRegistry.apps straight into the promo grid. The poll creates it only after it
	 * sees a non-null list.
	 */
	private class AppGridAdapter extends RecyclerView.Adapter<AppGridViewHolder> {
		@Override
		public AppGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			View itemView = View.inflate(getApplicationContext(), R.layout.app_grid_items, null);
			return new AppGridViewHolder(itemView);

		}

		@Override
		public void onBindViewHolder(AppGridViewHolder holder, int position) {

			ViewGroup.LayoutParams lp = holder.rootLayout.getLayoutParams();
			// Cells are half the content width wide and width / 2.2 high, with square icons a
			// third of the width; 1080 gives 540x490 cells and 360 px icons.
			lp.width = contentWidth / 2;
			lp.height = (int) (contentWidth / 2.2);
			ViewGroup.LayoutParams iconLp = holder.iconView.getLayoutParams();
			iconLp.width = contentWidth / 3;
			iconLp.height = contentWidth / 3;
			// Glide shows ic_stub while the icon loads and app_icon if the load fails.
			Glide.with(getApplicationContext()).load(PromoAppRegistry.apps.get(position).getImgUrl().toString()).placeholder(R.drawable.ic_stub).error(R.drawable.app_icon).into(holder.iconView);
			holder.nameView.setText(PromoAppRegistry.apps.get(position).getAppName());

			Log.e("", "" + position);

		}

		@Override
		public int getItemCount() {
			// Reads the shared list on each call, so its size at that moment sets the item count.
			return PromoAppRegistry.apps.size();

		}
	}

	class AppGridViewHolder extends RecyclerView.ViewHolder {

		RelativeLayout rootLayout;
		ImageView iconView;
		TextView nameView;

		public AppGridViewHolder(View itemView) {
			super(itemView);

			rootLayout = (RelativeLayout) itemView.findViewById(R.id.root);
			iconView = (ImageView) itemView.findViewById(R.id.iv_cache_icon);
			nameView = (TextView) itemView.findViewById(R.id.tv_cache_name);
		}
	}
}
