/*
 * Builds and shows the score animation for a ScoreDisplayFragment as a suspend block run in a
 * coroutine scope. After waiting half a second, it switches the fragment's flipper and inflates
 * ScoreDisplayBaseBinding through an inflater themed for the parcel's assessment section. It then
 * wires label, progress, badge and view-model data into the binding and stores it as
 * fragment.binding, which the intro listeners in this package read their views through. The view
 * is added to the scene container, and playShieldIntro runs either at once or from a
 * ScoreIntroLayoutListener if that container still needs layout.
 */
package app.quaravo.listeners

import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import app.binding3.DrawableHolder
import app.binding3.Drawables
import app.binding3.ScoreResourceIds
import app.binding3.Styles
import app.flow.sittings.TestSection
import app.ixsafen.DistinctFlowOp
import app.scoredisplay.binding.ScoreDisplayBaseBinding
import com.valviren.features.quaravo.display.ScoreDisplayFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import progress.ScoreProgressAnimations
import views.showChild

/**
 * After a short delay, inflates the score animation layout themed for the assessment type, attaches it to the
 * scene container and starts the score animation once that container has been laid out.
 */
class ScoreDisplaySetupCoroutine(
    private val fragment: ScoreDisplayFragment,
    private val scoreArgs: DataStoreValue
    ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        fragment.scoreDisplayBinding.flipper.showChild(1)
        // scoreArgs is declared as DataStoreValue but must be a ScoreDisplayParcel here; any other
        // value throws ClassCastException.
        val parcel = scoreArgs as ScoreDisplayParcel
        val context = fragment.layoutInflater.context
        val assessmentTheme = when(parcel.assessmentUIType) {
            TestSection.SPEAKING -> Styles.ThemeOverlay_ESCore_Speaking
            TestSection.CORE -> Styles.ThemeOverlay_ESCore_CoreSkills
            TestSection.WRITING -> Styles.ThemeOverlay_ESCore_Writing
        }
        // Wrapping the context and cloning the inflater with it makes the inflated views resolve
        // their attributes from the section's theme overlay.
        val themedContext = ContextThemeWrapper(context, assessmentTheme)
        val binding = ScoreDisplayBaseBinding.inflate(
            fragment.layoutInflater.cloneInContext(themedContext)
        )
        with(binding){
            // The label follows the non-null values of cefrScoreFlow passed through
            // DistinctFlowOp, with the upstream work moved to Dispatchers.Default and exposed as
            // LiveData.
            setLabelLiveData(DistinctFlowOp(fragment.vm.cefrScoreFlow.filterNotNull(), fragment, 17).flowOn(Dispatchers.Default)
                .asLiveData())

            setProgressAnimation(ScoreProgressAnimations.create(
                themedContext,
                parcel.assessmentUIType,
                true,
                parcel.cefrScore,
                ScoreCertificateAction(this)
            ))
            // Only CORE and SPEAKING have a badge; any other section, WRITING included, throws
            // here even though it has a theme above. Each branch also loads the matching large and
            // small Lottie animations.
            setBadge(when(parcel.assessmentUIType) {

                TestSection.CORE -> {
                    DrawableHolder(
                        ContextCompat.getDrawable(root.context, Drawables.ic_englishscore_shield),
                        ScoreResourceIds.score_celebration_large_core,
                        ScoreResourceIds.score_celebration_small_core
                    ).also {
                        lottieLarge.setAnimation(ScoreResourceIds.score_celebration_large_core)
                        lottieSmall.setAnimation(ScoreResourceIds.score_celebration_small_core)
                    }
                }
                TestSection.SPEAKING -> DrawableHolder(
                    ContextCompat.getDrawable(root.context, Drawables.ic_englishscore_shield_speaking),
                    ScoreResourceIds.score_celebration_large_spoken,
                    ScoreResourceIds.score_celebration_small_spoken
                ).also {
                    lottieLarge.setAnimation(ScoreResourceIds.score_celebration_large_spoken)
                    lottieSmall.setAnimation(ScoreResourceIds.score_celebration_small_spoken)
                }
                else -> throw Exception("Assessment skill type is not recognized ${parcel.assessmentUIType}")
            })
            setProgressLiveData(fragment.progressLiveData)
            setScoreViewModel(fragment.vm)
            // Setting lifecycleOwner lets the bound LiveData update the views while the fragment's
            // view lifecycle is active.
            lifecycleOwner = fragment.viewLifecycleOwner
        }
        fragment.binding = binding

        // Both Lottie views start from frame 2; binding and fragment.binding are the same object
        // after the assignment above.
        binding.lottieSmall.setMinFrame(2)
        fragment.binding.lottieLarge.setMinFrame(2)

        (fragment.scoreDisplayBinding.container).addView(fragment.binding.root)
        fragment.scoreDisplayBinding.container.also {
            // Until the container is laid out, or while a layout is pending, its size is not
            // final, so the intro waits for a layout listener; otherwise it starts at once with
            // the parcel's values.
            if(!it.isLaidOut || it.isLayoutRequested)
                it.addOnLayoutChangeListener(
                    ScoreIntroLayoutListener(fragment, scoreArgs)
                )
            else
                fragment.playShieldIntro(
                    parcel.score,
                    parcel.assessmentUIType,
                    parcel.securityMode,
                    parcel.isUnlocked
                )
        }
    }
}
