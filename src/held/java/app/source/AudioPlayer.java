package app.source;

public interface AudioPlayer {
  public static final EffectKeys Companion = EffectKeys.instance;

  /**
   * Set the source before start().
   */
  void setSource(String uri);

  void start();
}
