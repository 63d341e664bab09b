/*
 * Gives the exam flow container view model access scoped to its host activity and resolves
 * ExamNavigator from its Koin scope; reading any of these before the container is attached throws.
 */
package app.preflight.flows

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.valviren.features.talvenex.testpfccontainer.PFCExamFlowContainer
import navigation.ExamNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * View models kept here belong to the activity, so they outlive this container.
 */
internal val PFCExamFlowContainer.containerViewModelStore: ViewModelStore
        get() = requireActivity().viewModelStore

internal val PFCExamFlowContainer.containerCreationExtras: CreationExtras
        get() = requireActivity().defaultViewModelCreationExtras

@OptIn(KoinInternalApi::class)
internal val PFCExamFlowContainer.examNavigator: ExamNavigator
        get() = getKoinScope().get(ExamNavigator::class)
