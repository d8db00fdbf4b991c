/*
 * Base activity for screens that use Google Drive: it holds one DriveServiceHelper built for an
 * account name, and tells the subclass through onResumeBackup once that helper exists. The name
 * comes either from l_2.K under "b47" on a resume, or from requestGoogleSignIn, which takes the
 * first Google account on the device and passes its name to l_2.X under the same key. Subclasses
 * also get the root content view after each setContentView, and a cleanup call before the activity
 * is destroyed.
 */
package com.solrivo.android.module_bckup.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.bddroid.android.yoruba.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.AppHelper;

/**
 * Base of the screens that reach Google Drive: signs in with the device's Google account (stored
 * under "b47") and keeps the DriveServiceHelper for it.
 */
public abstract class GDriveTestActivity extends AppCompatActivity
{
	/**
	 * Null until an account name is known; onResume builds it only while it is still null, while
	 * requestGoogleSignIn builds a new one on each successful call.
	 */
	public DriveServiceHelper driveHelper;

	/**
	 * Called once the Drive account is at hand.
	 */
	protected abstract void onResumeBackup();

	protected abstract void onBackupViewAttached(View view);

	protected abstract void onBackupCleanup();

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		// Hands the root view (android.R.id.content) to the subclass right after inflating, so
		// every setContentView call reaches onBackupViewAttached.
		onBackupViewAttached(findViewById(android.R.id.content));
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		String accountName = l_2.K(this, "b47", null);

		// With no saved name there is nothing to build, and once a helper exists later resumes
		// keep it and skip onResumeBackup.
		if (accountName != null && driveHelper == null)
		{
			driveHelper = new DriveServiceHelper(this, accountName);
			onResumeBackup();
		}
	}

	@Override
	protected void onDestroy()
	{
		// onBackupCleanup runs before super.onDestroy, while the activity has not yet been torn
		// down.
		onBackupCleanup();
		super.onDestroy();
	}

	public void loadBannerAd(String unitId)
	{
		AdView banner = new AdView(this);
		banner.setAdUnitId(unitId);
		((ViewGroup) findViewById(R.id.ad_container)).addView(banner);
	}

	public void requestGoogleSignIn()
	{
		if (checkSelfPermission(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED)
		{
			// Without GET_ACCOUNTS this only requests it with request code 1005 and returns; no
			// account is looked up until a later call finds the permission granted.
			requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, 1005);
			return;
		}

		Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");

		if (accounts.length == 0)
		{
			AppHelper.showAlert(this, 1, "Add a Google account to this device to use Google Drive");
			return;
		}

		// Takes the first account of type com.google whatever others exist, and passes its name
		// under "b47", the key onResume reads, before building the helper.
		l_2.X(this, "b47", accounts[0].name);
		driveHelper = new DriveServiceHelper(this, accounts[0].name);
		onResumeBackup();
	}
}
