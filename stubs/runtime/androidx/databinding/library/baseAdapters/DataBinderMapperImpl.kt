package androidx.databinding.library.baseAdapters

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent

/** Stand-in for the data-binding adapters library's mapper (not served); that library binds no layouts. */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) = null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>?, layoutId: Int) = null

    override fun getLayoutId(tag: String?) = 0

    override fun convertBrIdToString(id: Int) = null

    override fun collectDependencies() = emptyList<DataBinderMapper>()
}
