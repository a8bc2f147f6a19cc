/*
 * Shows a web page given by the url and name intent extras, with JavaScript on and page events
 * sent to WebViewPageClient. The hardware back key steps back one page in the WebView history. The
 * on-screen back button jumps back over history entries, and the refresh button in the error view
 * reloads the starting url.
 */
package com.lanrator.star.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.lanrator.star.R;
import com.lanrator.star.util.MyLog;

/**
 * H5页面
 */
public class WebViewActivity extends BaseFragmentActivity implements View.OnClickListener {
    WebView webView;
    private Button backButton,refreshButton;
    private String url;
    private TextView titleView;
    View errorView;
    private String title;
    Boolean hasError=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initViews();

    }
    private void initViews(){
        webView= (WebView) findViewById(R.id.webview);
        url=getIntent().getStringExtra("url");
        MyLog.e("url:"+url);
        title=getIntent().getStringExtra("name");
        MyLog.e(title);
        titleView = (TextView) findViewById(R.id.tv_name_web);
        titleView.setText(title);
        backButton= (Button) findViewById(R.id.backBtn);
        webView.getSettings().setJavaScriptEnabled(true);
        errorView=findViewById(R.id.view_error);
        errorView.setVisibility(View.GONE);
        refreshButton= (Button) errorView.findViewById(R.id.btn_refresh);
        webView.setWebViewClient(new WebViewPageClient(this));
        backButton.setOnClickListener(this);
        webView.loadUrl(url);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Finishes only when the WebView has no page to go back to.
        if (webView.canGoBack()){
            webView.goBack();
        }
        else{
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v==backButton){
            // Walks back through history from one step behind the current page. It counts entries
            // whose URL differs from the starting url, keeps the last such URL in s, then goes
            // back that many steps. With history url, A, B at B, A counts and url does not, so
            // count is 1 and the view goes to A. With no back history s stays null, the move is 0
            // and the activity finishes.
            int i = -1;
            WebBackForwardList forwardList = null;
            String s=null;
            int count=0;
            forwardList = webView.copyBackForwardList();
            while(webView.canGoBackOrForward(i)){
                if(!forwardList.getItemAtIndex(forwardList.getCurrentIndex()+i).getUrl().equals(url)) {
                    count++;
                    s=forwardList.getItemAtIndex(forwardList.getCurrentIndex()+i).getUrl();
                }
                i--;
            }
            webView.goBackOrForward(-count);
            if (s==null){
                finish();
            }
        }
        if (v==refreshButton){
            // The reload and the cleared hasError both use the url from the intent, not the
            // current page.
            webView.loadUrl(url);
            hasError=false;
        }
    }
}
