package com.valviren.mpp.domain.languagetest.uimodels

/** A listening item's audio: its file in the cache and the plays the sitting allows (written from CreateAudioDataUseCaseImpl, which builds it). */
data class ListeningAudioData(
    val retriesParam: Int,
    val audioFilePath: String,
)
