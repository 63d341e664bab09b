/*
 * Two suspending steps for certificate sharing: resolve a path for a language tag and file name,
 * and record a share for a language tag.
 */
package com.valviren.mpp.domain.certificatestore.interactors;

import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CertificateShareInteractor {
	Object getCertificatePath(String languageTag, String certificateFile, Continuation<? super ResultWrapper<String>> continuation);
	Object certificateShared(String languageTag, Continuation<? super Unit> continuation);
}
