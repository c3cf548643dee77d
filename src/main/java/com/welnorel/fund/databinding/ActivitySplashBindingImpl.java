/*
 * Concrete splash binding that only passes component and root up to ActivitySplashBinding.
 */
package com.welnorel.fund.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {
  public ActivitySplashBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
