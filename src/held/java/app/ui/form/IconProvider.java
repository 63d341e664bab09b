package app.ui.form;

// Kind: INTERFACE
// Signature: java.lang.Object
public interface IconProvider {

   gn.b_2 getText();

   Integer getIcon();
}
