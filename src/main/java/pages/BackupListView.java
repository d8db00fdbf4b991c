package pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bddroid.android.yoruba.R;
import com.solrivo.android.module_bckup.activity.ActivityBackupRestore;

/**
 * The Restore tab: the count of local backups and the places to restore from.
 */
public class BackupListView extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		((ActivityBackupRestore) requireActivity()).restorePage = this;
		return inflater.inflate(R.layout.page_restore, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		((ActivityBackupRestore) requireActivity()).loadLocalBackupList();
	}

	/**
	 * Safe from a worker thread: the count is shown on the main thread.
	 */
	public void setBackupCount(final int count)
	{
		requireActivity().runOnUiThread(() -> ((TextView) getView().findViewById(R.id.backup_count))
				.setText(count + " local backups"));
	}
}
