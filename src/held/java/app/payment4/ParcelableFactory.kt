/*
 * Rebuilds objects from a Parcel for many unrelated types; the int type chosen at construction
 * picks both the class that createFromParcel returns and the element class that newArray uses.
 * Singleton states read and discard one int and return the shared object, so identity survives a
 * round trip. Types 3–5 and 14–17 read a bounded block of tagged fields through ComposableScreens
 * helpers, and they nest: ItemListHolder holds an ItemList of Items, and Wrapper holds a Group of
 * Lines of Payments. The other types read plain values in a fixed order that must match their
 * writer exactly.
 */
package app.payment4

import android.os.Parcel
import android.os.Parcelable
import app.flow.sittings.CefrLevel
import app.flow.sittings.TestSection
import assets.Asset
import attachments.Attachment
import billing.Amount
import billing.Group
import billing.Line
import billing.Payment
import billing.Wrapper
import com.valviren.features.quaravo.navigation.QuaraVoBundle
import com.valviren.kmp.core.domain.models.SecurityMode
import events.UnknownEvent
import formatting.StringFormatter
import intents.IntentBase
import intents.StripeIntent
import items.Item
import items.ItemList
import items.ItemListHolder
import messages.Message
import payment.voucher.DiscountState
import payment.voucher.PartialDiscountState
import payment.voucher.TotalDiscountState
import payment.voucher.VoucherErrorState
import payment.voucher.VoucherIdleState
import payment.voucher.VoucherLoadingState
import payment.voucher.VoucherStateCreator
import payment.voucher.VoucherSuccessState
import reactions.ReactionBackResult
import reactions.ReactionDetails
import reactions.ReactionError
import reactions.ReactionFailure
import reactions.ReactionIdle
import reactions.ReactionInput
import reactions.ReactionIntentResult
import reactions.ReactionPayload
import reactions.ReactionSuccess
import samples.Sample
import screens.ComposableScreens

/**
 * One instance serves one type, so each Parcelable that uses it holds its own instance, as
 * FailedState and LoadingState do with 1 and 0.
 */
class ParcelableFactory(val type: Int) : Parcelable.Creator<Any> {

