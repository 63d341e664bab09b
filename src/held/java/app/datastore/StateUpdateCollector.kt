/*
 * Emits a store's current value once, then follows its state holder for later values. The first
 * read runs in the store scope's context. Data is emitted, a read exception is rethrown, a read
 * error raises IllegalStateException, and a stopped read ends the flow. Otherwise the state flow
 * is collected until a BLOCKED state. The state that came from the first read is skipped while it
 * leads, and each later state maps to its data or exception.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

internal class StateUpdateCollector<T>(private val store: DataStoreHolder<T>) {

    suspend operator fun invoke(collector: FlowCollector<T>) {
        // Running in the store scope's context gives the first read that scope's dispatcher and
        // job rather than the caller's.
        withContext(store.scope.coroutineContext) {
            ReadFromStoreAction(store)
        }.let { firstReadResult ->
            when (firstReadResult) {
                is DataStoreValue.Data<*> -> {
                    collector.emit(firstReadResult.b)
                }
                is DataStoreValue.ReadException<*> -> {
                    // A failed first read ends the flow with this exception before any state is
                    // collected.
                    throw firstReadResult.b
                }
                is DataStoreValue.ReadError<*> -> {
                    error(
                        "This is a bug in DataStore. Please file a bug at: " +
                                "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                }
                is DataStoreValue.ReadStopped<*> -> {
                    // Returning from let skips the state collection, so the flow completes without
                    // emitting anything.
                    return@let
                }
            }

            store.stateFlowHolder.flow
                .takeWhile { it != CertificateStoreState.BLOCKED }
                // 之后，删除从上游进入的任何过时数据
                // 存储在 DataStoreHolder 中的更新
                .dropWhile {
                    // Identity comparison: only the very object of the first read is dropped, and
                    // only while it leads the stream, so the value already emitted above is not
                    // sent again.
                    it === firstReadResult
                }.mapNotNull { firstStateAfterUnblock: CertificateStoreStateHolder<T>? ->
                    // （如果有，）读取状态中转换为数据或异常
                    when {
                        firstStateAfterUnblock?.readError != null -> {
                            // require(false) always throws IllegalArgumentException with this
                            // message.
                            require(false) {
                                "This is a bug in DataStore. Please file a bug at: " +
                                        "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                            }
                        }
                        firstStateAfterUnblock?.readException != null -> {
                            firstStateAfterUnblock.readException.b
                        }
                        // A null holder or one with no read fields maps to null, which mapNotNull
                        // drops.
                        firstStateAfterUnblock?.readData != null -> {
                            firstStateAfterUnblock.readData.b
                        }
                        else -> {
                            // state was BLOCKED
                            null
                        }
                    }
                }.let { collector.emitAll(it) }
        }
    }
}
