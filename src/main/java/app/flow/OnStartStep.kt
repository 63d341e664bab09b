package app.flow

import kotlin.coroutines.Continuation

/**
 * The in-exam banner flow's first `onEach` step (`LanguageTestViewModel` hands it to `onEach`, with
 * the view model's [flowBuilders]): logs each warning on its way to the banner.
 */
class OnStartStep(private val flowBuilders: FlowBuilders, continuation: Continuation<*>?) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        com.bumptech.glide.c_2.x("\ud83d\udd0a - [AUDIO] Banner warning: $value")
    }
}
