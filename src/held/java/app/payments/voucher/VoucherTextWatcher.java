/*
 * Lets one TextWatcher class serve many unrelated text inputs. Kind is fixed at construction and
 * decides what target is cast to and what each edit does. afterTextChanged carries most cases:
 * enabling a voucher submit button, clearing error flags on payment fields, and pushing the edited
 * value into a WebView page as a javascript: URL. onTextChanged handles only the two search views
 * (kinds 1 and 2), and beforeTextChanged acts on no kind. Target is cast on every callback, so
 * pairing a kind with the wrong object fails with ClassCastException at the first edit.
 */
package app.payments.voucher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;

import app.easypay.callbacks.JsEvaluationTarget;

import com.valviren.features.payments.providers.vouchers.voucherinputview.VoucherInputView;
import com.stripe.android.view.BecsDebitAccountNumberEditText;
import com.stripe.android.view.BecsDebitWidget;
import com.stripe.android.view.CardInputWidget;
import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.PostalCodeEditText;

import concat.StringConcat;

import easypay.appinvoke.actions.EasypayBrowserFragment;

import formatting.StringFormatter;

import hashing.HashCombiner;

import java.util.Map;

import sytarel.SytarelRuleSource;

import textutil.StringUtils;

import webjs.JsWebViewTarget;

public final class VoucherTextWatcher implements TextWatcher {

    /** Selects which kind of view {@link #target} is and how its text changes are handled. */
    public final int kind;
    /**
     * The object the watcher acts on; its required type depends on kind, for example
     * VoucherInputView for 0, CvcEditText for 7 and EasypayBrowserFragment for 9.
     */
    public final Object target;

