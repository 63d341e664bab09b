package velrilia

import android.os.Bundle
import android.os.Parcelable
import app.assessment.ThemeAreaViewModel
import com.valviren.features.languagetest.velrilia.VelriLiaHostFragment
import com.valviren.features.sytarel.SecuritySytarelFlowType
import java.io.Serializable

/**
 * Kinds 0 and 2 both return the grandparent fragment, and 1 and 3 wrap it in the area view
 * model's factory (the held SavedStateViewModelFactory's kind 0), so each pair must stay in step.
 * Any other kind builds start arguments: a FLOW_TYPE that is not a SecuritySytarelFlowType fails
 * the cast, and flowType is stored as Parcelable first, then Serializable, otherwise it throws.
 */
class VelriLiaHostSupplier(val fragment: VelriLiaHostFragment, private val kind: Int) : () -> Any?  { override fun invoke(): Any? = when(kind) { 0 -> fragment.requireParentFragment().requireParentFragment(); 1 -> ThemeAreaViewModel.Factory(fragment.requireParentFragment().requireParentFragment()); 2 -> fragment.requireParentFragment().requireParentFragment(); 3 -> ThemeAreaViewModel.Factory(fragment.requireParentFragment().requireParentFragment()); else -> Bundle().apply { putBoolean("isLastSection", fragment.requireArguments().getBoolean("IS_LAST_SECTION")); val sectionType = fragment.requireArguments().get("FLOW_TYPE") as SecuritySytarelFlowType; val parentThemeId = fragment.sharedViewModel.themeId; val parentDialogThemeId = fragment.sharedViewModel.dialogThemeId; when { Parcelable::class.java.isAssignableFrom(SecuritySytarelFlowType::class.java) -> putParcelable("flowType", sectionType as Parcelable); Serializable::class.java.isAssignableFrom(SecuritySytarelFlowType::class.java) -> putSerializable("flowType", sectionType as Serializable); else -> throw UnsupportedOperationException(SecuritySytarelFlowType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."); } ; putInt("themeId", parentThemeId); putInt("dialogThemeId", parentDialogThemeId) } } }
