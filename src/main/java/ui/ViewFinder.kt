/*
 * Shows the message as a toast, long when the flag is true, otherwise short.
 */
package ui

import android.content.Context
import android.widget.Toast

object ViewFinder {

    fun showMessage(context: Context, message: String, long: Boolean) =
        Toast.makeText(context, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}
