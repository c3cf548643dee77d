package androidx.databinding

import android.view.View

/** Stand-in for the data-binding runtime's DataBinderMapper (not served): a module's layout-to-binding map. */
abstract class DataBinderMapper {
    abstract fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding?

    abstract fun getDataBinder(component: DataBindingComponent?, views: Array<View>?, layoutId: Int): ViewDataBinding?

    abstract fun getLayoutId(tag: String?): Int

    abstract fun convertBrIdToString(id: Int): String?

    abstract fun collectDependencies(): List<DataBinderMapper>
}
