/*
 * Configures the builder with 1200, then floats 0, 10 and 0 at startTime, +300 and +600.
 */
package recording

import z0.B_2
import z0.M_2

class KeyframeSequenceInit(
	val startTime: Int
) : (M_2<Float>) -> Unit {

	override fun invoke(builder: M_2<Float>) {
		
		builder.apply {
			a = 1200


			a(
				startTime,
				0.0F,
			).b = B_2.c
			
			a(
				startTime + 300,
				10.0F
			).b = B_2.c
			
			a(
				startTime + 600,
				0.0F
			)
		}

	}
}
