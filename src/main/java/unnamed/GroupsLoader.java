/*
 * Loads ticket groups for a language. It creates a service class through reflection, looking it up
 * with ClassLoaderHelper, and invokes one of its methods with resultListener. The callback passed
 * to load is kept in a field, and results are posted to the handler created along with this
 * object, so they arrive on the thread that constructed the loader. parseGroups turns a JSON
 * result into TextSpan items. Failures in load are rethrown unchecked instead of being wrapped.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketing;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroupsLoader
{
    /**
     * new Handler() binds to the constructing thread's Looper, so a GroupsLoader must be created
     * on a thread that has one, such as the main thread.
     */
    Handler handler = new Handler();
    ActivityTicketing activity = null;
    TicketGroupLoader callback = null;

    public GroupsLoader(ActivityTicketing activity)
    {
        this.activity = activity;
    }

    public final void load(Language language, TicketGroupLoader callback)
    {
        try
        {
            // Stored before the service is invoked so the result path can reach it; a second load
            // call replaces the callback of the first.
            this.callback = callback;

            byte seed = encodedBytes[5];
            // All three parameters of decodeString get the same seed, taken from the table.
            String decoded = decodeString(seed, seed, seed);
            // The language's code is passed as the eighth constructor argument.
            int id = language.code;

            Class clsGroupsService = null;
            Constructor constructor = null;
            Object groupsService = null;

            try
            {
                clsGroupsService = ClassLoaderHelper.loadClass("\uFB5C");
                constructor = clsGroupsService.getDeclaredConstructor(new Class[]{
                    Context.class, String.class, int.class, ArrayList.class, ArrayList.class, ArrayList.class, int.class, int.class, boolean.class});

                groupsService = constructor.newInstance(new Object[]{
                    this.activity, decoded, 0, null, null, null, 6, id, true});

            }
            catch (Throwable e)
            {
                // Throws the underlying cause so callers see the service's own failure rather than
                // the reflection wrapper; a lookup failure has no cause and is thrown itself.
                throw e.getCause() != null ? e.getCause() : e;
            }

            Method loadMethod = null;
            try {
                loadMethod = ClassLoaderHelper.loadClass("\uFB5C").getMethod("uff65", ufb5c.AuthCallback.class);
                loadMethod.invoke(groupsService, new Object[]{this.resultListener});
            } catch (Throwable e) {
                throw e.getCause() != null ? e.getCause() : e;
            }
        }
        catch (Throwable t)
        {
            // Rethrown without wrapping, so load needs no throws clause and callers still receive
            // the original exception type.
            throw rethrow(t);
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener, built with this
     * loader, exists before load can be called.
     */
    private ResponseCallback resultListener = new ResponseCallback(this);

    // Delivers the result on the handler's thread.
    static void postResult(GroupsLoader loader, boolean success, ApiModels.ApiResult.ResultCode status, ArrayList list)
    {
        loader.handler.post(new ResultDispatchRunnable(loader, success, status, list));
    }

    /**
     * Builds one TextSpan per element of "Groups" (none when it is absent). The span's start gets "ID" (0 when absent) and
     * its text gets "text" ("" when absent).
     */
    protected static ArrayList<TextSpan> parseGroups(JSONObject result)
    {
        ArrayList<TextSpan> groups = new ArrayList<TextSpan>();
        int numGroups = 0;

        try
        {
            int i = 0;
            JSONArray groupsArray = result.getJSONArray("Groups");
            numGroups = groupsArray.length();

            for (; i < numGroups; ++i)
            {
                JSONObject groupObject = new JSONObject();
                groupObject = groupsArray.getJSONObject(i);
                TextSpan group = new TextSpan();
                group.start = groupObject.optInt("ID");
                group.text = groupObject.optString("text");
                groups.add(group);
            }

            return groups;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return groups;
    }

    /**
     * Builds an array of 4*i+36 bytes. The first byte is 104-2k, and each later byte is the
     * previous one minus the next table entry, reading from index 4-2j onward. new String(bytes,
     * 0) turns each byte into a char with a zero high byte, that is, byte & 0xFF.
     */
    private static String decodeString(int i, int j, int k)
    {
        int l = i * 4 + 36;
        int i1 = 26 * 4 - k * 2;
        int j1 = 3 - j * 2;
        byte abyte0[] = new byte[l];
        int k1 = 0;
        abyte0[k1] = (byte) i1;
        if (++k1 == l)
            return new String(abyte0, 0);
        j1++;
        i1 += -encodedBytes[j1];
        while (true)
        {
            abyte0[k1] = (byte) i1;
            if (++k1 == l)
                break;
            j1++;
            i1 += -encodedBytes[j1];
        }
        return new String(abyte0, 0);
    }

    // Rethrows any Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    private static final byte[] encodedBytes = new byte[]{
        23, 126, -100, 107, -12, 0, 4, 54, 11, 0, -50, -7, -3, 10, -12, 63, -59,
        -10, 11, -1, 8, 51, -65, -3, 11, 56, -68, 14, -13, -4, 13, 6, -2, -14,
        69, -51, -18, 11, -16    };

}
