/*
 * Shows one support ticket's message thread, and lets the user create a new ticket or reply to an
 * existing one. onCreate reads the parentID, groupID, is_new_ticket and user_question extras,
 * renews the registration with the stored token, and, unless a new ticket is being created, loads
 * the thread through TicketingLoader into loadCallback. The helper objects in the fields are built
 * with this activity before onCreate runs, and the public static methods expose its private views,
 * flags and actions to outside code. A login result with request code 2356 saves the returned
 * token and loads the thread again.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.AppSettings;
import unnamed.MessageAdapter;
import unnamed.Language;
import unnamed.TicketingLoader;
import unnamed.LoginDialog;
import unnamed.ReplyRequest;
import unnamed.TicketGroupLoader;
import unnamed.TicketingDetailClickListener;
import unnamed.MessageTextWatcher;
import unnamed.TicketSubmitHandler;
import unnamed.TicketItem;
import unnamed.TicketSubmitCallback;
import unnamed.TicketItemsLoadCallback;
import unnamed.LoginCallback;
import unnamed.TicketingDetailActions;
import unnamed.TicketingDetailCancelListener;
import unnamed.UpdateTextRequest;
import unnamed.ufb5c;
import unnamed.ClassLoaderHelper;
import unnamed.TextResponseHandler;
import unnamed.NameValuePair;

public class ActivityTicketingDetail extends Activity {
    
	/**
	 * Set to this in onCreate and used as the Context by every static helper, so those helpers
	 * must not run before onCreate.
	 */
	private ActivityTicketingDetail self;
	private ListView  itemsList;
    private TicketItem ticket;
    private Button    sendButton;
    private EditText  messageText;
    private MessageAdapter adapter;
    
    public int parentId;
    private int groupId;
    private final String TAG = "ActivityTicketingDetail";
    /**
     * When true, onCreate loads no thread; clearNewTicket sets it back to false.
     */
    private boolean isNewTicket = false;
    /**
     * Copied into ticket.question; it can be null, because getStringExtra returns null when the
     * extra is absent.
     */
    private String userQuestion = "";
    
	
	// لیست تیکت هایی که در زیر تیکت جاری قرار دارند
	public  ArrayList<TicketItem> messages = new ArrayList<TicketItem>();
	
	
	private int  lastReplyId = 0;
    private int retryCount = 0;
	
    // =======================================================================
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ticketing_details);
        
        itemsList   = (ListView) findViewById(R.id.layout_ticketing_details_lv_items);
        sendButton  = (Button)   findViewById(R.id.layout_ticketing_details_btn_send);
        messageText = (EditText) findViewById(R.id.layout_ticketing_details_edt_messageText);
        
        Intent intent = getIntent();
        // A missing extra falls back to getDefaultId(), which is 0, and that 0 is then passed to
        // the loader as the parent.
        this.parentId       = intent.getIntExtra("parentID", getDefaultId());
        this.groupId        = intent.getIntExtra("groupID", getDefaultCount());
        this.isNewTicket    = intent.getBooleanExtra("is_new_ticket", false);
        this.userQuestion   = intent.getStringExtra("user_question");
        
        self = this;		
        
        ticket = new TicketItem();
        ticket.question = userQuestion;

        // Runs again in onResume, so the registration is renewed each time the screen comes back
        // to the front.
        TicketGroupLoader.updateRegistration(self, AppSettings.getToken(self));
        
        
    	if (!isNewTicket) {
    		// Offset 0 and count 0 are the same arguments used again after a successful login.
    		new TicketingLoader(self).loadTickets(AppSettings.getLanguage(self), parentId, 0, 0, loadCallback);
    	}
    			
    	
    	sendButton.setOnClickListener(sendListener);
    	messageText.addTextChangedListener(textWatcher);
    }
    
    protected void onResume() {
        super.onResume();
        TicketGroupLoader.updateRegistration(self, AppSettings.getToken(self));
    };
    
    
    
    public static int getDefaultId() {
		return 0;
	}

	public static int getDefaultCount() {
		return 0;
	}

	public static ActivityTicketingDetail getSelf(ActivityTicketingDetail activity) {
		return activity.self;
	}

	public static EditText getMessageText(ActivityTicketingDetail activity) {
		return activity.messageText;
	}

	public static Button getSendButton(ActivityTicketingDetail activity) {
		return activity.sendButton;
	}

	public static int getGroupId(ActivityTicketingDetail activity) {
		return activity.groupId;
	}

	public static void clearNewTicket(ActivityTicketingDetail activity) {
		activity.isNewTicket = false;
	}

	public static boolean isNewTicket(ActivityTicketingDetail activity) {
		return activity.isNewTicket;
	}

	// =================================================================================// 
	private TicketItemsLoadCallback loadCallback = new TicketItemsLoadCallback(this);

	public static void refreshMessages(ActivityTicketingDetail activity) {
		
    	// A new adapter replaces the old one on each refresh, rather than the old adapter being
    	// notified.
    	activity.adapter = new MessageAdapter(activity.self, activity.messages);
    	activity.itemsList.setAdapter(activity.adapter);
    	activity.adapter.notifyDataSetChanged();
    	// Scrolls to the last message; for example, 5 messages select index 4, and an empty list
    	// passes -1.
    	activity.itemsList.setSelection(activity.messages.size() - 1);
    	
	}

	/**
	 * The paging form of the initial load, with the same callback, so later pages arrive in the
	 * same place.
	 */
	public final void loadTickets(int parentId, int offset, int count) {
		new TicketingLoader(self).loadTickets(AppSettings.getLanguage(self), parentId, offset, count, loadCallback);
	}
    
    // =================================================================================// 
	private TicketingDetailClickListener sendListener = new TicketingDetailClickListener(this);
    private MessageTextWatcher textWatcher = new MessageTextWatcher(this);
    
    public void onBackClicked(View v) {
        finish();
    }
    
    public void onSearchCliked(View v) {
        Intent intent = new Intent(this, ActivitySearch.class);
        startActivity(intent);
    }
    
    
    // =================================================================================// 
    private TicketSubmitHandler ticketCallback = new TicketSubmitHandler(this);

    private TicketSubmitCallback replyCallback = new TicketSubmitCallback(this);
    
    
    // =================================================================================// 
    public static void showNotLoggedIn(ActivityTicketingDetail activity) {

    	// The message goes into the field and also into messageView, because the view may not
    	// exist yet when the dialog is built.
    	LoginDialog loginDialog = new LoginDialog(activity, new TicketingDetailActions(activity));
		String message = activity.self.getResources().getString(R.string.YOUARENOTLOGEDIN);
		loginDialog.message = message;
		if (loginDialog.messageView != null) {
			loginDialog.messageView.setText(message);
		}
		loginDialog.setTitle(activity.self.getResources().getString(R.string.DearUser));
		loginDialog.show();
	}
    
	public static ProgressDialog showProgress(ActivityTicketingDetail activity, String title, String message) {
		
		
		// The back key can cancel this dialog, which notifies TicketingDetailCancelListener. A touch
		// outside cannot, because of the next lines.
		ProgressDialog dlg = ProgressDialog.show(
			activity.self, title, message, false, true, new TicketingDetailCancelListener(activity));

		dlg.setIcon(R.drawable.ic_launcher);
		dlg.setCanceledOnTouchOutside(false);
		
		// Returned so that the caller can dismiss it when the request finishes.
		return dlg;
	}
	
	// =============================================================================// 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
        // صفحه‌ای که برای ورود به سیستم فراخوانی شده است.
    	if (requestCode == 2356) {
    		// A null intent means the login screen gave no result; that branch closes the screen
    		// and shows LoginFailed.
    		if (data != null) {
    			String token = data.getStringExtra("token");
    			
    			// A token must be longer than 2 characters; a null or shorter token falls through,
    			// so the screen stays open and nothing is reloaded.
    			if (token != null && token.length() > 2) {
    				AppSettings.saveToken(this, token);
    				// Try again to load tickets
    		    	new TicketingLoader(self).loadTickets(AppSettings.getLanguage(self), parentId, 0, 0, loadCallback);
    				return;
        		}
    			
    		} else {

    		    // The toast is shown after finish(), using self as its context.
    		    finish();
    			Toast.makeText(self, 
    								self.getResources().getString(R.string.LoginFailed), 
    								Toast.LENGTH_SHORT).show();
    		}
		}
	}
    // =============================================================================//
    public static void sendNewTicket(final ActivityTicketingDetail activity, final String text, final int groupNo) {
        // Sends a new ticket: the parameters are upd_groupNo, upd_text and upd_immediate "0", the
        // results go to ticketCallback, and the string built from encodedData[5] is passed to the
        // reflected constructor together with 7 and the language code.
        try {
            ActivityTicketingDetail context = activity.self;
            Language language = AppSettings.getLanguage(activity.self);
            UpdateTextRequest request = new UpdateTextRequest(context);
            request.callback = activity.ticketCallback;
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new NameValuePair("upd_groupNo", Integer.toString(groupNo), NameValuePair.ParamType.String));
            params.add(new NameValuePair("upd_text", text, NameValuePair.ParamType.String));
            params.add(new NameValuePair("upd_immediate", "0", NameValuePair.ParamType.String));
            byte key = UpdateTextRequest.encodedData[5];
            String decoded = UpdateTextRequest.decodeString(key, key, key);
            // ufb5c is loaded by name and driven through reflection
            Object service;
            try {
                Object[] args = {request.activity, decoded, 0, null, null, params, 7, language.code, true};
                service = ClassLoaderHelper.loadClass("\ufb5c")
                        .getDeclaredConstructor(Context.class, String.class, int.class, ArrayList.class,
                                ArrayList.class, ArrayList.class, int.class, int.class, boolean.class)
                        .newInstance(args);
            } catch (Throwable e) {
                // Reflection wraps a failure in InvocationTargetException, and getCause unwraps it
                // so the real exception reaches the outer catch.
                throw e.getCause();
            }
            TextResponseHandler responseHandler = request.responseHandler;
            try {
                ClassLoaderHelper.loadClass("\ufb5c").getMethod("uff65", ufb5c.AuthCallback.class)
                        .invoke(service, responseHandler);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable e) {
            // Every failure leaves through sneakyThrow unchanged, including checked exceptions;
            // the throw statement is never reached.
            throw sneakyThrow(e);
        }
    }
    // =============================================================================//
    public static void sendReply(final ActivityTicketingDetail activity, final String text, final int parentNo) {
        // Sends a reply. It mirrors sendNewTicket, but sends upd_parentNo with no upd_immediate,
        // passes 8 instead of 7, uses replyCallback, and passes the request's loginCallback to
        // uff65.
        try {
            ActivityTicketingDetail context = activity.self;
            Language language = AppSettings.getLanguage(activity.self);
            ReplyRequest request = new ReplyRequest(context);
            request.callback = activity.replyCallback;
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new NameValuePair("upd_parentNo", Integer.toString(parentNo), NameValuePair.ParamType.String));
            params.add(new NameValuePair("upd_text", text, NameValuePair.ParamType.String));
            byte key = ReplyRequest.encodedData[5];
            String decoded = ReplyRequest.decodeString(key, key, key);
            // ufb5c is loaded by name and driven through reflection
            Object service;
            try {
                Object[] args = {request.activity, decoded, 0, null, null, params, 8, language.code, true};
                service = ClassLoaderHelper.loadClass("\ufb5c")
                        .getDeclaredConstructor(Context.class, String.class, int.class, ArrayList.class,
                                ArrayList.class, ArrayList.class, int.class, int.class, boolean.class)
                        .newInstance(args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            LoginCallback loginCallback = request.loginCallback;
            try {
                ClassLoaderHelper.loadClass("\ufb5c").getMethod("uff65", ufb5c.AuthCallback.class)
                        .invoke(service, loginCallback);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at run time, so the cast cannot fail and the original throwable
        // is thrown as it is.
        throw (T) thrown;
    }
}
