/*
 * Asks the view model's interactor to handle test presentation creation.
 */
package testpresentation

class TestPresentationCreatedCollector(private val viewModel: TestPresentationViewModel) : Any()
{
    suspend fun collect() : Unit
    {
        viewModel.interactor.onTestPresentationCreated()
    }
}
