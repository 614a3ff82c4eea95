/*
 * Requests a page of ticket items under a parent from a remote service and hands the outcome to
 * the caller's TicketItemsLoadCallback. loadTickets builds the request parameters, decodes the
 * endpoint string from RESPONSE_KEY_BYTES, creates the service through reflection and registers a
 * TicketsCallback. That callback parses replies with parseTicketItems and posts results through
 * handler. The callback field is shared with those posted runnables, and handler belongs to the
 * constructing thread, so results arrive there.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TicketingLoader
{
  private static final byte[] RESPONSE_KEY_BYTES = {
          90, -44, 93, 24, -12, 0, 4, 54, 11, 0, -50, -7, -3, 10, -12, 63, -59, -10, 11, -1, 
          8, 51, -65, -3, 11, 56, -68, 14, -13, -4, 13, 6, -2, -14, 69, -51, -18, 11, -16};
 
  /**
   * new Handler() binds to the constructing thread's Looper, so the loader must be built on a
   * thread that has one.
   */
  Handler handler = new Handler();
  ActivityTicketingDetail detailActivity = null;
  /**
   * Read by TicketsCallback and the runnables it posts; null means no caller is listening.
   */
  TicketItemsLoadCallback callback = null;
  private TicketsCallback resultCallback;

  public TicketingLoader(ActivityTicketingDetail activity)
  {
    this.resultCallback = new TicketsCallback(this);
    this.detailActivity = activity;
  }

  /**
   * parentNo, lastNo and pageCount are sent as upd_parentNo, upd_ticketsItem_lastNo and
   * upd_pageCount. Storing the callback replaces any earlier one, so a call still in flight
   * reports to the new callback.
   */
  public final void loadTickets(Language language, int parentNo, int lastNo, int pageCount, TicketItemsLoadCallback callback)
  {
    try
    {
      this.callback = callback;
      ArrayList params = new ArrayList();
      params.add(new NameValuePair("upd_parentNo", Integer.toString(parentNo), NameValuePair.ParamType.String));
      params.add(new NameValuePair("upd_ticketsItem_lastNo", Integer.toString(lastNo), NameValuePair.ParamType.String));
      params.add(new NameValuePair("upd_pageCount", Integer.toString(pageCount), NameValuePair.ParamType.String));
      // The same table byte serves as all three decodeString inputs.
      byte seed = RESPONSE_KEY_BYTES[5];
      String url = decodeString(seed, seed, seed);
      int languageCode = language.code;
      // The service is created and given its callback through reflection.
      Object service;
      try
      {
        Object[] args = { this.detailActivity, url, 0, null, null, params, 10, languageCode, true };
        service = ClassLoaderHelper.loadClass("\ufb5c")
                .getDeclaredConstructor(Context.class, String.class, int.class, ArrayList.class,
                ArrayList.class, ArrayList.class, int.class, int.class, boolean.class).newInstance(args);
      }
      catch (Throwable e)
      {
        // Reflection wraps a constructor failure in InvocationTargetException; rethrowing the
        // cause surfaces the service's own exception.
        throw e.getCause();
      }
      try
      {
        Object[] args = { this.resultCallback };
        // Registering resultCallback is the only link from the service's replies back to this
        // loader.
        ClassLoaderHelper.loadClass("\ufb5c").getMethod("uff65", ufb5c.AuthCallback.class).invoke(service, args);
        return;
      }
      catch (Throwable e)
      {
        throw e.getCause();
      }
    }
    catch (Throwable e)
    {
      // sneakyThrow lets checked exceptions leave this method although it declares none.
      throw sneakyThrow(e);
    }
  }

  protected static ArrayList<TicketItem> parseTicketItems(JSONObject data)
  {
    ArrayList items = new ArrayList();
    try
    {
      // A missing TicketItems array throws JSONException, which is caught below and yields an
      // empty list; a bad element midway yields only the items parsed before it.
      JSONArray array = data.getJSONArray("TicketItems");
      for (int i=0; i < array.length(); i++)
      {
         new JSONObject();
         JSONObject object = array.getJSONObject(i);
        TicketItem item = new TicketItem();
        // The opt getters fall back to 0 or an empty string for missing keys, so an item with no
        // id gets id 0.
        item.id = object.optInt("id");
        item.text = object.optString("text");
        item.date = TicketItem.parseDate(object.optString("creationDate"));
        item.type = UserType.fromCode(object.optInt("type"));
        item.responder = object.optString("responder");
        items.add(item);
      }
      return items;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return items;
  }

  /**
   * Builds a string of paramInt2 * 4 + 36 bytes. The first byte is paramInt1 * 3 + 104, and each
   * following byte is the previous value minus RESPONSE_KEY_BYTES[m], with m starting at paramInt3
   * * 2 + 4.
   */
  private static String decodeString(int paramInt1, int paramInt2, int paramInt3)
  {
    int i = 0;
    byte[] arrayOfByte1 = RESPONSE_KEY_BYTES;
    int j = paramInt2 * 4 + 36;
    int k = paramInt1 * 3 + 104;
    int m = paramInt3 * 2 + 4;
    byte[] arrayOfByte2 = new byte[j];
    int n = j - 1;
    while (true)
    {
      arrayOfByte2[i] = (byte)k;
      if (i == n)
        return new String(arrayOfByte2, 0);
      int i1 = arrayOfByte1[m];
      i++;
      // k may leave the byte range, but the cast above keeps only its low eight bits, so values
      // wrap.
      k += -i1;
      m++;
    }
  }

  /**
   * T is inferred as RuntimeException at the call site and the cast is erased at runtime, so the
   * original Throwable is thrown unchanged. The RuntimeException return type lets callers write
   * throw sneakyThrow(e).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