    /**
     * Takes the owner first and kind second, the reverse of the field order.
     */
    public VoucherTextWatcher(Object owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    private final void unusedHookA(Editable editable) {
    }

    private final void unusedHookB(Editable editable) {
    }

    private final void unusedHookC(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookD(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookE(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookF(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookG(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookH(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookI(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookJ(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookK(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookL(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookM(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookN(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookO(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookP(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookQ(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookR(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookS(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookT(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookU(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookV(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookW(int start, int before, int count, CharSequence text) {
    }

    private final void unusedHookX(int start, int before, int count, CharSequence text) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Object owner = this.target;
        switch (kind) {
            case 0: {
                VoucherInputView view = (VoucherInputView) owner;

                // A null or empty Editable disables the submit button and fades it to alpha 0.2.
                // Typing one character, say "A", enables it at full opacity, so submit can only be
                // pressed while input is present.
                if (s != null && s.length() != 0) {
                    View button = view.submitButton;
                    button.setEnabled(true);
                    button.setAlpha(1.0f);
                } else {
                    VoucherInputViewCompanion access = VoucherInputView.Companion;

                    View button = view.submitButton;
                    button.setEnabled(false);
                    button.setAlpha(0.2f);
                }

                return;
            }
            // The search views react in onTextChanged instead; here they only leave the switch,
            // which ends the method.
            case 1:
            case 2: {
                break;
            }
            case 3: {

                BecsDebitAccountNumberEditText thisEditText = (BecsDebitAccountNumberEditText) owner;
                // Any edit hides an account number error that was flagged earlier; CVC and postal
                // code fields follow the same pattern below.
                thisEditText.setShouldShowError(false);

                return;
            }
            case 4: {

                BecsDebitWidget thisWidget = (BecsDebitWidget) owner;

                final SytarelRuleSource callback = thisWidget.getValidParamsCallback();

                // All four values are read from the binding on every edit. The condition below is
                // true as soon as the name is blank, or as soon as email, BSB or account number is
                // null or blank.
                final String nameField = thisWidget.getViewBinding$payments_core_release().j.getFieldText$payments_core_release();
                final String emailField = thisWidget.getViewBinding$payments_core_release().f.getEmail();
                final String bsbField = thisWidget.getViewBinding$payments_core_release().d.getBsb$payments_core_release();
                final String accountNumberField = thisWidget.getViewBinding$payments_core_release().b.getAccountNumber();
                if (StringUtils.isBlank(nameField) || emailField == null || StringUtils.isBlank(emailField) || bsbField == null ||
                        StringUtils.isBlank(bsbField) || accountNumberField == null || StringUtils.isBlank(accountNumberField)) {
                    callback.getClass();
                } else {
                    callback.getClass();
                }

                return;
            }
            case 5: {

                CardInputWidget cardInputWidget = (CardInputWidget) owner;
                CardInputWidget.b(cardInputWidget);

                return;
            }
            case 6: {
                CardMultilineWidget cardMultilineWidget = (CardMultilineWidget) owner;
                // Editing the multiline card widget clears its error icon flag.
                cardMultilineWidget.setShouldShowErrorIcon$payments_core_release(false);
                return;
            }
            case 7: {

                CvcEditText cvcEditText = (CvcEditText) owner;
                // The error is cleared first. The completion callback then runs only when isMaxCvc
                // accepts the value passed to it, so shorter input just clears the error.
                cvcEditText.setShouldShowError(false);

                if (cvcEditText.z.isMaxCvc(CvcEditText.d(cvcEditText).b)) {
                    cvcEditText.getCompletionCallback$payments_core_release().invoke();
                }

                return;
            }
            case 8: {

                PostalCodeEditText thisEditText2 = (PostalCodeEditText) owner;
                thisEditText2.setShouldShowError(false);

                return;
            }
            case 9: {

                // Here s must be non-null because toString is called on it. The text is compared
                // with L before K_3, so if both hold the same string the L branch runs. Text equal
                // to neither goes to G(true) and to H with the text.
                if (s.toString().equals(((EasypayBrowserFragment) owner).L)) {
                    ((EasypayBrowserFragment) owner).G(false);
                    ((EasypayBrowserFragment) owner).H(((EasypayBrowserFragment) owner).L, false);
                } else if (s.toString().equals(((EasypayBrowserFragment) owner).K_3)) {
                    ((EasypayBrowserFragment) owner).G(((EasypayBrowserFragment) owner).t);
                } else {
                    ((EasypayBrowserFragment) owner).G(true);
                    ((EasypayBrowserFragment) owner).H(s.toString(), true);
                }

                return;
            }
            case 10: {

                String value = s.toString();
                value.length();

                JsEvaluationTarget ewebView = (JsEvaluationTarget) owner;

                // the typed text goes into a single-quoted JavaScript string literal
                String escapedValue = value.replace("\\", "\\\\").replace("'", "\\'");
                // Backslashes are doubled before quotes are escaped, so a'b becomes a\'b. In the
                // other order the added backslash would itself be doubled to \\, and the quote
                // would end the literal early.
                String jsStatements = "nullif(fields.length){fields[0].value='" + escapedValue + "';};";

                // The URL is "javascript:" plus the map's functionStart, joined with the
                // statements by HashCombiner.combine and formatted, then followed by functionEnd.
                // loadUrl then runs it in the page the WebView is showing.
                String javaScriptLink = StringFormatter.format(HashCombiner.combine("javascript:" + ((String) ewebView.functions.get("functionStart")), jsStatements)).append((String) ewebView.functions.get("functionEnd")).toString();

                ewebView.webView.loadUrl(javaScriptLink);

                return;
            }
            default: {

                JsWebViewTarget jswebView = (JsWebViewTarget) owner;

                // This branch does not read the edited text. The script is built from the target's
                // fieldValue and a statement that sets fields[0] to an empty string, then wrapped
                // with functionStart and functionEnd as in kind 10.
                String jsStatements = StringConcat.appendBoth(new StringBuilder(), (String) jswebView.fieldValue, "if(fields.length){fields[0].value='';};");

                String javaScriptLink = StringFormatter.format(HashCombiner.combine("javascript:" + ((String) ((Map) jswebView.functions).get("functionStart")), jsStatements)).append((String) ((Map) jswebView.functions).get("functionEnd")).toString();

                ((WebView) jswebView.webView).loadUrl(javaScriptLink);

                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        int kind = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int count, int after) {
        // Only kinds 1 and 2 act here; kind 0 and every other kind return at once.
        switch (kind) {
            case 0: {

                return;
            }
            case 1: {

                SearchView thisSearchView = (SearchView) target;

                // Emptiness comes from r's current text, which is also stored in l1, not from s.
                boolean empty = TextUtils.isEmpty(thisSearchView.l1 = thisSearchView.r.getText());
                {
                    thisSearchView.x(!empty);

                    boolean showClose;
                    // showClose holds only when j1 is true, a0 is false and the text is empty. In
                    // that case x is hidden (8 is View.GONE) and z is shown (0 is View.VISIBLE);
                    // otherwise z is hidden.
                    if (thisSearchView.j1 && !thisSearchView.a0 && empty) {
                        thisSearchView.x.setVisibility(8);
                        showClose = true;
                    } else {
                        showClose = false;
                    }

                    thisSearchView.z.setVisibility(showClose ? 0 : 8);
                    thisSearchView.t();
                    thisSearchView.w();

                    // The query listener hears only real changes. With k1 at "abc", a change that
                    // leaves s as "abc" skips onQueryTextChange, and k1 is updated afterwards
                    // either way.
                    if (thisSearchView.P != null && !TextUtils.equals(s, thisSearchView.k1)) {
                        thisSearchView.P.onQueryTextChange(s.toString());
                    }

                    thisSearchView.k1 = s.toString();
                }

                return;
            }
            case 2: {

                com.google.android.material.search.SearchView searchView = (com.google.android.material.search.SearchView) target;
                // l is visible while the text has at least one character and goes to GONE when the
                // last one is deleted.
                searchView.l.setVisibility(s.length() > 0 ? 0 : 8);

                return;
            }
            default: {
                return;
            }
        }
    }
}
