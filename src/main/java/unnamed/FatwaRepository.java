package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityPlayer;
import org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView;

/**
 * Fetva veritabanındaki kayıtları okur; oynatıcı kontrollerinin gösterilip gizlenmesini de oynatıcıya iletir.
 */

public final class FatwaRepository implements VideoControllerView.VisibilityListener {
	
	/**
	 * Stays null when built with the empty constructor; onShow and onHide pass it to
	 * ActivityPlayer as is.
	 */
	private ActivityPlayer player;
	
	public FatwaRepository() {
		
	}
	
	public FatwaRepository(final ActivityPlayer player) {
		this.player = player;
	}
	
	/** İmleçteki kayıtlardan (No, Title) liste öğeleri üretir ve imleci kapatır.
	 * @param cr verinin okunacağı imleç
	 * @param type tipi; TOC dışındaki her değer FATWA olarak atanır
	 * @return kayıt numarası ve başlık içeren nesnelerin dizi listesi
	 */
	public static ArrayList<ListItem> toItemList( Cursor cr, ListItem.ListType type ) {
		ArrayList<ListItem> itemList = new ArrayList<ListItem>();
		ListItem item;
		// On an empty cursor isAfterLast is already true here, so the loop never runs and an empty
		// list is returned.
		cr.moveToFirst();
		while( !cr.isAfterLast() ) {
			item = new ListItem();
			if( cr.isBeforeFirst() ) cr.moveToFirst();
			item.id = cr.getInt(0);
			item.title = cr.getString(1);
			// Any type other than TOC, including null, is stored as FATWA.
			if( type == ListItem.ListType.TOC )
				item.type = ListItem.ListType.TOC;
			else
				item.type = ListItem.ListType.FATWA;

			itemList.add(item);
			cr.moveToNext();
		}
		// The cursor is closed before returning, so callers must not read from it afterwards.
		cr.close();
		return itemList;
	}
	
	/** Aynı üst kayıt altında, verilen numaradan sonraki ilk kaydı verir.
	 * @param activity çağıran aktivite
	 * @param number kayıt numarası
	 * @param parentID parent id
	 * @param language dil
	 * @return bulunan kayıt; yoksa ya da okuma hatasında null
	 */
	public synchronized static FatwaDetail findNext( ActivityFatwaItem activity, int number, int parentID, Language language ) {
		FatwaDetail dt = new FatwaDetail();
		// Only rows with the same Parent and a larger No qualify, and LIMIT 1 keeps a single one.
		String query = "SELECT * FROM Details WHERE Parent = " + parentID + " AND No > " + number + " ORDER BY No LIMIT 1";
		SQLiteDatabase db =
				SearchDatabase.openDatabase(activity, CategoryHelper.getArticleCode(CategoryHelper.Category.FATWA, language), SQLiteDatabase.OPEN_READONLY);
		Cursor cr = SearchDatabase.rawQuery(db, query);
		try 
		{
			// No matching row gives null; a read exception also gives null through the catch
			// below.
			if( cr.getCount() > 0 ) {
				dt = readDetail(cr);
			}
			else {
				dt = null;
			}
		}
		catch(Exception ce ) {
			cr.close();
			db.close();
			return null;
	    }
		cr.close();
		db.close();
		return dt;
	}
	
	/** Numaraya göre kaydı bulur.
	 * @param activity çağıran aktivite
	 * @param number aranan kayıt numarası
	 * @param language dil
	 * @return mediadetail nesnesi; kayıt yoksa boş nesne
	 */
	public synchronized static FatwaDetail findByNumber(ActivityFatwaItem activity, int number, Language language ) {
		// Unlike findNext and findPrevious, a missing number returns this empty FatwaDetail,
		// never null.
		FatwaDetail dt = new FatwaDetail();
		String query = "SELECT * FROM Details WHERE No = " + number;
		SQLiteDatabase db =
				SearchDatabase.openDatabase(activity, CategoryHelper.getArticleCode(CategoryHelper.Category.FATWA, language), SQLiteDatabase.OPEN_READONLY);
		Cursor cr = SearchDatabase.rawQuery(db, query);
		if( cr.getCount() > 0 ) {
			dt = readDetail(cr);
		}
		cr.close();
		db.close();
		return dt;
	}
	
