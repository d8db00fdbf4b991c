/*
 * Backs up and restores app data to local storage, an SD card, Dropbox or Google Drive, on a
 * two-tab pager. Click handlers wired from the layout first check the network, storage permission
 * or a stored flag. They then open a chooser or list screen with startActivityForResult, start
 * Dropbox OAuth, or run a BackupTaskRunnable on a new thread. onActivityResult routes by request
 * code: 100 and 102 start a RestoreThread on the chosen file, and 101 stores a chosen backup
 * folder. Static helpers take the activity as owner, read and update shared fields such as
 * backupManager, pendingCount and localBackupPaths, and post UI work through runOnUiThread.
 */
package com.solrivo.android.module_bckup.activity;

import android.Manifest;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.bddroid.android.yoruba.R;
import com.dropbox.core.android.Auth;
import com.dropbox.core.android.AuthActivity;
import com.dropbox.core.oauth.DbxCredential;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.rey.material.widget.CheckBox;
import com.solrivo.android.main.filepicker.FileChooserActivity;
import com.solrivo.android.main.utility.AppHelper;
import com.solrivo.android.main.utility.AppUtils;
import com.solrivo.android.main.utility.BackupManager;
import com.solrivo.android.module_bckup.dropbox.ActivityBackupListDropBox;

import app.search.CursorHolder;

import io.opencensus.stats.x_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Serves as the tab strip host through getTabStrip; BackupPageListener and BackupPagerAdapter are
 * built with this activity.
 */
public class ActivityBackupRestore extends GDriveTestActivity implements tabs.TabStripHost
{
	/**
	 * Read without a null check by prepareBackup, the auto-backup toggles and onActivityResult, so
	 * it must be set before those run.
	 */
	public pages.BackupPage backupPage;

	/**
	 * May be null; every use in this class checks it before calling setBackupCount.
	 */
	public pages.BackupListView restorePage;

	PagerSlidingTabStrip tabStrip;

	LinearLayout tabLayout;
	/**
	 * Check to see if layout is drawn with light (black text) or dark theme (white text)
	 */
	boolean  lightTheme;

	ViewPager pager;

	ProgressDialog progressDialog;

	private Handler mainHandler;

	/**
	 * Given to the tab strip as delegatePageListener in onCreate, so page events the strip
	 * receives are forwarded here.
	 */
	private final tabpager.PageChangeListener pageChangeListener =
			new BackupPageListener(this);
	
	//**************************************** Back up ********************************
	boolean favoriteChecked;
	/**
	 * These flags are copied from the page checkboxes by prepareBackup and passed to the
	 * BackupManager it builds.
	 */
	boolean historyChecked;
	boolean logChecked;
	boolean userAddedChecked;
	/**
	 * Built by prepareBackup; collectLocalBackups and uploadBackup read its items, so they depend
	 * on prepareBackup having run first.
	 */
	BackupManager backupManager;


	/**
	 * list of backup which are exist directly on device
	 */
	ArrayList localBackupPaths ;
	/**
	 * keep track of number of backup task in given time. and decide about 
	 * when to refresh the view
	 */
	int pendingCount = 0;
	/**
	 * Schedule back up information
	 */
	config.AppSettings settings;

	/**
	 * Set when a Dropbox action had to start OAuth first; onResume uses the two Dropbox flags to
	 * schedule refreshRunnable a second after the user returns.
	 */
	boolean dropBoxRestorePending = false, dropBoxBackupPending = false,
			googleDriveBackupPending = false;



	public void autoBackupScheduleClick(View selectedView)
	{
		// The value l_2.C gives for key b49, default 0, is passed as the current choice index.
		int which = com.google.android.gms.internal.consent_sdk.l_2
						.C(this, 0, "b49");


		AppUtils.showChoiceDialog(this,
				new CharSequence[]{"Schedule - Daily",
						"Schedule - Weekly", "Schedule - Monthly"},
				which,
				new BackupScheduleListener(ActivityBackupRestore.this));
		// Runs as soon as the dialog is shown, because Android dialogs do not block; the choice
		// itself goes to BackupScheduleListener.
		AppHelper.notifySettingsChanged(this);

	}

	public void onAllowAutoBackupDropBoxClick(View view)
	{

		// isAllow is the negation of l_2.A for key b46 with default false, so the first tap yields
		// true.
		final boolean isAllow = !com.google.android.gms.internal.consent_sdk.l_2.A(this, "b46", false);

		com.google.android.gms.internal.consent_sdk.l_2.Y(this, "b46", isAllow);
		backupPage.setDropboxBackupEnabled(isAllow);

		// Rescheduling runs for both turning on and turning off.
		AppHelper.rescheduleAutoBackup(this);

		if (isAllow)
		{
			// OAuth starts only when turning on while not linked; no pending flag is set, so
			// onResume does not queue refreshRunnable for this path.
			if (!cloud.DropBoxHelper.isLinked(this))
			{
				// The dropbox_scheme string minus its first three characters is passed as the app
				// key argument.
				Auth.startOAuth2Authentication(this, getString(R.string.dropbox_scheme)
						.substring(3));
			}
			
		}
		
		AppHelper.notifySettingsChanged(this);

	}

