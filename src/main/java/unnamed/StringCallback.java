package unnamed;

/** Bir işlemin sonucunu String olarak bildirmek için kullanılır.
 *
 */
public interface StringCallback {

  /**
   * @param message message
   */
  void onResult(String message);
}
