/*
 * Decides whether TellaNo is opted out by checking the client country from ConnectInfoFetcher
 * against an opt-out list decoded from a JSON config string. isTellaNoOptedOut runs on the IO
 * dispatcher: it loads and decodes the config, copies its list and then tests membership.
 */
package app.tellano

import app.core.model.ConfigKey
import app.core.network.ConfigStore
import app.feature.support.ConnectInfoFetcher
import com.valviren.kmp.tellano.data.dtos.TellaNoConfigDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

internal class TellaNoConfigRepository(
    private val dataSource: ConnectInfoFetcher,
    internal val configStore: ConfigStore,
) : TellaNoRepository {
    /**
     * Lenient parsing also accepts relaxed JSON, such as unquoted keys and strings.
     */
    private val json = Json { isLenient = true }

    suspend fun fetchConfigCopy(): TellaNoConfigDTO {
        val config = fetchConfig()
        return TellaNoConfigDTO(config.optOutCCList)
    }

    suspend fun isValueListed(list: List<String>): Result<Boolean> {
        return dataSource.fetchConnectInfo().map { clientCountry ->
            list.contains(clientCountry)
        }
    }

    override suspend fun isTellaNoOptedOut(): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            // Opted out when the client country is in the config's opt-out list
            isValueListed(fetchConfigCopy().optOutCCList)
        }
    }

    companion object {
        val DEFAULT_CONFIG = TellaNoConfigDTO(optOutCCList = emptyList())
    }

    private suspend fun fetchConfig(): TellaNoConfigDTO {
        return withContext(Dispatchers.IO) {
            // Any failure in reading or decoding the config yields an empty list. The result is
            // then false rather than an error.
            runCatching {
                val tellaNoVersion = configStore.getString(ConfigKey.ROOM_SCAN_CONFIG).getOrThrow()

                json.decodeFromString(TellaNoConfigDTO.serializer(), tellaNoVersion)
            }.getOrElse {
                TellaNoConfigDTO(optOutCCList = emptyList())
            }
        }
    }
}
