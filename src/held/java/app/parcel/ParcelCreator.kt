/*
 * Rebuilds one of many parcelable types from an Android Parcel. The typeId given at construction
 * is fixed for each creator instance and picks both the layout createFromParcel reads and the
 * element type newArray allocates. Some types are read as a flat run of values in a fixed order
 * that must match how they were written. Others are read as a bounded block of tagged fields:
 * ComposableScreens.readHeader gives an end position, each field's int tag is sent to a typed
 * reader, and ensureAtEnd is then called with that end position. Types 22 and 23 are delegated to
 * ViewStateCreator.
 */
package app.parcel

import parcelio.ComposableScreens
import session.ClientIdentity
import session.ServiceConfig
import session.SessionToken
import convert.ByteBoolConverter
import app.dialog.ErrorDialogConfig
import androidx.versionedparcelable.ParcelImpl
import com.google.android.gms.fido.common.Transport
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams
import com.google.android.gms.fido.u2f.api.common.SignRequestParams
import com.google.android.gms.identity.intents.UserAddressRequest
import com.google.android.gms.identity.intents.model.CountrySpecification
import com.google.android.gms.identity.intents.model.UserAddress
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import account.AccountCredentials
import account.AccountRecord
import account.ResponseWrapper
import account.ResultWrapper2
import account.ThrowableWrapper
import holder.ParcelableHolder
import exam.ExamParams
import values.NamedValue
import fido.Assertion
import fido.ChallengeInfo
import fido.ClientInfo
import fido.Extension
import fido.ProtocolName
import fido.TransportCode
import fido.UnknownTransportException
import fido.UnknownValueException
import bundle.BundleWrapper
import blob.DataBlob
import blob.DataBlobList
import records.ParcelRecordA
import records.ParcelRecordB
import fallback.FallbackRecord
import parcel.ViewStateCreator
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

// One Parcelable.Creator shared by several parcelable types; typeId selects the type to read.
class ParcelCreator(@JvmField val typeId: Int) : Parcelable.Creator<Any> {