	public void onAllowAutoBackupSDClick(View view)
	{


		// Same toggle pattern as the Dropbox switch, using key b5, with no sign-in step.
		final boolean isAllow = !com.google.android.gms.internal.consent_sdk.l_2.A(this, "b5", false);

		com.google.android.gms.internal.consent_sdk.l_2.Y(this, "b5", isAllow);
		backupPage.setSdBackupEnabled(isAllow);
		AppHelper.rescheduleAutoBackup(this);
		AppHelper.notifySettingsChanged(this);


	}

	


	/**
	 * Row click handler: view must be the row that contains cb_favorite, since findViewById
	 * searches only that view's subtree.
	 */
	public void onAlterFavoirte(View view)
	{
		CheckBox checkBox = view.findViewById(R.id.cb_favorite);
		checkBox.setChecked(!checkBox.isChecked());

	}

	public void onAlterHistory(View view)
	{
		CheckBox checkBox = view.findViewById(R.id.cb_history);
		checkBox.setChecked(!checkBox.isChecked());

	}

	public void onAlterLogView(View view)
	{
		CheckBox checkBox = view.findViewById(R.id.cb_log);
		checkBox.setChecked(!checkBox.isChecked());
	}

	public void onAlterPreference(View view)
	{
		CheckBox checkBox = view.findViewById(R.id.cb_preference);
		checkBox.setChecked(!checkBox.isChecked());
	}

    /**
     * Same toggle pattern as the other row handlers, for the user-added checkbox.
     */
    public void onUserAdded(View view)
    {
        CheckBox checkBox = view.findViewById(R.id.cb_user_added);
        checkBox.setChecked(!checkBox.isChecked());

    }

	@Override
	public final void onBackPressed()
	{
		
		// Flush failures are logged and swallowed so back navigation always goes on.
		try
		{
			stats.StatsTracker.getInstance().flush();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		super.onBackPressed();
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		// The theme is applied before super.onCreate and setContentView, so the views inflated
		// later use it.
		AppHelper.applyTheme(this);
		super.onCreate(savedInstanceState);
		AppHelper.prepareWindow(this);
		AppHelper.initActivity(this);
		AppHelper.setupActivity(this);

		// Loaded before any handler can run, so prepareBackup can pass it to BackupManager.
		this.settings = AppHelper.loadSettings(this);


		setContentView( R.layout.activity_backup_restore);

		// getSupportActionBar is null when the theme has no action bar; the resulting exception is
		// caught and logged.
		try
		{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		}
		catch (Exception e2)
		{
			e2.printStackTrace();
		}

		lightTheme = AppHelper.isLightTheme(this);
		
		// Main-looper handler used only to post refreshRunnable; onDestroy removes anything still
		// queued.
		mainHandler = new Handler(Looper.getMainLooper());

		final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
		// Both drawers are locked closed, so neither can be swiped open on this screen.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

		tabStrip = findViewById(R.id.tabs);

		// Icons are set only when l_2.A returns true for key kl00, with AppUtils.showTabIcons as
		// the default.
		if (com.google.android.gms.internal.consent_sdk.l_2.A(this, "kl00", AppUtils.showTabIcons))
		{
			tabStrip.setTabIcons(new int[]{ R.drawable.ic_backup_white_24dp, R.drawable.ic_restore_white_24dp});
		}
		pager = findViewById(R.id.pager);

		// The adapter must be set before setViewPager below, since the strip builds its tabs from
		// the pager's adapter and rejects a pager without one.
		BackupPagerAdapter pagerAdapter = new BackupPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);

		tabStrip.setShouldExpand(true);
		tabStrip.setAllCaps(false);

		// The pager_tab_strip_text integer is treated as dp and converted to pixels.
		tabStrip.setTextSize(AppHelper.dpToPx(getResources(), getResources().getInteger(R.integer.pager_tab_strip_text)));

		if (lightTheme)
		{
			tabStrip.setDividerColor(getResources().getColor(R.color.gray8));

		}
		else
		{
			tabStrip.setDividerColor(getResources().getColor(R.color.black15PercentColor));
		}

		tabStrip.setDividerWidth(AppHelper.dpToPx(getResources(),1));

		tabStrip.setIndicatorColorResource(R.color.twitter_tab_underline);

		if (lightTheme)
		{
			tabStrip.setIndicatorColorResource(R.color.twitter_tab_underline);

		}
		else
		{
			tabStrip.setIndicatorColorResource(R.color.gray7);
		}

		
		

		tabStrip.setIndicatorHeight(AppHelper.dpToPx(getResources(),3));

		tabStrip.delegatePageListener = pageChangeListener;
		tabStrip.setViewPager(pager);
		// The strip's first child is the LinearLayout holding the tab views; styleTabs styles them
		// starting from index 0.
		tabLayout = (LinearLayout) tabStrip.getChildAt(0);
		AppHelper.styleTabs(0, tabLayout , false, this);

		
		loadBannerAd("ca-app-pub-0000000000000000/0000000000");

		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
		
	}

