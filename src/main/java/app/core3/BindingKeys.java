/*
 * Fills a shared SparseArray once at class load, mapping integer ids to name strings with one put
 * for each id from 0 to 108 and no gaps. Readers look names up with SparseArray.get, which
 * binary-searches the sorted keys and yields null for an id that has no entry. The ids are not
 * interchangeable with SmallBindingKeys: apart from id 0, the same name sits under a different
 * number there.
 */
package app.core3;

import android.util.SparseArray;

public abstract class BindingKeys {

    /**
     * The capacity of 109 matches the 109 puts in the static block, so filling it does not have to
     * enlarge the backing arrays. More entries would still work, with the arrays growing on
     * demand.
     */
    public static final SparseArray bindingNames = new SparseArray<>(109);

    static {
        // Keys are put in strictly ascending order, so each put lands at the end of the sorted key
        // array and nothing already stored has to shift. Id 0 is the only id whose name matches
        // SmallBindingKeys.
        bindingNames.put(0, "_all");
        bindingNames.put(1, "alphaLiveData");
        bindingNames.put(2, "answerListItemDecoration");
        bindingNames.put(3, "assessmentTypeViewModel");
        bindingNames.put(4, "audioViewModel");
        bindingNames.put(5, "authFragment");
        bindingNames.put(6, "backendUrlViewModel");
        bindingNames.put(7, "bannerViewModel");
        bindingNames.put(8, "body");
        bindingNames.put(9, "cameraSytarelViewModel");
        bindingNames.put(10, "calroLioExplanationMoreInfoViewModel");
        bindingNames.put(11, "calroLioPermissionRequiredViewModel");
        bindingNames.put(12, "cameraViewModel");
        bindingNames.put(13, "cefrLevel");
        bindingNames.put(14, "certificateCTALayoutAlpha");
        bindingNames.put(15, "chatItem");
        bindingNames.put(16, "chatListItemDecoration");
        bindingNames.put(17, "completeViewModel");
        bindingNames.put(18, "connectCode");
        bindingNames.put(19, "connectErrorViewModel");
        bindingNames.put(20, "containerViewModel");
        bindingNames.put(21, "coreSkillsCardState");
        bindingNames.put(22, "coreSkillsSittingCardState");
        bindingNames.put(23, "countryViewModel");
        bindingNames.put(24, "currencyPickerItemDecoration");
        bindingNames.put(25, "currencyPickerViewModel");
        bindingNames.put(26, "currentTitle");
        bindingNames.put(27, "data");
        // dataModel is id 28 here but id 1 in SmallBindingKeys, so a 1 taken from that table would
        // read "alphaLiveData" here.
        bindingNames.put(28, "dataModel");
        bindingNames.put(29, "developerOptionsPasswordViewModel");
        bindingNames.put(30, "displayScoringViewModel");
        bindingNames.put(31, "emailCollectionViewModel");
        bindingNames.put(32, "emailInputViewModel");
        bindingNames.put(33, "emailTextHint");
        bindingNames.put(34, "errorViewModel");
        bindingNames.put(35, "fragment");
        bindingNames.put(36, "getCertificateState");
        bindingNames.put(37, "gridViewUIData");
        bindingNames.put(38, "headerState");
        bindingNames.put(39, "headerViewModel");
        bindingNames.put(40, "imageGridItem");
        bindingNames.put(41, "isButtonClickable");
        bindingNames.put(42, "isEnabledLiveData");
        // isButtonClickable is 41 here against 2 in SmallBindingKeys.
        bindingNames.put(43, "isUnlockedLiveData");
        bindingNames.put(44, "item");
        bindingNames.put(45, "itemDecoration");
        bindingNames.put(46, "itemSyveRexList");
        bindingNames.put(47, "name");
        bindingNames.put(48, "onBackClickListener");
        bindingNames.put(49, "onBackClicked");
        bindingNames.put(50, "onBackPressed");
        bindingNames.put(51, "onBottomSheetClicked");
        bindingNames.put(52, "onCancelClicked");
        bindingNames.put(53, "onClick");
        bindingNames.put(54, "onCloseDialogClickListener");
        bindingNames.put(55, "onCoreSkillsTestClicked");
        bindingNames.put(56, "onCreateAccountClicked");
        bindingNames.put(57, "onCreateScoreClicked");
        bindingNames.put(58, "onCreateScoredSittingClicked");
        bindingNames.put(59, "onDismissClicked");
        bindingNames.put(60, "onEmailClicked");
        bindingNames.put(61, "onExitClicked");
        bindingNames.put(62, "onFindOutMoreClicked");
        bindingNames.put(63, "onGetCertificateClicked");
        bindingNames.put(64, "onItemClicked");
        bindingNames.put(65, "onLeaveClickedListener");
        bindingNames.put(66, "onMenuClicked");
        bindingNames.put(67, "onNextButtonClickListener");
        bindingNames.put(68, "onOkClicked");
        bindingNames.put(69, "onPayClicked");
        bindingNames.put(70, "onResetPasswordClicked");
        bindingNames.put(71, "onSandboxBtnClicked");
        bindingNames.put(72, "onSectionIntroFinished");
        bindingNames.put(73, "onShareCodeClickedListener");
        bindingNames.put(74, "organizationName");
        bindingNames.put(75, "passwordCollectionViewModel");
        bindingNames.put(76, "payBtnText");
        bindingNames.put(77, "paymentHeaderViewModel");
        bindingNames.put(78, "playHandler");
        bindingNames.put(79, "progressButtonViewModel");
        bindingNames.put(80, "promptInputViewModel");
        bindingNames.put(81, "removableViewIds");
        bindingNames.put(82, "rulesViewModel");
        bindingNames.put(83, "rvItemDecoration");
        bindingNames.put(84, "sandboxViewModel");
        bindingNames.put(85, "scoreDisplayState");
        bindingNames.put(86, "secondsLeftLiveData");
        bindingNames.put(87, "sectionInstructionsLiveData");
        bindingNames.put(88, "sectionNameLiveData");
        bindingNames.put(89, "sectionPartLiveData");
        bindingNames.put(90, "selectableOptionListViewModel");
        bindingNames.put(91, "showFaceNotClearViewModel");
        bindingNames.put(92, "skillPerformance");
        bindingNames.put(93, "socialViewModel");
        bindingNames.put(94, "speakingCardState");
        bindingNames.put(95, "spokenChangedViewModel");
        bindingNames.put(96, "spokenSittingCardState");
        // state is 97 here against 3 in SmallBindingKeys, and looking up 3 in this table gives
        // "assessmentTypeViewModel".
        bindingNames.put(97, "state");
        bindingNames.put(98, "text");
        bindingNames.put(99, "title");
        bindingNames.put(100, "userIdViewModel");
        // viewModel is 101 here and 4 in SmallBindingKeys.
        bindingNames.put(101, "viewModel");
        bindingNames.put(102, "viewModelCreateScore");
        bindingNames.put(103, "viewModelCreateScoredSitting");
        bindingNames.put(104, "volumeViewModel");
        bindingNames.put(105, "voucherInputViewModel");
        // The ids stay consecutive even though this name breaks the letter order of its
        // neighbours. Lookups depend only on the id, not on the order of the names.
        bindingNames.put(106, "ixvaLorState");
        bindingNames.put(107, "writingChangedViewModel");
        // The highest id is 108, so get(109), any larger id, or a negative id returns null. A new
        // entry would take 109, because put on an existing id replaces the name stored there.
        bindingNames.put(108, "writingSittingCardState");
    }
}
