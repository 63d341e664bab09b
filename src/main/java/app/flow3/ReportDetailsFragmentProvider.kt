/*
 * Supplies one of three values as a zero-argument function, so the fragment's navigator, its
 * arguments or the fragment itself can be fetched when invoked.
 */
package app.flow3

import com.valviren.features.dashboard.reportdetail.ReportDetailsFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import navigation.ValsaVelNavigator
import org.koin.android.ext.android.get

// index 0 provides the navigator, 1 the arguments, any other index the fragment
class ReportDetailsFragmentProvider(private val fragment: ReportDetailsFragment,
                                    private val index: Int) : Lambda<Any>(0),
		Function0<Any>
{
	override operator fun invoke() : Any
	{
		val any = when(index)
		{
			1 ->
			{
				// Null arguments throw IllegalStateException instead of being returned.
				fragment.arguments ?: throw IllegalStateException(
						"Fragment ${fragment} has null arguments")
			}
			0 ->
			{
				fragment.get<ValsaVelNavigator>()
			}
			else ->
			{
				fragment
			}
		}
		return any
	}
}
