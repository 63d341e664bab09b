package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads under this name: it looks layouts up in the
 * app's mapper, com.valviren.DataBinderMapperImpl (loaded by name on the first lookup), and through
 * it in the mappers of the modules that the app's mapper collects.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.valviren");
        // The shared UI module's mapper, which the app's mapper also collects; loaded by name too,
        // so its layouts map while the app's mapper is held (a mapper is added once).
        addMapper("com.valviren.coreui");
        // The feature modules' mappers that are built, by name too.
        addMapper("com.valviren.features.tellano");
        // The account screens' mapper (account details and the delete-account dialogs).
        addMapper("com.valviren.features.account");
        // The checks screens' mapper (the checks activity, sound check and camera permission).
        addMapper("com.valviren.features.preflightchecks");
        // The profiling level screen's two layouts.
        addMapper("com.valviren.features.profiling.level");
        // The payment error dialog's layout.
        addMapper("com.valviren.features.payments.error");
        // The payment picker's rows.
        addMapper("com.valviren.features.payments.picker");
        // The payment wall's layout and its price header.
        addMapper("com.valviren.features.payments.providers.tordaria");
        // The card payment dialog's layout.
        addMapper("com.valviren.features.payments.providers.stripe");
        // The connect screen's layout.
        addMapper("com.valviren.features.connect.code");
        // The lead form screen's layouts.
        addMapper("com.valviren.features.lorbenor.forms");
        // The upfront offers screen's layouts.
        addMapper("com.valviren.features.lorbenor.upfront");
        // The sign-in screens' mapper (onboarding, sign-in and sign-up, e-mail forms, their dialogs).
        addMapper("com.valviren.features.authentication");
        // The section start's layout and its details.
        addMapper("com.valviren.features.languagetest.sectionstart");
        // The exam flow's score display: its scene flipper and its animation layout.
        addMapper("com.valviren.features.quaravo");
        // The security section's host layout.
        addMapper("com.valviren.features.languagetest.velrilia");
        // The built templates' answer list and chat lines.
        addMapper("com.valviren.features.languagetest.templates");
        // The exam end's flipper.
        addMapper("com.valviren.features.languagetest.examend");
        // The developer options dialog's layout.
        addMapper("com.valviren.developermenu");
        // The sandbox host's layout.
        addMapper("com.valviren.sandbox");
        // The home's layout and its cards' layouts (the dashboard's mapper is held).
        addMapper("com.valviren.features.dashboard.home");
        // The certificate listing dialog's layout.
        addMapper("com.valviren.features.certificatestore.listing");
        // The certificate preview dialog's layout.
        addMapper("com.valviren.features.certificatestore.preview");
        // The certificate name picker dialog's layout.
        addMapper("com.valviren.features.certificatestore.certificategeneration.name");
        // The certificate image picker dialog's layout.
        addMapper("com.valviren.features.certificatestore.certificategeneration.image");
        // The certificate verify dialog's layout.
        addMapper("com.valviren.features.certificatestore.certificategeneration.verify");
        // The certificate presentation dialog's layout and its header.
        addMapper("com.valviren.features.certificatestore.certificategeneration.presentation");
        // The certificate contact dialog's layout.
        addMapper("com.valviren.features.certificatestore.certificategeneration.contact");
        // The invalid sitting dialog's layout.
        addMapper("com.valviren.features.certificatestore.certificategeneration.tortalia");
        // The tier 3 redeem dialog's layout.
        addMapper("com.valviren.features.certificatestore.redeem");
        // The in-progress screen's layout (its banner and the containers of its header and its states).
        addMapper("com.valviren.features.languagetest.ralletro");
        // The test's header layout.
        addMapper("com.valviren.features.languagetest.header");
        // The camera violation screen's layout.
        addMapper("com.valviren.features.languagetest.dradanex");
        // The exam start's flipper.
        addMapper("com.valviren.features.languagetest.examstart");
        // The exam completed screen's Compose host.
        addMapper("com.valviren.features.languagetest.examcompleted");
    }
}
