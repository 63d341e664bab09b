/*
 * Action that carries one ExamParams brand as a ReadFromStoreAction.
 */
package app.brand.ui

import app.model.ExamParams

internal data class ShowBrands(val brand: ExamParams) : ReadFromStoreAction
