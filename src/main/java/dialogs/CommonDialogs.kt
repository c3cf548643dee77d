/*
 * Keeps the activity's loading and no-connection dialogs, neither of them cancelable, so dismiss
 * can close both at once.
 */
package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.ProgressBar
import com.welnorel.fund.R

class CommonDialogs(private val activity: Activity) {

    private var loading: AlertDialog? = null
    private var noInternet: AlertDialog? = null

    fun showNoInternetDialog(retry: () -> Unit, cancel: () -> Unit) {
        val view = activity.layoutInflater.inflate(R.layout.dialog_connection_new, null)
        val dialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).create()
        // Each button closes the dialog before its callback runs, so a retry that shows the dialog
        // again does not stack a second one.
        view.findViewById<View>(R.id.dialog_connection_retry).setOnClickListener { dialog.dismiss(); retry() }
        view.findViewById<View>(R.id.dialog_connection_exit).setOnClickListener { dialog.dismiss(); cancel() }
        noInternet = dialog
        dialog.show()
    }

    fun showLoading() {
        // A second call while the spinner shows does nothing, so it is never doubled.
        if (loading?.isShowing == true) return
        loading = AlertDialog.Builder(activity).setView(ProgressBar(activity)).setCancelable(false).show()
    }

    fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    fun dismiss() {
        hideLoading()
        noInternet?.dismiss()
    }
}
