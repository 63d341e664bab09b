package app.ui.form;

import app.base3.CertificateStoreState;
import kotlinx.coroutines.flow.StateFlow;

// Kind: INTERFACE
// Signature: java.lang.Object, CertificateStoreState
public interface FlowProvider extends CertificateStoreState {

   StateFlow getFlow();
}
