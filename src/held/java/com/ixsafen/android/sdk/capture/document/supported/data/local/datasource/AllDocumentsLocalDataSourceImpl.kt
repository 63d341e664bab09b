/*
 * Reads supported documents and a country-code-to-native-name map from bundled raw JSON resources
 * and caches each in a field on its first call. Documents are decoded into SupportedDocuments and
 * passed through the mapper before caching, while the name map is decoded directly. Later calls
 * return the cached value.
 */
package com.ixsafen.android.sdk.capture.document.supported.data.local.datasource

import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.document.supported.data.SupportedDocumentMapper
import com.ixsafen.android.sdk.capture.document.supported.data.remote.datasource.AllDocumentsDataSource
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.SupportedDocument
import com.ixsafen.android.sdk.capture.utils.RawResourceReader
import com.ixsafen.api.client.data.SupportedDocuments
import kotlinx.serialization.json.Json

internal open class AllDocumentsLocalDataSourceImpl(
    private val resourceReader: RawResourceReader,
    private val jsonParser: Json,
    private val documentMapper: SupportedDocumentMapper
) : AllDocumentsDataSource {
    private var supportedDocuments: List<SupportedDocument> = emptyList()
    private var countryCodeNativeNameMap = mapOf<String, String>()

    override fun allSupportedDocuments(): List<SupportedDocument> {
        // An empty list means "not loaded yet", so a resource that maps to no documents is read
        // and parsed again on every call.
        if (supportedDocuments.isEmpty()) {
            val jsonString = resourceReader.read(
                resourceId = R.raw.ixsafen_supported_documents
            )
            val docs = jsonParser.decodeFromString<SupportedDocuments>(jsonString)
            supportedDocuments = documentMapper.mapSupportedDocuments(docs)
        }

        return supportedDocuments
    }

    override fun getSupportedCountriesNativeNames(): Map<String, String> {
        if (countryCodeNativeNameMap.isEmpty()) {
            val jsonString = resourceReader.read(
                resourceId = R.raw.ixsafen_country_code_native_name_map
            )
            // The target type Map<String, String> is inferred from the field, so the JSON must be
            // a flat object of string values.
            countryCodeNativeNameMap = jsonParser.decodeFromString(jsonString)
        }

        return countryCodeNativeNameMap
    }
}
