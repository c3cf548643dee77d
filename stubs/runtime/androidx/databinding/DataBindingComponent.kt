package androidx.databinding

/** Stand-in for the data-binding runtime's DataBindingComponent (the runtime is not served). */
interface DataBindingComponent
