/*
 * Lazily supplies one of two objects resolved from a scope: index 0 opens a bundled JSON asset as
 * a new reader on each call, any other index builds a RecordingWindowChecker from the
 * ContractSource.
 */
package app.di2

import android.content.Context
import app.contract.ContractSource
import app.feature.common.RecordingWindowChecker
import java.io.InputStreamReader

class LazyAssetLoader(val scope: gt.a_2, val index: Int) : () -> Any {
    override fun invoke(): Any {
        when (index) {
            0 -> return InputStreamReader(
                (scope.a(null, null, Context::class) as Context).assets.open("certificate_products_v1.json")
            )
            else -> return RecordingWindowChecker(scope.a(null, null, ContractSource::class) as ContractSource)
        }
    }
}
