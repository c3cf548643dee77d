/*
 * Robolectric tests of NService. Data-only RemoteMessage bundles go to onMessageReceived, and the
 * shadow NotificationManager shows what was posted. onNewToken must store the token as
 * unregistered.
 */
package com.welnorel.fund

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.welnorel.fund.helper.NService
import com.welnorel.fund.splash.ActivitySplash
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.PreferenceStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A file: URI to a real drawable, so the image key points at a loadable picture.
     */
    private val image = File("src/main/res/drawable/logo.png").toURI().toString()

    /**
     * Clears earlier notifications so that singleOrNull sees only this message's result; null
     * means nothing was posted.
     */
    private fun deliver(vararg data: Pair<String, String>): Notification? {
        val manager = app.getSystemService(NotificationManager::class.java)
        manager.cancelAll()
        val bundle = Bundle().apply { data.forEach { putString(it.first, it.second) } }
        Robolectric.setupService(NService::class.java).onMessageReceived(RemoteMessage(bundle))
        return shadowOf(manager).allNotifications.singleOrNull()
    }

    @Test
    fun dataMessageBecomesNotificationOpeningSplash() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With permission granted, title, desc and a loadable image give a big-picture
        // notification on the app's channel, with desc also used as the summary text.
        val posted = deliver("title" to "Hello", "desc" to "World", "image" to image)!!
        assertEquals("Hello", posted.extras.getCharSequence(Notification.EXTRA_TITLE))
        assertEquals("World", posted.extras.getCharSequence(Notification.EXTRA_TEXT))
        assertEquals("World", posted.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT))
        assertEquals("android.app.Notification\$BigPictureStyle", posted.extras.getString(Notification.EXTRA_TEMPLATE))
        assertEquals(app.getString(R.string.channel_id), posted.channelId)
        assertEquals(R.drawable.logo, posted.smallIcon.resId)
        assertEquals(ActivitySplash::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun dropRulesImageFallbacksAndTokenRenewal() {
        // Without POST_NOTIFICATIONS nothing is posted, and with it a message with no data posts
        // nothing either.
        assertNull(deliver("title" to "Hello"))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertNull(deliver())

        // small set to 1 puts the image in the large icon and leaves out the big-picture style.
        val small = deliver("title" to "Hello", "image" to image, "small" to "1")!!
        assertNotNull(small.getLargeIcon())
        assertNull(small.extras.getString(Notification.EXTRA_TEMPLATE))
        // An image that cannot be loaded still gives a notification with its title.
        assertEquals("Hello", deliver("title" to "Hello", "image" to "file:///missing.png")!!.extras.getCharSequence(Notification.EXTRA_TITLE))

        // A renewed token is saved and marked No, which SignInAndMainTest shows makes the next
        // main screen send it.
        Robolectric.setupService(NService::class.java).onNewToken("push-2")
        assertEquals("push-2", PreferenceStore.prefs().sharedPreferences.getString("notificationToken", null))
        assertEquals("No", PreferenceStore.prefs().sharedPreferences.getString("notificationTokenRegistered", null))
    }
}
