/*
 * Listener classes that connect the activities list, main screen and gallery to dialogs,
 * downloads, popups and paging, plus nested constant groups of resource ids that ActionPopup
 * reads. The outer class answers a confirm dialog. Cancelling shows a failure toast and reloads
 * the list; confirming starts the activities download and installs an ActivitiesLoadCallback as
 * AppUpdater's update listener. That callback saves the new data version and reloads the list on
 * success, or shows a toast and finishes the activity on failure. The other nested listeners
 * forward popup item ids to ActivityMain, record gallery page changes and act on reported
 * versions.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityActivitiesList;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityGallery;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityNewsDetail;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class ActivitiesListListener implements ConfirmDialog.ConfirmDialogListener
{
    /**
     * Set only by the one-argument constructor; every handler in the outer class and in
     * ActivitiesLoadCallback reads it.
     */
    public ActivityActivitiesList activity;
	public ActivitiesListListener(ActivityActivitiesList activity)
	{
	    this.activity = activity;
	}

	public ActivitiesListListener() {}
	
	@Override
	public final void onCancel()
	{
	    Toast.makeText(ActivityActivitiesList.getActivity(activity), R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
	    ActivityActivitiesList.loadListFor(activity);
	}
		
	@Override
	public final void onAction()
	{
	    // The download is keyed by the ACTIVITIES category and the activity's saved language.
	    AppUpdater.startDownload(ActivityActivitiesList.getActivity(activity), CategoryHelper.Category.ACTIVITIES, AppSettings.getLanguage(ActivityActivitiesList.getActivity(activity)));
	    // updateListener is a static slot on AppUpdater, so this replaces any listener installed
	    // before.
	    AppUpdater.updateListener = new ActivitiesLoadCallback(this);
	}
	
	public final static class ActivitiesLoadCallback implements AppUpdater.ResultListener
    {
	    private ActivitiesListListener owner;
        public ActivitiesLoadCallback(ActivitiesListListener owner)
        {
            this.owner = owner;
        }

        public ActivitiesLoadCallback() {}
        
        @Override
        public final void onResult(boolean isSuccess)
        {
            if (isSuccess)
            {
                // The language is read once and used for both the version lookup and the saved
                // language code.
                Language language = AppSettings.getLanguage(ActivityActivitiesList.getActivity(owner.activity));
                // Stays empty if the version lookup throws, and that empty string is then saved.
                String v = "";
                try
                {
                    v = SearchDatabase.getDatabaseVersion(ActivityActivitiesList.getActivity(owner.activity), CategoryHelper.Category.ACTIVITIES, language).value;
                }
                catch (DatabaseException e)
                {
                    e.printStackTrace();
                }

                AppSettings.saveActivities(ActivityActivitiesList.getActivity(owner.activity), v, language.code);
                AppSettings.setActivitiesRefreshed (ActivityActivitiesList.getActivity(owner.activity), false);
                
                // The list is reloaded before any notification target is started, so it is already
                // refreshed beneath the screen that opens.
                ActivityActivitiesList.loadListFor(owner.activity);
                
                // Opened from a notification: entity "65" opens news detail and "24" media
                // summary, both passing newsId as news_id. Any other entity stays on the list.
                if (owner.activity.isNotification)
                {
                    Intent intent = new Intent();
                    
                    if (owner.activity.entity.equals ("65") )
                    {
                        intent.setClass(ActivityActivitiesList.getActivity(owner.activity), ActivityNewsDetail.class);
                        // Integer.parseInt throws NumberFormatException if newsId is not a decimal
                        // integer.
                        intent.putExtra ("news_id", Integer.parseInt(owner.activity.newsId));
                    }
                    else if (owner.activity.entity.equals ("24") )
                    {
                        intent.setClass(ActivityActivitiesList.getActivity(owner.activity), ActivityMediaSummary.class);
                        intent.putExtra ("news_id", Integer.parseInt(owner.activity.newsId));
                    }
                    
                    // No class is set for other entities, so getComponent is null and nothing is
                    // started.
                    if (intent.getComponent() != null)
                    {
                        owner.activity.startActivity(intent);
                    }
                }
            }
            else
            {
                Toast.makeText(ActivityActivitiesList.getActivity(owner.activity), R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();

                // On failure the list activity is closed right after the toast.
                owner.activity.finish();
            }
        }

        /**
         * Drawable resource ids re-exported as constants on this callback class.
         */
        public static final int qact_action_item_btn = R.drawable.qact_action_item_btn;
        public static final int qact_action_item_selected = R.drawable.qact_action_item_selected;
        public static final int qact_arrow_up = R.drawable.qact_arrow_up;
        public static final int qact_arrow_up_alkam = R.drawable.qact_arrow_up_alkam;
        public static final int qact_icon = R.drawable.qact_icon;
        public static final int qact_menu_cancel = R.drawable.qact_menu_cancel;
        public static final int qact_menu_down_arrow = R.drawable.qact_menu_down_arrow;
        public static final int qact_menu_eraser = R.drawable.qact_menu_eraser;
        public static final int qact_menu_info = R.drawable.qact_menu_info;
        public static final int qact_menu_ok = R.drawable.qact_menu_ok;
        public static final int qact_menu_search = R.drawable.qact_menu_search;
        public static final int qact_menu_up_arrow = R.drawable.qact_menu_up_arrow;
        public static final int qact_popup = R.drawable.qact_popup;
        public static final int qact_popup_ahkam = R.drawable.qact_popup_ahkam;
        public static final int splitter1 = R.drawable.splitter1;
    }
	
	public final static class PopupItemListener implements ActionPopup.ActionListener
	{ 
	    private ActivityMain main;
	    public PopupItemListener(ActivityMain main)
	    {
	        this.main = main;
	    }

	    public PopupItemListener() {}
	    
	    @Override
	    public final void onItemClick(int position, int itemId)
	    {
	        // The position is ignored; only the item id reaches ActivityMain.
	        main.onPopupItemSelected(itemId);
	    }
	    
	    /**
	     * Layout ids that ActionPopup inflates: popup containers by orientation, rows by
	     * orientation, and the horizontal separator.
	     */
	    public static final int qact_action_item_horizontal = R.layout.qact_action_item_horizontal;
	    public static final int qact_action_item_vertical = R.layout.qact_action_item_vertical;
	    public static final int qact_horiz_separator = R.layout.qact_horiz_separator;
	    public static final int qact_main = R.layout.qact_main;
	    public static final int qact_popup_horizontal = R.layout.qact_popup_horizontal;
	    public static final int qact_popup_vertical = R.layout.qact_popup_vertical;
	}
	
	/**
	 * Of the page callbacks only onPageSelected acts: it records position as the gallery's current page.
	 */
	public final static class PageChangeListener implements ViewPager.OnPageChangeListener
	{
	    private ActivityGallery gallery;
	    public PageChangeListener(ActivityGallery gallery)
	    {
	        this.gallery = gallery;
	    }

	    public PageChangeListener() {}
	    
		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
		}
		
		@Override
		public final void onPageScrollStateChanged(int state)
		{
		}
	
		@Override
		public final void onPageSelected(int position)
		{
			ActivityGallery.setCurrentPage(gallery, position);			
		}
	    
	    /**
	     * View ids that ActionPopup looks up; show also picks its arrow by comparing against
	     * qact_arrow_up.
	     */
	    public static final int qact_arrow_down = R.id.qact_arrow_down;
	    public static final int qact_arrow_up = R.id.qact_arrow_up;
	    public static final int qact_btn1 = R.id.qact_btn1;
	    public static final int qact_btn2 = R.id.qact_btn2;
	    public static final int qact_btn3 = R.id.qact_btn3;
	    public static final int qact_iv_icon = R.id.qact_iv_icon;
	    public static final int qact_scroller = R.id.qact_scroller;
	    public static final int qact_tracks = R.id.qact_tracks;
	    public static final int qact_tv_title = R.id.qact_tv_title;
	    
		
	}
	
	/**
	 * Handles a version report for ActivityMain. It may run ActivityMainUpdateTask, always stores
	 * the reported values, and posts start or data-update tasks when the current values compare
	 * above the saved ones.
	 */
	public final static class DataUpdateListener implements AppUpdater.VersionCallback
	{
	    public ActivityMain main;
	    public DataUpdateListener(ActivityMain activity)
	    {
	        main = activity;
	    }

	    public DataUpdateListener() {}
	    
	    @Override
	    public final void onVersion (float size, String v, String url)
	    {   
	        // The size argument is checked against AppUpdater's limit, and only above it is it
	        // stored and ActivityMainUpdateTask run. runOnUiThread runs the task at once when
	        // already on the UI thread and otherwise posts it.
	        if (AppUpdater.isAboveLimit (ActivityMain.getContext(main), size) )
	        {
	            AppSettings.setLatestAppVersion(ActivityMain.getContext(main), size);

	            main.runOnUiThread(new ActivityMainUpdateTask(this));
	        }

	        // Stored on every call, whether or not the limit was passed.
	        AppSettings.setLatestVersion(ActivityMain.getContext(main), v);
	        AppSettings.setLatestActivitiesVersion (ActivityMain.getContext(main), url);
	        
	        // A compareTo result above zero means the current version orders after the saved one;
	        // the start task is then posted to ActivityMain's handler.
	        if (AppSettings.getCurrentVersion(ActivityMain.getContext(main)).compareTo(AppSettings.getSavedVersion(ActivityMain.getContext(main))) > 0)
	        {
	            ActivityMain.getHandler(main).post(new ActivityMainStartTask(this));
	        }
	        
	        // Checked independently of the app version, so one report can post both tasks.
	        if (AppSettings.getCurrentDataVersion(ActivityMain.getContext(main)).compareTo(AppSettings.getSavedDataVersion(ActivityMain.getContext(main))) > 0)
	        {
	            ActivityMain.getHandler(main).post ((new DelayedMainUpdateRunnable(this)));
	        }
	    }
	    
	    /**
	     * Animation style ids that ActionPopup.show chooses from: PopUpMenu when the popup sits
	     * above the anchor, PopDownMenu below, each with a left, center, right or reflect variant.
	     */
	    public static final int qact_Animations = R.style.qact_Animations;
	    public static final int qact_Animations_qact_PopDownMenu = R.style.qact_Animations_qact_PopDownMenu;
	    public static final int qact_Animations_qact_PopDownMenu_qact_Center = R.style.qact_Animations_qact_PopDownMenu_qact_Center;
	    public static final int qact_Animations_qact_PopDownMenu_qact_Left = R.style.qact_Animations_qact_PopDownMenu_qact_Left;
	    public static final int qact_Animations_qact_PopDownMenu_qact_Reflect = R.style.qact_Animations_qact_PopDownMenu_qact_Reflect;
	    public static final int qact_Animations_qact_PopDownMenu_qact_Right = R.style.qact_Animations_qact_PopDownMenu_qact_Right;
	    public static final int qact_Animations_qact_PopUpMenu = R.style.qact_Animations_qact_PopUpMenu;
	    public static final int qact_Animations_qact_PopUpMenu_qact_Center = R.style.qact_Animations_qact_PopUpMenu_qact_Center;
	    public static final int qact_Animations_qact_PopUpMenu_qact_Left = R.style.qact_Animations_qact_PopUpMenu_qact_Left;
	    public static final int qact_Animations_qact_PopUpMenu_qact_Reflect = R.style.qact_Animations_qact_PopUpMenu_qact_Reflect;
	    public static final int qact_Animations_qact_PopUpMenu_qact_Right = R.style.qact_Animations_qact_PopUpMenu_qact_Right;
		
	}
}
