package unnamed;

import java.util.ArrayList;

import unnamed.ApiModels.ApiResult;

/**
 * Receives the outcome of a list load: on failure status gives the reason, on success data holds
 * the loaded items.
 */
public interface ListLoadCallback<T> extends ApiResult {
	/**
	 * invoked when list items have been loaded.
	 * @param succeeded True, if loading operation succeeded. Otherwise, False is
	 *                  passed here
	 * @param status Specifies the reason of failure.
	 * @param data List of loaded items
	 */
	public void onListLoaded(boolean succeeded, ResultCode status, ArrayList<T> data);
	
	/**
	 * invoked when this component should be reset.
	 */
	public void reset();
}
