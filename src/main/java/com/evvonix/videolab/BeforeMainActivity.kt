package com.evvonix.videolab

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.webbridge.AdjustBridge

class BeforeMainActivity : AppCompatActivity() {
    /**
     * Back presses do nothing here, so the screen stays open until the page follows the deep link.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_before_main)

        val myWebView: WebView = findViewById(R.id.webview)
        val webSettings = myWebView.settings

        webSettings.javaScriptEnabled = true
        myWebView.webChromeClient = WebChromeClient()
        myWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Deep links into the app are handed off to the system and this screen is closed
                if (url.contains("videolabdirect://")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                    finish()
                    return true
                }
                return false
            }
        }
        AdjustBridge.registerAndGetInstance(application, myWebView)
        try {

                var androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                // A missing ID, or the text "null" in any letter case, is replaced by an empty
                // string, so that text never reaches the URL.
                if (androidId == null || androidId.equals("null", ignoreCase = true)) androidId = ""

                myWebView.loadUrl("https://content-host.example/com.labvid.videolab.html?$androidId")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
