/*
 * Exposes a function object that maps ExamParams to its nullable code.
 */
package app.brand

import model.ExamParams

object BrandCodeSelector : (ExamParams) -> String? {
  override fun invoke(brand: ExamParams) = brand.code
}
