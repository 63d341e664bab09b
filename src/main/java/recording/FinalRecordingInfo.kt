/*
 * Carries a recording's path and name across a Parcel. Both strings are written and read in the
 * same order, path then name, and a null read back becomes an empty string.
 */
package recording

import android.os.Parcel
import android.os.Parcelable

data class FinalRecordingInfo(
	val path: String,
	val name: String
) : Parcelable {
	
	constructor(parcel: Parcel) : this(
		parcel.readString() ?: "",
		parcel.readString() ?: ""
	)
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.apply {
			writeString(path)
			writeString(name)
		}
	}
	
	
	companion object CREATOR : Parcelable.Creator<FinalRecordingInfo> {
		override fun createFromParcel(parcel: Parcel?): FinalRecordingInfo {
			return FinalRecordingInfo(parcel!!)
		}
		
		override fun newArray(size: Int): Array<FinalRecordingInfo?> {
			return arrayOfNulls(size)
		}
	}
	
	override fun describeContents(): Int {
		return 0
	}
}
