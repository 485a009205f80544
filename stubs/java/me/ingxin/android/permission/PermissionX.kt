// Stand-in for PermissionX (no registry serves it): checks the permissions, asks the system for the missing ones,
// then calls back with what was granted and denied.
package me.ingxin.android.permission

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

object PermissionX {
    fun with(activity: FragmentActivity) = PermissionRequest(activity)
}

class PermissionRequest(private val activity: FragmentActivity) {
    private var permissions = arrayOf<String>()

    fun permissions(vararg permissions: String) = apply { this.permissions = arrayOf(*permissions) }

    fun request(callback: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "permissionx", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            val (granted, denied) = permissions.partition { result[it] == true }
            callback(denied.isEmpty(), granted, denied)
        }
        launcher.launch(permissions)
    }
}
