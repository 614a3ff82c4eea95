package unnamed;

import android.app.ProgressDialog;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

/**
 * Download callback for the media summary screen. It shows a progress dialog while loading, and on
 * a response it closes the dialogs and reports the outcome for requestTag.
 */
public final class SummaryResponseHandler implements ContentDownloader.DownloadCallback {
  
  /**
   * Copies of layout view ids, set once in the static block.
   */
  public static final int additional;
  public static final int btnTopBorder;
  public static final int buttons;
  public static final int message;
  public static final int parnet;
  public static final int title;
  public static final int title_container;
  
  private String requestTag;
  private Article.MediaType mediaType;
  private ActivityMediaSummary summary;
  private ProgressDialog progressDialog;

  static {
    additional = R.id.additional;
    btnTopBorder = R.id.btnTopBorder;
    buttons = R.id.buttons;
    message = R.id.message;
    parnet = R.id.parnet;
    title = R.id.title;
    title_container = R.id.title_container;
  }

  
  public SummaryResponseHandler(final ActivityMediaSummary activity, final String tag, final Article.MediaType mediaType) {

    summary = activity;
    requestTag = tag;
    this.mediaType = mediaType;
    progressDialog = null;
  }

  /**
   * Leaves every field unset, so summary stays null for onStart and onComplete.
   */
  public SummaryResponseHandler() {}

  
  public @Override final void onStart() {
    
    String loading = ActivityMediaSummary.getActivity(summary).getResources().getString(R.string.GettingData);
    String please_wait = ActivityMediaSummary.getActivity(summary).getResources().getString(R.string.loading);
    // The dialog is kept so onComplete can dismiss it. If onStart never ran, it stays null and
    // that dismissal is skipped.
    progressDialog = ActivityMediaSummary.createProgressDialog(summary, loading, please_wait);
    progressDialog.show();
  }

  public @Override final void onComplete(final boolean isSuccessful, final ApiModels.ApiResult.ResultCode resultCode, final boolean showLoading) {

    // A failed request is handled as an unsuccessful one: both dialogs close and false is reported.
    if(isSuccessful == false) {
      onComplete(true, ApiModels.ApiResult.ResultCode.unSuccess, showLoading);
      return;
    }
    
    switch (resultCode) {

    // NOT_EXIST, unSuccess and the default case all do the same thing: close both dialogs and
    // report false.
    case NOT_EXIST:

      if(ActivityMediaSummary.getCurrentDialog(summary) != null) {
        ActivityMediaSummary.getCurrentDialog(summary).dismiss();
      }

      if(progressDialog != null) {
        progressDialog.dismiss();
      }

      ActivityMediaSummary.notifyDownloadResult(summary, requestTag, mediaType, false);
      break;

    case unSuccess:

      if(ActivityMediaSummary.getCurrentDialog(summary) != null) {
        ActivityMediaSummary.getCurrentDialog(summary).dismiss();
      }

      if(progressDialog != null) {
        progressDialog.dismiss();
      }

      ActivityMediaSummary.notifyDownloadResult(summary, requestTag, mediaType, false);
      break;

    case success:

      // A success with showLoading false (nothing was extracted) is handled as an unsuccessful
      // one. Only a success with showLoading true reports true.
      if(showLoading == false) {
        onComplete(true, ApiModels.ApiResult.ResultCode.unSuccess, showLoading);
        return;
      }

      if(ActivityMediaSummary.getCurrentDialog(summary) != null) {
        ActivityMediaSummary.getCurrentDialog(summary).dismiss();
      }

      if(progressDialog != null) {
        progressDialog.dismiss();
      }

      ActivityMediaSummary.notifyDownloadResult(summary, requestTag, mediaType, true);
      break;
      
    default:

      if(ActivityMediaSummary.getCurrentDialog(summary) != null) {
        ActivityMediaSummary.getCurrentDialog(summary).dismiss();
      }

      if(progressDialog != null) {
        progressDialog.dismiss();
      }

      ActivityMediaSummary.notifyDownloadResult(summary, requestTag, mediaType, false);
      break;
    }
  }
}
