/*
 * Process-wide counter of named events: count adds one in memory, and flush adds each total to
 * what l_2.C returns for key "s:" plus the name, passes the sum to l_2.W, then empties the map.
 * Both methods lock the single instance.
 */
package stats;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.l_2;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's usage counts: how often each screen was opened, added to the settings on flush.
 */
public final class StatsTracker
{
	private static final StatsTracker instance = new StatsTracker();

	private final Map<String, Integer> counts = new HashMap<>();
	private Context context;

	public static StatsTracker getInstance()
	{
		return instance;
	}

	public synchronized void count(Context context, String name)
	{
		// Keeps only the application context, the one from the latest call, for flush to use.
		this.context = context.getApplicationContext();
		counts.merge(name, 1, Integer::sum);
	}

	public synchronized void flush()
	{
		for (Map.Entry<String, Integer> entry : counts.entrySet())
		{
			String key = "s:" + entry.getKey();
			// E.g. two counts of "home" with 3 read back give 5 under "s:home".
			l_2.W(context, key, l_2.C(context, 0, key) + entry.getValue());
		}
		counts.clear();
	}
}
