/*
 * Rebuilds parcelled objects for the app's screen, exam and auth state, and picks the target type
 * by the kind number fixed when each creator is made. Marker objects write a single int, so their
 * cases consume one int and hand back an instance. Several kinds use a bounded object format: a
 * header call yields an end position, a loop reads int headers whose low 16 bits select a field
 * until that position is reached, and the final position is then checked against the end. The
 * remaining kinds read plain values in a fixed sequence that the writer must produce in exactly
 * the same order. newArray branches on the same numbers so that array types line up with the
 * created objects.
 */
package app.zaltara

import android.app.PendingIntent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.auth.state.AuthSavedState
import app.auth.state.SignedInState
import app.auth.state.TokenState
import app.exam.model.ExamDataState
import app.exam.model.ExamErrorType
import blobs.BlobBundle
import blobs.IntentBundle
import bundles.ConfigBundle
import bundles.ExtrasBundle
import bundles.FieldBundle
import bundles.FlagBundle
import bundles.ListBundle
import challenge.ChallengeStatus
import com.valviren.features.languagetest.navigation.ErrorTypeBundle
import com.valviren.features.languagetest.navigation.LoadingActionBundle
import contact.ContactBundle
import contact.FullContactBundle
import contact.LoginBundle
import contact.LogoutBundle
import contact.ReferralBundle
import contact.ResetBundle
import contact.SignupBundle
import exams.ExamListBundle
import exams.NoExamsBundle
import items.TimedItem
import models.ContactInfo
import models.ExamParams
import models.SessionDetails
import parsing.ParcelOverreadException
import payload.ParcelPayload
import safeparcel.ComposableScreens
import session.ThreeDs2Challenge
import timing.TimedValue
import valueholder.ValueHolder

/**
 * kind is set once per instance, and each Parcelable's CREATOR passes its own number; DoneBundle,
 * for example, uses 2. Both methods below branch on that same value, so a kind number has to mean
 * the same class in both.
 */
