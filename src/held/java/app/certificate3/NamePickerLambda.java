/*
 * Supplies two no-argument callbacks for the certificate name picker dialog, chosen by kind. Kind
 * 0 reads the product and sitting ids from the fragment's argument holder and packs them into a
 * Bundle. It then returns a CertificateGenerationViewModelFactory built from the fragment and that
 * Bundle. Any other kind calls submit on the fragment's view model and returns Unit.
 */
package app.certificate3;

import android.os.Bundle;

import app.certificate2.CertificateGenerationViewModelFactory;
import app.payment2.AnalyticsLogger;

import com.valviren.features.certificatestore.certificategeneration.name.DialogCertificateNamePickerFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NamePickerLambda implements Function0 {
    /**
     * 0 selects the factory-building branch; every other value falls to the submit branch.
     */
    public final int kind;
    public final DialogCertificateNamePickerFragment fragment;

    public NamePickerLambda(DialogCertificateNamePickerFragment dialogCertificateNamePickerFragment, int i) {
        this.kind = i;
        this.fragment = dialogCertificateNamePickerFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DialogCertificateNamePickerFragment dialogCertificateNamePickerFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // The args are fetched through viewModel.getValue() once for each id, so the
                // sitting id below repeats the same lookup.
                String productId = ((DialogCertificateNamePickerFragmentArgs) dialogCertificateNamePickerFragment.viewModel.getValue()).productId;
                Pair productPair = new Pair("BUNDLE_KEY_PRODUCT_ID", productId);
                String sittingId = ((DialogCertificateNamePickerFragmentArgs) dialogCertificateNamePickerFragment.viewModel.getValue()).sittingId;
                // The ids go in under the keys BUNDLE_KEY_PRODUCT_ID and BUNDLE_KEY_SITTING_ID,
                // and any reader of this Bundle must use the same strings.
                Bundle bundle = AnalyticsLogger.bundleOf(productPair, new Pair("BUNDLE_KEY_SITTING_ID", sittingId));
                return new CertificateGenerationViewModelFactory(dialogCertificateNamePickerFragment, bundle);
            default:
                dialogCertificateNamePickerFragment.getViewModel().submit();
                return Unit.INSTANCE;
        }
    }
}