	/**
	 * Refreshes the view after returning from Dropbox authentication.
	 */
	private final Runnable refreshRunnable = new BackupTaskRunnable(this, 2);


	/**
	 * A null view is ignored; otherwise web_layout must exist inside the given view's subtree.
	 */
	public void hideWebGui(View view)
	{
		if (view == null)
		{
			return;
		}

		view.findViewById(R.id.web_layout).setVisibility(View.GONE);


	}
	@Override
	protected final void attachBaseContext(Context baseContext)
	{

		super.attachBaseContext( baseContext);

		// SplitCompat is installed right after the base context is attached, so code and resources
		// of installed split modules are reachable from this activity.
		SplitCompat.install(this);

		SplitCompat.installActivity(this);



	}
	@Override
	protected final void onDestroy()
	{
		
		try
		{
			// Drops a delayed refresh still queued from onResume so it cannot run after
			// destruction; any exception, such as a null handler, is ignored.
			mainHandler.removeCallbacks(refreshRunnable);
		}
		catch (Exception e)
		{
		}
		
		super.onDestroy();
	}
	
	
	public void onDropBoxClick(View selectedView)
	{
		
		if (!isNetworkReady())
		{
			return;
		}
		
		// When linked, backup runs on a worker thread with BackupTaskRunnable code 1; otherwise
		// OAuth starts and dropBoxBackupPending makes onResume queue refreshRunnable.
		if (cloud.DropBoxHelper.isLinked(this))
		{
			new Thread(new BackupTaskRunnable(this, 1)).start();
		}
		else
		{
			dropBoxBackupPending = true;
			Auth.startOAuth2Authentication(this, getString(R.string.dropbox_scheme)
					.substring(3));
		}
		
	}
	
	public void onGoogleDriveClick(View selectedView)
	{
		
		if (!isNetworkReady())
		{
			return;
		}

		// After the network check this always starts code 3 on a worker thread; Google sign-in is
		// not checked here.
		new Thread(new BackupTaskRunnable(this, 3)).start();
	}
	
	public void onProceedBackupToLocal(View v)
	{
		// While l_2.A returns true for b72 (default true), the warning dialog for code 101 is
		// shown instead; both of its buttons then start the code 4 backup.
		if (com.google.android.gms.internal.consent_sdk.l_2.A(this, "b72", true))
		{
			showPermissionDialog(101);
			return;
		}
		
		
		new Thread(new BackupTaskRunnable(this, 4)).start();
	}
	
	
	public void onPhonePickerClick(View view)
	{
		
		// Below Android M no runtime check is made; on M and later a missing read permission shows
		// the storage dialog (code 100) instead of the chooser.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			int result = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

			if (result != PackageManager.PERMISSION_GRANTED)
			{
				showPermissionDialog(100);
				return ;
			}
		}
		
		
		String startingPath = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
				.getAbsolutePath();

