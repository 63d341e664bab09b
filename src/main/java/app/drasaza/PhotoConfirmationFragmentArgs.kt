/*
 * Holds the photo confirmation screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle checks the keys in a fixed order: isLastSection, photos, flowType, then themeId. It
 * throws at the first key that is missing or null, so all four arguments are required and none has
 * a default.
 */
package app.drasaza

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valviren.features.sytarel.SecuritySytarelFlowType
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex
import java.io.Serializable

data class PhotoConfirmationFragmentArgs(
   val isLastSection: Boolean,
   val photos: Array<ItemSyveRex>,
   val flowType: SecuritySytarelFlowType,
   val themeId: Int,
) : NavArgs {

   companion object {

      @JvmStatic
      fun fromBundle(bundle: Bundle): PhotoConfirmationFragmentArgs {
         // The class loader must be set before reading, so that ItemSyveRex and the flow type can
         // be unparcelled with this module's classes.
         bundle.classLoader = PhotoConfirmationFragmentArgs::class.java.classLoader
         var isLastSection: Boolean
         // getBoolean returns false for an absent key, so the key's presence is checked first to
         // keep a missing value from passing as false.
         if (bundle.containsKey("isLastSection")) {
            isLastSection = bundle.getBoolean("isLastSection")
            if (bundle.containsKey("photos")) {
               var photos: Array<ItemSyveRex>?
               val parcelableArray = bundle.getParcelableArray("photos")
               if (parcelableArray != null) {
                  // Every element is cast to ItemSyveRex, and an element of another Parcelable
                  // type throws ClassCastException. An empty array is accepted.
                  photos = parcelableArray.map { it as ItemSyveRex }.toTypedArray()
               } else {
                  throw IllegalArgumentException("Argument \"photos\" is marked as non-null but was passed a null value.")
               }
               if (bundle.containsKey("flowType")) {
                  // This tests the declared class, not the stored value, so it gives the same
                  // answer on every call.
                  if (Parcelable::class.java.isAssignableFrom(SecuritySytarelFlowType::class.java) || Serializable::class.java.isAssignableFrom(SecuritySytarelFlowType::class.java)) {
                     // The cast is to a nullable type, so a stored null reaches the explicit check
                     // below instead of failing inside the cast.
                     var flowType = bundle.get("flowType") as SecuritySytarelFlowType?
                     if (null == flowType) {
                        throw IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value.")
                     } else if (bundle.containsKey("themeId")) {
                        return PhotoConfirmationFragmentArgs(
                           isLastSection,
                           photos,
                           flowType,
                           bundle.getInt("themeId")
                        )
                     } else {
                        throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
                     }
                  } else {
                     throw UnsupportedOperationException(SecuritySytarelFlowType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                  }
               } else {
                  throw IllegalArgumentException("Required argument \"flowType\" is missing and does not have an android:defaultValue")
               }
            } else {
               throw IllegalArgumentException("Required argument \"photos\" is missing and does not have an android:defaultValue")
            }
         } else {
            throw IllegalArgumentException("Required argument \"isLastSection\" is missing and does not have an android:defaultValue")
         }
      }
   }
}
