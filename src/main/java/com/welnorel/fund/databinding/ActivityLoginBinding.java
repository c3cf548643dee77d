/*
 * Inflates activity_login with no parent and finds its Google button, PIN layout and subtitle
 * once, in the constructor.
 */
package com.welnorel.fund.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnorel.fund.R;

public final class ActivityLoginBinding {
  private final LinearLayout rootView;
  public final Button btnGoogle;
  public final LinearLayout layoutPin;
  public final TextView tvSubtitle;

  private ActivityLoginBinding(LinearLayout rootView) {
    this.rootView = rootView;
    btnGoogle = rootView.findViewById(R.id.btnGoogle);
    layoutPin = rootView.findViewById(R.id.layoutPin);
    tvSubtitle = rootView.findViewById(R.id.tvSubtitle);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    // The root must be a LinearLayout or the cast throws; with a null parent, the root's layout_
    // attributes from the XML are not applied.
    return new ActivityLoginBinding((LinearLayout) inflater.inflate(R.layout.activity_login, null, false));
  }
}
