/*
 * Fetches remote connect info, takes the organization name from it if there is one, and emits a
 * dialog-request event on the view model's events flow. It then starts logging the problem without
 * waiting for it to finish.
 */
package app.photocheck

import kotlinx.coroutines.launch

public class SessionStartCollector(private val viewModel: app.photocheck.SyveRexViewModel) {
    public suspend fun collect(): kotlin.Unit {
        val sessionInfoResult = viewModel.dataSource.fetchRemote()
        var orgName: kotlin.String? = null
        // When getOrNull gives null, the dialog event still goes out, with a null organization
        // name.
        val sessionInfo = sessionInfoResult.getOrNull() as com.valviren.kmp.connectcode.data.dtos.ConnectInfoDTO?
        if (sessionInfo != null) {
            orgName = sessionInfo.organizationName
        }
        viewModel.events.emit(app.photocheck.OnIHaveAProblemDialogRequested(orgName))
        // GlobalScope means the logging outlives the caller and is not cancelled with it.
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Default, block = { viewModel.logProblem() })
    }
}
