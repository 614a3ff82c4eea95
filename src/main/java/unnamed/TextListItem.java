package unnamed;

/** Basit bir metin satırını diğer listelerle aynı yapıda göstermek için kullanılan öğe.
 *
 */

public final class TextListItem implements ListRow {

	/** ID.
	 *
	 */
  public int id;

  /** Kayıt numarası (No). */
  public int no;

  /** Üst kayıt mı (IsParent = 1). */
  public boolean isParent;

  /** Position. */
  public int position;

  /** Title. */
  public String title;

  /** Summary. */
  public String summary;

  /** Selected.
   *
   */
  public boolean selected;

  /** Kayıt numarasını verir.
   * @return ID
   */
  @Override
  public final int getNo() { return this.id; }

  /** Başlığı verir.
   * @return Title
   */
  @Override
  public final String getTitle() { return this.title; }

  /** Satır tipini verir.
   * @return TEXT_ITEM sırası
   */
  @Override
  public final int getFlag() { return RecommendationAdapter.RowType.TEXT_ITEM.ordinal(); }

  /** Tip önemsiz olduğundan DONT_CARE verir.
   * @return Type
   */
  @Override
  public final ListItem.ListType getType() { return ListItem.ListType.DONT_CARE; }
}
