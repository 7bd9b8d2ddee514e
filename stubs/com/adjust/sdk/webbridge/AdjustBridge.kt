/*
 * Stand-in for the Adjust web bridge, which the registry here does not serve: an attribution
 * service is not rebuilt. It registers itself as a JavaScript interface on the WebView, with
 * nothing behind it, and sends nothing.
 */
package com.adjust.sdk.webbridge

import android.app.Application
import android.webkit.WebView

object AdjustBridge {
    private const val INTERFACE_NAME = "AdjustBridge"

    @JvmStatic
    fun registerAndGetInstance(application: Application, webView: WebView): AdjustBridge {
        webView.addJavascriptInterface(this, INTERFACE_NAME)
        return this
    }
}
