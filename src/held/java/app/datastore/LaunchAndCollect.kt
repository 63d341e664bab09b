/*
 * Forwards each value of the store's flow into the producer scope while a lazily started child job
 * collects the shared flow, only during that collection.
 */
package app.datastore

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 将数据流转发到 producerScope，并在收集期间启动对共享流的收集任务
 * */
internal class LaunchAndCollect<T>(private val store: DataStoreHolder<T>) {

    suspend operator fun invoke(producerScope: ProducerScope<T?>) {
        // 延迟启动，随数据流开始收集而启动，结束时取消
        val job = producerScope.launch(start = CoroutineStart.LAZY) {
            store.sharedFlow.collect { }
        }

        store.flow.onStart {
            job.start()
        }.onCompletion {
            job.cancel()
        }.collect {
            // trySend does not suspend, so a value the channel cannot take at once is dropped
            // rather than waited for.
            producerScope.trySend(it)
        }
    }
}
