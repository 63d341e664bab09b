/*
 * Flow adapter that does no work until it is collected. Collecting wraps the downstream collector
 * in a new DetectionCollector and collects the source into that wrapper. The int kind chooses how
 * the two extra objects are cast and which tag the wrapper gets, so one class covers
 * download-session pairs, audio and image analysis events, and several face-rule configurations.
 * Each collect builds a fresh wrapper, so the same instance can be collected more than once.
 */
package app.chunk;

import app.currency.CombinedFlow;

import app.exam.content.MediaType2;

import app.exam.model.AssetItem;

import app.face.result.AudioAnalysisEvent;
import app.face.result.ImageAnalysisEvent;

import app.feature.auth.ActiveRulesFlowMapper;

import app.feature.booking.RuleFlowFactory;

import app.sytarel.flow.ActiveRulesFlowProvider;

import app.sytarel.violation.ActiveRulesSource;

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration$FaceExistsInFrameConfig;
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration$FaceIsFullyVisibleConfig;
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration$FaceToCameraRatioConfig;
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration$LookingAwayConfig;
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration$MultipleFacesConfig;

import app.suspension.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    /**
     * Kinds 0 to 8 each get their own branch and pass the same number as the tag. Any other value
     * falls to the default branch, which always uses tag 10; for example, kind 9 and kind 42 both
     * give tag 10.
     */
    public final int kind;
    public final Flow source;
    /**
     * first and second are stored untyped and cast per kind inside collect. Objects of the wrong
     * type for the chosen kind only fail at collect time, with a ClassCastException.
     */
    public final Object first;
    public final Object second;

    /**
     * The kind comes last here, unlike the field order.
     */
    public MappedFlow(Flow flow, Object obj, Object obj2, int i) {
        this.kind = i;
        this.source = flow;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Every branch returns the suspension marker unchanged when the source suspends, so the
        // caller is resumed later. It returns Unit when the source finished without suspending.
        switch (this.kind) {
            case 0:
                // Kind 0 pairs a DownloadSession with the DownloadTask that the wrapper uses.
                DetectionCollector detectionCollector = new DetectionCollector(flowCollector, (DownloadSession) this.first, (DownloadTask) this.second, 0);
                Object collect = this.source.collect(detectionCollector, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                // Kinds 1, 2 and 8 pair a rules source or mapper with an audio or image analysis
                // event.
                DetectionCollector detectionCollector2 = new DetectionCollector(flowCollector, (ActiveRulesFlowMapper) this.first, (AudioAnalysisEvent) this.second, 1);
                Object collect2 = this.source.collect(detectionCollector2, continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                DetectionCollector detectionCollector3 = new DetectionCollector(flowCollector, (ActiveRulesSource) this.first, (ImageAnalysisEvent) this.second, 2);
                Object collect3 = this.source.collect(detectionCollector3, continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            case 3:
                // Kinds 3 to 7 each pair one face-rule configuration with a RuleFlowFactory. Only
                // the configuration type and the tag differ between them.
                DetectionCollector detectionCollector4 = new DetectionCollector(flowCollector, (SecurityFeatureConfiguration$LookingAwayConfig) this.first, (RuleFlowFactory) this.second, 3);
                Object collect4 = this.source.collect(detectionCollector4, continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
            case 4:
                DetectionCollector detectionCollector5 = new DetectionCollector(flowCollector, (SecurityFeatureConfiguration$FaceToCameraRatioConfig) this.first, (RuleFlowFactory) this.second, 4);
                Object collect5 = this.source.collect(detectionCollector5, continuation);
                return collect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect5 : Unit.INSTANCE;
            case 5:
                DetectionCollector detectionCollector6 = new DetectionCollector(flowCollector, (SecurityFeatureConfiguration$MultipleFacesConfig) this.first, (RuleFlowFactory) this.second, 5);
                Object collect6 = this.source.collect(detectionCollector6, continuation);
                return collect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect6 : Unit.INSTANCE;
            case 6:
                DetectionCollector detectionCollector7 = new DetectionCollector(flowCollector, (SecurityFeatureConfiguration$FaceExistsInFrameConfig) this.first, (RuleFlowFactory) this.second, 6);
                Object collect7 = this.source.collect(detectionCollector7, continuation);
                return collect7 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect7 : Unit.INSTANCE;
            case 7:
                DetectionCollector detectionCollector8 = new DetectionCollector(flowCollector, (SecurityFeatureConfiguration$FaceIsFullyVisibleConfig) this.first, (RuleFlowFactory) this.second, 7);
                Object collect8 = this.source.collect(detectionCollector8, continuation);
                return collect8 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect8 : Unit.INSTANCE;
            case 8:
                DetectionCollector detectionCollector9 = new DetectionCollector(flowCollector, (ActiveRulesFlowProvider) this.first, (ImageAnalysisEvent) this.second, 8);
                Object collect9 = this.source.collect(detectionCollector9, continuation);
                return collect9 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect9 : Unit.INSTANCE;
            // The default branch also needs the source to be a CombinedFlow. A default-kind
            // instance built over any other Flow fails when it is collected.
            default:
                DetectionCollector detectionCollector10 = new DetectionCollector(flowCollector, (MediaType2) this.first, (AssetItem) this.second, 10);
                Object collect10 = ((CombinedFlow) ((CombinedFlow) this.source)).collect(detectionCollector10, continuation);
                return collect10 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect10 : Unit.INSTANCE;
        }
    }
}
