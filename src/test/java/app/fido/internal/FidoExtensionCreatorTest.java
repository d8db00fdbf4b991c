/*
 * Robolectric tests for FidoExtensionCreator and three exception types. Each value is written to a
 * real Parcel, the position rewound, and read back through a creator whose int picks the type, and
 * the result must equal the value written. newArray must build an array of the type that int
 * picks, and each exception must put its argument into a fixed message.
 */
package app.fido.internal;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FidoExtensionCreatorTest
{
	static Object readBack(Parcelable original, int type)
	{
		Parcel parcel = Parcel.obtain();
		original.writeToParcel(parcel, 0);
		// Without rewinding to 0 the creator would start reading at the end of what was just
		// written.
		parcel.setDataPosition(0);
		return new FidoExtensionCreator(type).createFromParcel(parcel);
	}

	@Test
	public void readsEachTypeBackFromTheRealParcel() throws Exception
	{
		// The zzq constructor is fetched by reflection and made accessible because it cannot be
		// called directly from here.
		Constructor<zzq> key = zzq.class.getDeclaredConstructor(long.class, byte[].class,
				byte[].class, byte[].class);
		key.setAccessible(true);
		zzs keys = new zzs(Collections.singletonList(key.newInstance(7L, new byte[]{1, 2},
				new byte[]{3}, new byte[]{4, 5})));
		assertEquals(keys, readBack(keys, 0));
		assertEquals(new zzu(true), readBack(new zzu(true), 1));
		FidoAppIdExtension appId = new FidoAppIdExtension("https://example.com/app");
		assertEquals(appId, readBack(appId, 2));

		assertEquals(zzs.class, new FidoExtensionCreator(0).newArray(2).getClass().getComponentType());
		assertEquals(zzu.class, new FidoExtensionCreator(1).newArray(2).getClass().getComponentType());
		// 5 is outside 0 to 2 yet must give FidoAppIdExtension arrays, the same type as 2.
		assertEquals(FidoAppIdExtension.class,
				new FidoExtensionCreator(5).newArray(2).getClass().getComponentType());
	}

	@Test
	public void exceptionsCarryTheirValues()
	{
		assertEquals("Algorithm with COSE value -7 not supported",
				new UnsupportedCoseAlgorithmException(-7).getMessage());
		assertEquals("TokenBindingStatus absent not supported",
				new UnsupportedTokenBindingStatusException("absent").getMessage());
		// A null argument must still format, as the word null.
		assertEquals("User verification requirement null not supported",
				new UnsupportedUserVerificationException(null).getMessage());
	}
}
