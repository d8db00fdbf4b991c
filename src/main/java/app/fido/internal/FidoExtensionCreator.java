/*
 * Decodes one of three parcel-backed objects, chosen by the type fixed at construction: 0 gives a
 * zzs from a list of zzq, 1 gives a zzu from a boolean, and any other value gives a
 * FidoAppIdExtension from a string. Each branch reads the object header for its end offset, reads
 * field headers until that offset, keeps one field id, skips the rest, then checks the final
 * position.
 */
package app.fido.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;

import java.util.ArrayList;

/** Parcelable creator for several FIDO extension types, selected by {@code type}. */
final public class FidoExtensionCreator implements Parcelable.Creator {
	/**
	 * No type marker is read from the parcel, so this must match how the parcel was written.
	 */
	public final int type;

	@Override
	public final Object[] newArray(int size) {
		// Mirrors createFromParcel: every value besides 0 and 1, negatives included, maps to
		// FidoAppIdExtension.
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
				// Stays null when field 1 is absent, so zzs then receives null, not an empty list.
				ArrayList<zzq> registeredKeys = null;
				int dataEnd = SafeParcelReader.validateObjectHeader(in);

				while (in.dataPosition() < dataEnd) {
					int header = in.readInt();
					
					// The char cast keeps only the low 16 bits of the header, which pick the
					// field; all other fields are skipped.
					switch ((char) header) {
						case 1:
							registeredKeys = SafeParcelReader.createTypedList(in, header, zzq.CREATOR);
							break;

						default:
							SafeParcelReader.skipUnknownField(in, header);
							break;
					}
				}

				SafeParcelReader.ensureAtEnd(in, dataEnd);

				return new zzs(registeredKeys);
			}
			case 1: {
				// False unless field 1 is present.
				boolean userVerified = false;
				int dataEnd = SafeParcelReader.validateObjectHeader(in);

				while (in.dataPosition() < dataEnd) {
					int header = in.readInt();
					
					switch ((char) header) {
						case 1:
							userVerified = SafeParcelReader.readBoolean(in, header);
							break;

						default:
							SafeParcelReader.skipUnknownField(in, header);
							break;
					}
				}

				SafeParcelReader.ensureAtEnd(in, dataEnd);

				return new zzu(userVerified);
			}
			default: {
				// This type keeps field id 2, not 1; null when absent.
				String appId = null;
				int dataEnd = SafeParcelReader.validateObjectHeader(in);

				while (in.dataPosition() < dataEnd) {
					int header = in.readInt();
					
					switch ((char) header) {
						case 2:
							appId = SafeParcelReader.createString(in, header);
							break;

						default:
							SafeParcelReader.skipUnknownField(in, header);
							break;
					}
				}

				SafeParcelReader.ensureAtEnd(in, dataEnd);

				return new FidoAppIdExtension(appId);
			}
		}
	}

	public FidoExtensionCreator(int type) {
		this.type = type;
	}

}
