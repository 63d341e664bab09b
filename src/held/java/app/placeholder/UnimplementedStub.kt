/*
 * Stands in as an AudioLoader whose fetch always throws, while includedLayouts returns whatever
 * LayoutsHolder.get() yields.
 */
package app.placeholder

import di.KoinComponent
import app.source.AudioLoader
import app.upload.DispatchFunction
import engine.MonitorStarter
import layout.IncludedLayouts
import org.slf4j.helpers.LayoutsHolder

class UnimplementedStub : KoinComponent, AudioLoader {
  override fun fetch(dispatchFunction: DispatchFunction, monitorStarter: MonitorStarter): Any? {
    // The message carries the runtime simple class name.
    throw IllegalStateException("Missing implementation for ${this::class.simpleName}")
  }

  override fun includedLayouts(): IncludedLayouts<Any> = LayoutsHolder.get()
}
