package app.download

import com.valviren.kmp.exam.data.dtos.TestDataDTO

/**
 * Case 0 of [ActionFunction] (the sitting's active progress, by which the download service tells its
 * sessions apart), on its own so that it builds while the merged function is held; it calls this class.
 */
internal class ActiveProgressSelector : Function1<Any?, Any?> {
    override operator fun invoke(p0: Any?): Any? {
        val tagged = p0 as TestDataDTO
        return tagged.activeProgress
    }
}
