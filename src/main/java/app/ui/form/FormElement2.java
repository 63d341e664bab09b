package app.ui.form;

// Kind: CLASS
// Signature: java.lang.Object
public abstract class FormElement2 {

}
