/*
 * Fragment for the backup tab. onCreateView inflates page_backup, sets itself as the owner's
 * backupPage and calls hideWebGui on the new view; onViewCreated then sets the three auto-backup
 * switches from l_2.A under "b5", "b46" and "b48" and shows the folder from
 * AppUtils.getBackupFolder. Each setter reaches its widget through getView(), so it needs the
 * fragment's view to exist, which for a Fragment is only between onCreateView returning and
 * onDestroyView.
 */
package pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bddroid.android.yoruba.R;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.AppUtils;
import com.solrivo.android.module_bckup.activity.ActivityBackupRestore;

/**
 * The Backup tab: the categories to back up, where they go, and the auto-backup switches.
 */
public class BackupPage extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.page_backup, container, false);
		ActivityBackupRestore owner = (ActivityBackupRestore) requireActivity();
		owner.backupPage = this;
		owner.hideWebGui(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		// Each key defaults to false, so with nothing stored all three switches start off.
		setSdBackupEnabled(l_2.A(requireContext(), "b5", false));
		setDropboxBackupEnabled(l_2.A(requireContext(), "b46", false));
		setDriveBackupEnabled(l_2.A(requireContext(), "b48", false));
		refreshBackupPath();
	}

	/**
	 * setChecked also fires the switch's change listener if one is attached, just as a tap would.
	 */
	public void setSdBackupEnabled(boolean enabled)
	{
		((CompoundButton) getView().findViewById(R.id.switch_sd)).setChecked(enabled);
	}

	public void setDropboxBackupEnabled(boolean enabled)
	{
		((CompoundButton) getView().findViewById(R.id.switch_dropbox)).setChecked(enabled);
	}

	public void setDriveBackupEnabled(boolean enabled)
	{
		((CompoundButton) getView().findViewById(R.id.switch_drive)).setChecked(enabled);
	}

	public void refreshBackupPath()
	{
		((TextView) getView().findViewById(R.id.backup_path))
				.setText(AppUtils.getBackupFolder(requireContext()));
	}
}