    /**
     * Any type outside 0 to 28 falls through to the else branch rather than throwing; that branch
     * reads one int and returns UnknownEvent.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        when (type) {
            0 -> {
                // This reads and drops the int that LoadingState.writeToParcel writes; skipping
                // the read would leave that int in front of the next value in the parcel.
                parcel.readInt()
                return LoadingState
            }
            1 -> {
                parcel.readInt()
                return FailedState
            }
            // Reads must follow the writer's order: three enum names, then an int, then two
            // nullable strings. A null name fails on !!, and a name that matches no constant makes
            // valueOf throw IllegalArgumentException.
            2 -> return QuaraVoBundle(
                CefrLevel.valueOf(parcel.readString()!!),
                TestSection.valueOf(parcel.readString()!!),
                SecurityMode.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
            )
            3 -> {
                // The returned value serves as the end offset of this object's block, so the loop
                // never reads past it into whatever follows.
                val end = ComposableScreens.validateHeader(parcel)
                var itemList: ItemList? = null
                var version = 0
                // Fields may arrive in any order and any of them may be missing; a missing field
                // keeps its default, 0 for version or null for the list.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // the low 16 bits of a field header hold the field id
                    when (header and 0xFFFF) {
                        1 -> version = ComposableScreens.readInt(header, parcel)
                        2 -> itemList = ComposableScreens.createParcelable(parcel, header, ItemList.CREATOR) as ItemList?
                        else -> ComposableScreens.skipField(header, parcel)
                    }
                }
                // Called with the same end offset that bounds the loop, after all fields have been
                // consumed.
                ComposableScreens.ensureAtEnd(end, parcel)
                return ItemListHolder(version, itemList)
            }
            4 -> {
                val end = ComposableScreens.validateHeader(parcel)
                var items: ArrayList<Item>? = null
                var version = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> version = ComposableScreens.readInt(header, parcel)
                        // Each list element is rebuilt through Item.CREATOR.
                        2 -> items = ComposableScreens.createTypedList(parcel, header, Item.CREATOR)
                        else -> ComposableScreens.skipField(header, parcel)
                    }
                }
                ComposableScreens.ensureAtEnd(end, parcel)
                return ItemList(items, version)
            }
            5 -> {
                // Item has three fields: id 1 is version, id 2 is text and id 3 is number; each
                // defaults to 0 or null when absent.
                val end = ComposableScreens.validateHeader(parcel)
                var version = 0
                var text: String? = null
                var number = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> version = ComposableScreens.readInt(header, parcel)
                        2 -> text = ComposableScreens.createString(header, parcel)
                        3 -> number = ComposableScreens.readInt(header, parcel)
                        else -> ComposableScreens.skipField(header, parcel)
                    }
                }
                ComposableScreens.ensureAtEnd(end, parcel)
                return Item(version, text, number)
            }
            // Message is a single nullable string, with no block header or field tags.
            6 -> return Message(parcel.readString())
            // Types 7 to 13 go to a fresh VoucherStateCreator built with the same type number, so
            // the read logic for the voucher states lives there.
            7 -> return VoucherStateCreator<Any>(7).createFromParcel(parcel)
            8 -> return VoucherStateCreator<Any>(8).createFromParcel(parcel)
            9 -> return VoucherStateCreator<Any>(9).createFromParcel(parcel)
            10 -> return VoucherStateCreator<Any>(10).createFromParcel(parcel)
            11 -> return VoucherStateCreator<Any>(11).createFromParcel(parcel)
            12 -> return VoucherStateCreator<Any>(12).createFromParcel(parcel)
            13 -> return VoucherStateCreator<Any>(13).createFromParcel(parcel)
            14 -> {
                val end = ComposableScreens.validateHeader(parcel)
                var text: String? = null
                var version = 0
                var amount: Amount? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> version = ComposableScreens.readInt(header, parcel)
                        2 -> text = ComposableScreens.createString(header, parcel)
                        3 -> amount = ComposableScreens.createParcelable(parcel, header, Amount.CREATOR) as Amount?
                        else -> ComposableScreens.skipField(header, parcel)
                    }
                }
                ComposableScreens.ensureAtEnd(end, parcel)
                // Payment's constructor takes amount, text, version, which is the reverse of field
                // ids 3, 2, 1 read above; match the arguments by role, not by field id order.
                return Payment(amount, text, version)
            }
            15 -> {
                // Group reads its Lines with Line.CREATOR, and Line in type 16 reads Payments, so
                // one Group block can hold the whole nested tree. Group's arguments follow ids 1,
                // 3, 2.
                val end = ComposableScreens.validateHeader(parcel)
                var lines: ArrayList<Line>? = null
                var version = 0
                var text: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> version = ComposableScreens.readInt(header, parcel)
                        2 -> lines = ComposableScreens.createTypedList(parcel, header, Line.CREATOR)
                        3 -> text = ComposableScreens.createString(header, parcel)
                        else -> ComposableScreens.skipField(header, parcel)
                    }
                }
                ComposableScreens.ensureAtEnd(end, parcel)
                return Group(version, text, lines)
            }
            16 -> {
                val end = ComposableScreens.validateHeader(parcel)
                var text: String? = null
                var version = 0
                var payments: ArrayList<Payment>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> version = ComposableScreens.readInt(header, parcel)
                        2 -> text = ComposableScreens.createString(header, parcel)
                        3 -> payments = ComposableScreens.createTypedList(parcel, header, Payment.CREATOR)
                        else -> ComposableScreens.skipField(header, parcel)
                    }
                }
                ComposableScreens.ensureAtEnd(end, parcel)
                return Line(version, text, payments)
            }
            17 -> {
                val end = ComposableScreens.validateHeader(parcel)
                var version = 0
                var data: Parcel? = null
                var group: Group? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> version = ComposableScreens.readInt(header, parcel)
                        2 -> {
                            // Field 2 is a raw byte block; the value from readSize is used as its
                            // byte length, and the bytes start at the current position.
                            val size = ComposableScreens.readSize(header, parcel)
                            val position = parcel.dataPosition()
                            // A zero length means there is no embedded parcel, so data stays null
                            // and nothing is copied.
                            if (size == 0) {
                                data = null
                            } else {
                                // copy the embedded parcel bytes and skip past them
                                val copy = Parcel.obtain()
                                copy.appendFrom(parcel, position, size)
                                // Without this jump the next readInt would start inside the copied
                                // bytes and treat them as field headers.
                                parcel.setDataPosition(position + size)
                                // The Parcel from Parcel.obtain is handed to Wrapper; nothing in
                                // this method recycles it.
                                data = copy
                            }
                        }
                        3 -> group = ComposableScreens.createParcelable(parcel, header, Group.CREATOR) as Group?
                        else -> ComposableScreens.skipField(header, parcel)
                    }
                }
                ComposableScreens.ensureAtEnd(end, parcel)
                return Wrapper(version, data, group)
            }
            18 -> {
                // Like types 0 and 1, this branch and the other singleton branches below read one
                // ignored int and return the shared object.
                parcel.readInt()
                return ReactionIdle
            }
            19 -> return ReactionIntentResult(
                parcel.readParcelable<StripeIntent>(ReactionIntentResult::class.java.classLoader),
            )
            // A null serializable stays null through the Throwable? cast, while a non-null value
            // that is not a Throwable fails with ClassCastException.
            20 -> return ReactionError(parcel.readSerializable() as Throwable?)
            21 -> {
                val firstText = parcel.readString()
                val secondText = parcel.readString()
                // Booleans travel as ints here, and any non-zero value reads as true.
                val enabled = parcel.readInt() != 0
                val count = parcel.readInt()
                // A negative count makes the LinkedHashSet constructor throw
                // IllegalArgumentException. Duplicate strings collapse into one entry, and the
                // order of first insertion is kept.
                val set = LinkedHashSet<String>(count)
                var index = 0
                // The loop continues with whatever index addFromParcel returns and ends when that
                // index equals count; a count of 0 reads no strings.
                while (index != count) {
                    index = StringFormatter.addFromParcel(parcel, set, index, 1)
                }
                val secondEnabled = parcel.readInt() != 0
                val intent = parcel.readParcelable<IntentBase>(ReactionInput::class.java.classLoader)
                // The code is a nullable int written as a presence flag followed by the value. For
                // example, the ints 1, 42 give 42, while a single 0 gives null and no second int
                // is read.
                val code = if (parcel.readInt() == 0) null else parcel.readInt()
                return ReactionInput(firstText, secondText, enabled, set, secondEnabled, intent, code)
            }
            22 -> {
                // This is the same layout as type 21, except that the sixth value is a string
                // rather than a parcelable; type 23 reads this same layout into ReactionDetails.
                val firstText = parcel.readString()
                val secondText = parcel.readString()
                val enabled = parcel.readInt() != 0
                val count = parcel.readInt()
                val set = LinkedHashSet<String>(count)
                var index = 0
                while (index != count) {
                    index = StringFormatter.addFromParcel(parcel, set, index, 1)
                }
                val secondEnabled = parcel.readInt() != 0
                val thirdText = parcel.readString()
                val code = if (parcel.readInt() == 0) null else parcel.readInt()
                return ReactionPayload(firstText, secondText, enabled, set, secondEnabled, thirdText, code)
            }
            23 -> {
                val firstText = parcel.readString()
                val secondText = parcel.readString()
                val enabled = parcel.readInt() != 0
                val count = parcel.readInt()
                val set = LinkedHashSet<String>(count)
                var index = 0
                while (index != count) {
                    index = StringFormatter.addFromParcel(parcel, set, index, 1)
                }
                val secondEnabled = parcel.readInt() != 0
                val thirdText = parcel.readString()
                val code = if (parcel.readInt() == 0) null else parcel.readInt()
                return ReactionDetails(firstText, secondText, enabled, set, secondEnabled, thirdText, code)
            }
            24 -> {
                parcel.readInt()
                return ReactionBackResult
            }
            25 -> {
                parcel.readInt()
                return ReactionSuccess
            }
            // Reads the same way as type 20 but builds ReactionFailure.
            26 -> return ReactionFailure(parcel.readSerializable() as Throwable?)
            27 -> {
                // Sample's constructor receives the parcel first, and the six values after it are
                // read here in a fixed order, so the writer must put them in the same order after
                // whatever that constructor consumes.
                val sample = Sample(parcel)
                sample.text = parcel.readString()
                sample.fraction = parcel.readFloat()
                // Only exactly 1 counts as true here, unlike the non-zero checks in types 21 to
                // 23; a stored 2 would read as false.
                sample.enabled = parcel.readInt() == 1
                sample.secondaryText = parcel.readString()
                sample.mode = parcel.readInt()
                sample.count = parcel.readInt()
                return sample
            }
            28 -> {
                // Attachment reads an int code and then a nested Asset, using Attachment's class
                // loader.
                val attachment = Attachment()
                attachment.code = parcel.readInt()
                attachment.asset = parcel.readParcelable<Asset>(Attachment::class.java.classLoader)
                return attachment
            }
            else -> {
                // The fallback consumes one int, the same shape as the singleton branches, and
                // returns UnknownEvent.
                parcel.readInt()
                return UnknownEvent
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        when (type) {
            0 -> return arrayOfNulls<LoadingState>(size) as Array<Any?>
            1 -> return arrayOfNulls<FailedState>(size) as Array<Any?>
            2 -> return arrayOfNulls<QuaraVoBundle>(size) as Array<Any?>
            3 -> return arrayOfNulls<ItemListHolder>(size) as Array<Any?>
            4 -> return arrayOfNulls<ItemList>(size) as Array<Any?>
            5 -> return arrayOfNulls<Item>(size) as Array<Any?>
            6 -> return arrayOfNulls<Message>(size) as Array<Any?>
            7 -> return arrayOfNulls<VoucherSuccessState>(size) as Array<Any?>
            8 -> return arrayOfNulls<VoucherLoadingState>(size) as Array<Any?>
            9 -> return arrayOfNulls<VoucherErrorState>(size) as Array<Any?>
            10 -> return arrayOfNulls<DiscountState>(size) as Array<Any?>
            11 -> return arrayOfNulls<PartialDiscountState>(size) as Array<Any?>
            12 -> return arrayOfNulls<TotalDiscountState>(size) as Array<Any?>
            13 -> return arrayOfNulls<VoucherIdleState>(size) as Array<Any?>
            14 -> return arrayOfNulls<Payment>(size) as Array<Any?>
            15 -> return arrayOfNulls<Group>(size) as Array<Any?>
            16 -> return arrayOfNulls<Line>(size) as Array<Any?>
            17 -> return arrayOfNulls<Wrapper>(size) as Array<Any?>
            18 -> return arrayOfNulls<ReactionIdle>(size) as Array<Any?>
            19 -> return arrayOfNulls<ReactionIntentResult>(size) as Array<Any?>
            20 -> return arrayOfNulls<ReactionError>(size) as Array<Any?>
            21 -> return arrayOfNulls<ReactionInput>(size) as Array<Any?>
            22 -> return arrayOfNulls<ReactionPayload>(size) as Array<Any?>
            23 -> return arrayOfNulls<ReactionDetails>(size) as Array<Any?>
            24 -> return arrayOfNulls<ReactionBackResult>(size) as Array<Any?>
            25 -> return arrayOfNulls<ReactionSuccess>(size) as Array<Any?>
            26 -> return arrayOfNulls<ReactionFailure>(size) as Array<Any?>
            27 -> return arrayOfNulls<Sample>(size) as Array<Any?>
            28 -> return arrayOfNulls<Attachment>(size) as Array<Any?>
            else -> return arrayOfNulls<UnknownEvent>(size) as Array<Any?>
        }
    }
}
