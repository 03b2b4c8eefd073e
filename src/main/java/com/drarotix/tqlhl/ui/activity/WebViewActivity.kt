/*
 * Shows a bundled HTML asset in a full-screen WebView, picked by a code carried in the launch
 * intent; gotoProtocolText builds that intent from a ProtocolEnum's code.
 */
package com.drarotix.tqlhl.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

class WebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl("file:///android_asset/${intent.getStringExtra(CODE)}.html")
    }

    companion object {
        private const val CODE = "code"

        fun gotoProtocolText(context: Context, protocol: ProtocolEnum) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(CODE, protocol.code))
        }
    }
}
