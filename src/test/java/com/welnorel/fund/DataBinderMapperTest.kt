package com.welnorel.fund

import android.view.LayoutInflater
import android.view.View
import com.welnorel.fund.databinding.ActivitySplashBinding
import com.welnorel.fund.databinding.ActivitySplashBindingImpl
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    @Test
    fun tagRules() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(ActivitySplashBinding.inflate(LayoutInflater.from(app)) is ActivitySplashBindingImpl)

        val mapper = DataBinderMapperImpl()
        val view = View(app)
        val untagged = assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.activity_splash) }
        assertEquals("view must have a tag", untagged.message)
        view.tag = "layout/activity_main_0"
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.activity_splash) }
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_main))

        assertEquals(R.layout.activity_splash, mapper.getLayoutId("layout/activity_splash_0"))
        assertEquals(0, mapper.getLayoutId("layout/activity_main_0"))
        assertEquals(0, mapper.getLayoutId(null))
    }
}
