package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.beldetia.sql_reference.R;
import com.beldetia.sql_reference.ui.main.PageViewActivity;
import com.beldetia.sql_reference.ui.training.TrainingActivity;
import com.beldetia.sql_reference.ui.widget.ObservableWebView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * Displays an article or an example card page in a WebView.
 */
public final class PageFragment extends BaseFragment {

    /**
     * Bundle key for the page path. Its value is later passed unchanged to WebView.loadUrl.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String ARG_PATH = "arg_path";

    /**
     * Saved-state key for the scroll position, stored as a float fraction rather than in pixels.
     */
    private static final String STATE_SCROLL = "state_scroll";

    private String path;

    private ObservableWebView webView;

    private ProgressBar progressBar;

    private FloatingActionButton actionButton;

    public PageFragment() { }

    public static PageFragment newInstance(String path) {
        PageFragment fragment = new PageFragment();

        Bundle arguments = new Bundle();
        arguments.putString(ARG_PATH, path);

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments are an error. path itself may still end up null.
        if (getArguments() != null) {
            path = getArguments().getString(ARG_PATH);
        } else {
            throw new NullPointerException("The page link must not be null!");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);

        actionButton = view.findViewById(R.id.fab);
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.progressBar);

        return view;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // Gives the floating button to the ObservableWebView. restoreScroll later makes it
        // visible.
        webView.setActionButton(actionButton);

        // Handle back navigation across WebView's history
        webView.setOnKeyListener((v, keyCode, event) -> handleBackKey(v, keyCode, event));

        // An anonymous subclass, so it can reach progressBar, actionButton and this call's
        // savedInstanceState. That Bundle is captured, so every page that finishes loading in this
        // WebView, not only the first, schedules a scroll restore when state was saved.
        webView.setWebViewClient(new LinkInterceptWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Hidden when the first page finishes, and it stays gone for later navigations.
                progressBar.setVisibility(View.GONE);

                // Restore the previous scroll position, if there is a saved state.
                if (savedInstanceState != null) {
                    // Delay the scrolling to let the page contents render.
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            restoreScroll(savedInstanceState);
                        }
                    }, 300);
                }
            }

            /**
             * Restore the WebView scroll position in proportion
             * to how much it was scrolled in the previous view.
             * @param savedInstanceState the fragment's state
             */
            private void restoreScroll(Bundle savedInstanceState) {
                // Example: a saved fraction of 0.5, top 0 and content height 2000 give a target of
                // round(0 + 0.5 * 2000) = 1000. A missing key reads as 0, which scrolls to the
                // top.
                float scrollFraction = savedInstanceState.getFloat(STATE_SCROLL);
                float top = webView.getTop();
                float summary = webView.getContentHeight() - top;
                webView.scrollTo(0, Math.round(top + scrollFraction * summary));

                // The floating button is shown here only after a restore. Without saved state this
                // method never runs.
                actionButton.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrl(String url) {
                // Both custom branches parse the query with UrlQueryParser and use only the first
                // value of each parameter.
                if (url.startsWith("example:///")) {
                    String topic = null;
                    // If decoding throws or a parameter is missing, the defaults stay (topic null,
                    // index 0) and the training screen still opens.
                    int codeIndex = 0;
                    try {
                        Map<String, List<String>> params = UrlQueryParser.parseQuery(url);
                        if (params.containsKey("name")) {
                            topic = params.get("name").get(0);
                        }
                        if (params.containsKey("example_num")) {
                            // The first example_num value is parsed as a decimal integer and sent
                            // as the code index.
                            codeIndex = Integer.valueOf(params.get("example_num").get(0));
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(getContext(), TrainingActivity.class);
                    // REORDER_TO_FRONT brings an existing TrainingActivity in the task to the
                    // front instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("arg_topic", topic);
                    intent.putExtra("arg_code_index", codeIndex);
                    startActivity(intent);
                } else if (url.startsWith("file:///")) {
                    String title = null;
                    try {
                        Map<String, List<String>> params = UrlQueryParser.parseQuery(url);
                        // A link without a name leaves the title null.
                        if (params.containsKey("name")) {
                            title = params.get("name").get(0);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(getContext(), PageViewActivity.class);
                    intent.putExtra("arg_path", url);
                    intent.putExtra("arg_title", title);
                    startActivity(intent);
                } else {
                    // The tab's toolbar uses the primary colour, and its close button shows the
                    // left-arrow icon instead of the default.
                    CustomTabsIntent.Builder builder =
                            new CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

                    Drawable backIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_action_arrow_left);
                    // Below API 21, the result of DrawableCompat.wrap is mutated so that drawing
                    // changes stay on this instance.
                    if (Build.VERSION.SDK_INT < 21) {
                        backIcon = DrawableCompat.wrap(backIcon).mutate();
                    }

                    // The close button icon must be passed as a bitmap
                    Bitmap bitmap = Bitmap.createBitmap(backIcon.getIntrinsicWidth(),
                            backIcon.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
                    // The bitmap has the icon's intrinsic size, so setBounds covers the whole
                    // canvas and the icon is drawn unscaled.
                    Canvas canvas = new Canvas(bitmap);
                    backIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    backIcon.draw(canvas);

                    builder.setCloseButtonIcon(bitmap);
                    CustomTabsIntent customTabsIntent = builder.addDefaultShareMenuItem().build();
                    CustomTabHelper.openCustomTab(getActivity(), customTabsIntent, Uri.parse(url), new BrowserFallback());
                }

                // The return value is left to LinkInterceptWebViewClient for every kind of link,
                // after the branch above has started its activity or tab.
                return super.shouldOverrideUrl(url);
            }
        });
        // Loading starts only after the client is set, so the first page's links and
        // onPageFinished already go through it.
        webView.loadUrl(path);

    }

    /**
     * Acts only on the key-up of Back when the WebView has history to go back to. In every other
     * case it returns false, so the event continues to the default handling.
     */
    private boolean handleBackKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            // Handle the back button ourselves so that back navigation happens
            // across WebView's history.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }

        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Set the font size.
        String size = PreferenceUtils.getString("pref_font_size", "14");
        // The preference is stored as a string with "14" as the default. It is parsed on every
        // resume, so a changed setting applies when the user returns.
        webView.getSettings().setDefaultFontSize(Integer.parseInt(size));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Example: top 0, scrollY 500 and content height 2000 give a fraction of 0.25.
        // restoreScroll turns this back into a position based on the new content height.
        float top = webView.getTop();
        float summary = webView.getContentHeight();
        float scrollFraction = (webView.getScrollY() - top) / summary;
        outState.putFloat(STATE_SCROLL, scrollFraction);
    }
}
