/*
 * Holds one integer resource identifier in a nested holder that cannot be instantiated.
 */
package app.config;

public final class ResourceIds {
  private ResourceIds() {
  }

  public static final class IntResources {
    private IntResources() {
    }

    public static final int VALUE_ID = 2131820582;
  }
}
