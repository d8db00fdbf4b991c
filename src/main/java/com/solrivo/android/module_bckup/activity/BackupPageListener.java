/*
 * Hooked to the backup screen's pager; only page selection matters, so both scroll callbacks stay
 * empty.
 */
package com.solrivo.android.module_bckup.activity;

import com.solrivo.android.main.utility.AppHelper;

/**
 * Restyles the tabs when a page is selected.
 */
class BackupPageListener implements tabpager.PageChangeListener
{
	private final ActivityBackupRestore owner;

	BackupPageListener(ActivityBackupRestore owner)
	{
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position)
	{
		// lightTheme false always gives white tab text, whatever the theme setting.
		AppHelper.styleTabs(position, owner.tabLayout, false, owner);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
}
