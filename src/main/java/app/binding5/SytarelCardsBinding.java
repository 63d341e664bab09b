/*
 * Base for the exam security layout's binding. It keeps two buttons, a logo, two cards, a flipper,
 * six icons and eight texts, plus a click listener and an AldaZoViewModel that a subclass's
 * setters store. inflate builds the concrete binding through DataBindingUtil. The getters hand out
 * the plain fields under the on/off names SecurityModeObserver reads, so the constructor's
 * argument order decides which view each of those names reaches.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.aldazo.ui.AldaZoViewModel;

import com.valviren.R;

public abstract class SytarelCardsBinding extends ViewDataBinding {

    public static final int sIncludesIndex = 0;
    public final MaterialButton actionButton;
    public final AppCompatImageView logoIcon;
    public final MaterialButton secondaryButton;
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;
    public final ViewFlipper cardFlipper;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconFour;
    public final AppCompatImageView iconFive;
    public final AppCompatImageView iconSix;
    public final MaterialTextView textOne;
    public final MaterialTextView textTwo;
    public final MaterialTextView textThree;
    public final MaterialTextView textFour;
    public final MaterialTextView textFive;
    public final MaterialTextView textSix;
    public final MaterialTextView textSeven;
    public final MaterialTextView textEight;
    /**
     * Both are stored by a subclass's abstract setters; this class only declares them.
     */
    public View.OnClickListener mFirstListener;
    public AldaZoViewModel mCardState;

    /**
     * Arguments come in groups: the first button becomes actionButton, the first image logoIcon
     * and the second button secondaryButton. Then come the two cards, the flipper, six icons in
     * order to iconOne through iconSix, and eight texts in order to textOne through textEight.
     */
    public SytarelCardsBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, AppCompatImageView appCompatImageView, MaterialButton materialButton2, MaterialCardView materialCardView, MaterialCardView materialCardView2, ViewFlipper viewFlipper, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, MaterialTextView materialTextView6, MaterialTextView materialTextView7, MaterialTextView materialTextView8) {
        // The 1 declares a single observed field to ViewDataBinding.
        super(bindingComponent, view, 1);
        this.actionButton = materialButton;
        this.logoIcon = appCompatImageView;
        this.secondaryButton = materialButton2;
        this.firstCard = materialCardView;
        this.secondCard = materialCardView2;
        this.cardFlipper = viewFlipper;
        this.iconOne = appCompatImageView2;
        this.iconTwo = appCompatImageView3;
        this.iconThree = appCompatImageView4;
        this.iconFour = appCompatImageView5;
        this.iconFive = appCompatImageView6;
        this.iconSix = appCompatImageView7;
        this.textOne = materialTextView;
        this.textTwo = materialTextView2;
        this.textThree = materialTextView3;
        this.textFour = materialTextView4;
        this.textFive = materialTextView5;
        this.textSix = materialTextView6;
        this.textSeven = materialTextView7;
        this.textEight = materialTextView8;
    }

    public abstract void setFirstClickListener(View.OnClickListener onClickListener);

    public abstract void setCardState(AldaZoViewModel aldaZoViewModel);

    /** The exam security layout, bound by the mapper that maps it (the generated base class's inflate). */
    public static SytarelCardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this class, so the layout's binding must extend it. With
        // attachToRoot false, the view stays detached from root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_exam_security, root, attachToRoot);
    }

    /*
     * The views under the names SecurityModeObserver reads them by (the generated binding's fields, in the layout's
     * alphabetical order that the constructor takes them in: the off/on labels, the rules' and subtitle's texts in both
     * modes, the certificate's and rules' icons, the two cards).
     */
    public MaterialTextView getTvAldaZoOff() { return textOne; }
    /**
     * Each on and off pair maps to neighbouring fields. Shifting one text argument in the
     * constructor would hand SecurityModeObserver the other mode's view without any type error.
     */
    public MaterialTextView getTvAldaZoOn() { return textTwo; }
    public MaterialTextView getTvAldaZoRule1() { return textThree; }
    public MaterialTextView getTvAldaZoRule1Off() { return textFour; }
    public MaterialTextView getTvAldaZoRule2() { return textFive; }
    public MaterialTextView getTvAldaZoRule2Off() { return textSix; }
    public MaterialTextView getTvAldaZoSubtitle2() { return textSeven; }
    public MaterialTextView getTvAldaZoSubtitle2Off() { return textEight; }
    /**
     * The icons follow the same pairing: certificate, rule 1 and rule 2 each take one field for on
     * and the next for off.
     */
    public AppCompatImageView getIvAldaZoCertificate() { return iconOne; }
    public AppCompatImageView getIvAldaZoCertificateOff() { return iconTwo; }
    public AppCompatImageView getIvAldaZoRule1() { return iconThree; }
    public AppCompatImageView getIvAldaZoRule1Off() { return iconFour; }
    public AppCompatImageView getIvAldaZoRule2() { return iconFive; }
    public AppCompatImageView getIvAldaZoRule2Off() { return iconSix; }
    /**
     * firstCard is returned as the main card and secondCard as its toggle under
     * SecurityModeObserver's names.
     */
    public MaterialCardView getCvAldaZo() { return firstCard; }
    public MaterialCardView getCvAldaZoToggle() { return secondCard; }
}
