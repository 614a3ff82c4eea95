package unnamed;

/**
 * Posted on AppUpdater's handler from DownloadDialog.onStarted when an update listener is set.
 */
final class ProgressRunnable implements Runnable{

	private AppUpdater.DownloadDialog listener;

	ProgressRunnable(AppUpdater.DownloadDialog listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		try{
			AppUpdater.ResultListener resultListener = AppUpdater.updateListener;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
