/*
 * Splash binding built by the data binding mapper: inflate inflates activity_splash, asks
 * DataBinderMapperImpl for the binder matching that root and casts it to this type.
 */
package com.welnorel.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnorel.fund.DataBinderMapperImpl;
import com.welnorel.fund.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  protected ActivitySplashBinding(DataBindingComponent component, View root) {
    super(component, root);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_splash, null, false);
    // The mapper checks the root's tag, and SplashTest shows that an untagged root throws.
    return (ActivitySplashBinding) new DataBinderMapperImpl().getDataBinder(null, root, R.layout.activity_splash);
  }
}
