/*
 * Each instance is a zero-argument function bound to one fragment and one index. Invoking it
 * returns one of: the activity's ViewModel store or creation extras, a Koin-scoped SecurityInfo or
 * ExamNavigator, the fragment's arguments, or the fragment itself.
 */
package testpresentation

import com.valviren.features.talvenex.testpresentation.TestPresentationFragment
import navigation.ExamNavigator
import app.binding4.SecurityInfo
import org.koin.android.ext.android.getKoinScope

// Supplies the fragment's delegated values, chosen by index.
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class TestPresentationFragmentProvider(private val fragment: TestPresentationFragment, private val index: Int) : () -> Any
{
	override fun invoke(): Any
	{
		return when (index) {
			0 -> {
				fragment.requireActivity().viewModelStore
			}
			1 -> {
				fragment.requireActivity().defaultViewModelCreationExtras
			}
			2 -> {
				fragment.getKoinScope().get<SecurityInfo>(SecurityInfo::class, null, null)
			}
			3 -> {
				fragment.getKoinScope().get<ExamNavigator>(ExamNavigator::class, null, null)
			}
			4 -> {
				// Index 4 throws instead of returning null, since invoke must yield a non-null
				// Any.
				fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
			}
			else -> {
				fragment
			}
		}
	}
}
