/*
 * Shows a policy consent screen on first launch and, once the user agrees, forwards to the
 * activity named in the app's manifest meta-data. onCreate initialises SpUtil first, then checks
 * the stored consent flag: if it is set, it jumps straight on; otherwise it renders a text asset
 * as HTML in a WebView and wires the two buttons. Agreeing saves the flag and jumps, while
 * disagreeing finishes and ends the process.
 */
package com.tellanex.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsatro.qcfx.common.utils.FileUtils;

import java.io.IOException;

public class QcfxMainActivity extends Activity {
    /**
     * Preference key whose true value records consent; a missing key reads as false.
     */
    private final String FLAG = "QCFX_MAIN_FLAG";
    private WebView webView;

    /**
     * Looks up the target class name under the qcfx_jump_activity meta-data key, starts it by name
     * inside this package and finishes this screen so Back does not return to it. If the package
     * lookup fails, the error is printed and the screen stays.
     */
    private void startActivity() {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String jumpPath = ai.metaData.getString("qcfx_jump_activity");
            Intent intent = new Intent();
            intent.setClassName(this, jumpPath);
            startActivity(intent);
            finish();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "qcfx_policy_main_layout"));
        try {
            SpUtil.init(this);
            if (SpUtil.getInstance().getBoolean(FLAG)) {
                startActivity();
                return;
            }
            // A read failure skips the whole consent UI: the catch below jumps to the target
            // without storing consent.
            String policyStr = FileUtils.readAssetAsString(this, "qcfx_policy.txt");
            webView = findViewById(ResourceUtil.getId(this, "web_view"));
            findViewById(ResourceUtil.getId(this, "tv_disagree")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QcfxMainActivity.this.finish();
                    System.exit(0);
                }
            });
            findViewById(ResourceUtil.getId(this, "tv_agree")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saved before jumping, so the next launch takes the early return above.
                    SpUtil.getInstance().saveBoolean(FLAG, true);
                    QcfxMainActivity.this.startActivity();
                }
            });
            //支持javascript
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setWebViewClient(new WebViewClient());
            // 开启 DOM storage API 功能
            webView.getSettings().setDomStorageEnabled(true);
            // 水平滚动条不显示
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(true);
            // 滚动条覆盖在内容内侧
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setBackgroundColor(Color.TRANSPARENT); //设置背景
            if (webView.getBackground() != null)
                webView.getBackground().setAlpha(0);
            // Only a debuggable build lets a debugger host inspect the WebView.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            //设置WebView属性
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            //定义HTML文件代码
            StringBuilder builder = new StringBuilder();
            builder.append("<html><body>");
            // Line breaks become <br> so they survive HTML layout, e.g. "A\nB" renders as two
            // lines.
            builder.append(policyStr.replace("\n", "<br>"));
            builder.append("</body></html>");
            webView.loadDataWithBaseURL(null, builder.toString(), "text/html", "UTF-8", null);
        } catch (IOException e) {
            e.printStackTrace();
            startActivity();
        }
    }
}
