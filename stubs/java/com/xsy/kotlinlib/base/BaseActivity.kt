// Stand-in for the outside library com.xsy.kotlinlib (no registry serves it): the base activity of every screen,
// a FragmentActivity that AtyContainer tracks from create to destroy.
package com.xsy.kotlinlib.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

open class BaseActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AtyContainer.getInstance().addActivity(this)
    }

    override fun onDestroy() {
        AtyContainer.getInstance().removeActivity(this)
        super.onDestroy()
    }
}
