/*
 * Names of the status and data keys in a response.
 */
package unnamed;

public final class ResponseKeys {
  
  public static String statusKey = "status";
  public static String dataKey = "data";
}
