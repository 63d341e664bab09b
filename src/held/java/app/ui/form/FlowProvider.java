package app.ui.form;

import kotlinx.coroutines.flow.StateFlow;

// Kind: INTERFACE
// Signature: java.lang.Object, CertificateStoreState
public interface FlowProvider extends CertificateStoreState {

   StateFlow getFlow();
}