class BundleCreator(private val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Reads from the parcel's current position. Each branch must consume exactly what its writer
     * wrote, because leftover or missing bytes would shift every later read from the same parcel.
     * Any kind not listed, negatives included, falls through to TokenState.
     */
    override fun createFromParcel(source: Parcel): Any {
        when (kind) {
            // Kinds 0 to 3 read and drop the single int that their writeToParcel writes, then
            // return the shared object, so identity comparisons still hold after a round trip.
            0 -> { source.readInt(); return EmptyBundle }
            1 -> { source.readInt(); return ReadyBundle }
            2 -> { source.readInt(); return DoneBundle }
            3 -> { source.readInt(); return UnitBundle }
            4 -> {
                // The returned end position bounds the field loop; nested objects read inside the
                // loop also have to finish before it.
                val endPos = ComposableScreens.readObjectHeader(source)
                // Collects the field ids that actually appeared and is passed to ConfigBundle next
                // to the values. An absent int field stays 0 and an absent object stays null.
                // Adding the same id twice leaves only one entry.
                val filled = HashSet<Int>()
                var device = 0; var variants: java.util.ArrayList<*>? = null; var count = 0; var location: ListBundle? = null
                while (source.dataPosition() < endPos) {
                    // Int.toChar() keeps only the low 16 bits of the header as the field id, so a
                    // header of 0x00080001 selects id 1. If an id repeats, the later value
                    // overwrites the earlier one.
                    val h = source.readInt()
                    when (h.toChar()) {
                        '\u0001' -> { device = ComposableScreens.readIntField(h, source); filled.add(1) }
                        '\u0002' -> { variants = ComposableScreens.readTypedListField(source, h, FieldBundle.CREATOR); filled.add(2) }
                        '\u0003' -> { count = ComposableScreens.readIntField(h, source); filled.add(3) }
                        '\u0004' -> { location = ComposableScreens.readParcelableField(source, h, ListBundle.CREATOR) as ListBundle?; filled.add(4) }
                        else -> ComposableScreens.skipUnknownField(h, source)
                    }
                }
                // The loop stops once the position reaches or passes endPos, so a last field that
                // ran past the end leaves total above it. For example, endPos 120 and total 124
                // throws, with end=120 in the message.
                val total = source.dataPosition()
                if (total != endPos) throw ParcelOverreadException("Overread allowed size end=$endPos", source)
                // variants is held as ArrayList<*>, so it is cast to the element type here. That
                // cast is unchecked at run time, so the elements are only whatever
                // FieldBundle.CREATOR returned.
                @Suppress("UNCHECKED_CAST")
                return ConfigBundle(filled, device, variants as java.util.ArrayList<FieldBundle>?, count, location)
            }
            // Kind 5 uses the same bounded loop but keeps no presence set, so a missing list
            // cannot be told apart from a null one. The final position is handed to
            // validateObjectEnd instead of being compared inline.
            5 -> {
                val endPos = ComposableScreens.readObjectHeader(source)
                var fixed = 0
                var paid: java.util.ArrayList<*>? = null
                var seen: java.util.ArrayList<*>? = null
                var all: java.util.ArrayList<*>? = null
                var owned: java.util.ArrayList<*>? = null
                var received: java.util.ArrayList<*>? = null
                while (source.dataPosition() < endPos) {
                    val h = source.readInt()
                    when (h.toChar()) {
                        '\u0001' -> fixed = ComposableScreens.readIntField(h, source)
                        '\u0002' -> paid = ComposableScreens.readListField(h, source)
                        '\u0003' -> seen = ComposableScreens.readListField(h, source)
                        '\u0004' -> all = ComposableScreens.readListField(h, source)
                        '\u0005' -> owned = ComposableScreens.readListField(h, source)
                        '\u0006' -> received = ComposableScreens.readListField(h, source)
                        else -> ComposableScreens.skipUnknownField(h, source)
                    }
                }
                ComposableScreens.validateObjectEnd(endPos, source)
                // The arguments follow field ids 1 to 6 in order.
                return ListBundle(fixed, paid, seen, all, owned, received)
            }
            // FieldBundle is the element type that kind 4 reads its variants list with, and its id
            // 2 nests an ExtrasBundle inside this object's end bound.
            6 -> {
                val endPos = ComposableScreens.readObjectHeader(source)
                val filled = HashSet<Int>()
                var meter = 0; var mutedOnly: ExtrasBundle? = null; var text: String? = null; var outer: String? = null; var voice: String? = null
                while (source.dataPosition() < endPos) {
                    val h = source.readInt()
                    when (h.toChar()) {
                        '\u0001' -> { meter = ComposableScreens.readIntField(h, source); filled.add(1) }
                        '\u0002' -> { mutedOnly = ComposableScreens.readParcelableField(source, h, ExtrasBundle.CREATOR) as ExtrasBundle?; filled.add(2) }
                        '\u0003' -> { text = ComposableScreens.readStringField(h, source); filled.add(3) }
                        '\u0004' -> { outer = ComposableScreens.readStringField(h, source); filled.add(4) }
                        '\u0005' -> { voice = ComposableScreens.readStringField(h, source); filled.add(5) }
                        else -> ComposableScreens.skipUnknownField(h, source)
                    }
                }
                val total = source.dataPosition()
                if (total != endPos) throw ParcelOverreadException("Overread allowed size end=$endPos", source)
                return FieldBundle(filled, meter, mutedOnly, text, outer, voice)
            }
            // Kind 7 mixes the platform PendingIntent creator with FlagBundle's own CREATOR for
            // nested fields. Each nested read must end before endPos, or the check below throws.
            7 -> {
                val endPos = ComposableScreens.readObjectHeader(source)
                val filled = HashSet<Int>()
                var cadence = 0; var label: String? = null; var wait = 0; var raw: ByteArray? = null; var pending: PendingIntent? = null; var flags: FlagBundle? = null
                while (source.dataPosition() < endPos) {
                    val h = source.readInt()
                    when (h.toChar()) {
                        '\u0001' -> { cadence = ComposableScreens.readIntField(h, source); filled.add(1) }
                        '\u0002' -> { label = ComposableScreens.readStringField(h, source); filled.add(2) }
                        '\u0003' -> { wait = ComposableScreens.readIntField(h, source); filled.add(3) }
                        '\u0004' -> { raw = ComposableScreens.readByteArrayField(h, source); filled.add(4) }
                        '\u0005' -> { pending = ComposableScreens.readParcelableField(source, h, PendingIntent.CREATOR) as PendingIntent?; filled.add(5) }
                        '\u0006' -> { flags = ComposableScreens.readParcelableField(source, h, FlagBundle.CREATOR) as FlagBundle?; filled.add(6) }
                        else -> ComposableScreens.skipUnknownField(h, source)
                    }
                }
                val total = source.dataPosition()
                if (total != endPos) throw ParcelOverreadException("Overread allowed size end=$endPos", source)
                return ExtrasBundle(filled, cadence, label, wait, raw, pending, flags)
            }
            8 -> {
                val endPos = ComposableScreens.readObjectHeader(source)
                // Absent fields keep the defaults 0, false, false and 0L, and no presence set is
                // kept.
                var number = 0; var firstFlag = false; var secondFlag = false; var time = 0L
                while (source.dataPosition() < endPos) {
                    val h = source.readInt()
                    when (h.toChar()) {
                        '\u0001' -> number = ComposableScreens.readIntField(h, source)
                        '\u0002' -> firstFlag = ComposableScreens.readBooleanField(h, source)
                        '\u0003' -> time = ComposableScreens.readLongField(h, source)
                        '\u0004' -> secondFlag = ComposableScreens.readBooleanField(h, source)
                        else -> ComposableScreens.skipUnknownField(h, source)
                    }
                }
                ComposableScreens.validateObjectEnd(endPos, source)
                return FlagBundle(number, firstFlag, time, secondFlag)
            }
            // The parcel itself goes to ParcelPayload's constructor, which has to consume exactly
            // its own fields for the kinds after it to stay aligned.
            9 -> return ParcelPayload(source)
            // The long is read first and then the string, because arguments are evaluated left to
            // right.
            10 -> return TimedValue(source.readLong(), source.readString())
            // Kinds 11 to 14 and 16 each read one nullable string.
            11 -> return LoginBundle(source.readString())
            12 -> return LogoutBundle(source.readString())
            13 -> return SignupBundle(source.readString())
            14 -> return ResetBundle(source.readString())
            // Arguments are evaluated left to right, so the reads run: an int flag, then a
            // ContactInfo only if that flag is nonzero, two strings, a second flag, and a second
            // optional ContactInfo. A flag of 0 gives null and skips the nested read.
            15 -> return ContactBundle(if (source.readInt() == 0) null else ContactInfo.CREATOR.createFromParcel(source), source.readString(), source.readString(), if (source.readInt() == 0) null else ContactInfo.CREATOR.createFromParcel(source))
            16 -> return ReferralBundle(source.readString())
            // This is the same layout as kind 15 with one more string at the end.
            17 -> return FullContactBundle(if (source.readInt() == 0) null else ContactInfo.CREATOR.createFromParcel(source), source.readString(), source.readString(), if (source.readInt() == 0) null else ContactInfo.CREATOR.createFromParcel(source), source.readString())
            18 -> {
                val endPos = ComposableScreens.readObjectHeader(source)
                // Field id 0x3E8 stands apart from ids 1 to 5 yet is passed first to BlobBundle,
                // and id 3 (a long) is the fourth argument. Values are therefore matched by id,
                // never by position in the stream.
                var code: String? = null; var ml = 0; var raw: ByteArray? = null; var custom: Bundle? = null; var op = 0L; var order = 0
                while (source.dataPosition() < endPos) {
                    val h = source.readInt()
                    when (h.toChar()) {
                        '\u0001' -> code = ComposableScreens.readStringField(h, source)
                        '\u0002' -> ml = ComposableScreens.readIntField(h, source)
                        '\u0003' -> op = ComposableScreens.readLongField(h, source)
                        '\u0004' -> raw = ComposableScreens.readByteArrayField(h, source)
                        '\u0005' -> custom = ComposableScreens.readBundleField(h, source)
                        '\u03E8' -> order = ComposableScreens.readIntField(h, source)
                        else -> ComposableScreens.skipUnknownField(h, source)
                    }
                }
                ComposableScreens.validateObjectEnd(endPos, source)
                return BlobBundle(order, code, ml, op, raw, custom)
            }
            19 -> {
                val endPos = ComposableScreens.readObjectHeader(source)
                // Kind 19 has the same shape as kind 18. Here id 1 is length but becomes the
                // second argument, after the 0x3E8 field.
                var pi: PendingIntent? = null; var datum: Bundle? = null; var flags: ByteArray? = null; var what = 0; var length = 0; var order = 0
                while (source.dataPosition() < endPos) {
                    val h = source.readInt()
                    when (h.toChar()) {
                        '\u0001' -> length = ComposableScreens.readIntField(h, source)
                        '\u0002' -> pi = ComposableScreens.readParcelableField(source, h, PendingIntent.CREATOR) as PendingIntent?
                        '\u0003' -> what = ComposableScreens.readIntField(h, source)
                        '\u0004' -> datum = ComposableScreens.readBundleField(h, source)
                        '\u0005' -> flags = ComposableScreens.readByteArrayField(h, source)
                        '\u03E8' -> order = ComposableScreens.readIntField(h, source)
                        else -> ComposableScreens.skipUnknownField(h, source)
                    }
                }
                ComposableScreens.validateObjectEnd(endPos, source)
                return IntentBundle(order, length, pi, what, datum, flags)
            }
            // ValueHolder's constructor reads from the parcel first. Only then is the next value
            // read and cast to Int?, which throws ClassCastException if a non-null value of
            // another type was written.
            20 -> { val holder = ValueHolder(source); holder.value = source.readValue(ValueHolder::class.java.classLoader) as Int?; return holder }
            21 -> {
                val first = source.readString()
                val second = source.readString()
                val third = source.readString()
                // Three strings come before the long, even though TimedItem takes the time first,
                // so the writer must follow this read order.
                val time = source.readLong()
                return TimedItem(time, first, second, third)
            }
            22 -> {
                // This is a count prefix followed by that many enum names. A negative count makes
                // the ArrayList constructor throw IllegalArgumentException.
                val size = source.readInt()
                val out = java.util.ArrayList<ExamParams>(size)
                // !! throws on a null name, and valueOf throws IllegalArgumentException on a name
                // ExamParams lacks, so one bad entry fails the whole read.
                for (i in 0 until size) out.add(ExamParams.valueOf(source.readString()!!))
                return ExamListBundle(out)
            }
            // NoExamsBundle is read like kinds 0 to 3: one discarded int and the shared object.
            23 -> { source.readInt(); return NoExamsBundle }
            // The enum is restored by name, with the same null and unknown-name failures as kind
            // 22; kind 25 below works the same way.
            24 -> return ErrorTypeBundle(ExamErrorType.valueOf(source.readString()!!))
            25 -> return LoadingActionBundle(ExamDataState.valueOf(source.readString()!!))
            // The reads follow argument order: string, int, a serializable that as? turns into
            // null unless it is a ChallengeStatus, an int where only 1 means true, a string, a
            // parcelable loaded with SessionDetails' class loader, and a final string.
            26 -> return ThreeDs2Challenge(source.readString(), source.readInt(), source.readSerializable() as? ChallengeStatus, source.readInt() == 1, source.readString(), source.readParcelable(SessionDetails::class.java.classLoader), source.readString())
            // Kinds 27 and 28 drop one int and construct a new state with argument 1 rather than
            // returning a shared object.
            27 -> { source.readInt(); return AuthSavedState(1) }
            28 -> { source.readInt(); return SignedInState(1) }
            else -> return TokenState(source.readString())
        }
    }

    /**
     * Returns an array typed to the class that the same kind builds, so a cast to that class's
     * array type succeeds. Unknown kinds again map to TokenState, and a negative size makes
     * arrayOfNulls throw NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?> {
        when (kind) {
            0 -> return arrayOfNulls<EmptyBundle>(size)
            1 -> return arrayOfNulls<ReadyBundle>(size)
            2 -> return arrayOfNulls<DoneBundle>(size)
            3 -> return arrayOfNulls<UnitBundle>(size)
            4 -> return arrayOfNulls<ConfigBundle>(size)
            5 -> return arrayOfNulls<ListBundle>(size)
            6 -> return arrayOfNulls<FieldBundle>(size)
            7 -> return arrayOfNulls<ExtrasBundle>(size)
            8 -> return arrayOfNulls<FlagBundle>(size)
            9 -> return arrayOfNulls<ParcelPayload>(size)
            10 -> return arrayOfNulls<TimedValue>(size)
            11 -> return arrayOfNulls<LoginBundle>(size)
            12 -> return arrayOfNulls<LogoutBundle>(size)
            13 -> return arrayOfNulls<SignupBundle>(size)
            14 -> return arrayOfNulls<ResetBundle>(size)
            15 -> return arrayOfNulls<ContactBundle>(size)
            16 -> return arrayOfNulls<ReferralBundle>(size)
            17 -> return arrayOfNulls<FullContactBundle>(size)
            18 -> return arrayOfNulls<BlobBundle>(size)
            19 -> return arrayOfNulls<IntentBundle>(size)
            20 -> return arrayOfNulls<ValueHolder>(size)
            21 -> return arrayOfNulls<TimedItem>(size)
            22 -> return arrayOfNulls<ExamListBundle>(size)
            23 -> return arrayOfNulls<NoExamsBundle>(size)
            24 -> return arrayOfNulls<ErrorTypeBundle>(size)
            25 -> return arrayOfNulls<LoadingActionBundle>(size)
            26 -> return arrayOfNulls<ThreeDs2Challenge>(size)
            27 -> return arrayOfNulls<AuthSavedState>(size)
            28 -> return arrayOfNulls<SignedInState>(size)
            else -> return arrayOfNulls<TokenState>(size)
        }
    }
}
