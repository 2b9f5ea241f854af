package tordatia.recoverdeletedfiles;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy, the address MainActivity.setupGdpr gives the consent setup.
 */
public class WebviewActivity extends Activity {
    public static final String PRIVACY_POLICY_URL = "https://policy.example/home";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(PRIVACY_POLICY_URL);
    }
}
