/*
 * Client settings; appVersion supplies the X-Es-App-Version header HttpClientConfigurer sets.
 */
package apiclient

import com.valviren.kmp.core.data.dtos.BackendURLDTO

data class APIConfig(
    val isDebuggable: Boolean = false,
    val baseURL: BackendURLDTO,
    val appVersion: String = "3.11.1-android",
)
