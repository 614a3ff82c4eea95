/*
 * Callback reporting whether a load succeeded, with its ListItem results.
 */
package unnamed;

import java.util.ArrayList;

public interface LoadCallback
{
	public abstract void onLoaded(boolean isSuccess, ArrayList<ListItem> results);
	
}
