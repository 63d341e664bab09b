/*
 * Zero-argument function bound to a connect success fragment that, depending on its variant,
 * either builds a ConnectViewModelFactory for the fragment or produces the success title. The
 * title is formatted with the organisation name from the fragment's arguments.
 */
package app.connect.success;

import app.connect2.ConnectStrings;
import app.connect2.ConnectViewModelFactory;

import com.valviren.coreui.navigation.ConnectFlowType;
import com.valviren.features.connect.success.ConnectSuccessFragment;

import kotlin.jvm.functions.Function0;

public final class ConnectSuccessProvider implements Function0 {
    public final int variant;
    public final ConnectSuccessFragment fragment;

    public ConnectSuccessProvider(ConnectSuccessFragment connectSuccessFragment, int i) {
        this.variant = i;
        this.fragment = connectSuccessFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ConnectSuccessFragment connectSuccessFragment = this.fragment;
        switch (this.variant) {
            case 0:
                return new ConnectViewModelFactory(connectSuccessFragment);
            // Any variant other than 0 yields the title string. For example, flow type
            // CERTIFICATE_PRESENTATION selects the certificate presentation title, and every other
            // flow type selects the plain employer success title.
            default:
                ConnectFlowType flowType = connectSuccessFragment.getArgs().getConnectFlowType();
                switch (flowType) {
                    case CERTIFICATE_PRESENTATION:
                        return connectSuccessFragment.getString(ConnectStrings.employer_success_certificate_presentation_title_text, connectSuccessFragment.getArgs().getOrganizationName());
                    default:
                        return connectSuccessFragment.getString(ConnectStrings.employer_success_title_text, connectSuccessFragment.getArgs().getOrganizationName());
                }
        }
    }
}
