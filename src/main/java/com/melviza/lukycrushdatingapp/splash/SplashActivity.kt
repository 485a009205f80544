/*
 * Runs the launch screen. It shows a loading dialog, then does one of two things: if the time
 * zone, language or country points to China it shows a VPN dialog, and otherwise it gets an IP and
 * loads the config. The IP comes back through the view model's callback into getConfig. The config
 * then picks a destination in turn. A loaded config is saved as JSON under the key that loadConfig
 * reads, so later launches skip the request.
 */
package com.melviza.lukycrushdatingapp.splash

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.melviza.lukycrushdatingapp.activity.MainActivity
import com.melviza.lukycrushdatingapp.databinding.ActivitySplashBinding
import com.melviza.lukycrushdatingapp.utils.AppConfig
import com.xsy.kotlinlib.base.BaseActivity
import com.xsy.kotlinlib.dialog.LoadingDialog
import com.xsy.kotlinlib.utils.DialogUtils
import com.xsy.kotlinlib.utils.SPUtils
import com.xsy.kotlinlib.web.WebViewActivity
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.TimeZone

class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding
    private val mViewModel by lazy { ViewModelProvider(this)[SplashViewModel::class.java] }
    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadingDialog.show()

        //时区、语言或地区为中国时弹出VPN提示，否则获取IP
        val locale = Locale.getDefault()
        val language = locale.language
        val country = locale.country
        val timeZoneId = TimeZone.getDefault().id
        // Any one match is enough: for example, an English device set to Asia/Shanghai still gets
        // the VPN dialog and never reaches getIP.
        if (timeZoneId == "Asia/Shanghai" || language == "zh" || country == "CN") {
            DialogUtils(this).showVPNDialog()
        } else {
            getIP()
        }
    }

    private fun getIP() {
        lifecycleScope.launch {
            // An empty ip means the public-IP lookup failed, and null comes only from the Rx error
            // path; getConfig is called in both cases.
            mViewModel.getIp(this@SplashActivity, object : SplashViewModel.OnCallBack {
                override fun getIP(ip: String?) {
                    getConfig(ip)
                }
            })
        }
    }

    fun getConfig(ip: String?) {
        lifecycleScope.launch {
            val splashModel = mViewModel.loadConfig(ip)
            if (splashModel == null) {
                togoMain()
            } else {
                // turn starts navigation before the JSON is saved; a config that came from the
                // cache is simply written back unchanged.
                turn(splashModel)
                val json = Gson().toJson(splashModel)
                SPUtils(application.applicationContext, AppConfig.SP_NAME).putString(AppConfig.SQL_SAVE_CONFIG, json)
            }
        }
    }

    private fun togoMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun turn(splashModel: SplashModel) {
        loadingDialog.dismiss()
        // versions is nullable: null, 0 or any value other than 2 or 3 falls to else and opens
        // MainActivity, and only case 3 leaves this activity open behind the dialog.
        when (splashModel.versions) {
            2 -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("load_url", splashModel.versionsUrl)
                startActivity(intent)
                finish()
            }
            3 -> {
                DialogUtils(this).showUploadDialog(splashModel.upgradeUrl)
            }
            else -> {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }

}
