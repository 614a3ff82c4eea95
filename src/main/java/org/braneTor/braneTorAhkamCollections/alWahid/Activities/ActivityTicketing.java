/*
 * This ticketing screen has two levels: with no parentID extra it loads ticket groups, otherwise
 * the tickets under that parent. Loaders, dialogs and listeners receive this activity and work
 * through the static accessors and helpers, such as updateAdapter, loadTicketsFrom, showProgress
 * and confirmDelete, because the fields and instance methods are private. isTopLevel records which
 * level is shown and decides what reload fetches. Without a stored token a login dialog appears
 * instead. A token returned under request code 2356 is stored and the current level is reloaded.
 * Deleting a ticket first asks for confirmation, then sends a request built through reflection.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.AppSettings;
import unnamed.GroupsLoader;
import unnamed.Language;
import unnamed.ConfirmDialog;
import unnamed.LocalizedText;
import unnamed.LoginDialog;
import unnamed.NewTicketClickListener;
import unnamed.NameValuePair;
import unnamed.TextSpan;
import unnamed.TicketAdapter;
import unnamed.TicketGroupLoader;
import unnamed.TicketSummary;
import unnamed.TicketItemClickListener;
import unnamed.TicketLoader;
import unnamed.TicketLongClickListener;
import unnamed.TicketRequest;
import unnamed.TicketStorage;
import unnamed.TicketTitleAdapter;
import unnamed.TicketingCancelListener;
import unnamed.TicketingFinisher;
import unnamed.TicketingRefresher;
import unnamed.ufb5c;
import unnamed.ClassLoaderHelper;

public class ActivityTicketing extends Activity {

    /**
     * This decides which adapter updateAdapter installs. GROUP shows the tickets list through
     * TicketAdapter; LIST shows ticketGroups through TicketTitleAdapter.
     */
    public enum DisplayMode{
        GROUP,
        LIST
    }

    private ListView ticketsList;
    private Button addButton;
    private ActivityTicketing activity;
    private String tag="ActivityTicketing";
    /**
     * Both lists start empty, not null. The loaders fill them through the static getters, and
     * updateAdapter hands these same list objects to the adapters.
     */
    private ArrayList<TextSpan> tickets =new ArrayList<>();
    private ArrayList<TicketSummary> ticketGroups =new ArrayList<>();
    /**
     * This is the id of the parent whose tickets are shown. 0, which is also the default when the
     * extra is missing, selects the group level.
     */
    private int parentId =0;
    /**
     * This is true while groups are shown; reload uses it to choose between fetching groups and
     * refetching parentId's tickets.
     */
    private boolean isTopLevel=true;
    /**
     * It is set to true on every resume and cleared when a login result delivers a token.
     */
    private boolean awaitingLogin=false;
    private NewTicketClickListener addClickListener = new NewTicketClickListener(this);
    private TicketItemClickListener itemClickListener=new TicketItemClickListener(this);
    private TicketLongClickListener itemLongClickListener=new TicketLongClickListener(this);

    public static ActivityTicketing getActivity(ActivityTicketing instance) {
        return instance.activity;
    }
    public static Button getAddButton(ActivityTicketing instance) {
        return instance.addButton;
    }
    public static ArrayList<TextSpan> getTickets(ActivityTicketing instance){
        return instance.tickets;
    }
    public static ArrayList<TicketSummary> getTicketGroups(ActivityTicketing instance){
        return instance.ticketGroups;
    }
    public static int getParentId(ActivityTicketing instance){
        return instance.parentId;
    }
    public static boolean isTopLevel(ActivityTicketing instance){
        return instance.isTopLevel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ticketing);

        ticketsList=(ListView) findViewById(R.id.layout_ticketing_lv_tickets_title);
        addButton=(Button) findViewById(R.id.layout_ticketing_btn_addNewticket);

        parentId=getIntent().getIntExtra("parentID", 0);
        activity=this;
        // The user counts as logged in only when the stored token is not the empty string.
        boolean loggedIn= !AppSettings.getToken(activity).equals("") && AppSettings.getToken(activity)!=null;
        // The else binds to the outer if, so the login dialog appears only when the user is logged
        // out. A logged-in user gets the groups when parentId is 0 and that parent's tickets
        // otherwise.
        if(loggedIn)
            if (parentId ==0) {
                // The add button is hidden at the group level and stays visible when a parent's
                // tickets are shown.
                addButton.setVisibility(View.GONE);
                TicketGroupLoader.updateRegistration(activity, AppSettings.getToken(activity));
                isTopLevel = true;
                new GroupsLoader(activity).load(AppSettings.getLanguage(activity), new TicketGroupLoader(this));
            }
            else {
                isTopLevel = false;
                new TicketLoader(activity).load(AppSettings.getLanguage(activity), parentId,new TicketStorage(this));
            }
        else {
            showNotLoggedInDialog();
        }

        ticketsList.setOnItemClickListener(itemClickListener);

        // The long-click listener is attached only when onCreate opened a parent's tickets; a
        // later switch through loadTicketsFrom does not attach it.
        if(!isTopLevel)
            ticketsList.setOnItemLongClickListener(itemLongClickListener);

        addButton.setOnClickListener(addClickListener);
    }

    /**
     * Each call installs a new adapter over the current list, so it belongs on the UI thread after
     * a loader has filled that list.
     */
    public static void updateAdapter(ActivityTicketing instance, DisplayMode mode){
        switch (mode){
            case GROUP:
                instance.ticketsList.setAdapter(new TicketAdapter(instance.activity, instance.tickets));
                break;
            case LIST:
                instance.ticketsList.setAdapter(new TicketTitleAdapter(instance.activity, instance.ticketGroups));
                break;
            default:
                break;
        }
    }
    public static void loadTicketsFrom(ActivityTicketing instance,int id){
        instance.loadTickets(id);
    }

    /**
     * The level flag is set before the request starts, so a reload that comes before the data
     * arrives still fetches tickets rather than groups.
     */
    private void loadTickets(int groupId) {
        isTopLevel=false;
        new TicketLoader(activity).load(AppSettings.getLanguage(activity), groupId,new TicketStorage(this));
    }
    /**
     * This also marks the top level first, so reload keeps choosing groups while the request is
     * running.
     */
    private void loadGroups() {
        isTopLevel=true;
        new GroupsLoader(activity).load(AppSettings.getLanguage(activity), new TicketGroupLoader(this));
    }

    public static void promptLogin(ActivityTicketing instance){
        instance.showNotLoggedInDialog();
    }

    private void showNotLoggedInDialog() {
        LoginDialog dialog=new LoginDialog(this,new TicketingFinisher(this));
        dialog.setMessage(R.string.YOUARENOTLOGEDIN);
        dialog.setTitle(R.string.DearUser);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2356 carries the login result. A token longer than two characters is stored and the
        // current level is reloaded. A null data intent closes the screen with a login-failed
        // toast, while a missing or short token leaves the screen as it is.
        if(requestCode== 2356) {
            if(data!=null) {
                String token = data.getStringExtra("token");
                if (token != null && token.length() > 2) {
                    AppSettings.setToken(activity, token);
                    awaitingLogin = false;
                    reload();
                }
            }
            else{
                finish();
                Toast.makeText(activity, activity.getResources().getString(R.string.LoginFailed),Toast.LENGTH_SHORT).show();
            }
        }
        // Code 2357 always reloads the tickets of parentId, whatever the result code is.
        if(requestCode== 2357){
            isTopLevel=false;
            reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TicketGroupLoader.updateRegistration(activity, AppSettings.getToken(activity));
        // After every resume the flag is true, including the first one that follows onCreate.
        if(!awaitingLogin) {
            awaitingLogin = true;
        }
    }

    private void reload() {
        // At the top level, groups are reloaded only while tickets is empty; once it holds items,
        // reload does nothing.
        if(isTopLevel) {
            if (tickets == null || tickets.size() == 0) {
                loadGroups();
            }
        }
        else {
            loadTickets(parentId);
        }
    }

    public static ProgressDialog showProgress(ActivityTicketing instance, String title, String text){
        // The dialog can be cancelled with back, which notifies TicketingCancelListener, but not
        // by a touch outside it. The caller gets the dialog back and is responsible for dismissing
        // it.
        ProgressDialog dialog=ProgressDialog.show(instance.activity, title, text, false, true,
                new TicketingCancelListener(instance));
        dialog.setIcon(R.drawable.ic_launcher);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void onBackClicked(View view) {
        finish();
    }

    public static void confirmDelete(ActivityTicketing instance, int pos){
        // Confirming hands the list position, together with this activity, to TicketingRefresher.
        ConfirmDialog dialog=new ConfirmDialog(instance.activity, new TicketingRefresher(instance, pos));
        dialog.setMessage(R.string.AreYouSure);
        dialog.setTitle(R.string.DearUser);
        dialog.show();
    }

    /**
     * Asks the server to delete ticketId. Reflection failures are unwrapped to their cause and rethrown
     * unchecked.
     */
    public static void deleteTicket(ActivityTicketing instance, int ticketId, Language language){
        // Every throwable raised inside, checked or not, reaches the outer catch and leaves
        // unchanged through rethrow, so callers do not have to declare it.
        try {
            TicketRequest request=new TicketRequest(instance.activity);
            request.callback=new LocalizedText(instance);

            ArrayList<NameValuePair> params=new ArrayList<>();
            // The ticket id is sent as the string parameter upd_ticketNo.
            params.add(new NameValuePair("upd_ticketNo",Integer.toString(ticketId), NameValuePair.ParamType.String));
            ActivityTicketing requestActivity = request.activity;
            byte key = TicketRequest.encodedBytes[5];
            // A string is rebuilt from TicketRequest's byte table and becomes the constructor's
            // second argument.
            String decodedString = TicketRequest.decode(key, key, TicketRequest.encodedBytes[19]);
            int languageCode = language.code;
            // the connection object and its send method are reached through reflection
            Object connection;
            try {
                // args follows the constructor's parameter order: the context, the rebuilt string,
                // 0, then three lists where only the third holds params, then 11, the language
                // code and true. args[3] and args[4] stay null, and the int and boolean values are
                // autoboxed.
                Object[] args = new Object[9];
                args[8] = true;
                args[7] = languageCode;
                args[6] = 11;
                args[5] = params;
                args[4] = null;
                args[3] = null;
                args[2] = 0;
                args[1] = decodedString;
                args[0] = requestActivity;
                connection = ClassLoaderHelper.loadClass("\ufb5c")
                        .getDeclaredConstructor(Context.class, String.class, int.class, ArrayList.class,
                                ArrayList.class, ArrayList.class, int.class, int.class, boolean.class).newInstance(args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // The request's listener is passed to a method looked up by name on the same class and
            // invoked on the object just constructed. The constructor step has to succeed first,
            // because connection is used here.
            ufb5c.AuthCallback listener = request.listener;
            try {
                Object[] args = {listener};
                ClassLoaderHelper.loadClass("\ufb5c").getMethod("uff65", ufb5c.AuthCallback.class).invoke(connection, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
 }
