package app.ui.form;

// Kind: INTERFACE
// Signature: java.lang.Object, FlowProvider
public interface EditableController extends FlowProvider {

   void setError(String error);

   dp.c_2 getEventSink();
}