   /**
    * Reads exactly one object for this creator's typeId, starting at the parcel's current
    * position, and leaves the position after what it consumed.
    */
   override fun createFromParcel(parcel: Parcel): Any? {
      // The chosen branch must consume the same bytes the writer produced for that type. Any
      // typeId not listed here, including negative ones, falls to the else branch. That branch
      // reads four strings and then a SessionToken into a FallbackRecord.
      return when (typeId) {
         0 -> {
            // The int is converted by CountrySelected.toErrorCode, and the converted value is the
            // result.
            val i = parcel.readInt()
            try {
               CountrySelected.toErrorCode(i)
            } catch (e: ErrorCodeException) {
               // The checked ErrorCodeException is rethrown as an unchecked
               // IllegalArgumentException, so callers of createFromParcel need no special catch.
               throw IllegalArgumentException(e)
            }
         }
         1 -> {
            // readHeader returns the parcel position where this object's field block ends. The
            // loop below reads fields until dataPosition reaches it.
            val i = ComposableScreens.readHeader(parcel)
            // Stays null when no field with tag 2 appears in the block.
            var str: String? = null
            while (parcel.dataPosition() < i) {
               // Each field starts with an int tag. The low 16 bits of the tag, which toChar
               // keeps, name the field. If the same tag appears twice, the later value overwrites
               // the earlier one.
               val j = parcel.readInt()
               if (j.toChar() != '\u0002') {
                  // Tags other than 2 go to skipField, so fields this branch does not know about
                  // are passed over rather than misread.
                  ComposableScreens.skipField(j, parcel)
               } else {
                  str = ComposableScreens.readString(j, parcel)
               }
            }
            // Called once, only after the loop ends, with the same end position readHeader
            // returned.
            ComposableScreens.ensureAtEnd(i, parcel)
            CertificateStoreState(str)
         }
         2 -> {
            // The string comes first in the parcel, even though NamedValue takes the int first;
            // swapping these reads would misalign both. The !! throws NullPointerException if the
            // parcel holds a null string here.
            val str = parcel.readString()!!
            NamedValue(parcel.readInt(), str)
         }
         // ParcelImpl, like types 13, 20, 21, 26 and 27, is handed the parcel and reads its own
         // fields.
         3 -> ParcelImpl(parcel)
         // The order is fixed: four strings, then two ints, where any nonzero int becomes true
         // (for example, 0 and 5 give false and true).
         4 -> ErrorDialogConfig(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0)
         5 -> {
            // The int is mapped through ChallengeInfo.fromCode; an UnknownTransportException
            // becomes an unchecked RuntimeException.
            val i = parcel.readInt()
            try {
               ChallengeInfo.fromCode(i)
            } catch (unknownTransportException: UnknownTransportException) {
               throw RuntimeException(unknownTransportException)
            }
         }
         6 -> {
            val i = ComposableScreens.readHeader(parcel)
            // Tag 2 fills j, tag 3 fills str and tag 4 fills str2; j defaults to 0 and the strings
            // to null.
            var j = 0
            var str: String? = null
            var str2: String? = null
            while (parcel.dataPosition() < i) {
               val k = parcel.readInt()
               val type = k.toChar()
               // The nested inequality checks pick one reader per tag, just as a when over the tag
               // would; every tag that matches none of them goes to skipField.
               if (type != '\u0002') {
                  if (type != '\u0003') {
                     if (type != '\u0004') {
                        ComposableScreens.skipField(k, parcel)
                     } else {
                        str2 = ComposableScreens.readString(k, parcel)
                     }
                  } else {
                     str = ComposableScreens.readString(k, parcel)
                  }
               } else {
                  j = ComposableScreens.readInt(k, parcel)
               }
            }
            ComposableScreens.ensureAtEnd(i, parcel)
            // The constructor order is tag 3, tag 2, tag 4. For example, fields 2=7, 3="a" and
            // 4="b" produce ChallengeInfo("a", 7, "b").
            ChallengeInfo(str, j, str2)
         }
         7 -> {
            val i = ComposableScreens.readHeader(parcel)
            var bytes: ByteArray? = null
            var arrayList: ArrayList<Transport>? = null
            // Tag 1 fills j, tag 2 the byte array, tag 3 str and tag 4 the Transport list built
            // with Transport.CREATOR.
            var j = 0
            var str: String? = null
            while (parcel.dataPosition() < i) {
               val k = parcel.readInt()
               val type = k.toChar()
               if (type != '\u0001') {
                  if (type != '\u0002') {
                     if (type != '\u0003') {
                        if (type != '\u0004') {
                           ComposableScreens.skipField(k, parcel)
                        } else {
                           arrayList = ComposableScreens.readTypedList(parcel, k, Transport.CREATOR)
                        }
                     } else {
                        str = ComposableScreens.readString(k, parcel)
                     }
                  } else {
                     bytes = ComposableScreens.readByteArray(k, parcel)
                  }
               } else {
                  j = ComposableScreens.readInt(k, parcel)
               }
            }
            ComposableScreens.ensureAtEnd(i, parcel)
            // Arguments are passed in the order tag 1, 3, 4, 2, so the byte array from tag 2 is
            // the last argument.
            ClientInfo(j, str, arrayList, bytes)
         }
         8 -> {
            // The string may be null; it goes straight to ProtocolName.fromString.
            val string = parcel.readString()
            try {
               ProtocolName.fromString(string)
            } catch (unknownValueException: UnknownValueException) {
               // An UnknownValueException for an unrecognised name is wrapped in RuntimeException.
               throw RuntimeException(unknownValueException)
            }
         }
         9 -> {
            val i = ComposableScreens.readHeader(parcel)
            // Tag 1 fills j, tag 2 str, tag 3 bytes and tag 4 str2.
            var j = 0
            var bytes: ByteArray? = null
            var str: String? = null
            var str2: String? = null
            while (parcel.dataPosition() < i) {
               val k = parcel.readInt()
               val type = k.toChar()
               if (type != '\u0001') {
                  if (type != '\u0002') {
                     if (type != '\u0003') {
                        if (type != '\u0004') {
                           ComposableScreens.skipField(k, parcel)
                        } else {
                           str2 = ComposableScreens.readString(k, parcel)
                        }
                     } else {
                        bytes = ComposableScreens.readByteArray(k, parcel)
                     }
                  } else {
                     str = ComposableScreens.readString(k, parcel)
                  }
               } else {
                  j = ComposableScreens.readInt(k, parcel)
               }
            }
            ComposableScreens.ensureAtEnd(i, parcel)
            // The order becomes tag 1, 2, 4, 3, so the bytes from tag 3 come last.
            Extension(j, str, str2, bytes)
         }
         10 -> {
            val i = ComposableScreens.readHeader(parcel)
            // Boxed readers are used for the number fields, so a field that never appears stays
            // null instead of becoming 0.
            var iValue: Int? = null
            var dValue: Double? = null
            var uri: Uri? = null
            var list: ArrayList<Extension>? = null
            var arrayList: ArrayList<Assertion>? = null
            var challengeInfo: ChallengeInfo? = null
            var str: String? = null
            // Tags 2 through 8 map in order onto the seven constructor arguments below; for
            // example, tag 5 fills the Extension list read with Extension.CREATOR.
            while (parcel.dataPosition() < i) {
               val j = parcel.readInt()
               when (j.toChar()) {
                  '\u0002' -> iValue = ComposableScreens.readIntegerObject(j, parcel)
                  '\u0003' -> dValue = ComposableScreens.readDoubleObject(j, parcel)
                  '\u0004' -> uri = ComposableScreens.readParcelable(parcel, j, Uri.CREATOR) as Uri?
                  '\u0005' -> list = ComposableScreens.readTypedList(parcel, j, Extension.CREATOR)
                  '\u0006' -> arrayList = ComposableScreens.readTypedList(parcel, j, Assertion.CREATOR)
                  '\u0007' -> challengeInfo = ComposableScreens.readParcelable(parcel, j, ChallengeInfo.CREATOR) as ChallengeInfo?
                  '\b' -> str = ComposableScreens.readString(j, parcel)
                  else -> ComposableScreens.skipField(j, parcel)
               }
            }
            ComposableScreens.ensureAtEnd(i, parcel)
            RegisterRequestParams(iValue, dValue, uri, list, arrayList, challengeInfo, str)
         }
         11 -> {
            val i = ComposableScreens.readHeader(parcel)
            var clientInfo: ClientInfo? = null
            var str: String? = null
            var str2: String? = null
            while (parcel.dataPosition() < i) {
               val j = parcel.readInt()
               val type = j.toChar()
               if (type != '\u0002') {
                  if (type != '\u0003') {
                     if (type != '\u0004') {
                        ComposableScreens.skipField(j, parcel)
                     } else {
                        str2 = ComposableScreens.readString(j, parcel)
                     }
                  } else {
                     str = ComposableScreens.readString(j, parcel)
                  }
               } else {
                  // Tag 2 holds a nested ClientInfo, rebuilt by its own CREATOR; the cast yields
                  // null when that reader returns null.
                  clientInfo = ComposableScreens.readParcelable(parcel, j, ClientInfo.CREATOR) as ClientInfo?
               }
            }
            ComposableScreens.ensureAtEnd(i, parcel)
            Assertion(clientInfo, str, str2)
         }
         12 -> {
            val i = ComposableScreens.readHeader(parcel)
            var iValue: Int? = null
            var dValue: Double? = null
            var uri: Uri? = null
            // This layout matches type 10 except at tag 5, which is a raw byte array here instead
            // of an Extension list.
            var bytes: ByteArray? = null
            var arrayList: ArrayList<Assertion>? = null
            var challengeInfo: ChallengeInfo? = null
            var str: String? = null
            while (parcel.dataPosition() < i) {
               val j = parcel.readInt()
               when (j.toChar()) {
                  '\u0002' -> iValue = ComposableScreens.readIntegerObject(j, parcel)
                  '\u0003' -> dValue = ComposableScreens.readDoubleObject(j, parcel)
                  '\u0004' -> uri = ComposableScreens.readParcelable(parcel, j, Uri.CREATOR) as Uri?
                  '\u0005' -> bytes = ComposableScreens.readByteArray(j, parcel)
                  '\u0006' -> arrayList = ComposableScreens.readTypedList(parcel, j, Assertion.CREATOR)
                  '\u0007' -> challengeInfo = ComposableScreens.readParcelable(parcel, j, ChallengeInfo.CREATOR) as ChallengeInfo?
                  '\b' -> str = ComposableScreens.readString(j, parcel)
                  else -> ComposableScreens.skipField(j, parcel)
               }
            }
            ComposableScreens.ensureAtEnd(i, parcel)
            SignRequestParams(iValue, dValue, uri, bytes, arrayList, challengeInfo, str)
         }
         13 -> BundleWrapper(parcel)
         // One tagged field, tag 2, holding a list of CountrySpecification. Each element is itself
         // read through a creator like type 24.
         14 -> {
            val i = ComposableScreens.readHeader(parcel)
            var arrayList: ArrayList<CountrySpecification>? = null
            while (parcel.dataPosition() < i) {
               val j = parcel.readInt()
               if (j.toChar() != '\u0002') {
                  ComposableScreens.skipField(j, parcel)
               } else {
                  arrayList = ComposableScreens.readTypedList(parcel, j, CountrySpecification.CREATOR)
               }
            }
            ComposableScreens.ensureAtEnd(i, parcel)
            // UserAddressRequest is built with no arguments, and the list is then stored in field
            // a. The list stays null when tag 2 is absent.
            val userAddressRequest = UserAddressRequest()
            userAddressRequest.a = arrayList
            userAddressRequest
         }
         15 -> {
            // A flat layout: every read below follows a fixed order with no tags. These values are
            // read in turn: a SessionToken, a flag, a string, a ClientIdentity, a ServiceConfig
            // and a string. Then come a counted list of names, a flag and a string list.
            val sessionToken = SessionToken.CREATOR.createFromParcel(parcel)
            val boolValue = parcel.readInt() != 0
            val str = parcel.readString()
            val clientIdentity = ClientIdentity.CREATOR.createFromParcel(parcel)
            val serviceConfig = ServiceConfig.CREATOR.createFromParcel(parcel)
            val str2 = parcel.readString()
            // The element count written before the names. A negative count makes the ArrayList
            // constructor throw IllegalArgumentException before any name is read.
            val i = parcel.readInt()
            val examParamsList = ArrayList<ExamParams>(i)
            var j = 0
            // Reads exactly i strings; for i = 2 the loop runs for j = 0 and j = 1 and then stops.
            // Each name must be non-null because of the !!, and it is turned into an ExamParams by
            // valueOf.
            while (j != i) {
               val str3 = parcel.readString()!!
               examParamsList.add(ExamParams.valueOf(str3))
               j++
            }
            val boolValue2 = parcel.readInt() != 0
            val stringList = parcel.createStringArrayList()
            AccountRecord(sessionToken, boolValue, str, clientIdentity, serviceConfig, str2, examParamsList, boolValue2, stringList)
         }
         16 -> {
            // A whole AccountRecord is read first, in the same flat layout as type 15.
            val record = AccountRecord.CREATOR.createFromParcel(parcel)
            // A presence int comes before the optional number. The int values 0 give null, while 1
            // then 42 give 42, and that second case consumes two ints.
            val num: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            AccountCredentials(record, num)
         }
         17 -> {
            // The class loader of ResultWrapper2 is used to load the nested Parcelable. If the
            // object read is a Parcelable of another type, the cast throws ClassCastException.
            val holderValue = parcel.readParcelable<Parcelable>(ResultWrapper2::class.java.classLoader) as ParcelableHolder?
            ResultWrapper2(holderValue)
         }
         18 -> {
            // A null read stays null. A Serializable that is not a Throwable makes the cast throw
            // ClassCastException.
            val th = parcel.readSerializable() as Throwable?
            ThrowableWrapper(th)
         }
         19 -> {
            // Same pattern as type 17, but this one uses the class loader of ResponseWrapper.
            val holderValue2 = parcel.readParcelable<Parcelable>(ResponseWrapper::class.java.classLoader) as ParcelableHolder?
            ResponseWrapper(holderValue2)
         }
         20 -> DataBlob(parcel)
         21 -> DataBlobList(parcel)
         // Both ids build a fresh ViewStateCreator with this same typeId, and that creator does
         // the reading.
         22, 23 -> ViewStateCreator<Any>(typeId).createFromParcel(parcel)
         24 -> {
            val i = ComposableScreens.readHeader(parcel)
            var str: String? = null
            while (parcel.dataPosition() < i) {
               val j = parcel.readInt()
               if (j.toChar() != '\u0002') {
                  ComposableScreens.skipField(j, parcel)
               } else {
                  str = ComposableScreens.readString(j, parcel)
               }
            }
            ComposableScreens.ensureAtEnd(i, parcel)
            val countrySpecification = CountrySpecification()
            // Field a takes the tag 2 string, or null if that tag is absent.
            countrySpecification.a = str
            countrySpecification
         }
         25 -> {
            val i = ComposableScreens.readHeader(parcel)
            var str: String? = null
            var str2: String? = null
            var str3: String? = null
            var str4: String? = null
            var str5: String? = null
            var str6: String? = null
            var str7: String? = null
            var str8: String? = null
            var str9: String? = null
            var str10: String? = null
            var str11: String? = null
            var str12: String? = null
            // Tag 14 is the only boolean in this layout and defaults to false. Tags 2 to 13, 15
            // and 16 are strings that stay null when absent.
            var flag = false
            var str13: String? = null
            var str14: String? = null
            while (parcel.dataPosition() < i) {
               val j = parcel.readInt()
               when (j.toChar()) {
                  '\u0002' -> str = ComposableScreens.readString(j, parcel)
                  '\u0003' -> str2 = ComposableScreens.readString(j, parcel)
                  '\u0004' -> str3 = ComposableScreens.readString(j, parcel)
                  '\u0005' -> str4 = ComposableScreens.readString(j, parcel)
                  '\u0006' -> str5 = ComposableScreens.readString(j, parcel)
                  '\u0007' -> str6 = ComposableScreens.readString(j, parcel)
                  '\b' -> str7 = ComposableScreens.readString(j, parcel)
                  '\t' -> str8 = ComposableScreens.readString(j, parcel)
                  '\n' -> str9 = ComposableScreens.readString(j, parcel)
                  '\u000b' -> str10 = ComposableScreens.readString(j, parcel)
                  '\u000c' -> str11 = ComposableScreens.readString(j, parcel)
                  '\r' -> str12 = ComposableScreens.readString(j, parcel)
                  '\u000e' -> flag = ComposableScreens.readBoolean(j, parcel)
                  '\u000f' -> str13 = ComposableScreens.readString(j, parcel)
                  '\u0010' -> str14 = ComposableScreens.readString(j, parcel)
                  else -> ComposableScreens.skipField(j, parcel)
               }
            }
            ComposableScreens.ensureAtEnd(i, parcel)
            // UserAddress is built empty, and each value is then stored in its own field. Field i
            // is not set, and the fields skip from n to p.
            val userAddress = UserAddress()
            userAddress.a = str
            userAddress.b = str2
            userAddress.c = str3
            userAddress.d = str4
            userAddress.e = str5
            userAddress.f = str6
            userAddress.g = str7
            userAddress.h = str8
            userAddress.j = str9
            userAddress.k = str10
            userAddress.l = str11
            userAddress.m = str12
            userAddress.n = flag
            userAddress.p = str13
            userAddress.q = str14
            userAddress
         }
         26 -> ParcelRecordA(parcel)
         27 -> ParcelRecordB(parcel)
         28 -> {
            val i = ComposableScreens.readHeader(parcel)
            // The byte flags are declared here but only given values below, which keeps one block
            // of defaults together.
            var flag6: Byte
            var flag3: Byte
            var i2 = 0
            var cameraPosition: CameraPosition? = null
            var flag2: Byte
            var flag7: Byte
            var flag8: Byte
            var flag9: Byte
            var flag10: Byte
            var flag11: Byte
            var flag12: Byte
            var flag14: Byte
            var flag15: Byte
            var fValue: Float? = null
            var fValue2: Float? = null
            var latLngBounds: LatLngBounds? = null
            var flag19: Byte
            var iValue: Int? = null
            var str: String? = null
            // Every flag starts at -1, so a tag that never appears reaches ByteBoolConverter as -1
            // and not as a value read from the parcel.
            flag2 = -1
            flag3 = -1
            flag6 = -1
            flag7 = -1
            flag8 = -1
            flag9 = -1
            flag10 = -1
            flag11 = -1
            flag12 = -1
            flag14 = -1
            flag15 = -1
            flag19 = -1
            // There is no case for tag 13, so that field, if present, goes to skipField. Tag 4 is
            // a plain int that defaults to 0 when absent.
            while (parcel.dataPosition() < i) {
               val j = parcel.readInt()
               when (j.toChar()) {
                  '\u0002' -> flag2 = ComposableScreens.readByte(j, parcel)
                  '\u0003' -> flag3 = ComposableScreens.readByte(j, parcel)
                  '\u0004' -> i2 = ComposableScreens.readInt(j, parcel)
                  '\u0005' -> cameraPosition = ComposableScreens.readParcelable(parcel, j, CameraPosition.CREATOR) as CameraPosition?
                  '\u0006' -> flag6 = ComposableScreens.readByte(j, parcel)
                  '\u0007' -> flag7 = ComposableScreens.readByte(j, parcel)
                  '\b' -> flag8 = ComposableScreens.readByte(j, parcel)
                  '\t' -> flag9 = ComposableScreens.readByte(j, parcel)
                  '\n' -> flag10 = ComposableScreens.readByte(j, parcel)
                  '\u000b' -> flag11 = ComposableScreens.readByte(j, parcel)
                  '\u000c' -> flag12 = ComposableScreens.readByte(j, parcel)
                  '\u000e' -> flag14 = ComposableScreens.readByte(j, parcel)
                  '\u000f' -> flag15 = ComposableScreens.readByte(j, parcel)
                  '\u0010' -> fValue = ComposableScreens.readFloatObject(j, parcel)
                  '\u0011' -> fValue2 = ComposableScreens.readFloatObject(j, parcel)
                  '\u0012' -> latLngBounds = ComposableScreens.readParcelable(parcel, j, LatLngBounds.CREATOR) as LatLngBounds?
                  '\u0013' -> flag19 = ComposableScreens.readByte(j, parcel)
                  '\u0014' -> iValue = ComposableScreens.readIntegerObject(j, parcel)
                  '\u0015' -> str = ComposableScreens.readString(j, parcel)
                  else -> ComposableScreens.skipField(j, parcel)
               }
            }
            ComposableScreens.ensureAtEnd(i, parcel)
            // GoogleMapOptions is built with 0 and its fields are then set directly. The values
            // read above are all assigned after the resets below.
            val googleMapOptions = GoogleMapOptions(0)
            googleMapOptions.c = -1
            googleMapOptions.p = null
            googleMapOptions.q = null
            googleMapOptions.r = null
            googleMapOptions.t = null
            googleMapOptions.v = null
            // Each flag byte is converted to a nullable Boolean by
            // ByteBoolConverter.toBooleanObject, which also gets the -1 of any flag left unset.
            googleMapOptions.a_3 = ByteBoolConverter.toBooleanObject(flag2)
            googleMapOptions.b = ByteBoolConverter.toBooleanObject(flag3)
            // Overwrites the -1 set above with the tag 4 value, or with 0 when that tag was
            // absent.
            googleMapOptions.c = i2
            googleMapOptions.d = cameraPosition
            googleMapOptions.e = ByteBoolConverter.toBooleanObject(flag6)
            googleMapOptions.f = ByteBoolConverter.toBooleanObject(flag7)
            googleMapOptions.g = ByteBoolConverter.toBooleanObject(flag8)
            googleMapOptions.h = ByteBoolConverter.toBooleanObject(flag9)
            googleMapOptions.j = ByteBoolConverter.toBooleanObject(flag10)
            googleMapOptions.k = ByteBoolConverter.toBooleanObject(flag11)
            googleMapOptions.l = ByteBoolConverter.toBooleanObject(flag12)
            googleMapOptions.m = ByteBoolConverter.toBooleanObject(flag14)
            googleMapOptions.n = ByteBoolConverter.toBooleanObject(flag15)
            googleMapOptions.p = fValue
            googleMapOptions.q = fValue2
            googleMapOptions.r = latLngBounds
            googleMapOptions.s = ByteBoolConverter.toBooleanObject(flag19)
            googleMapOptions.t = iValue
            googleMapOptions.v = str
            googleMapOptions
         }
         else -> FallbackRecord(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), SessionToken.CREATOR.createFromParcel(parcel))
      }
   }

   /**
    * The cast to Array<Any?> is unchecked, but JVM arrays are covariant, so the typed array can be
    * returned. Storing an element of another type into it would throw ArrayStoreException.
    */
   @Suppress("UNCHECKED_CAST")
   override fun newArray(i: Int): Array<Any?> {
      // Allocates an array of nulls of length i whose element type is picked by typeId, using the
      // same ids as createFromParcel. Any unlisted id gives a FallbackRecord array, and a negative
      // length throws NegativeArraySizeException.
      return when (typeId) {
         0 -> arrayOfNulls<CountrySelected>(i)
         1 -> arrayOfNulls<CertificateStoreState>(i)
         2 -> arrayOfNulls<NamedValue>(i)
         3 -> arrayOfNulls<ParcelImpl>(i)
         4 -> arrayOfNulls<ErrorDialogConfig>(i)
         5 -> arrayOfNulls<TransportCode>(i)
         6 -> arrayOfNulls<ChallengeInfo>(i)
         7 -> arrayOfNulls<ClientInfo>(i)
         8 -> arrayOfNulls<ProtocolName>(i)
         9 -> arrayOfNulls<Extension>(i)
         10 -> arrayOfNulls<RegisterRequestParams>(i)
         11 -> arrayOfNulls<Assertion>(i)
         12 -> arrayOfNulls<SignRequestParams>(i)
         13 -> arrayOfNulls<BundleWrapper>(i)
         14 -> arrayOfNulls<UserAddressRequest>(i)
         15 -> arrayOfNulls<AccountRecord>(i)
         16 -> arrayOfNulls<AccountCredentials>(i)
         17 -> arrayOfNulls<ResultWrapper2>(i)
         18 -> arrayOfNulls<ThrowableWrapper>(i)
         19 -> arrayOfNulls<ResponseWrapper>(i)
         20 -> arrayOfNulls<DataBlob>(i)
         21 -> arrayOfNulls<DataBlobList>(i)
         // Delegates array allocation to ViewStateCreator with this typeId, as createFromParcel
         // does for the same ids.
         22, 23 -> ViewStateCreator<Any>(typeId).newArray(i)
         24 -> arrayOfNulls<CountrySpecification>(i)
         25 -> arrayOfNulls<UserAddress>(i)
         26 -> arrayOfNulls<ParcelRecordA>(i)
         27 -> arrayOfNulls<ParcelRecordB>(i)
         28 -> arrayOfNulls<GoogleMapOptions>(i)
         else -> arrayOfNulls<FallbackRecord>(i)
      } as Array<Any?>
   }

}
