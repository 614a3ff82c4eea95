package unnamed;

/** Dört kenar boşluğunu tutar.
 *
 */
public final class Padding {
	/**
	 * Plain holder for four edge values; no unit is fixed here.
	 */
	public int left, right, top, bottom;
}
