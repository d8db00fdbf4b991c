/*
 * Position 0 is the Backup page and every other position the Restore page; getCount of 2 keeps the
 * pager to positions 0 and 1.
 */
package com.solrivo.android.module_bckup.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two pages of the screen: Backup and Restore.
 */
class BackupPagerAdapter extends FragmentPagerAdapter
{
	BackupPagerAdapter(ActivityBackupRestore owner, FragmentManager fragmentManager)
	{
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int position)
	{
		// A new fragment each call; FragmentPagerAdapter calls this only when it holds no fragment
		// for that position.
		return position == 0 ? new pages.BackupPage() : new pages.BackupListView();
	}

	@Override
	public int getCount()
	{
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return position == 0 ? "Backup" : "Restore";
	}
}
