/*
 * Stand-in for the host app's Dropbox credential class, shipped under this name in its build:
 * hands on to the SDK's own DbxCredential.
 */
package dropboxauth;

import com.dropbox.core.oauth.DbxCredential;

public class DropBoxCredential extends DbxCredential
{
	public DropBoxCredential(Long expiresAt, String accessToken, String refreshToken, String appKey,
			String appSecret)
	{
		super(accessToken, expiresAt, refreshToken, appKey, appSecret);
	}
}
