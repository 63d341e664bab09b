/*
 * LazyViewModelFunction is a zero-argument function whose caseIndex picks one of three jobs. For
 * even indices 0 to 24 and for any index the when does not list, it reads a Lazy holding a
 * ViewModelStoreOwner and returns that owner's default creation extras, or s3.a_2.b when the owner
 * does not implement HasDefaultViewModelProviderFactory. For odd indices 1 to 23 and for 28, it
 * returns the same kind of owner's ViewModelStore. Indices 25 to 27 work on bq.d_2 packets
 * instead: 25 builds one from a byte array, 26 copies one and 27 closes one.
 */
package app.connect.flow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import java.nio.ByteBuffer
import kotlin.jvm.internal.Lambda

class LazyViewModelFunction(val source: Any, val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Reading value on the Lazy starts its initializer on the first call from any branch that uses
     * it. Later calls reuse the same owner.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val value = (source as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                // If the owner implements only ViewModelStoreOwner, the safe cast gives null and
                // the fallback s3.a_2.b is returned. A factory owner whose extras are non-null
                // returns those extras.
                return factoryOwner?.defaultViewModelCreationExtras ?: s3.a_2.b
            }
            // The store is read fresh on every invoke and is not cached in this object.
            1 -> return ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            2 -> {
                val value = (source as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelCreationExtras ?: s3.a_2.b
            }
            3 -> return ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            4 -> {
                val value = (source as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelCreationExtras ?: s3.a_2.b
            }
            5 -> return ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            6 -> {
                val value = (source as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelCreationExtras ?: s3.a_2.b
            }
            7 -> return ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            8 -> {
                val value = (source as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelCreationExtras ?: s3.a_2.b
            }
            9 -> return ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            10 -> {
                val value = (source as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelCreationExtras ?: s3.a_2.b
            }
            11 -> return ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            12 -> {
                val value = (source as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelCreationExtras ?: s3.a_2.b
            }
            13 -> return ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            14 -> {
                val value = (source as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelCreationExtras ?: s3.a_2.b
            }
            15 -> return ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            16 -> {
                val value = (source as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelCreationExtras ?: s3.a_2.b
            }
            17 -> return ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            18 -> {
                val value = (source as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelCreationExtras ?: s3.a_2.b
            }
            19 -> return ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            20 -> {
                val value = (source as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelCreationExtras ?: s3.a_2.b
            }
            21 -> return ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            22 -> {
                val value = (source as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelCreationExtras ?: s3.a_2.b
            }
            23 -> return ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            24 -> {
                val value = (source as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelCreationExtras ?: s3.a_2.b
            }
            25 -> {
                // Wraps the byte array in a packet and sums the readable bytes of its chunk chain
                val bytes = source as ByteArray
                // ByteBuffer.wrap does not copy the array, so changes made to the array before the
                // packet is read are visible through the buffer.
                val byteBuffer = ByteBuffer.wrap(bytes, 0, bytes.size)
                val pool = Jp.e_2(1)
                val input: eq.g = bq.i_2(byteBuffer, pool)
                // The head's fields are reset before the loop. With b set to 0 and c set to f, the
                // head adds f - 0 = f to the length.
                val head = input.f() as cq.b_2
                head.d = 0
                head.b = 0
                head.c = head.f
                val companion = bq.d_2.h
                // The lengths are added as a Long. For example, a head with c = 10 and b = 0,
                // followed by a chunk with c = 8 and b = 2, gives 10 + 6 = 16.
                var length = 0L
                var chunk: cq.b_2? = head
                // A do-while is used because the head is always counted. The loop ends when i()
                // returns null after the last chunk.
                do {
                    length += (chunk!!.c - chunk.b).toLong()
                    chunk = chunk.i()
                } while (chunk != null)
                return bq.d_2(head, length, input)
            }
            26 -> {
                // Copies the packet's chunk chain into a new packet sharing the same pool
                val packet: bq.h_2 = source as bq.d_2
                val companion = bq.d_2.h
                val head = packet.G()
                // The head is copied first. Each later chunk is then copied and linked after the
                // previous copy with m, so a chain A, B, C becomes A', B', C' in the same order. A
                // single-chunk packet yields copyHead alone.
                val copyHead: cq.b_2 = head.h()
                var next: cq.b_2? = head.i()
                if (next != null) {
                    var tail: cq.b_2 = copyHead
                    while (true) {
                        val copy: cq.b_2 = next!!.h()
                        tail.m(copy)
                        next = next.i()
                        if (next == null) {
                            break
                        }
                        // The tail moves forward only after the link is made, so the next copy is
                        // attached behind the chunk that was just linked.
                        tail = copy
                    }
                }
                // The length is taken from the source packet with K() and not recounted over the
                // copied chunks.
                val length = packet.K()
                val pool: eq.f_2 = packet.a
                return bq.d_2(copyHead, length, pool)
            }
            27 -> {
                (source as bq.d_2).close()
                return Unit
            }
            28 -> return ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            else -> {
                val value = (source as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelCreationExtras ?: s3.a_2.b
            }
        }
    }
}
