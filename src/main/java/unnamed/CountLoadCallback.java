package unnamed;

import unnamed.ApiModels.ApiResult;

/**
 * Receives a list's element count, or the failure status, when loading ends.
 */
public interface CountLoadCallback extends ApiResult {
	/**
	 * invoked when element-count of a list is loaded
	 * @param succeeded True, if loading operation succeeded
	 * @param status Specifies the reason of failure
	 * @param count number of elements
	 */
	public void onCountLoaded(boolean succeeded, ResultCode status, int count);
	
	public void reset();
}
