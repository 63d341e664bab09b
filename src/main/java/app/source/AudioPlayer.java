package app.source;

import app.machine.Worker;

/**
 * The proctoring workers' interface: started with the engine, stopped with a reason.
 */
public interface AudioPlayer extends Worker {
  static String keyOf(AudioPlayer worker) {
    return Worker.Companion.tagOf(worker);
  }

  void stop(String reason);

  void start();
}
