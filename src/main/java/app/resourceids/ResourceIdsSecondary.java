package app.resourceids;

public final class ResourceIdsSecondary {

  /**
   * Fixed at class initialization from an integer literal rather than an R reference.
   */
  public static final int resourceId;

  static {
    resourceId = 2131689474;
  }
}
