/*
 * Mutable holder of a name and a raw HashMap of extras, which stays null until assigned.
 */
package app.analytics3;

import java.util.HashMap;

public final class Payload {
  public String name;
  public HashMap extras;

  public Payload(String name) {
    this.name = name;
  }

  public Payload() {
  }


}
