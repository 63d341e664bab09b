/*
 * Holds the required sittingId navigation argument and rebuilds it from a Bundle, rejecting a
 * missing or null value.
 */
package app.flow3

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReportDetailsFragmentArgs(val sittingId: String) : NavArgs
{
	companion object
	{
		@JvmStatic
		fun fromBundle(bundle: Bundle): ReportDetailsFragmentArgs
		{
			bundle.setClassLoader(ReportDetailsFragmentArgs::class.java.classLoader)
			val __sittingId: String?
			if(bundle.containsKey("sittingId"))
			{
				__sittingId = bundle.getString("sittingId")
				if(__sittingId == null)
				{
					throw IllegalArgumentException(
							"Argument \"sittingId\" is marked as non-null but was passed a null value.")
				}
			}
			else
			{
				throw IllegalArgumentException(
						"Required argument \"sittingId\" is missing and does not have an android:defaultValue")
			}
			return ReportDetailsFragmentArgs(__sittingId)
		}
	}
}
