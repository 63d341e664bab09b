/*
 * Rebuilds parcelled auth objects from one creator class whose integer code picks the target type
 * in both createFromParcel and newArray. Codes 0, 1 and 3–5 consume the single int written by the
 * matching FlagParcel class, which uses this class as its CREATOR. Codes 2, 6–10 and 16–23 are
 * passed on to SignUpStateCreator and ForgotPasswordParcelCreator, and 13–15 read bare strings in
 * sequence. Codes 11, 12, 24–28 and every other code parse a length-delimited block of tagged
 * fields through ParcelReader.
 */
package app.auth.state

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.defaults.ForgotPasswordDefaultParcelable
import app.defaults.ForgotPasswordIdleState
import app.defaults.ForgotPasswordInitialState
import app.defaults.ForgotPasswordSentState
import app.defaults.ForgotPasswordState
import app.defaults.PrimaryOption
import app.defaults.SecondaryOption
import app.defaults.TertiaryOption
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.internal.firebase_auth_api.zzagq
import parcelio.ParcelReader
import bundleresult.ResultWithBundle
import textdata.TripleStringData
import stringdata.PairStringData
import stringdata.SingleStringData
import authresult.FiveFieldResult
import authresult.LongStringsResult
import authresult.LongStringsTokenResult
import authresult.StringOnlyResult
import authresult.StringPairResult
import authresult.StringResult

/**
 * capacity is a type code, not a size: it is fixed at construction and both methods branch on it,
 * so one instance only reads one kind of object and allocates arrays of that same kind.
 */