		// Folder-only mode with folder creation allowed, starting in Downloads; the pick returns
		// under code 101 and becomes the backup folder.
		this.openFileChooser(startingPath, true, true, 101);
		
	}
	
	


	public void onRestoreFromDropboxClick(View selectedView)
	{
		
		if (!isNetworkReady())
		{
			return;
		}
		
		if (cloud.DropBoxHelper.isLinked(this))
		{

			// The list screen opens at /Backup under request 100, whose result starts a
			// RestoreThread on the returned path.
			Intent intent = new Intent(this, ActivityBackupListDropBox.class);

			intent.putExtra("FilesActivity_Path", "/Backup");
			this.startActivityForResult(intent, 100);

		}
		else
		{
			// Not linked: OAuth starts and dropBoxRestorePending makes onResume queue
			// refreshRunnable.
			dropBoxRestorePending = true;
			Auth.startOAuth2Authentication(this, getString(R.string.dropbox_scheme)
					.substring(3));
		}
	}
	
	public void onRestoreFromPhoneClick(View view)
	{
		

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			int result = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

			if (result != PackageManager.PERMISSION_GRANTED)
			{
				showPermissionDialog(100);
				return ;
			}
		}

		String startingPath = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
				.getAbsolutePath();


		// Both flags false, so a file is picked rather than a folder; the result comes back under
		// code 102 and is restored.
		this.openFileChooser(startingPath, false, false, 102);
	}
	
	
	public void onRestoreFromSdClick(View view)
	{

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			int result = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

			if (result != PackageManager.PERMISSION_GRANTED)
			{
				showPermissionDialog(100);
				return;
			}
		}

		String[] storage = AppHelper.getStorageDirectories();

		// Index 0 is taken as internal storage and index 1 as the SD card, so fewer than two
		// entries means no card.
		if (storage.length <= 1)
		{
			AppHelper.showAlert(this, 1, "You don't have a" +
					" SD Card attached with phone");
			return;
		}

		this.openFileChooser(storage[1], false, false, 102);


	}

	/**
	 * Restore the backup to profile. Not local backup
	 */
	public void onRestoreFromGoogleDrive(View view)
	{

		if (!isNetworkReady())
		{
			return;
		}

		// Returns under request 100, like the Dropbox list, so both restore through the same
		// branch in onActivityResult.
		Intent intent = new Intent(this, ActivityBackupListGoogleDrive.class);

		startActivityForResult(intent, 100);

	}

	
	public void onVerticalBarClick(View view)
	{
		showPopup(view);
	}


	/**
	 * This will restore local backup to profile. 
	 */
    public void onRestoreFromListedClick(View view)
    {
		// localBackupPaths stays null until loadLocalBackupList runs; both null and empty show the
		// alert.
		if (localBackupPaths == null || localBackupPaths.size() == 0)
		{
			AppHelper.showAlert(this, 1, "No local backup files found");
			return;
		}
    	Intent intent = new Intent(this, ActivityBackupListSD.class);
		intent.putStringArrayListExtra("path_list", localBackupPaths);
		// Request 102 reuses the file-restore branch, which also removes missing paths from this
		// list.
		startActivityForResult(intent, 102);
    }

	//****************************************** SD Card backup, SD card retrieve *******************************
	/**
     * Backup to SD card
     * @param view
     */
    public void onSdPickerClick(View view)
    {
		// Unlike the restore handlers, the SD card check comes before the permission check here.
		String[] storage = AppHelper.getStorageDirectories();

		if (storage.length <= 1)
		{
			AppHelper.showAlert(this, 1, "You dont have a" +
					" SD Card attached with phone");
			return;
		}


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			int result = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

			if (result != PackageManager.PERMISSION_GRANTED)
			{
				showPermissionDialog(100);
				return;
			}
		}

		// Folder mode with creation allowed, as in onPhonePickerClick; the result is stored as the
		// backup folder under code 101.
		this.openFileChooser(storage[1], true, true, 101);

	}


	
	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		
		switch (item.getItemId())
		{
			case R.id.wifi_upload:
				
				// Toggles the Wi-Fi-only flag under k63 (default true); the check mark is then set
				// from a fresh read, so it shows what was stored.
				boolean isEnable = 
						!com.google.android.gms.internal.consent_sdk.l_2.A(this, "k63", true);
				
				com.google.android.gms.internal.consent_sdk.l_2.Y(this, "k63", isEnable);
				item.setChecked(com.google.android.gms.internal.consent_sdk.l_2.A(this, "k63", true));
				break;
		}

		// Returns true for every item, so clicks on ids not matched above also count as handled.
		return true;
	}

	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{

		if (item.getItemId() == R.id.option_menu)
		{
			showPopup(findViewById(R.id.option_menu));
			return true;
		}

		// Any item other than option_menu, including the home/up button, finishes the activity.
		finish();
		return true;
	}
	
	
	@Override
	protected final void onPause()
	{
		super.onPause();
		// Posts code 0, the same runnable that collectLocalBackups, finishPendingTask and
		// updateProgressView post.
		runOnUiThread(new BackupTaskRunnable(this, 0));
	}

	
	@Override
	public final boolean onPrepareOptionsMenu(Menu menu)
	{

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning false means the system shows no options menu; the popup from showPopup is used
		// instead.
		return false;
	}


	@Override
	protected final void onResume() {
		super.onResume();

		// Runs on every resume, so credentials left by the Dropbox auth screen are picked up as
		// soon as the user comes back.
		syncDropBoxSession();

		if (dropBoxRestorePending || dropBoxBackupPending)
		{ // Refreshing the list item auth status
			// Removing before posting keeps at most one refresh queued when onResume runs several
			// times.
			mainHandler.removeCallbacks(refreshRunnable);
			mainHandler.postDelayed(refreshRunnable, 1000);
		}

	}

	private boolean isNetworkReady()
	{
		// Returns false with an alert when offline, or when k63 (default true) is set and the
		// active network is not Wi-Fi.
		if (!AppHelper.isNetworkAvailable(this))
		{
			AppHelper.showAlert(this, 1, 
					"You need to have network connection to get this feature working");
			return false;
		}

		if (com.google.android.gms.internal.consent_sdk.l_2.A
				(this, "k63", true))
		{ // only wifi is enabled
			ConnectivityManager manager = (ConnectivityManager)
							getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = null;
			// Short-circuit evaluation makes a null manager or no active network count as not on
			// Wi-Fi.
			boolean isConnectedWifi = (manager != null && (activeNetwork =
					manager.getActiveNetworkInfo()) != null && activeNetwork.getType() ==
					ConnectivityManager.TYPE_WIFI);

			if (!isConnectedWifi)
			{
				AppHelper.showAlert(this, 1, 
						"No wifi connection detected. Your current plan is to use" +
								" only wifi for backup and restore. Please connect with wifi or change " +
								"the plan.");
				// Opens the options popup so the user can switch off the Wi-Fi-only flag.
				showPopup(findViewById(R.id.option_menu));
				return false;
			}
		}
		
		return true;
	}


	@Override
	public final PagerSlidingTabStrip getTabStrip()
	{
		return this.tabStrip;
	}

	public final void loadLocalBackupList()
	{
		// Rebuilds the list from scratch on each call; collectBackupFiles gets five lists per
		// folder, joined below in the order primary, ext, old, old2, old3.
		localBackupPaths = new ArrayList();
		ArrayList<String> extBackupPaths = new ArrayList();
		ArrayList<String> oldBackupPaths = new ArrayList();
		ArrayList<String> oldBackupPaths2 = new ArrayList();
		ArrayList<String> oldBackupPaths3 = new ArrayList();
		// A LinkedHashSet keeps insertion order and drops duplicate folder paths; one folder is
		// added here.
		Set<String> backupFolders = new LinkedHashSet();

		backupFolders.add(AppUtils.getBackupFolder(this));


		for (String path : backupFolders)
		{
			AppHelper.collectBackupFiles(path, localBackupPaths, extBackupPaths, oldBackupPaths, oldBackupPaths2, oldBackupPaths3);

		}

		localBackupPaths.addAll(extBackupPaths);
		localBackupPaths.addAll(oldBackupPaths);
		localBackupPaths.addAll(oldBackupPaths2);
		localBackupPaths.addAll(oldBackupPaths3);


		// The list is still built when restorePage is absent; only the count display is skipped.
		if (restorePage == null)
		{
			return;
		}

		restorePage.setBackupCount( localBackupPaths.size());
	}

	static void collectLocalBackups(ActivityBackupRestore owner)
	{
		StringBuilder backupInfo = new StringBuilder();

		// Only items for which takeBackup returns 2 are recorded; an existing file is added to
		// localBackupPaths and its name joins the success message.
		for (Object item : owner.backupManager.getItems())
		{
			CursorHolder holder = (CursorHolder) item;

			if (owner.takeBackup(holder) != 2)
			{
				continue;
			}

			File file = holder.getFile();

			if (owner.localBackupPaths != null && file != null && file.exists())
			{
				owner.localBackupPaths.add(file.getAbsolutePath());

				if (owner.restorePage != null)
				{
					owner.restorePage.setBackupCount(owner.localBackupPaths.size());
				}

			}

			backupInfo.append(holder.getName()).append(", ");
		}

		// Code 0 is posted even when no item succeeded.
		owner.runOnUiThread(new BackupTaskRunnable(owner, 0));

		if (backupInfo.length() > 0)
		{
			// Example: names History and Log build "History, Log, ", and dropping the last two
			// characters gives "History, Log backup done successfully".
			String displayMsg = backupInfo.substring(0, backupInfo.length() - 2)
										+ " backup done successfully";
			owner.runOnUiThread(new ToastRunnable(owner, displayMsg, Toast.LENGTH_LONG));
		}
	}

	final int takeBackup(CursorHolder holder)
	{
		// A null or empty holder returns 0 without touching pendingCount or showing an error.
		if (holder == null || holder.getCount() <= 0)
		{
			return 0;
		}

		int backupResult;

		final String name = holder.getName();

		if (name.equalsIgnoreCase("Preference"))
		{
			final String packageName = this.getPackageName();
			// The Preference item uses the default SharedPreferences file path built from the
			// package name, such as /data/data/<pkg>/shared_prefs/<pkg>_preferences.xml.
			String sharedPath = "/data/data/" + packageName
										+ "/shared_prefs/"
										+ packageName + "_preferences.xml";
			backupResult = AppHelper.backupPreferences(holder, sharedPath);
		}
		else
		{
			backupResult = AppHelper.backupItem(holder);
		}

		// Any result other than 2 lowers pendingCount and posts an error toast through
		// runOnUiThread, so this can be called from a worker thread.
		if (backupResult != 2)
		{
			pendingCount--;
			runOnUiThread(new ToastRunnable(this, "Error occurred" +
					" while taking Backup. Sorry!", Toast.LENGTH_LONG));
		}

		return backupResult;
	}


	@Override
	public void showPopup(View v) {

		PopupMenu popup = new PopupMenu(
				new ContextThemeWrapper(this,
						R.style.AppCompatAlertDialogStyle),
				v, Gravity.RIGHT);

		// Item clicks go to onMenuItemClick on this activity.
		popup.setOnMenuItemClickListener(this);

		popup.getMenuInflater().inflate(R.menu.menu_backupand_restore_item, popup.getMenu());


		MenuItem wifiUpload = popup.getMenu().findItem(R.id.wifi_upload);


		// A new popup is inflated on each call, so the check mark always shows the current k63
		// value.
		wifiUpload.setChecked(com.google.android.gms.internal.consent_sdk.l_2.A(getApplicationContext(), "k63", true));



		popup.show();

	}



	static void updateProgressView(ActivityBackupRestore owner)
	{
		owner.runOnUiThread(new BackupTaskRunnable(owner, 0));
	}
	
	
	public void onAllowAutoBackupGoogleDriveClick(View v)
	{
		// Same toggle pattern using key b48; when turning on, requestGoogleSignIn is called only
		// if K returns null for b47.
		final boolean isAllow = !com.google.android.gms.internal.consent_sdk.l_2.A(this, "b48", false);

		com.google.android.gms.internal.consent_sdk.l_2.Y(this, "b48", isAllow);
		backupPage.setDriveBackupEnabled(isAllow);
		AppHelper.rescheduleAutoBackup(this);
		
		if (isAllow)
		{
			String token = com.google.android.gms.internal.consent_sdk.l_2.K(this, "b47", null);

			if (token == null)
			{
				requestGoogleSignIn();
			}
		}
		
		AppHelper.notifySettingsChanged(this);
	}
	
	@Override
	protected final void onResumeBackup()
	{
		// Acts only when googleDriveBackupPending is set; the flag is cleared first so a repeated
		// call does not start a second account request, and nothing runs when driveHelper is null.
		if (googleDriveBackupPending)
	    {
			googleDriveBackupPending = false;
			DriveServiceHelper helper = this.driveHelper;
	        if(helper != null) {
	            helper.getAccountTask().whenReady(new cloud.DriveCallback(helper, this, new BackupScheduleListener(this)));
	        }
	        googleDriveBackupPending = false;
	    }
	}
	
	
	@Override
	protected final void onBackupViewAttached(View v)
	{


	}
	
	
	@Override
	protected final void onBackupCleanup()
	{

	}

	/**
	 * Lets code holding the activity as owner show a long toast from any thread.
	 */
	static void showMessage(final ActivityBackupRestore owner, final String message)
	{
		owner.runOnUiThread(new ToastRunnable(owner, message, Toast.LENGTH_LONG));
	}


	static void finishPendingTask(ActivityBackupRestore owner)
	{
		// Each finished item lowers pendingCount; the refresh (code 0) is posted only once the
		// count reaches zero or below, so with three items it posts on the third call.
		owner.pendingCount--;
		
		if (owner.pendingCount <= 0)
		{
			owner.runOnUiThread(new BackupTaskRunnable(owner, 0));
		}
	}
	
	static void showProgressMessage(final ActivityBackupRestore owner, final String message)
	{
		
		owner.runOnUiThread(new ToastRunnable(owner, message, Toast.LENGTH_SHORT));
	}
	
	static boolean prepareBackup(ActivityBackupRestore owner, String backupRoot)
	{

		boolean ready = false;

        // backupPage.getView() must be non-null, so the backup page's view has to exist before
        // this runs.
        owner.favoriteChecked = ((CheckBox)owner.backupPage.getView()
						.findViewById(R.id.cb_favorite)).isChecked();
        owner.historyChecked = ((CheckBox)owner.backupPage.getView()
						.findViewById(R.id.cb_history)).isChecked();
        owner.logChecked = ((CheckBox)owner.backupPage.getView()
						.findViewById(R.id.cb_log)).isChecked();
		owner.userAddedChecked = ((CheckBox)owner.backupPage.getView()
				.findViewById(R.id.cb_user_added)).isChecked();
        boolean preferenceChecked = ((CheckBox)owner.backupPage.getView()
				.findViewById(R.id.cb_preference)).isChecked();

        // With no box checked, a toast is shown and false is returned before any BackupManager is
        // built.
        if (!(owner.favoriteChecked || owner.historyChecked || owner.logChecked || preferenceChecked ||
				owner.userAddedChecked))
		{
            AppHelper.showToast(owner, "Please select any or all of History, Favorite," +
					"User Added, Log View and Preference");
            return false;
        }

        owner.backupManager = new BackupManager(backupRoot, owner.settings, owner,
				owner.favoriteChecked, owner.historyChecked, owner.logChecked, preferenceChecked, owner.userAddedChecked);
        // pendingCount starts at the item count; true is returned only when it is above zero.
        owner.pendingCount = owner.backupManager.getItems().size();

        final String skipped = owner.backupManager.getEmptyItemNames();

        // The last character of the names string is dropped, so "Log," would become "Could not
        // backup Log. No item!".
        if (!skipped.isEmpty())
		{
            AppHelper.showToast(owner, "Could not backup " +
					skipped.substring(0, skipped.length() - 1)  + ". No item!");
        }

        if (owner.pendingCount > 0)
		{
			ready = true;

        }


        return ready;
	}
	
	
	static void uploadToDropBox(final ActivityBackupRestore owner, final String pathName)
	{

		// When x_2.w() returns null, code 0 is posted and syncDropBoxSession runs, and no upload
		// starts.
		if (x_2.w() == null)
		{

			owner.runOnUiThread(new BackupTaskRunnable(owner, 0));
			owner.syncDropBoxSession();
			return;
		}

		com.solrivo.android.module_bckup.dropbox.DropBoxUploadTask uploadTask =
				new com.solrivo.android.module_bckup.dropbox.DropBoxUploadTask(
				x_2.w(), new DropBoxRestoreCallback(owner, pathName));


		// The file at pathName goes to /Backup, the same folder the Dropbox restore list opens.
		uploadTask.execute(pathName, "/Backup");
	}
	
	
	static void uploadBackup(ActivityBackupRestore owner, account.AccountInfo selected)
	{
		owner.runOnUiThread(new ToastRunnable(owner, "Uploading...", Toast.LENGTH_SHORT));
		// Sends all backupManager items with the selected account, so prepareBackup must have run
		// first.
		cloud.DropBoxHelper.uploadToDrive(owner.driveHelper, owner, selected,
				owner.backupManager.getItems(), new BackupScheduleListener(owner));
	}
	
	public final void syncDropBoxSession()
	{
		// Use the access token stored from an earlier login if there is one

		String storedAuth = com.google.android.gms.internal.consent_sdk.l_2.K(this, "b53", null);

		// AuthActivity.result is inspected only when nothing is stored under b53.
		if (storedAuth == null)
		{
			// Read the credential returned by the Dropbox authentication
			Intent authResult = AuthActivity.result;
			DbxCredential credential;

			if (authResult != null)
			{
				String accessToken = authResult.getStringExtra("ACCESS_TOKEN");
				String accessSecret = authResult.getStringExtra("ACCESS_SECRET");
				String uid = authResult.getStringExtra("UID");

				// A credential is built only when ACCESS_TOKEN, ACCESS_SECRET and UID are all
				// present and non-empty; an EXPIRES_AT of -1 becomes a null expiry.
				if (accessToken != null && !"".equals(accessToken) && accessSecret != null
						&& !"".equals(accessSecret) && uid != null && !"".equals(uid))
				{
					String consumerKey = authResult.getStringExtra("CONSUMER_KEY");
					String refreshToken = authResult.getStringExtra("REFRESH_TOKEN");
					long expiresAt = authResult.getLongExtra("EXPIRES_AT", -1L);
					Long expiry = expiresAt >= 0L ? Long.valueOf(expiresAt) : null;
					credential = new DbxCredential(accessSecret, expiry, refreshToken,
							consumerKey, null);
				}
				else
				{
					credential = null;
				}
			}
			else
			{
				credential = null;
			}

			if (credential != null)
			{
				storedAuth = credential.getAccessToken();
			}


			// Store it locally in our app for later use
			if (storedAuth != null)
			{
				com.google.android.gms.internal.consent_sdk.l_2.X(this, "b53", storedAuth);
				x_2.N(storedAuth);
			}

		}
		else
		{
			// The stored value is passed to x_2.N on each call without reading the auth result
			// again.
			x_2.N(storedAuth);
		}

    }

	
	
	
	protected final void showPermissionDialog(final int requestCode)
	{
		
		// Buttons route back through BackupDialogBuilder with requestCode; 101 gives OK and Don't
		// show again, while 100 gives only OK.
		int dialogThemeID = AppHelper.isLightTheme(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog;
		
		BackupDialogBuilder builder = new BackupDialogBuilder(this, dialogThemeID, requestCode);
		

		if (requestCode == 101)
		{
			builder.message("Local beackup now is done inside" +
					" application internal storage. It will be deleted when applicaiton data" +
					" or application itself is deleted.\n" +
					"\n" +
					"We recommend to use dropbox or google drive for backup. In future we will" +
					" remove local backup completely.");
			
			
			builder.title("LOCAL BACKUP WARNING!!");
			builder.positiveAction("OK");
			builder.negativeAction("Don't show again");

		}
		
		
		if (requestCode == 100)
		{
			builder.message("All the application data including application" +
					" database and your backup, history and other information" +
					" are saved on SD card. Without the access app will not" +
					" be able to operate.");


			builder.title("App need access to your sd card");
			builder.positiveAction("OK");
		}

		
		DialogFragment dialog = com.rey.material.app.DialogFragment.newInstance(builder);

		try
		{
			// Show failures, such as an IllegalStateException after state is saved, are logged and
			// swallowed.
			dialog.show(getFragmentManager(), null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	protected final void onLocalPermissionResult(int requestCode, int result)
	{
		
		
		// Called from the negative button; for 101 it clears b72 so onProceedBackupToLocal skips
		// the warning next time, then starts the backup.
		if (requestCode == 101)
		{
			com.google.android.gms.internal.consent_sdk.l_2.Y(this, "b72", false);
			
			new Thread(new BackupTaskRunnable(this, 4)).start();
		}
	}

	static void requestStoragePermission(final ActivityBackupRestore owner,
												 final int requestCode)
	{
		// Positive-button path: for 100 on Android M and later it asks for write and read storage
		// under request 1, and below M nothing happens.
		if (requestCode == 100)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				owner.requestPermissions(new String[]{
								Manifest.permission.WRITE_EXTERNAL_STORAGE
								, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
			}
		}
		else if (requestCode == 101)
		{
			// For 101, OK starts the local backup but leaves b72 set, so the warning shows again
			// next time.
			new Thread(new BackupTaskRunnable(owner, 4)).start();
		}

	}

	@Override
	public final void onRequestPermissionsResult(int requestCode,  String[] permissions, 
			int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);


		// Request 1 comes from requestStoragePermission and only the first grant result is
		// checked; on grant the backup path and local list are refreshed.
		if (requestCode == 1)
		{

			if (grantResults != null && grantResults.length > 0 &&
					grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				
				if (backupPage != null)
				{
					backupPage.refreshBackupPath();
				}

				loadLocalBackupList();
			}
			else
			{
				AppHelper.showAlert(this, 1, "Backup to SD card will work" +
						" only if you grant the storage permission");
			}
		}
		else if (requestCode == 1005)
		{
			// Request 1005 is handed to AppHelper.handlePermissionResult.
			AppHelper.handlePermissionResult(this);
		}

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode
			, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results are ignored; on RESULT_OK, data and its path extra are used without a
		// null check, so each launched screen must return them.
		if(resultCode == RESULT_OK)
		{
			if (requestCode == 100)
			{
				// Request 100 comes from the Dropbox and Google Drive list screens.
				File active = new File(data.getStringExtra("path"));

				runOnUiThread(new ToastRunnable(this
						, "Restoring...", Toast.LENGTH_SHORT));
				new Thread(new RestoreThread(this, active, 100)).start();
			}
			else if (requestCode == 101)
			{

				String activePath = data.getStringExtra("path");

				File tempFile = new File(activePath);

				// A file is rejected; a directory path is stored under k61 and the backup page
				// reloads its path.
				if (tempFile.isFile())
				{
					AppHelper.showAlert(this, 1,
							"Please select a directory as a backup location");
				}
				else
				{
					// the selected file is a directory
					com.google.android.gms.internal.consent_sdk.l_2.X(backupPage.getActivity(),
							"k61", data.getStringExtra("path"));
					backupPage.refreshBackupPath();
				}
			}
			else if (requestCode == 102)
			{
				File active = new File(data.getStringExtra("path"));

				runOnUiThread(new ToastRunnable(this
						, "Restoring...", Toast.LENGTH_SHORT));
				new Thread(new RestoreThread(this, active, 102)).start();


				if (localBackupPaths == null || restorePage == null)
				{
					return;
				}

				// After the restore starts, paths whose files no longer exist are removed through
				// the iterator, so three paths with one deleted leave a count of two.
				Iterator<String> pathList = localBackupPaths.iterator();

				while (pathList.hasNext())
				{
					String path = pathList.next();

					File temp = new File(path);
					if (!temp.exists())
					{
						pathList.remove();
					}
				}


				restorePage.setBackupCount(localBackupPaths.size());
			}



		}
	}

	private void openFileChooser(final String startingPath,
								 final boolean folderOnly,
								 final boolean isCreateDir,
								 final int requestCode)
	{
		Intent chooser = new Intent(this,
				FileChooserActivity.class);

		// isCreateDir is sent as input_can_create_files; the result returns to onActivityResult
		// under requestCode.
		chooser.putExtra("input_folder_mode", folderOnly);
		chooser.putExtra("input_can_create_files", isCreateDir);

		chooser.putExtra("input_start_folder"
				, startingPath);

		startActivityForResult(chooser, requestCode);
	}


}