	/** Aynı üst kayıt altında, verilen numaradan önce gelen kaydı verir.
	 * @param activity çağıran aktivite
	 * @param number kayıt numarası
	 * @param parentID parent id
	 * @param language dil
	 * @return bulunan kayıt; yoksa ya da okuma hatasında null
	 */
	public static synchronized FatwaDetail findPrevious( ActivityFatwaItem activity, int number, int parentID, Language language ) {
		FatwaDetail dt = new FatwaDetail();
		// Descending order with LIMIT 1 picks the nearest smaller No under the parent; for Nos 3,
		// 5, 8 and number 8 it returns 5.
		String query = "SELECT * FROM Details WHERE Parent = " + parentID + " AND No < " + number + " ORDER BY No DESC LIMIT 1";
		SQLiteDatabase db =
				SearchDatabase.openDatabase(activity, CategoryHelper.getArticleCode(CategoryHelper.Category.FATWA, language), SQLiteDatabase.OPEN_READONLY);
		Cursor cr = SearchDatabase.rawQuery(db, query);
		try {
			if( cr.getCount() > 0 ) {
				dt = readDetail(cr);
			}
			else {
				dt = null;
			}
		}
		catch( Exception ce ) {
			cr.close();
			db.close();
			return null;
		}
		cr.close();
		db.close();
		return dt;
	}
	
	/** Yardımcı metot, bir fetvaya ait veri cursorundan veriyi okur.
	 * @param cr cursor
	 * @return FatwaDetail türünde veri verir
	 */
	private static FatwaDetail readDetail(Cursor cr) {
		final FatwaDetail dt = new FatwaDetail();
		if( cr.isBeforeFirst() ) {
			cr.moveToFirst();
		}
		// Columns are read by index from a SELECT * row, starting at 1, so the order must match
		// the Details table; Title is a blob decoded through BlobDecoder.
		dt.id = cr.getInt(1);
		dt.year = cr.getInt(2);
		dt.text = BlobDecoder.decode(cr.getBlob(3));
		dt.subtitle = cr.getString(4);
		dt.title = cr.getString(5);
		dt.path = cr.getString(6);
		dt.month = cr.getInt(7);
		dt.day = cr.getInt(8);
		dt.description = cr.getString(9);
		return dt;
	}

  /** Kontroller gösterildiğinde oynatıcıya bildirir.
   */
	@Override
	public final void onShow() {
		ActivityPlayer.adjustSubtitleMargin(player, true);
		ActivityPlayer.setControlsShown(player, true);
	}
	
	/** Kontroller gizlendiğinde oynatıcıya bildirir.
	 */
	@Override
  public final void onHide() {
		ActivityPlayer.adjustSubtitleMargin(player, false);
		ActivityPlayer.setControlsShown(player, false);
  }

	/**
	 * Verilen numaralara ait fetvaları liste öğesi olarak verir.
	 * @param activity call activity
	 * @param numbers comma separated numbers
	 * @param language language
	 * @return list items found; empty list if none
	 */
	public static ArrayList findByNumbers(Activity activity, String numbers, Language language) {
		SQLiteDatabase db =
				SearchDatabase.openDatabase(activity, CategoryHelper.getArticleCode(CategoryHelper.Category.FATWA, language), SQLiteDatabase.OPEN_READONLY);
		// numbers goes verbatim into the IN list and must be comma separated integers, for example
		// "4,17,23".
		String query = "SELECT No,Title FROM Details Where No IN ("+numbers+")";
		Cursor cs = SearchDatabase.rawQuery(db, query);
		ArrayList items = new ArrayList<>();
		// With no rows the empty list created above is returned.
		if(cs.getCount() > 0) {
      items = toItemList(cs, ListItem.ListType.FATWA);
		}

		db.close();
		cs.close();
		return items;
	}
}
