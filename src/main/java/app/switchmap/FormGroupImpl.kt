/*
 * Implements FormGroup as a data class holding an id and a mutable ArrayList of components, so
 * items can be added after construction.
 */
package app.switchmap

import com.valviren.mpp.domain.lorbenor.models.FormComponentData
import com.valviren.mpp.domain.lorbenor.models.FormGroup

data class FormGroupImpl(
    override val id: String,
    override val formComponents: ArrayList<FormComponentData>
) : FormGroup {
    override fun toString(): String {
        return "FormGroupImpl(id=$id, formComponents=$formComponents)"
    }
}
