/*
 * Inflates activity_main, whose root is the SwipeRefreshLayout, and finds the WebView inside it.
 */
package com.welnorel.fund.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnorel.fund.R;

public final class ActivityMainBinding {
  public final SwipeRefreshLayout rootView;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final WebView webView;

  private ActivityMainBinding(SwipeRefreshLayout rootView) {
    this.rootView = rootView;
    // Same object as rootView, because the swipe layout is the root itself.
    swipeRefreshLayout = rootView;
    webView = rootView.findViewById(R.id.webView);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return new ActivityMainBinding((SwipeRefreshLayout) inflater.inflate(R.layout.activity_main, null, false));
  }
}