class ParcelCreator(val capacity: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (capacity) {
            // The int read here is the 1 that FlagParcel0.writeToParcel wrote; it is discarded,
            // but reading it advances dataPosition so whatever follows in an enclosing parcel
            // stays aligned.
            0 -> FlagParcel0(1).also { parcel.readInt() }
            1 -> FlagParcel1(1).also { parcel.readInt() }
            // Code 2 is StringParcel's creator code and 6–10 are those of FlagParcel6–10, so these
            // codes are built by the same SignUpStateCreator those classes use.
            2, in 6..10 -> SignUpStateCreator<Any?>(capacity).createFromParcel(parcel)
            // Same pattern as code 0: consume the written int and construct with 1.
            3 -> FlagParcel3(1).also { parcel.readInt() }
            4 -> FlagParcel4(1).also { parcel.readInt() }
            5 -> FlagParcel5(1).also { parcel.readInt() }
            11 -> {
                // readHeader returns the position where this object's block ends; each pass reads
                // one tagged field until dataPosition reaches it. Fields may come in any order, a
                // repeated id overwrites the earlier value, and an absent id keeps its default of
                // 0, 0 or null.
                val end = ParcelReader.readHeader(parcel)
                var firstValue = 0
                var secondValue = 0
                var bundle = null as Bundle?
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Only the low 16 bits pick the field, while the whole header goes to
                    // ParcelReader; for example header 65538 (0x00010002) masks to 2 and fills
                    // secondValue.
                    when ((header and 65535).toChar()) {
                        1.toChar() -> {
                            firstValue = ParcelReader.readInt(header, parcel)
                            continue
                        }
                        2.toChar() -> {
                            secondValue = ParcelReader.readInt(header, parcel)
                            continue
                        }
                        3.toChar() -> {
                            bundle = ParcelReader.readBundle(header, parcel)
                            continue
                        }
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                // Called with the same end once the loop has stopped at or past it.
                ParcelReader.ensureAtEnd(end, parcel)
                ResultWithBundle(firstValue, secondValue, bundle)
            }

            12 -> {
                val end = ParcelReader.readHeader(parcel)
                var account = null as String?
                var options = null as GoogleSignInOptions?
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        2.toChar() -> account = ParcelReader.readString(header, parcel)
                        // The nested GoogleSignInOptions is rebuilt through its own CREATOR; ids
                        // other than 2 and 5 are skipped.
                        5.toChar() -> options = ParcelReader.readParcelable(parcel, header, GoogleSignInOptions.CREATOR)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                SignInConfiguration(account, options)
            }

            // Codes 13–15 have no header or field ids: strings are read in a fixed sequence, so
            // this order must match the order they were written.
            13 -> TripleStringData(parcel.readString(), parcel.readString(), parcel.readString())
            14 -> SingleStringData(parcel.readString())
            15 -> PairStringData(parcel.readString(), parcel.readString())
            in 16..23 -> app.defaults.ForgotPasswordParcelCreator<Any?>(capacity).createFromParcel(parcel)
            24 -> {
                val end = ParcelReader.readHeader(parcel)
                var id = null as String?
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        1.toChar() -> id = ParcelReader.readString(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                StringResult(id)
            }

            25 -> {
                val end = ParcelReader.readHeader(parcel)
                var id = null as String?
                var first = null as String?
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        1.toChar() -> id = ParcelReader.readString(header, parcel)
                        2.toChar() -> first = ParcelReader.readString(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                StringPairResult(id, first)
            }

            26 -> {
                val end = ParcelReader.readHeader(parcel)
                var id = null as String?
                var first = null as String?
                var accessToken = null as String?
                var providerId = null as String?
                var flag = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        1.toChar() -> id = ParcelReader.readString(header, parcel)
                        2.toChar() -> first = ParcelReader.readString(header, parcel)
                        // Id 3 has no branch here, so it is skipped.
                        4.toChar() -> accessToken = ParcelReader.readString(header, parcel)
                        5.toChar() -> flag = ParcelReader.readBoolean(header, parcel)
                        6.toChar() -> providerId = ParcelReader.readString(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Constructor order differs from the ids: providerId (id 6) comes before flag (id
                // 5).
                FiveFieldResult(id, first, accessToken, providerId, flag)
            }

            27 -> {
                val end = ParcelReader.readHeader(parcel)
                var id = null as String?
                var first = null as String?
                var nonce = null as String?
                var longValue = 0L
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        1.toChar() -> id = ParcelReader.readString(header, parcel)
                        2.toChar() -> first = ParcelReader.readString(header, parcel)
                        3.toChar() -> longValue = ParcelReader.readLong(header, parcel)
                        4.toChar() -> nonce = ParcelReader.readString(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // longValue, from field 3, is passed first; the strings follow as ids 1, 2 and 4.
                LongStringsResult(longValue, id, first, nonce)
            }

            28 -> {
                val end = ParcelReader.readHeader(parcel)
                var id = null as String?
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        1.toChar() -> id = ParcelReader.readString(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Same single-field layout as code 24, but the value goes into StringOnlyResult.
                StringOnlyResult(id)
            }

            else -> {
                // Reached for every code not matched above, including 29 and higher and any
                // negative code, so such a code is read with this layout rather than rejected.
                val end = ParcelReader.readHeader(parcel)
                var id = null as String?
                var text = null as String?
                var tokenData = null as zzagq?
                var longValue = 0L
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        1.toChar() -> id = ParcelReader.readString(header, parcel)
                        2.toChar() -> text = ParcelReader.readString(header, parcel)
                        3.toChar() -> longValue = ParcelReader.readLong(header, parcel)
                        // The nested zzagq is rebuilt with its own CREATOR and stays null when
                        // field 4 is absent.
                        4.toChar() -> tokenData = ParcelReader.readParcelable(parcel, header, zzagq.CREATOR)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                LongStringsTokenResult(id, text, longValue, tokenData)
            }
        }
    }

    /**
     * Allocates a null-filled array of the type createFromParcel returns for this code, then casts
     * it; on the JVM a typed array is also an Object[], so the cast passes, but storing another
     * type throws ArrayStoreException and a negative size throws NegativeArraySizeException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (capacity) {
            0 -> {
                arrayOfNulls<FlagParcel0>(size) as Array<Any?>
            }

            1 -> {
                arrayOfNulls<FlagParcel1>(size) as Array<Any?>
            }

            // Delegated with the same code createFromParcel uses, keeping both methods on one
            // creator.
            2, in 6..10 -> {
                SignUpStateCreator<Any?>(capacity).newArray(size)
            }

            3 -> {
                arrayOfNulls<FlagParcel3>(size) as Array<Any?>
            }

            4 -> {
                arrayOfNulls<FlagParcel4>(size) as Array<Any?>
            }

            5 -> {
                arrayOfNulls<FlagParcel5>(size) as Array<Any?>
            }

            11 -> {
                arrayOfNulls<ResultWithBundle>(size) as Array<Any?>
            }

            12 -> {
                arrayOfNulls<SignInConfiguration>(size) as Array<Any?>
            }

            13 -> {
                arrayOfNulls<TripleStringData>(size) as Array<Any?>
            }

            14 -> {
                arrayOfNulls<SingleStringData>(size) as Array<Any?>
            }

            15 -> {
                arrayOfNulls<PairStringData>(size) as Array<Any?>
            }

            in 16..23 -> {
                app.defaults.ForgotPasswordParcelCreator<Any?>(capacity).newArray(size)
            }

            24 -> {
                arrayOfNulls<StringResult>(size) as Array<Any?>
            }

            25 -> {
                arrayOfNulls<StringPairResult>(size) as Array<Any?>
            }

            26 -> {
                arrayOfNulls<FiveFieldResult>(size) as Array<Any?>
            }

            27 -> {
                arrayOfNulls<LongStringsResult>(size) as Array<Any?>
            }

            28 -> {
                arrayOfNulls<StringOnlyResult>(size) as Array<Any?>
            }

            else -> {
                // Like createFromParcel's else branch, this covers every unlisted code.
                arrayOfNulls<LongStringsTokenResult>(size) as Array<Any?>
            }
        }
    }
}
