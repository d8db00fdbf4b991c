/*
 * Robolectric tests for the search model types, run against a real application context so values
 * passed to l_2 change what the constructors compute. They pin down how BasicQuota and
 * ExtendedQuota derive their counts and time window from those values, how VocabPair and TimedPair
 * compare, how LanguageItem sorts, when OptionGroup reports a selection, and when Entry trims its
 * description.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.l_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SearchModelTest
{
	final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Compares all four counts as one list, so a failure shows the whole split at once.
	 */
	static void assertCounts(DailyQuota quota, int a, int b, int c, int d)
	{
		assertEquals(Arrays.asList(a, b, c, d), Arrays.asList(quota.getCountA(), quota.getCountB(),
				quota.getCountC(), quota.getCountD()));
	}

	@Test
	public void basicQuotaSplitsItsTotalOverTheEnabledCategories()
	{
		// In each case the counts add up to the total: 20 with "k51" unset, otherwise its value;
		// e.g. 10 over four enabled categories is 4+3+2+1, and 1 goes wholly to the first.
		assertCounts(new BasicQuota(context), 20, 0, 0, 0);
		l_2.Y(context, "a13", true);
		assertCounts(new BasicQuota(context), 12, 8, 0, 0);
		l_2.Y(context, "a14", true);
		l_2.Y(context, "a15", true);
		l_2.W(context, "k51", 10);
		assertCounts(new BasicQuota(context), 4, 3, 2, 1);
		l_2.W(context, "k51", 1);
		assertCounts(new BasicQuota(context), 1, 0, 0, 0);
	}

	@Test
	public void extendedQuotaTrimsAndTakesItsWindow()
	{
		l_2.Y(context, "a22", true);
		l_2.Y(context, "a23", true);
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		long today = midnight.getTimeInMillis();
		midnight.add(Calendar.DAY_OF_MONTH, 1);
		long tomorrow = midnight.getTimeInMillis();
		// Going back 8 days from tomorrow lands on midnight 7 days before today, the start
		// expected once "b62" is 7; the end stays tomorrow's midnight.
		midnight.add(Calendar.DAY_OF_MONTH, -8);

		ExtendedQuota quota = new ExtendedQuota(context);
		assertCounts(quota, 9, 7, 4, 0);
		assertEquals(today, quota.getLastTime());
		assertEquals(tomorrow, quota.getExpireTime());

		l_2.W(context, "b62", 7);
		quota = new ExtendedQuota(context);
		assertEquals(midnight.getTimeInMillis(), quota.getLastTime());
		assertEquals(tomorrow, quota.getExpireTime());

		// At 8 the window is no longer day-based: last time is 0 and expiry falls 10 to 60 seconds
		// from now, until "b63" holds "last:expire" in milliseconds, which then wins although
		// "b62" is still 8.
		l_2.W(context, "b62", 8);
		long now = System.currentTimeMillis();
		quota = new ExtendedQuota(context);
		assertEquals(0, quota.getLastTime());
		assertTrue(quota.getExpireTime() >= now + 10000 && quota.getExpireTime() < now + 60000);
		l_2.X(context, "b63", "100:200");
		quota = new ExtendedQuota(context);
		assertEquals(100, quota.getLastTime());
		assertEquals(200, quota.getExpireTime());
	}

	@Test
	public void pairsAreEqualIgnoringCaseButNeverAcrossClasses()
	{
		// Equality ignores case and the second and third arguments, and hashCode agrees, so such
		// pairs count as one in a HashSet; a VocabPair never equals a TimedPair with the same
		// word.
		assertEquals(new VocabPair("Water"), new VocabPair("wATER", "omi"));
		assertEquals(new VocabPair("Water").hashCode(), new VocabPair("wATER").hashCode());
		assertEquals(new TimedPair("Fire"), new TimedPair("fire", 5L, "ina"));
		assertNotEquals(new VocabPair("fire"), new TimedPair("fire"));
		assertNotEquals(new VocabPair("fire"), new VocabPair("earth"));
	}

	@Test
	public void languagesSortByDisplayName()
	{
		// Fixing the default locale makes the display names, and so the order, the same on any
		// machine; sorting by name, not code, puts de after fr.
		Locale.setDefault(Locale.ENGLISH);
		List<LanguageItem> languages = new ArrayList<>(Arrays.asList(new LanguageItem("de"),
				new LanguageItem("yo"), new LanguageItem("fr"), new LanguageItem("en")));
		Collections.sort(languages);
		assertEquals("[en - English, fr - French, de - German, yo - Yoruba]", languages.toString());
	}

	@Test
	public void optionGroupTogglesAndFindsSelectionsOutsideItsExclusions()
	{
		ArrayList<SelectableItem> items = new ArrayList<>(Arrays.asList(new SelectableItem("a"),
				new SelectableItem("b"), new SelectableItem("c")));
		// Indices 0 and 2 are excluded: toggling them sets their selected flag yet hasSelection
		// stays false, and only item 1 counts until a second toggle clears it. Built without
		// exclusions, the same items report a selection because items 0 and 2 are still selected.
		OptionGroup group = new OptionGroup("letters", items, new int[]{0, 2});
		group.toggleItem(0);
		group.toggleItem(2);
		assertTrue(items.get(0).getSelected());
		assertFalse(group.hasSelection());
		group.toggleItem(1);
		assertTrue(group.hasSelection());
		group.toggleItem(1);
		assertFalse(group.hasSelection());
		assertTrue(new OptionGroup("letters", items).hasSelection());
	}

	@Test
	public void entryDescriptionIsTrimmed()
	{
		// The constructor keeps the text as given, spaces included; only setDescription trims, and
		// it passes null through.
		Entry entry = new Entry(1, "word", " kept as given ");
		assertEquals(" kept as given ", entry.getDescription());
		entry.setDescription("  trimmed \n");
		assertEquals("trimmed", entry.getDescription());
		entry.setDescription(null);
		assertNull(entry.getDescription());
	}
}
