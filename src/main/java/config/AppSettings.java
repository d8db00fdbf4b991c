package config;

/**
 * The auto-backup schedule: "b49" (0 daily, 1 weekly, 2 monthly) and the switches for the phone
 * ("b5"), Dropbox ("b46") and Google Drive ("b48").
 */
public final class AppSettings
{
	public final int schedule;
	public final boolean sdBackup, dropboxBackup, driveBackup;

	public AppSettings(int schedule, boolean sdBackup, boolean dropboxBackup, boolean driveBackup)
	{
		this.schedule = schedule;
		this.sdBackup = sdBackup;
		this.dropboxBackup = dropboxBackup;
		this.driveBackup = driveBackup;
	}
}
