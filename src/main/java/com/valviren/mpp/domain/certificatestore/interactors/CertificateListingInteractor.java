/*
 * Supplies the certificate list screen with a suspending fetch of list items and, for a chosen
 * item, its redirect behaviour, with both results wrapped in ResultWrapper.
 */
package com.valviren.mpp.domain.certificatestore.interactors;

import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListItem;
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListingItemRedirectBehaviour;
import com.valviren.mpp.domain.core.models.ResultWrapper;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CertificateListingInteractor {
	Object getCertificateList(Continuation<? super ResultWrapper<? extends List<CertificateListItem>>> continuation);
	/**
	 * The item is named by a String key here, whereas CertificateListUseCase receives a
	 * Certificate object and takes the language tag first.
	 */
	Object getItemNavigationBehaviour(String itemKey, String languageTag, Continuation<? super ResultWrapper<? extends CertificateListingItemRedirectBehaviour>> continuation);
}
