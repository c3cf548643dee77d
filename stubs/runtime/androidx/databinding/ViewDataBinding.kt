package androidx.databinding

import android.view.View

/** Stand-in for the data-binding runtime's ViewDataBinding (not served): holds the bound root view. */
abstract class ViewDataBinding protected constructor(component: DataBindingComponent?, val root: View)
