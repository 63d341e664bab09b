package com.valviren.mpp.domain.dashboard.repository;

import kotlinx.coroutines.channels.BroadcastChannel;

/**
 * BroadcastChannel delivers each sent value to every subscriber open at the time of sending.
 */
public interface CertificateGenerationBroadcast {
    BroadcastChannel<String> getCertificateGenerationBroadcastChannel();
}
