// Stand-in for the outside library com.xsy.kotlinlib (no registry serves it): web pages that load the load_url extra.
package com.xsy.kotlinlib.web

import android.os.Bundle
import android.webkit.WebView
import com.xsy.kotlinlib.base.BaseActivity

open class WebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("load_url") ?: "about:blank")
    }
}

class ServiceWebActivity : WebViewActivity()
