/*
 * Lets the user write a feedback message and sends it through an e-mail app they choose. The
 * floating button and the menu's send action both lead to sendFeedbackEmail. That method builds a
 * mailto SENDTO intent whose body is made from the trimmed message, app info, and device info only
 * when the checkbox is ticked. The intent is started through a chooser only if some activity
 * resolves it; otherwise nothing is started.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.beldetia.sql_reference.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

/**
 * Lets the user compose a feedback message and send it by e-mail.
 */
public final class FeedbackFragment extends BaseFragment {

    private CheckBox includeDeviceInfo;

    private EditText messageInput;

    private FloatingActionButton sendButton;

    public FeedbackFragment() { }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);

        includeDeviceInfo = view.findViewById(R.id.include_device_info);
        messageInput = view.findViewById(R.id.feedback_message_input);
        sendButton = view.findViewById(R.id.fab);

        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the click is wired here, because the views already exist once onCreateView has run.
        sendButton.setOnClickListener(view -> onSendClicked(view));
    }

    private void onSendClicked(View view) {
        sendFeedbackEmail();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater mi) {
        mi.inflate(R.menu.menu_feedback, menu);

        super.onCreateOptionsMenu(menu, mi);
    }

    /**
     * Consumes only the send action. Any other item is passed on to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_send:
                sendFeedbackEmail();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void sendFeedbackEmail() {
        // ACTION_SENDTO with a bare mailto: Uri restricts handlers to e-mail apps. The recipient,
        // subject and body travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO);

        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@support.example" });
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.pref_send_feedback));
        intent.putExtra(Intent.EXTRA_TEXT, buildEmailBody());

        // The number of matching activities is only logged. It does not change what happens next.
        List<ResolveInfo> appsList = getContext()
                .getPackageManager()
                .queryIntentActivities(intent, 0);
        if(appsList.size() > 0) {
            Log.e("Available Apps", String.valueOf(appsList.size()));
        } else {
            Log.e("Available Apps", "NONE");
        }

        // Verify that the intent will resolve to an activity
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            // The chooser title comes from a string resource. When no activity resolves, the
            // method returns without starting anything.
            startActivity(Intent.createChooser(intent, getString(R.string.dialog_choose_email_client)));
        }
    }

    /**
     * Nests two format strings: AppInfo.describe fills dialog_feedback_app_info, and that result
     * fills dialog_feedback_include_app_info. App info is added to every message, whether or not
     * the checkbox is ticked.
     */
    private String buildAppInfo() {
        String info = String.format(getString(R.string.dialog_feedback_app_info), AppInfo.describe(getContext()));

        return String.format(getString(R.string.dialog_feedback_include_app_info), info);
    }

    /**
     * Both the manufacturer/model line and the SDK line are always built. They are returned only
     * when the checkbox is ticked; otherwise the device part of the body is the empty string.
     */
    private String buildDeviceInfo() {
        String info = String.format(
                getString(R.string.dialog_feedback_device_info),
                Build.MANUFACTURER, Build.MODEL
        );
        String sdkInfo = String.format(
                getString(R.string.dialog_feedback_include_device_info),
                Build.VERSION.SDK_INT
        );

        return includeDeviceInfo.isChecked() ? String.format(getString(R.string.dialog_feedback_include_device), info, sdkInfo) : "";
    }

    /**
     * email_body takes three arguments in order: the trimmed message, the app info block, and the
     * device info block, which may be empty.
     */
    private String buildEmailBody() {
        String message = messageInput.getText().toString().trim();

        return String.format(
                getString(R.string.email_body),
                message, buildAppInfo(), buildDeviceInfo()
        );
    }
}
