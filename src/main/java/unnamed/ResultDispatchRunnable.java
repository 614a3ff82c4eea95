package unnamed;

import java.util.ArrayList;

/**
 * Carries one GroupsLoader result to the loader's callback. The callback is read when run
 * executes, so one cleared in the meantime drops the result.
 */
final class ResultDispatchRunnable implements Runnable {
    private final boolean success;
    private final ArrayList items;

    private final ApiModels.ApiResult.ResultCode resultCode;

    private GroupsLoader loader;

    ResultDispatchRunnable(GroupsLoader loader, boolean success,
                           ApiModels.ApiResult.ResultCode resultCode, ArrayList items) {
        this.loader = loader;
        this.success = success;
        this.resultCode = resultCode;
        this.items = items;
    }

    @Override
    public void run() {
        if (loader.callback != null)
            loader.callback.onListLoaded(success, resultCode, items);
    }
}
