/*
 * Plain holder for one istefta record, filled column by column from a cursor.
 */
package unnamed;

/** Bir istefta kaydının alanlarını tutar.
 */
public final class IsteftaDetail {
	public int number;
	public int parent;
	public String title;
	public String text;
	public String note;
	public String reference;
	public String source;
	public String footer;
}
