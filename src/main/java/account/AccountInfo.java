package account;

/**
 * A signed-in Google account and its OAuth token (null when none could be had).
 */
public final class AccountInfo
{
	private final String name, token;

	public AccountInfo(String name, String token)
	{
		this.name = name;
		this.token = token;
	}

	public String getName()
	{
		return name;
	}

	public String getToken()
	{
		return token;
	}
}
