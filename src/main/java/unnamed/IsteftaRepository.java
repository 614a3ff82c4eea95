package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityIsteftaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityPlayer;
import org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView;

/** İstefta veritabanındaki kayıtları okur; oynatıcıdan gelen olayı da karşılar.
 *
 */
public final class IsteftaRepository implements VideoControllerView.ShareListener {

  /**
   * Used only by onShare; null when built with the empty constructor.
   */
  private ActivityPlayer player;

  public IsteftaRepository() {}

  public IsteftaRepository(final ActivityPlayer player) {
    this.player = player;
  }

  /**
	 * Verilen numaralara ait isteftaları liste öğesi olarak verir.
	 * @param activity call activity
	 * @param numbers comma separated numbers
	 * @param language language
	 * @return list items found; empty list if none
	 */
	public static ArrayList findByNumbers(Activity activity, String numbers, Language language) {
		SQLiteDatabase db =
				SearchDatabase.openDatabase(activity, CategoryHelper.getArticleCode(CategoryHelper.Category.ISTEFTA, language), SQLiteDatabase.OPEN_READONLY);
		// numbers goes verbatim into the IN list as comma separated integers, for example
		// "4,17,23".
		String query = "SELECT No,Title,Question FROM Details Where No IN ("+numbers+")";
		Cursor cs = SearchDatabase.rawQuery(db, query);
		// With no rows this empty list is returned, as FatwaRepository.findByNumbers does; the
		// callers add it to their lists as is.
		ArrayList items = new ArrayList();
		if(cs.getCount() > 0) {
      items = toItemList(cs, ListItem.ListType.ISTEFTA);
		}

		db.close();
		cs.close();
		return items;
	}

  /** Verilen numaradan sonraki ilk kaydı verir.
   * @param activity çağıran aktivite
   * @param number kayıt numarası
   * @param language dil
   * @return bulunan kayıt; yoksa ya da okuma hatasında null
   */
  public static IsteftaDetail findNext(final ActivityIsteftaItem activity, final int number, final Language language ) {
    IsteftaDetail dt = new IsteftaDetail();
    // No Parent filter here, unlike the fatwa lookups: any row with a larger No qualifies, and
    // LIMIT 1 keeps one.
    String query = "SELECT * FROM Details WHERE No > " + number + " ORDER BY No LIMIT 1";
    SQLiteDatabase db =
        SearchDatabase.openDatabase(activity, CategoryHelper.getArticleCode(CategoryHelper.Category.ISTEFTA, language), SQLiteDatabase.OPEN_READONLY);
    Cursor cr = SearchDatabase.rawQuery(db, query);
    try
    {
      if( cr.getCount() > 0 ) {
        dt = readDetail(cr);
      }
      else {
        dt = null;
      }
    }
    catch(Exception ce ) {
      db.close();
      cr.close();
      return null;
    }
    db.close();
    cr.close();
    return dt;
  }

  /** Verilen numaradan önce gelen kaydı verir.
   * @param activity çağıran aktivite
   * @param number kayıt numarası
   * @param language dil
   * @return bulunan kayıt; yoksa ya da okuma hatasında null
   */
  public static IsteftaDetail findPrevious(final ActivityIsteftaItem activity, final int number, final Language language) {
    IsteftaDetail dt = new IsteftaDetail();
    // Nearest smaller No across the whole table; for Nos 3, 5, 8 and number 8 it returns 5.
    String query = "SELECT * FROM Details WHERE No < " + number + " ORDER BY No DESC LIMIT 1";
    SQLiteDatabase db = SearchDatabase.openDatabase(activity,
        CategoryHelper.getArticleCode(CategoryHelper.Category.ISTEFTA, language),
        SQLiteDatabase.OPEN_READONLY);
    Cursor cr = SearchDatabase.rawQuery(db, query);
    try
    {
      if( cr.getCount() > 0 ) {
        dt = readDetail(cr);
      }
      else {
        dt = null;
      }
    }
    catch(Exception ce ) {
      db.close();
      cr.close();
      return null;
    }
    db.close();
    cr.close();
    return dt;
  }

	/** Verilen bir cursor'dan list item üretmeye yarayan yardımcı kod; imleci kapatır.
	 *
	 * @param cr cursor
	 * @param type Type
	 * @return list items
	 */
	public static ArrayList<ListItem> toItemList( Cursor cr, ListItem.ListType type ) {
		ArrayList<ListItem> itemList = new ArrayList<ListItem>();
		ListItem item;
		cr.moveToFirst();
		while( !cr.isAfterLast() ) {
			item = new ListItem();
			if( cr.isBeforeFirst() ) cr.moveToFirst();

			// Entries ve istefta bu metodu ortak kullanıyor.
			item.id = cr.getInt(0);
			item.title = cr.getString(1);
      // Any type other than ENTRIE, including null, is stored as ISTEFTA.
      if( type == ListItem.ListType.ENTRIE )
        item.type = ListItem.ListType.ENTRIE;
      else
        item.type = ListItem.ListType.ISTEFTA;

      // Başlık boşsa metnin başından, 200. karakterden sonraki ilk boşluğa kadar bir özet kullanılır.
      if( item.type == ListItem.ListType.ISTEFTA && item.title.length() == 0 ) {
        // Requires the cursor to carry the text in column 2; a null title throws at length()
        // above.
        String text = cr.getString( 2 );
        String textContent = "";

        // Example: a 350-character text with its first space from index 200 at 207 gives
        // substring(0, 207) plus "..."; no space after 200 gives -1, so the cut falls at 200; a
        // 150-character text is used whole.
        int endIndex = text.length() > 200 ? text.indexOf( ' ', 200 ) : text.length();
        if( endIndex < 0 ) endIndex = 200;
        textContent = text.substring( 0, endIndex );
        item.title = textContent + "...";
      }

			itemList.add(item);
			cr.moveToNext();
		}
		cr.close();
		return itemList;
	}

  /** Oynatmayı duraklatır ve paylaşım işlemini başlatır.
  */
  @Override
  public final void onShare() {

    // Playback is paused before sharing starts.
    ActivityPlayer.getMediaPlayer(player).pause();

    ActivityPlayer.shareMedia(player, player,ActivityPlayer.getMediaTitle(player),
        ActivityPlayer.getSummary(player));

  }

  /** Yardımcı metot, bir isteftaya ait veri cursorundan veriyi okur.
   * @param cr cursor
   * @return IsteftaDetail türünde veri verir
   */
  public static IsteftaDetail readDetail(final Cursor cr) {
    final IsteftaDetail dt = new IsteftaDetail();
    if( cr.isBeforeFirst() ) {
      cr.moveToFirst();
    }
    // Unlike the fatwa reader, columns start at 0 and map in table order; note and text are blobs
    // decoded with BlobDecoder.
    dt.number = cr.getInt(0);
    dt.parent = cr.getInt(1);
    dt.reference = cr.getString(2);
    dt.source = cr.getString(3);
    dt.note = BlobDecoder.decode(cr.getBlob(4));
    dt.footer = cr.getString(5);
    dt.text = BlobDecoder.decode(cr.getBlob(6));
    dt.title = cr.getString(7);
    cr.getString(8);
    return dt;
  }
}
