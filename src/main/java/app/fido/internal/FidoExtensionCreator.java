package app.fido.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.internal.consent_sdk.l_2;

import java.util.ArrayList;

/** Parcelable creator for several FIDO extension types, selected by {@code type}. */
final public class FidoExtensionCreator implements Parcelable.Creator {
	public final int type;

	@Override
	public final Object[] newArray(int size) {
		// Types 0 and 1, and any other value, each map to one element type; createFromParcel must
		// use the same mapping.
		switch (type) {
		case 0:
			return new zzs[size];
			case 1:
			return new zzu[size];
			default:
			return new FidoAppIdExtension[size];
		}
	}

	@Override
	public final Object createFromParcel(Parcel in) {
		switch (type) {
			case 0: {
				ArrayList<zzq> registeredKeys = null;
				int dataEnd = l_2.v0(in);

				while (in.dataPosition() < dataEnd) {
					int currentPosition = in.readInt();
					
					// The char cast keeps only the low 16 bits of the header, which pick the
					// field; all other fields go to r0.
					switch ((char) currentPosition) {
						case 1:
							registeredKeys = l_2.v(in, currentPosition, zzq.CREATOR);
							break;

						default:
							l_2.r0(in, currentPosition);
							break;
					}
				}

				// Runs even if no field matched, so the object is built with a null list.
				l_2.y(in, dataEnd);

				return new zzs(registeredKeys);
			}
			case 1: {
				boolean userVerified = false;
				int dataEnd = l_2.v0(in);

				while (in.dataPosition() < dataEnd) {
					int currentPosition = in.readInt();
					
					switch ((char) currentPosition) {
						case 1:
							userVerified = l_2.Z(in, currentPosition);
							break;

						default:
							l_2.r0(in, currentPosition);
							break;
					}
				}

				l_2.y(in, dataEnd);

				return new zzu(userVerified);
			}
			default: {
				String appId = null;
				int dataEnd = l_2.v0(in);

				while (in.dataPosition() < dataEnd) {
					int currentPosition = in.readInt();
					
					switch ((char) currentPosition) {
						// Here the field is number 2, unlike the other two types, which read field
						// 1.
						case 2:
							appId = l_2.r(in, currentPosition);
							break;

						default:
							l_2.r0(in, currentPosition);
							break;
					}
				}

				l_2.y(in, dataEnd);

				return new FidoAppIdExtension(appId);
			}
		}
	}

	public FidoExtensionCreator(int fallThroughInt) {
		type = fallThroughInt;
	}

}
