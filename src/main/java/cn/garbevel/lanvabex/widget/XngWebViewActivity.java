package cn.garbevel.lanvabex.widget;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.talmevo.jsbridge.WebViewBuilder;

/**
 * The app's titled web page. launch opens the page through the JS-bridge web view.
 */
public class XngWebViewActivity extends AppCompatActivity {

    public static void launch(Context context, String title, String url) {
        new WebViewBuilder().from(context).url(url).title(title).extraBusinessInfo("").build();
    }
}
