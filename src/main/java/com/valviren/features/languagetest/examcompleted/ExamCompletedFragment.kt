/*
 * Hosts the exam-completed Compose screen inside a fragment. onCreateView inflates a layout that
 * holds a ComposeView and sets its content to ExamCompletedScreen with the view model. That view
 * model comes from a factory built with the Koin instance from the process-wide global context, so
 * Koin must be started before the view model is first read.
 */
package com.valviren.features.languagetest.examcompleted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.databinding2.ExamCompletedComposeBinding as FragmentExamCompletedBinding
import org.koin.core.component.KoinComponent as DiComponent
import examcompleted.ExamCompletedScreen
import app.languagetest.compose.ExamCompletedViewModel
import examend.ExamEndFragmentArgs
import org.koin.core.context.GlobalContext
import app.screenview.FragmentScreenViewHost
import app.ui.components.handleBackPress

internal class ExamCompletedFragment : FragmentScreenViewHost(), DiComponent {

    private lateinit var binding: FragmentExamCompletedBinding

    /**
     * Resolves Koin from the global context rather than from a scoped container.
     */
    override fun getKoin() = GlobalContext.get()

    override val screenName = "ExamCompleted"

    override val className = "ExamCompletedFragment"

    /**
     * Built once on first access, under a lock; viewModels asks for it only when it must create
     * the view model.
     */
    private val lazyDelegate: ExamCompletedViewModel.Factory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ExamCompletedViewModel.Factory(getKoin())
    }

    private val viewModelDelegate: ExamEndFragmentArgs by navArgs()

    private val resultViewModel: ExamCompletedViewModel by viewModels { lazyDelegate }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        handleBackPress(this)
        binding = FragmentExamCompletedBinding.inflate(inflater, container, false)
        binding.composeView.apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed with the
            // view and built again when the view is recreated.
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ExamCompletedScreen(this@ExamCompletedFragment.resultViewModel) }
        }
        return binding.root
    }
}
