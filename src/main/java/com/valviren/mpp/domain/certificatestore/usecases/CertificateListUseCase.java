/*
 * The use-case side of the certificate list offers the same list fetch as
 * CertificateListingInteractor. It also offers a redirect lookup that takes an already resolved
 * Certificate, and results arrive in ResultWrapper.
 */
package com.valviren.mpp.domain.certificatestore.usecases;

import com.valviren.mpp.domain.certificatestore.models.Certificate;
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListItem;
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListingItemRedirectBehaviour;
import com.valviren.mpp.domain.core.models.ResultWrapper;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CertificateListUseCase {

	Object getCertificateList(Continuation<? super ResultWrapper<? extends List<CertificateListItem>>> continuation);
	/**
	 * The argument order is the language tag first and the certificate second, the reverse of the
	 * interactor's key-then-tag order.
	 */
	Object getItemNavigationBehaviour(String languageTag, Certificate activeCertificate, Continuation<? super ResultWrapper<? extends CertificateListingItemRedirectBehaviour>> continuation);
}
