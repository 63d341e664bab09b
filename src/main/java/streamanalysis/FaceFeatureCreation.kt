package streamanalysis

import app.feature.common.FeatureGroup
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration
import features.FaceViolationFeature

/**
 * The security feature of one face analysis configuration, as `FeatureGroup.createFeatures`
 * builds it.
 */
fun FaceViolationFeature.create(): FeatureGroup =
    FeatureGroup.createFeatures(listOf(this as SecurityFeatureConfiguration)).single()
